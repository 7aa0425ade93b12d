package app.dialog.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * Manages the retrieval of dialog containers
 * associated with specific identifiers.
 */
public class DialogRegistry {

    public Map<Integer, DialogHost> hosts;

    public DialogRegistry() {
        this.hosts = new HashMap<>();
    }

    /**
     * Returns null for a token with no registered host.
     */
    public DialogHost getHost(int token) {
        return this.hosts.get(token);
    }

}
