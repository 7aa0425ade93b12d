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

    /**
     * The home page takes a followed host's room-opening notice from the event bus (its top popup), the voice
     * match its pairing notice (MatchImStateMachine).
     */
    public MessageTypeRegistry() {
        register(com.app.letter.message.rong.RoomHostInviteFansMsg.class);
        register(com.app.audio.match.msg.MatchSuccessMsg.class);
    }

    public static MessageTypeRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Class type) {
        types.add(type);
    }
}
