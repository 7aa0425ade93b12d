/*
 * Builds and animates the join banner once the join container has been laid out, using the
 * container's width and left edge to size the slide. It removes itself on its first callback, so
 * each instance builds at most one banner. It inflates the banner layout into the container, fills
 * background, avatar, level and name from the message, then chains two animators stored on
 * JoinEffectView: a slide in from the screen's right edge and, 3 seconds later, a slide out to the
 * left. Inflation returning null, a host that is no longer alive, and the slide-out ending or
 * being cancelled all call restart on the queue manager.
 */
package app.chat.room.msg;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.app.livesdk.R;
import com.app.user.grade.LevelView;
import com.app.view.LMCommonImageView;
import com.app.view.ServerFrescoImage;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.live.immsgmodel.JoinChatRoomMsgContent;

import app.chance.LocaleUtil;
import app.common.helper.AppUtils;
import app.core.base.util.DensityUtil;

public class JoinLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final JoinEffectView presenter;
    public final JoinChatRoomMsgContent message;

    public JoinLayoutListener(JoinEffectView presenter, JoinChatRoomMsgContent message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onGlobalLayout() {
        // Unregisters first so that later layout passes do not build the banner again.
        this.presenter.joinContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Width and left are read before the container is emptied and refilled; they set the
        // slide-in start point and the slide-out distance.
        int oldWidth = this.presenter.joinContainer.getWidth();
        int oldLeft = this.presenter.joinContainer.getLeft();
        // isHostAlive on the outer presenter decides whether to build views at all; when it is
        // false the queue is restarted instead.
        if (this.presenter.joinContainer != null && this.presenter.presenter.isHostAlive()) {
            this.presenter.joinContainer.removeAllViews();
            this.presenter.joinContainer.setVisibility(View.VISIBLE);
            this.presenter.joinContainer.setTag(this.message);
            // With a non-null root, inflate attaches the layout to joinContainer and returns that
            // root, so containerView is the container itself.
            ViewGroup containerView = (ViewGroup) LayoutInflater.from(this.presenter.presenter.getContext()).inflate(R.layout.layout_join_room, this.presenter.joinContainer);
            if (containerView == null) {
                if (this.presenter.giftQueueManager != null) {
                    this.presenter.giftQueueManager.restart();
                }

            } else {
                ServerFrescoImage ivEnterBg = containerView.findViewById(R.id.iv_enter_bg);
                LMCommonImageView ivUserHead = containerView.findViewById(R.id.iv_user_head);
                LevelView ivUserLevel = containerView.findViewById(R.id.iv_user_level);
                TextView tvUserName = containerView.findViewById(R.id.tv_user_name);
                // The background is mirrored horizontally for right-to-left layouts and explicitly
                // unmirrored otherwise.
                if (LocaleUtil.isRtlLayout()) {
                    ivEnterBg.setRotationY(180.0F);
                } else {
                    ivEnterBg.setRotationY(0.0F);
                }

                // The old image is cleared before loading; FIT_START scales the image to fit and
                // aligns it to the top-left.
                ivEnterBg.setImageDrawable(null);
                GenericDraweeHierarchy ivHierarchy = ivEnterBg.getHierarchy();
                ivHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_START);
                ivUserLevel.setLevel(this.message.getUserLevel(), this.message.getLevelPic());
                // Effect type "1" loads the effect URL itself as the background; any other type
                // loads the separate effect image.
                if ("1".equals(this.message.getEffectType())) {
                    ivEnterBg.loadImage(this.message.getEffectUrl(), -1, null);
                } else {
                    ivEnterBg.loadImage(this.message.getEffectImg(), -1, null);
                }

                ivUserHead.displayImage(this.message.getHeadImgUrl(), R.drawable.default_icon, null);
                tvUserName.setText(AppUtils.getString2(R.string.room_join_is_coming, this.message.getNickName()));
                // Any previous pair is detached from its listeners and cancelled before the fields
                // are replaced. The listeners below read these fields when they fire, not a
                // captured animator.
                if (this.presenter.slideInAnimator != null) {
                    this.presenter.slideInAnimator.removeAllListeners();
                    this.presenter.slideInAnimator.cancel();
                    this.presenter.slideInAnimator = null;
                }

                if (this.presenter.slideOutAnimator != null) {
                    this.presenter.slideOutAnimator.removeAllListeners();
                    this.presenter.slideOutAnimator.cancel();
                    this.presenter.slideOutAnimator = null;
                }

                // Example: screen 1080 px and container left 24 px give startX 1056, which places
                // the container's left edge at the screen's right edge.
                int startX = DensityUtil.getScreenWidth() - oldLeft;
                int endInX = 0;
                this.presenter.slideInAnimator = new ValueAnimator();
                this.presenter.slideInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                this.presenter.slideInAnimator.setDuration(800L);
                // Keyframes startX, -5 dp, 0: over 800 ms the banner overshoots 5 dp past its
                // resting place and then settles back.
                this.presenter.slideInAnimator.setFloatValues(startX, -DensityUtil.dp2px(5.0F), endInX);
                this.presenter.slideInAnimator.addUpdateListener(animation -> {
                    float value = (float) animation.getAnimatedValue();
                    if (JoinLayoutListener.this.presenter.joinContainer != null) {
                        JoinLayoutListener.this.presenter.joinContainer.setTranslationX(value);
                    }
                });
                // Ending or cancelling the slide-in starts whichever slide-out is in the field at
                // that moment; a replaced pair has already had its listeners removed, so it cannot
                // start a newer slide-out.
                this.presenter.slideInAnimator.addListener(new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animation) {
                        if (JoinLayoutListener.this.presenter.slideOutAnimator != null) {
                            JoinLayoutListener.this.presenter.slideOutAnimator.start();
                        }

                    }

                    public void onAnimationCancel(Animator animation) {
                        if (JoinLayoutListener.this.presenter.slideOutAnimator != null) {
                            JoinLayoutListener.this.presenter.slideOutAnimator.start();
                        }

                    }
                });
                this.presenter.slideOutAnimator = new ValueAnimator();
                // The slide-out waits 3000 ms after it is started, so the banner rests about 3
                // seconds and then leaves over 500 ms.
                this.presenter.slideOutAnimator.setStartDelay(3000L);
                this.presenter.slideOutAnimator.setDuration(500L);
                // Example: width 900 and left 24 end at -924, moving the left edge to -900 and the
                // right edge to x = 0, just off the left side.
                this.presenter.slideOutAnimator.setFloatValues(0.0F, -(oldWidth + oldLeft));
                this.presenter.slideOutAnimator.setInterpolator(new AccelerateInterpolator());
                this.presenter.slideOutAnimator.addUpdateListener(animation -> {
                    float value = (float) animation.getAnimatedValue();
                    if (JoinLayoutListener.this.presenter.joinContainer != null) {
                        JoinLayoutListener.this.presenter.joinContainer.setTranslationX(value);
                    }
                });
                // End and cancel both hide and empty the container and restart the queue, so a
                // cancelled banner is cleaned up the same way as one that finished.
                this.presenter.slideOutAnimator.addListener(new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animation) {
                        if (JoinLayoutListener.this.presenter.joinContainer != null) {
                            JoinLayoutListener.this.presenter.joinContainer.setVisibility(View.GONE);
                            JoinLayoutListener.this.presenter.joinContainer.removeAllViews();
                        }

                        if (JoinLayoutListener.this.presenter.giftQueueManager != null) {
                            JoinLayoutListener.this.presenter.giftQueueManager.restart();
                        }

                    }

                    public void onAnimationCancel(Animator animation) {
                        if (JoinLayoutListener.this.presenter.joinContainer != null) {
                            JoinLayoutListener.this.presenter.joinContainer.setVisibility(View.GONE);
                            JoinLayoutListener.this.presenter.joinContainer.removeAllViews();
                        }

                        if (JoinLayoutListener.this.presenter.giftQueueManager != null) {
                            JoinLayoutListener.this.presenter.giftQueueManager.restart();
                        }

                    }
                });
                // Only the slide-in is started here; the slide-out starts from the slide-in's end
                // or cancel callback.
                this.presenter.slideInAnimator.start();
            }
        } else {
            if (this.presenter.giftQueueManager != null) {
                this.presenter.giftQueueManager.restart();
            }

        }
    }
}
