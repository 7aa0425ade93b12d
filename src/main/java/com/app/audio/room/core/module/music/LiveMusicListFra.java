/*
 * Shows the room's music playlist in a swipeable modal popup. The list, the empty state, the add
 * button and the player view are driven from a LiveMusicManager that must be assigned before
 * onCreate. The adapter shares the manager's musicList object, so updateMusicList can refresh both
 * with one clear and addAll. The add button opens a LiveLocalMusicFragment in a child container
 * and disables itself until that fragment's back button removes it. listener and playView are
 * registered with the manager in onCreate and unregistered in onShow, which also drops the manager
 * reference.
 */
package com.app.audio.room.core.module.music;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.dialog.LMDialogFragmentProxy;
import com.app.letter.view.ui.WrapContentLinearLayoutManager;
import com.app.livesdk.R;
import com.app.view.LowMemImageView;

import app.dialog.core.PopupDialog;
import app.dialog.core.WindowSizer;
import app.room.chat.listener.ChatFraAccessor;
import app.audio.room.music.beam.LiveMusicManager;
import app.audio.room.music.beam.LocalMusicFragmentListener;
import app.audio.room.music.beam.MusicButtonPanel;
import app.audio.room.music.beam.MusicListItemListener;
import app.audio.room.music.beam.MusicTrack;
import app.context.AppContext;
import app.core.base.util.DensityUtil;
import app.common.helper.AppUtils;

import java.util.ArrayList;
import java.util.Objects;

public class LiveMusicListFra extends LMDialogFragmentProxy implements View.OnClickListener, MusicPlayerView.PlayViewClickCallback, PopupDialog.OnTouchOutsideListener {


    public ChatFraAccessor roomSession;
    public LiveMusicRecyAdapter adapter;
    public RecyclerView recyclerView;
    public LowMemImageView addButton;
    public FrameLayout emptyLayout;
    public MusicPlayerView playView;
    public FrameLayout localFragmentContainer;
    public TextView addTextView;
    public LiveLocalMusicFragment localMusicFragment;
    public MusicListCallback callback;

    @Override
    public PopupDialog createDialog(Context context) {
        final PopupDialog.Builder builder = new PopupDialog.Builder<>(context);
        // Content fills the width and is fixed at 568 dp high; the window itself is resized to
        // wrap content in onCreate.
        builder.setContentLayoutSize(R.layout.fra_music_play_list, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(568.0F));
        builder.setModal(true);
        // Touches outside the dialog are routed to onTouchOutside.
        builder.onTouchOutsideListener = this;
        return new PopupDialog.SwipeableBuilder(builder, 2).create();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        WindowSizer wnd = (WindowSizer) getWindowOwner();
        wnd.resize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addButton = (LowMemImageView) findView(R.id.party_chat_music_add_img);
        addTextView = (TextView) findView(R.id.party_chat_music_add_tv);
        emptyLayout = (FrameLayout) findView(R.id.music_title_content);
        recyclerView = (RecyclerView) findView(R.id.local_music_recyclerview);
        localFragmentContainer = (FrameLayout) findView(R.id.local_fra_layout);
        playView = (MusicPlayerView) findView(R.id.music_play_view);
        // Throws at once if playerManager was not assigned before the dialog was created.
        playView.setLiveManager(Objects.requireNonNull(playerManager));
        playView.setVisibility(View.GONE);
        AppContext.AppGlobalsHolder hostDelegate = AppContext.appGlobals;
        Context ctx = context;
        Objects.requireNonNull(hostDelegate);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(ctx,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LiveMusicRecyAdapter(ctx, new MusicListItemListener(this));
        playView.setPlayViewClickCallBack(this);
        recyclerView.setAdapter(adapter);
        // Shares the list object rather than copying it, so changes to the manager's list show up
        // after notifyDataSetChanged.
        adapter.musicList = playerManager.musicList;
        adapter.notifyDataSetChanged();
        updateVisibility();
        addButton.setOnClickListener(this);
        addTextView.setOnClickListener(this);
        // Both registrations are undone in onShow.
        playerManager.listeners.add(listener);
        playerManager.listeners.add(playView);
        // Reopening while a track is active restores the player view with that track and the
        // manager's current volume.
        if (playerManager.currentTrack != null) {
            playView.setVisibility(View.VISIBLE);
            playView.bindMusic(playerManager.currentTrack);
            playView.setMusicVolume(playerManager.getVolume());
        }
    }

    public LiveMusicManager playerManager;

    @Override
    public void onShow() {
        // After this, playerManager is null, so onTouchOutside returns early; updateVisibility,
        // updateMusicList and onClick dereference it without checking.
        playerManager.listeners.remove(playView);
        playerManager.listeners.remove(listener);
        playerManager = null;
    }

    /**
     * Three cases: a null list shows only the empty layout and leaves addButton unchanged; an
     * empty list also hides addButton; a non-empty list shows addButton and the list, and shows
     * the player only when a track is current.
     */
    public final void updateVisibility() {
        ArrayList<MusicTrack> list = playerManager.musicList;
        if (list == null) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            playView.setVisibility(View.GONE);
        } else if (list.size() == 0) {
            addButton.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            playView.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (playerManager.currentTrack == null) {
                playView.setVisibility(View.GONE);
                return;
            }
            playView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTouchOutside(PopupDialog dialog) {
        // Returns early once onShow has cleared the manager, or while it has no list.
        if (playerManager == null) {
            return;
        }
        ArrayList<MusicTrack> musicList = playerManager.musicList;
        if (musicList == null) {
            return;
        }
        boolean playing = playerManager.playing;
        int size = musicList.size();
        // Throws if callback is null and fails the cast if it is not a MusicButtonPanel.
        Objects.requireNonNull((MusicButtonPanel) callback);
        if (playing && size != 0) {
            AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.music_cd_animation);
        }
    }

    public LiveMusicManager.MusicManagerListener listener = new LiveMusicManager.MusicManagerListener() {

        @Override
        public void onProgress(long milliseconds) {

        }


        @Override
        public void onTrackStarted(MusicTrack track) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            playView.bindMusic(track);
            playView.setVisibility(View.VISIBLE);
            playView.setMusicVolume(playerManager.getVolume());
        }


        @Override
        public void onTrackRemoved(MusicTrack track) {

        }


        @Override
        public void onTrackSelected(MusicTrack track) {

        }

    };

    /**
     * Clear runs first, so musicTracks must be a different list object from the manager's; the
     * local fragment passes its own selectedMusicList. For example, [A, B] with tracks [C, A, B]
     * becomes [C, A, B].
     */
    public static void updateMusicList(LiveMusicListFra fra, ArrayList<MusicTrack> musicTracks) {
        fra.playerManager.musicList.clear();
        fra.playerManager.musicList.addAll(musicTracks);
        fra.adapter.musicList = fra.playerManager.musicList;
        fra.adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v == addTextView || v == addButton) {
            // Event 101 is logged before the lifecycle check, so a click on a destroyed dialog is
            // still logged.
            AppUtils.trackMusic(roomSession.getRoomKey(),
                    101, 0L, roomSession.getRoomType().getType());
            if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            LocalMusicFragmentListener localCallback = new LocalMusicFragmentListener(this);
            LiveLocalMusicFragment fragment = new LiveLocalMusicFragment();
            // Seeds the picker with the current playlist so the back button writes back the old
            // tracks plus any new picks.
            fragment.selectedMusicList.addAll(playerManager.musicList);
            fragment.roomSession = roomSession;
            fragment.callback = localCallback;
            localMusicFragment = fragment;
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.local_fra_layout, localMusicFragment).commitAllowingStateLoss();
            localFragmentContainer.setVisibility(View.VISIBLE);
            // Disabled so only one local fragment is open at a time; the local fragment's back
            // button enables it again.
            addButton.setEnabled(false);
        }
    }


    public interface MusicListCallback {
    }

}
