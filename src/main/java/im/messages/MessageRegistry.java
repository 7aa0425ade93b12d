package im.messages;

import im.annotations.ModuleInfo;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Message types carried inside layer messages: each type name maps to the constructor that builds
 * the message from its content string. The instance registers the app's @ModuleInfo messages under
 * their type names (BaseLayerMsgContent.getTargetObject asks for it before each lookup).
 */
public class MessageRegistry {

    public static final Map<String, Constructor> contentConstructors = new ConcurrentHashMap<>();

    /** The app's messages that come inside layer messages, each with its @ModuleInfo type name. */
    public static final Class[] MODULE_TYPES = {
            com.app.audio.match.msg.MatchCallEndMsg.class,
            com.app.audio.match.msg.MatchCallStartMsg.class,
            com.app.audio.match.msg.MatchShowIdentityMsg.class,
            com.app.audio.room.max.presenter.ambientsound.message.AmbientSoundMsgContent.class,
            com.app.audio.room.max.presenter.beam.request.GroupAudioOperMsgContentNew.class,
            com.app.audio.room.vote.msg.VoteMsgContent.class,
            com.app.audio.room.vote.msg.VoteToOptionMsgContent.class,
            com.app.game.wellania.net.WellaNiaWardMsgContent.class,
            com.live.immsgmodel.GiftMsgContent.class,
            com.live.immsgmodel.LMGarteViaMsgContent.class,
            com.live.immsgmodel.LiveMarqueeMsgContent.class,
            com.live.immsgmodel.MonopolyDiceMsgContent.class,
            com.live.immsgmodel.TaskNotifyContentMsg.class,
            com.live.immsgmodel.TaskSuccessMsgContent.class,
            com.live.immsgmodel.WearSuccessMessage.class,
            com.torrovex.video.chat.msgcontent.AnnouncectlMsgContent.class,
            com.torrovex.video.chat.msgcontent.AudioInteractMsgContent.class,
            com.torrovex.video.chat.msgcontent.ConstelEventMsgContent.class,
            com.torrovex.video.chat.msgcontent.LuckeySpinMsgContent.class,
            com.torrovex.video.chat.msgcontent.LuckyNumberMsgContent.class,
            com.torrovex.video.chat.msgcontent.PowerfulMarqueeMsg.class,
            com.torrovex.video.chat.msgcontent.audio.RoomFrozenMsgContent.class,
            com.torrovex.video.chat.msgcontent.audio.RoomInfoUpdateMsgContent.class,
            com.torrovex.video.chat.msgcontent.audio.auth.RoomAuthApplyMicMsgContent.class,
            com.torrovex.video.chat.msgcontent.audio.auth.RoomAuthOperateMsgContent.class
    };

    private static final MessageRegistry INSTANCE = new MessageRegistry();

    public MessageRegistry() {
        for (Class type : MODULE_TYPES) {
            register(((ModuleInfo) type.getAnnotation(ModuleInfo.class)).value(), type);
        }
    }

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
