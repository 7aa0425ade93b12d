package app.main.homepage;

/**
 * The home page that decides the home tabs; AbstractHomePage implements it and callers cast to
 * it.
 */
public interface HomePage {
}
