/*
 * Shows the matched partner's avatar, nickname, follow icon and a list of tags, starting from a
 * placeholder avatar and the unclose text with the follow icon hidden. setOtherInfo fills in the
 * partner and reveals the follow icon, and setData hands a new tag list to the inner adapter.
 * Avatar, follow and report taps are passed to the listener, which is cast to MatchCallFragment,
 * so any listener set here must be that fragment. A follow tap also switches the fragment's
 * userView to FOLLOW style, so both views show the same follow state.
 */
package com.app.audio.match.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.bean.TagInfo;
import com.app.audio.match.MatchCallFragment;
import com.app.audio.match.msg.MatchShowIdentityMsg;
import com.app.livesdk.R;
import com.app.user.account.AccountInfo;
import com.app.view.LowMemImageView;
import com.app.view.ServerFrescoImage;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 展示头像，标签， 基本信息视图
 */
public class MatchTagView extends ConstraintLayout implements View.OnClickListener {

    public ServerFrescoImage headImage;
    public TextView nickName;
    public LowMemImageView followStatus;
    public RecyclerView tagRecycler;
    public TagAdapter tagAdapter;
    public OperateListener otherListener;
    public LowMemImageView reportIcon;
    public MatchShowIdentityMsg otherInfo;
    /**
     * Set once a follow request has been sent for the current partner and cleared by setOtherInfo,
     * so repeated taps send at most one request per partner.
     */
    private boolean followRequested;

    public interface OperateListener {
    }

    public MatchTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes defStyleAttr -1 on to the three-argument constructor, which does all inflation
        // and wiring.
        this(context, attrs, -1);
    }

    public MatchTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with this view as root, so the layout's children belong to this view and the
        // findViewById calls below resolve against them.
        LayoutInflater.from(context).inflate(R.layout.view_match_tag, this);
        headImage = findViewById(R.id.riv_head);
        nickName = findViewById(R.id.tv_nick_name);
        followStatus = findViewById(R.id.iv_follow_status);
        reportIcon = findViewById(R.id.iv_report);
        tagRecycler = findViewById(R.id.recycler_tag);
        tagAdapter = new TagAdapter(context);
        tagRecycler.setAdapter(tagAdapter);
        headImage.setOnClickListener(this);
        followStatus.setOnClickListener(this);
        reportIcon.setOnClickListener(this);
        // Default state until setOtherInfo runs; the follow icon is GONE, so it cannot be tapped
        // before otherInfo has been set.
        headImage.setImageResource(R.drawable.icon_match_call_default);
        nickName.setText(R.string.match_call_unclose);
        followStatus.setVisibility(GONE);
    }

    @Override
    public void onClick(View view) {
        // With no listener every tap is ignored; each branch below casts the listener to
        // MatchCallFragment.
        if (otherListener == null) {
            return;
        }
        if (view == reportIcon) {
            ((MatchCallFragment) otherListener).reportUser();
        } else if (view == headImage) {
            MatchCallFragment fragment = (MatchCallFragment) otherListener;
            // The avatar tap does nothing while the fragment has no partner id.
            if (!TextUtils.isEmpty(fragment.otherUserId)) {
                fragment.isActivityAlive();
            }
        } else if (view == followStatus) {
            // If the relation already counts as followed, or a follow request was already sent for
            // this user, no second follow request is sent and the icon is left as it is.
            if (AccountInfo.isFollowed(otherInfo.getRelation()) || followRequested) {
                return;
            }
            MatchCallFragment fragment = (MatchCallFragment) otherListener;
            if (!TextUtils.isEmpty(fragment.otherUserId)) {
                // Updates the fragment's user view to FOLLOW with the partner's face and nickname,
                // then asks the presenter to follow; followRequested then blocks a second request
                // until setOtherInfo resets it.
                fragment.userView.updateUser(MatchUserStyle.FOLLOW, fragment.mMatchAnchorId.getFace(), fragment.mMatchAnchorId.getNickname());
                fragment.presenter.followUser(fragment.otherUserId);
                followRequested = true;
            }
            // Runs whether or not a request was sent, so the icon shows followed after any tap
            // that passes the check above.
            followStatus.setImageResource(R.drawable.icon_match_voice_followed);
        }
    }

    /**
     * Stores the given list reference in the adapter and redraws every row; a null list shows no
     * tags because getItemCount returns 0 for it.
     */
    public void setData(List<TagInfo> tagInfoList) {
        tagAdapter.tags = tagInfoList;
        tagAdapter.notifyDataSetChanged();
    }

    public void setOnOperateOtherListener(OperateListener operateOtherListener) {
        this.otherListener = operateOtherListener;
    }

    /**
     * Resets followRequested so a new partner can be followed, then shows the follow icon with the
     * followed or follow image chosen from the partner's relation.
     */
    public void setOtherInfo(MatchShowIdentityMsg otherInfo) {
        this.otherInfo = otherInfo;
        followRequested = false;
        followStatus.setVisibility(VISIBLE);
        nickName.setText(otherInfo.getNickname());
        // Loads the partner's face, passing the default avatar drawable.
        headImage.displayImage(otherInfo.getFace(), R.drawable.icon_match_call_default, null);
        if (AccountInfo.isFollowed(otherInfo.getRelation())) {
            followStatus.setImageResource(R.drawable.icon_match_voice_followed);
        } else {
            followStatus.setImageResource(R.drawable.icon_match_voice_follow);
        }
    }

    /**
     * Adapter over the tag list, one row per TagInfo, each row built from layout_match_tag_item.
     */
    public class TagAdapter extends RecyclerView.Adapter {

        public Context context;
        public List<TagInfo> tags;

        public TagAdapter(Context context) {
            this.tags = new ArrayList<>();
            this.context = context;
        }

        @Override
        public long getItemId(int position) {
            // The id is the position itself, so an id belongs to a row slot rather than to a tag.
            return position;
        }

        @NonNull
        public TagViewHolder createItemViewHolder(@NonNull ViewGroup parent) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.layout_match_tag_item, parent, false);
            return new TagViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return tags == null ? 0 : tags.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TagViewHolder tagViewHolder = (TagViewHolder) holder;
            if (tagViewHolder == null || tagViewHolder.itemView == null) {
                return;
            }
            TagInfo tagsBean = tags.get(position);
            // Joins emoji and name with one space, e.g. emoji "*" and name "Music" give "* Music";
            // a null emoji becomes the text "null" through string concatenation.
            tagViewHolder.tagName.setText(tagsBean.getTagEmoji() + " " + tagsBean.getTagName());
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // There is one view type, so viewType is ignored.
            return createItemViewHolder(parent);
        }

        public class TagViewHolder extends RecyclerView.ViewHolder {
            public TextView tagName;

            public TagViewHolder(View itemView) {
                super(itemView);
                tagName = itemView.findViewById(R.id.tv_tag);
            }
        }

    }

}
