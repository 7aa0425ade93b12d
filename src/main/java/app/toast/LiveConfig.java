/*
 * Builds a table of live-stream push settings, keyed by the integer beam_type, from the JSON text
 * in defaultConfigJson. The first call to getInstance runs the constructor once. The constructor
 * writes the audience timeouts into PrefsHelper. For each video_config entry it then fills one
 * LivePushConfigByLiveTypeData with audience, host and optional HD host LivePushConfigData objects
 * and puts it in the static pushConfigsByLiveType map. The two texture flags on the instance come
 * from the same JSON. The map is filled only inside the constructor, so it stays empty until the
 * first instance has been built.
 */
package app.toast;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.helper.CommonHelper;
import app.context.AppContext;
import app.crash.PrefsHelper;

/**
 * The parsed flags live on the singleton instance, while the per-type push settings live in static
 * fields shared by every instance. Building a second instance with the public constructor puts the
 * same keys into the same map again, each replacing the previous value.
 */
public class LiveConfig {

    /**
     * Maps beam_type to its settings; with the built-in JSON it ends up with seven keys: 3, 0, 10,
     * 6, 9, 11 and 8. It is a plain HashMap with no locking of its own and is written while
     * getInstance holds the class lock.
     */
    public static HashMap<Integer, LivePushConfigByLiveTypeData> pushConfigsByLiveType = new HashMap<>();
    public static String TAG = "LiveConfig";
    /**
     * Assigned under the class lock by getInstance; volatile so that a thread seeing it non-null
     * outside the lock also sees the fields the constructor set.
     */
    public static volatile LiveConfig instance = null;
    /**
     * True only when ddconfig.texture_input converts to exactly 1, so the built-in "1" makes it
     * true. It stays false when status is not 200 or video_config is absent or empty, because it
     * is assigned only inside that branch.
     */
    public boolean textureInput = false;
    /**
     * Same rule as textureInput but read from cm_texture_input; the built-in "0" leaves it false.
     */
    public boolean cmTextureInput = false;

    /**
     * Parses defaultConfigJson in one pass. A JSONException, for example from getInt or
     * getJSONObject on a missing key, is caught at the end and stops the rest of the parse, while
     * whatever was already stored in PrefsHelper and the map stays in place. Runtime exceptions
     * such as NumberFormatException from a bad resolution are not caught here and leave the
     * constructor.
     */
    public LiveConfig() {
        String config = defaultConfigJson;

        if (!app.util2.AppUtils.isNullOrEmpty(config)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(config);
                // optInt converts the quoted "200" in the JSON to the number 200; a missing or
                // non-numeric status yields 0, so nothing below runs and the map stays empty.
                int result = jsonObject.optInt("status");
                if (result == 200) {
                    JSONObject contentJsonObject = jsonObject.optJSONObject("data");
                    // data and ddconfig are reached through optJSONObject and used without a null
                    // check, so a status-200 document lacking either throws NullPointerException
                    // out of the constructor.
                    JSONObject ddContent = contentJsonObject.optJSONObject("ddconfig");
                    // Read before audience_config is handled but used only after it, so the
                    // timeout prefs are written even when video_config is missing or empty.
                    JSONArray jsonArray = ddContent.optJSONArray("video_config");

                    //首帧超时时间、所有请求全部超时时间、多路播放空流超时时间
                    JSONObject audienceObj = ddContent.optJSONObject("audience_config");
                    // audience_config is optional; without it no timeouts are written and parsing
                    // goes straight on to video_config.
                    if (null != audienceObj) {
                        if (audienceObj.has("multi_domain")) {
                            audienceObj.optString("multi_domain");
                        }
                        if (audienceObj.has("first_frame_timeout")) {
                            PrefsHelper prefsHelper = PrefsHelper.getInstance(AppContext.application);
                            // Seconds from the JSON are stored multiplied by 1000, so the built-in
                            // "9" becomes 9000. The long literal makes the multiplication happen
                            // in long arithmetic rather than int.
                            long singleRetryTimeout = audienceObj.getInt("first_frame_timeout") * 1000l;
                            prefsHelper.editor.putLong("check_singleRetryTimeout", singleRetryTimeout);
                            prefsHelper.applyLongOption("check_singleRetryTimeout", singleRetryTimeout);
                        }
                        if (audienceObj.has("timeout")) {
                            PrefsHelper prefsHelper = PrefsHelper.getInstance(AppContext.application);
                            // Same conversion for the overall timeout: the built-in "45" is stored
                            // as 45000 under check_allRetryTimeout.
                            long allRetryTimeout = audienceObj.getInt("timeout") * 1000l;
                            prefsHelper.editor.putLong("check_allRetryTimeout", allRetryTimeout);
                            prefsHelper.applyLongOption("check_allRetryTimeout", allRetryTimeout);
                        }
                        // When the remote setting multi_downgrade/multiple_init_time_limit is
                        // above zero, the JSON key is read with getInt without a has check, so a
                        // missing key throws JSONException and ends the whole parse. Otherwise the
                        // key is read only when present. A missing remote setting returns -1 and
                        // takes the else path. Both paths store the same JSON value under
                        // set_multivcallplay_emptytimeout.
                        if (app.common.helper.AppUtils.getConfigInt("multi_downgrade", "multiple_init_time_limit", -1) > 0) {
                            PrefsHelper prefsHelper = PrefsHelper.getInstance(AppContext.application);
                            int emptyTimeout = audienceObj.getInt("multiple_init_time_limit");
                            prefsHelper.editor.putInt("set_multivcallplay_emptytimeout", emptyTimeout);
                            prefsHelper.applyIntOption("set_multivcallplay_emptytimeout", emptyTimeout);
                        } else {
                            if (audienceObj.has("multiple_init_time_limit")) {
                                PrefsHelper prefsHelper = PrefsHelper.getInstance(AppContext.application);
                                int emptyTimeout = audienceObj.getInt("multiple_init_time_limit");
                                prefsHelper.editor.putInt("set_multivcallplay_emptytimeout", emptyTimeout);
                                prefsHelper.applyIntOption("set_multivcallplay_emptytimeout", emptyTimeout);
                            }
                        }
                        // Writes the same key as the block above and runs after it, so when both
                        // JSON values are present the stream-empty limit is what remains. With the
                        // built-in data the stored value goes from 6 to 12. These values are
                        // stored as given, not multiplied by 1000.
                        if (app.common.helper.AppUtils.getConfigInt("multi_downgrade", "multiple_stream_empty_time_limit", -1) > 0) {
                            PrefsHelper prefsHelper = PrefsHelper.getInstance(AppContext.application);
                            int emptyTimeout = audienceObj.getInt("multiple_stream_empty_time_limit");
                            prefsHelper.editor.putInt("set_multivcallplay_emptytimeout", emptyTimeout);
                            prefsHelper.applyIntOption("set_multivcallplay_emptytimeout", emptyTimeout);
                        } else {
                            if (audienceObj.has("multiple_stream_empty_time_limit")) {
                                PrefsHelper prefsHelper = PrefsHelper.getInstance(AppContext.application);
                                int emptyTimeout = audienceObj.getInt("multiple_stream_empty_time_limit");
                                prefsHelper.editor.putInt("set_multivcallplay_emptytimeout", emptyTimeout);
                                prefsHelper.applyIntOption("set_multivcallplay_emptytimeout", emptyTimeout);
                            }
                        }
                    }

                    // Entries are processed, and the texture flags set, only when video_config
                    // holds at least one element.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Three fresh configs are made for each entry. When the entry has no
                            // hd_push, the HD config keeps its default field values of zeros and
                            // nulls, so hostHDLiveConfig is never null.
                            LivePushConfigData mHostLiveConfig = new LivePushConfigData();
                            LivePushConfigData mAudienceLiveConfig = new LivePushConfigData();
                            LivePushConfigData getHostHDLiveConfig = new LivePushConfigData();

                            LivePushConfigByLiveTypeData livePushConfigByLiveTypeData = new LivePushConfigByLiveTypeData();
                            JSONObject live = jsonArray.getJSONObject(i);
                            //bean_type：直播业务类型
                            int bean_type = live.optInt("beam_type");
                            //观众配置
                            JSONObject push = live.optJSONObject("audience").getJSONObject("push");
                            mAudienceLiveConfig.bitrate = (push.optInt("bitrate"));
                            mAudienceLiveConfig.resolution = (push.optString("resolution"));
                            mAudienceLiveConfig.role = (push.optString("role"));
                            // two_bitrate falls back to 800 when absent; in the built-in data only
                            // the beam_type 8 entry sets it, to 1000.
                            mAudienceLiveConfig.twoBitrate = (push.optInt("two_bitrate", 800));

                            //设置宽和高的默认值
                            if (push.has("two_resolution")) {
                                String two_resolution = push.optString("two_resolution");
                                if (!app.util2.AppUtils.isNullOrEmpty(two_resolution)) {
                                    int index = two_resolution.indexOf("*");
                                    // Requires a '*' after at least one character and at least
                                    // seven characters in total. For example, "368*640" has the
                                    // star at index 3 and length 7 and passes, while "96*128" has
                                    // length 6 and fails, leaving the fields at 0.
                                    boolean valid = (index > 0 && two_resolution.length() >= 7);//240*320/640*480
                                    if (valid) {
                                        // Width is the text before the star and height the text
                                        // after it. Non-digit text makes parseInt throw
                                        // NumberFormatException, which the JSONException catch
                                        // does not handle.
                                        mAudienceLiveConfig.twoWidth = (Integer.parseInt(two_resolution.substring(0, index)));
                                        mAudienceLiveConfig.twoHeight = (Integer.parseInt(two_resolution.substring(two_resolution.indexOf("*") + 1)));
                                    }
                                }
                            } else { //可以不配置此字段，默认240*320
                                mAudienceLiveConfig.twoWidth = (240);
                                mAudienceLiveConfig.twoHeight = (320);
                            }
                            // The audience resolution gives recWidth and recHeight. For beam_type
                            // 3, "368*640" sets 368 and 640; for beam_type 10, "144*192" sets 144
                            // and 192. An empty or too-short value leaves both at 0.
                            if (!app.util2.AppUtils.isNullOrEmpty(mAudienceLiveConfig.resolution)) {
                                int index = mAudienceLiveConfig.resolution.indexOf("*");
                                boolean valid = (index > 0 && mAudienceLiveConfig.resolution.length() >= 7);//240*320/640*480
                                if (valid) {
                                    mAudienceLiveConfig.recWidth = (Integer.parseInt(mAudienceLiveConfig.resolution.substring(0, index)));
                                    mAudienceLiveConfig.recHeight = (Integer.parseInt(mAudienceLiveConfig.resolution.substring(mAudienceLiveConfig.resolution.indexOf("*") + 1)));
                                }
                            }
                            //主播配置
                            JSONObject client_push = live.optJSONObject("host");
                            // host is required too. A missing host leaves client_push null, so
                            // this call throws NullPointerException, and a missing host.push
                            // throws JSONException.
                            JSONObject hostLivePush = client_push.getJSONObject("push");
                            // Host numbers are read with optInt, so absent keys read as 0 instead
                            // of failing. mixResolution is kept only as text and is never split
                            // into numbers.
                            mHostLiveConfig.mixBitrate = (hostLivePush.optInt("mix_bitrate"));
                            mHostLiveConfig.mixResolution = (hostLivePush.optString("mix_resolution"));
                            mHostLiveConfig.recVbr = (hostLivePush.optInt("rec_vbr"));
                            hostLivePush.optInt("rec_vbr_max");
                            hostLivePush.optInt("rec_vbr_max_slow");
                            mHostLiveConfig.recVbrMin = (hostLivePush.optInt("rec_vbr_min"));
                            hostLivePush.optInt("rec_vbr_min_slow");
                            mHostLiveConfig.recVbrSlow = (hostLivePush.optInt("rec_vbr_slow"));
                            mHostLiveConfig.resolution = (hostLivePush.optString("resolution"));
                            mHostLiveConfig.role = (hostLivePush.optString("role"));
                            hostLivePush.optInt("voice_num");
                            hostLivePush.optInt("push_frame_rate");

                            // The host encode size comes from host.push.resolution with the same
                            // check; for beam_type 8, "720*1280" gives recWidth 720 and recHeight
                            // 1280.
                            if (!app.util2.AppUtils.isNullOrEmpty(mHostLiveConfig.resolution)) {
                                int index = mHostLiveConfig.resolution.indexOf("*");
                                boolean valid = (index > 0 && mHostLiveConfig.resolution.length() >= 7);//240*320/640*480
                                if (valid) {
                                    mHostLiveConfig.recWidth = (Integer.parseInt(mHostLiveConfig.resolution.substring(0, index)));
                                    mHostLiveConfig.recHeight = (Integer.parseInt(mHostLiveConfig.resolution.substring(mHostLiveConfig.resolution.indexOf("*") + 1)));
                                }
                            }

                            //第二路流比特率，默认800
                            mHostLiveConfig.twoBitrate = (hostLivePush.optInt("two_bitrate", 800));
                            //设置宽和高的默认值
                            if (hostLivePush.has("two_resolution")) {
                                // The host second-stream size follows the audience rule: absent
                                // means 240 by 320, and present but unusable means 0 by 0.
                                // Beam_type 8 sets 368 by 640.
                                String two_resolution = hostLivePush.optString("two_resolution");
                                if (!app.util2.AppUtils.isNullOrEmpty(two_resolution)) {
                                    int index = two_resolution.indexOf("*");
                                    boolean valid = (index > 0 && two_resolution.length() >= 7);//240*320/640*480
                                    if (valid) {
                                        mHostLiveConfig.twoWidth = (Integer.parseInt(two_resolution.substring(0, index)));
                                        mHostLiveConfig.twoHeight = (Integer.parseInt(two_resolution.substring(two_resolution.indexOf("*") + 1)));
                                    }
                                }
                            } else { //可以不配置此字段，默认240*320
                                mHostLiveConfig.twoWidth = (240);
                                mHostLiveConfig.twoHeight = (320);
                            }

                            // hd_push is optional; in the built-in data only beam_type 0 and 11
                            // have it, both with resolution "720*1280". This config never receives
                            // two-stream values, so its twoBitrate, twoWidth and twoHeight stay 0.
                            if (client_push.has("hd_push")) {
                                JSONObject hd_push = client_push.getJSONObject("hd_push");
                                getHostHDLiveConfig.mixBitrate = (hd_push.optInt("mix_bitrate"));
                                getHostHDLiveConfig.mixResolution = (hd_push.optString("mix_resolution"));
                                getHostHDLiveConfig.recVbr = (hd_push.optInt("rec_vbr"));
                                hd_push.optInt("rec_vbr_max");
                                hd_push.optInt("rec_vbr_max_slow");
                                getHostHDLiveConfig.recVbrMin = (hd_push.optInt("rec_vbr_min"));
                                hd_push.optInt("rec_vbr_min_slow");
                                getHostHDLiveConfig.recVbrSlow = (hd_push.optInt("rec_vbr_slow"));
                                getHostHDLiveConfig.resolution = (hd_push.optString("resolution"));
                                getHostHDLiveConfig.role = (hd_push.optString("role"));
                                hd_push.optInt("push_frame_rate");
                                if (!app.util2.AppUtils.isNullOrEmpty(getHostHDLiveConfig.resolution)) {
                                    int index = getHostHDLiveConfig.resolution.indexOf("*");
                                    boolean valid = (index > 0 && getHostHDLiveConfig.resolution.length() >= 7);//240*320/640*480
                                    if (valid) {
                                        getHostHDLiveConfig.recWidth = (Integer.parseInt(getHostHDLiveConfig.resolution.substring(0, index)));
                                        getHostHDLiveConfig.recHeight = (Integer.parseInt(getHostHDLiveConfig.resolution.substring(getHostHDLiveConfig.resolution.indexOf("*") + 1)));
                                    }
                                }

                            }
                            //设置选配项
                            if (live.has("streamer_index")) {
                                // A present but non-numeric streamer_index also falls back to 1.
                                // The built-in values give 0 for beam_types 3, 0, 6 and 11, and 4
                                // for beam_types 10, 9 and 8.
                                livePushConfigByLiveTypeData.streamerIndex = live.optInt("streamer_index", 1);
                            } else {
                                livePushConfigByLiveTypeData.streamerIndex = 1;
                            }

                            livePushConfigByLiveTypeData.audienceLiveConfig = mAudienceLiveConfig;
                            livePushConfigByLiveTypeData.hostLiveConfig = mHostLiveConfig;
                            livePushConfigByLiveTypeData.hostHDLiveConfig = getHostHDLiveConfig;

                            // HashMap.put replaces any earlier entry with the same beam_type, so
                            // when beam types repeat, the last array element wins.
                            pushConfigsByLiveType.put(bean_type, livePushConfigByLiveTypeData);
                            String configLog = "buildLiveConfig: key:   " + bean_type
                                    + "     /     livePushConfigByLiveTypeData\uff1a    " + livePushConfigByLiveTypeData;

                        }


                        // Read from ddconfig rather than from an entry, and only after at least
                        // one entry has been stored.
                        int texture_input = ddContent.optInt("texture_input", 0);
                        String colResolution = ddContent.optString("col_resolution");

                        // This try catches any Exception, so a col_resolution with non-digit parts
                        // only prints a stack trace and does not stop the texture flags from being
                        // set.
                        try {
                            if (!app.util2.AppUtils.isNullOrEmpty(colResolution)) {
                                int index = colResolution.indexOf("*");
                                boolean valid = (index > 0 && colResolution.length() >= 7);//240*320/640*480
                                if (valid) {
                                    Integer.parseInt(colResolution.substring(0, index));
                                    Integer.parseInt(colResolution.substring(colResolution.indexOf("*") + 1));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        textureInput = (texture_input == 1) ? true : false;

                        int cm_texture_input = ddContent.optInt("cm_texture_input", 0);
                        cmTextureInput = (cm_texture_input == 1) ? true : false;
                    }
                }
            } catch (JSONException e) {
                // After a JSONException the stack trace is printed and construction still
                // completes, so getInstance returns an instance holding whatever was parsed before
                // the failure.
                e.printStackTrace();
            }
        }

        String summary = "LiveConfig:   " + pushConfigsByLiveType;
    }

    /**
     * Double-checked locking: the unlocked check avoids taking the lock after the first call. The
     * second check inside the lock stops two threads that both saw null from each building an
     * instance and filling the static map twice.
     */
    public static LiveConfig getInstance() {
        if (instance == null) {
            synchronized (LiveConfig.class) {
                if (instance == null) {
                    instance = new LiveConfig();
                }
            }
        }

        return instance;
    }

    /**
     * Built-in configuration parsed by the constructor. Every number is a quoted string and
     * depends on optInt and getInt converting it. Keys the constructor never reads, such as
     * mix_frame_rate and gdelay, have no effect. As a static field it is assigned during class
     * initialization, so it is set by the time getInstance first builds an instance.
     */
    public static String defaultConfigJson = "{" +
            "\n\t\"status\": \"200\"," +
            "\n\t\"msg\": \"\"," +
            "\n\t\"data\": {" +
            "\n\t\t\"ddconfig\": {" +
            "\n\t\t\t\"audience_config\": {" +
            "\n\t\t\t\t\"first_frame_timeout\": \"9\"," +
            "\n\t\t\t\t\"multiple_init_time_limit\": \"6\"," +
            "\n\t\t\t\t\"multi_domain\": \"\"," +
            "\n\t\t\t\t\"multiple_stream_empty_time_limit\": \"12\"," +
            "\n\t\t\t\t\"timeout\": \"45\"" +
            "\n\t\t\t}," +
            "\n\t\t\t\"cm_texture_input\": \"0\"," +
            "\n\t\t\t\"col_resolution\": \"720*960\"," +
            "\n\t\t\t\"texture_input\": \"1\"," +
            "\n\t\t\t\"video_config\": [" +
            "{" +
            "\n\t\t\t\t\"audience\": {" +
            "\n\t\t\t\t\t\"push\": {" +
            "\n\t\t\t\t\t\t\"bitrate\": \"800\"," +
            "\n\t\t\t\t\t\t\"resolution\": \"368*640\"," +
            "\n\t\t\t\t\t\t\"role\": \"lmunitedguest\"" +
            "\n\t\t\t\t\t}" +
            "\n\t\t\t\t}," +
            "\n\t\t\t\t\"beam_type\": \"3\"," +
            "\n\t\t\t\t\"host\": {" +
            "\n\t\t\t\t\t\"push\": {" +
            "\n\t\t\t\t\t\t\"mix_bitrate\": \"1000\"," +
            "\n\t\t\t\t\t\t\"mix_frame_rate\": \"15\"," +
            "\n\t\t\t\t\t\t\"mix_resolution\": \"544*960\"," +
            "\n\t\t\t\t\t\t\"push_frame_rate\": \"15\"," +
            "\n\t\t\t\t\t\t\"rec_vbr\": \"500\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_max\": \"600\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_max_slow\": \"400\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_min\": \"300\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_min_slow\": \"300\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_slow\": \"300\"," +
            "\n\t\t\t\t\t\t\"resolution\": \"368*640\"," +
            "\n\t\t\t\t\t\t\"role\": \"livemelow\"" +
            "\n\t\t\t\t\t}" +
            "\n\t\t\t\t}," +
            "\n\t\t\t\t\"streamer_index\": \"0\"" +
            "\n\t\t\t}, {" +
            "\n\t\t\t\t\"audience\": {" +
            "\n\t\t\t\t\t\"push\": {" +
            "\n\t\t\t\t\t\t\"bitrate\": \"300\"," +
            "\n\t\t\t\t\t\t\"resolution\": \"240*320\"," +
            "\n\t\t\t\t\t\t\"role\": \"lmnormalguest\"" +
            "\n\t\t\t\t\t}" +
            "\n\t\t\t\t}," +
            "\n\t\t\t\t\"beam_type\": \"0\"," +
            "\n\t\t\t\t\"host\": {" +
            "\n\t\t\t\t\t\"hd_push\": {" +
            "\n\t\t\t\t\t\t\"mix_bitrate\": \"2000\"," +
            "\n\t\t\t\t\t\t\"mix_frame_rate\": \"15\"," +
            "\n\t\t\t\t\t\t\"mix_resolution\": \"720*1280\"," +
            "\n\t\t\t\t\t\t\"push_frame_rate\": \"15\"," +
            "\n\t\t\t\t\t\t\"rec_vbr\": \"2000\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_max\": \"2000\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_max_slow\": \"2000\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_min\": \"300\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_min_slow\": \"2000\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_slow\": \"2000\"," +
            "\n\t\t\t\t\t\t\"resolution\": \"720*1280\"," +
            "\n\t\t\t\t\t\t\"role\": \"zhubo720\"" +
            "\n\t\t\t\t\t}," +
            "\n\t\t\t\t\t\"push\": {" +
            "\n\t\t\t\t\t\t\"mix_bitrate\": \"800\"," +
            "\n\t\t\t\t\t\t\"mix_frame_rate\": \"15\"," +
            "\n\t\t\t\t\t\t\"mix_resolution\": \"544*960\"," +
            "\n\t\t\t\t\t\t\"push_frame_rate\": \"15\"," +
            "\n\t\t\t\t\t\t\"rec_vbr\": \"800\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_max\": \"800\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_max_slow\": \"700\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_min\": \"300\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_min_slow\": \"300\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_slow\": \"600\"," +
            "\n\t\t\t\t\t\t\"resolution\": \"368*640\"," +
            "\n\t\t\t\t\t\t\"role\": \"livemehigh\"" +
            "\n\t\t\t\t\t}" +
            "\n\t\t\t\t}," +
            "\n\t\t\t\t\"streamer_index\": \"0\"" +
            "\n\t\t\t}, {" +
            "\n\t\t\t\t\"audience\": {" +
            "\n\t\t\t\t\t\"push\": {" +
            "\n\t\t\t\t\t\t\"bitrate\": \"50\"," +
            "\n\t\t\t\t\t\t\"resolution\": \"144*192\"," +
            "\n\t\t\t\t\t\t\"role\": \"9beamaudio\"" +
            "\n\t\t\t\t\t}" +
            "\n\t\t\t\t}," +
            "\n\t\t\t\t\"beam_type\": \"10\"," +
            "\n\t\t\t\t\"host\": {" +
            "\n\t\t\t\t\t\"push\": {" +
            "\n\t\t\t\t\t\t\"mix_bitrate\": \"400\"," +
            "\n\t\t\t\t\t\t\"mix_frame_rate\": \"15\"," +
            "\n\t\t\t\t\t\t\"mix_resolution\": \"368*640\"," +
            "\n\t\t\t\t\t\t\"push_frame_rate\": \"15\"," +
            "\n\t\t\t\t\t\t\"rec_vbr\": \"500\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_max\": \"500\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_max_slow\": \"500\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_min\": \"300\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_min_slow\": \"300\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_slow\": \"500\"," +
            "\n\t\t\t\t\t\t\"resolution\": \"368*640\"," +
            "\n\t\t\t\t\t\t\"role\": \"3zhubo\"," +
            "\n\t\t\t\t\t\t\"voice_num\": \"5\"" +
            "\n\t\t\t\t\t}" +
            "\n\t\t\t\t}," +
            "\n\t\t\t\t\"streamer_index\": \"4\"" +
            "\n\t\t\t}, {" +
            "\n\t\t\t\t\"audience\": {" +
            "\n\t\t\t\t\t\"push\": {" +
            "\n\t\t\t\t\t\t\"bitrate\": \"500\"," +
            "\n\t\t\t\t\t\t\"resolution\": \"368*640\"," +
            "\n\t\t\t\t\t\t\"role\": \"livemelow\"" +
            "\n\t\t\t\t\t}" +
            "\n\t\t\t\t}," +
            "\n\t\t\t\t\"beam_type\": \"6\"," +
            "\n\t\t\t\t\"host\": {" +
            "\n\t\t\t\t\t\"push\": {" +
            "\n\t\t\t\t\t\t\"mix_bitrate\": \"1000\"," +
            "\n\t\t\t\t\t\t\"mix_frame_rate\": \"15\"," +
            "\n\t\t\t\t\t\t\"mix_resolution\": \"544*960\"," +
            "\n\t\t\t\t\t\t\"push_frame_rate\": \"15\"," +
            "\n\t\t\t\t\t\t\"rec_vbr\": \"500\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_max\": \"600\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_max_slow\": \"400\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_min\": \"300\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_min_slow\": \"300\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_slow\": \"300\"," +
            "\n\t\t\t\t\t\t\"resolution\": \"368*640\"," +
            "\n\t\t\t\t\t\t\"role\": \"livemelow\"" +
            "\n\t\t\t\t\t}" +
            "\n\t\t\t\t}," +
            "\n\t\t\t\t\"streamer_index\": \"0\"" +
            "\n\t\t\t}, {" +
            "\n\t\t\t\t\"audience\": {" +
            "\n\t\t\t\t\t\"push\": {" +
            "\n\t\t\t\t\t\t\"bitrate\": \"50\"," +
            "\n\t\t\t\t\t\t\"resolution\": \"144*192\"," +
            "\n\t\t\t\t\t\t\"role\": \"9beamaudio\"" +
            "\n\t\t\t\t\t}" +
            "\n\t\t\t\t}," +
            "\n\t\t\t\t\"beam_type\": \"9\"," +
            "\n\t\t\t\t\"host\": {" +
            "\n\t\t\t\t\t\"push\": {" +
            "\n\t\t\t\t\t\t\"mix_bitrate\": \"400\"," +
            "\n\t\t\t\t\t\t\"mix_frame_rate\": \"15\"," +
            "\n\t\t\t\t\t\t\"mix_resolution\": \"368*640\"," +
            "\n\t\t\t\t\t\t\"push_frame_rate\": \"15\"," +
            "\n\t\t\t\t\t\t\"rec_vbr\": \"500\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_max\": \"500\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_max_slow\": \"500\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_min\": \"300\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_min_slow\": \"300\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_slow\": \"500\"," +
            "\n\t\t\t\t\t\t\"resolution\": \"368*640\"," +
            "\n\t\t\t\t\t\t\"role\": \"3zhubo\"" +
            "\n\t\t\t\t\t}" +
            "\n\t\t\t\t}," +
            "\n\t\t\t\t\"streamer_index\": \"4\"" +
            "\n\t\t\t}, {" +
            "\n\t\t\t\t\"audience\": {" +
            "\n\t\t\t\t\t\"push\": {" +
            "\n\t\t\t\t\t\t\"bitrate\": \"1200\"," +
            "\n\t\t\t\t\t\t\"resolution\": \"544*960\"," +
            "\n\t\t\t\t\t\t\"role\": \"lmnormalguest\"" +
            "\n\t\t\t\t\t}" +
            "\n\t\t\t\t}," +
            "\n\t\t\t\t\"beam_type\": \"11\"," +
            "\n\t\t\t\t\"host\": {" +
            "\n\t\t\t\t\t\"hd_push\": {" +
            "\n\t\t\t\t\t\t\"mix_bitrate\": \"2000\"," +
            "\n\t\t\t\t\t\t\"mix_frame_rate\": \"15\"," +
            "\n\t\t\t\t\t\t\"mix_resolution\": \"720*1280\"," +
            "\n\t\t\t\t\t\t\"push_frame_rate\": \"15\"," +
            "\n\t\t\t\t\t\t\"rec_vbr\": \"2000\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_max\": \"2000\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_max_slow\": \"2000\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_min\": \"300\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_min_slow\": \"2000\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_slow\": \"2000\"," +
            "\n\t\t\t\t\t\t\"resolution\": \"720*1280\"," +
            "\n\t\t\t\t\t\t\"role\": \"zhubo720\"" +
            "\n\t\t\t\t\t}," +
            "\n\t\t\t\t\t\"push\": {" +
            "\n\t\t\t\t\t\t\"mix_bitrate\": \"800\"," +
            "\n\t\t\t\t\t\t\"mix_frame_rate\": \"15\"," +
            "\n\t\t\t\t\t\t\"mix_resolution\": \"544*960\"," +
            "\n\t\t\t\t\t\t\"push_frame_rate\": \"15\"," +
            "\n\t\t\t\t\t\t\"rec_vbr\": \"800\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_max\": \"800\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_max_slow\": \"700\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_min\": \"300\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_min_slow\": \"300\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_slow\": \"600\"," +
            "\n\t\t\t\t\t\t\"resolution\": \"368*640\"," +
            "\n\t\t\t\t\t\t\"role\": \"livemehigh\"" +
            "\n\t\t\t\t\t}" +
            "\n\t\t\t\t}," +
            "\n\t\t\t\t\"streamer_index\": \"0\"" +
            "\n\t\t\t}, {" +
            "\n\t\t\t\t\"audience\": {" +
            "\n\t\t\t\t\t\"push\": {" +
            "\n\t\t\t\t\t\t\"bitrate\": \"200\"," +
            "\n\t\t\t\t\t\t\"resolution\": \"144*192\"," +
            "\n\t\t\t\t\t\t\"two_bitrate\": \"1000\"," +
            "\n\t\t\t\t\t\t\"two_resolution\": \"368*640\"," +
            "\n\t\t\t\t\t\t\"role\": \"7beamtest2\"" +
            "\n\t\t\t\t\t}" +
            "\n\t\t\t\t}," +
            "\n\t\t\t\t\"beam_type\": \"8\"," +
            "\n\t\t\t\t\"host\": {" +
            "\n\t\t\t\t\t\"push\": {" +
            "\n\t\t\t\t\t\t\"mix_bitrate\": \"700\"," +
            "\n\t\t\t\t\t\t\"mix_frame_rate\": \"15\"," +
            "\n\t\t\t\t\t\t\"mix_resolution\": \"368*640\"," +
            "\n\t\t\t\t\t\t\"push_frame_rate\": \"15\"," +
            "\n\t\t\t\t\t\t\"rec_vbr\": \"2000\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_max\": \"2000\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_max_slow\": \"2000\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_min\": \"300\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_min_slow\": \"2000\"," +
            "\n\t\t\t\t\t\t\"rec_vbr_slow\": \"2000\"," +
            "\n\t\t\t\t\t\t\"resolution\": \"720*1280\"," +
            "\n\t\t\t\t\t\t\"two_bitrate\": \"1000\"," +
            "\n\t\t\t\t\t\t\"two_resolution\": \"368*640\"," +
            "\n\t\t\t\t\t\t\"role\": \"zhubo720\"" +
            "\n\t\t\t\t\t}" +
            "\n\t\t\t\t}," +
            "\n\t\t\t\t\"streamer_index\": \"4\"" +
            "\n\t\t\t}]" +
            "\n\t\t}" +
            "\n\t}," +
            "\n\t\"gdelay\": \"14\"" +
            "\n}";

    /**
     * -1 matches none of the beam_type keys in the built-in JSON, so looking it up in
     * pushConfigsByLiveType returns null.
     */
    public static int defaultLiveType = -1;

    /**
     * Groups the three push configs and the streamer index for one beam_type; one is built per
     * video_config entry.
     */
    public static class LivePushConfigByLiveTypeData {
        public LivePushConfigData hostLiveConfig; // 主播端推流配置
        public LivePushConfigData hostHDLiveConfig; // 主播端高清推流配置
        public LivePushConfigData audienceLiveConfig; // 观众端
        /**
         * The constructor loop assigns this in both branches, so the initializer matters only for
         * objects built outside that loop.
         */
        public int streamerIndex = 1;// streamer_index，默认1

        @Override
        public String toString() {
            // The labels differ from the field names; for example, streamerIndex prints as
            // getHostIndex and hostLiveConfig as mHostLiveConfig.
            return "LivePushConfigByLiveTypeData{" +
                    "mHostLiveConfig=" + hostLiveConfig +
                    ", mAudienceLiveConfig=" + audienceLiveConfig +
                    ", getHostHDLiveConfig=" + hostHDLiveConfig +
                    ", getHostIndex=" + streamerIndex +
                    '}';
        }
    }

    /**
     * Shared by the audience, host and HD host settings, and each use fills only some fields,
     * leaving the rest at 0 or null. Audience sets bitrate, resolution, role, the rec size and the
     * two-stream values. Host sets the mix, rec_vbr, resolution, role, rec size and two-stream
     * values. HD host sets the same fields as host except the two-stream values.
     */
    public static class LivePushConfigData {
        public String mixResolution;//混合推流分辨率
        public int mixBitrate;//混合流比特率
        public int recVbr;//rec_vbr:(平均码率)
        public int recVbrSlow;//rec_vbr_slow:(慢网状态下平均码率)
        public int recVbrMin;//rec_vbr_min:(最小码率)最小码率
        public int bitrate;//客户端媒体流（发）比特率
        public String resolution;//客户端媒体流（发）分辨率
        /**
         * Derived from resolution by splitting at '*'; it stays 0 when resolution is empty or
         * fails the length check.
         */
        public int recWidth;//编码宽
        public int recHeight;//编码高
        public String role; // 角色
        /**
         * Host and audience configs get 800 when two_bitrate is absent; HD host configs keep 0.
         */
        public int twoBitrate;// 第二路流比特率
        /**
         * Set to 240 when two_resolution is absent, and left at 0 when it is present but unusable.
         */
        public int twoWidth;// 第二路流编码宽
        public int twoHeight;// 第二路流编码高

        @Override
        public String toString() {
            // The text leaves out recVbrSlow, and it wraps the numeric fields after role in single
            // quotes, the same way it wraps the strings.
            return "LivePushConfigData{" +
                    "mix_resolution='" + mixResolution + '\'' +
                    ", mix_bitrate=" + mixBitrate +
                    ", rec_vbr=" + recVbr +
                    ", bitrate=" + bitrate +
                    ", resolution='" + resolution + '\'' +
                    ", role='" + role + '\'' +
                    ", rec_Width='" + recWidth + '\'' +
                    ", rec_Height='" + recHeight + '\'' +
                    ", rec_vbr_min='" + recVbrMin + '\'' +
                    ", nineBeamTwoBitRate='" + twoBitrate + '\'' +
                    ", nineBeamTwoWidth='" + twoWidth + '\'' +
                    ", nineBeamTwoHeight='" + twoHeight + '\'' +
                    '}';
        }
    }
}
