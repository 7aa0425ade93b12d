/*
 * Shows a follow list in which each row has a user's nickname, signature, avatar with badge and a
 * follow button that reflects the relationship value ship. Tapping the button records a tracking
 * event and then calls followUser or unFollowUser with a callback object that holds the adapter
 * listener and the row bean. Tapping the avatar opens that user's profile page. Both click paths
 * cast listener to PersonalRelationAdapterListener and use its fragment, for relationType in the
 * first case and for activity in the second.
 */
package com.app.audio.person.relation;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.follow.PersonalRelationBean;
import com.app.audio.view.image.HeadPortraitView;
import com.app.otherpage.PersonPageActivity;
import com.app.report.FollowReportType;
import com.app.report.ReportInfoBean;
import com.app.user.fra.BaseFra;
import com.nujoom.live.R;

import app.personal.relation.FollowResultCallback;
import app.personal.relation.PersonalRelationAdapterListener;
import app.personal.relation.FollowResultDispatcher;
import app.common.helper.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalRelationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The owning fragment fills this list directly and must notify after each change.
     */
    public List<PersonalRelationBean> items = new ArrayList<>();
    public Context context;
    /**
     * When null, both the follow button and the avatar ignore taps.
     */
    public OnRelationActionListener listener;

    public PersonalRelationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder == null || holder.itemView == null) {
            return;
        }
        PersonalRelationBean item = items.get(position);
        if (holder instanceof PersonalViewHolder) {
            PersonalViewHolder personalHolder = (PersonalViewHolder) holder;
            personalHolder.nameView.setText(item.user.nickname);
            personalHolder.contentView.setText(item.user.signature);
            // default_icon is the placeholder for the head image.
            personalHolder.avatarView.setHeadImageUrl(item.user.avatar, R.drawable.default_icon);
            personalHolder.avatarView.setBadgeUrl(item.user.badgeUrl);
            // ship 0 shows the follow icon unselected, 1 the followed icon selected and 2 the
            // follow-each icon selected. Any other value only marks the button selected and keeps
            // whatever image a recycled row last had.
            switch (item.user.ship) {
                case 0:
                    personalHolder.followButton.setSelected(false);
                    personalHolder.followButton.setImageResource(R.drawable.icon_follow);
                    break;
                case 1:
                    personalHolder.followButton.setImageResource(R.drawable.icon_followed);
                    personalHolder.followButton.setSelected(true);
                    break;
                case 2:
                    personalHolder.followButton.setImageResource(R.drawable.icon_follow_each);
                    personalHolder.followButton.setSelected(true);
                    break;
                default:
                    personalHolder.followButton.setSelected(true);
                    break;
            }

            // The handlers are set again on every bind so that they capture this row's bean rather
            // than a recycled row's.
            personalHolder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnRelationActionListener listener = PersonalRelationAdapter.this.listener;
                    if (listener != null) {
                        PersonalRelationBean bean = item;
                        // The cast throws ClassCastException if some other listener type was set.
                        PersonalRelationAdapterListener adapterListener = (PersonalRelationAdapterListener) listener;
                        if (bean != null) {
                            PersonalRelationBean.FollowingUser user = bean.user;
                            if (user != null) {
                                // 0 means not followed yet: follow, otherwise unfollow
                                if (user.ship == 0) {
                                    // The action code is 1 for follow here and 2 for unfollow
                                    // below. relationType 0 reports PERSON_PAGE_FOLLOWING, and any
                                    // other value reports PERSON_PAGE_FOLLOWS. The final 4 is
                                    // passed through unchanged.
                                    AppUtils.trackFollowAction(user.uid, 1,
                                            (adapterListener.fragment.relationType == 0 ? FollowReportType.PERSON_PAGE_FOLLOWING
                                                    : FollowReportType.PERSON_PAGE_FOLLOWS).getValue(), 4);
                                    // FollowResultCallback holds the listener and bean, so the
                                    // follow result is handled there together with this row's
                                    // data.
                                    AppUtils.followUser(bean.user.uid, new FollowResultCallback(adapterListener, bean));
                                } else {
                                    AppUtils.trackFollowAction(user.uid, 2,
                                            (adapterListener.fragment.relationType == 0 ? FollowReportType.PERSON_PAGE_FOLLOWING
                                                    : FollowReportType.PERSON_PAGE_FOLLOWS).getValue(), 4);
                                    // An unfollow reports to FollowResultDispatcher rather than to
                                    // the follow callback.
                                    AppUtils.unFollowUser(bean.user.uid, new FollowResultDispatcher(adapterListener, bean));
                                }
                            }
                        }
                    }
                }
            });
            personalHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnRelationActionListener listener = PersonalRelationAdapter.this.listener;
                    if (listener == null) {
                        return;
                    }
                    // Unlike the follow handler, this path does not check item or item.user for
                    // null, so both must be present.
                    String uid = item.user.uid;
                    BaseFra fragment = ((PersonalRelationAdapterListener) listener).fragment;
                    int type = PersonalRelationFrg.defaultValue;
                    Activity activity = fragment.activity;
                    ReportInfoBean.ReportType.OTHER_NOT_ROOM.getValue();
                    // Opens the profile of the tapped user with the fragment's activity; the 4 is
                    // passed through unchanged.
                    PersonPageActivity.start(4, activity, uid);
                }
            });


        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_common_following, parent, false);
        return new PersonalViewHolder(root);
    }

    /**
     * Looks the row's child views up once, when the holder is created.
     */
    public static class PersonalViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView contentView;
        public HeadPortraitView avatarView;
        public ImageView followButton;

        public PersonalViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            contentView = itemView.findViewById(R.id.tv_content);
            avatarView = itemView.findViewById(R.id.user_icon);
            followButton = itemView.findViewById(R.id.iv_follow_btn);
        }
    }

    /**
     * Has no methods and serves only as the field type; clicks cast it to
     * PersonalRelationAdapterListener.
     */
    public interface OnRelationActionListener {
    }
}
