/*
 * Shows a bottom-anchored dialog with two swipeable tabs, each a VoteCurrentRoundFragment for the
 * same room that differs only in its HistoryType value. The host sets roomId, listener and
 * windowHeight before showing it. onCreate picks the style, onCreateDialog builds the cancelable
 * dialog and measures the screen, onViewCreated wires the pager, tabs and back button, and onStart
 * sizes and places the window. The back key and the back button call listener.onClose, while a
 * cancel calls listener.onDismissed.
 */
package com.app.audio.room.vote.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.app.audio.room.vote.adapter.VoteHistoryPageAdapter;
import com.app.live.activity.fragment.BaseDialogFra;
import com.app.livesdk.R;
import com.app.user.fra.BaseFra;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.feedback.ping.DeviceUtils;
import app.ui.dialog.MemoryDialog;
import app.core.base.util.DensityUtil;
import app.vote.listener.HistoryTabSelectionListener;
import app.vote.listener.HistoryTabTitleConfigurator;

import java.util.ArrayList;
import java.util.List;

public class VoteHistoryListFragment extends BaseDialogFra implements View.OnClickListener,DialogInterface.OnKeyListener{

    /**
     * Used as the window height when the host leaves windowHeight unset; dp2px converts the 421dp
     * value to pixels once, when the class is initialised.
     */
    public static final int DEFAULT_HEIGHT = DensityUtil.dp2px(421.0F);
    public static final int MAX_HEIGHT = DensityUtil.dp2px(568.0F);

    /**
     * Every call site checks this for null; without a listener the back button does nothing and
     * the back key falls through to the dialog's own handling.
     */
    public VoteHistoryListener listener;

    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    /**
     * Pages in tab order: index 0 is the Wheel page and index 1 is the History page.
     */
    public List<BaseFra> pages = new ArrayList<>();

    public VoteCurrentRoundFragment wheelFragment;
    public VoteCurrentRoundFragment historyFragment;

    public String roomId;
    public int windowHeight = DEFAULT_HEIGHT;
    /**
     * Filled in onCreateDialog and compared with windowHeight in onStart to decide whether the
     * slide animation is applied.
     */
    public int screenHeight = 0;
    public ImageView backButton;
    public View rootView;

    /**
     * Assumes the tab's custom view is the TextView set in onViewCreated, since any other view
     * fails the cast. A false full-width flag keeps the indicator as wide as the tab's content
     * rather than the whole tab.
     */
    public void applySelectedTabStyle(TabLayout.Tab tab) {
        if (tabLayout == null){
            return;
        }
        TextView textView = (TextView) tab.getCustomView();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView.setTextColor(getResources().getColor(R.color.replay_watch_count_color));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        tabLayout.setTabIndicatorFullWidth(false);
    }

    /**
     * Counterpart of applySelectedTabStyle: 16sp, normal weight and the black99 colour, with the
     * same TextView precondition.
     */
    public void applyUnselectedTabStyle(TabLayout.Tab tab) {
        if (tabLayout == null){
            return;
        }
        TextView textView = (TextView) tab.getCustomView();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textView.setTextColor(getResources().getColor(R.color.black99));

        tabLayout.setTabIndicatorFullWidth(false);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the dialog does not cancel itself. With no
        // listener it returns false, and the cancelable dialog handles back itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (listener == null){
                return false;
            }
            listener.onClose();
            return true;
        }
        return false;

    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener == null) {
            return;
        }
        listener.onDismissed();
    }

    public interface VoteHistoryListener {
        void onClose();
        void onDismissed();
    }

    @Override
    public void onClick(View v) {
        // Ignores the click whenever DeviceUtils.isRapidClick reports true.
        if (DeviceUtils.isRapidClick()) {
            return;
        }
        if (v.getId() == R.id.iv_back) {
            if (listener == null){
                return;
            }
            listener.onClose();
        }
    }

    /**
     * getValue gives the string each page receives as voteId: Wheel gives "1" and History gives
     * "2".
     */
    public enum HistoryType{
        Wheel("1"),
        History("2");

        private final String mValue;

        HistoryType(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because onViewCreated finds every child view through rootView and skips
        // all setup if it is null.
        rootView = inflater.inflate(R.layout.dialog_vote_history_list, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (rootView == null){
            return;
        }
        tabLayout = rootView.findViewById(R.id.tab_Layout);
        viewPager = rootView.findViewById(R.id.viewpager);
        backButton = rootView.findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);

        wheelFragment = new VoteCurrentRoundFragment();
        // Both pages take this fragment's roomId as roundId, so roomId must be set before the view
        // is created.
        wheelFragment.roundId = VoteHistoryListFragment.this.roomId;
        wheelFragment.voteId = HistoryType.Wheel.getValue();
        historyFragment = new VoteCurrentRoundFragment();
        historyFragment.roundId = VoteHistoryListFragment.this.roomId;
        historyFragment.voteId = HistoryType.History.getValue();

        pages.add(wheelFragment);
        pages.add(historyFragment);

        VoteHistoryPageAdapter pageAdapter = new VoteHistoryPageAdapter(getActivity(), pages);
        viewPager.setAdapter(pageAdapter);
        // Titles are in the same order as pages: this round first, history second.
        tabTitles = new String[]{getString(R.string.vote_this_round_title), getString(R.string.vote_history_title)};
        // attach creates one tab per adapter page, so getTabAt below only finds tabs after this
        // call. HistoryTabTitleConfigurator is handed this fragment.
        new TabLayoutMediator(tabLayout, viewPager, new HistoryTabTitleConfigurator(this)).attach();
        // Page 0 starts selected, which is why only tab 0 gets the selected style in the loop.
        viewPager.setCurrentItem(0);
        if (tabTitles != null && tabTitles.length != 0) {
            for (int i = 0; i < tabTitles.length; i++) {
                if (tabLayout == null || tabTitles.length == 0 || i >= tabTitles.length) {
                    continue;
                }
                TabLayout.Tab tab = tabLayout.getTabAt(i);

                if (null != tab) {
                    // A custom TextView replaces the default tab label so that both style methods
                    // can cast getCustomView to TextView.
                    TextView tabTextView = new TextView(getActivity());
                    tabTextView.setText(tabTitles[i]);
                    tabTextView.setGravity(Gravity.CENTER);
                    tab.setCustomView(tabTextView);

                    if (i == 0) {
                        applySelectedTabStyle(tab);
                    } else {
                        applyUnselectedTabStyle(tab);
                    }
                }
            }
        }
        // Registered last, once every tab has its custom view and initial style.
        tabLayout.addOnTabSelectedListener(new HistoryTabSelectionListener(this));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getTheme returns the style chosen in onCreate.
        Dialog dialog = new MemoryDialog(requireContext(), getTheme());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(this);
        // Measured here because DialogFragment calls onCreateDialog before onStart, which reads
        // screenHeight.
        screenHeight = DensityUtil.getScreenHeight(this.getContext());
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and then there is no
        // window to adjust.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // The window spans the full width, sits at the bottom at windowHeight pixels, and leaves
        // the content behind it undimmed.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        int h_screen = screenHeight;
        int height = windowHeight;
        int gravity = Gravity.BOTTOM;
        params.gravity = gravity;
        params.height = height;
        params.dimAmount = 0;
        // Slide in from the side unless the dialog fills the whole screen height
        if(h_screen != height) {
            // With a 2000 px screen, a 2000 px windowHeight skips the animation, while a
            // DEFAULT_HEIGHT window on the same screen gets it.
            params.windowAnimations = R.style.ActionSheetDialogRight;
        }
        window.setAttributes(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before onCreateDialog so that getTheme returns common_top_style_dialog;
        // STYLE_NO_TITLE removes the dialog title area.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.common_top_style_dialog);
    }

    /**
     * Tab labels, filled in onViewCreated in page order.
     */
    public String[] tabTitles;
}
