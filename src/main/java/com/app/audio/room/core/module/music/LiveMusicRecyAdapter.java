/*
 * Shows the tracks in musicList as swipeable rows and reacts to taps on a row or on its delete
 * button. Each ViewHolder wires its row once, when it is created. A tap on a row starts that track
 * through the fragment's LiveMusicManager. A tap on delete removes the track through the manager,
 * makes the manager's list the fragment adapter's list and redraws it. The adapter also listens to
 * every row's SlidingMessageView, so when a different row starts moving, the row left open is
 * closed. onBindViewHolder styles the row whose track is flagged current as the playing one.
 */
package com.app.audio.room.core.module.music;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.letter.view.ui.SlidingMessageView;
import com.app.livesdk.R;
import com.app.view.LMLivingView;
import com.app.view.ServerFrescoImage;

import app.audio.room.music.beam.LiveMusicManager;
import app.audio.room.music.beam.MusicListItemListener;
import app.audio.room.music.beam.MusicTrack;
import app.audio.room.music.beam.MusicUtil;
import app.context.AppContext;
import app.core.base.util.DensityUtil;
import app.toast.ToastUtils;
import app.common.helper.AppUtils;

import java.util.ArrayList;

public class LiveMusicRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SlidingMessageView.OnSlidingButtonListener {

    /**
     * Backs getItemCount and binding. After a delete, the fragment's adapter holds the manager's
     * own list reference instead of its own list.
     */
    public ArrayList<MusicTrack> musicList = new ArrayList<MusicTrack>();

    public Context context;

    /**
     * Here it is only checked for null. Both click handlers cast it to MusicListItemListener to
     * reach its fragment, so any other implementation throws ClassCastException on a tap.
     */
    public ItemActionCallback callback;

    /**
     * The row currently swiped open. onSlidingOpened sets it, and onSlidingMoved clears it when
     * another row moves.
     */
    public SlidingMessageView openedSlidingView = null;

    public LiveMusicRecyAdapter(Context context, ItemActionCallback callback) {
        this.context = context;
        this.callback = callback;
    }


    @Override
    public void onSlidingOpened(View v) {
        openedSlidingView = (SlidingMessageView) v;
    }

    @Override
    public void onSlidingMoved(SlidingMessageView v) {
        Boolean isOpenEd = openedSlidingView != null;
        // Moving the open row itself leaves it alone. Only a different row closes it, after which
        // nothing is tracked until the next onSlidingOpened.
        if (isOpenEd == true && openedSlidingView != v) {
            openedSlidingView.close();
            openedSlidingView = null;
        }
    }


    /**
     * An inner class, so its listeners can read the adapter's current musicList and callback. The
     * listeners look up the position at click time, not at bind time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewGroup contentLayout;

        public TextView musicNameText;

        public TextView musicTimeText;

        public TextView musicAnchorText;

        public ServerFrescoImage musicButton;

        public LMLivingView playingView;

        public TextView deleteText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            LinearLayout rootView = itemView.findViewById(R.id.rootview);
            musicNameText = itemView.findViewById(R.id.music_name);
            musicAnchorText = itemView.findViewById(R.id.music_anchor);
            musicTimeText = itemView.findViewById(R.id.music_time);
            musicButton = (ServerFrescoImage) itemView.findViewById(R.id.music_bt);
            playingView = itemView.findViewById(R.id.music_play);
            deleteText = itemView.findViewById(R.id.txt_delete);
            contentLayout = (ViewGroup) itemView.findViewById(R.id.contentlayout);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // The position is checked against NO_POSITION and against the current size,
                    // because a delete can replace the list while this holder is still on screen.
                    if (position != RecyclerView.NO_POSITION && position < musicList.size() && callback != null) {
                        MusicTrack track = musicList.get(position);
                        LiveMusicManager manager = ((MusicListItemListener) callback).fragment.playerManager;
                        if (manager != null) {
                            MusicTrack current = manager.currentTrack;
                            // 点击的不是当前曲目时播放它，曲目已被删除则提示
                            if ((current == null || current.id != track.id) && manager.startPlay(track) == -20) {
                                ToastUtils.showToast(AppContext.getContext(), R.string.live_music_deleted, Toast.LENGTH_SHORT);
                            }
                        }
                    }
                }
            });

            deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && position < musicList.size() && callback != null) {
                        MusicTrack track = musicList.get(position);
                        LiveMusicListFra fragment = ((MusicListItemListener) callback).fragment;
                        if (track != null) {
                            LiveMusicManager manager = fragment.playerManager;
                            if (manager != null) {
                                // After the manager deletes the track, the fragment's adapter
                                // takes the manager's list and fully redraws. updateVisibility
                                // then lets the fragment react to the changed list.
                                manager.deleteMusic(track);
                                LiveMusicRecyAdapter adapter = fragment.adapter;
                                adapter.musicList = fragment.playerManager.musicList;
                                adapter.notifyDataSetChanged();
                                fragment.updateVisibility();
                            }
                        }
                    }
                }
            });

            // 内容区宽度设为屏幕宽度
            contentLayout.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));

            // The inflated row root must be a SlidingMessageView. Registering the adapter here is
            // what makes onSlidingOpened and onSlidingMoved get called.
            SlidingMessageView slidingMessageView = (SlidingMessageView) itemView;
            slidingMessageView.setSlidingButtonListener(LiveMusicRecyAdapter.this);


        }
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        MusicTrack track = musicList.get(position);
        String displayName = MusicUtil.cleanFileName(track.title);
        vh.musicNameText.setText(displayName);
        vh.musicAnchorText.setText(track.artist);
        vh.musicTimeText.setText("" + MusicUtil.formatDuration(track.duration));
        // Both branches set the color and both visibilities, so a recycled holder never keeps the
        // playing look of the row it showed before.
        if (track.current) {
            vh.musicNameText.setTextColor(AppUtils.getColor2(R.color.music_play_list_name_bg));
            vh.musicButton.setVisibility(View.GONE);
            vh.playingView.setVisibility(View.VISIBLE);
        } else {
            vh.musicNameText.setTextColor(AppUtils.getColor2(R.color.music_play_list_name_bg_not));
            vh.musicButton.setVisibility(View.VISIBLE);
            vh.playingView.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.fra_live_music_list_item, parent, false);
        return new ViewHolder(view);
    }


    /**
     * An empty interface. The adapter gets at the fragment by casting the callback to
     * MusicListItemListener.
     */
    public interface ItemActionCallback {
    }
}
