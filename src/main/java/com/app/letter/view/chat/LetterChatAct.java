/*
 * Runs a private-message page for one peer or a group. It loads history in pages of 30 through
 * AppMessageHub into LetterChatAdapter, and sends text, image, video and voice through
 * LetterChatPresenter and LetterDispatcher. Most background results are turned into Message
 * objects on the one handler, whose switch applies them on the main thread and drops them once the
 * page is destroyed: history pages, gallery folders, the profile, conversation settings and the
 * recording countdown. userInfo is the shared peer record: onCreate reads it from the intent or
 * saved state, and the profile, settings and history callbacks keep updating it and the
 * userInfoMap the adapter reads. onCreate must run before any send or handler message, since it
 * builds the adapter, presenter, input view and animation context; onDestroy unregisters
 * listeners, releases audio and clears pending messages.
 */
package com.app.letter.view.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.BloodEyeApplication;
import com.app.animation.AnimationPriority;
import com.app.animation.AnimationTaskManager;
import com.app.animation.download.AnimationResDownloadManager;
import com.app.audio.room.PageKeepHelper;
import com.app.audio.room.home.RoomInfoUpdateViewModel;
import com.app.chatview.R;
import com.app.common.http.HttpManager;
import com.app.follow.ServerReturnCode;
import com.app.letter.Gallery.bean.ImageFolderBean;
import com.app.letter.data.BaseMessage;
import com.app.letter.data.DataController;
import com.app.letter.data.MessageRecord;
import com.app.letter.data.UnReadMsgInfo;
import com.app.letter.data.UserInfo;
import com.app.letter.gift.ChatGiftPanelFragment;
import com.app.letter.message.rong.LetterMsg;
import com.app.letter.message.rong.LetterSysMsgContent;
import app.letter.chat.listener.MessageMenuPopup;
import com.app.letter.util.LetterFormType;
import com.app.letter.view.ui.LetterSelectPhotoDialog;
import com.app.live.activity.BaseActivity;
import com.app.live.utils.ImageUtils;
import com.app.report.FollowReportType;
import com.app.shortvideo.presenter.NormalVidInfo;
import com.app.shortvideo.presenter.VidInfo;
import com.app.user.account.AccountInfo;
import com.app.util.PermissionUtil;
import com.app.util.immersive.RootViewDeferringInsetsCallback;
import com.app.view.LowMemImageView;
import com.ralviria.recordlib.service.util.LogHelper;

import app.net.request.GetProfileRequest;
import app.net.request.UserAccountManager;
import app.animation.task.AnimationCallback;
import app.animation.task.AnimationContext;
import app.animation.task.GiftAnimTask;
import app.animation.task.TaskCallbackWrapper;
import app.animation.task.TaskEndRunnable;
import app.animation.task.listener.GiftParams;
import app.animation.task.video.VideoAnimationInfo;
import app.core.base.util.DensityUtil;
import app.base.AppInfo;
import app.common.Utils;
import feed.ResultCallback;
import app.base.resource.AppContextHolder;
import app.live.common.result.ActivityResultHandler;
import app.thread.ThreadUtils;
import app.core.common.thread.TaskRunner;
import app.toast.ToastUtils;
import app.context.AppContext;
import app.toast.BackgroundExecutor;
import core.app.download.DownloadHandler;
import app.feedback.ping.ImageLoadError;
import app.msg.ui.MessageListPresenter;
import app.letter.chat.AppMessageHub;
import app.letter.chat.BlockadeListener;
import app.letter.chat.BlockadeDialog;
import app.letter.chat.LetterSendListener;
import app.letter.chat.RecorderErrorListener;
import app.letter.chat.RecorderInfoListener;
import app.letter.chat.VoicePlayer;
import app.letter.chat.VoiceRecorder;
import app.data.job.DataListener;
import app.data.job.LogTags;
import letter.gallery.folder.ImageFolderManager;
import app.gallery.loader.ImageChangeObserver;
import app.gallery.loader.AllImagesLoader;
import app.chat.api.ConverseInfoRequest;
import app.chat.api.SendLetterRequest;
import app.letter.chat.listener.HandlerPostListener;
import app.letter.chat.listener.ChatActRef;
import app.letter.chat.listener.click.ChatActCallback;
import app.letter.chat.listener.MenuBuilder;
import app.letter.chat.listener.LetterChatPresenter;
import app.letter.chat.listener.ActBinder;
import app.letter.chat.listener.InputViewBinder;
import app.letter.chat.listener.ChatScrollListener;
import app.letter.chat.listener.ChatActHolder;
import app.letter.chat.listener.AudioRecordCallback;
import app.letter.chat.listener.ChatRefreshListener;
import app.letter.chat.listener.ChatInfoConsumer;
import app.letter.chat.listener.ChatListScrollListener;
import app.letter.chat.listener.UserInfoCallback;
import app.letter.chat.LetterDispatcher;
import app.letter.chat.listener.LayoutRefreshListener;
import app.letter.chat.listener.ChatTouchListener;
import com.app.letter.view.chat.ChatStatus;
import d.a.k0.conversation.MsgBO;
import d.a.k0.conversation.MsgFlags;
import app.notification.listener.NotificationIdManager;
import app.follow.user.FollowUserRequest;
import app.room.home.ViewModelCallback;
import app.room.request.PasswordApplyRequest;
import app.chance.AppServiceImpl;
import app.chance.ClickTagListener;
import app.chance.CommonUtils;
import app.common.helper.CommonHelper;
import app.window.base.DisplayInsets;
import core.app.util.FeedbackPlayer;

import app.common.helper.AppUtils;

import io.rong.message.ImageMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.crop.PhotoCropSession;
import photo.crop.core.api.CropResultListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 私信聊天
 */
public class LetterChatAct extends BaseActivity
    implements View.OnClickListener, LetterChatAdapter.ChatHost, DataController.UserListener, CropResultListener,
               ChatActCallback {
    /**
     * Handler what-codes. PARSE_MESSAGE carries a page of history in obj. QUERY_GALLERY_ALL
     * carries the gallery folders. FETCH_USER_INFO carries the peer profile, with arg1 1 on
     * success. SEND_PHOTO_COMPLETED carries one new image from the media observer.
     */
    private static final int PARSE_MESSAGE = 101;
    private static final int QUERY_GALLERY_ALL = 102;
    private static final int FETCH_USER_INFO = 103;
    private static final int SEND_PHOTO_COMPLETED = 104;
    /**
     * ACCEPT_MESSAGE_STATUS carries a ChatStatus built from the conversation-info reply; arg1 is 1
     * only when that reply could be read.
     */
    private static final int ACCEPT_MESSAGE_STATUS = 106;
    /**
     * Posted once a second while recording; each tick adds 1000 to audioElapsedMs and posts the
     * next.
     */
    private static final int RECOGNIZE_AUDIO_TIMER = 201;
    /**
     * COLLECT_RESULT shows a toast for arg1 1 and for arg1 11332, and stays silent for any other
     * code.
     */
    private static final int COLLECT_RESULT = 301;

    /**
     * Request code for the photo request; a RESULT_OK for it sends the cropper's output image
     * through takeCameraPic.
     */
    private static final int SELECT_PHOTO_OR_REQUEST = 128;

    // number of open chat pages
    public static int activeCount;
    public ConstraintLayout rootLayout;
    public View topBlackLayout;
    public ViewGroup letterRoot;
    public ChatRecyclerView chatList;
    public LetterChatInputView inputView;
    public LetterChatAdapter adapter;
    public LetterChatPresenter presenter;
    public UserInfo userInfo;
    public ImageView leftImage;
    public TextView titleText;
    public ImageView followImage;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Refreshed from LetterDispatcher.isRateLimited at the start of every sendMessage call.
     */
    public boolean frequencyLimited;
    public TextView dialogTitleText;
    public View closeIcon;
    public TextView mutedText;
    public int chatFrom;
    /**
     * Taken from the first UnReadMsgInfo that unreadCallback receives; onStop resets it to 0.
     */
    public int unreadCount;
    public PopupWindow popupWindow;
    public ClipboardManager clipboardManager;
    public PhotoCropSession cropper;
    public VoiceRecorder voiceRecorder;
    public File audioFile;
    /**
     * Last conversation settings from ACCEPT_MESSAGE_STATUS. It is null until that reply arrives,
     * and onRecordStart treats a null status as not blocked.
     */
    public ChatStatus chatStatus;
    /**
     * True between onSaveInstanceState and the next onResume; onBackPressed picks its exit path
     * from it.
     */
    public boolean savedState;
    public LowMemImageView reportImage;
    public TextView audioTimeText;
    public ImageChangeObserver mediaObserver;
    public LetterSelectPhotoDialog dialogProxy;
    public ChatGiftPanelFragment giftPanel;
    /**
     * Built in onCreate only for an available chat. While it is null, playGiftAnimation returns
     * without playing.
     */
    public AnimationContext animationManager;
    /**
     * Receives RESULT_OK results for every request code except 128 and 205, but only when it is an
     * ActivityResultHandler.
     */
    public Object resultListener;
    /**
     * User records by id for rendering rows. Each history record's userMaps is merged in, and
     * putSelfAndPeer writes the page's own and peer entries after each merge. The adapter reads
     * this same map.
     */
    public Map<String, UserInfo> userInfoMap = new HashMap<>();
    /**
     * Offset for the next history page; PARSE_MESSAGE adds each page's size to it.
     */
    public int loadedCount = 0;
    /**
     * Set by loadMessages and cleared by messageCallback, so only one history request is in flight
     * at a time.
     */
    public boolean loading = false;
    /**
     * Set false when a page comes back empty or without a record.
     */
    public boolean hasMore = true;
    /**
     * True until the first PARSE_MESSAGE is handled. It tells the adapter the page is the initial
     * one and allows the single gift replay scan.
     */
    public boolean firstLoad = true;
    /**
     * Set by onRemarkChanged and consumed by the next onResume.
     */
    public boolean needRefresh = false;
    // 0: common, 1: dialog 主题
    public int theme = 0;
    /**
     * 175dp converted to pixels once, when the page object is built.
     */
    public int popupHeight = DensityUtil.dp2px(175.0F);
    /**
     * Reset to 0 by each onRecordStart and raised by 1000 on each countdown tick.
     */
    public int audioElapsedMs = 0;
    /**
     * 1 when the peer rejects messages. onRecordStart then refuses to record, and
     * userInfo.sendLimited follows it.
     */
    public int rejectState = 0;
    /**
     * Mirrors the settings' trans flag. It is updated from ACCEPT_MESSAGE_STATUS and from request
     * 11's result, and copied into each new ChatStatus.
     */
    public boolean isTransOpen = false;
    /**
     * 1 pins the chat to the top of the message list; a change moves its entry there.
     */
    public int isTopOpen = 0;
    /**
     * True for any chat but a group. setInputVisibility shows the muted text only when it is set.
     */
    public boolean audioEnabled = false;
    /**
     * Volatile so playGiftAnimation sees the latest value written by the animation task's
     * callback. The download flag is set by onProgress and cleared by onFinished or onFailed; the
     * display flag is set by onStart and cleared by onEnd.
     */
    public volatile boolean giftDownloading = false;
    public volatile boolean giftDisplaying = false;
    /**
     * Handed to the message tip menus so their clicks can reach this page.
     */
    public MenuBuilder.OnTipClickListener chatListener = new ChatBuilderImpl(this);

    /**
     * Listener of this page's message tip menus; the menu's click handler reaches the page
     * through it.
     */
    public static class ChatBuilderImpl implements MenuBuilder.OnTipClickListener {
        public final LetterChatAct act;

        public ChatBuilderImpl(LetterChatAct act) {
            this.act = act;
        }
    }
    /**
     * True from a started recording until onRecordStopped or onRecordError. onStop uses it to cancel a
     * recording in progress.
     */
    public boolean recording = false;
    /**
     * Hooks for hold-to-record. Every exit path removes RECOGNIZE_AUDIO_TIMER and clears
     * adapter.playbackDisabled, so no countdown tick outlives the recording.
     */
    public LetterChatAudioSendView.AudioViewMoveListener audioSendListener = new LetterChatAudioSendView.AudioViewMoveListener() {

        // Ends the recording when the user releases. The timer is removed before the recorder
        // stops. Whether the clip is sent is decided in onRecordStopped.
        @Override
        public void onRecordFinish() {
            handler.removeMessages(RECOGNIZE_AUDIO_TIMER);
            VoiceRecorder recorder = voiceRecorder;
            if (recorder != null) {
                recorder.stop(true);
            }
            audioTimeText.setVisibility(View.GONE);
            adapter.playbackDisabled = false;
            adapter.notifyDataSetChanged();
        }

        @Override
        public boolean onRecordStart() {
            // A missing status counts as not blocked; only blockState 1 refuses the recording.
            ChatStatus status = chatStatus;
            boolean blocked = status != null && status.blockState == 1;
            // Rejection is checked before blocking, so a peer in both states shows only the
            // rejected tip.
            if (rejectState == 1) {
                showRejectedTip();
                return false;
            }
            if (blocked) {
                ToastUtils.showTextToast(LetterChatAct.this, getString(R.string.letter_chat_send_fail_block_self), 1000);
                return false;
            }
            adapter.playbackDisabled = true;
            adapter.notifyDataSetChanged();
            audioElapsedMs = 0;
            // A clip already playing is stopped, so playback and recording don't overlap.
            if (VoicePlayer.isPlaying()) {
                VoicePlayer.getInstance().stop();
            }
            recording = true;
            // Clearing any stale tick before posting leaves one countdown chain running. Its first
            // tick arrives one second after the start.
            handler.removeMessages(RECOGNIZE_AUDIO_TIMER);
            handler.sendEmptyMessageDelayed(RECOGNIZE_AUDIO_TIMER, 1000L);
            // The recorder and its callback are built once per page and reused by later
            // recordings.
            if (voiceRecorder == null) {
                voiceRecorder = new VoiceRecorder();
                voiceRecorder.callback = new VoiceRecorder.RecordCallback() {

                    @Override
                    public void onRecordError(int recorderCode) {
                        audioTimeText.setVisibility(View.GONE);
                        adapter.playbackDisabled = false;
                        adapter.notifyDataSetChanged();
                        handler.removeMessages(RECOGNIZE_AUDIO_TIMER);
                        recording = false;
                        inputView.resetAudioRecord();
                        if (PermissionUtil.isAnyPermissionDenied(PermissionUtil.MICROPHONE_PERMISSIONS)) {
                            ActivityCompat.requestPermissions(LetterChatAct.this, PermissionUtil.MICROPHONE_PERMISSIONS, 4);
                        } else {
                            showToast(R.string.letter_chat_audio_benused);
                        }
                    }

                    @Override
                    public void onRecordStopped(long dura) {
                        recording = false;
                        if (dura > 60000L) {
                            sendVoice(audioFile, Math.round(dura / 1000L));
                        } else if (dura >= 800L) {
                            sendVoice(audioFile, Math.round(dura / 1000.0));
                        } else {
                            showToast(R.string.letter_chat_audio_time_short);
                        }
                        // onRecordCancel also removes the timer and hides the countdown text after a
                        // normal finish.
                        audioSendListener.onRecordCancel();
                        adapter.playbackDisabled = false;
                        adapter.notifyDataSetChanged();
                    }
                };
            }
            // 录音文件存储位置
            File file;
            try {
                // Directory choice: the recorder folder under the cache dir first, then one under
                // the app data dir. With no application context the directory is null.
                Context app = AppContext.getContext();
                String recordDir;
                if (app == null) {
                    recordDir = null;
                } else {
                    File cacheFile = AppInfo.getCacheDir("");
                    if (cacheFile != null) {
                        recordDir = VoiceRecorder.ensureDir(cacheFile.getPath());
                    } else {
                        recordDir = null;
                    }
                    if (recordDir == null) {
                        recordDir = VoiceRecorder.ensureDir(app.getApplicationInfo().dataDir);
                    }
                }
                // The millisecond timestamp gives each recording its own file name.
                String recordFileName = "recoder_" + System.currentTimeMillis() + ".amr";
                file = new File(recordDir, recordFileName);
            } catch (Exception e) {
                // Any failure while building the path leaves file null, and onRecordStart then
                // returns false.
                e.getMessage();
                file = null;
            }
            audioFile = file;
            File recordFile = audioFile;
            if (recordFile == null) {
                return false;
            }
            VoiceRecorder recorder = voiceRecorder;
            try {
                // A leftover file at the same path is removed before recording into it.
                if (recordFile.exists() && recordFile.isFile()) {
                    recordFile.delete();
                }
                // The MediaRecorder is created lazily, and again after a failed start released it.
                if (recorder.recorder == null) {
                    recorder.recorder = new MediaRecorder();
                }
                // mute music while recording
                if (recorder.audioManager.isMusicActive()) {
                    recorder.isMuted = true;
                    recorder.previousVolume = recorder.audioManager.getStreamVolume(3);
                    recorder.audioManager.setStreamVolume(3, 0, 4);
                }
                // reset returns a reused recorder to its initial state. The setters follow
                // MediaRecorder's required order: source, then format, then encoder and output
                // file, then prepare before start.
                recorder.recorder.reset();
                // Microphone source, AMR-NB container and encoder, mono at 8 kHz, matching the
                // .amr file name.
                recorder.recorder.setAudioSource(1);
                recorder.recorder.setOutputFormat(3);
                recorder.recorder.setAudioChannels(1);
                recorder.recorder.setAudioSamplingRate(8000);
                recorder.recorder.setAudioEncoder(1);
                recorder.recorder.setOutputFile(recordFile.getPath());
                // A hard cap of 60.5 s, just past the 60 s at which the countdown tick cancels the
                // recording.
                recorder.recorder.setMaxDuration(60500);
                recorder.recorder.prepare();
                recorder.recorder.setOnInfoListener(new RecorderInfoListener(recorder));
                recorder.recorder.setOnErrorListener(new RecorderErrorListener(recorder));
                recorder.recorder.start();
                // startTime is taken only after start succeeded.
                recorder.startTime = System.currentTimeMillis();
            } catch (Exception e) {
                // On failure: volume is restored, the UI is reset through onRecordError(-1), the
                // partial file is deleted, and the recorder is released and nulled so the next
                // start builds a new one. The method still returns true.
                recorder.restoreVolume();
                VoiceRecorder.RecordCallback callback = recorder.callback;
                if (callback != null) {
                    callback.onRecordError(-1);
                }
                if (recordFile.exists()) {
                    recordFile.delete();
                }
                try {
                    MediaRecorder mediaRecorder = recorder.recorder;
                    if (mediaRecorder != null) {
                        mediaRecorder.release();
                        recorder.recorder = null;
                    }
                    recorder.restoreVolume();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            return true;
        }

        @Override
        public void onRecordCancel() {
            // Also reached from onRecordStopped and from the countdown at 60 s, so it runs on a
            // recorder that may already be stopped.
            handler.removeMessages(RECOGNIZE_AUDIO_TIMER);
            VoiceRecorder recorder = voiceRecorder;
            if (recorder != null) {
                recorder.stop(false);
            }
            audioTimeText.setVisibility(View.GONE);
            adapter.playbackDisabled = false;
            adapter.notifyDataSetChanged();
        }

        // The chat page shows no cancel-area state; moving in or out of it changes nothing here.
        @Override
        public void onEnterCancelArea() {
        }

        @Override
        public void onLeaveCancelArea() {
        }
    };
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after destruction, such as a late history page or a timer tick,
            // are dropped here.
            if (LetterChatAct.this.isDestroyed()) {
                return;
            }

            switch (msg.what) {
                case PARSE_MESSAGE: {//载入list
                    // Captured before setMessages so the adapter is told whether this page is the
                    // initial one.
                    boolean isFirstLoad = firstLoad;
                    if (msg.obj != null) {
                        List<BaseMessage> list = (List<BaseMessage>) msg.obj;
                        // Paging example: after two full pages loadedCount is 60, so the next
                        // loadMessages asks for 30 messages from offset 60.
                        loadedCount += list.size();
                        adapter.setMessages(list, isFirstLoad);
                        refreshLayout.setRefreshing(false);
                        // An empty page means the history is exhausted. A null obj, which comes
                        // from a null record, has the same effect.
                        if (list.size() == 0) {
                            hasMore = false;
                        }
                    } else {
                        hasMore = false;
                    }
                    // On the first load only, up to unreadGiftCount type-53 messages with content
                    // are scanned, and the first one whose gift extra has an animation URL is played. A message
                    // without a URL still counts: with unreadGiftCount 2 and two such messages
                    // first, a third with a URL is never played.
                    if (msg.obj != null && firstLoad) {
                        int chatFirstCount = userInfo.unreadGiftCount;
                        if (chatFirstCount > 0) {
                            int realCount = 0;
                            List<BaseMessage> messages = (List<BaseMessage>) msg.obj;
                            for (int i = 0; i < messages.size() && realCount < chatFirstCount; ++i) {
                                if (!TextUtils.isEmpty(messages.get(i).msgText) && messages.get(i).type == 53) {
                                    realCount++;
                                    app.letter.message.AppUtils.GiftInfo giftParams = app.letter.message.AppUtils.parseGiftInfo(messages.get(i).extra);
                                    if (giftParams != null && !TextUtils.isEmpty(giftParams.giftAnimationRes)) {
                                        playGiftAnimation(giftParams.giftAnimationRes);//播放礼物动画
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Cleared even when the page was empty, so the gift scan runs at most once per
                    // page.
                    firstLoad = false;
                    break;
                }
                case QUERY_GALLERY_ALL: {
                    // The shared folder list is replaced, not merged; a null result leaves it
                    // empty. An open picker is refreshed to show it.
                    ImageFolderManager store = ImageFolderManager.getInstance();
                    Collection<ImageFolderBean> result = (Collection<ImageFolderBean>) msg.obj;
                    store.allFolders.clear();
                    if (result != null) {
                        store.allFolders.addAll(result);
                    }
                    if (dialogProxy != null && dialogProxy.isShowing()) {
                        dialogProxy.refresh();
                    }
                    break;
                }
                case FETCH_USER_INFO: {
                    // arg1 1 marks a successful fetch. The peer record is overwritten only for
                    // single chats, but the views refresh for any type.
                    if (msg.arg1 == 1) {
                        if (userInfo.userType == 1) {
                            AccountInfo info = (AccountInfo) msg.obj;
                            if (info != null) {
                                userInfo.userId = info.uid;
                                // Service accounts get follow status 50008 in place of their
                                // relation.
                                userInfo.followStatus = info.isSer() ? 50008 : info.userRelation;
                                userInfo.icon = info.face;
                                userInfo.signature = info.sign;
                                userInfo.userNickName = info.nickname;
                                userInfo.wornBadge = info.badgeUrl;
                                userInfo.level = info.level;
                                userInfo.isSer = info.isSer();
                            }
                            LogHelper.d(LogTags.TAG, "letter account info : " + info);
                        }
                        refreshUserInfoView();
                    }
                    break;
                }
                case SEND_PHOTO_COMPLETED: {//发送图片
                    ImageFolderBean ifb = (ImageFolderBean) msg.obj;
                    String path = ifb.path;
                    // The new image goes to the front of the shared list unless the list already
                    // contains an equal entry.
                    if (!ImageFolderManager.getInstance().allFolders.contains(ifb)) {
                        ImageFolderManager.getInstance().allFolders.add(0, ifb);
                    }
                    if (dialogProxy != null && dialogProxy.isShowing()) {
                        dialogProxy.refresh();
                    }
                    break;
                }
                case RECOGNIZE_AUDIO_TIMER:
                    // Countdown example: ticks up to 49000 only re-post. From 50000 the text shows
                    // the seconds left, 10 at 50000 and 1 at 59000. At 60000 the recording is
                    // cancelled and no tick is posted.
                    if ((audioElapsedMs += 1000) >= 60 * 1000) {
                        audioTimeText.setVisibility(View.GONE);
                        audioSendListener.onRecordCancel();
                        inputView.resetAudioRecord();
                    } else if (audioElapsedMs >= 50 * 1000) {
                        String message = getResources().getString(R.string.chat_audio_remain,
                            (60 * 1000 - audioElapsedMs) / 1000);
                        SpannableString spannableString = new SpannableString(message);
                        // Only the first character is enlarged, to 20dp.
                        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(20f)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        audioTimeText.setText(spannableString);
                        audioTimeText.setVisibility(View.VISIBLE);
                        handler.sendEmptyMessageDelayed(RECOGNIZE_AUDIO_TIMER, 1000);
                    } else {
                        handler.sendEmptyMessageDelayed(RECOGNIZE_AUDIO_TIMER, 1000);
                    }
                    break;
                case COLLECT_RESULT: {
                    if (msg.arg1 == 1) {
                        ToastUtils.showResToast(LetterChatAct.this, R.string.letter_collected, Toast.LENGTH_SHORT);
                    } else if (msg.arg1 == 11332) {
                        ToastUtils.showResToast(LetterChatAct.this, R.string.letter_collected_full, Toast.LENGTH_SHORT);
                    }
                    break;
                }
                case ACCEPT_MESSAGE_STATUS: {
                    // Only a successful settings reply changes state; the request callback sets
                    // arg1 to 0 when the result is not MsgFlags.
                    if (msg.arg1 == 1) {
                        ChatStatus result = (ChatStatus) msg.obj;
                        chatStatus = result;
                        isTransOpen = result.transOpen;
                        isTopOpen = result.topOpen;
                        MessageListPresenter boxManager = MessageListPresenter.SingletonHolder.INSTANCE;
                        MsgBO conversation = boxManager.chatList.find(userInfo.userType, userInfo.userId);
                        if (conversation != null) {
                            UserInfo conversationUser = conversation.convInfo;
                            // The top status is pushed to the conversation only when it changed: the
                            // entry moves to its pinned place in the message list. updateUserInfo
                            // below stores it with the rest of the peer's status.
                            if (isTopOpen != conversationUser.pinTop) {
                                conversationUser.pinTop = isTopOpen;//置顶属性
                                boxManager.chatList.remove(conversation);
                                boxManager.refreshView();
                            }
                        }
                        // rejectState 1 limits sending on the peer record and makes onRecordStart
                        // show the rejected tip.
                        rejectState = result.rejectState;
                        userInfo.sendLimited = rejectState == 1;
                        userInfo.followStatus = result.relation;
                        userInfo.acceptMsg = result.acceptMsg ? 1 : 0;
                        userInfo.acceptReply = result.acceptReply ? 1 : 0;
                        userInfo.chatLevel = result.chatLevel;
                        userInfo.firstTypeLimit = result.firstTypeLimit;
                        userInfo.privilege = result.privilege;
                        userInfo.pinTop = result.topOpen;//是否置顶
                        // The updated peer is stored and written back into userInfoMap, and the
                        // rows are redrawn, so they read the new relation and privileges.
                        DataController.getInstance().updateUserInfo(userInfo);
                        app.letter.message.AppUtils.putSelfAndPeer(userInfoMap, userInfo);

                        if (adapter != null && chatList != null) {
                            adapter.notifyDataSetChanged();
                        }

                        // The follow button shows only in a single chat with a peer not yet
                        // followed.
                        if (!AccountInfo.isFollowed(result.relation) && userInfo.userType == 1) {
                            followImage.setVisibility(View.VISIBLE);
                        } else {
                            followImage.setVisibility(View.GONE);
                        }
                        // The input view gets the refreshed limits before the titles are redrawn.
                        inputView.setUserInfo(userInfo);
                        refreshUserInfoView();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    // 首次解析好友列表的标志
    public boolean firstParse = true;
    public DataListener messageCallback = new DataListener() {

        @Override
        public void onMessageRecordAdded(int requestType, String target, int requestHashCode, int result, MessageRecord record) {
            // Results that arrive while the page is closing are ignored, and loading then stays
            // set.
            if (!isFinishing() && !isDestroyed()) {
                loading = false;

                Message msg = Message.obtain();
                msg.what = PARSE_MESSAGE;
                if (record != null) {
                    // obj is the record's list, which may itself be null; PARSE_MESSAGE then ends
                    // paging.
                    msg.obj = record.msgList;
                    if (userInfoMap == null) {
                        userInfoMap = new HashMap<>();
                    }

                    HashMap<String, UserInfo> map = record.userMaps;
                    if (map != null && map.size() > 0) {
                        for (Map.Entry<String, UserInfo> entry : record.userMaps.entrySet()) {
                            String key = entry.getKey();
                            UserInfo value = entry.getValue();
                            // Entries with an empty id or a null user are skipped; a later
                            // record's entry replaces an earlier one with the same id.
                            if (!TextUtils.isEmpty(key) && value != null) {
                                userInfoMap.put(key, value);
                            }
                        }
                    }
                    // On the first parse only, the peer's privilege and grade (level) are copied
                    // from the record's user entry.
                    if (userInfo.userType == 1 && firstParse) {
                        UserInfo pricyUser = userInfoMap.get(userInfo.userId);
                        if (pricyUser != null) {
                            userInfo.privilege = pricyUser.privilege;
                            userInfo.level = pricyUser.level;
                        }
                    }
                    firstParse = false;
                    // Called after the merge, so the page's own and peer entries are written last.
                    app.letter.message.AppUtils.putSelfAndPeer(userInfoMap, userInfo);
                    // The adapter shares this map rather than a copy, so later merges reach the
                    // rows.
                    adapter.userInfoMap = userInfoMap;
                }

                // The list is applied on the main thread by the PARSE_MESSAGE case.
                handler.sendMessage(msg);
            }
        }

    };
    public ArrayList<String> userIds = new ArrayList<>();
    // 私信未读数信息监听回调
    public DataListener unreadCallback = new DataListener() {

        @Override
        public void onUnreadInfoLoaded(int requestHashCode, ArrayList infos) {
            // Only the first info's count is used. A non-zero count clears this conversation's
            // unread mark in the message list through userIds, which holds the peer id.
            if (!isFinishing() && !isDestroyed() && infos != null && infos.size() > 0) {
                unreadCount = ((UnReadMsgInfo) infos.get(0)).count;
                if (unreadCount != 0) {
                    MessageListPresenter.SingletonHolder.INSTANCE.cleanUnreadMsg(userInfo.userType, userIds);
                }
            }
        }

    };

    /**
     * Dismisses and forgets the page's popup; with no popup it does nothing.
     */
    public static void dismissPopup(LetterChatAct act) {
        PopupWindow window = act.popupWindow;
        if (window != null) {
            window.dismiss();
            act.popupWindow = null;
        }
    }

    /**
     * Opens a chat page for dstUserInfo, and does nothing for a null activity or user. The launch
     * goes through PermissionUtil.startWithPermissions with the storage permissions and
     * requestCode.
     */
    public static void start(Activity context, int requestCode, UserInfo dstUserInfo, int chatFrom) {
        if (null != context && dstUserInfo != null) {
            Intent in = new Intent();
            in.setClass(context, LetterChatAct.class);
            in.putExtra("msg_user_info", dstUserInfo);
            in.putExtra("msg_chat_from", chatFrom);
            in.putExtra("msg_chat_first", false);
            PermissionUtil.startWithPermissions(context, in, PermissionUtil.STORAGE_PERMISSIONS, null, requestCode);
        }
    }

    /**
     * Both tips are 1000 ms text toasts shown on this page.
     */
    public void showRejectedTip() {
        ToastUtils.showTextToast(this, getString(R.string.letter_chat_tip_rejected), 1000);
    }

    public void showTooFrequentTip() {
        ToastUtils.showTextToast(this, getString(R.string.letter_chat_tip_too_frequently), 1000);
    }

    /**
     * Sends content by type: 1 is a text String, 5 an image path or URI string, 14 a NormalVidInfo
     * and 20 a VoiceMessage. Any other type only updates the send window. Text is given a local
     * row at once, while media is wrapped in a LetterMsg and passed to presenter.sendMessage.
     */
    public final void sendMessage(Object content, int type) {
        frequencyLimited = LetterDispatcher.getInstance().isRateLimited();
        LetterDispatcher.SendWindow counter = LetterDispatcher.getInstance().sendWindow;
        long now = System.currentTimeMillis();
        Long first = counter.timestamps.peek();
        // When the queue refuses the new timestamp, the oldest one is dropped and the offer is
        // retried, so the window holds the latest sends.
        if (!counter.timestamps.offer(now)) {
            counter.timestamps.poll();
            counter.timestamps.offer(now);
        }
        if (counter.timestamps.size() >= 20 && first != null) {
            first.longValue();
        }

        LetterChatPresenter p = presenter;
        // Without a presenter nothing is sent, though the send has already been counted in the
        // window above.
        if (p == null) {
            return;
        }
        if (type == 1) {
            String inputText = (String) content;
            // The pending row's time is the request's local time, by which the reply finds the row.
            SendLetterRequest request = new SendLetterRequest(p.myId, p.peerId, inputText, type);
            request.localTime = request.sendTime = System.currentTimeMillis();
            LetterDispatcher.getInstance().checkAndSend(request, new UserInfoCallback(p));
            LetterChatAdapter adapterInterface = (LetterChatAdapter) p.chatView;
            if (adapterInterface != null) {
                adapterInterface.sendLocalMessage(content, "", type, request.sendTime);
            }
            // The send sound plays as soon as the text is queued, before any reply.
            FeedbackPlayer.get(AppContext.getContext()).play();
        } else if (type == 5 || type == 14 || type == 20) {
            // Media messages are built from the peer record; extra1 carries the media details.
            final LetterMsg letterMsg = app.letter.message.AppUtils.createLetterMsg(type, userInfo);
            if (type == 5) {
                final ImageMessage imgMsg = new ImageMessage();
                String path = (String) content;
                imgMsg.setRemoteUri(Uri.parse(path));
                // The image size reaches extra1 only after the file has loaded. A failed load
                // still sends the image, with size 0x0.
                ImageUtils.FileLoadCallback cp = new ImageUtils.FileLoadCallback() {

                    @Override
                    public void onFailure(String localFilePath, ImageLoadError taskStatus) {
                        letterMsg.extra1 = app.letter.message.AppUtils.buildImageExtra(imgMsg, null, 0, 0);
                        presenter.sendMessage(letterMsg, false);
                    }

                    @Override
                    public void onSuccess(String imagePath, Bitmap compressedBmp, File compressedTempFile) {
                        if (compressedBmp != null) {
                            int width = compressedBmp.getWidth();
                            int height = compressedBmp.getHeight();
                            // Without a temp file there is no EXIF check, and the bitmap's own
                            // size is used.
                            if (compressedTempFile != null) {
                                String filePath = compressedTempFile.getAbsolutePath();
                                ExifInterface exif = null;
                                try {
                                    exif = new ExifInterface(filePath);
                                } catch (IOException e) {
                                }
                                int degrees;
                                if (exif != null) {
                                    int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                        ExifInterface.ORIENTATION_NORMAL);
                                    if (ori == ExifInterface.ORIENTATION_ROTATE_180) {
                                        degrees = 180;
                                    } else if (ori == ExifInterface.ORIENTATION_ROTATE_90) {
                                        degrees = 90;
                                    } else if (ori == ExifInterface.ORIENTATION_ROTATE_270) {
                                        degrees = 270;
                                    } else {
                                        degrees = 0;
                                    }
                                } else {
                                    degrees = 0;
                                }
                                // A rotation of 90 or 270 swaps the sides: a 400x300 bitmap tagged
                                // ROTATE_90 is sent as 300 wide and 400 high.
                                if (degrees == 90 || degrees == 270) {
                                    width = compressedBmp.getHeight();
                                    height = compressedBmp.getWidth();
                                }
                            }
                            letterMsg.extra1 = app.letter.message.AppUtils.buildImageExtra(imgMsg, null, width, height);
                        } else {
                            letterMsg.extra1 = app.letter.message.AppUtils.buildImageExtra(imgMsg, null, 0, 0);
                        }
                        presenter.sendMessage(letterMsg, false);
                    }
                };
                ImageUtils.loadImageToFile(path, -1, -1, cp);
                // The sound plays when loading starts, before the image itself is sent.
                FeedbackPlayer.get(AppContext.getContext()).play();
            } else {
                if (type == 20) {
                    // A null voice message is still sent, without its voice data.
                    VoiceMessage voiceMessage = (VoiceMessage) content;
                    if (voiceMessage != null) {
                        letterMsg.extra1 = app.letter.message.AppUtils.buildVoiceExtra(voiceMessage, letterMsg);
                    }
                } else if (type == 14) {
                    // The video's source, paths, duration and URLs go into extra1 as JSON; a null
                    // info is sent without extra1.
                    VidInfo info = (NormalVidInfo) content;
                    if (info != null) {
                        String extra;
                        // If building the JSON fails, the video message is sent with an empty
                        // extra1.
                        JSONObject ext = new JSONObject();
                        try {
                            ext.put("type", info.source);
                            ext.put("feed_id", info.filePath);
                            ext.put("duration", info.videoDuration);
                            ext.put("vid_loc_path", info.fileName);
                            ext.put("cover_loc_path", info.coverPath);
                            ext.put("vid_url", info.videoUrl);
                            ext.put("cover_url", info.coverUrl);
                            extra = ext.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            extra = "";
                        }
                        letterMsg.extra1 = extra;
                    }
                }
                presenter.sendMessage(letterMsg, false);
                FeedbackPlayer.get(AppContext.getContext()).play();
            }
        }
    }

    public final void takeCameraPic(final CropResultListener callback) {
        // Hands the cropper's output URI to callback on a TaskRunner thread. From onActivityResult
        // the callback is this page, whose onCropped moves the work back onto the handler.
        TaskRunner.run(new Runnable() {

            @Override
            public void run() {
                callback.onCropped(cropper.outputUri);
            }
        }, "LetterCharAct_doCameraPic", 10);
    }

    public final void exitWithAnimation() {
        // The dialog theme plays the hide animation first, then hides both containers and
        // finishes; the plain theme finishes at once.
        if (theme == 1 && letterRoot != null) {
            Animation imHide = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.dialog_im_hide);
            imHide.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    ViewGroup root = letterRoot;
                    if (root != null) {
                        root.setVisibility(View.GONE);
                    }
                    ViewGroup layout = rootLayout;
                    if (layout != null) {
                        layout.setVisibility(View.GONE);
                    }
                    LetterChatAct.this.finish();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            letterRoot.startAnimation(imHide);
        } else {
            finish();
        }
    }

    /**
     * Returns the peer's userType, or -1 when isChatAvailable is false.
     */
    public int getChatType() {
        if (isChatAvailable()) {
            return userInfo.userType;
        }
        return -1;
    }

    public void sendImage(final Uri uri) {
        // Copying runs off the main thread. The copy is named from the current time with a .png
        // suffix and stored in the "chat" folder, and only single chats send it.
        BackgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                String newPath = AppInfo.copyUriToDir(uri, System.currentTimeMillis() + ".png", "chat", false);
                if (!TextUtils.isEmpty(newPath)) {
                    Uri newUri = Uri.fromFile(new File(newPath));
                    if (newUri != null && userInfo.userType == 1) {
                        sendMessage(newUri.toString(), 5);
                    }
                }
            }

        });
    }

    /**
     * Returns true and shows the first-type tip when the peer limits first messages
     * (firstTypeLimit 1) and either its acceptMsg or its acceptReply is 0.
     */
    public boolean checkFirstTypeTip() {
        UserInfo info = userInfo;
        if (info != null && info.firstTypeLimit == 1 && (info.acceptMsg == 0 || info.acceptReply == 0)) {
            ToastUtils.showTextToast(this, getString(R.string.letter_chat_tip_first_type), 1000);
            return true;
        }
        return false;
    }

    /**
     * Available means the peer has a non-empty id and userType 1, 2 or 4. onCreate uses it to
     * choose between the intent and saved state.
     */
    public final boolean isChatAvailable() {
        UserInfo info = userInfo;
        if (info != null && !TextUtils.isEmpty(info.userId)) {
            int type = userInfo.userType;
            return type == 1 || type == 2 || type == 4;
        }
        return false;
    }

    /**
     * Plays one gift animation at a time. A download in progress or a gift on screen makes a new
     * request show a toast and return.
     */
    public final void playGiftAnimation(String giftResourceUrl) {
        if (giftDownloading) {
            ToastUtils.showResToast(this, R.string.gift_resources_download, Toast.LENGTH_SHORT);
            return;
        }
        if (giftDisplaying) {
            ToastUtils.showResToast(this, R.string.gift_be_displayed, Toast.LENGTH_SHORT);
            return;
        }

        if (animationManager == null) {
            return;
        }

        VideoAnimationInfo.Builder builder = new VideoAnimationInfo.Builder();
        builder.resourceUrl = giftResourceUrl;
        // An empty URL throws instead of building a task.
        if (TextUtils.isEmpty(giftResourceUrl)) {
            throw new IllegalArgumentException("resourceUrl is null");
        }
        VideoAnimationInfo info = new VideoAnimationInfo(builder);

        GiftAnimTask task = new GiftAnimTask(animationManager, info, AnimationPriority.Low);
        task.callback = new AnimationCallback() {
            @Override
            public void onFinished() {
                giftDownloading = false;
            }

            @Override
            public void onFailed() {
                giftDownloading = false;
            }

            @Override
            public void onProgress() {
                giftDownloading = true;
            }

            @Override
            public void onEnd() {
                giftDisplaying = false;
            }

            @Override
            public void onStart() {
                giftDisplaying = true;
            }

            @Override
            public void onReady() {
            }

            @Override
            public void onFailure(Object info) {
            }

            @Override
            public void onEndWithResult(Object info) {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onCancel() {
            }
        };

        // start the task
        StringBuilder startLog = new StringBuilder().append(task.id).append("-- performTaskStart -- info = ");
        CommonHelper.logAndReportBuilder(task.info, startLog, task.tag, true);
        // onStart is called here directly, so giftDisplaying is set before the resource is known
        // to be cached.
        task.callback.onStart();
        AnimationTaskManager taskManager = task.manager.taskManager;
        // The task becomes the manager's current task under the manager's lock.
        synchronized (taskManager.lock) {
            taskManager.task = task;
        }
        TaskEndRunnable readyCallback = new TaskEndRunnable(task);
        VideoAnimationInfo animInfo = (VideoAnimationInfo) task.info;
        String url = animInfo.resourceUrl;
        AppContextHolder cache = AppContextHolder.Holder.INSTANCE;
        String localPath = cache.getResourcePath(url, "frameSrc", "", false);
        // A resource with a non-empty local path that exists starts the task right away.
        if (!TextUtils.isEmpty(localPath) && cache.exists(localPath)) {
            task.start(readyCallback);
        } else {
            // resource not cached yet, download it first
            TaskCallbackWrapper downloadCallback = new TaskCallbackWrapper(task, readyCallback);
            AnimationResDownloadManager downloadManager = task.manager.resDownloadManager;
            GiftParams.Builder taskBuilder = new GiftParams.Builder();
            String resourceUrl = taskBuilder.name = animInfo.resourceUrl;
            taskBuilder.type = 3;
            if (TextUtils.isEmpty(resourceUrl)) {
                throw new IllegalArgumentException("resourceUrl is null");
            }
            GiftParams downloadTask = new GiftParams(taskBuilder);
            String key = downloadTask.name;
            downloadTask.item = downloadCallback;
            synchronized (downloadManager.lock) {
                // Waiting tasks are grouped in one list per URL key, created on first use, so one
                // download result reaches all of them.
                ArrayList<GiftParams> list = downloadManager.pendingCallbacks.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    downloadManager.pendingCallbacks.put(key, list);
                }
                list.add(downloadTask);
            }
            StringBuilder downloadLog = new StringBuilder().append(task.id).append("-- performDownloadStart -- info = ");
            CommonHelper.logAndReportBuilder(task.info, downloadLog, task.tag, true);
            // onProgress sets giftDownloading before the download is requested.
            task.callback.onProgress();
            // The host's download handler fetches the resource; the download manager's handler
            // hears the result and starts or fails every task waiting on this url.
            task.manager.listener.onResult(key,
                new AnimationResDownloadManager.WeakHandlerCallback(downloadManager.downloadHandler));
        }
    }

    @Override
    public void onCropped(final Uri uri) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                sendImage(uri);
                if (dialogProxy != null && dialogProxy.isShowing()) {
                    dialogProxy.dismiss();
                }
                if (uri != null) {
                    Utils.scanFile(uri.getPath(), "", "");
                }
            }
        });
    }

    /**
     * A load already in flight only stops the refresh spinner. Otherwise 30 messages are requested
     * from offset loadedCount, and loading stays set until messageCallback runs.
     */
    public final void loadMessages() {
        if (loading) {
            refreshLayout.setRefreshing(false);
            return;
        }
        if (userInfo == null) {
            return;
        }
        loading = true;
        AppMessageHub.getInstance().messageBus.onBatchLoad(userInfo.userType, userInfo.userId, 30, loadedCount, 1, messageCallback);
    }

    @Override
    public void finish() {
        if (theme == 1) {
            // The dialog theme gets its own close transition.
            overridePendingTransition(R.anim.dialog_activity_open, R.anim.dialog_activity_close);
        }

        // The keyboard is hidden through the focused view's window token, or through the decor
        // view when nothing has focus.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } else {
            View view = getWindow().peekDecorView();
            if (view != null) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        // 标记为已读状态
        MessageListPresenter boxManager = MessageListPresenter.SingletonHolder.INSTANCE;
        // Leaving the page marks the conversation read; non-single chats also push the id through
        // onBatchIds.
        if (userInfo != null) {
            boxManager.clearUnread(userInfo.userType, userInfo.userId);
        }
        if (userInfo != null && !TextUtils.isEmpty(userInfo.userId) && userInfo.userType != 1) {
            ArrayList<String> ids = new ArrayList<>();
            ids.add(userInfo.userId);
            AppMessageHub.getInstance().messageBus.onBatchIds(userInfo.userType, ids, null);
        }
        super.finish();
    }

    /**
     * Pushes the current peer into the adapter and presenter and sets both title views. Types
     * other than 1 and 2 keep their titles as they were.
     */
    public final void refreshUserInfoView() {
        StringBuilder builder = new StringBuilder("letter user info : ");
        LogHelper.d(LogTags.TAG, builder.append(userInfo != null ? userInfo.toString() : "").toString());
        adapter.peerUser = userInfo;
        if (userInfo != null) {
            adapter.conversationId = userInfo.userId;
        }
        presenter.userInfo = userInfo;
        if (userInfo == null) {
            presenter.userInfo = new UserInfo();
        }
        if (userInfo.userType == 2) {
            // A group conversation's user entry carries the group's name (see GroupDetailBo).
            titleText.setText(presenter.userInfo.userNickName);
            dialogTitleText.setText(userInfo.userNickName);
        } else if (userInfo.userType == 1) {
            titleText.setText(userInfo.userNickName);
            dialogTitleText.setText(userInfo.userNickName);
        }
    }

    /**
     * On success the password answer is sent through RoomInfoUpdateViewModel, and ChatInfoConsumer
     * receives the reply. On failure updateLetterStatus marks the letter with status 2 at once.
     */
    public void applyRoomInfo(boolean success, String roomKey, LetterChatInfo letter, String roomId) {
        if (success) {
            ChatInfoConsumer callback = new ChatInfoConsumer(this, success, letter);
            RoomInfoUpdateViewModel model = new ViewModelProvider(this).get(RoomInfoUpdateViewModel.class);
            // Type 2 answers the peer's password request for the room.
            PasswordApplyRequest request = new PasswordApplyRequest(roomId, roomKey, 2, new ViewModelCallback(model, callback));
            HttpManager.getInstance().sendMessage(request);
            return;
        }
        updateLetterStatus(success, letter);
    }

    @Override
    public void onRemarkChanged(String userId, int status) {
        // Acts only for userType 3 and only for this peer. It reacts only to a change from not
        // followed to followed, and onResume consumes needRefresh.
        if (userInfo.userType == 3 && !TextUtils.isEmpty(userId) && TextUtils.equals(userId, userInfo.userId)) {
            boolean oldStatus = AccountInfo.isFollowed(userInfo.followStatus);
            if (AccountInfo.isFollowed(status) && !oldStatus) {
                userInfo.followStatus = status;
                if (adapter != null) {
                    needRefresh = true;
                }
            }
        }
    }

    @Override
    public PhotoCropSession getCropSession() {
        return cropper;
    }

    /**
     * 打开或者关闭 顶层黑色布局
     */
    public final void setTopBlackVisible(boolean hide) {
        // hide true removes the layer. False sizes it to the screen minus the status bar and two
        // thirds of the navigation bar: a 2400 px screen with an 80 px status bar and a 120 px nav
        // bar gives 2400 - 80 - 80 = 2240 px. Without layout params the layer stays as it was.
        View view = topBlackLayout;
        if (view == null) {
            return;
        }
        if (hide) {
            view.setVisibility(View.GONE);
        } else if (view.getLayoutParams() != null) {
            topBlackLayout.getLayoutParams().height = DensityUtil.getScreenHeight()
                - DensityUtil.getStatusBarHeight(this) - DisplayInsets.fromDefaults(this).navigationBarSize * 2 / 3;
            topBlackLayout.setVisibility(View.VISIBLE);
        }
    }

    public void sendVoice(File file, long duration) {
        // A rate-limited send shows a tip and drops the clip. Only single chats send, with the
        // duration in seconds as computed in onRecordStopped.
        if (LetterDispatcher.getInstance().isRateLimited()) {
            showTooFrequentTip();
            return;
        }
        if (file != null) {
            VoiceMessage voiceMsg = VoiceMessage.obtain(Uri.fromFile(file), (int) duration);
            if (userInfo.userType == 1) {
                sendMessage(voiceMsg, 20);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            // Request 11 returns conversation settings. msg_set_result 1 empties the shown history
            // down to the footer, and absent trans or top extras keep the current values.
            if (11 == requestCode && null != data) {
                int setResult = data.getIntExtra("msg_set_result", -1);
                if (setResult == 1) {
                    if (adapter.chatType == 1 && !AccountInfo.isFollowed(adapter.peerUser.followStatus)) {
                        adapter.messageList.clear();
                        adapter.addFooterItem();
                    } else {
                        adapter.messageList.clear();
                        adapter.addFooterItem();
                    }
                    adapter.notifyDataSetChanged();
                }
                isTransOpen = data.getBooleanExtra("isTransOpen", isTransOpen);
                isTopOpen = data.getIntExtra("isTopOpen", isTopOpen);
                if (chatStatus != null) {
                    chatStatus.transOpen = isTransOpen;
                    chatStatus.topOpen = isTopOpen;
                }
            }
            // 128 and 205 are handled here; every other code, including 11, falls through to
            // resultListener.
            if (requestCode == SELECT_PHOTO_OR_REQUEST) {
                takeCameraPic(this);
            } else if (requestCode == 205) {
                if (data != null) {
                    NormalVidInfo info = (NormalVidInfo) data.getParcelableExtra("param_vid_info");
                    // A picked video is sent only in single chats.
                    if (info != null && userInfo.userType == 1) {
                        sendMessage(info, 14);
                    }
                }
            } else {
                if (resultListener != null && resultListener instanceof ActivityResultHandler) {
                    ((ActivityResultHandler) resultListener).onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 礼物面板展示时, 点击返回键, 隐藏礼物面板
        if (giftPanel != null && !giftPanel.hidden) {
            giftPanel.setPanelHidden(true);
            return;
        }

        // savedState is set in onSaveInstanceState and cleared in onResume. While it is set, the
        // non-dialog page uses finishWithTransition in place of super.onBackPressed.
        if (!savedState) {
            if (theme == 1) {
                overridePendingTransition(R.anim.dialog_activity_open, R.anim.dialog_activity_close);
                exitWithAnimation();
            } else {
                super.onBackPressed();
            }
        } else {
            if (theme == 1) {
                overridePendingTransition(R.anim.dialog_activity_open, R.anim.dialog_activity_close);
                exitWithAnimation();
            } else {
                finishWithTransition();
            }
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.img_left) {
            hideKeyboard();
            finish();
        } else if (id == R.id.iv_follow) {
            if (userInfo == null || TextUtils.isEmpty(userInfo.userId)) {
                return;
            }

            // The button hides before the request is made; the failure path shows it again.
            followImage.setVisibility(View.GONE);
            // Follows started from the recommend entry are not tracked here.
            if (LetterFormType.FROM_RECOMMEND.getValue() != chatFrom) {
                AppUtils.trackFollowAction(userInfo.userId, 1, FollowReportType.IM_LETTER.getValue(), 0);
            }

            ResultCallback followCallback = new ResultCallback() {
                @Override
                public void onResult(final int resultCode, final Object extra) {
                    // The result reaches the message bus and userInfo as 50001 on success or 50009
                    // on failure.
                    ArrayList<String> ids = new ArrayList<>();
                    ids.add(userInfo.userId);
                    AppMessageHub.getInstance().messageBus.onIdsChanged(ids, resultCode != 1 ? 50009 : 50001);

                    userInfo.followStatus = resultCode == 1 ? 50001 : 50009;

                    if (resultCode != 1) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The failure UI is posted to the handler and skipped once the
                                // page is finishing or destroyed.
                                if (!destroyed && !isFinishing() && !isDestroyed()) {
                                    UserInfo info = userInfo;
                                    if (info != null) {
                                        MessageListPresenter boxManager = MessageListPresenter.SingletonHolder.INSTANCE;
                                        MsgBO conversation = boxManager.chatList.find(info.userType, info.userId);
                                        if (conversation != null && conversation.convInfo != null) {
                                            conversation.convInfo.followStatus = userInfo.followStatus;
                                        }
                                        followImage.setVisibility(View.VISIBLE);
                                        // Blocked by either side gets its own toast; any other
                                        // server code gets the generic failure toast.
                                        if (extra instanceof ServerReturnCode) {
                                            ServerReturnCode serverReturnCode = (ServerReturnCode) extra;
                                            if (serverReturnCode == ServerReturnCode.BlockHe) {
                                                ToastUtils.showResToast(LetterChatAct.this, R.string.failed_follow_block_opposite, Toast.LENGTH_SHORT);
                                            } else if (serverReturnCode == ServerReturnCode.BlockMy) {
                                                ToastUtils.showResToast(LetterChatAct.this, R.string.failed_follow_block_me, Toast.LENGTH_SHORT);
                                            } else {
                                                ToastUtils.showResToast(LetterChatAct.this, R.string.operate_failed, Toast.LENGTH_SHORT);
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            };
            FollowUserRequest followRequest = new FollowUserRequest(userInfo.userId, followCallback);
            HttpManager.getInstance().sendMessage(followRequest);
        } else if (id == R.id.img_left_group) {
            hideKeyboard();
            finish();
        } else if (id == R.id.letter_report) {
            // The report icon opens the block/report menu, whose items ReportMenuClickListener
            // handles.
            AppUtils.showAddedBlockDialog(this, getSupportFragmentManager(),
                new ClickTagListener((AppServiceImpl) AppContext.appGlobals, new ReportMenuClickListener(this)));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the dialog style takes effect.
        theme = getIntent().getIntExtra("msg_chat_theme", 0);
        if (theme == 1) {
            setTheme(R.style.DialogActivityTheme);
        }
        CommonUtils.setTransparentStatusBar(getWindow(), Color.WHITE);
        setContentView(R.layout.act_letter_chat);
        View bgView = findViewById(R.id.letter_bg_view);
        // One callback handles both inset animation and applied insets, for system bars and the
        // keyboard.
        RootViewDeferringInsetsCallback insetsCallback = new RootViewDeferringInsetsCallback(
            WindowInsetsCompat.Type.systemBars(), WindowInsetsCompat.Type.ime());
        ViewCompat.setWindowInsetsAnimationCallback(bgView, insetsCallback);
        ViewCompat.setOnApplyWindowInsetsListener(bgView, insetsCallback);
        // Paired with the decrement in onDestroy. The shared ImageFolderManager is cleared when the
        // count reaches 0.
        activeCount++;
        // Chat photos are cropped to a rectangle, not a circle, and the output is compressed.
        PhotoCropSession cropParams = new PhotoCropSession(AppContext.getContext(), "", "ChatPhotoCropper");
        cropper = cropParams;
        cropParams.tag = "ChatPhotoCropper";
        cropParams.circleCrop = false;
        cropParams.compressOutput = true;
        Intent intent = getIntent();
        chatFrom = intent.getIntExtra("msg_chat_from", 0);
        // The intent is tried first; saved state is read only when the intent's user is not
        // usable.
        userInfo = intent.getParcelableExtra("msg_user_info");

        boolean available = isChatAvailable();
        if (!available && savedInstanceState != null) {
            chatFrom = savedInstanceState.getInt("msg_chat_from", 0);
            userInfo = savedInstanceState.getParcelable("msg_user_info");
            if (!isChatAvailable()) {
                finish();
            } else {
                available = true;
            }
        }

        if (available) {
            if (userInfo != null) {
                // The pin state starts from the peer record, before any settings reply arrives.
                isTopOpen = userInfo.pinTop;
            }
            app.letter.message.AppUtils.putSelfAndPeer(userInfoMap, userInfo);
            if (userInfo != null) {
                // Marks this conversation as the open one; onDestroy clears it with (0, null).
                MessageListPresenter.SingletonHolder.INSTANCE.setCurrentChat(userInfo.userType, userInfo.userId);
                // A group's name and icon come with its conversation entry, so only single chats
                // fetch the peer's profile; it arrives as FETCH_USER_INFO.
                if (userInfo.userType == 1) {
                    GetProfileRequest request = new GetProfileRequest(userInfo.userId, -1, new HandlerPostListener(this));
                    HttpManager.getInstance().sendMessage(request);
                }

                if (userInfo.userType == 1) {
                    ArrayList<String> ids = new ArrayList<>();
                    ids.add(userInfo.userId);
                    // Registers for the peer's user updates; onDestroy unregisters.
                    DataController.getInstance().registerListener(this, ids);
                }

                // 清空通知栏消息通知
                int box = userInfo.userType == 2 ? 1 : 2;
                String uid = userInfo.userId;
                NotificationIdManager center = NotificationIdManager.getInstance();
                // The manager is locked while its list is edited.
                synchronized (center) {
                    ArrayList<NotificationIdManager.NotificationEntry> entries = center.idMap.get(box);
                    if (entries != null) {
                        NotificationManager manager = (NotificationManager) AppContext.getContext()
                            .getSystemService(Context.NOTIFICATION_SERVICE);
                        for (int i = entries.size() - 1; i >= 0; i--) {
                            NotificationIdManager.NotificationEntry entry = entries.get(i);
                            if (entry != null) {
                                if (app.letter.message.AppUtils.getInboxBarConfig() == 1) {
                                    manager.cancel(entry.notificationId);
                                    entries.remove(i);
                                } else if (box == 1) {
                                    if (TextUtils.equals(uid, entry.uid)) {
                                        manager.cancel(entry.notificationId);
                                        entries.remove(i);
                                    }
                                } else if (TextUtils.equals(uid, entry.uid)) {
                                    manager.cancel(entry.notificationId);
                                    entries.remove(i);
                                    break;
                                }
                            }
                        }
                    }
                }

                // The peer's conversation settings arrive as ACCEPT_MESSAGE_STATUS.
                HttpManager.getInstance().sendMessage(new ConverseInfoRequest(userInfo.userId, new ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Object result) {
                        Message msg = handler.obtainMessage(ACCEPT_MESSAGE_STATUS);
                        msg.arg1 = resultCode;
                        if (resultCode == 1 && result instanceof MsgFlags) {
                            MsgFlags flags = (MsgFlags) result;
                            // The conversation info carries the block flag, the relation and the
                            // pin; the other settings keep the values the page has.
                            ChatStatus status = new ChatStatus();
                            status.blockState = flags.type;
                            status.relation = flags.level;
                            status.topOpen = flags.count;
                            status.rejectState = rejectState;
                            status.transOpen = isTransOpen;
                            status.acceptMsg = userInfo.acceptMsg == 1;
                            status.acceptReply = userInfo.acceptReply == 1;
                            status.chatLevel = userInfo.chatLevel;
                            status.firstTypeLimit = userInfo.firstTypeLimit;
                            status.privilege = userInfo.privilege;
                            msg.obj = status;
                        } else {
                            msg.arg1 = 0;
                        }
                        handler.sendMessage(msg);
                    }
                }));

                // Gift animations draw into fl_chat_gift_animation, and vvgift_trlmode 1 turns the
                // config's enabled flag on. A missing storage path, container, context, lifecycle
                // or download handler throws before the context is built.
                AnimationContext.Builder animationManagerBuilder = new AnimationContext.Builder();
                animationManagerBuilder.context = this;
                animationManagerBuilder.lifecycle = getLifecycle();
                animationManagerBuilder.listener = new DownloadHandler();
                AnimationContext.AnimationConfig.ConfigBuilder configBuilder = new AnimationContext.AnimationConfig.ConfigBuilder();
                configBuilder.resourcePath = CommonUtils.getStorageDir();
                configBuilder.enabled = AppUtils.getConfigInt("vvgift", "vvgift_trlmode", 0) == 1;
                configBuilder.container = (ViewGroup) findViewById(R.id.fl_chat_gift_animation);
                if (TextUtils.isEmpty(configBuilder.resourcePath)) {
                    throw new IllegalArgumentException("logOutputDirPath is null");
                }
                if (configBuilder.container == null) {
                    throw new IllegalArgumentException("Container is null");
                }
                animationManagerBuilder.config = new AnimationContext.AnimationConfig(configBuilder);
                if (animationManagerBuilder.context == null) {
                    throw new IllegalArgumentException("Context is null");
                }
                if (animationManagerBuilder.lifecycle == null) {
                    throw new IllegalArgumentException("Lifecycle is null");
                }
                if (animationManagerBuilder.listener == null) {
                    throw new IllegalArgumentException("ILMDownloadHandler is null");
                }
                animationManager = new AnimationContext(animationManagerBuilder);
            }
        }

        leftImage = findViewById(R.id.img_left);
        leftImage.setOnClickListener(this);

        titleText = findViewById(R.id.title_left);
        titleText.setOnClickListener(this);

        followImage = findViewById(R.id.iv_follow);
        // The follow button hides for a followed peer or a non-single chat; a null userInfo shows
        // it.
        if (userInfo != null && (AccountInfo.isFollowed(userInfo.followStatus) || userInfo.userType != 1)) {
            followImage.setVisibility(View.GONE);
        } else {
            followImage.setVisibility(View.VISIBLE);
        }
        followImage.setOnClickListener(this);

        reportImage = findViewById(R.id.letter_report);
        reportImage.setOnClickListener(this);

        dialogTitleText = findViewById(R.id.title_left_dialog);
        closeIcon = findViewById(R.id.close_icon);

        if (userInfo.userType == 2) {
            titleText.setText(userInfo.userNickName);
        }

        // The close icon is wired only for the dialog theme.
        if (theme == 1) {
            closeIcon.setOnClickListener(new CloseIconClickListener(this));
        }

        if (theme == 1) {
            findViewById(R.id.chat_private_title_layout).setVisibility(View.GONE);
            findViewById(R.id.chat_dialog_title_layout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.chat_dialog_title_layout).setVisibility(View.GONE);
            findViewById(R.id.chat_private_title_layout).setVisibility(View.VISIBLE);
        }

        audioTimeText = findViewById(R.id.chat_audio_time);

        rootLayout = findViewById(R.id.letter_bg_view);
        topBlackLayout = findViewById(R.id.letter_top_black_layout);
        letterRoot = findViewById(R.id.ll_letter_root);

        refreshLayout = findViewById(R.id.swipe_refresh_widget);
        refreshLayout.setOnRefreshListener(new ChatRefreshListener(this));
        refreshLayout.setOnTouchListener(new ChatTouchListener(this));
        refreshLayout.setOnClickListener(this);

        chatList = findViewById(R.id.chat_listview);
        // Item animations are off, so list changes redraw without animating.
        chatList.setItemAnimator(null);
        chatList.addOnScrollListener(new ChatListScrollListener(this));
        chatList.setOnTouchEventCallBack(new ChatScrollListener(this));

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Reverse layout places adapter position 0 at the bottom, next to the input.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(false);
        chatList.setLayoutManager(layoutManager);

        inputView = findViewById(R.id.chat_msg_input_box);
        inputView.setUserInfo(userInfo);
        // The presenter posts back through this page's handler.
        presenter = new LetterChatPresenter(this.handler);
        adapter = new LetterChatAdapter(this, userInfo.userType, userInfo.userId, presenter, chatList);
        adapter.setHasStableIds(true);
        adapter.chatHost = this;
        // Password-room answers and gift replays in the rows reach this page.
        adapter.roomPwdListener = this;
        adapter.giftListener = new ChatActRef(this);
        adapter.longClickListener = new MessageMenuPopup(this);
        // Group chats get no input box. Other chats disable audio when opened from a person card.
        if (userInfo.userType == 2) {
            inputView.setVisibility(View.GONE);
            audioEnabled = false;
        } else {
            LetterFormType personCard = LetterFormType.FROM_PERSON_CARD;
            inputView.setAudioEnable(chatFrom != personCard.getValue());
            adapter.audioEnabled = chatFrom != personCard.getValue();
            inputView.setVisibility(View.VISIBLE);
            audioEnabled = true;
        }

        mutedText = findViewById(R.id.chat_msg_muted);

        // A muteState of 1 means the current account is muted.
        setInputVisibility(UserAccountManager.instance.getCurrentAccount().muteState == 1);//(0:正常；1:被禁言）
        // The presenter listens to the dispatcher until onDestroy removes it.
        LetterDispatcher.getInstance().addListener(presenter, true);


        // The gallery scan and the image observer need storage permission; without it, neither
        // runs.
        if (this.handler != null && !PermissionUtil.isAnyPermissionDenied(PermissionUtil.STORAGE_PERMISSIONS)) {
            //相册查询
            TaskRunner.run(new AllImagesLoader(QUERY_GALLERY_ALL, this.handler), "t_2_query_gallery", 10);
            mediaObserver = new ImageChangeObserver(this, this.handler, SEND_PHOTO_COMPLETED);
            getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, mediaObserver);
        }

        chatList.setAdapter(adapter);
        presenter.userInfo = userInfo;
        presenter.peerId = userInfo.userId;
        presenter.chatView = adapter;
        presenter.actHost = new ChatActHolder(this);

        inputView.setRecordAudioCallBack(new AudioRecordCallback(this));
        inputView.setTargetUid(userInfo.userId);
        inputView.setCallBack(new InputViewBinder(this));

        // The titles are set and the first history page is requested only after everything the
        // handler touches exists.
        refreshUserInfoView();
        firstLoad = true;
        loadMessages();
        Log.getStackTraceString(new Throwable());
        // The gift panel is added hidden; onBackPressed hides it again while it is showing.
        giftPanel = new ChatGiftPanelFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("TARGET_USER_INFO", userInfo);
        giftPanel.setArguments(bundle);
        giftPanel.chatListener = new ActBinder(this);
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.fl_chat_gift_fragment, giftPanel).hide(giftPanel)
            .commitAllowingStateLoss();

        // userIds holds just the peer id; it is used for unread clearing here and in
        // unreadCallback.
        userIds.add(userInfo.userId);
        MessageListPresenter boxManager = MessageListPresenter.SingletonHolder.INSTANCE;
        // Unread state is cleared under type 3 and under the conversation's own type.
        boxManager.cleanUnreadMsg(3, userIds);
        boxManager.clearUnread(userInfo.userType, userInfo.userId);

        // 查询未读数
        DataController.getInstance().queryUnreadCount(userInfo.userType, userIds,
            new WeakReference<DataListener>(unreadCallback));

        // Registering before posting means every other registered chat page receives this event
        // and finishes, while this page ignores its own hash, so only the newest chat page stays
        // open.
        de.greenrobot.event.EventBus.getDefault().register(this);
        de.greenrobot.event.EventBus.getDefault().post(new ChatActivityEvent(hashCode()));

        // In the dialog theme the black layer above the chat is shown, closes the page when
        // tapped, and the chat slides in; otherwise the layer is hidden.
        if (theme == 1 && letterRoot != null && letterRoot.getLayoutParams() != null) {
            setTopBlackVisible(false);
            if (topBlackLayout != null) {
                topBlackLayout.setOnClickListener(new TopBlackClickListener(this));
            }
            // 加载打开私信动画
            Animation imShow = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.dialog_im_show);
            imShow.setAnimationListener(new LayoutRefreshListener(this));
            letterRoot.startAnimation(imShow);
        } else {
            setTopBlackVisible(true);
        }
        // BaseActivity.onCreate has already reported this page to BloodEyeApplication.
    }

    @Override
    public void onDestroy() {
        // The callbacks are dropped so late results cannot act through these fields.
        messageCallback = null;
        unreadCallback = null;
        // activeCount is decremented here, before the check at the end of this method.
        activeCount--;
        LetterDispatcher.getInstance().removeListener(presenter);
        DataController.getInstance().unregisterListener(this);
        adapter.chatHost = null;
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        if (mediaObserver != null) {
            getContentResolver().unregisterContentObserver(mediaObserver);
        }
        LetterDispatcher sendManager = LetterDispatcher.getInstance();
        // The adapter's send listener is removed from the dispatcher by equality, first match
        // only.
        LetterSendListener adapterListener = adapter.msgListener;
        synchronized (sendManager.sendListeners) {
            Iterator<LetterSendListener> iterator = sendManager.sendListeners.iterator();
            while (iterator.hasNext()) {
                LetterSendListener listener = iterator.next();
                if (listener != null && listener.equals(adapterListener)) {
                    iterator.remove();
                    break;
                }
            }
        }
        // 释放语音播放
        VoicePlayer player = VoicePlayer.getInstance();
        MediaPlayer mediaPlayer = player.mediaPlayer;
        if (mediaPlayer != null) {
            // While a clip is playing, the callback is told it stopped before the player is
            // released.
            if (mediaPlayer.isPlaying()) {
                VoicePlayer.PlayCallback playListener = player.callback;
                if (playListener != null) {
                    playListener.onPlaybackStopped(player.currentPath, player.mediaPlayer);
                }
            }
            player.mediaPlayer.release();
            player.mediaPlayer = null;
        }
        player.callback = null;
        // The shared player is released and its singleton reference dropped.
        VoicePlayer.instance = null;
        // A recorder left from this page is released and the music volume restored; any error is
        // only printed.
        VoiceRecorder recorder = this.voiceRecorder;
        if (recorder != null) {
            try {
                MediaRecorder mediaRecorder = recorder.recorder;
                if (mediaRecorder != null) {
                    mediaRecorder.release();
                    recorder.recorder = null;
                }
                recorder.restoreVolume();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        super.onDestroy();
        presenter.release();
        // The shared folders are cleared only when no chat page is left open.
        if (activeCount == 0) {
            ImageFolderManager.getInstance().clear();
        }

        // Pending handler messages, including countdown ticks, are dropped.
        handler.removeCallbacksAndMessages(null);
        MessageListPresenter.SingletonHolder.INSTANCE.setCurrentChat(0, null);
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * A system message update is looked up in storage. Its first result takes the event's extra1
     * and is converted to a row, then the update is applied on the main thread.
     */
    public void onEventMainThread(final LetterSysMsgContent content) {
        if (content != null) {
            DataListener callback = new DataListener() {
                @Override
                public void onListLoaded(ArrayList list) {
                    if (!isFinishing() && !isDestroyed() && list != null && list.size() > 0) {
                        BaseMessage message = (BaseMessage) list.get(0);
                        message.extra1 = content.extra1;
                        final LetterChatInfo info = app.letter.message.AppUtils.toLetterChatInfo(message, userInfo, userInfoMap,
                            UserAccountManager.instance.getCurrentAccount());
                        ThreadUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                LetterChatAdapter chatAdapter = adapter;
                                if (chatAdapter != null && info != null) {
                                    for (LetterChatInfo item : chatAdapter.messageList) {
                                        // The first row equal to the converted message takes its
                                        // send status. The whole list is then redrawn and the
                                        // system message saved.
                                        if (item != null && item.equals(info)) {
                                            item.sendMsgStatus = info.sendMsgStatus;
                                            break;
                                        }
                                    }
                                    chatAdapter.notifyDataSetChanged();
                                }
                                DataController.getInstance().saveSysMessage(content);
                            }
                        });
                    }
                }
            };
            DataController.getInstance().querySysMessage(content, callback);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the page is paused.
        if (VoicePlayer.isPlaying()) {
            VoicePlayer.getInstance().stop();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 4 comes from the recorder's onRecordError. After the microphone request, storage
        // permission is also requested if missing.
        if (requestCode == 4 && PermissionUtil.isAnyPermissionDenied(PermissionUtil.STORAGE_PERMISSIONS)) {
            PermissionUtil.showPermissionDeniedDialog(this, PermissionUtil.STORAGE_PERMISSIONS, false, 291, null);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared so onBackPressed uses the normal path again.
        savedState = false;

        // Set by onRemarkChanged. For single chats, one item is dropped from the list.
        if (needRefresh) {
            if (adapter.chatType == 1) {
                int i = adapter.getItemCount();
                if (i > 0) {
                    adapter.messageList.remove(0);
                    adapter.notifyItemRemoved(i - 1);
                }
            }
            needRefresh = false;
        }

        // The page closes whenever storage permission is found denied on resume.
        if (PermissionUtil.isAnyPermissionDenied(PermissionUtil.STORAGE_PERMISSIONS)) {
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Set before the state is saved, so onBackPressed uses finishWithTransition until the next
        // onResume.
        savedState = true;
        super.onSaveInstanceState(outState);
        // Read back in onCreate when the intent's user is not usable.
        outState.putInt("msg_chat_from", chatFrom);
        outState.putParcelable("msg_user_info", userInfo);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        VoicePlayer.getInstance();
        // Playback stops when the page leaves the screen.
        if (VoicePlayer.isPlaying()) {
            VoicePlayer.getInstance().stop();
        }
        // A recording in progress is thrown away with stop(false), the same call onRecordCancel uses.
        if (recording) {
            VoiceRecorder recorder = this.voiceRecorder;
            if (recorder != null) {
                recorder.stop(false);
            }
        }
        super.onStop();
        // The adapter's history offset and the unread count both reset when the page stops.
        adapter.historyOffset = 0;
        // 清空未读数
        unreadCount = 0;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Audio is turned off while PageKeepHelper reports its service running.
        if (hasFocus) {
            Context context = AppContext.getContext();
            if (PageKeepHelper.isServiceRunning(context)) {
                inputView.setAudioEnable(false);
                adapter.audioEnabled = false;
            }
        }
    }

    public void sendSelectedImages(boolean isCamera) {
        // Sends either the camera images or the selected images. the selected (temp) list is cleared in both
        // cases, while the camera (cached) images are kept.
        ImageFolderManager store = ImageFolderManager.getInstance();
        // With isCamera true the cached folders are sent, otherwise the temp folders; each image
        // goes through sendImage.
        for (ImageFolderBean image : isCamera ? store.cachedFolders : store.tempFolders) {
            sendImage(image.uri);
        }
        ImageFolderManager.getInstance().tempFolders.clear();
    }

    /**
     * Shows the block confirmation for the peer unless the page is closing. The report event fires
     * even when the dialog was already showing, and any exception is only printed.
     */
    public final void showConfirmDialog() {
        if (!isFinishing() && !isDestroyed()) {
            String uid = userInfo.userId;
            BlockadeListener callback = new BlockadeListener() {
                public void onBlockSuccess() {
                }
            };
            try {
                BlockadeDialog dialog = new BlockadeDialog(this, 0, uid, 3, callback);
                Dialog confirmDialog = dialog.dialog;
                if (confirmDialog != null && !confirmDialog.isShowing()) {
                    dialog.dialog.show();
                }
                BlockadeDialog.reportBlockEvent(3, 0, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rewrites extra1 with status 1 on success or 2 on failure, sends it as request 69 and
     * redraws. If extra1 is not valid JSON, nothing is changed or sent.
     */
    public final void updateLetterStatus(boolean success, LetterChatInfo info) {
        try {
            JSONObject letterExtra = new JSONObject(info.extra1);
            letterExtra.put("status", success ? 1 : 2);
            info.extra1 = letterExtra.toString();
            DataController.getInstance().sendRequest(info, 69);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
        }
    }

    /**
     * A muted account hides the input and shows the muted text when audio is enabled. Groups hide
     * both, and any other chat shows the input.
     */
    public final void setInputVisibility(boolean mute) {
        if (mute) {
            inputView.setVisibility(View.GONE);
            mutedText.setVisibility(audioEnabled ? View.VISIBLE : View.GONE);
        } else if (userInfo.userType == 2) {
            mutedText.setVisibility(View.GONE);
            inputView.setVisibility(View.GONE);
        } else {
            inputView.setVisibility(View.VISIBLE);
            mutedText.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(NormalVidInfo event) {
        // Only videos with source 2 are sent from events, and only in single chats.
        if (event != null && event.source == 2 && userInfo.userType == 1) {
            sendMessage(event, 14);
        }
    }

    public void onEventMainThread(ChatActivityEvent event) {
        // Another chat page has opened, so this one closes.
        if (event != null && event.hash != hashCode()) {
            finish();
        }
    }

    public void onEventMainThread(ImageFolderBean ifb) {
        // recentPhotos decides which image list is sent.
        sendSelectedImages(ifb.recentPhotos);
        // The picker closes once the selected images have been sent.
        if (dialogProxy != null && dialogProxy.isShowing()) {
            dialogProxy.dismiss();
        }
    }

    @Override
    public void onUserInfoLoaded(int requestHashCode, UserInfo info) {
    }

    @Override
    public void onUserUpdated(UserInfo info) {
    }

    @Override
    public void onCropFinished(Uri uri) {
    }

    @Override
    public void onUserChanged(UserInfo info) {
    }

    @Override
    public void onCropFailed(String message) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void onUserIdsLoaded(int requestHashCode, ArrayList<String> ids) {
    }

    /**
     * Posted by onCreate with the page's hashCode; a page that sees a different hash finishes.
     */
    public static class ChatActivityEvent {
        public int hash;

        public ChatActivityEvent(int hash) {
            this.hash = hash;
        }
    }
}
