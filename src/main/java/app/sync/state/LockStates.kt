/*
 * Holds two shared LockState instances, labeled LOCKED and UNLOCKED, as singletons.
 */
package app.sync.state

import concurrent.sync.core.LockState

object LockStates {
    val lockedState = LockState("LOCKED")
    val unlockedState = LockState("UNLOCKED")
}
