/*
 * Carries a live-stream status report as an IM status message. It holds ping times, video size,
 * frame rate and bitrate, loss rate, network and app state, and chatroom counters such as praises,
 * users, money and hot level. The field constructor fills it on the sending side. encode turns it
 * into a UTF-8 JSON object, and the byte[] constructor reads that JSON back. writeToParcel and the
 * Parcel constructor carry the same fields across a Parcel. The base class's shared fields sit at
 * one fixed point in both the JSON and the Parcel sequences. toDescString builds a readable
 * summary with a delay figure for display.
 */
package com.live.immsgmodel;

import android.os.Parcel;
import android.os.Parcelable;

import core.live.base.time.ServerClock;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:livestatmsgcontent", flag = MessageTag.STATUS)
public class LiveStatMsgContent extends BaseContent {
    /**
     * Rebuilds instances through the Parcel constructor, so that constructor must read fields in
     * exactly the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<LiveStatMsgContent> CREATOR = new Parcelable.Creator<LiveStatMsgContent>() {
        @Override
        public LiveStatMsgContent createFromParcel(Parcel in) {
            return new LiveStatMsgContent(in);
        }

        @Override
        public LiveStatMsgContent[] newArray(int size) {
            return new LiveStatMsgContent[size];
        }
    };
    /**
     * Starts as an empty string, so a decode that fails before uid is read leaves it non-null.
     */
    private String sUid = "";
    private long mPingGoogle;
    private long mPingKSY;
    private long mPingWS;
    private long bitrate;
    /**
     * When built by the field constructor this holds five times the frame rate; the JSON and
     * Parcel paths copy it as received.
     */
    private long vsp;
    private long vdp;
    private String verCode;
    private boolean mIsPoorStreaming;
    private long mChatroomPraiseCount;  //累积点赞数
    private long utcTick;
    /**
     * May be cleared to 0 by the field constructor for certain values, while mInteractSolution2
     * keeps the value as given; -1 in mInteractSolution2 means it is unset.
     */
    private int mInteractSolution = 0;
    private long mChatroomUserCount;
    private long mChatroomAnchorMoney;
    private int mChatroomHotLevel;
    private int heat;
    private String beamInfo;
    private int mMinGiftGold;
    /**
     * mHotValue, suv and maxNum default to -1, and a decoded message keeps -1 when their keys are
     * missing.
     */
    private int mHotValue = -1;
    private int suv = -1;
    private int video_height;
    private int video_width;
    private int video_fps;
    private int video_bitrate;
    private long lossRate = 0L;
    private int vtype;
    private int appStatus = 0;
    private int mInteractSolution2 = -1;
    private int netWork;
    private String nineBeanModeKsy;
    private int maxNum = -1;
    /**
     * showTime and firstUtcTick are display-only state filled lazily by toDescString. Neither
     * encode nor writeToParcel carries them, so every decoded copy starts at 0.
     */
    private long showTime = 0L;
    private long firstUtcTick = 0L;

    /**
     * Arguments map by position rather than by name. InteractSolution fills the hot level, seqId
     * fills utcTick and type fills vtype. The single mInteractSolution argument fills both
     * interact fields.
     */
    public LiveStatMsgContent(String sUid, long mPingGoogle, long mPingKSY, long mPingWS, long bitrate, long fps, long vdp, String code, long seqId, boolean poorStreaming,
                              long mUserCount, long mPraiseCount, long mAnchorMoney, int InteractSolution, int mInteractSolution, int minGiftGold, int hotVal, int suv, long lossReta, int heat, String beamInfo, int type, int appStatus, int netWork, String ksyTag, int w, int h, int max) {
        this.sUid = sUid;
        this.mPingGoogle = mPingGoogle;
        this.mPingKSY = mPingKSY;
        this.mPingWS = mPingWS;
        this.bitrate = bitrate;
        this.verCode = code;
        // vsp is derived rather than copied: an fps of 15 gives a vsp of 75.
        this.vsp = fps * 5;
        this.vdp = vdp;
        this.utcTick = seqId;
        this.mIsPoorStreaming = poorStreaming;
        this.mChatroomPraiseCount = mPraiseCount;
        this.mChatroomUserCount = mUserCount;
        this.mChatroomAnchorMoney = mAnchorMoney;
        this.mChatroomHotLevel = InteractSolution;
        this.appStatus = appStatus;
        this.netWork = netWork;
        nineBeanModeKsy = ksyTag;

        this.mInteractSolution = mInteractSolution;
        // The value as given is saved in mInteractSolution2 before the check below can clear
        // mInteractSolution, so getInteractSolution still returns it.
        this.mInteractSolution2 = mInteractSolution;
        this.maxNum = max;

        // Only these six exact values (0x10, 0x40, 0x80, 0x400, 0x800 and 1 << 19, which is
        // 0x80000) clear the primary field to 0. For example, 0x40 is encoded as interact 0 and
        // interact2 0x40. Any other value, including a combination of these bits such as 0x50, is
        // kept as is.
        if (mInteractSolution == 0x00000010 || mInteractSolution == 0x00000040 ||
                mInteractSolution == 0x00000080 || mInteractSolution == 0x00000400 ||
                mInteractSolution == 0x00000800 || mInteractSolution == (1 << 19)) {
            this.mInteractSolution = 0;
        }

        this.mMinGiftGold = minGiftGold;
        this.mHotValue = hotVal;
        this.suv = suv;
        this.lossRate = lossReta;
        this.heat = heat;
        this.beamInfo = beamInfo;
        this.vtype = type;
        this.video_height = h;
        this.video_width = w;
        // Narrowing casts: a long outside int range wraps instead of being clamped.
        this.video_fps = (int) fps;
        this.video_bitrate = (int) bitrate;
    }

    /**
     * Decodes the JSON that encode produces. uid is read with getString, so if it is missing, the
     * JSONException ends the decode there. Every later field then keeps its field default, for
     * example mHotValue -1, maxNum -1 and the video sizes 0. All other keys are read with opt
     * calls and fallbacks.
     */
    public LiveStatMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            sUid = jsonObj.getString("uid");
            mPingGoogle = jsonObj.optLong("pinggoogle");
            mPingKSY = jsonObj.optLong("pingksy");
            mPingWS = jsonObj.optLong("pingws");
            bitrate = jsonObj.optLong("bitrate");
            vsp = jsonObj.optLong("vsp");
            vdp = jsonObj.optLong("vdp");
            verCode = jsonObj.optString("vercode");
            utcTick = jsonObj.optLong("utctick");
            // encode stores 1 or 0, but any nonzero number counts as poor here.
            mIsPoorStreaming = jsonObj.optInt("poorstreaming") != 0;
            mChatroomPraiseCount = jsonObj.optLong("prais");
            mChatroomUserCount = jsonObj.optLong("users");
            mChatroomAnchorMoney = jsonObj.optLong("money");
            mChatroomHotLevel = jsonObj.optInt("roomstate");
            // The base fields are read between roomstate and minGiftGold, matching where encode
            // writes them.
            readCommonDataFromJson(jsonObj);
            mMinGiftGold = jsonObj.optInt("minGiftGold", 0);
            mHotValue = jsonObj.optInt("hotValue", -1);
            suv = jsonObj.optInt("suv", -1);
            mInteractSolution = jsonObj.optInt("interact", 0);
            mInteractSolution2 = jsonObj.optInt("interact2", -1);
            // Makes the two interact fields equal after decoding: a non-negative interact2
            // overrides interact, otherwise interact2 takes interact's value. With interact 0 and
            // interact2 64, both become 64. With interact 5 and no interact2, both become 5.
            if (mInteractSolution2 >= 0) {
                mInteractSolution = mInteractSolution2;
            } else {
                mInteractSolution2 = mInteractSolution;
            }
            lossRate = jsonObj.optLong("lossrate");
            heat = jsonObj.optInt("heat", 0);
            beamInfo = jsonObj.optString("beaminfo");
            // Missing vtype and netWork keys decode as 1, not 0.
            vtype = jsonObj.optInt("vtype", 1);
            appStatus = jsonObj.optInt("appStatus", 0);
            netWork = jsonObj.optInt("netWork", 1);
            nineBeanModeKsy = jsonObj.optString("tqavtype");
            video_bitrate = jsonObj.optInt("vBitrate", 0);
            video_width = jsonObj.optInt("vWidth", 0);
            video_height = jsonObj.optInt("vHeight", 0);
            video_fps = jsonObj.optInt("vFps", 0);
            maxNum = jsonObj.optInt("max_num", -1);
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    /**
     * Writes every transported field under the keys the byte[] constructor reads. A JSONException
     * stops the puts early, but the object built so far is still serialized. A null string value
     * is left out by put, and the decoder then reads it back as an empty string.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pinggoogle", mPingGoogle);
            jsonObject.put("pingksy", mPingKSY);
            jsonObject.put("pingws", mPingWS);
            jsonObject.put("bitrate", bitrate);
            jsonObject.put("uid", sUid);
            jsonObject.put("vsp", vsp);
            jsonObject.put("vdp", vdp);
            jsonObject.put("vercode", verCode);
            jsonObject.put("utctick", utcTick);
            jsonObject.put("poorstreaming", mIsPoorStreaming ? 1 : 0);
            jsonObject.put("prais", mChatroomPraiseCount);
            jsonObject.put("users", mChatroomUserCount);
            jsonObject.put("money", mChatroomAnchorMoney);
            jsonObject.put("roomstate", mChatroomHotLevel);
            writeCommonDataToJson(jsonObject);
            jsonObject.put("minGiftGold", mMinGiftGold);
            jsonObject.put("hotValue", mHotValue);
            jsonObject.put("suv", suv);
            jsonObject.put("interact", mInteractSolution);
            jsonObject.put("interact2", mInteractSolution2);
            jsonObject.put("lossrate", lossRate);
            jsonObject.put("heat", heat);
            jsonObject.put("beaminfo", beamInfo);
            jsonObject.put("vtype", vtype);
            jsonObject.put("appStatus", appStatus);
            jsonObject.put("netWork", netWork);
            jsonObject.put("tqavtype", nineBeanModeKsy);
            jsonObject.put("vBitrate", video_bitrate);
            jsonObject.put("vFps", video_fps);
            jsonObject.put("vWidth", video_width);
            jsonObject.put("vHeight", video_height);
            jsonObject.put("max_num", maxNum);
        } catch (JSONException e) {
            e.getMessage();
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads in the order writeToParcel writes, with the base fields right after the hot level.
     * Adding or moving one read without the matching write shifts every later value.
     */
    public LiveStatMsgContent(Parcel in) {
        sUid = ParcelUtils.readFromParcel(in);
        mPingGoogle = ParcelUtils.readLongFromParcel(in);
        mPingKSY = ParcelUtils.readLongFromParcel(in);
        mPingWS = ParcelUtils.readLongFromParcel(in);
        bitrate = ParcelUtils.readLongFromParcel(in);
        vsp = ParcelUtils.readLongFromParcel(in);
        vdp = ParcelUtils.readLongFromParcel(in);
        verCode = ParcelUtils.readFromParcel(in);
        utcTick = ParcelUtils.readLongFromParcel(in);
        mIsPoorStreaming = ParcelUtils.readIntFromParcel(in) != 0;
        mChatroomPraiseCount = ParcelUtils.readLongFromParcel(in);
        mChatroomUserCount = ParcelUtils.readLongFromParcel(in);
        mChatroomAnchorMoney = ParcelUtils.readLongFromParcel(in);
        mChatroomHotLevel = ParcelUtils.readIntFromParcel(in);
        readCommonDataFromParcel(in);
        mMinGiftGold = ParcelUtils.readIntFromParcel(in);
        mHotValue = ParcelUtils.readIntFromParcel(in);
        suv = ParcelUtils.readIntFromParcel(in);
        mInteractSolution = ParcelUtils.readIntFromParcel(in);
        mInteractSolution2 = ParcelUtils.readIntFromParcel(in);
        lossRate = ParcelUtils.readLongFromParcel(in);
        heat = ParcelUtils.readIntFromParcel(in);
        beamInfo = ParcelUtils.readFromParcel(in);
        vtype = ParcelUtils.readIntFromParcel(in);
        appStatus = ParcelUtils.readIntFromParcel(in);
        netWork = ParcelUtils.readIntFromParcel(in);
        nineBeanModeKsy = ParcelUtils.readFromParcel(in);
        video_bitrate = ParcelUtils.readIntFromParcel(in);
        video_fps = ParcelUtils.readIntFromParcel(in);
        video_width = ParcelUtils.readIntFromParcel(in);
        video_height = ParcelUtils.readIntFromParcel(in);
        maxNum = ParcelUtils.readIntFromParcel(in);
    }

    public String getUid() {
        return sUid;
    }

    public long getNtpTick() {
        return utcTick;
    }

    public boolean isPoorStreaming() {
        return mIsPoorStreaming;
    }

    public long getChatroomPraiseCount() {
        return mChatroomPraiseCount;
    }

    public long getChatroomUserCount() {
        return mChatroomUserCount;
    }

    public long getChatroomAnchorMoney() {
        return mChatroomAnchorMoney;
    }

    public int getChatroomHotLevel() {
        return mChatroomHotLevel;
    }

    /**
     * Returns the interact value as given: mInteractSolution2 when it is 0 or more, else
     * mInteractSolution. A report built with 0x40 returns 0x40 here even though its interact field
     * holds 0.
     */
    public int getInteractSolution() {
        return mInteractSolution2 < 0 ? mInteractSolution : mInteractSolution2;
    }

    public int getMinGiftGold() {
        return mMinGiftGold;
    }

    /**
     * Returns 1 for any msgExtra, and the show probability below does the same.
     */
    @Override
    public double probabilityOfSend(int msgExtra) {
        return 1.0f;
    }

    @Override
    public double probabilityOfShow(int msgExtra) {
        return 1;
    }

    public int getHotValue() {
        return mHotValue;
    }

    public int getSuv() {
        return suv;
    }

    public void setSuv(int suv) {
        this.suv = suv;
    }

    public long getLossRate() {
        return lossRate;
    }

    public void setLossRate(long lossRate) {
        this.lossRate = lossRate;
    }

    public int getHeat() {
        return heat;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public String getBeamInfo() {
        return beamInfo;
    }

    public int getVtype() {
        return vtype;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getNetWork() {
        return netWork;
    }

    public String getNineBeanModeKsy() {
        return nineBeanModeKsy;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setHotValue(int hotValue) {
        this.mHotValue = hotValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must mirror the Parcel constructor; the poor-streaming flag goes out as int 1 or
     * 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, sUid);
        ParcelUtils.writeToParcel(dest, mPingGoogle);
        ParcelUtils.writeToParcel(dest, mPingKSY);
        ParcelUtils.writeToParcel(dest, mPingWS);
        ParcelUtils.writeToParcel(dest, bitrate);
        ParcelUtils.writeToParcel(dest, vsp);
        ParcelUtils.writeToParcel(dest, vdp);
        ParcelUtils.writeToParcel(dest, verCode);
        ParcelUtils.writeToParcel(dest, utcTick);
        ParcelUtils.writeToParcel(dest, mIsPoorStreaming ? 1 : 0);
        ParcelUtils.writeToParcel(dest, mChatroomPraiseCount);
        ParcelUtils.writeToParcel(dest, mChatroomUserCount);
        ParcelUtils.writeToParcel(dest, mChatroomAnchorMoney);
        ParcelUtils.writeToParcel(dest, mChatroomHotLevel);
        writeCommonDataToParcel(dest);
        ParcelUtils.writeToParcel(dest, mMinGiftGold);
        ParcelUtils.writeToParcel(dest, mHotValue);
        ParcelUtils.writeToParcel(dest, suv);
        ParcelUtils.writeToParcel(dest, mInteractSolution);
        ParcelUtils.writeToParcel(dest, mInteractSolution2);
        ParcelUtils.writeToParcel(dest, lossRate);
        ParcelUtils.writeToParcel(dest, heat);
        ParcelUtils.writeToParcel(dest, beamInfo);
        ParcelUtils.writeToParcel(dest, vtype);
        ParcelUtils.writeToParcel(dest, appStatus);
        ParcelUtils.writeToParcel(dest, netWork);
        ParcelUtils.writeToParcel(dest, nineBeanModeKsy);
        ParcelUtils.writeToParcel(dest, video_bitrate);
        ParcelUtils.writeToParcel(dest, video_fps);
        ParcelUtils.writeToParcel(dest, video_width);
        ParcelUtils.writeToParcel(dest, video_height);
        ParcelUtils.writeToParcel(dest, maxNum);
    }

    /**
     * Builds a multi-line debug summary. The first call fixes showTime from the local clock. The
     * first call that sees a positive server time fixes firstUtcTick. After that, both stay the
     * same for this instance.
     */
    public String toDescString() {
        if (showTime == 0) {
            showTime = System.currentTimeMillis();
        }
        // The capture is retried on later calls until the server clock gives a positive tick.
        if (firstUtcTick == 0) {
            long tickNow = ServerClock.getServerTimeMs();
            if (tickNow > 0) {
                firstUtcTick = tickNow;
            }
        }
        String diffTime = "";
        // The delay is firstUtcTick minus the report's utcTick, so 1000500 and 1000000 give "500".
        // It stays empty when utcTick is 0 or less. While firstUtcTick is still 0, it comes out as
        // minus utcTick.
        if (utcTick > 0) {
            diffTime = new StringBuilder("").append(firstUtcTick - utcTick).toString();
        }
        // Shows only the minutes and seconds of showTime, in the default time zone.
        String tTime = new SimpleDateFormat("mm:ss").format(new Date(showTime)).toString();


        StringBuilder stringBuilder = new StringBuilder();
        // The interact entry goes through getInteractSolution, so it prints the value as given,
        // not the cleared one.
        stringBuilder.append(verCode).append("-pg:").append(mPingGoogle).append("-w:").append(video_width)
                .append("-h:").append(video_height).append("\nvBitrate:").append(video_bitrate)
                .append("kbps").append("-fps:").append(video_fps).append("-vsp:").append(vsp).append("-vdp:")
                .append(vdp).append("-time:").append(tTime).append("-delay:").append(diffTime)
                .append("-poor:").append(mIsPoorStreaming).append("-prais:").append(mChatroomPraiseCount)
                .append("-users:").append(mChatroomUserCount).append("-money:").append(mChatroomAnchorMoney).append("-hot:").append(mChatroomHotLevel).append("-interact:").append(getInteractSolution()).append("-gift:").append(mMinGiftGold);

        stringBuilder.append("-heat:").append(heat);
        stringBuilder.append("-appStatus:").append(appStatus)
                .append("-hotValue:").append(mHotValue)
                .append("-suv:").append(suv)
                .append("-lossRate:").append(lossRate)
                .append("-vtype:").append(vtype)
                .append("-beamInfo:").append(beamInfo)
                .append("-netWork:").append(netWork)
                .append("-nineBeanModeKsy:").append(nineBeanModeKsy);
        return stringBuilder.toString();
    }
}
