/*
 * Contract for the host side of the letter feature. It covers lifecycle hooks, send and load
 * results delivered with a DataListener, conversation state lookups, builders that turn messages
 * into LetterChatInfo, and registration of LetterEventListeners. Where a DataListener or Consumer
 * is taken, the result goes back through that callback, not a return value.
 */
package app.letter.chat;

import android.content.Context;
import android.os.Parcelable;

import androidx.core.util.Consumer;

import com.app.letter.data.BaseMessage;
import com.app.letter.data.PureMsg;
import com.app.letter.data.UserInfo;
import com.app.letter.message.rong.LetterMsg;
import com.app.letter.view.chat.LetterChatInfo;
import com.app.letter.view.photo.SelectPhotoDialog;
import com.app.user.account.AccountInfo;

import app.chat.api.SendLetterRequest;
import app.data.job.DataListener;
import app.letter.message.LetterMsgBase;
import app.letter.view.callback.ActionCallback;
import app.room.bottombutton.fold.WhisperDotUpdater;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface LetterListener {

    void onLetterStart();

    void onResume();

    void onPause();

    void onClose();

    void onFullResult(int code, String text, long a, long b, long c, String extra, int status,
                      DataListener callback);

    void onBatchLoad(int a, String text, int page, int size, int flags, DataListener callback);

    void onRefresh();

    void onStateChanged(WhisperDotUpdater updater);

    void onSendResult(int status, String text, String ids, long time,
                      String extra, DataListener callback);

    void onBatchIds(int flag, ArrayList<String> ids, Integer level);

    void onRongMessage(Message message);

    void onError(Throwable t);

    void onIdsChanged(List<String> ids, int reason);

    /**
     * Takes the same request and provider pair as LetterDispatcher.checkAndSend, which answers by
     * calling buildUserInfo on the provider.
     */
    void onSendRequest(SendLetterRequest message,  UserInfoProvider listener);

    void onPureMsg(PureMsg msg);

    void onPureMsgRemoved(PureMsg msg);

    void onSelectionChanged(LetterMsgBase msgBase);

    /**
     * The answer arrives through the Consumer, which allows an asynchronous check. An
     * implementation that never calls it leaves the caller without an answer.
     */
    void checkPermission(Consumer<Boolean> callback);

    /**
     * The state flag of a conversation (1: pinned to the top of the message list). The return type
     * is a boxed Integer, so a missing key can come back as null. Callers must not unbox without
     * checking.
     */
    Integer getStateFlag(String userId);

    String buildLetterLabel(int status, int priority, String raw);

    int parseLetterCode(String token);

    String getTextForCode(int code);

    LetterChatInfo buildChatInfoExtended(Object a, String b, int c, long d, UserInfo e, AccountInfo f, int g, String h);
    /**
     * Builders may return null, as EmptyLetterListener's do, so callers must check the result.
     */
    LetterChatInfo buildChatInfo(LetterMsg letterm);

    LetterChatInfo buildChatInfoFromMessage(BaseMessage ref, UserInfo self, Map<String, UserInfo> userMap, AccountInfo account);

    void onUsersAdded(ArrayList<String> ids, UserInfo localUser);

    void onUserMapUpdated(Map<String, UserInfo> userMap, UserInfo localUser);

    void addDispatchListener(LetterEventListener listener, boolean global);

    void removeDispatchListener(LetterEventListener listener);

    SelectPhotoDialog createPhotoDialog(Context context, int count, ActionCallback callback);

    void onParcelResult(Parcelable parcelable, int send);

    void onMsgCallback(LetterMsg msg, DataListener callback);

    Object getPendingValue();

    void onMsgStatus(LetterMsg msg, int status);

    /**
     * Greeting letters reached their limit (in total or per day): greetings no longer disturb.
     */
    void disableGreet();
}
