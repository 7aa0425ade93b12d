/*
 * Shows the vote setup as a bottom sheet whose ViewPager2 holds three pages (type, chance, wheel),
 * and all of them report through typeListener. A page's confirm advances currentPage. On the first
 * page, a non-topic vote first checks that at least two users are on mic. A submitted VoteConfig
 * is checked for error codes before it goes to the music panel's board and the sheet closes. A
 * rule pane can be laid over the pages with showRule; its close button or the back key takes it
 * down. voteController must be set before the view is created, because every page gets it as its
 * data source and onVoteResult reads it.
 */
package com.app.audio.room.vote.configuration.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.audio.room.vote.configuration.VoteType;
import com.app.audio.room.vote.configuration.adapter.ConfigurateAdapter;
import com.app.audio.room.vote.view.VoteHistoryListFragment;
import com.app.live.activity.fragment.BaseDialogFra;
import com.app.livesdk.R;
import com.app.user.fra.BaseFra;

import app.net.request.UserAccountManager;
import audio.room.AudioRoomCallbacks;
import app.vote.parser.VoteConfig;
import app.vote.callback.VoteActionListener;
import app.vote.configure.callback.SaveTemplateDialog;
import app.vote.configure.callback.VoteGuideDialogCallback;
import app.toast.ToastUtils;
import app.crash.PrefsHelper;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import app.room.chat.listener.ChatFraAccessor;
import app.vote.configure.callback.VoteConfigurePageListener;
import app.core.base.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class VoteConfigureFra extends BaseDialogFra implements VoteHistoryListFragment.VoteHistoryListener, DialogInterface.OnKeyListener {

    /**
     * Decides whether onNextStep runs the mic-count check on the first page; VOTE_TOPIC skips it
     * and always advances.
     */
    public VoteType voteType = VoteType.VOTE_USER;
    public ViewPager2 viewPager;
    /**
     * Index of the page on screen. It only moves in onNextStep because swiping is off, and it
     * follows the order of pages built in onViewCreated: 0 type, 1 chance, 2 wheel.
     */
    public int currentPage = 0;
    public List<BaseFra> pages = new ArrayList<>();
    public ConfigureChanceFra chanceFra;
    public ConfigureWheelFra wheelFra;
    /**
     * The listener the three configuration pages share. A page's confirm goes on like "next", a
     * page's submitted configuration is handled like the vote result.
     */
    public abstract class ConfigureListener implements VoteActionListener {
        public final VoteConfigureFra fragment = VoteConfigureFra.this;

        public abstract void onNextStep();

        public abstract void onVoteResult(VoteConfig config);

        /**
         * A page has set up its views; the sheet itself is sized in onStart.
         */
        public void onViewReady() {
        }

        public void onChanceResult(VoteConfig config) {
            onVoteResult(config);
        }

        public void onChanceConfirm() {
            onNextStep();
        }
    }

    /**
     * The single listener given to all three pages, so every page's next step and result pass
     * through the same checks.
     */
    public VoteActionListener typeListener = new ConfigureListener() {

        @Override
        public void onNextStep() {
            // The pre-increment moves currentPage before the pager is told, e.g. 0 becomes 1 and
            // the chance page shows.
            if (voteType == VoteType.VOTE_TOPIC) {
                viewPager.setCurrentItem(++currentPage);
            } else if (currentPage == 0) {
                // If the controller, its data store or its mic list is null, the count can't be
                // checked, so each of these cases just advances.
                if (voteController == null) {
                    viewPager.setCurrentItem(++currentPage);
                } else {
                    AudioRoomCallbacks audioRoomCallbacks = voteController.getRoomDataStore();
                    if (audioRoomCallbacks == null) {
                        viewPager.setCurrentItem(++currentPage);
                    } else {
                        List<GroupAudioUser> users = audioRoomCallbacks.getMicUsers();
                        if (users == null) {
                            viewPager.setCurrentItem(++currentPage);
                        } else {
                            if (users.size() >= 2) {
                                viewPager.setCurrentItem(++currentPage);
                            } else {
                                // Fewer than two users on mic: warn unless the user already saw the guide
                                boolean bShow = CommonHelper.readPrefFlag(PrefsHelper.getInstance(getContext()), UserAccountManager.instance.getUserId(), "_", "configure_vote_guide", false);
                                // The flag defaults to false, so the warning dialog shows until
                                // true has been stored for this user id.
                                if (bShow) {
                                    viewPager.setCurrentItem(++currentPage);
                                } else {
                                    String title = AppUtils.getString2(R.string.vote_configure_count_limit);
                                    String firstContent = AppUtils.getString2(R.string.vote_configure_cancel);
                                    String secondContent = AppUtils.getString2(R.string.vote_configure_continue);
                                    // The page does not advance here; going on from the warning is
                                    // left to VoteGuideDialogCallback, which is handed this
                                    // fragment.
                                    VoteGuideDialogCallback callback = new VoteGuideDialogCallback(VoteConfigureFra.this);
                                    TwoButtonWithTitleDialog.Param param = new TwoButtonWithTitleDialog.Param();
                                    param.title = title;
                                    param.content = null;
                                    param.firstButtonContent = firstContent;
                                    param.secondButtonContent = secondContent;
                                    TwoButtonWithTitleDialog dialog = new TwoButtonWithTitleDialog();
                                    // The param travels in the dialog's arguments under "param";
                                    // content is null, so only the title and the two button labels
                                    // carry text.
                                    CommonHelper.putDialogArgument("param", param, dialog);
                                    dialog.listener = callback;
                                    dialog.show2(getFragmentManager(), "");
                                }
                            }
                        }
                    }
                }

            } else {
                viewPager.setCurrentItem(++currentPage);
            }
        }

        @Override
        public void onVoteResult(VoteConfig config) {
            // Each rejected case shows a toast and returns without dismissing, so the sheet stays
            // open; e.g. errorCode "40201" shows the mic_less_than_two message.
            if (config == null) {
                ToastUtils.showResToast(voteController.getContext(), R.string.failed_to_load, Toast.LENGTH_SHORT);
                return;
            }
            if (TextUtils.equals("6001", config.errorCode)) {
                ToastUtils.showResToast(voteController.getContext(), R.string.content_sensitive, Toast.LENGTH_SHORT);
                return;
            }
            if (TextUtils.equals("40201", config.errorCode)) {
                ToastUtils.showResToast(voteController.getContext(), R.string.mic_less_than_two, Toast.LENGTH_SHORT);
                return;
            }
            // Only a config with neither checked error code gets here; it is set on the music
            // panel's board and the whole sheet closes.
            ChatFraAccessor controller = voteController;
            controller.getMusicPanel().setBoard(config);
            dismiss();
        }
    };

    public VoteRuleFra ruleFra;
    public SaveTemplateDialog configureDialog;
    public FrameLayout ruleContainer;
    public VoteHistoryListFragment historyFra;

    /**
     * An open rule pane is reused, so type only takes effect when no pane exists. ruleListener
     * nulls ruleFra on close, so the next call builds a fresh pane with the given type.
     * commitAllowingStateLoss lets the swap go through even after state has been saved.
     */
    public static void showRule(VoteConfigureFra fra, VoteRuleFra.RuleType type) {
        fra.ruleContainer.setVisibility(View.VISIBLE);
        if (fra.ruleFra == null) {
            VoteRuleFra ruleFra = new VoteRuleFra();
            ruleFra.listener = fra.ruleListener;
            ruleFra.ruleType = type;
            fra.ruleFra = ruleFra;
        }

        fra.getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.bottom_anim_enter, R.anim.bottom_anim_exit).replace(R.id.fl_configurate_rule, fra.ruleFra).commitAllowingStateLoss();
    }

    /**
     * Removing the pane and nulling the reference tells showRule and onKey that no pane is open;
     * the null check makes a second close do nothing.
     */
    public VoteRuleFra.RuleCloseListener ruleListener = new VoteRuleFra.RuleCloseListener() {
        @Override
        public void onRuleClosed() {
            if (ruleFra == null) {
                return;
            }
            getChildFragmentManager().beginTransaction().remove(ruleFra).commitAllowingStateLoss();
            ruleFra = null;
        }
    };
    public ChatFraAccessor voteController;

    /**
     * Dismisses the history list if one exists; with none, it does nothing.
     */
    @Override
    public void onClose() {
        if (historyFra == null) {
            return;
        }
        historyFra.dismiss();
    }

    /**
     * Only acts on the SaveTemplateDialog made in onCreateDialog; any other dialog, or none,
     * leaves the window untouched. It routes key events to onKey, makes the window background
     * transparent, and pins the sheet full width to the bottom with the slide-up animation. The
     * height comes in dp and is converted to pixels.
     */
    public final void setupWindow(int height) {
        Dialog dialog = getDialog();
        if (!(dialog instanceof SaveTemplateDialog)) {
            return;
        }
        configureDialog = (SaveTemplateDialog) dialog;
        if (configureDialog == null) {
            return;
        }
        configureDialog.setOnKeyListener(this);
        Window window = configureDialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        attributes.windowAnimations = R.style.BottomToTopAnim;
        attributes.height = DensityUtil.dpToPx(height);
        window.setAttributes(attributes);
        // DialogWindowCallback keeps a reference to this fragment for the dialog.
        configureDialog.listener = new DialogWindowCallback(VoteConfigureFra.this);
    }

    @Override
    public void onDismissed() {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = R.style.common_top_style_dialog;
        this.setStyle(STYLE_NO_FRAME, style);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must be a SaveTemplateDialog, because setupWindow ignores any other dialog type.
        Dialog configureDialog = new SaveTemplateDialog(requireContext(), getTheme());
        configureDialog.setCancelable(true);
        return configureDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fra_vote_configurate, container);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Each back press closes at most one layer: the history list if it is showing, otherwise
        // the rule pane. Returning true consumes the press; returning false lets the cancelable
        // dialog close the sheet.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (historyFra != null && historyFra.isShowing()) {
                historyFra.dismiss();
                return true;
            }
            if (ruleFra != null) {
                this.getChildFragmentManager().beginTransaction().remove(ruleFra).commitAllowingStateLoss();
                ruleFra = null;
                return true;
            }
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog's window exists by then; 421 is the sheet height in
        // dp.
        setupWindow(421);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ruleContainer = view.findViewById(R.id.fl_configurate_rule);
        viewPager = view.findViewById(R.id.viewpager_vote_configurate);
        ChatFraAccessor controller = voteController;
        VoteActionListener listener = typeListener;
        // All three pages share typeListener and voteController; their order in pages sets the
        // index that currentPage tracks.
        ConfigureTypeFra typeFra = new ConfigureTypeFra();
        typeFra.listener = listener;
        typeFra.dataSource = controller;
        VoteActionListener listener2 = typeListener;
        ChatFraAccessor controller2 = voteController;
        ConfigureChanceFra chance = new ConfigureChanceFra();
        chance.listener = listener2;
        chance.dataSource = controller2;
        chanceFra = chance;
        VoteActionListener listener3 = typeListener;
        ChatFraAccessor controller3 = voteController;
        ConfigureWheelFra wheel = new ConfigureWheelFra();
        wheel.listener = listener3;
        wheel.dataSource = controller3;
        wheelFra = wheel;
        pages.add(typeFra);
        pages.add(chanceFra);
        pages.add(wheelFra);
        ConfigurateAdapter adapter = new ConfigurateAdapter(getActivity(), pages);
        viewPager.setAdapter(adapter);
        // With swiping off, pages change only through onNextStep, so currentPage stays in step
        // with the page on screen.
        viewPager.setUserInputEnabled(false);
        viewPager.setCurrentItem(0);
        // A limit of 3 keeps all three pages created, so chanceFra and wheelFra stay alive while
        // off screen.
        viewPager.setOffscreenPageLimit(3);
        viewPager.registerOnPageChangeCallback(new VoteConfigurePageListener(this));
        super.onViewCreated(view, savedInstanceState);
    }
}
