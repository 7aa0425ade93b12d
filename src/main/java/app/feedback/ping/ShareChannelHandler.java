/*
 * Builds the ordered list of share channels for one entry point and holds the sharer object that
 * fragment events are forwarded to. The constructor records the entry-point channel, fills
 * channelList through initChannels, then creates the sharer reflectively through initSharer. For a
 * fixed set of entry points, initChannels drops channels whose app is not installed and reorders
 * the rest by the account's country and by the last channel used. callMethod later triggers the
 * sharer's onComplete on the fbsdkInit and preInit events.
 */
package app.feedback.ping;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.ralviria.recordlib.service.util.LogHelper;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.core.CountryHelper;
import app.context.AppContext;
import app.crash.PrefsHelper;
import app.feedback.ping.ShareChannelRegistry.ShareChannel;
import app.feedback.splash.holder.FragmentHolder;
import app.letter.message.AppUtils;
import app.net.request.UserAccountManager;

public class ShareChannelHandler extends FragmentHolder {
    /**
     * Created by initSharer from SharerRegistry.sharerClass; it stays null when no class is
     * registered or construction fails, and callMethod then does nothing.
     */
    public ActionCallback sharer;

    /**
     * Entry-point id; only the ids tested in initChannels get install filtering and reordering.
     */
    public int channel = 0;

    /** The share channels offered at this entry point, in display order. */
    public ArrayList<ShareChannel> channelList;

    public ShareChannelHandler(Fragment fragment, int channel) {
        super(fragment);
        this.channel = channel;
        initChannels();
        initSharer();
    }

    @Override
    public void callMethod(String sMth) {
        // sMth must not be null, since equals is called on it; onDestory is matched first and
        // ignored.
        if (!sMth.equals("onDestory")) {
            if (sMth.equals("fbsdkInit")) {
                // fbsdkInit reaches the sharer only while fragmentRef still returns the fragment;
                // preInit skips this check.
                Fragment fragment = this.fragmentRef.get();
                if (fragment == null) {
                    LogHelper.d("share", "callMethod fragment == null");
                    return;
                }
                ActionCallback actionCallback = this.sharer;
                if (actionCallback != null) {
                    actionCallback.onComplete();
                }
            } else if (sMth.equals("preInit")) {
                ActionCallback actionCallback = this.sharer;
                if (actionCallback != null) {
                    actionCallback.onComplete();
                }
            }
        }
    }

    /**
     * Instantiates the registered sharer class through its no-arg constructor.
     */
    public final void initSharer() {
        Class<? extends ActionCallback> classR = SharerRegistry.sharerClass;
        Constructor<?> constructor = null;
        ActionCallback obj = null;
        if (classR != null) {
            try {
                // Only a public no-arg constructor is looked up; any reflection failure is printed
                // and leaves sharer null.
                constructor = classR.getConstructor(new Class[0]);
                if (constructor != null) {
                    obj = (ActionCallback) constructor.newInstance(new Object[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.sharer = obj;
    }

    public final void initChannels() {
        HashMap<Integer, ShareChannel> map = ShareChannelRegistry.channels;
        ArrayList<ShareChannel> m = new ArrayList<>();
        int[] commChannelStrategy = null;
        // Entry points not listed here skip filtering and ordering, and m is copied unchanged.
        if (this.channel == 201 || this.channel == 202 || this.channel == 206 || this.channel == 216 || this.channel == 218 || this.channel == 205 || this.channel == 215 || this.channel == 217 || this.channel == 226 || this.channel == 228) {
            // drop channels whose app is not installed
            for (int i = m.size() - 1; i >= 0; i--) {
                String pkg = null;
                String pkg2 = null;
                switch (m.get(i).id) {
                    case 100:
                        pkg = "com.facebook.katana";
                        break;
                    case 101:
                        pkg = "com.twitter.android";
                        break;
                    case 104:
                        pkg = "jp.naver.line.android";
                        break;
                    case 105:
                        pkg = "com.snapchat.android";
                        break;
                    case 106:
                        pkg = "com.instagram.android";
                        break;
                    case 107:
                        // Skype is kept if either of its two packages is installed.
                        pkg = "com.skype.raider";
                        pkg2 = "com.skype.polaris";
                        break;
                    case 108:
                        pkg = "kik.android";
                        break;
                    case 109:
                        pkg = "com.facebook.orca";
                        break;
                    case 110:
                        pkg = "com.pinterest";
                        break;
                    case 111:
                        pkg = "com.whatsapp";
                        break;
                    case 112:
                        pkg = "com.tencent.mm";
                        break;
                    case 113:
                        pkg = "com.vkontakte.android";
                        break;
                    default:
                        // Channels with no package here, such as email or copy link, are never
                        // removed.
                        pkg = null;
                        break;
                }
                if (pkg != null && !AppUtils.isPackageInstalled(pkg) && !AppUtils.isPackageInstalled(pkg2)) {
                    m.remove(i);
                }
            }
            String country = UserAccountManager.instance.getCurrentAccount().countryCode;
            // preferred channel order depends on the account's country
            if (!TextUtils.isEmpty(country) && (country.equalsIgnoreCase("US") || country.equalsIgnoreCase("DE") || country.equalsIgnoreCase("BR") || country.equalsIgnoreCase("GB") || country.equalsIgnoreCase("AU") || country.equalsIgnoreCase("NZ"))) {
                commChannelStrategy = new int[]{106, 101, 100};
            } else if (!TextUtils.isEmpty(country) && country.equalsIgnoreCase("JP")) {
                commChannelStrategy = new int[]{100, 104, 101};
            } else if (!TextUtils.isEmpty(country) && country.equalsIgnoreCase("TW")) {
                commChannelStrategy = new int[]{101, 104, 100};
            } else if (!TextUtils.isEmpty(country) && (country.equalsIgnoreCase("ID") || country.equalsIgnoreCase("IN") || country.equalsIgnoreCase("VN"))) {
                commChannelStrategy = new int[]{106, 104, 100};
            } else if (!TextUtils.isEmpty(country)) {
                // The Middle East list is filled lazily on first need; the country is upper-cased
                // and trimmed only for this lookup, while the earlier checks ignore case through
                // equalsIgnoreCase.
                if (CountryHelper.countryList.isEmpty()) {
                    CountryHelper.countryList = Arrays.asList(CountryHelper.MIDDLE_EAST_COUNTRIES);
                }
                if (CountryHelper.countryList.contains(country.toUpperCase().trim())) {
                    commChannelStrategy = new int[]{101, 111, 100};
                }
            }
            if (commChannelStrategy != null) {
                // Each moveToFront puts its channel at index 0, so the last id in the strategy
                // ends up first: for a US account {106, 101, 100} yields 100, 101, 106 ahead of
                // the rest.
                for (int channelId : commChannelStrategy) {
                    moveToFront(m, channelId);
                }
            }
            // Runs after the country order, so the channel stored under last_share_channel lands
            // in front of all of them; the default 0 moves nothing unless a channel in m has id 0.
            moveToFront(m, PrefsHelper.getInstance(AppContext.application).getInt("last_share_channel", 0));
        }
        if (channelList == null) {
            channelList = new ArrayList<>();
        }
        // The same list object is cleared and refilled, so any holder of channelList sees the new
        // contents.
        channelList.clear();
        channelList.addAll(m);
    }

    /**
     * Moves the first channel with the given id to index 0 and keeps the relative order of the
     * others; an id not in the list leaves it unchanged. For example, moving 101 in [100, 104,
     * 101] gives [101, 100, 104].
     */
    public final void moveToFront(ArrayList<ShareChannel> m, int channelId) {
        int targetIndex = -1;
        int i = 0;
        while (true) {
            if (i < m.size()) {
                if (channelId != m.get(i).id) {
                    i++;
                } else {
                    targetIndex = i;
                    break;
                }
            } else {
                break;
            }
        }
        if (targetIndex != -1) {
            ShareChannel dto = m.remove(targetIndex);
            m.add(0, dto);
        }
    }
}
