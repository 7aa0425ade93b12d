/*
 * Listener contract for a real-time call or room session. The session side calls these methods to
 * report connection, reconnection, stopping, errors, statistics, local and remote audio volume,
 * playback ticks, leaving, room status, disconnection and power-info messages. InfoType names room
 * and device events such as entering or quitting a room. EmptyCallback lets a listener override
 * only the events it cares about.
 */
package com.app.vcall;

import com.ralviria.recordlib.service.util.LVRTCCode;

public interface IVCallCallback {

        public static enum InfoType {
            //进房间
            EnterRoom,
            //退房间
            QuitRoom,
            //开摄像头
            OpenCamera,
            //打开扬声器成功
            EnableSpeakerOK,
            //打开麦克风成功
            EnableMicOK,
        }

        /**
         * Gives empty bodies for nine of the twelve methods. It stays abstract because
         * onPlayerPlayingTick, onRemoteAudioVolume and onRoomStatus have no body here, so every
         * subclass must still implement those three.
         */
        public static abstract class EmptyCallback implements IVCallCallback {

            @Override
            public void onStop(StopReason stopReason) {

            }

            @Override
            public void onReconnecting() {

            }

            @Override
            public void onStatistics(int type, String uid, String tag, long level, long score, long time) {

            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onAudioVolume(int volume) {

            }

            @Override
            public void onLefAllRoom() {

            }

            @Override
            public void onRoomDisconnect(int code, String reason, LVRTCCode lvrtcCode) {

            }

            @Override
            public void onSendPowerinfoMessage(String type) {

            }

            @Override
            public void onConnected() {

            }

        }

        /* 停止视频通话 */
        void onStop(StopReason stopReason);

        /**
         * 连接成功后
         */
        void onConnected();

        /**
         * 服务断开,正在重连
         */
        void onReconnecting();

        /**
         * 状态信息更新回调
         */
        void onStatistics(int type, String uid, String tag, long level, long score, long time);

        /**
         * 实时播放的错误消息
         */
        void onError(String error);

        /**
         * 音量回调
         */
        void onAudioVolume(int volume);

        /**
         * 播放进度的回调
         */
        void onPlayerPlayingTick(String streamId, String messageId, Double ticker);

        /**
         * 用户远程音量回调
         */
        void onRemoteAudioVolume(String streamId, int maxVolume, int sumVolume);

        /**
         * 自己离开频道回调
         */
        void onLefAllRoom();

        /**
         * Status arrives as a plain string, and this interface fixes no set of values for it.
         */
        void onRoomStatus(String roomStatus);

        /**
         * 房间连接断开通知
         */
        void onRoomDisconnect(int localSdk, String disconnectReason, LVRTCCode agoraCode);

        void onSendPowerinfoMessage(String type);

}
