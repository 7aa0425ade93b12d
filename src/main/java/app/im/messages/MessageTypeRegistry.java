package app.im.messages;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Message content classes that IMManager posts on the event bus instead of handing them to its
 * listeners.
 */
public class MessageTypeRegistry {

    private static final MessageTypeRegistry INSTANCE = new MessageTypeRegistry();

    public final Set<Class> types = Collections.synchronizedSet(new HashSet<Class>());

    public static MessageTypeRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Class type) {
        types.add(type);
    }
}
