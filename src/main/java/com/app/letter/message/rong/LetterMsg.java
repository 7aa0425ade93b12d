/*
 * Concrete letter type that routes a received letter by its type. After the base receive stamping,
 * type 28 stops there, type 31 triggers a log upload, and types 2 and 3 get content from the
 * message bus's label builder and go to the bus with a greet or push task. Every other type goes
 * to dispatchLetter, which notifies registered receivers and the bus. Type 2 also counts greetings
 * per user in preferences and turns greetings off once a total or per-day limit is reached. clone
 * copies the BaseMsg fields, notifyStatus reports send results, and parceling reuses BaseMsg's
 * layout.
 */
package com.app.letter.message.rong;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.app.letter.data.PureMsg;
import com.app.letter.data.UserInfo;

import app.data.job.LogTags;
import app.letter.message.PushLetterTask;
import app.letter.chat.AppMessageHub;
import app.letter.chat.LetterEventListener;
import app.letter.chat.LetterSendListener;
import app.net.request.UserAccountManager;
import app.chance.AppServiceImpl;
import app.logupload.LogUploadManager;
import app.context.AppContext;
import app.crash.PrefsHelper;
import app.common.helper.AppUtils;
import app.letter.message.GreetLetterTask;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class LetterMsg extends BaseMsg {
    public static int MIN_TYPE = 1;

    public static int MAX_TYPE = 55;

    /** Sender details given to LetterTxtMsgContent's full constructor (test letters); not encoded. */
    public int msg_erno;
    public String vip;
    public String country;
    public int badge;
    public String vagrant;

    static {
        new HashMap<>();
    }

    @Override
    public void onReceive(Message message) {
        // Runs first so sentTime, localTime and media content are set before any type check, label
        // or dispatch.
        super.onReceive(message);
        if (type == 28) {
            return;
        }
        if (type == 31) {
            // The log upload runs only when appGlobals is a non-null AppServiceImpl; otherwise
            // this line throws before uploading.
            Objects.requireNonNull((AppServiceImpl) AppContext.appGlobals);
            LogUploadManager.INSTANCE.upload();
            return;
        }

        // Every type except 2 and 3, including 53, is delivered through dispatchLetter.
        if (type != 2
                && type != 3) {
            dispatchLetter();
            return;
        }

        // The incoming content is replaced by a label built from type, relation and userName, so
        // the original text is not kept.
        if (type == 2) {
            if (relation == 50008) {
                content = AppMessageHub.getInstance().messageBus.buildLetterLabel(type, relation, userName);
            } else {
                content = AppMessageHub.getInstance().messageBus.buildLetterLabel(type, relation, userName);
            }

            // Counting happens before the callback, so when this greeting reaches the limit,
            // disableGreet is called before the greeting is handed to the bus.
            checkNotDisturbForGreet();
            AppMessageHub.getInstance().messageBus.onMsgCallback(this, new GreetLetterTask(this));
        } else {
            if (relation == 50008) {
                content = AppMessageHub.getInstance().messageBus.buildLetterLabel(type, relation, userName);
            } else {
                content = AppMessageHub.getInstance().messageBus.buildLetterLabel(type, relation, userName);
            }
            AppMessageHub.getInstance().messageBus.onMsgCallback(this, new PushLetterTask(this));
        }

    }

    // 打招呼消息累计或当日数量达到上限时开启免打扰
    private void checkNotDisturbForGreet() {
        // All counters are stored under keys suffixed with the current user id, so each account
        // counts separately.
        PrefsHelper preferences = PrefsHelper.getInstance(AppContext.application);
        String uid = UserAccountManager.instance.getUserId();

        int status = preferences.getInt("greet_msg_not_disturb_status_" + uid, 0);
        // Counting stops once the status is 1; nothing here sets it back to 0.
        if (status == 0) {
            int totalCount30 = preferences.getInt("greet_msg_not_disturb_total_30_" + uid, 0);
            totalCount30 = totalCount30 + 1;
            // With the default limit 30, a stored total of 29 becomes 30, which sets the status
            // and disables greetings; the new total is still saved below.
            if (totalCount30 >= AppUtils.getConfigInt("showsettingtip", "max_limit_all", 30)) {
                preferences.putInt("greet_msg_not_disturb_status_" + uid, 1);
                AppMessageHub.getInstance().messageBus.disableGreet();
            }

            preferences.putInt("greet_msg_not_disturb_total_30_" + uid, totalCount30);

            // Stored as "<start millis>_<count>" and split on the underscore into exactly two
            // parts.
            String timeAndCount = preferences.getString("greet_msg_not_disturb_everyday_10_" + uid, "");
            if (!TextUtils.isEmpty(timeAndCount)) {
                String[] data = timeAndCount.split("_");
                if (data.length == 2) {
                    String timeStr = data[0];
                    String countStr = data[1];

                    try {
                        long lastMsgTime = Long.parseLong(timeStr);
                        int countEveryDay = Integer.parseInt(countStr);
                        long timeDiff = System.currentTimeMillis() - lastMsgTime;
                        // More than 24 hours (86400000 ms) after the window start, the window
                        // restarts now with count 1. Otherwise the start time is kept, so the
                        // window runs from its first greeting instead of sliding.
                        if (timeDiff > 86400000L) {
                            preferences.setTimeAndCount(uid, System.currentTimeMillis(), 1L);
                        } else {
                            countEveryDay = countEveryDay + 1;
                            // With the default 10, a stored count of 9 becomes 10 and disables
                            // greetings, and the count is not saved; below the limit it is saved
                            // under the original start time.
                            if (countEveryDay >= AppUtils.getConfigInt("showsettingtip", "max_limit_perday", 10)) {
                                preferences.putInt("greet_msg_not_disturb_status_" + uid, 1);
                                AppMessageHub.getInstance().messageBus.disableGreet();
                            } else {
                                preferences.setTimeAndCount(uid, lastMsgTime, countEveryDay);
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        // Non-numeric parts restart the window now with count 1.
                        preferences.setTimeAndCount(uid, System.currentTimeMillis(), 1L);
                    }

                } else {
                    // A value that does not split into two parts restarts the window.
                    preferences.setTimeAndCount(uid, System.currentTimeMillis(), 1L);
                }

            } else {
                // No stored value yet, so the first greeting opens a window now with count 1.
                preferences.setTimeAndCount(uid, System.currentTimeMillis(), 1L);
            }
        }
    }


    /**
     * Does nothing beyond logging until receivers has been set.
     */
    public final void dispatchLetter() {
        if (receivers != null) {
            log(LogTags.describeBaseMsg(this) + " : realDispatchLetter.");
            // Type 53 gets flag 2 before any listener sees the letter.
            if (type == 53) {
                flag = 2;
            }
            // Iteration and the read-state change happen while holding the list's monitor, so
            // every listener sees the readState the letter arrived with.
            synchronized (receivers) {
                for (LetterEventListener listener : receivers) {
                    listener.onLetterMsg(this);
                }
                // An unread state 0 becomes 2 only after all listeners ran; 1 and other values
                // stay unchanged.
                if (readState == 0) {
                    readState = 2;
                }
            }


            // A type 53 letter whose readState is 1 here, set before dispatch or by a listener,
            // gets flag 0 before it goes to the bus.
            if (type == 53) {
                if (readState == 1) {
                    flag = 0;
                }
            }

            log(LogTags.describeBaseMsg(this) + " : onMsgReceive.");
            // The bus gets the final readState after listeners and the type 53 flag handling.
            AppMessageHub.getInstance().messageBus.onPureMsg(new PureMsg(this, 2, readState, 262));
            AppMessageHub.getInstance().messageBus.onMsgStatus(this, -1);
        } else {
            log(LogTags.describeBaseMsg(this) + " : please invoke setLetterReceiver method first.");
        }
    }

    @Override
    public LetterMsg clone() {
        LetterMsg me = new LetterMsg();
        me.groupId = this.groupId;
        me.groupName = this.groupName;
        me.groupIcon = this.groupIcon;
        me.role = this.role;
        if (this.atUserIds != null) {
            me.atUserIds = new ArrayList<>();
            for (String str : this.atUserIds) {
                me.atUserIds.add(str);
            }
        }

        me.senderId = this.senderId;
        me.receiverId = this.receiverId;
        me.content = this.content;
        me.userName = this.userName;
        me.age = this.age;

        me.sex = this.sex;
        me.face = this.face;
        me.verify = this.verify;
        me.relation = this.relation;
        me.ridSendToSid = this.ridSendToSid;
        me.offOn = this.offOn;
        me.redDot = this.redDot;

        me.type = this.type;
        me.isHiddenNotify = this.isHiddenNotify;
        me.sentTime = this.sentTime;
        me.localTime = this.localTime;
        me.isCost = this.isCost;
        me.extra = this.extra;
        me.extra1 = this.extra1;
        me.version = this.version;
        me.miniVersion = this.miniVersion;
        me.readState = this.readState;
        me.isCancelled = new AtomicBoolean(this.isCancelled.get());
        me.flag = this.flag;

        me.extra2 = this.extra2;
        me.extra3 = this.extra3;
        me.extra4 = this.extra4;
        me.tag = this.tag;

        me.extra5 = this.extra5;
        me.title = this.title;
        me.img = this.img;
        me.subtitle = this.subtitle;
        me.cmsNewAnchor = this.cmsNewAnchor;
        me.chatBubble = this.chatBubble;
        return me;
    }

    /**
     * Does nothing when isFootLogin is true. Otherwise the bus is notified first, then any
     * observers.
     */
    public void notifyStatus(int result, boolean isFootLogin, UserInfo footUserInfo) {
        if (!isFootLogin) {
            // Long.valueOf(sentTime) throws NumberFormatException for a non-numeric sentTime; the
            // default "0" parses to 0.
            AppMessageHub.getInstance().messageBus.onFullResult(1, this.receiverId, this.localTime, Long.valueOf(this.sentTime), this.localTime, this.content, result, null);
            // A null or empty observer list stops here, after the bus has already been told.
            if (observers == null || observers.size() == 0) {
                return;
            }

            synchronized (observers) {
                for (LetterSendListener listener : observers) {
                    listener.onLetterStatus(this, result);
                }
            }
        }
    }

    public static final Parcelable.Creator<LetterMsg> CREATOR = new Parcelable.Creator<LetterMsg>() {
        @Override
        public LetterMsg createFromParcel(Parcel in) {
            return new LetterMsg(in);
        }

        @Override
        public LetterMsg[] newArray(int size) {
            return new LetterMsg[size];
        }
    };


    public LetterMsg() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the BaseMsg layout is written, so msg_erno, vip, country, badge and vagrant are not
        // parceled.
        super.writeToParcel(dest, flags);
    }

    /**
     * Reads the BaseMsg layout; the sender details declared here keep their defaults.
     */
    public LetterMsg(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
