/*
 * Dispatches URIs to the first matching entry of an ordered list of handlers, each of which hands
 * off to a room, a web page, the wallet, tag selection, room creation, profile editing, the home
 * list, a profile or vote history. route asks each handler in list order whether it matches;
 * matching checks the scheme and host and copies query values into that handler's own fields, and
 * handle then acts on those stored fields. The handlers are created once inside the singleton, so
 * this stored state is shared across calls and handle must run right after its own matches. Plain
 * http and https links open in the in-app web view.
 */
package app.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.app.audio.bean.RoomInfo;
import com.app.audio.person.EditPersonalActivity;
import com.app.audio.room.CreateRoomActivity;
import com.app.audio.room.page.RoomFromType;
import com.app.audio.room.vote.view.VoteHistoryAct;
import com.app.audio.tag.TagAct;
import com.app.audio.tag.request.TagRequest;
import com.app.audio.webview.CommonWebViewActivity;
import com.app.audio.webview.bean.H5ParamAct;
import com.app.common.router.RouterFrom;
import com.app.live.activity.VideoListActivity;
import com.app.otherpage.PersonPageActivity;

import app.audio.room.live.RoomStartUpManager;
import app.common.helper.AppUtils;
import app.core.holder.AppContextHolder;
import app.net.request.UserAccountManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class Router {

    /**
     * Order decides priority: route stops at the first handler whose matches returns true, so a
     * URI that an earlier and a later handler would both accept only ever reaches the earlier one.
     */
    public final List<UriHandler> handlers = new ArrayList<>();

    /**
     * Holder idiom: the Router and its handler list are built when InstanceHolder.instance is
     * first read, because the JVM initialises the nested class lazily.
     */
    public static final class InstanceHolder {
        public static final Router instance = new Router();
    }

    /**
     * The http/https handler sits second and is the only one not bound to a host, so it takes
     * every web URL before the custom-scheme handlers are tried.
     */
    private Router() {
        handlers.add(new RoomHandler());
        handlers.add(new HttpHandler());
        handlers.add(new H5Handler());
        handlers.add(new WalletHandler());
        handlers.add(new TagsHandler());
        handlers.add(new CreateRoomHandler());
        handlers.add(new EditPageHandler());
        handlers.add(new HomeHandler());
        handlers.add(new ProfileHandler());
        handlers.add(new VoteHistoryHandler());
    }

    /**
     * Returns true as soon as one handler has matched and been handled, and false for a null uri
     * or when none matches; a null scheme matches nothing, since every check compares it against a
     * literal.
     */
    public boolean route(Context context, Uri uri, RouterFrom from) {
        if (uri == null) {
            return false;
        }

        String scheme = uri.getScheme();
        int size = handlers.size();
        for (int i = 0; i < size; i++) {
            UriHandler handler = handlers.get(i);
            if (handler.matches(scheme, uri)) {
                handler.handle(context, uri, from);
                return true;
            }
        }

        return false;
    }

    /**
     * Any exception from parsing, such as from a null url, or from the chosen handler, such as a
     * ClassCastException from a handler that needs an Activity, is logged and turned into false.
     */
    public boolean routeUrl(Context context, String url, RouterFrom from) {
        try {
            return route(context, Uri.parse(url), from);
        } catch (Exception e) {
            AppUtils.logColorError("RouterManager", e, true);
            return false;
        }
    }

    /**
     * Opens the web view with only the url set, leaving the other H5ParamAct options at the
     * builder's defaults, and returns true without checking the url.
     */
    public boolean openWebPage(Context context, String url) {
        H5ParamAct.Builder builder = H5ParamAct.newBuilder();
        builder.url = url;
        H5ParamAct param = builder.build();
        CommonWebViewActivity.launch(context, param);
        return true;
    }

    public static abstract class UriHandler {

        public final boolean matchesHost(Uri uri) {
            String host = uri.getHost();
            if (host == null) {
                return false;
            }

            return host.equalsIgnoreCase(getHostName());
        }

        /**
         * Implementations may store query values in fields here for handle to use, so matches must
         * be called before handle on the same instance.
         */
        public abstract boolean matches(String scheme, Uri uri);

        public abstract String getHostName();

        public abstract void handle(Context context, Uri uri, RouterFrom from);
    }

    public static class VoteHistoryHandler extends UriHandler {

        /**
         * Filled from the camel-case roomId query parameter, unlike RoomHandler's lowercase
         * roomid; getQueryParameter matches names case-sensitively.
         */
        public String roomId = "";

        private VoteHistoryHandler() {
        }

        @Override
        public boolean matches(String scheme, Uri uri) {
            if (isJoomScheme(scheme) && matchesHost(uri)) {
                String roomIdStr = uri.getQueryParameter("roomId");
                if (!TextUtils.isEmpty(roomIdStr)) {
                    this.roomId = roomIdStr;
                    return true;
                }
            }
            return false;
        }

        @Override
        public String getHostName() {
            return "votehistory";
        }

        @Override
        public void handle(Context context, Uri uri, RouterFrom from) {
            Intent intent = new Intent(context, VoteHistoryAct.class);
            intent.putExtra("room_id", roomId);
            context.startActivity(intent);
        }
    }

    public static class ProfileHandler extends UriHandler {

        public String uid = "";
        /**
         * -1 is only a starting value; a matching URI overwrites it, with null when the source
         * parameter is absent.
         */
        public String source = "-1";

        private ProfileHandler() {
        }

        @Override
        public boolean matches(String scheme, Uri uri) {
            if (isJoomScheme(scheme) && matchesHost(uri)) {
                String uidParam = uri.getQueryParameter("uid");
                String source = uri.getQueryParameter("source");
                if (!TextUtils.isEmpty(uidParam)) {
                    this.uid = uidParam;
                    this.source = source;
                    return true;
                }
            }
            return false;
        }

        @Override
        public String getHostName() {
            return "profile";
        }

        @Override
        public void handle(Context context, Uri uri, RouterFrom from) {
            // Resolves source to an int: null or empty gives -1, " 3 " gives 3, and a non-numeric
            // value such as abc is logged and also leaves -1.
            int sourceInt = -1;
            try {
                sourceInt = TextUtils.isEmpty(source) ? -1 : Integer.parseInt(source.trim());
            } catch (NumberFormatException e) {
                AppUtils.logColorError("RouterManager", e, true);
            }
            PersonPageActivity.start(sourceInt, context, uid);
        }
    }

    public static class H5Handler extends UriHandler {

        public String url = "";
        public String title;
        public boolean showNavigationBar = true;
        // 重新加载页面
        public boolean reloadPage = false;

        private H5Handler() {
        }

        @Override
        public boolean matches(String scheme, Uri uri) {
            if (isJoomScheme(scheme) && matchesHost(uri)) {
                String url = uri.getQueryParameter("url");
                // The url parameter is required; an empty value passes this check but is rejected
                // after decoding.
                if (url == null) {
                    return false;
                }
                String showNavigationBar = uri.getQueryParameter("showNavigationBar");
                // When the outer URI has no showNavigationBar, the flag is looked for in the query
                // of the target url itself.
                if (TextUtils.isEmpty(showNavigationBar)) {
                    Uri inner = Uri.parse(url);
                    showNavigationBar = inner.getQueryParameter("showNavigationBar");
                }
                title = uri.getQueryParameter("title");
                // getBooleanQueryParameter gives false when the parameter is absent or is false or
                // 0, and true for any other value.
                reloadPage = uri.getBooleanQueryParameter("reloadPage", false);
                if (!TextUtils.isEmpty(showNavigationBar)) {
                    // Only the exact value 0 hides the bar; 1, true or even false all show it, and
                    // an absent flag shows it too.
                    this.showNavigationBar = !TextUtils.equals(showNavigationBar, "0");
                } else {
                    this.showNavigationBar = true;
                }
                String urlDecode = null;
                try {
                    // getQueryParameter has already decoded the value once, so this second pass
                    // turns a twice-encoded url into plain text, and any plus sign left in it
                    // becomes a space.
                    urlDecode = URLDecoder.decode(url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    AppUtils.logColorError("RouterManager", e, true);
                    return false;
                }
                AppUtils.logRawIfEnabled("RouterManager", "urlDecode  = " + urlDecode, true);
                if (!TextUtils.isEmpty(urlDecode)) {
                    this.url = urlDecode;
                    return true;
                }
            }
            return false;
        }

        @Override
        public String getHostName() {
            return "openh5";
        }

        /**
         * Reads the fields stored by the latest matches call rather than the uri argument.
         */
        @Override
        public void handle(Context context, Uri uri, RouterFrom from) {
            H5ParamAct.Builder builder = H5ParamAct.newBuilder();
            builder.url = url;
            builder.isShowTitleBar = showNavigationBar;
            builder.titleMessage = title;
            builder.isReloadPage = reloadPage;
            H5ParamAct param = builder.build();
            CommonWebViewActivity.launch(context, param);
        }
    }

    public static class HttpHandler extends UriHandler {
        private HttpHandler() {
        }

        @Override
        public boolean matches(String scheme, Uri uri) {
            // Accepts any http or https URI regardless of host; the empty host name is never
            // consulted.
            return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        }

        @Override
        public String getHostName() {
            return "";
        }

        @Override
        public void handle(Context context, Uri uri, RouterFrom from) {
            // The context must be an Activity, since it is cast before launching.
            Activity activity = (Activity) context;

            String url = uri.toString();
            H5ParamAct.Builder builder = H5ParamAct.newBuilder();
            builder.url = url;
            builder.isShowTitleBar = true;
            CommonWebViewActivity.launch(activity, builder.build());
        }
    }

    public static class RoomHandler extends UriHandler {

        public String roomId = "";

        private RoomHandler() {
        }

        @Override
        public boolean matches(String scheme, Uri uri) {
            if (isJoomScheme(scheme) && matchesHost(uri)) {
                String roomIdStr = uri.getQueryParameter("roomid");
                // Rejects a roomid that is only whitespace; a value like " 77 " is stored trimmed
                // as 77.
                if (!TextUtils.isEmpty(roomIdStr) && !TextUtils.isEmpty(roomIdStr.trim())) {
                    this.roomId = roomIdStr.trim();
                    return true;
                }
            }
            return false;
        }

        @Override
        public String getHostName() {
            return "openroom";
        }

        @Override
        public void handle(Context context, Uri uri, RouterFrom from) {
            // Maps the caller: SPLASH gives OPEN_SCREEN, Inner gives H5_Inner, and any other
            // value, null included, gives H5_Outer.
            RoomFromType fromType = RoomFromType.H5_Outer;
            if (from == RouterFrom.SPLASH) {
                fromType = RoomFromType.OPEN_SCREEN;
            } else if (from == RouterFrom.Inner) {
                fromType = RoomFromType.H5_Inner;
            }
            RoomStartUpManager.startRoomById(context, roomId, fromType);
        }
    }

    public static class WalletHandler extends UriHandler {

        public String tab;
        public String srcName;

        @Override
        public boolean matches(String scheme, Uri uri) {
            // Matches on scheme and host alone; tab and srcName are stored even when absent, as
            // null.
            if (isJoomScheme(scheme) && matchesHost(uri)) {
                tab = uri.getQueryParameter("tab");
                srcName = uri.getQueryParameter("srcName");
                return true;
            }
            return false;
        }

        @Override
        public String getHostName() {
            return "wallet";
        }

        /**
         * Needs an Activity context for the cast, and srcName is passed through unchanged,
         * possibly null.
         */
        @Override
            public void handle(Context context, Uri uri, RouterFrom from) {
                // tab 为 "1" 时打开 1 号页，其余情况打开 0 号页
                if (!TextUtils.isEmpty(tab)) {
                    if ("0".equals(tab)) {
                        AppContextHolder.getInstance().appContext.openWallet((Activity)context, 0, srcName);
                    } else if ("1".equals(tab)) {
                        AppContextHolder.getInstance().appContext.openWallet((Activity)context, 1, srcName);
                    } else {
                        AppContextHolder.getInstance().appContext.openWallet((Activity)context, 0, srcName);
                    }
                } else {
                    AppContextHolder.getInstance().appContext.openWallet((Activity)context, 0, srcName);
                }
            }
    }

    public static class TagsHandler extends UriHandler {

        @Override
        public boolean matches(String scheme, Uri uri) {
            return isJoomScheme(scheme) && matchesHost(uri);
        }

        @Override
        public String getHostName() {
            return "tagspage";
        }

        @Override
        public void handle(Context context, Uri uri, RouterFrom from) {
            // Needs an Activity context and a current account, and the account's interests list
            // goes through a raw ArrayList cast, so it must be an ArrayList at runtime.
            Activity activity = (Activity)context;
            TagAct.launch(activity, TagRequest.Type.Person_H5,
                    "",
                    (ArrayList) UserAccountManager.instance.getCurrentAccount().interests);
        }
    }

    public static class CreateRoomHandler extends UriHandler {

        public String source = "";

        @Override
        public boolean matches(String scheme, Uri uri) {
            if (isJoomScheme(scheme) && matchesHost(uri)) {
                String source = uri.getQueryParameter("source");
                // Only a URI carrying a non-empty source matches; without it no later handler
                // accepts the createroom host, so route returns false.
                if (!TextUtils.isEmpty(source)) {
                    this.source = source;
                    return true;
                }
            }
            return false;
        }

        @Override
        public String getHostName() {
            return "createroom";
        }

        @Override
        public void handle(Context context, Uri uri, RouterFrom from) {
            String source = this.source;
            // The creation screen is started first, then the event is reported, and only then is
            // the calling Activity finished, so a bad source never stops the launch.
            context.startActivity(new Intent(context, CreateRoomActivity.class));
            if (!TextUtils.isEmpty(source)) {
                try {
                    // Only a numeric source is reported, e.g. source=5 sends 5 as the source type;
                    // a non-numeric one is logged and the screen still opens.
                    int sourceType = Integer.parseInt(source);
                    AppUtils.reportRoomEvent("", UserAccountManager.instance.getCurrentAccount().uid, sourceType, "", RoomInfo.RoomType.Others.getType());
                } catch (NumberFormatException e) {
                    AppUtils.logColorError("RouterManager", e, true);
                }
            }
            // A non-Activity context is left as it is, since only an Activity can be finished.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    public static class HomeHandler extends UriHandler {
        @Override
        public boolean matches(String scheme, Uri uri) {
            // A non-empty tab is required to match, but handle does not read its value.
            return isJoomScheme(scheme) && matchesHost(uri) && !TextUtils.isEmpty(uri.getQueryParameter("tab"));
        }

        @Override
        public String getHostName() {
            return "openhome";
        }

        @Override
        public void handle(Context context, Uri uri, RouterFrom from) {
            Activity activity = (Activity) context;
            VideoListActivity.launchWithOpenParam(activity, -1, -1);
        }
    }

    public static class EditPageHandler extends UriHandler {
        @Override
        public boolean matches(String scheme, Uri uri) {
            return isJoomScheme(scheme) && matchesHost(uri);
        }

        @Override
        public String getHostName() {
            return "editpage";
        }

        @Override
        public void handle(Context context, Uri uri, RouterFrom from) {
            Activity activity = (Activity) context;
            // The result comes back to the calling Activity's onActivityResult under request code
            // 102.
            activity.startActivityForResult(new Intent(activity, EditPersonalActivity.class), 102);
        }
    }

    /**
     * Case-insensitive, so JOYMENUJOOM also matches; a null scheme returns false.
     */
    public static boolean isJoomScheme(String scheme) {
        return "joymenujoom".equalsIgnoreCase(scheme);
    }

}
