/*
 * Renders the full vote list with one row per entry, choosing a person or topic layout by
 * voteType. Each row shows a name, avatar and vote count, plus its position number or, for the top
 * three once the vote has stopped, a rank icon. The vote button follows status and the entry's
 * online and voted flags; tapping it sends a VoteSubmitRequest built from the room's current act
 * and round, with a VoteSubmitResultCallback taking the result. Avatar taps open a user card, and
 * both taps need listener to be a VoteListFragment, whose room context supplies the room key and
 * vote info.
 */
package com.app.audio.room.vote.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.dialog.UserCardInformationDialog;
import com.app.audio.room.vote.common.VoteStatus;
import com.app.audio.room.vote.configuration.VoteType;
import com.app.audio.room.vote.configuration.bean.VoteItemInfo;
import com.app.audio.room.vote.view.VoteListFragment;
import com.app.common.http.HttpManager;
import com.app.livesdk.R;
import com.app.report.ReportInfoBean;

import app.audio.room.vote.net.VoteSubmitRequest;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import app.room.chat.listener.ChatFraAccessor;
import app.vote.holder.VoteRankViewHolder;
import app.vote.listener.VoteSubmitResultCallback;
import app.context.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * VoteListAdapter
 * @desc 投票列表适配器，展示列表信息
 */
public class VoteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Entries in display order; the shown row number comes from the position, not from the entry's
     * ranking.
     */
    public List<VoteItemInfo> items = new ArrayList<>();
    /**
     * Compared with STOP and ROUND_STOP to switch the rank display and the vote button.
     */
    public int status;
    public int voteType;
    public VoteListAdapter(int voteType, int status){
        this.voteType = voteType;
        this.status = status;
    }

    @Override
    public int getItemCount() {
        if(items == null){
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any value other than user or topic falls back to the base type 0, which inflates the
        // person layout.
        if(voteType == VoteType.VOTE_USER.getValue()){
            return 0;
        }else if(voteType == VoteType.VOTE_TOPIC.getValue()){
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        VoteRankViewHolder viewHolder = (VoteRankViewHolder) holder;
        VoteItemInfo info = items.get(position);
        viewHolder.nameView.setText(info.name);
        if(TextUtils.isEmpty(info.avatar)){
            viewHolder.headImage.setVisibility(View.GONE);
        }else {
            viewHolder.headImage.displayImage(info.avatar, R.drawable.default_icon,null);
            viewHolder.headImage.setVisibility(View.VISIBLE);
            viewHolder.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listener is cast to VoteListFragment; a null listener makes the tap do
                    // nothing.
                    if (listener != null) {
                        String uid = info.itemId;
                        VoteListFragment fragment = (VoteListFragment) listener;
                        ChatFraAccessor chatFra = fragment.roomContext;
                        // The card opens only when the room context and its base fragment both
                        // exist.
                        if (chatFra != null && chatFra.getBaseFra() != null) {
                            // open the user card of the clicked candidate
                            UserCardInformationDialog.Builder builder = new UserCardInformationDialog.Builder();
                            builder.room = fragment.roomContext;
                            builder.context = builder.room.getHostActivity();
                            builder.uid = uid;
                            builder.roomId = fragment.roomContext.getRoomKey();
                            // The card's report source is set to OTHER_ROOM.
                            builder.sourceType = ReportInfoBean.ReportType.OTHER_ROOM.getValue();
                            new UserCardInformationDialog(builder).showDialog();
                        }
                    }
                }
            });
        }
        viewHolder.numView.setText(info.voteNumber+"");
        viewHolder.rankImage.showIcon(AppUtils.getVoteRankIcon(info.ranking));
        // The row number is the position plus one, e.g. position 0 shows "1".
        viewHolder.rankView.setText(CommonHelper.builderOfString("").append(position + 1).toString());

        // The top three rows of a stopped vote swap the number for the rank icon. INVISIBLE keeps
        // the number's space so rows stay aligned.
        if(status == VoteStatus.STOP.getValue() && position<3){
            viewHolder.rankView.setVisibility(View.INVISIBLE);
            viewHolder.rankImage.setVisibility(View.VISIBLE);
        }else {
            viewHolder.rankView.setVisibility(View.VISIBLE);
            viewHolder.rankImage.setVisibility(View.GONE);
        }

        // The vote button is hidden once the whole vote or the current round has stopped.
        if( status == VoteStatus.STOP.getValue()  || status == VoteStatus.ROUND_STOP.getValue() ){
            viewHolder.voteView.setVisibility(View.GONE);
        }else {
            viewHolder.voteView.setVisibility(View.VISIBLE);
        }
        // Only isOnline == 1 counts as online; any other value is treated as offline.
        boolean isOnline = info.isOnline == 1 ? true: false;
        if(isOnline == true ){
            viewHolder.voteView.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.voteView.setBackgroundResource(R.drawable.bg_votelist_vote_selector);

            boolean isVoted = info.isVoted == 1 ? true: false;
            // Voted entries get a disabled button labelled as voted. Whether the button shows at
            // all is still decided by status above.
            if(isVoted == true){
                viewHolder.voteView.setText(AppContext.application.getString(R.string.vote_list_Voted));
                viewHolder.voteView.setEnabled(false);
            }else{
                viewHolder.voteView.setText(AppContext.application.getString(R.string.vote_list_vote));
                viewHolder.voteView.setEnabled(true);
                viewHolder.voteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An entry without an item id is not submitted.
                        if(TextUtils.isEmpty(info.itemId)){
                            return ;
                        }

                        if (listener != null) {
                            String itemId = info.itemId;
                            VoteListFragment fragment = (VoteListFragment) listener;
                            // The act id and round are read from the room's music panel at tap
                            // time, not when the row was bound.
                            int actId = fragment.roomContext.getMusicPanel().getVoteContent().getVoteActInfo().actId;
                            int round = fragment.roomContext.getMusicPanel().getVoteContent().getVoteActInfo().nowRound;
                            VoteSubmitResultCallback callback = new VoteSubmitResultCallback(fragment, info);
                            String roomId = fragment.roomContext.getRoomKey();
                            // Both numbers are turned into text before going into the request
                            // along with the room key and item id.
                            String actIdText = CommonHelper.intPlusString(actId, "");
                            String roundText = CommonHelper.intPlusString(round, "");
                            VoteSubmitRequest request = new VoteSubmitRequest(callback, roomId, CommonHelper.concat2b(actIdText, ""), CommonHelper.concat2b(roundText, ""), itemId);
                            // Sent through the shared HttpManager. The callback holds both the
                            // fragment and this entry.
                            HttpManager.getInstance().sendMessage(request);
                        }
                    }
                });
            }
        }else {
            // Offline entries get a grey, disabled button with no background, whatever their voted
            // state.
            viewHolder.voteView.setText(AppContext.application.getString(R.string.vote_list_offline));
            viewHolder.voteView.setTextColor(Color.parseColor("#C6C6C6"));
            viewHolder.voteView.setEnabled(false);
            viewHolder.voteView.setBackground(null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View  v;
        if(viewType == 0){
            // Inflated with the application context rather than the parent's context.
            v = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.layout_person_vote_list_litem,parent,false);
        }else {
            v = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.layout_topic_vote_list_item,parent,false);
        }
        return new VoteRankViewHolder(v);
    }

    /**
     * Set by the owner; both click handlers cast it to VoteListFragment.
     */
    public ActionListener listener;

    /**
     * Declares no methods; the adapter casts it to VoteListFragment to reach the room context.
     */
    public interface ActionListener {
    }

}
