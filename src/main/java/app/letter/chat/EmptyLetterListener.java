/*
 * Implements every LetterListener method with no effect. Every void method returns at once. Every
 * method with a result returns a fixed null, 0 or "" without looking at its arguments. No
 * DataListener, Consumer or ActionCallback passed in is ever invoked, and nothing is registered
 * with LetterDispatcher.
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

/**
 * A no-op implementation of {@link LetterListener}.
 */
public class EmptyLetterListener implements LetterListener {

    @Override
    public String buildLetterLabel(int code, int type, String extra) {
        // Callers get an empty label, never null.
        return "";
    }

    @Override
    public int parseLetterCode(String label) {
        // Every label parses to 0.
        return 0;
    }

    @Override
    public void onLetterStart() {

    }

    @Override
    public SelectPhotoDialog createPhotoDialog(Context context, int count, ActionCallback callback) {
        // Returns null, so callers must check before showing a dialog.
        return null;
    }

    @Override
    public void onParcelResult(Parcelable letterEmojiBean, int send) {

    }

    @Override
    public void onSelectionChanged(LetterMsgBase chatpageUserInfo) {
    }

    @Override
    public void onSendRequest(SendLetterRequest target, UserInfoProvider message) {
    }

    /**
     * Each chat-info builder here returns null rather than an empty object.
     */
    @Override
    public LetterChatInfo buildChatInfo(LetterMsg info) {
        return null;
    }

    @Override
    public void onPureMsg(PureMsg insertPureMsg) {
    }

    @Override
    public void onBatchLoad(int code, String status, int payload, int a, int b, DataListener callback) {
    }

    @Override
    public LetterChatInfo buildChatInfoFromMessage(BaseMessage message, UserInfo self, Map<String, UserInfo> userMap, AccountInfo followData) {
        return null;
    }

    @Override
    public void onPureMsgRemoved(PureMsg insertPureMsg) {
    }

    @Override
    public void onUsersAdded(ArrayList<String> ids, UserInfo userInfo) {
    }

    @Override
    public void onRefresh() {
    }

    /**
     * The Consumer is never called, so the caller receives neither true nor false.
     */
    @Override
    public void checkPermission(Consumer<Boolean> callback) {
    }

    @Override
    public LetterChatInfo buildChatInfoExtended(Object ref, String text, int flags, long ts, UserInfo local, AccountInfo info, int status, String extra) {
        return null;
    }

    @Override
    public void onMsgCallback(LetterMsg msg, DataListener cb) {
    }

    /**
     * Nothing is registered, so the listener gets no events through this object and
     * removeDispatchListener has nothing to undo.
     */
    @Override
    public void addDispatchListener(LetterEventListener listener, boolean heavy) {
    }

    /**
     * Null for every key, which is the case the interface warns callers not to unbox.
     */
    @Override
    public Integer getStateFlag(String key) {
        return null;
    }

    @Override
    public void onRongMessage(Message message) {
    }

    @Override
    public void onError(Throwable t) {
    }

    @Override
    public Object getPendingValue() {
        return null;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    /**
     * As with onBatchLoad, onMsgCallback and onFullResult, the DataListener is dropped without a
     * reply.
     */
    @Override
    public void onSendResult(int status, String a, String body, long ts, String extra, DataListener callback) {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onIdsChanged(List<String> ids, int type) {
    }

    /**
     * Returns null, not an empty string as buildLetterLabel does.
     */
    @Override
    public String getTextForCode(int code) {
        return null;
    }

    @Override
    public void onStateChanged(WhisperDotUpdater updater) {
    }

    @Override
    public void onUserMapUpdated(Map<String, UserInfo> userMap, UserInfo localUser) {
    }

    @Override
    public void onFullResult(int a, String b, long c, long d, long e, String ext, int status, DataListener callback) {
    }

    @Override
    public void removeDispatchListener(LetterEventListener listener) {
    }

    @Override
    public void onBatchIds(int flag, ArrayList<String> ids, Integer type) {
    }

    @Override
    public void onMsgStatus(LetterMsg msg, int status) {
    }

    @Override
    public void disableGreet() {
    }

}
