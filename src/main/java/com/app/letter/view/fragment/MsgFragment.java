/*
 * Shows the message-center list: it inflates the screen, wires its header buttons and binds a
 * RecyclerView to the chat list held by the shared MessageListPresenter singleton. onAttach must
 * store hostActivity before onCreateView and onViewCreated use it to build the layout manager and
 * the MsgAdapter. onViewCreated registers this fragment as the presenter's viewCallback, and a
 * static instanceCount decides when onDestroyView may clear it. refreshList and updateEmptyView
 * post their work to the handler and switch between the list and a lazily inflated empty view.
 * handleJump turns adapter taps into chat launches, statistics reports or a stored timestamp,
 * chosen by the jump kind.
 */
package com.app.letter.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.letter.data.DataController;
import com.app.letter.data.UserInfo;
import com.app.letter.util.LetterFormType;
import com.app.letter.view.activity.MsgContactActivity;
import com.app.letter.view.adapter.MsgAdapter;
import com.app.letter.view.chat.LetterChatAct;
import com.app.letter.view.ui.WrapContentLinearLayoutManager;
import com.app.live.activity.BaseActivity;
import com.app.user.account.AccountInfo;
import com.app.user.dialog.MsgMoreDialogClickListener;
import com.app.user.fra.HomeBaseFragment;
import com.app.view.empty.EmptyViewType;
import com.nujoom.live.R;

import app.msg.ui.MessageListPresenter;
import app.letter.chat.AppMessageHub;
import d.a.k0.conversation.MsgBO;
import app.net.request.UserAccountManager;
import app.chance.ReportManager;
import lib.core.base.display.StatusBarUtils;
import app.crash.PrefsHelper;
import app.common.helper.AppUtils;
import app.report.AdClickReporter;
import app.user.rating.RatingObserver;
import app.ui.dialog.MemoryDialog;
import app.letter.view.contact.listener.MsgLoadMoreListener;

/**
 * Acts both as the presenter's view callback and as the adapter's callback, so it is the point
 * where list data and row taps meet.
 */
public class MsgFragment extends HomeBaseFragment implements MessageListPresenter.ViewCallback, MsgAdapter.AdapterCallback {
    public static final String TAG3 = MsgFragment.class.getCanonicalName();
    public RecyclerView recyclerView = null;
    public ViewGroup footerLayout = null;
    public ViewGroup noMessageLayout = null;
    public ViewGroup loadingLayout = null;
    public ViewStub noMessageStub = null;
    public Dialog moreDialog = null;
    public LinearLayoutManager layoutManager = null;
    public MsgAdapter adapter = null;
    /**
     * Guards the one-time inflation of noMessageStub, since a ViewStub removes itself from its
     * parent on inflate and cannot be inflated twice.
     */
    public volatile boolean noMessageInflated = false;
    /**
     * Read and cleared by refreshList: when true, the next refresh scrolls to the top and hides
     * the footer before notifying the adapter.
     */
    public boolean needsReset;
    public ImageView menuButton;

    public ImageView msgContact;

    @Override
    public void markVisibleStart() {
        super.markVisibleStart();
        AppUtils.trackExposure(3);
    }

    public Activity hostActivity = null;

    @Override
    public void onVisibleEnd() {
        // Stay time is the wall-clock difference from visibleStartTime, e.g. a start at 10,000 ms
        // and an end at 13,500 ms report 3,500 ms under the same page value 3 used for exposure.
        AppUtils.trackPageStay(3, System.currentTimeMillis() - visibleStartTime);
    }

    /**
     * Shared by all instances: onViewCreated adds one and onDestroyView subtracts one. The presenter
     * callback is cleared only when this count reaches zero, so another live instance keeps
     * getting updates.
     */
    public static int instanceCount = 0;

    /**
     * Dispatches on jump.ordinal(), so reordering the JUMP_TO constants changes which branch runs.
     * Kind 0 opens a chat with code 17 from a rebuilt user, kinds 1 and 2 open it with code 18,
     * and only kind 1 reports statistic 2. Kind 3 records a timestamp without opening anything,
     * and any other kind is ignored.
     */
    public void handleJump(MsgAdapter.JUMP_TO jump, int pos) {
        switch (jump.ordinal()) {
            case 0: {
                MessageListPresenter presenter = MessageListPresenter.SingletonHolder.INSTANCE;
                // A null entry at pos skips the report and the chat launch alike.
                MsgBO bean = presenter.chatList.get(pos);
                if (bean != null) {
                    presenter.reportMessageStat(bean.convInfo.userId, 5);

                    String icon = bean.convInfo.icon;
                    AdClickReporter.reportAdClick(bean.getPriority(), bean.convInfo.userId,
                            bean.getContent(),
                            TextUtils.isEmpty(icon) ? "" : icon, bean.convInfo.lastMsgType, 4);

                    // Open the chat from a user built out of the conversation's account data
                    Activity activity = hostActivity;
                    // A fresh AccountInfo is filled from the conversation fields and turned into a
                    // UserInfo. The sex is stored as a String, and the badge text is parsed again
                    // into badgeInfo.
                    AccountInfo accountInfo = new AccountInfo();
                    UserInfo convInfo = bean.convInfo;
                    accountInfo.face = convInfo.icon;
                    accountInfo.nickname = convInfo.userNickName;
                    accountInfo.sex = String.valueOf(convInfo.userSex);
                    accountInfo.level = convInfo.level;
                    accountInfo.uid = convInfo.userId;
                    accountInfo.userType = convInfo.userType;
                    accountInfo.badge = convInfo.wornBadge;
                    accountInfo.badgeInfo = AccountInfo.parseBadge(accountInfo.badge);
                    int formType = LetterFormType.FROM_MESSAGE_CENTER.getValue();
                    UserInfo userInfo = UserInfo.fromAccountInfo(accountInfo);
                    if (userInfo != null) {
                        // fromType is set on the converted user before the chat screen starts; a
                        // null conversion opens nothing.
                        userInfo.fromType = 2;
                        LetterChatAct.start(activity, 17, userInfo, formType);
                    }
                }
                break;
            }

            case 1: {
                MessageListPresenter presenter = MessageListPresenter.SingletonHolder.INSTANCE;
                // A position at or past the presenter's total count is ignored instead of being
                // read from chatList.
                if (pos < presenter.getTotalCount()) {
                    MsgBO bean = presenter.chatList.get(pos);
                    if (bean != null) {
                        presenter.reportMessageStat(bean.convInfo.userId, 2);
                        LetterChatAct.start(hostActivity,
                                18,
                                bean.convInfo,
                                LetterFormType.FROM_MESSAGE_CENTER.getValue());
                    }
                }
                break;
            }

            case 2: {
                MessageListPresenter presenter = MessageListPresenter.SingletonHolder.INSTANCE;
                if (pos < presenter.getTotalCount()) {
                    MsgBO bean = presenter.chatList.get(pos);
                    if (bean != null) {
                        LetterChatAct.start(hostActivity,
                                18,
                                bean.convInfo,
                                LetterFormType.FROM_MESSAGE_CENTER.getValue());
                    }
                }
                break;
            }

            case 3: {  //没有关注的人进入聊天
                MessageListPresenter presenter = MessageListPresenter.SingletonHolder.INSTANCE;
                // Looks up the aggregated entry by type 9 and the id "00000000"; onActivityResult
                // uses the same key pair.
                MsgBO bean = presenter.chatList.find(9, "00000000");
                if (bean != null) {
                    // The timestamp is stored only when the primary list has messages, and index 0
                    // is the message it is taken from.
                    if (presenter.strangerList.primary.msgList.size() != 0) {
                        PrefsHelper prefsHelper = PrefsHelper.getInstance(hostActivity);
                        // Adds one so the stored value lies strictly after that message's time,
                        // e.g. a lastMsgTime of 1000 is stored as 1001.
                        long lastMsgTime = presenter.strangerList.primary.msgList.get(0).convInfo.lastMsgTime + 1;
                        prefsHelper.editor.putLong("last_time_no_fol_entry", lastMsgTime);
                        prefsHelper.apply("last_time_no_fol_entry", lastMsgTime);
                    }
                    presenter.reportMessageStat(bean.convInfo.userId, 3);
                }
                break;
            }
            default:
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.activity_major_msg, container, false);
        // Top padding equal to the status bar height keeps the content below the bar.
        rootView.findViewById(R.id.fl_msg_content).setPadding(0, StatusBarUtils.getStatusBarHeight() ,0,0);

        noMessageStub = (ViewStub) rootView.findViewById(R.id.stub_no_message);
        menuButton = (ImageView) rootView.findViewById(R.id.msg_menu);
        msgContact = rootView.findViewById(R.id.msg_contact);
        // The contact button starts hidden; its click listener opens MsgContactActivity with form
        // 0 and the current user id.
        msgContact.setVisibility(View.GONE);
        msgContact.setOnClickListener(v -> {
            ReportManager.reportStatus(1401);
            Context context = hostActivity;
            String uid = UserAccountManager.instance.getUserId();
            Intent intent = new Intent(context, MsgContactActivity.class);
            intent.putExtra("form", 0);
            intent.putExtra("uid", uid);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        });


        menuButton.setOnClickListener(view -> {
            Activity activity = hostActivity;
            // The observer overrides nothing and is passed only to the dialog's click listener.
            RatingObserver observer = new RatingObserver(){

            };
            MemoryDialog dialog;
            // A dialog is built only for a live host, so otherwise moreDialog is reset to null and
            // nothing is shown.
            if (activity != null && !activity.isFinishing()) {
                // Bottom sheet style menu dialog
                dialog = new MemoryDialog(activity, R.style.PhoneEmailDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_message_new);
                Window window = dialog.getWindow();
                // Pins the window to the bottom edge at full width and content height with zero
                // offsets.
                WindowManager.LayoutParams attributes = window.getAttributes();
                window.setGravity(Gravity.BOTTOM);
                attributes.x = 0;
                attributes.y = 0;
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(attributes);
                // One listener instance handles the auto-reply, mark-read and cancel rows; the
                // favorites row is hidden rather than wired.
                MsgMoreDialogClickListener clickListener = new MsgMoreDialogClickListener(dialog, observer);
                View markRead = dialog.findViewById(R.id.layout_mark_read);
                View favoriteNews = dialog.findViewById(R.id.favorite_news);
                View cancel = dialog.findViewById(R.id.layout_cancel);
                dialog.findViewById(R.id.layout_auto_reply).setOnClickListener(clickListener);
                favoriteNews.setVisibility(View.GONE);
                dialog.findViewById(R.id.bg_dialgo_lin).setBackgroundResource(R.drawable.bg_dialog);
                markRead.setOnClickListener(clickListener);
                cancel.setOnClickListener(clickListener);
            } else {
                dialog = null;
            }
            moreDialog = dialog;
            if (moreDialog != null) {
                // Rechecks the host just before show(), because showing a dialog on a finishing
                // activity fails with a window token error.
                if (this.hostActivity == null || this.hostActivity.isFinishing() == true) {
                    return;
                }

                moreDialog.show();
            }
        });
        rootView.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button acts only for a BaseActivity that is neither finishing nor
                // destroyed.
                if (activity == null ||
                        !(activity instanceof BaseActivity) ||
                        activity.isFinishing() ||
                        activity.isDestroyed()) {
                    return;
                }

                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).finishWithTransition();
                }
            }
        });

        // Built from hostActivity, so onAttach must already have run.
        layoutManager = new WrapContentLinearLayoutManager(hostActivity);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list_msg);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, the range-change notifications in refreshList redraw rows in
        // place without change animations.
        recyclerView.setItemAnimator(null);

        footerLayout = (ViewGroup) rootView.findViewById(R.id.include_footer);
        footerLayout.setVisibility(View.GONE);

        // The loading view stays visible until updateEmptyView runs and hides it.
        loadingLayout = (ViewGroup) rootView.findViewById(R.id.layout_loading);

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Held until onDetach clears it; click handlers and posted work read it.
        hostActivity = activity;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        if (adapter != null) {
            // Rebinds every row so they pick up resources for the new configuration.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Decrements before comparing: with two live views the count goes 2 to 1 and the callback
        // stays, and only the second teardown reaching 0 clears it.
        if(--instanceCount == 0) {
            MessageListPresenter.SingletonHolder.INSTANCE.viewCallback = null;
        }
        // Pairs with the registration in onViewCreated.
        adapter.unregisterAdapterDataObserver(adapterObserver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Only request code 19 with RESULT_OK resets the aggregated entry found by the same key as
        // handleJump kind 3.
        if (requestCode == 19) {

            MessageListPresenter presenter = MessageListPresenter.SingletonHolder.INSTANCE;
            MsgBO bean = presenter.chatList.find(9, "00000000");
            if (bean != null && bean.getPriority() > 0) {
                bean.users.clear();
                // Runs before setPriority(0), so the presenter is passed the old, still positive
                // priority.
                presenter.markMessagesRead(1, 9, "00000000", bean.getPriority());
                bean.setPriority(0);
                presenter.notifyDataChanged();
                // Saves the conversation info after the entry is reset and listeners are notified.
                DataController.getInstance().updateUserInfo(bean.convInfo);
            }
        }
    }

    /**
     * Posts to the handler so the adapter and views are touched inside the posted run rather than
     * by the caller.
     */
    public void refreshList() {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                if (needsReset) {
                    needsReset = false;
                    recyclerView.scrollToPosition(0);
                    footerLayout.setVisibility(View.GONE);
                }

                try {
                    MsgAdapter adapter = MsgFragment.this.adapter;
                    if (adapter != null) {
                        int itemCount = adapter.getItemCount();
                        // When the adapter and presenter counts match and are positive, only the
                        // contents change, e.g. 5 and 5 notify range 0 to 5; 5 against 6, or 0,
                        // falls back to a full data-set change.
                        if (itemCount > 0 &&
                                itemCount == MessageListPresenter.SingletonHolder.INSTANCE.getTotalCount()) {
                            adapter.notifyItemRangeChanged(0, itemCount);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                updateEmptyView();
            }
        };
        handler.post(run);
    }

    /**
     * Runs 50 ms after the call on the handler. It always hides the loading view, then shows
     * either the list or the empty view by the presenter's total count, and does nothing more
     * while chatList is null.
     */
    public final void updateEmptyView() {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                loadingLayout.setVisibility(View.GONE);
                MessageListPresenter presenter = MessageListPresenter.SingletonHolder.INSTANCE;
                if (presenter.chatList == null) {
                    return;
                }

                if (presenter.getTotalCount() == 0) {
                    if (noMessageStub != null && noMessageInflated == false) {
                        try {
                            // If inflation throws, noMessageInflated stays false and
                            // noMessageLayout stays null, so a later call tries again and nothing
                            // visible changes meanwhile.
                            noMessageStub.inflate();
                            noMessageInflated = true;
                            // The stub's inflated views are looked up by id in rootView after
                            // inflation.
                            noMessageLayout = (ViewGroup) rootView.findViewById(R.id.layout_no_message);
                            ImageView icon = (ImageView) rootView.findViewById(R.id.layout_no_message_iv);
                            if (icon != null) {
                                icon.setImageResource(EmptyViewType.EMPTY_CONTENT_NO_MESSAGE.getIcon());
                            }

                            TextView desc = (TextView) rootView.findViewById(R.id.layout_no_message_tv);
                            if (desc != null) {
                                desc.setText(EmptyViewType.EMPTY_CONTENT_NO_MESSAGE.getDesc());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    if (noMessageLayout != null) {
                        noMessageLayout.setVisibility(View.VISIBLE);
                    }

                    recyclerView.setVisibility(View.GONE);
                } else {
                    if (noMessageLayout != null) {
                        noMessageLayout.setVisibility(View.GONE);
                    }

                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        };

        handler.postDelayed(run, 50);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MessageListPresenter presenter = MessageListPresenter.SingletonHolder.INSTANCE;
        // The adapter receives the presenter's chatList itself, so both read the same entries.
        adapter = new MsgAdapter(hostActivity, presenter.chatList, MsgAdapter.PAGE_TYPE.MAJOR, this);
        recyclerView.setAdapter(adapter);

        // Scroll events reach the load-more listener, which is handed this fragment.
        MsgLoadMoreListener listener = new MsgLoadMoreListener(this);
        recyclerView.addOnScrollListener(listener);

        // Counted and registered together so onDestroyView can undo both.
        instanceCount++;
        presenter.viewCallback = this;
        // Until the presenter has loaded once or holds entries, the loading view is left showing
        // and a later refresh decides the empty state.
        if (presenter.initialLoaded || presenter.getTotalCount() > 0) {
            // The message list is previously loaded
            updateEmptyView();
        }

        adapter.registerAdapterDataObserver(adapterObserver);
        // Requests a refresh on the message hub's bus after the adapter observer is in place.
        AppMessageHub.getInstance().messageBus.onRefresh();
    }

    /**
     * Only item removal rechecks the empty view here; the other callbacks just defer to the base
     * class, and emptiness after other changes is handled by refreshList.
     */
    public RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            updateEmptyView();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        }
    };



}
