/*
 * Runs a room's chat message list. onViewCreated2 builds a MessageFlowController, attaches its
 * adapter, layout manager, scroll and touch listeners to the list view, and seeds it with the
 * current messages. onMessagesChanged then replaces the list on each update. Tapping a user can
 * open a debounced user card or insert a mention. onDestroy cancels pending scrolls, empties the
 * adapter and drops all handler callbacks. The controller and lastClickTime are the state shared
 * between these methods.
 */
package app.room.messageflow;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.dialog.UserCardInformationDialog;
import com.app.audio.room.info.IRoomUserInfoManager;
import com.app.audio.room.max.presenter.messageflow.MessageFlowAdapter;
import com.app.audio.room.max.presenter.messageflow.MessageFlowController;
import com.app.audio.room.max.presenter.messageflow.ScrollToBottomClickListener;
import com.app.livesdk.R;
import com.app.report.ReportInfoBean;

import app.chance.LocaleUtil;
import app.chat.input.presenter.MessageInputBase;
import app.chat.keypair.KeyPair;
import app.feedback.ping.DeviceUtils;
import app.messageflow.model.MessageFlowItem;
import app.net.request.UserAccountManager;
import room.message.flow.MessageManager;

import java.util.ArrayList;
import java.util.Objects;

public class MessageFlowPresenter extends MessageFlowBasePresenter {

    /**
     * Uses the looper of the thread that builds this fragment; all of its callbacks are removed in
     * onDestroy.
     */
    public final Handler handler = new Handler();
    public ConstraintLayout layout;
    public MessageFlowController controller;
    /**
     * Time in milliseconds when the last user card was shown; drives the 500 ms debounce in
     * showUserCard.
     */
    public long lastClickTime;

    public void sendChatMessage(String userId, String displayName) {
        if(presenter == null){
            return;
        }
        String userId2 = UserAccountManager.instance.getUserId();
        // Tapping your own name inserts no mention of yourself.
        if(TextUtils.equals(userId2, userId)){
            return;
        }
        MessageInputBase roomSettings = presenter.getRoomSettings();
        if(roomSettings!=null){
            // The mention is inserted only when room settings exist; otherwise the tap is dropped.
            roomSettings.showMention(new KeyPair(userId, displayName));
        }
    }

    public void showUserCard(String userId) {
        long timeDiff = System.currentTimeMillis() - lastClickTime;
        // Example: a card opened at 1000 ms blocks a tap at 1300 ms (gap 300). A tap at 1600 ms
        // (gap 600) opens a new card.
        boolean withinDebouncePeriod = timeDiff <= 500;

        String packageName = DeviceUtils.packageName;

        if (withinDebouncePeriod || presenter == null) {
            return;
        }
        // The timestamp moves only when a card is actually shown, so blocked taps do not extend
        // the quiet period.
        lastClickTime = System.currentTimeMillis();
        IRoomUserInfoManager infoManager = presenter.getAudienceManager();
        String roomId = infoManager.getRoomId();
        UserCardInformationDialog.Builder builder = new UserCardInformationDialog.Builder();
        builder.context = presenter.getContext();
        builder.room = presenter;
        builder.uid = userId;
        builder.roomId = roomId;
        builder.role = infoManager.getRoomUserInfo().roomInfo.roleInRoom;
        ReportInfoBean.ReportType reportType = ReportInfoBean.ReportType.OTHER_ROOM;
        builder.sourceType = reportType.getValue();
        UserCardInformationDialog informationDialog = new UserCardInformationDialog(builder);
        informationDialog.showDialog();
    }

    @Override
    public void onMessagesChanged(ArrayList<MessageFlowItem> lst) {
        // Called on each message change; requires onViewCreated2 to have created the controller
        // first.
        controller.setMessages(lst);
    }

    @Override
    public void onDestroy() {
        MessageFlowController msgFlowController = this.controller;
        if(msgFlowController != null){
            // Removing the pending scroll first keeps ScrollToBottomTask from running against a
            // list whose items are being cleared.
            Runnable runnable = msgFlowController.scrollRunnable;
            if(runnable!=null){
                Handler mainHandler = msgFlowController.mainHandler;
                mainHandler.removeCallbacks(runnable);
            }
            Objects.requireNonNull(this.controller);
            MessageFlowAdapter adapter = this.controller.adapter;
            // Items are cleared and the adapter notified so the list view drops its rows at once.
            adapter.messageItems.clear();
            adapter.notifyDataSetChanged();
        }
        // A null token removes every pending callback and message on this handler.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated2(@NonNull View view) {
        this.rootView = view;
        // Registers this fragment for room data and mic callbacks before the list is built.
        presenter.fragment.addRoomDataListener(this);
        presenter.fragment.addMicCallback(this);
        if(presenter!=null){
            this.layout = (ConstraintLayout)this.rootView.findViewById(R.id.chat_fra_scroll);
            if(LocaleUtil.isRtlLayout()){
                // Value 1 is right-to-left layout direction, so the message area mirrors in
                // right-to-left locales.
                this.layout.setLayoutDirection(1);
            }
            RoomUserInfo userInfo = presenter.getAudienceManager().getRoomUserInfo();
            MessageFlowController flowController = new MessageFlowController(presenter.getHostActivity(), userInfo);
            this.controller = flowController;
            // The controller observes the base fragment's lifecycle, so it receives that
            // fragment's lifecycle events.
            presenter.getBaseFra().getLifecycle().addObserver(flowController);
            flowController = this.controller;
            MessageFlowAdapter adapter = flowController.adapter;
            adapter.onListClickListener = this;
            adapter.onListLongClickListener = this;
            flowController.settings = presenter;
            flowController.rootView = this.layout;
            flowController.recyclerView = (RecyclerView)flowController.rootView.findViewById(R.id.rlistview);
            LinearLayoutManager layoutManager = new LinearLayoutManager(flowController.activity);
            // Stacking from the end keeps a short list pinned to the bottom, where new messages
            // appear.
            layoutManager.setStackFromEnd(true);
            flowController.recyclerView.setLayoutManager(layoutManager);
            // Must come before setAdapter: RecyclerView rejects a stable-id change once the
            // adapter has observers. The adapter then has to supply a unique id per item.
            flowController.adapter.setHasStableIds(true);
            flowController.recyclerView.setAdapter(flowController.adapter);
            flowController.recyclerView.setVerticalFadingEdgeEnabled(true);
            // The scroll task must exist before the touch listener below runs, because that
            // listener posts it on every drag.
            flowController.scrollRunnable = new ScrollToBottomTask(flowController);
            flowController.recyclerView.addOnScrollListener(new MessageFlowScrollListener(flowController));
            // bottomLayout is still unset on the first setup, so the touch listener is attached
            // only then.
            if(flowController.bottomLayout == null){
                flowController.recyclerView.setOnTouchListener(new MessageFlowTouchListener(flowController));
            }

            flowController.bottomLayout = (LinearLayout)flowController.rootView.findViewById(R.id.chat_msg_new_tip_ll);
            LinearLayout tipLayout = flowController.bottomLayout;
            if(tipLayout!=null){
                tipLayout.setOnClickListener(new ScrollToBottomClickListener(flowController));
            }

            TextView tipText = (TextView)flowController.rootView.findViewById(R.id.new_tip_txt);
            MessageManager messageManager = presenter.getMicModel();
            if(messageManager!=null){
                // Seeds the list with messages already held, so a view created mid-session does
                // not start empty.
                this.controller.setMessages(messageManager.getMessages());
            }
        }
    }
}
