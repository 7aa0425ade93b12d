package im.messages;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Message types carried inside layer messages: each type name maps to the constructor that builds
 * the message from its content string.
 */
public class MessageRegistry {

    private static final MessageRegistry INSTANCE = new MessageRegistry();

    public static final Map<String, Constructor> contentConstructors = new ConcurrentHashMap<>();

    public static MessageRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * type must have a public constructor taking one String.
     */
    public void register(String type, Class<?> contentClass) {
        try {
            contentConstructors.put(type, contentClass.getConstructor(String.class));
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(contentClass + " has no (String) constructor", e);
        }
    }
}
