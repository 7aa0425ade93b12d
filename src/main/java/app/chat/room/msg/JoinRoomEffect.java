/*
 * Shows one user's room-entry banner as a GiftStateListener step in the owner's animation queue.
 * onGiftStart inflates the join layout into the shared JoinEffectView container, fills background,
 * avatar, level and name from the JoinChatRoomMsgContent, and starts a 500 ms fade-in; a second
 * animator is prepared with a 3000 ms delay and 500 ms fade, and both are stored on the
 * JoinEffectView so a later entry cancels them. If the container is missing, the host is gone or
 * inflation yields null, giftQueueManager.restart() is called instead. onGiftRemove hides and
 * empties the container, while the show, finish and resume callbacks defer to
 * GiftListenerDefaults.
 */
package app.chat.room.msg;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.livesdk.R;
import com.app.user.grade.LevelView;
import com.app.view.LowMemImageView;
import com.app.view.ServerFrescoImage;
import com.facebook.drawee.drawable.ScalingUtils;
import com.live.immsgmodel.JoinChatRoomMsgContent;

import app.chance.LocaleUtil;
import app.common.helper.AppUtils;
import app.gift.anim.GiftListenerDefaults;
import app.gift.anim.GiftStateListener;
import app.gift.model2.GiftAnimResult;
import app.gift.model2.GiftShowItemBean;

/**
 * 房间用户入场动画
 */
public class JoinRoomEffect implements GiftStateListener {

    /**
     * Supplies the JoinEffectView whose container, presenter, animators and queue manager this
     * effect reads and replaces.
     */
    public final JoinEffectListener owner;
    // 进场数据
    public final JoinChatRoomMsgContent content;

    public JoinRoomEffect(JoinEffectListener owner, JoinChatRoomMsgContent content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void onGiftShow(GiftShowItemBean curGift) {
        GiftListenerDefaults.onShowDefault(this, curGift, null);
    }

    @Override
    public void onGiftStart(GiftShowItemBean curGift) {
        // An entry with no effect image does nothing here, not even a queue restart.
        if (TextUtils.isEmpty(content.getEffectImg())) {// 没有进场资源时
            return;
        }
        JoinEffectView effectView = owner.joinEffectView;
        // 展示进场动画
        JoinChatRoomMsgContent content = this.content;
        {
            // Container and animators live on effectView and are shared, so a new entry replaces
            // whatever the previous one left there.
            if (effectView.enterContainer != null && effectView.presenter.isHostAlive()) {
                effectView.enterContainer.removeAllViews();
                effectView.enterContainer.setVisibility(View.VISIBLE);
                effectView.enterContainer.setTag(content);
                LayoutInflater from = LayoutInflater.from(effectView.presenter.getContext());
                // Inflating with the container as root attaches the layout and returns the
                // container itself, so rootView is the container cast to ViewGroup.
                ViewGroup rootView = (ViewGroup) from.inflate(R.layout.layout_join_room, effectView.enterContainer);
                if (rootView == null) {// 布局加载失败
                    if (effectView.giftQueueManager != null) {
                        effectView.giftQueueManager.restart();
                    }
                } else {// 加载成功
                    ServerFrescoImage ivEnterBg = rootView.findViewById(R.id.iv_enter_bg);
                    LowMemImageView ivUserHead = rootView.findViewById(R.id.iv_user_head);
                    LevelView ivUserLevel = rootView.findViewById(R.id.iv_user_level);
                    TextView tvUserName = rootView.findViewById(R.id.tv_user_name);
                    // In right-to-left layouts the background is mirrored by a 180-degree Y
                    // rotation; otherwise any earlier rotation is reset to 0.
                    if (!LocaleUtil.isRtlLayout()) {
                        ivEnterBg.setRotationY(0.0F);
                    } else {
                        ivEnterBg.setRotationY(180.0F);
                    }
                    // The previous image is cleared before the new load, and FIT_START anchors the
                    // background at its start edge.
                    ivEnterBg.setImageDrawable(null);
                    ivEnterBg.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_START);

                    ivUserLevel.setLevel(content.getUserLevel(), content.getLevelPic());
                    if ("1".equals(content.getEffectType())) { // effectType为1时使用effectUrl
                        ivEnterBg.loadImage(content.getEffectUrl(), -1, null);
                    } else {// 否则使用effectImg
                        ivEnterBg.loadImage(content.getEffectImg(), -1, null);
                    }
                    ivUserHead.loadHeadImage(content.getHeadImgUrl(),
                            R.drawable.default_icon, null);
                    // The nickname is formatted into the room_join_is_coming string resource.
                    tvUserName.setText(AppUtils.getString2(R.string.room_join_is_coming, content.getNickName()));

                    // 取消之前的动画
                    if (effectView.fadeOutAnimator != null) {
                        // Both old animators are cancelled and nulled before new ones are
                        // assigned, so a previous entry's listeners stop driving the shared views.
                        effectView.fadeOutAnimator.cancel();
                        effectView.fadeOutAnimator = null;
                    }

                    if (effectView.alphaAnimator != null) {
                        effectView.alphaAnimator.cancel();
                        effectView.alphaAnimator = null;
                    }

                    // 渐显动画, 耗时500ms
                    effectView.fadeOutAnimator = new ValueAnimator();
                    effectView.fadeOutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    effectView.fadeOutAnimator.setDuration(500);
                    effectView.fadeOutAnimator.setFloatValues(0f, 1f);
                    // Values run 0 to 1 under the accelerate-decelerate curve, e.g. an eased value
                    // of 0.5 at 250 ms, and ScaleAlphaListener applies them to effectView.
                    effectView.fadeOutAnimator.addUpdateListener(new ScaleAlphaListener(effectView));
                    effectView.fadeOutAnimator.addListener(new RepeatAnimatorListener(effectView));

                    // 渐隐动画, 延迟3s开始, 耗时500ms
                    effectView.alphaAnimator = new ValueAnimator();
                    // alphaAnimator is only configured here, not started; once started, its fade
                    // runs from 3000 to 3500 ms.
                    effectView.alphaAnimator.setStartDelay(3000);
                    effectView.alphaAnimator.setDuration(500);
                    effectView.alphaAnimator.setFloatValues(1f, 0f);
                    effectView.alphaAnimator.setInterpolator(new AccelerateInterpolator());
                    effectView.alphaAnimator.addUpdateListener(new AlphaUpdateListener(effectView));
                    effectView.alphaAnimator.addListener(new HideViewListener(effectView));

                    // Only the fade-in animator is started in this method.
                    effectView.fadeOutAnimator.start();
                }
            } else {
                if (effectView.giftQueueManager != null) {
                    effectView.giftQueueManager.restart();
                }
            }
        }
    }

    @Override
    public void onGiftFinish(GiftShowItemBean curGift, GiftAnimResult state) {
        GiftListenerDefaults.onFinishDefault(this, curGift, state);
    }

    @Override
    public void onGiftRemove(GiftShowItemBean curGift, GiftAnimResult state) {
        // 进场view隐藏, remove子view
        FrameLayout enterContainer = owner.joinEffectView.enterContainer;
        if (enterContainer != null) {
            // The container is hidden before its children are removed and stays in place, empty,
            // for the next entry.
            enterContainer.setVisibility(View.GONE);
            owner.joinEffectView.enterContainer.removeAllViews();
        }
    }

    @Override
    public void onResume() {
        // Resume defers to the shared default start handling.
        GiftListenerDefaults.onStartDefault(this);
    }
}
