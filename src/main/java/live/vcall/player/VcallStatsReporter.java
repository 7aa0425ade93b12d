/*
 * Builds and sends batch statistics events for call beams: connection events and errors, push-side
 * and pull-side stream quality, and stream disconnects. Each method creates one ReportBuilder with
 * a fixed event name, fills it from its arguments or from the SDK's report data objects, and calls
 * send. No state is kept between calls. The pull report reads play duration and success values of
 * the kind VcallAudiencePlayer.releasePlayer stores on VcallReportPullData.
 */
package live.vcall.player;

import com.ralviria.recordlib.service.model.processor.CpuInfo;
import com.ralviria.recordlib.service.model.processor.VcallReportDataForOther;
import com.ralviria.recordlib.service.model.processor.VcallReportPullData;
import com.ralviria.recordlib.service.model.processor.VcallReportPushData;
import com.ralviria.recordlib.service.util.LogHelper;

import app.net.request.UserAccountManager;
import app.report3.ReportBuilder;
import app.report3.BatchReportBuilder;

/**
 * Description:lm统计上报类
 */

public class VcallStatsReporter {

    public static boolean debugEnabled = false;


    /**
     * Viewer and host variants differ only in the broadcaster flag, and the event variants pass a
     * null error code.
     */
    public static void reportViewerEvent(boolean isProducer, String liveId, int roomType, int sdkType, boolean isDJSub) {
        reportKewlBeam(isProducer, false, liveId, roomType, sdkType, isDJSub, null);
    }

    public static void reportViewerError(boolean isProducer, String liveId, int roomType, int sdkType, boolean isDJSub, String errorCode) {
        reportKewlBeam(isProducer, false, liveId, roomType, sdkType, isDJSub, errorCode);
    }

    public static void reportHostEvent(boolean isProducer, String liveId, int roomType, int sdkType, boolean isDJSub) {
        reportKewlBeam(isProducer, true, liveId, roomType, sdkType, isDJSub, null);
    }

    public static void reportHostError(boolean isProducer, String liveId, int roomType, int sdkType, boolean isDJSub, String errorCode) {
        reportKewlBeam(isProducer, true, liveId, roomType, sdkType, isDJSub, errorCode);
    }

    /**
     * 说明：端连埋点上报
     *
     * @param isProducer
     * @param isBroadcaster
     * @param liveId
     * @param roomType
     * @param sdkType
     * @param isDJSub
     * @param code
     */
    public static void reportKewlBeam(boolean isProducer, boolean isBroadcaster, String liveId, int roomType, int sdkType, boolean isDJSub, String code) {

        //代码埋点的实现
        ReportBuilder builder = BatchReportBuilder.create("kewl_beam_statistics");
        // The user id is read at send time, so the event carries whichever account is current
        // then.
        builder.putString("userid2", UserAccountManager.instance.getUserId());
        builder.putString("liveid2", liveId);
        // Each boolean is coded as 1 for true and 2 for false, never 0; for example, a host event
        // that is not a third-party sub sends isbroadcaster 1 and isthird 2.
        int isbroadcaster = isBroadcaster ? 1 : 2;
        builder.params.put("isbroadcaster", isbroadcaster);
        builder.params.put("type2", roomType);
        int kid = isProducer ? 1 : 2;
        builder.params.put("kid", kid);
        builder.params.put("sdk_type", sdkType);
        int dj = isDJSub ? 1 : 2;
        builder.params.put("isthird", dj);

        // Stays null for the non-error variants.
        builder.putString("errcode1", code);

        builder.send();
         

    }

    /**
     * 说明：推流上报
     *
     * @param data
     */
    public static void reportPushStats(VcallReportPushData data) {
        // A null report sends nothing.
        if (data == null) {
            return;
        }
        // Start and end times come straight from the report; a negative difference is clamped to 0
        // further down before it is sent.
        long dra = data.getEndTime() - data.getStartTime();//推流时长
        int lm_room_type = data.getRoomType();//sdk内部房间类型
        // An ispvt value of 2 overrides the SDK's room type with 31.
        if (data.getIspvt() == 2) {
            lm_room_type = 31;
        }
 
        ReportBuilder builder = BatchReportBuilder.create("lm_beam_upline");
        builder.params.put("sdk_type", data.getSdkType());
        builder.params.put("start_time",data.getStartTime());
        builder.params.put("end_time", data.getEndTime());
        builder.putString("stream_id", data.getStreamID());
        builder.putString("vid", data.getVideoID());
        builder.params.put("room_type", lm_room_type);//房间
        builder.putString("roomid", data.getRoomID());
        builder.params.put("role", data.getRole());
        builder.params.put("push_pkt_lost_rate0", data.getPushPktLostRate0());
        builder.params.put("push_pkt_lost_rate1", data.getPushPktLostRate1());
        builder.params.put("push_pkt_lost_rate2", data.getPushPktLostRate2());
        builder.params.put("push_pkt_lost_rate3", data.getPushPktLostRate3());
        builder.params.put("sys_output_frame_rate", data.getSysOutputFrameRate());
        builder.params.put("push_frame_rate0", data.getPushFrameRate0());
        builder.params.put("push_frame_rate1", data.getPushFrameRate1());
        builder.params.put("push_frame_rate2", data.getPushFrameRate2());
        builder.params.put("push_frame_rate3", data.getPushFrameRate3());
        builder.params.put("push_frame_rate4", data.getPushFrameRate4());
        builder.params.put("push_video_bitrate_avg", data.getPush_video_bitrate_avg());
        builder.params.put("push_video_bitrate_min", data.getPush_video_bitrate_min());
        builder.params.put("push_video_bitrate_max", data.getPush_video_bitrate_max());
        builder.params.put("push_audio_bitrate_avg", data.getPush_audio_bitrate_avg());
        builder.params.put("push_audio_bitrate_min", data.getPush_audio_bitrate_min());
        builder.params.put("push_audio_bitrate_max", data.getPush_audio_bitrate_max());
        builder.putString("push_video_resolution", data.getPush_video_resolution());
        builder.putString("push_video_mix_resolution", data.getPush_video_mix_resolution());
        builder.params.put("push_video_mix_bitrate", data.getPush_video_mix_bitrate());
        // CPU information is taken from the device at report time, not from the push data.
        builder.putString("cpu", CpuInfo.getInstance().getInfomation());
        if(dra < 0){
            dra = 0;
        }
        builder.params.put("duration", dra);
        builder.params.put("push_min_bitrate",data.getPush_min_bitrate());

        builder.send();

    }


    /**
     * Logs every field before sending, and report_source is always 0.
     */
    public static void reportStreamDisconnect( int role, String vid, String roomId, int sdkType, int error_code, String error_msg) {
        LogHelper.d("lm_sdk_stream_disconnect", "role : " + role + ", vid : " + vid + ", sdk_type : " + sdkType + ", room_id : " + roomId + ", error_code : " + error_code + ", error_msg : " + error_msg);

        ReportBuilder builder = BatchReportBuilder.create("lm_sdk_stream_disconnect");
        builder.params.put("role", role);
        builder.putString("vid", vid);
        builder.params.put("sdk_type", sdkType);
        builder.putString("room_id", roomId);
        builder.params.put("error_code", error_code);
        builder.putString("error_msg", error_msg);
        builder.params.put("report_source", 0);

        builder.send();
    }

    /**
     * 说明：拉流上报
     *
     * @param data
     */
    public static void reportPullStats(String streamKey, VcallReportPullData data, int sdkType) {
        // A null report sends nothing.
        if (data == null) {
            return;
        }

        // If no per-stream data exists for streamKey, an empty object is used, so every per-stream
        // field below takes that object's defaults.
        VcallReportDataForOther pullData = new VcallReportDataForOther();
        if (data.getOtherInfoForKey(streamKey) != null) {
            pullData = data.getOtherInfoForKey(streamKey);
        }
 
        long start = data.getPlayDra();
        boolean isOk = data.isPlayOK();
        long drawStart = data.getFirstFrameTime();
        long dra = 0;
        // 2 when play succeeded and 1 otherwise; it is sent only for role 2.
        int lm_dramaStatus = data.isPlayOK() ? 2 : 1;//流状态，对于主播家不做统计。


        ReportBuilder builder = BatchReportBuilder.create("lm_beam_downline");
        builder.putString("userid2", UserAccountManager.instance.getUserId());
        builder.params.put("sdk_type", sdkType);
        builder.params.put("end_time",System.currentTimeMillis());
        builder.params.put("room_type", data.getRoomType());//房间
        builder.putString("roomid", data.getRoomID());
        builder.params.put("role", data.getRole());
        builder.putString("vid", data.getVideoID());

        // The timing and count fields are sent for role 2 only; every other role reports 0 for
        // each of them.
        long firstFrameTime = data.getRole() == 2 ? data.getFirstFrameTime() : 0;//拉流调用开始到刷新首帧
        long hostFrameTime = data.getRole() == 2 ? data.getHostFrameTime() : 0;//拉主播首帧
        long sdkInitTime = data.getRole() == 2 ? data.getSdkInitTime() : 0l; //sdk初始化耗时
        long login_room_time = data.getRole() == 2 ? data.getLoginRoomTime() : 0; //登录房间耗时
        int room_stream_count = data.getRole() == 2 ? data.getRoomStreamCount() : 0;//房间流数量
        int pulled_stream_count = data.getRole() == 2 ? data.getPulledStreamCount() : 0;//拉流个数
        builder.params.put("first_frame_time", firstFrameTime);
        builder.params.put("host_frame_time", hostFrameTime);
        builder.params.put("sdk_init_time", sdkInitTime);
        builder.params.put("login_room_time", login_room_time);
        builder.params.put("room_stream_count", room_stream_count);
        builder.params.put("pulled_stream_count", pulled_stream_count);
        builder.putString("my_streamid", data.getStreamID());//自己拉的流
        builder.params.put("net_type", data.getNetType());
        builder.params.put("stream_source", data.getStreamSource());

        builder.params.put("errtype", data.getEnterType());
        builder.putString("errmsg", data.getErrmsg());
        builder.params.put("first_frame_status", data.getRole() == 2 ? lm_dramaStatus : 0);//流状态，对于主播家不做统计
        // Role 2 reports the play duration, and any other role sends dra, which stays 0.
        builder.params.put("stay_duration", data.getRole() == 2 ? data.getPlayDra() : dra);

        builder.params.put("start_time", pullData.getFirstFreamTS());//流开始时间
        builder.putString("beam_userid", pullData.getBeamUserID());//端连用户id
        builder.params.put("average_fps", pullData.getAverageFps());
        builder.putString("stream_id", pullData.getStreamID());

        builder.params.put("gear1_fps_count", pullData.getGear1FpsCount());
        builder.params.put("gear2_fps_count", pullData.getGear2FpsCount());
        builder.params.put("gear3_fps_count", pullData.getGear3FpsCount());
        builder.params.put("gear4_fps_count", pullData.getGear4FpsCount());
        builder.params.put("gear5_fps_count", pullData.getGear5FpsCount());
        builder.params.put("gear1_interval_count", pullData.getGear1IntervalCount());
        builder.params.put("gear2_interval_count", pullData.getGear2IntervalCount());
        builder.params.put("gear3_interval_count", pullData.getGear3IntervalCount());
        builder.params.put("gear4_interval_count", pullData.getGear4IntervalCount());
        builder.params.put("gear5_interval_count", pullData.getGear5IntervalCount());
        builder.params.put("stream_frame_time", pullData.getFirstFrameTime());
        builder.params.put("pull_pkt_lost_rate0", pullData.getPullPktLostRate0());
        builder.params.put("pull_pkt_lost_rate1", pullData.getPullPktLostRate1());
        builder.params.put("pull_pkt_lost_rate2", pullData.getPullPktLostRate2());
        builder.params.put("pull_pkt_lost_rate3", pullData.getPullPktLostRate3());
        // The average is the running total divided by the sample count, and "0" is sent when there
        // are no samples; for example, a total of 1200 over 4 samples gives "300".
        builder.putString("pull_video_bitrate_avg", pullData.getTotalNum() == 0 ? "0" : (pullData.getPullVideobitrateTotal() / pullData.getTotalNum() + ""));//总的平均值
        builder.putString("pull_video_bitrate_min", pullData.getPullVideoBitrateMin() + "");
        builder.putString("pull_video_bitrate_max", pullData.getPullVideoBitrateMax() + "");
        builder.putString("pull_audio_bitrate_avg", pullData.getTotalNum() == 0 ? "0" : (pullData.getPullAudiobitrateTotal() / pullData.getTotalNum() + ""));//总的平均值
        builder.putString("pull_audio_bitrate_min", pullData.getPullAudioBitrateMin() + "");
        builder.putString("pull_audio_bitrate_max", pullData.getPullAudioBitrateMax() + "");
        // Coded as 1 when drawing has started and 0 otherwise.
        builder.params.put("isgame", data.isDrawStart() ? 1 : 0);
        builder.send();

    }


}
