/*
 * Turns one report into a batch item and uploads the batch once enough items have piled up. run
 * copies the builder's params except "data" and "uptime2", tags the copy with data_type and
 * appends it to the static pendingBatch. At 20 items it places them under "data" in a cached
 * header object held in ReportConfig.extraInfo, gzips the JSON text and POSTs it to the server
 * base URL. The header is rebuilt only when it is missing or when the user id it was built for no
 * longer matches, and the geocoded location values persist in ReportConfig across rebuilds.
 */
package app.report3;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import com.app.common.http.HttpManager;
import com.app.common.http.HttpMsg;
import com.app.user.account.AccountInfo;
import com.ralviria.recordlib.service.util.NetworkMonitor;

import app.chance.AppServiceImpl;
import app.chance.ReportConfig;
import app.context.AppContext;
import app.device.DeviceInfo;
import app.feedback.ping.DeviceUtils;
import app.location.LocationProvider;
import app.net.request.UserAccountManager;
import app.report2.ChannelHelper;
import app.report2.StatsListener;
import app.core.base.util.DensityUtil;
import app.util2.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatchUploadTask implements Runnable {
    public final BatchReportBuilder event;

    public BatchUploadTask(BatchReportBuilder event) {
        this.event = event;
    }

    /**
     * Each call appends exactly one item to pendingBatch and starts at most one upload.
     */
    @Override
    public void run() {
        HashMap<String, Object> map = new HashMap<>();

        // Keys "data" and "uptime2" are left out of the item, and every other key and value is
        // copied unchanged.
        for (Map.Entry<String, Object> entry : event.params.valueSet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (TextUtils.equals(key, "data")) {
                continue;
            } else if (TextUtils.equals(key, "uptime2")) {
                Objects.requireNonNull(event);
                continue;
            }
            map.put(key, value);
        }
        // This put comes after the copy, so a param that is itself named data_type is overwritten
        // by the builder's dataType.
        map.put("data_type", event.dataType);

        BatchReportBuilder.pendingBatch.add(map);

        // With one item added per run and the list cleared after each flush, every flush carries
        // 20 items.
        if (BatchReportBuilder.pendingBatch.size() >= 20 && BatchReportBuilder.pendingBatch.size() != 0) {
            List<Map<String, Object>> providers = BatchReportBuilder.pendingBatch;
            // The array is built from the live list before the list is cleared below, so it must
            // be serialized before that clear.
            JSONArray array = new JSONArray(providers);

            JSONObject extraInfo;

            // The header is rebuilt when there is no cached header, no recorded lastSource, or a
            // lastSource that differs from the current user id. Example: a header built for uid
            // "123" is replaced on the next flush after the user id becomes "456".
            if (ReportConfig.extraInfo == null || TextUtils.isEmpty(ReportConfig.lastSource) || !TextUtils.equals(ReportConfig.lastSource, UserAccountManager.instance.getUserId())) {
                // 基本公共参数
                ReportConfig.extraInfo = new JSONObject();
                // The new object replaces the old header, so no keys from a previous user carry
                // over, and the local alias points at the same object for the puts below.
                extraInfo = ReportConfig.extraInfo;
                // An exception stops filling midway. The partly filled header is used for this
                // batch only and is rebuilt on the next flush.
                try {
                    // Geocoding runs only while both cached values still equal "-1"; once either
                    // one is set, later rebuilds reuse them without querying location.
                    if (TextUtils.equals(ReportConfig.lastRoomId, "-1") && TextUtils.equals(ReportConfig.lastLiveId, "-1")) {
                        // 无定位信息时，通过逆地理编码获取国家和城市
                        Objects.requireNonNull((AppServiceImpl) AppContext.appGlobals);

                        Location location = LocationProvider.INSTANCE.service.getLastLocation();
                        if (location != null) {
                            double longitude = location.getLongitude();
                            double latitude = location.getLatitude();

                            Objects.requireNonNull((AppServiceImpl) AppContext.appGlobals);

                            String position = LocationProvider.INSTANCE.service.reverseGeocode(latitude, longitude);
                            if (position != null && !TextUtils.isEmpty(position)) {
                                // Example: "A,B" sets lastRoomId to "A" and lastLiveId to "B", and
                                // any further parts are ignored. A single "A" sets only
                                // lastLiveId, and because both values no longer equal "-1", later
                                // rebuilds skip geocoding.
                                String[] split = position.split(",");
                                if (split.length > 1) {
                                    ReportConfig.lastRoomId = split[0];
                                    ReportConfig.lastLiveId = split[1];
                                } else if (split.length == 1) {
                                    ReportConfig.lastLiveId = split[0];
                                }
                            }
                        }
                    }

                    Resources resources = AppContext.application.getResources();
                    Configuration config = resources.getConfiguration();
                    // The raw offset in whole hours plus 12, so UTC+8 gives 8 + 12 = 20 and UTC-5
                    // gives -5 + 12 = 7. getRawOffset leaves out daylight saving.
                    long timeZone = TimeZone.getDefault().getRawOffset() / (1000 * 60 * 60) + 12L;

                    AccountInfo currentAccount = UserAccountManager.instance.getCurrentAccount();
                    if (currentAccount == null) {
                        // 用户uid
                        ReportConfig.extraInfo.put("uid", "");
                    } else {
                        String purseId = currentAccount.uid;
                        // Only an all-digit uid is reported and stored as lastSource. An empty or
                        // non-numeric uid is reported as "" and leaves lastSource unchanged.
                        boolean isNumber = false;
                        if (!TextUtils.isEmpty(purseId)) {
                            try {
                                String num = purseId.toString();
                                isNumber = num.matches("[0-9]+");
                            } catch (Exception e) {
                                isNumber = false;
                            }
                        }

                        if (isNumber) {
                            ReportConfig.extraInfo.put("uid", currentAccount.uid);
                            ReportConfig.lastSource = currentAccount.uid;
                        } else {
                            ReportConfig.extraInfo.put("uid", "");
                        }
                    }

                    ReportConfig.extraInfo.put("lang", config.locale.getLanguage());

                    // 登录用户信息
                    if (UserAccountManager.instance.isLoggedIn() && currentAccount != null) {
                        // 登录类型
                        int loginType = 100;
                        // This branch runs only when the user is logged in and the account object
                        // is non-null; a null account takes the placeholder branch even if logged
                        // in. Any code not listed here keeps the value 100.
                        int i = currentAccount.loginType.code;
                        if (i == 100) {
                            loginType = 100;
                        } else if (i == 101) {
                            loginType = 1;
                        } else if (i == 103) {
                            loginType = 2;
                        } else if (i == 102) {
                            loginType = 3;
                        } else if (i == 105) {
                            loginType = 5;
                        } else if (i == 104 || i == 106 || i == 107) {
                            loginType = 6;
                        } else if (i == 108) {
                            loginType = 9;
                        } else if (i == 110) {
                            loginType = 11;
                        }

                        ReportConfig.extraInfo.put("login", loginType);
                        ReportConfig.extraInfo.put("suid", currentAccount.shortId);
                        // country
                        ReportConfig.extraInfo.put("country", currentAccount.country);
                        ReportConfig.extraInfo.put("birth", currentAccount.birthday);
                        // nick
                        ReportConfig.extraInfo.put("nick", currentAccount.nickname);

                        // sex: "-1"、"0"、"1" 对应 -1、0、1，其他为 -2
                        int sex = -2;
                        String sex1 = currentAccount.sex;
                        if (sex1 != null && !sex1.isEmpty()) {
                            if (TextUtils.equals("-1", sex1)) {
                                sex = -1;
                            } else if (TextUtils.equals("0", sex1)) {
                                sex = 0;
                            } else if (TextUtils.equals("1", sex1)) {
                                sex = 1;
                            }
                        }
                        ReportConfig.extraInfo.put("sex", sex);
                        ReportConfig.extraInfo.put("following", currentAccount.followingCount);
                        ReportConfig.extraInfo.put("follower", currentAccount.followerCount);
                        ReportConfig.extraInfo.put("golds", currentAccount.golds);
                        ReportConfig.extraInfo.put("level", currentAccount.level);
                        ReportConfig.extraInfo.put("levelbv", currentAccount.levelBv);
                        // regday 注册天数
                        ReportConfig.extraInfo.put("regday", currentAccount.registerDays);
                    } else {
                        // 未登录
                        ReportConfig.extraInfo.put("login", -1);
                        // Logged-out headers use -1, "-1" or "" placeholders, and they also carry
                        // diamondsall, levelb and vip, which the logged-in branch does not write.
                        ReportConfig.extraInfo.put("suid", "");
                        // country
                        ReportConfig.extraInfo.put("country", "-1");
                        ReportConfig.extraInfo.put("birth", "-1");
                        // nick
                        ReportConfig.extraInfo.put("nick", "");
                        // sex
                        ReportConfig.extraInfo.put("sex", -2);
                        // following
                        ReportConfig.extraInfo.put("following", -1);
                        // follower
                        ReportConfig.extraInfo.put("follower", -1);
                        // diamondsall
                        ReportConfig.extraInfo.put("diamondsall", -1);
                        // golds
                        ReportConfig.extraInfo.put("golds", -1);
                        // level
                        ReportConfig.extraInfo.put("level", -1);
                        // levelb
                        ReportConfig.extraInfo.put("levelb", -1);
                        // levelbv
                        ReportConfig.extraInfo.put("levelbv", -1);
                        // regday
                        ReportConfig.extraInfo.put("regday", -1);
                        // vip
                        ReportConfig.extraInfo.put("vip", -1);
                    }
                    // xaid
                    ReportConfig.extraInfo.put("xaid", DeviceUtils.getAndroidId(AppContext.application));
                    // platform=1
                    ReportConfig.extraInfo.put("platform", 1);
                    // ver
                    ReportConfig.extraInfo.put("ver", "1.5.35");
                    // vercode
                    ReportConfig.extraInfo.put("vercode", "15351880");
                    // country-now
                    ReportConfig.extraInfo.put("country-now", ReportConfig.lastRoomId);
                    // city
                    ReportConfig.extraInfo.put("city", ReportConfig.lastLiveId);
                    // tmzone
                    ReportConfig.extraInfo.put("tmzone", timeZone + "");

                    // net
                    String netType = DeviceInfo.getNetworkTypeName();
                    // The four known type names map to 1 through 4. Anything else falls back to
                    // NetworkMonitor, where type 0 or 1 gives 12 and any other type gives 11.
                    int net;
                    if (TextUtils.equals("WIFI", netType)) {
                        net = 1;
                    } else if (TextUtils.equals("2G", netType)) {
                        net = 2;
                    } else if (TextUtils.equals("3G", netType)) {
                        net = 3;
                    } else if (TextUtils.equals("4G", netType)) {
                        net = 4;
                    } else {
                        int networkType = NetworkMonitor.getNetworkType();
                        net = networkType == 0 || networkType == 1 ? 12 : 11;
                    }
                    // extraInfo and ReportConfig.extraInfo are the same object here, so these puts
                    // also land in the cached header.
                    extraInfo.put("net", net + "");

                    // channel
                    extraInfo.put(
                            "channel",
                            ChannelHelper.getChannel()
                    );

                    // 手机厂商
                    extraInfo.put("brand", Build.BRAND);
                    // 手机型号
                    extraInfo.put("model", Build.MODEL);
                    // 屏幕的分辨率
                    extraInfo.put("display", DensityUtil.getScreenWidth(AppContext.application) + "x" + DensityUtil.getScreenHeight(AppContext.application));
                    // 手机序列号
                    extraInfo.put("serial", DeviceInfo.getSerialNumber().replaceAll("&", ""));
                    // 操作系统版本
                    extraInfo.put("osver", Build.VERSION.RELEASE);
                    // api版本
                    extraInfo.put(
                            "apilevel",
                            Build.VERSION.SDK_INT + ""
                    );
                    // mcc
                    extraInfo.put("mcc", config.mcc + "");
                    // mnc
                    extraInfo.put("mnc", config.mnc + "");
                } catch (Exception e) {
                    e.printStackTrace();
                    ReportConfig.lastSource = null;
                }
            }

            // Assigned here because the rebuild block may be skipped, in which case the local
            // would still be unset; from this point it holds the cached header.
            extraInfo = ReportConfig.extraInfo;
            // 上传的数据
            String data = "";
            try {
                // The batch is attached only for serialization and is removed right after, so the
                // cached header does not carry items into the next flush.
                extraInfo.put("data", array);
                array.toString();
                data = extraInfo.toString();
                extraInfo.remove("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // 清除缓存上报项
            BatchReportBuilder.pendingBatch.clear();

            // 压缩后的数据
            byte[] bytes = null;
            // The list was cleared just above whether or not serialization succeeded. On a
            // JSONException, data stays empty and the 20 items are dropped without sending a
            // request.
            if (!TextUtils.isEmpty(data)) {
                if (!TextUtils.isEmpty(data)) {
                    try {
                        ByteArrayOutputStream os = new ByteArrayOutputStream();
                        // Closing the GZIP stream before calling toByteArray writes the gzip
                        // trailer, so bytes holds a complete compressed body.
                        GZIPOutputStream gzos = new GZIPOutputStream(os);
                        // getBytes uses the platform default charset, which is UTF-8 on Android.
                        byte[] payload = data.getBytes();
                        gzos.write(payload);
                        gzos.close();
                        bytes = os.toByteArray();
                        os.flush();
                        os.close();
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }

                try {
                    try {
                        // An empty base URL skips the request, and since the batch is already
                        // cleared, those items are not sent later.
                        String baseUrl = AppUtils.getServerBaseUrl(1);
                        if (!TextUtils.isEmpty(baseUrl)) {
                            HttpMsg msg = new HttpMsg(baseUrl);
                            HashMap<String, String> headers = new HashMap<String, String>();
                            headers.put("Content-Encoding", "gzip");
                            headers.put("Content-Type", "application/json");
                            msg.addHeaders(headers);
                            // The headers declare a gzip-compressed JSON body, matching the bytes
                            // built above. run never reads the response itself and leaves it to
                            // StatsListener.
                            msg.setType(HttpMsg.ResponseType.STREAM);
                            msg.setListener(new StatsListener(msg));
                            msg.setMethod(HttpMsg.Method.POST);
                            msg.setReqBinaryData(bytes);

                            HttpManager.getInstance().sendMessage(msg);
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
    }
}
