/*
 * Holds the views of one vote rank row: the same name, count, head image and rank image views as
 * RankViewHolder, plus vote and rank text views.
 */
package app.vote.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;
import com.app.view.ServerFrescoImage;

public class VoteRankViewHolder extends RecyclerView.ViewHolder {
    public ServerFrescoImage headImage;
    public ServerFrescoImage rankImage;
    public TextView nameView;
    public TextView numView;
    public TextView rankView;
    public TextView voteView;

    /**
     * Views are looked up once by id here; an id absent from the row layout leaves its field null.
     */
    public VoteRankViewHolder(@NonNull View itemView) {
        super(itemView);
        View view = itemView;
        nameView = (TextView) view.findViewById(R.id.tv_name);
        numView = (TextView) view.findViewById(R.id.tv_num);
        headImage = (ServerFrescoImage) view.findViewById(R.id.image_head);
        rankImage = (ServerFrescoImage) view.findViewById(R.id.image_rank);
        voteView = (TextView) view.findViewById(R.id.tv_vote);
        rankView = (TextView) view.findViewById(R.id.tv_rank);
    }
}
