/*
 * Plain mutable holder for a single enabled flag.
 */
package app.live.splash;

public class ConfigFlags {
    public boolean enabled;
}
