package app.toast;

/**
 * A thread started under a given name, so it can be told apart in traces.
 */
public class NamedThread extends Thread {

    public NamedThread(String name) {
        super(name);
    }
}
