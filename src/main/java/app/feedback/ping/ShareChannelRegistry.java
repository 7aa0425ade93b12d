/*
 * Registers the known share channels in a static map keyed by channel id, filled once when the
 * class initializes; ShareChannelHandler reads this map.
 */
package app.feedback.ping;

import com.app.livesdk.R;

import java.util.HashMap;

public class ShareChannelRegistry {
    /**
     * Keyed by the same id stored in each ShareChannel. As a public static HashMap it has no
     * iteration order and no synchronization, and any code can replace or change it.
     */
    public static HashMap<Integer, ShareChannel> channels;

    static {
        HashMap<Integer, ShareChannel> map = new HashMap<>();
        channels = map;
        map.put(100, new ShareChannel(100, R.drawable.share_facebook, R.string.facebook, "com.facebook.katana", "Facebook"));
        channels.put(101, new ShareChannel(101, R.drawable.share_twitters, R.string.twitter, "com.twitter.android", "Twitter"));
        channels.put(105, new ShareChannel(105, R.drawable.share_snapchat, R.string.snapchat, "com.snapchat.android", "Snapchat"));
        // Skype is the only entry given a second package name, through the six-argument
        // constructor.
        channels.put(107, new ShareChannel(107, R.drawable.share_skype, R.string.skype, "com.skype.polaris", "com.skype.raider", "Skype"));
        channels.put(108, new ShareChannel(108, R.drawable.share_kiki, R.string.kik, "kik.android", "Kik"));
        channels.put(109, new ShareChannel(109, R.drawable.share_messenger, R.string.messenger, "com.facebook.orca", "Messenger"));
        channels.put(110, new ShareChannel(110, R.drawable.share_pinterest, R.string.pinterest, "com.pinterest", "Pinterest"));
        channels.put(111, new ShareChannel(111, R.drawable.share_whatsapp, R.string.whatsapp, "com.whatsapp", "Whatsapp"));
        channels.put(112, new ShareChannel(112, R.drawable.share_wechat, R.string.wechat, "com.tencent.mm", "Wechat"));
        channels.put(113, new ShareChannel(113, R.drawable.share_icon_vk, R.string.vk, "com.vkontakte.android", "VK"));
        channels.put(104, new ShareChannel(104, R.drawable.icon_share_line, R.string.line, "jp.naver.line.android", "Line"));
        // Email, SMS, copy link and save have no package name and pass an empty string.
        channels.put(118, new ShareChannel(118, R.drawable.login_icon_big_email, R.string.email_login_title, "", "Email"));
        channels.put(119, new ShareChannel(119, R.drawable.share_icon_message, R.string.permgrouplab_sms, "", "Sms"));
        channels.put(103, new ShareChannel(103, R.drawable.share_icon_link, R.string.share_dialog_copy_link, "", ""));
        channels.put(116, new ShareChannel(116, R.drawable.share_save_local, R.string.save, "", "SAVE"));
    }

    /**
     * Each constructor keeps only the id; the icon, name, package and key arguments are not
     * stored, and the no-arg constructor leaves id at 0.
     */
    public static class ShareChannel {
        public int id;

        public ShareChannel() {
        }

        public ShareChannel(int id, int icon, int name, String pkg, String key) {
            this.id = id;
        }

        public ShareChannel(int id, int icon, int name, String pkg, String altPkg, String key) {
            this.id = id;
        }
    }
}
