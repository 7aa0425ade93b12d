/*
 * Wraps one chat line (sender uid, name, avatar, text, and the sender's level, noble and @-mention
 * details) and converts it to and from the IM library's TextMessage. Incoming messages go through
 * createChatMsgFromTextMessage. It copies the sender's UserInfo and reads the display fields from
 * the JSON extra. Outgoing messages start from createSelfChatMsg, which fills the fields from the
 * current account. They leave through createTxtMsgFromChatMsg, which writes the same extra keys
 * back. The nested TextExtra carries an optional letter message inside the extra as encoded text.
 * createTxtMsgFromChatMsg copies the letterMsg field into mTextExtra before encoding, so
 * setLetterMsg decides whether one is sent.
 */
package com.torrovex.video.chat.msgcontent;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;

import com.app.letter.message.rong.LetterTxtMsgContent;
import com.app.user.account.AccountInfo;
import com.live.immsgmodel.BaseContent;

import app.net.request.UserAccountManager;
import app.chat.keypair.KeyPair;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天消息，通过底层message转化而来
 */
@SuppressLint("ParcelCreator")
@MessageTag(flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED, value = "chatmsgcontent")
public class ChatMsgContent extends BaseContent {
    private String sUid = "";
    private String sLogo = "";
    private String sMyName = "";
    private String message;
    /**
     * Set only through setHostTag; neither conversion method reads or writes it.
     */
    private boolean IsHostTag = false;
    /**
     * Letter message carried in the extra under "letterMsg"; null means none. getExtra and
     * setExtra reach through it to the inner message's extra.
     */
    private LetterTxtMsgContent letterMsg = null;

    private String atUserName;
    private String atUserId;
    private int level;
    private String levelPic;
    private String nobleChatBubbleExtra;
    public int nobleLevel;
    private String noblesBadgeUrl;
    /**
     * Never null, since TextExtra.parse always returns an instance; parsing "" gives one whose
     * letterMsg is null.
     */
    private TextExtra mTextExtra = TextExtra.parse("");

    public ChatMsgContent(String name, String logo, String msg, String uid) {
        sMyName = name;
        sLogo = logo;
        message = msg;
        sUid = uid;
    }

    /**
     * 通过普通文本消息生成ChatMsgContent
     */
    public static ChatMsgContent createChatMsgFromTextMessage(TextMessage textMessage) {
        // Returns null unless the message, its UserInfo and its text are all present; a missing
        // portrait only gives an empty logo.
        if (textMessage != null && textMessage.getUserInfo() != null && textMessage.getContent() != null) {
            String message = textMessage.getContent();
            String extra = textMessage.getExtra();

            UserInfo userInfo = textMessage.getUserInfo();
            Uri uri = userInfo.getPortraitUri();
            String logoUrl = "";
            if (uri != null) {
                logoUrl = uri.toString();
            }
            ChatMsgContent chatMsgContent =
                    new ChatMsgContent(userInfo.getName(), logoUrl, message, userInfo.getUserId());

            // Parsed even when extra is empty or malformed, in which case the letter message comes
            // out null.
            chatMsgContent.mTextExtra = TextExtra.parse(extra);
            chatMsgContent.setLetterMsg(chatMsgContent.mTextExtra.letterMsg);

            // Missing keys fall back to optString's "" and optInt's 0, so extra {"level":5} yields
            // level 5, noble level 0 and empty badge, bubble and @ fields. Malformed JSON leaves
            // the string fields null and the numbers 0.
            if (!TextUtils.isEmpty(extra)) {
                try {
                    JSONObject jsonObject = new JSONObject(extra);

                    chatMsgContent.setNobleChatBubbleExtra(jsonObject.optString("chatBubble"));
                    chatMsgContent.setNoblesBadgeUrl(jsonObject.optString("noblesBadge"));
                    chatMsgContent.setNobleLevel(jsonObject.optInt("noblesLevel"));
                    chatMsgContent.setLevel(jsonObject.optInt("level"));
                    chatMsgContent.setLevelPic(jsonObject.optString("current_plate"));
                    chatMsgContent.setAtUserName(jsonObject.optString("atText"));
                    chatMsgContent.setAtUserId(jsonObject.optString("atUid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return chatMsgContent;
        }
        return null;
    }

    /**
     * Builds a message as sent by the signed-in user from the account's name, avatar, uid, noble
     * and level details. The mention is set only when keyPair is complete, with its value as the
     * shown name and its key as the uid.
     */
    public static ChatMsgContent createSelfChatMsg(String message, KeyPair keyPair) {
        AccountInfo info = UserAccountManager.instance.getCurrentAccount();

        ChatMsgContent chatMsgContent = new ChatMsgContent(info.nickname, info.face, message, info.uid);
        chatMsgContent.setNoblesBadgeUrl(info.getNobleMedal());
        chatMsgContent.setNobleLevel(info.getNobleLevel());
        chatMsgContent.setNobleChatBubbleExtra(info.getPublicChatBubble());
        chatMsgContent.setLevelPic(info.currentPlate);
        chatMsgContent.setLevel(info.level);
        if (keyPair != null && keyPair.isComplete()) {
            chatMsgContent.setAtUserName(keyPair.value);
            chatMsgContent.setAtUserId(keyPair.key);
        }
        return chatMsgContent;
    }

    /**
     * Level, plate, badge, bubble and noble level are read from the current account at call time,
     * not from this object's fields. The sender comes from sUid, sMyName and sLogo, and the
     * mention follows keyPair as in createSelfChatMsg.
     */
    public TextMessage createTxtMsgFromChatMsg(KeyPair keyPair) {
        String content = getMessage();
        UserInfo userInfo = new UserInfo(sUid, sMyName, Uri.parse(sLogo));
        TextMessage xximsg = TextMessage.obtain(content);
        xximsg.setUserInfo(userInfo);

        // Pushes any letter message set with setLetterMsg into mTextExtra, so the encoded extra
        // matches this object.
        mTextExtra.letterMsg = getLetterMsg();
        String extra = "{}";
        try {
            JSONObject jsonObject = new JSONObject();
            String letterMsg = null;
            if (mTextExtra.letterMsg != null) {
                try {
                    // The letter message is stored as its UTF-8 text, which TextExtra.parse turns
                    // back into bytes on receipt. If encoding throws or yields empty text, the key
                    // is omitted.
                    letterMsg = new String(mTextExtra.letterMsg.encode(), "utf-8");
                } catch (Exception e) {
                    letterMsg = null;
                }
                if (!TextUtils.isEmpty(letterMsg)) {
                    jsonObject.put("letterMsg", letterMsg);
                }
            }

            // These are the keys createChatMsgFromTextMessage reads back. A null value, such as an
            // unset plate, removes its key, so the receiver sees "" for it.
            jsonObject.put("level", UserAccountManager.instance.getCurrentAccount().level);
            jsonObject.put("current_plate", UserAccountManager.instance.getCurrentAccount().currentPlate);
            jsonObject.put("noblesBadge", UserAccountManager.instance.getCurrentAccount().getNobleMedal());
            jsonObject.put("chatBubble", UserAccountManager.instance.getCurrentAccount().getPublicChatBubble());
            jsonObject.put("noblesLevel", UserAccountManager.instance.getCurrentAccount().getNobleLevel());
            if (keyPair != null && keyPair.isComplete()) {
                jsonObject.put("atText", keyPair.value);
                jsonObject.put("atUid", keyPair.key);
            }
            extra = jsonObject.toString();
        } catch (JSONException e) {
            // extra stays "{}"
        }
        xximsg.setExtra(extra);
        return xximsg;
    }

    public String getAtUserId() {
        return atUserId;
    }

    public String getAtUserName() {
        return atUserName;
    }

    /**
     * Returns "" when there is no letter message or it has no inner message; otherwise returns the
     * inner message's extra.
     */
    public String getExtra() {
        if (letterMsg == null) {
            return "";
        }
        if (letterMsg.letterMsg == null) {
            return "";
        }
        return letterMsg.letterMsg.extra;
    }

    public LetterTxtMsgContent getLetterMsg() {
        return letterMsg;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelPic() {
        return levelPic;
    }

    public String getLogo() {
        return sLogo;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return sMyName;
    }

    public String getNobleChatBubbleExtra() {
        return nobleChatBubbleExtra;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public String getNoblesBadgeUrl() {
        return noblesBadgeUrl;
    }

    public String getsUid() {
        return sUid;
    }

    /**
     * True only when both the name and the uid are non-empty; name "Ann" with uid "" gives false.
     */
    public boolean isHasAtData() {
        return (!TextUtils.isEmpty(atUserName) && !TextUtils.isEmpty(atUserId));
    }

    public boolean isHostTag() {
        return IsHostTag;
    }

    public void setAtUserId(String atUserId) {
        this.atUserId = atUserId;
    }

    public void setAtUserName(String atUserName) {
        this.atUserName = atUserName;
    }

    /**
     * Does nothing when there is no letter message or inner message, so it never creates one.
     */
    public void setExtra(String extra) {
        if (letterMsg == null) {
            return;
        }
        if (letterMsg.letterMsg == null) {
            return;
        }
        letterMsg.letterMsg.extra = extra;
    }

    public void setHostTag(boolean isHostTag) {
        IsHostTag = isHostTag;
    }

    public void setLetterMsg(LetterTxtMsgContent content) {
        this.letterMsg = content;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelPic(String levelPic) {
        this.levelPic = levelPic;
    }

    public void setLogo(String logo) {
        sLogo = logo;
    }

    public void setMessage(String msg) {
        message = msg;
    }

    public void setName(String str) {
        sMyName = str;
    }

    public void setNobleChatBubbleExtra(String str) {
        nobleChatBubbleExtra = str;
    }

    public void setNobleLevel(int level) {
        nobleLevel = level;
    }

    public void setNoblesBadgeUrl(String url) {
        noblesBadgeUrl = url;
    }

    public void setsUid(String uid) {
        sUid = uid;
    }

    /**
     * Sent and shown with probability 1.0 at every level.
     */
    @Override
    public double probabilityOfSend(int nlevel) {
        return 1.0;
    }

    @Override
    public double probabilityOfShow(int nlevel) {
        return 1.0;
    }

    /**
     * Holds what is decoded from a text message's extra beyond the display fields, which is only
     * the letter message.
     */
    public static class TextExtra {
        public LetterTxtMsgContent letterMsg = null;

        /**
         * Never returns null. Empty input is treated as "{}", and both malformed JSON and an
         * undecodable letter message leave letterMsg null.
         */
        static public TextExtra parse(String jsonstr) {
            TextExtra result = new TextExtra();
            if (TextUtils.isEmpty(jsonstr)) {
                jsonstr = "{}";
            }
            try {
                JSONObject jsonObject = new JSONObject(jsonstr);
                String letterMsgStr = jsonObject.optString("letterMsg", "");
                LetterTxtMsgContent letterMsgObj = null;
                if (!TextUtils.isEmpty(letterMsgStr)) {
                    try {
                        // Turns the string written by createTxtMsgFromChatMsg back into UTF-8
                        // bytes for LetterTxtMsgContent's byte constructor.
                        letterMsgObj = new LetterTxtMsgContent(letterMsgStr.getBytes("utf-8"));
                    } catch (Exception e) {
                        // an undecodable letter message is left out
                    }
                }
                result.letterMsg = letterMsgObj;
            } catch (JSONException e) {
                // malformed extra: no letter message
            }
            return result;
        }
    }

}
