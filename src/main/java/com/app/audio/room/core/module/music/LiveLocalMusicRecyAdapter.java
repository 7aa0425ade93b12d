/*
 * Binds local music tracks to list rows showing the cleaned title, the artist, the formatted
 * duration and a selected or unselected icon. The select button in each row is the real action. It
 * marks the track selected, inserts it at the front of the fragment's selectedMusicList, saves
 * that list as JSON in ConfigStore, pushes it to the parent playlist dialog and cancels a scan
 * that is still pending. Display data comes from the adapter's musicList, while the click reads
 * the fragment's localMusicList at the same position.
 */
package com.app.audio.room.core.module.music;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;
import com.app.view.LowMemImageView;

import app.config.store.ConfigStore;
import app.audio.room.music.beam.LiveMusicManager;
import app.audio.room.music.beam.LocalMusicFragmentListener;
import app.audio.room.music.beam.LocalMusicItemListener;
import app.audio.room.music.beam.MusicTrack;
import app.audio.room.music.beam.MusicUtil;
import app.toast.BackgroundExecutor;
import app.toast.ToastUtils;
import app.common.helper.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;

public class LiveLocalMusicRecyAdapter extends RecyclerView.Adapter {

    /**
     * Non-null values must be LocalMusicItemListener instances, because the row click casts to
     * that type.
     */
    public SelectListener selectListener;
    public Context context;
    public ArrayList<MusicTrack> musicList = new ArrayList<>();

    public LiveLocalMusicRecyAdapter(boolean show, Context context, SelectListener selectListener) {
        this.context = context;
        this.selectListener = selectListener;
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        MusicTrack musicTrack = musicList.get(position);
        // The raw title goes through MusicUtil.cleanFileName before display, so the stored title
        // is left unchanged.
        String title = MusicUtil.cleanFileName(musicTrack.title);
        vh.nameView.setText(title);
        vh.anchorView.setText(musicTrack.artist);
        vh.timeView.setText(MusicUtil.formatDuration(musicTrack.duration) + "");
        // The icon follows the selected flag, which the select button sets before calling
        // notifyItemChanged.
        vh.selectButton.setImageResource(musicTrack.selected ?
                R.drawable.icon_music_select : R.drawable.icon_music_select_not);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.fra_live_music_local_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView anchorView;
        public TextView timeView;
        public LowMemImageView selectButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ViewGroup rootView = itemView.findViewById(R.id.rootview);
            nameView = itemView.findViewById(R.id.music_name);
            anchorView = itemView.findViewById(R.id.music_anchor);
            timeView = itemView.findViewById(R.id.music_time);
            selectButton = itemView.findViewById(R.id.music_bt);
            selectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectListener listener = getOuter().selectListener;
                    if (listener != null) {
                        int adapterPosition = getAdapterPosition();
                        LiveLocalMusicFragment fragment = ((LocalMusicItemListener) listener).fragment;
                        // Logs event 102 for the room before the selection is checked, so clicks
                        // on an already-selected track are logged too.
                        AppUtils.trackMusic(fragment.roomSession.getRoomKey(), 102, 0L,
                                fragment.roomSession.getRoomType().getType());
                        // Reads the fragment's list at the row position, which assumes it matches
                        // the adapter's musicList order.
                        MusicTrack musicTrack = fragment.localMusicList.get(adapterPosition);
                        // Selection only ever goes one way: a second tap on a selected track does
                        // nothing and does not deselect it.
                        if (!musicTrack.selected) {
                            musicTrack.selected = true;
                            ArrayList<MusicTrack> selectedList = fragment.selectedMusicList;
                            // Index 0 puts the newest pick first; for example, picking C when the
                            // list is [A, B] gives [C, A, B].
                            selectedList.add(0, musicTrack);
                            fragment.adapter.notifyItemChanged(adapterPosition);
                            ToastUtils.show(fragment.getContext(), fragment.getString(R.string.add_success), Toast.LENGTH_SHORT);
                            // Persist the selected music list
                            JSONArray array = new JSONArray();
                            for (int i = 0; i < fragment.selectedMusicList.size(); i++) {
                                array.put(fragment.selectedMusicList.get(i).toString());
                            }
                            LiveMusicManager.logMessage("LiveMusicLocalMusicListFragment onBack: " + array.toString());
                            ConfigStore.getInstance().putString("config_music_list", array.toString());
                            LiveLocalMusicFragment.LocalMusicCallback callback = fragment.callback;
                            if (callback != null) {
                                LocalMusicFragmentListener fragmentListener = (LocalMusicFragmentListener) callback;
                                // Updates the parent dialog's playlist at once, so the new track
                                // appears without pressing back.
                                LiveMusicListFra.updateMusicList(fragmentListener.fragment, fragment.selectedMusicList);
                                fragmentListener.fragment.updateVisibility();
                            }
                            // Only removes the scan if it is still queued; a scan already running
                            // finishes and posts its result.
                            BackgroundExecutor.getHandler().removeCallbacks(fragment.scanLocalMusicTask);
                            fragment.hideLoading();
                        }
                    }
                }
            });
        }

        /**
         * Gives the anonymous click listener access to the current selectListener on the enclosing
         * adapter.
         */
        final LiveLocalMusicRecyAdapter getOuter() {
            return LiveLocalMusicRecyAdapter.this;
        }
    }

    public interface SelectListener {
    }

}
