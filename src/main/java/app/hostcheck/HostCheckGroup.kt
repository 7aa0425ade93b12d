/*
 * Holds one parsed batch of hosts with a shared ping count and timeout.
 */
package app.hostcheck

class HostCheckGroup(val pingCount: Int, val timeoutMs: Int, val hosts: List<HostEntry>)
