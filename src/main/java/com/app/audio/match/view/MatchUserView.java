/*
 * Shows one match participant in one of three MatchUserStyle states held in style, which
 * updateUser sets and onClick reads to decide what a tap does. In UNDISCLOSE the name shows the
 * unclose text, the avatar uses the default and the follow icon is hidden; PUBLIC and FOLLOW show
 * the given name and avatar and differ only in the follow icon image. Taps act only when a
 * listener is set, and that listener is cast to MatchCallFragment.
 */
package com.app.audio.match.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.audio.match.MatchCallFragment;
import com.app.audio.match.msg.MatchShowIdentityMsg;
import com.app.livesdk.R;
import com.app.view.LowMemImageView;
import com.app.view.ServerFrescoImage;

public class MatchUserView extends ConstraintLayout implements View.OnClickListener {

    public ServerFrescoImage headImage;
    public TextView nameText;
    public LowMemImageView followStatus;
    public LayoutInflater inflater;
    public ActionListener actionListener;
    /**
     * Starts as UNDISCLOSE, so before any updateUser call an avatar tap does nothing and a follow
     * tap asks the fragment to show its public hint dialog.
     */
    public MatchUserStyle style = MatchUserStyle.UNDISCLOSE;

    public MatchUserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchUserView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_match_user, this);
        headImage = findViewById(R.id.rv_head);
        nameText = findViewById(R.id.tv_name);
        headImage.setOnClickListener(this);
        followStatus = findViewById(R.id.iv_follow_status);
        followStatus.setOnClickListener(this);
    }

    /**
     * Stores the style first so later taps see it; headUrl and name are ignored for UNDISCLOSE.
     */
    public void updateUser(MatchUserStyle style, String headUrl,String name) {
        this.style = style;
        if (style == MatchUserStyle.UNDISCLOSE) {
            nameText.setText(R.string.match_call_unclose);
            nameText.setVisibility(VISIBLE);
            followStatus.setVisibility(GONE);
            headImage.displayImage("", R.drawable.icon_match_call_default, null);
        } else if (style == MatchUserStyle.PUBLIC) {
            nameText.setText(name);
            nameText.setVisibility(VISIBLE);
            followStatus.setVisibility(VISIBLE);
            followStatus.setImageResource(R.drawable.icon_match_voice_follow);
            headImage.displayImage(headUrl, R.drawable.icon_match_call_default, null);
        }else if(style==MatchUserStyle.FOLLOW){
            headImage.displayImage(headUrl, R.drawable.icon_match_call_default, null);
            nameText.setText(name);
            nameText.setVisibility(VISIBLE);
            followStatus.setVisibility(VISIBLE);
            followStatus.setImageResource(R.drawable.icon_match_voice_followed);

        }
    }

    @Override
    public void onClick(View view) {
        if (actionListener == null) {
            return;
        }
        if (view.getId() == R.id.iv_follow_status) {
            // In FOLLOW style a follow tap matches neither branch and does nothing.
            if(style==MatchUserStyle.UNDISCLOSE){
                ((MatchCallFragment) actionListener).showPublicHintDialog();
            }
            else if(style==MatchUserStyle.PUBLIC){
                MatchCallFragment fragment = (MatchCallFragment) actionListener;
                if (!TextUtils.isEmpty(fragment.otherUserId)) {
                    MatchShowIdentityMsg msg = fragment.mMatchAnchorId;
                    if (msg != null) {
                        // Only when the fragment holds its anchor message is relation 50001
                        // written to it and the user view switched to FOLLOW; the follow request
                        // below is sent even when that message is null.
                        msg.setRelation(50001);
                        fragment.userView.updateUser(MatchUserStyle.FOLLOW, fragment.mMatchAnchorId.getFace(), fragment.mMatchAnchorId.getNickname());
                    }
                    fragment.presenter.followUser(fragment.otherUserId);
                }
            }

        } else if (view.getId() == R.id.rv_head) {
            // The avatar tap acts only once the identity is shown, in PUBLIC or FOLLOW style, and
            // a partner id exists.
            if(style==MatchUserStyle.FOLLOW||style==MatchUserStyle.PUBLIC){
                MatchCallFragment fragment = (MatchCallFragment) actionListener;
                if (!TextUtils.isEmpty(fragment.otherUserId)) {
                    fragment.isActivityAlive();
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null makes every tap a no-op.
     */
    public void setOnActionClick(ActionListener listener) {
        actionListener = listener;
    }

    public interface ActionListener {
    }
}
