package app.db.manager;

/**
 * Nothing in this class assigns instance; it starts out null.
 */
public class DbHolder {
    public static DbHolder instance;
}
