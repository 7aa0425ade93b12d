package app.main.homepage;

/**
 * Holds the app's current home page. Set once at start-up; null until then.
 */
public class HomePageHolder {
    private static final HomePageHolder INSTANCE = new HomePageHolder();

    public HomePage homePage;

    public static HomePageHolder getInstance() {
        return INSTANCE;
    }
}
