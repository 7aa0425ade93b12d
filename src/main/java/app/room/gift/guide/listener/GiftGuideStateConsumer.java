/*
 * Takes a gift-guide state bean, or null. It stores the bean's send, receive and two stage values
 * in preferences under the given prefix. It then tells the target, through GuideChoiceListener,
 * whether a guide should be shown. The guide type decides which value is checked: the panel-click
 * guide checks the first stage, and the send guide checks the second. For the send guide, a first
 * stage that is not finished is also set to finished in both preferences and the view model, after
 * the result has been reported.
 */
package app.room.gift.guide.listener;

import androidx.core.util.Consumer;

import app.audio.room.guide.GuideChoiceListener;
import app.context.AppContext;
import app.crash.PrefsHelper;
import app.net.request.UserAccountManager;

import com.app.audio.room.max.presenter.guide.GuideType;
import com.app.audio.room.max.presenter.guide.bean.GiftGuideStateBean;
import com.app.audio.room.max.presenter.guide.giftclick.GiftGuideStage;
import com.app.audio.room.max.presenter.guide.giftclick.GiftGuideViewModel;
import com.app.audio.room.max.presenter.guide.giftclick.GiftSendGuideState;

public final class GiftGuideStateConsumer implements Consumer {
    /**
     * Keys and stage entries are built from this prefix, so each prefix keeps its own guide state.
     */
    public final String prefix;
    /**
     * accept casts this to GuideChoiceListener before it reports a result, so a target that does
     * not implement it throws ClassCastException at that point.
     */
    public final GiftGuideTarget target;
    public final GuideType guideType;
    public final GiftGuideViewModel viewModel;

    public GiftGuideStateConsumer(String prefix, GiftGuideTarget target, GuideType guideType, GiftGuideViewModel viewModel) {
        this.prefix = prefix;
        this.target = target;
        this.guideType = guideType;
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object object) {
        String prefix = this.prefix;
        GiftGuideTarget target = this.target;
        GuideType guideType = this.guideType;
        GiftGuideViewModel viewModel = this.viewModel;
        // Any non-null object that is not a GiftGuideStateBean makes this cast throw. A null
        // argument skips all the work and reports nothing to the target.
        GiftGuideStateBean bean = (GiftGuideStateBean) object;
        if (bean != null) {
            // All four values are written before any decision, so preferences hold the latest bean
            // even when no guide is shown.
            PrefsHelper.getInstance(AppContext.getContext()).putInt(prefix + "_gift_guide_send_gift_state", bean.getSendGift());
            PrefsHelper.getInstance(AppContext.getContext()).putInt(prefix + "_gift_guide_receive_state", bean.getReceiveGift());
            PrefsHelper.getInstance(AppContext.getContext()).setFirstStage(prefix, bean.getFirstStage());
            PrefsHelper.getInstance(AppContext.getContext()).setSecondStage(prefix, bean.getSecondStage());
            boolean login = UserAccountManager.instance.getConfigHolder().isEnabled();
            // A finished send state, or a false isEnabled from the config holder, reports false
            // whatever the guide type. For example, a bean whose sendGift equals FINISH_STATE's
            // value never reaches the stage checks below.
            if (bean.getSendGift() == GiftSendGuideState.FINISH_STATE.getState() || !login) {
                ((GuideChoiceListener) target).onGuideResult(false);
            } else if (guideType == GuideType.GUIDE_GIFT_PANEL_CLICK) {
                // 判断点击是否完成
                if (bean.getFirstStage() == GiftSendGuideState.NO_FINISH_STATE.getState()) {
                    ((GuideChoiceListener) target).onGuideResult(true);
                } else if (bean.getFirstStage() == GiftSendGuideState.ING_STATE.getState()) {
                    ((GuideChoiceListener) target).onGuideResult(false);
                } else {
                    ((GuideChoiceListener) target).onGuideResult(false);
                }
            } else if (guideType == GuideType.GUIDE_GIFT_SEND) {
                // Only the NO_FINISH value (true) and the FINISH value (false) report a result.
                // Any other second-stage value reports nothing in this branch.
                if (bean.getSecondStage() == GiftSendGuideState.NO_FINISH_STATE.getState()) {
                    ((GuideChoiceListener) target).onGuideResult(true);
                } else if (bean.getSecondStage() == GiftSendGuideState.FINISH_STATE.getState()) {
                    ((GuideChoiceListener) target).onGuideResult(false);
                }
                // 点击引导未完成时，将其标记为完成
                if (bean.getFirstStage() != GiftSendGuideState.FINISH_STATE.getState()) {
                    // This runs after the result is reported, so the listener gets its answer
                    // before the click-guide stage is changed in preferences and the view model.
                    PrefsHelper.getInstance(AppContext.getContext()).setFirstStage(prefix, 1);
                    viewModel.updateStageState(GiftGuideStage.GiftClickGuide, GiftSendGuideState.FINISH_STATE.getState());
                }
            }
        }
    }
}
