package core.live.player;

public final class PlayerSettingsProvider {

    private static final PlayerSettings DEFAULT = new PlayerSettings();

    private PlayerSettingsProvider() {
    }

    public static PlayerSettings getDefault() {
        return DEFAULT;
    }
}
