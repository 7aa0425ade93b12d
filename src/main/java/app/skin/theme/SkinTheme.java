/*
 * Carries no state; skin views take any non-null instance as a theme to apply.
 */
package app.skin.theme;

public class SkinTheme {
}
