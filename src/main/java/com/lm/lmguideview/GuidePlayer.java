/*
 * Plays a step-by-step highlight guide over a screen. The constructor copies a GuideConfig, ties
 * itself to a FragmentActivity's lifecycle and runs a GuideSceneParser with a PlayerHost around
 * this player. If steps is then non-empty, it starts at step 0 by reporting that step's highlights
 * and banners to itemProvider through notifyStepItems. The host answers with showStep calls that
 * fill in bounds and banner data; once every highlight of the step has bounds and every banner is
 * marked dismissable, the step is drawn, either by reusing guideView or in a new LMGuideDialog.
 * destroy, run on ON_DESTROY or by dismissDialog, clears all state.
 */
package com.lm.lmguideview;

import android.app.Application;
import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.audio.room.guide.giftsend.GiftSendGuideRef;
import app.guide.DialogPlayerHolder;
import app.guide.GuideConfig;
import app.guide.GuideSceneParser;
import app.guide.GuideStep;
import app.guide.GuideStepListener;
import app.guide.GuideViewClickListener;
import app.guide.PlayerHost;
import app.guide.callback.GuideEventListener;
import app.guide.callback.GuideInfoListener;
import app.guide.callback.PlayerActionListener;
import app.guide.callback.ProgressListener;
import app.guide.callback.StepChangeListener;
import app.guide.model.GuideInfo;
import app.guide.model.GuideItemInfo;
import push.popup.model.BannerConfig;
import push.popup.icon.IconConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GuidePlayer implements LifecycleObserver {
    public final Context context;
    public String tag;
    public final String key;
    /**
     * Handed to each new LMGuideDialog as its style.
     */
    public int mode;
    public GuideEventListener listener;
    public PlayerActionListener callback;
    public ProgressListener stepListener;
    public StepChangeListener finishListener;
    public GuideInfoListener itemProvider;
    public LMGuideView guideView;

    /**
     * Read at currentStep by showStep and notifyStepItems; destroy clears it and sets it to null.
     */
    public List<GuideStep> steps = new ArrayList<>();
    public LMGuideDialog guideDialog;
    /**
     * Copied from the current step's stepByStep flag; when true and a guideView already exists,
     * showStep redraws that view in place instead of opening a new dialog.
     */
    public boolean hasHighlight;
    public int currentStep;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final GiftSendGuideRef dataSource;

    public GuidePlayer(GuideConfig config) {
        this.context = config.context;
        boolean isApplication = context instanceof Application;
        // Only a FragmentActivity context gets the lifecycle hook, and showStep's dialog branch
        // also casts context to FragmentActivity, so other contexts cannot show a dialog.
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            Lifecycle lifecycle = activity.getLifecycle();
            lifecycle.addObserver(this);
        }

        this.tag = config.firstText;
        this.key = config.secondText;
        this.mode = config.mode;
        this.listener = config.eventListener;
        this.callback = config.actionListener;
        this.stepListener = config.progressListener;
        this.finishListener = config.stepChangeListener;
        this.itemProvider = config.infoListener;
        this.dataSource = config.pageController;

        // The parser gets this player only through a PlayerHost, together with the text keys and
        // the two listeners copied above.
        new GuideSceneParser(context, tag, key, listener, callback, new PlayerHost(this));

        // Same as steps being empty: with nothing to play, currentStep stays 0 and no items are
        // reported.
        if (steps.size() - 1 < 0) {
            return;
        }

        this.currentStep = 0;

        notifyStepItems();
    }

    /**
     * True only when steps is non-null and non-empty and currentStep is at most the last index;
     * with 3 steps, currentStep 2 gives true and 3 gives false.
     */
    public final boolean hasCurrentStep() {
        if (steps == null)
            return false;
        if (steps.size() <= 0)
            return false;

        return !(currentStep > steps.size() - 1);
    }


    /**
     * With 3 steps, currentStep 2 is the last step, and so is any larger value that hasCurrentStep
     * would still accept.
     */
    public final boolean isLastStep() {
        return hasCurrentStep() && currentStep >= (steps.size() - 1);
    }

    public boolean isDialogShowing() {
        return guideDialog != null && guideDialog.isShowing();
    }

    /**
     * Private, but the lifecycle finds it through the annotation once the constructor has added
     * this player as an observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        destroy();
    }

    /**
     * info.key picks the highlight whose tag matches and info.text picks a banner inside it.
     * Unmatched banners can still count as ready, and nothing is drawn until the whole step is
     * ready.
     */
    public void showStep(GuideItemInfo info) {
        LinkedHashMap<IconConfig, List<BannerConfig>> configList = steps.get(currentStep).highlights;
        Iterator<Map.Entry<IconConfig, List<BannerConfig>>> iterator = configList.entrySet().iterator();
        Iterator<BannerConfig> configIterator;
        while (iterator.hasNext()) {
            Map.Entry<IconConfig, List<BannerConfig>> entry = iterator.next();
            IconConfig highlightConfig = entry.getKey();
            String iconTag = highlightConfig.tag;

            // An empty key matches no highlight, so the call changes nothing and only repeats the
            // readiness check.
            if (!TextUtils.isEmpty(info.key) && info.key.equals(iconTag)) {
                // A missing rect still marks the highlight as ready through an empty RectF, but
                // never replaces bounds set before; a supplied rect always replaces them.
                if (info.rect == null && highlightConfig.bounds == null)
                    highlightConfig.bounds = new RectF();
                else if (info.rect != null)
                    highlightConfig.bounds = info.rect;

                List<BannerConfig> bannerConfigs = entry.getValue();
                // Banners are looked at only when info.text is non-empty, so a call without text
                // can set bounds but marks no banner as ready.
                if (!TextUtils.isEmpty(info.text) && bannerConfigs.size() > 0) {
                    configIterator = bannerConfigs.iterator();
                    while (configIterator.hasNext()) {
                        BannerConfig bannerConfig = configIterator.next();
                        if (!TextUtils.isEmpty(info.text) && info.text.equals(bannerConfig.tag)) {
                            // dismissable serves as the ready flag that the second loop checks for
                            // every banner.
                            bannerConfig.dismissable = true;

                            if (info.image != null)
                                bannerConfig.bitmap = info.image;

                            if (!TextUtils.isEmpty(info.tip))
                                bannerConfig.linkKey = info.tip;

                            if (!TextUtils.isEmpty(info.subText))
                                bannerConfig.sourceKey = info.subText;

                            bannerConfig.enabled = info.enabled;

                            // A matched banner is done; the text and image check below applies
                            // only to the other banners.
                            continue;
                        }
                        String textKey = bannerConfig.titleKey;
                        String textType = bannerConfig.textType;
                        // A title counts only when textType is "1", the same rule notifyStepItems
                        // uses for hint.
                        textKey = "1".equals(textType) ? bannerConfig.titleKey : null;
                        String imageTag = bannerConfig.imageKey;
                        // A banner with no title and no image is marked ready once its highlight
                        // has bounds. For example, highlight "a" with banner "t1" carrying a title
                        // and banner "t2" carrying nothing: showStep with key "a", a rect and text
                        // "t1" readies both and the step is drawn.
                        if (TextUtils.isEmpty(textKey)
                                && TextUtils.isEmpty(imageTag)
                                && highlightConfig.bounds != null) {
                            bannerConfig.dismissable = true;
                        }
                    }
                }
            }
        }

        // 任一高亮区域或其子项尚未就绪时不展示
        iterator = configList.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<IconConfig, List<BannerConfig>> entry = iterator.next();
            if (entry.getKey().bounds == null) {
                return;
            }

            List<BannerConfig> configs = entry.getValue();
            if (configs.size() <= 0)
                continue;

            for (BannerConfig config : configs) {
                if (!config.dismissable)
                    return;
            }
        }

        // Checked only after the readiness loops, so reaching this point means every highlight has
        // bounds and every banner is dismissable.
        if (!hasCurrentStep()) {
            return;
        }

        hasHighlight = steps.get(currentStep).stepByStep;

        // Redraw in place: the existing view takes the new step's config and a fresh click
        // listener, and no new dialog is opened.
        if (hasHighlight && guideView != null) {
            if (!hasCurrentStep()) {
                return;
            }

            guideView.guideConfig = steps.get(currentStep);
            guideView.guidePlayer = this;
            guideView.setOnClickListener(new GuideViewClickListener(guideView));
            guideView.postInvalidate();

            // Called only on this branch; the dialog branch reports no progress.
            if (stepListener != null)
                stepListener.onProgress(currentStep);
        } else {
            //show a step
            if (!hasCurrentStep()) {
                return;
            }

            // A new view and a new dialog are built for each step drawn this way.
            guideView = new LMGuideView(context);

            GuideStep step = steps.get(currentStep);
            hasHighlight = step.stepByStep;

            guideView.guideConfig = steps.get(currentStep);
            guideView.guidePlayer = this;
            guideView.setOnClickListener(new GuideViewClickListener(guideView));
            // The outside-click listener is tied to this exact step object.
            guideView.setGuideClickOutsideListener(new GuideStepListener(this, step));
            guideDialog = new LMGuideDialog();
            guideDialog.guideView = guideView;
            guideDialog.style = mode;
            guideDialog.callback = new DialogPlayerHolder(this);
            guideDialog.clickListener = this.dataSource;

            // Precondition: context must be a FragmentActivity, or this cast throws.
            guideDialog.showDialog(((FragmentActivity) context).getSupportFragmentManager(), "LMGuideView");
        }
    }

    /**
     * 将当前步骤的高亮区域及其子项逐个回调给 itemProvider
     */
    public final void notifyStepItems() {
        // Does nothing once destroy has run, because steps is then null.
        if (!hasCurrentStep())
            return;

        if (itemProvider != null) {
            GuideInfo info;
            LinkedHashMap<IconConfig, List<BannerConfig>> stepMap = steps.get(currentStep).highlights;
            // An empty step reports nothing at all.
            if (stepMap.size() <= 0) {
                return;
            }
            Set<Map.Entry<IconConfig, List<BannerConfig>>> highlightSet = stepMap.entrySet();
            for (Map.Entry<IconConfig, List<BannerConfig>> configListEntry : highlightSet) {
                IconConfig highlightConfig = configListEntry.getKey();
                String icon = highlightConfig.tag;
                    /*
                    无子项 直接回调 tag
                     */
                List<BannerConfig> bannerConfigList = configListEntry.getValue();
                // A highlight without banners gives a single GuideInfo carrying only its tag as
                // title.
                if (bannerConfigList.size() <= 0) {
                    GuideInfo.GuideInfoBuilder builder = new GuideInfo.GuideInfoBuilder();
                    builder.player = this;
                    builder.title = icon;
                    info = new GuideInfo(builder);
                    itemProvider.onInfo(info);
                } else {
                    for (BannerConfig bannerConfig : bannerConfigList) {

                        String imageType = bannerConfig.imageType;

                        String imageUrl = null;
                        String bitmapUrl = null;
                        // imageType "1" sends imageKey as description and "2" sends it as footer;
                        // any other type leaves both null.
                        if ("1".equals(imageType))
                            imageUrl = bannerConfig.imageKey;
                        else if ("2".equals(imageType))
                            bitmapUrl = bannerConfig.imageKey;

                        String title = bannerConfig.titleKey;
                        String textType = bannerConfig.textType;

                        String descText = null;
                        // Only textType "1" passes titleKey and descKey on, as hint and extraHint;
                        // otherwise both stay null.
                        title = "1".equals(textType) ? bannerConfig.titleKey : null;
                        descText = "1".equals(textType) ? bannerConfig.descKey : null;

                        GuideInfo.GuideInfoBuilder builder = new GuideInfo.GuideInfoBuilder();
                        builder.player = this;
                        builder.title = icon;
                        builder.subtitle = bannerConfig.tag;
                        builder.description = imageUrl;
                        builder.footer = bitmapUrl;
                        builder.hint = title;
                        builder.extraHint = descText;
                        info = new GuideInfo(builder);
                        itemProvider.onInfo(info);
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless the dialog exists and is showing; in that case the dialog is dismissed
     * and all player state is cleared.
     */
    public void dismissDialog() {
        if (null != guideDialog && guideDialog.isShowing()) {
            guideDialog.dismiss();
            destroy();
        }
    }

    /**
     * Also reached from onDestroy. Afterwards steps is null and currentStep is 0, so
     * hasCurrentStep is false and notifyStepItems does nothing.
     */
    public void destroy() {
        this.currentStep = 0;

        if (null != guideView)
            guideView = null;

        if (null != guideDialog && guideDialog.isShowing()) {
            guideDialog.dismiss();
            guideDialog = null;
        }

        if (null != steps) {
            steps.clear();
            steps = null;
        }

        if (null != handler) {
            handler.removeCallbacks(null);
        }

        if (!TextUtils.isEmpty(tag)) {
            tag = null;
        }

        if (null != listener) {
            listener = null;
        }

        if (null != stepListener) {
            stepListener = null;
        }

        if (null != finishListener) {
            finishListener = null;
        }

        if (null != callback) {
            callback = null;
        }

        if (null != itemProvider) {
            itemProvider = null;
        }

        // Removing the observer stops ON_DESTROY from calling destroy a second time.
        if (null != context && context instanceof FragmentActivity)
            ((FragmentActivity) context).getLifecycle()
                    .removeObserver(this);
    }
}
