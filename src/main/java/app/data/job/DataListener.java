package app.data.job;

import com.app.letter.data.MessageRecord;
import com.app.letter.data.UserInfo;

import java.util.ArrayList;

/**
 * Callbacks of the letter data service, delivered through its ResultReceivers. Every callback does
 * nothing here; a listener overrides the ones it asked for.
 */
public abstract class DataListener {

    public void onConnectionChanged(boolean connected) {
    }

    public void onNetworkStateChanged(boolean available) {
    }

    public void onDataReady(boolean ready) {
    }

    public void onLoginStateChanged(boolean loggedIn) {
    }

    public void onSyncStateChanged(boolean exists) {
    }

    /** A page of a conversation's messages; record is null when loading failed. */
    public void onMessageRecordAdded(int database, String userId, int requestParam, int requestVia, MessageRecord record) {
    }

    public void onRecordSaved(String userId, long resultTime, String msgContent) {
    }

    /** null when loading failed. */
    public void onListLoaded(ArrayList list) {
    }

    /** null when loading failed. */
    public void onUserListLoaded(int requestFollow, ArrayList list) {
    }

    /** info is null when loading failed. */
    public void onUserInfoUpdated(int requestParam, UserInfo info, String remark) {
    }

    /** null when loading failed. */
    public void onUnreadInfoLoaded(int database, ArrayList list) {
    }
}
