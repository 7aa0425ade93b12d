/*
 * Provides a static SharedContext slot that stays null until something assigns it.
 */
package app.chance;

import app.toast.SharedContext;

public class SharedContextHolder implements SharedContext {
    public static SharedContextHolder instance;
}
