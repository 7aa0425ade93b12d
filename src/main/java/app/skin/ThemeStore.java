/*
 * Holds the key-to-theme map that the theme manager reads.
 */
package app.skin;

import app.chance.ArrayMap;
import app.skin.theme.SkinTheme;

import java.util.Map;

public class ThemeStore {
    public Map<String, SkinTheme> themes = new ArrayMap<>();
}
