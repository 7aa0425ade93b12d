/*
 * Builds and tracks the list of gift receivers shown in the gift panel's top strip. When the panel
 * shows, it reads the talking users from the seat-panel host stored by initData and turns them
 * into ReceiveGiftUserInfo entries, leaving out the current user. It marks the picked entries
 * through their anonymous flag and copies the list into the adapter. The select-all view sets or
 * clears every flag at once, getSendGiftTargetInfoList returns the flagged entries, and hiding the
 * panel clears the list. initialize has to run before a show, since it wires the views and the
 * seat-panel host that onGiftPanelShow uses.
 */
package com.app.audio.room.max.presenter.gift.presenter.usermanager;

import androidx.annotation.NonNull;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.room.core.module.beam.BeamStopReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyRejectReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyStatus;
import com.app.audio.room.max.presenter.beam.invite.TakeMicType;
import com.app.audio.room.max.presenter.gift.presenter.IGiftInfo;
import com.app.livesdk.GiftPanelSource;
import com.app.livesdk.R;

import app.audio.room.beam.BeamViewHost;
import app.room.chat.listener.ChatFraAccessor;
import app.gift.model3.ExtendedGift;
import app.gift.model3.Gift;
import app.room.view.BaseRoomView;

public class SendGiftUserManager extends com.app.audio.room.max.presenter.gift.presenter.usermanager.IReceiveGiftUserManager {
    private android.view.View giftPanelTopRootView;
    private boolean isAllSelected = false;
    private com.app.audio.room.max.presenter.gift.presenter.usermanager.adapter.GiftPanelTopAdapter topRecyclerAdapter;
    private androidx.recyclerview.widget.RecyclerView topRecyclerView;
    private android.view.View topSelectView;
    /**
     * Seat-panel host set by initData; while it is null, onGiftPanelShow hides the receiver strip
     * and leaves the list empty.
     */
    private BeamViewHost mVCallHandle;
    /**
     * The master list of receivers. The adapter keeps its own copy, so changes here appear on
     * screen only after notifyAdapterForDataChange copies them over.
     */
    private java.util.List<com.app.audio.room.max.presenter.gift.bean.ReceiveGiftUserInfo> mReceiveGiftUserInfoList = new java.util.ArrayList();
    /**
     * Starts as Multi, takes the mode passed to onGiftPanelShow, and goes back to Multi on hide.
     */
    private com.app.audio.room.max.presenter.gift.bean.SendGiftModel mSendGiftMode = com.app.audio.room.max.presenter.gift.bean.SendGiftModel.Multi;

    private void initView(@NonNull android.view.View view) {
        android.view.View findViewById = view.findViewById(R.id.giftPanelTopRootView);
        this.giftPanelTopRootView = findViewById;
        this.topRecyclerView = (androidx.recyclerview.widget.RecyclerView) findViewById.findViewById(R.id.topRecycler);
        // The adapter starts with a copy of the current list, which is empty unless a show has
        // already filled it.
        this.topRecyclerAdapter = new com.app.audio.room.max.presenter.gift.presenter.usermanager.adapter.GiftPanelTopAdapter(new Listener());
        java.util.List<com.app.audio.room.max.presenter.gift.bean.ReceiveGiftUserInfo> list = this.mReceiveGiftUserInfoList;
        this.topRecyclerAdapter.items.clear();
        this.topRecyclerAdapter.items.addAll(list);
        // Orientation 0 lays the receivers out in a horizontal row, not reversed.
        this.topRecyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(view.getContext(), 0, false));
        this.topRecyclerView.setAdapter(this.topRecyclerAdapter);
        android.view.View topSelect = this.giftPanelTopRootView.findViewById(R.id.topSelect);
        this.topSelectView = topSelect;
        // A tap first changes every receiver's flag through onClickAllSelected and only then asks
        // the gift panel to refresh, so the refresh comes after the new selection is in place.
        topSelect.setOnClickListener(new android.view.View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(android.view.View v) {
                SendGiftUserManager.this.onClickAllSelected(v);
                SendGiftUserManager.this.notifyIReceiveGiftUserChange();
            }
        });
    }

    /**
     * Matches on userId only, with TextUtils.equals, so two entries with null ids also count as
     * equal. A null list, a null info or an empty list gives false.
     */
    private boolean isContain(java.util.List<com.app.audio.room.max.presenter.gift.bean.ReceiveGiftUserInfo> list, com.app.audio.room.max.presenter.gift.bean.ReceiveGiftUserInfo receiveGiftUserInfo) {
        int size;
        if (list == null || receiveGiftUserInfo == null || (size = list.size()) <= 0) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (android.text.TextUtils.equals(list.get(i).userId, receiveGiftUserInfo.userId)) {
                return true;
            }
        }
        return false;
    }

    private void notifyAdapterForDataChange() {
        com.app.audio.room.max.presenter.gift.presenter.usermanager.adapter.GiftPanelTopAdapter giftPanelTopAdapter;
        // Does nothing until initView has set up the recycler and adapter. After that, it replaces
        // the adapter's items with the current list and redraws every row.
        if (this.topRecyclerView == null || (giftPanelTopAdapter = this.topRecyclerAdapter) == null) {
            return;
        }
        giftPanelTopAdapter.items.clear();
        giftPanelTopAdapter.items.addAll(this.mReceiveGiftUserInfoList);
        this.topRecyclerAdapter.notifyDataSetChanged();
    }

    public final void notifyIReceiveGiftUserChange() {
        // No refresh is asked for while mGiftInfo is null.
        com.app.audio.room.max.presenter.gift.presenter.IGiftInfo iGiftInfo = this.mGiftInfo;
        if (iGiftInfo != null) {
            iGiftInfo.refreshGiftPanel();
        }
    }

    private void onClickAllSelected(android.view.View view) {
        // The new state is the opposite of what the view shows now. If select-all is shown
        // selected, a tap clears every flag; otherwise it sets every flag.
        boolean selectAll = !this.topSelectView.isSelected();
        this.isAllSelected = selectAll;
        resetDataSelectStatus(selectAll);
    }

    private void setTopShow(boolean show) {
        android.view.View view = this.giftPanelTopRootView;
        if (view != null) {
            view.setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    public final void updateAllSelectedStatus() {
        if (this.topSelectView == null) {
            return;
        }
        // The view is marked selected only when each entry has its anonymous flag set, so an empty
        // list counts as all selected. For flags [true, false], the loop stops at index 1 and
        // leaves the view unselected.
        int size = this.mReceiveGiftUserInfoList.size();
        boolean allSelected = false;
        int i = 0;
        while (true) {
            if (i >= size) {
                allSelected = true;
                break;
            } else if (!this.mReceiveGiftUserInfoList.get(i).anonymous) {
                break;
            } else {
                i++;
            }
        }
        this.topSelectView.setSelected(allSelected);
    }

    private void updateDataSingleSelectStatus(java.lang.String str) {
        // Flags only the first entry whose userId matches and then stops; an id that is not found
        // changes nothing.
        int size = this.mReceiveGiftUserInfoList.size();
        for (int i = 0; i < size; i++) {
            com.app.audio.room.max.presenter.gift.bean.ReceiveGiftUserInfo receiveGiftUserInfo = this.mReceiveGiftUserInfoList.get(i);
            if (android.text.TextUtils.equals(receiveGiftUserInfo.userId, str)) {
                receiveGiftUserInfo.anonymous = true;
                return;
            }
        }
    }

    @Override // com.app.audio.room.max.presenter.gift.presenter.usermanager.IReceiveGiftUserManager
    public java.util.List<com.app.audio.room.max.presenter.gift.bean.ReceiveGiftUserInfo> getSendGiftTargetInfoList() {
        // Builds a new list on each call, holding the flagged entries in list order. The entries
        // are the same objects as in the master list, so changing them changes this manager's
        // state.
        java.util.ArrayList arrayList = new java.util.ArrayList();
        int size = this.mReceiveGiftUserInfoList.size();
        for (int i = 0; i < size; i++) {
            com.app.audio.room.max.presenter.gift.bean.ReceiveGiftUserInfo receiveGiftUserInfo = this.mReceiveGiftUserInfoList.get(i);
            if (receiveGiftUserInfo.anonymous) {
                arrayList.add(receiveGiftUserInfo);
            }
        }
        return arrayList;
    }

    public void initData(IGiftInfo iGiftInfo) {
        // Stores the seat-panel host that onGiftPanelShow reads talking users from; with no data
        // source, mVCallHandle keeps its earlier value.
        ChatFraAccessor accessor = iGiftInfo.getGiftDataSource();
        if (accessor != null) {
            BeamViewHost tVideoBaseViewHandle = accessor.getSeatPanel();
            this.mVCallHandle = tVideoBaseViewHandle;
            if (tVideoBaseViewHandle != null) {
                tVideoBaseViewHandle.removeBeamListener(this);
            }
        }
    }

    @Override
    public void onGiftPanelHide() {
        // Clears the receivers and the selection so the next show starts from the talking users
        // again.
        this.mReceiveGiftUserInfoList.clear();
        this.isAllSelected = false;
        this.mSendGiftMode = com.app.audio.room.max.presenter.gift.bean.SendGiftModel.Multi;
    }

    @Override // com.app.audio.room.max.presenter.gift.presenter.usermanager.IReceiveGiftUserManager
    public void onGiftPanelShow(com.app.audio.room.max.presenter.gift.bean.SendGiftModel sendGiftModel, com.app.audio.room.max.presenter.gift.bean.ReceiveGiftUserInfo receiveGiftUserInfo, GiftPanelSource giftPanelSource) {
        // The list is rebuilt from scratch on each show.
        this.mSendGiftMode = sendGiftModel;
        this.mReceiveGiftUserInfoList.clear();
        java.util.List<GroupAudioUser> talkingUsers = this.mVCallHandle != null ? this.mVCallHandle.getTalkingUsers() : null;
        if (talkingUsers == null) {
            setTopShow(false);
            return;
        }
        // Unless the panel was opened from a person card with a target, every talking user is
        // flagged. From a person card all entries start unflagged and only the target is flagged.
        // Talking users A and B with target B give [A off, B on]; with target C, who is not
        // talking, C is flagged and appended, giving [A off, B off, C on].
        if (receiveGiftUserInfo == null || GiftPanelSource.PersonCard != giftPanelSource) {
            this.mReceiveGiftUserInfoList.addAll(parse(talkingUsers, true));
        } else {
            this.mReceiveGiftUserInfoList.addAll(parse(talkingUsers, false));
            if (isContain(this.mReceiveGiftUserInfoList, receiveGiftUserInfo)) {
                updateDataSingleSelectStatus(receiveGiftUserInfo.userId);
            } else {
                receiveGiftUserInfo.anonymous = true;
                this.mReceiveGiftUserInfoList.add(receiveGiftUserInfo);
            }
        }
        setTopShow(!this.mReceiveGiftUserInfoList.isEmpty());
        // From a person card, select-all shows selected only when the list holds a single entry.
        // From any other source it shows selected whenever the list is not empty, matching that
        // every entry was flagged above.
        if (GiftPanelSource.PersonCard == giftPanelSource) {
            this.topSelectView.setSelected(this.mReceiveGiftUserInfoList.size() == 1);
        } else {
            this.topSelectView.setSelected(this.mReceiveGiftUserInfoList.size() != 0);
        }
        notifyAdapterForDataChange();
    }

    /**
     * Returns null for a null list. Otherwise every new entry gets its flag set to anonymous.
     */
    public java.util.List<com.app.audio.room.max.presenter.gift.bean.ReceiveGiftUserInfo> parse(java.util.List<GroupAudioUser> list, boolean anonymous) {
        if (list == null) {
            return null;
        }
        // Output keeps the input order; three talking users including the current one give two
        // entries.
        java.util.ArrayList arrayList = new java.util.ArrayList();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            GroupAudioUser groupAudioUser = list.get(i);
            // the current user is left out of the receivers
            if (!android.text.TextUtils.equals(app.net.request.UserAccountManager.instance.getUserId(), groupAudioUser.getUid())) {
                com.app.audio.room.max.presenter.gift.bean.ReceiveGiftUserInfo.ReceiveGiftUserInfoBuilder receiveGiftUserInfoBuilder = new com.app.audio.room.max.presenter.gift.bean.ReceiveGiftUserInfo.ReceiveGiftUserInfoBuilder();
                receiveGiftUserInfoBuilder.userId = groupAudioUser.getUid();
                receiveGiftUserInfoBuilder.avatarUrl = groupAudioUser.getFace();
                receiveGiftUserInfoBuilder.userName = groupAudioUser.getNickname();
                receiveGiftUserInfoBuilder.position = groupAudioUser.getPosition();
                com.app.audio.room.max.presenter.gift.bean.ReceiveGiftUserInfo data = new com.app.audio.room.max.presenter.gift.bean.ReceiveGiftUserInfo(receiveGiftUserInfoBuilder);
                data.anonymous = anonymous;
                arrayList.add(data);
            }
        }
        return arrayList;
    }

    public void resetDataSelectStatus(boolean selected) {
        // Sets the select-all view and every entry's flag to the same value, then pushes the list
        // to the adapter. It does not refresh the gift panel itself; the select-all click does
        // that next.
        android.view.View view = this.topSelectView;
        if (view != null) {
            view.setSelected(selected);
        }
        int size = this.mReceiveGiftUserInfoList.size();
        for (int i = 0; i < size; i++) {
            this.mReceiveGiftUserInfoList.get(i).anonymous = selected;
        }
        notifyAdapterForDataChange();
    }

    @Override // com.app.audio.room.max.presenter.gift.presenter.IGiftPresenter
    public boolean initialize(@NonNull android.view.View view, @NonNull IGiftInfo iGiftInfo) {
        // The superclass runs first, then this manager registers as the panel listener, builds the
        // views, and finally reads the seat-panel host; the method always returns true.
        super.initialize(view, iGiftInfo);
        iGiftInfo.setGiftPanelListener(this);
        initView(view);
        initData(iGiftInfo);
        return true;
    }

    /**
     * The overrides from here to onViewCreated are empty, like the base defaults, so these events
     * have no effect on the receiver list.
     */
    @Override
    public void onAttach(@NonNull BaseRoomView baseRoomView) {
    }

    @Override
    public void onBagGiftSendSuccess(ExtendedGift extendedGift, int i) {
    }

    @Override
    public void onBeamAllTalking(boolean z) {
    }

    @Override
    public void onBeamApplyStatusChange(ApplyStatus applyStatus, ApplyRejectReason applyRejectReason) {
    }

    @Override
    public void onBeamChangeByPosition(int i, GroupAudioUser groupAudioUser) {
    }

    @Override
    public void onBeamDataChange(java.util.List<GroupAudioUser> list) {
    }

    @Override
    public void onBeamRemoteTalk(java.lang.String str, int i, GroupAudioUser groupAudioUser) {
    }

    @Override
    public void onBeamSelfMuteChange(boolean z) {
    }

    @Override
    public void onBeamSelfTakeMicStart(TakeMicType takeMicType) {
    }

    @Override
    public void onBeamSelfTakeMicStop(BeamStopReason beamStopReason, TakeMicType takeMicType) {
    }

    @Override
    public void onBeamTakeMicUserListChange(java.util.List<GroupAudioUser> list) {
    }

    @Override
    public void onCoinGiftSendSuccess(Gift gift, long j) {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onGiftPanelDataUpdate() {
    }

    @Override
    public void onHostSeatForAnimChange(boolean z) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onRoomMute(boolean z) {
    }

    @Override
    public void onShowApplyHostHot(boolean z) {
    }

    @Override
    public void onTakeMicUserListRequestFinish(boolean z) {
    }

    @Override
    public void onViewCreated(android.view.View view) {
    }

    /**
     * Lets the receiver list tell this manager that a receiver's selection changed.
     */
    public class Listener implements app.gift.api.GiftApiMarker {
        /**
         * Captures the enclosing manager. The instance built in initView is handed to the adapter,
         * which can reach the manager through this field.
         */
        public final SendGiftUserManager manager = SendGiftUserManager.this;
    }
}
