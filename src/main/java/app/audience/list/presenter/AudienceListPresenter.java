/*
 * Shows the room's audience as a horizontal row of head icons plus a watcher count, and keeps both
 * in step with room events. onViewCreated2 finds the views and registers this object as user,
 * room-event and mic listener on the room fragment. It then builds the head-icon adapter and asks
 * the shared view model for the first page, whose entries come back through AudienceInfoConsumer
 * into onJoinChatRoom. Join, leave and wear messages then add, remove or patch entries in the
 * adapter's icon list, while count callbacks rewrite the label.
 */
package app.audience.list.presenter;

import com.app.audio.room.seat.join.core.listener.JoinListener;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.helper.CommonHelper;
import app.core.base.util.DensityUtil;
import app.room.audience.listener.OnAudienceItemClickListener;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.bean.SimpleUserInfo;
import com.app.audio.privilege.PrivilegeType;
import com.app.audio.room.core.module.audiencelist.view.AudienceListFra;
import com.app.audio.room.dialog.UserCardInformationDialog;
import com.app.audio.room.max.presenter.audiencelist.AudienceListViewModel;
import com.app.audio.room.max.presenter.audiencelist.ShowAudienceListClickListener;
import com.app.dialog.LMDialogFragmentProxy;
import com.app.livesdk.R;
import com.app.report.ReportInfoBean;
import com.app.user.fra.BaseFra;
import com.torrovex.video.chat.msgcontent.LeaveChatRoomMsgContent;
import com.torrovex.video.chat.recycler.CustomRecyclerView;
import com.torrovex.video.chat.recycler.HeadIcon;
import com.torrovex.video.chat.recycler.HeadIconAdapter;
import com.live.immsgmodel.JoinChatRoomMsgContent;
import com.live.immsgmodel.WearSuccessMessage;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AudienceListPresenter extends AudienceMsgHandlerBase {

    public RecyclerView recyclerView = null;
    public int pageNo = 1;
    public HeadIconAdapter headIconAdapter;
    public HeadIconAdapter.IconCallback headIconListener;
    /**
     * Keyed by uid. It is recreated empty on every onViewCreated2, and in this class entries are
     * only removed, on leave.
     */
    public ConcurrentHashMap<String, JoinChatRoomMsgContent> joinedUsersMap;
    public View audienceRootView;
    public boolean authRoom;
    public TextView countView;
    /**
     * Audience list dialog. If it is set, the item click listener dismisses it before opening a
     * user card.
     */
    public AudienceListFra dialog;
    public AudienceListViewModel viewModel;
    public JoinListener joinListener;
    /**
     * Handles a tap in the audience list. It rebuilds a HeadIcon from the join message and closes
     * the list dialog if one is set. It then shows the card through showUserCard, which needs the
     * room presenter.
     */
    public OnAudienceItemClickListener audienceItemClickListener = new OnAudienceItemClickListener() {
        @Override
        public void onItemClick(JoinChatRoomMsgContent content) {
            HeadIcon.Builder builder = new HeadIcon.Builder();
            builder.headImgUrl = content.getHeadImgUrl();
            builder.nickName = content.getNickName();
            builder.role = content.getRole();
            builder.countryCode = content.getCountryCode();
            builder.score = content.getScore();
            builder.sex = content.getSex();
            builder.uid = content.getUid();
            builder.shortId = content.getShortId();
            HeadIcon icon = new HeadIcon(builder);
            LMDialogFragmentProxy fragmentProxy = AudienceListPresenter.this.dialog;
            if (fragmentProxy != null) {
                fragmentProxy.dismiss();
            }
            AudienceListPresenter.showUserCard(AudienceListPresenter.this, icon);
        }
    };

    /**
     * Does nothing when the room presenter is null, because the card's context, room id and room
     * all come from it.
     */
    public static void showUserCard(AudienceListPresenter listPresenter, HeadIcon icon) {
        if (listPresenter.presenter != null) {
            UserCardInformationDialog.Builder builder = new UserCardInformationDialog.Builder();
            builder.icon = icon;
            builder.context = listPresenter.presenter.getContext();
            builder.roomId = listPresenter.presenter.getRoomKey();
            builder.sourceType = ReportInfoBean.ReportType.OTHER_ROOM.getValue();
            builder.room = listPresenter.presenter;
            new UserCardInformationDialog(builder).showDialog();
        }
    }

    /**
     * Counts up to 99999 go through CommonHelper.concatIntSuffix; larger counts are shown in
     * thousands with one truncated decimal. Example: 123456 gives 123456/1000 = 123 and 123456/100
     * % 10 = 4, so "123.4k". Likewise 123999 gives "123.9k", with no rounding. Does nothing until
     * countView is set in onViewCreated2.
     */
    public final void updateAudienceCount(int count) {
        if (countView != null) {
            String text;
            if (count <= 99999) {
                text = CommonHelper.concatIntSuffix("", count);
            } else {
                text = (count / 1000) + "." + (count / 100 % 10) + "k";
            }
            countView.setText(text);
        }
    }

    @Override
    public void onViewCreated2(@NonNull View root) {
        rootView = root;
        joinedUsersMap = new ConcurrentHashMap<>();

        BaseFra hostFra = presenter.getBaseFra();
        // ViewModelProvider keyed on the host fragment returns the same AudienceListViewModel
        // instance to every caller scoped to that fragment. The list request below therefore
        // shares its state.
        viewModel = new ViewModelProvider(hostFra).get(AudienceListViewModel.class);
        // Listeners are registered before the adapter and count label exist. Events delivered in
        // between reach methods that skip work while headIconAdapter or countView is null.
        presenter.fragment.addUserListener(this);
        presenter.fragment.addRoomEventListener(this);
        presenter.fragment.addMicCallback(this);

        // authRoom decides the background, the count label's 6dp end margin, the list's 8dp start
        // margin, and whether icons stack from the end.
        authRoom = RoomInfo.RoomType.isAuth(presenter.getRoomType());
        if (rootView != null) {
            RoomUserInfo owner = presenter.getOwnerInfo();
            audienceRootView = rootView.findViewById(R.id.roomAudienceRoot);
            recyclerView = rootView.findViewById(R.id.view_recycler_audience);
            audienceRootView.setBackgroundResource(authRoom ? R.drawable.room_audience_auth_1_more_bg : R.drawable.room_audience_auth_default);

            countView = rootView.findViewById(R.id.roomAudienceCount);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) countView.getLayoutParams();
            marginLayoutParams.setMarginEnd(authRoom ? DensityUtil.dp2px(6f) : DensityUtil.dp2px(0f));

            countView.setOnClickListener(new ShowAudienceListClickListener(this));

            if (presenter != null) {
                if (recyclerView != null) {
                    FragmentActivity activity = presenter.getHostActivity();
                    if (activity != null) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
                        layoutParams.setMarginStart(DensityUtil.dp2px(authRoom ? 8f : 0f));
                        recyclerView.setLayoutParams(layoutParams);

                        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                        // Non-auth rooms lay the horizontal row out from its end; auth rooms lay
                        // it out from its start.
                        layoutManager.setStackFromEnd(!authRoom);
                        recyclerView.setLayoutManager(layoutManager);
                        headIconAdapter = new HeadIconAdapter(activity);
                        headIconListener = new EmptyHeadIconListener(this);
                        headIconAdapter.callback = headIconListener;
                        recyclerView.setAdapter(headIconAdapter);
                        // Only a CustomRecyclerView gets the adapter's scroll callback and is
                        // stored on the adapter.
                        if (recyclerView instanceof CustomRecyclerView) {
                            CustomRecyclerView customView = (CustomRecyclerView) recyclerView;
                            headIconAdapter.recyclerView = customView;
                            if (customView != null) {
                                customView.setOnCustomScrollListener(headIconAdapter.scrollCallback);
                            }
                        }
                        HeadIconAdapter finalIconAdapter = headIconAdapter;
                        finalIconAdapter.clickListener = new HeadIconClickListener(this,activity);
                    }
                }
            }

            // Seeds the label from the owner's room info. Later values arrive through
            // onUserInfoChanged and onCountChanged.
            updateAudienceCount(owner.roomInfo.watchNumber);

        }

        if (viewModel != null) {
            if (presenter != null) {
                String roomId = presenter.getRoomKey();
                // Requests page pageNo, initially 1. AudienceInfoConsumer replays the result into
                // onJoinChatRoom with toChat false.
                viewModel.loadAudienceList(roomId, pageNo, new AudienceInfoConsumer(this));
            }
        }

    }

    @Override
    public void onDestroy() {
        if (headIconAdapter != null) {
            if (headIconAdapter.icons != null) {
                headIconAdapter.icons.clear();
                headIconAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onUserJoined(SimpleUserInfo userInfo) {

    }

    @Override
    public void onJoinChatRoom(JoinChatRoomMsgContent msg, boolean toChat) {
        if (presenter == null) {
            return;
        }
        if (msg.isMine() && !toChat) { // 只显示别人进入房间的消息
            return;
        }
        if (presenter.getHostActivity() == null) {
            return;
        }
        String roomId = presenter.getRoomKey();
        HeadIcon.Builder builder = new HeadIcon.Builder();
        builder.roomId = roomId;
        builder.uid = msg.getUid();
        builder.shortId = msg.getShortId();
        builder.nickName = msg.getNickName();
        builder.headImgUrl = msg.getHeadImgUrl();
        builder.sex = msg.getSex();
        builder.countryCode = msg.getCountryCode();
        builder.role = msg.getRole();
        builder.score = msg.getScore();
        builder.badgeUrl = msg.getBadgeUrl();
        builder.headFrameUrl = msg.getHeadFrameUrl();
        builder.nobleBadgeUrl = msg.getNoblesBadgeUrl();
        builder.nobleLevel = msg.getNobleLevel();
        HeadIcon icon = new HeadIcon(builder);
        if (headIconAdapter != null) {
            headIconAdapter.addIcon(icon);
        }
    }

    @Override
    public void onWearSuccess(WearSuccessMessage msg) {
        if (msg == null) {
            return;
        }
        if (presenter == null) {
            return;
        }
        // TextUtils.equals is null-safe. A message for another room is ignored, and so is a
        // message with no room id while the room key is set.
        if (!TextUtils.equals(presenter.getRoomKey(), msg.getRoomId())) {
            return;
        }
        if (headIconAdapter == null) return;
        List<Integer> types = msg.getGoodsTypeList();
        if (types == null || types.isEmpty()) return;
        for (int i = 0; i < types.size(); i++) {
            Integer type = types.get(i);
            // Comparing with == unboxes type, so a null entry must be skipped to avoid a
            // NullPointerException.
            if (type == null) continue;
            // Avatar frame: the first icon whose uid matches gets the new frame URL, and only that
            // position is rebound.
            if (PrivilegeType.Avatar_Frame.getType() == type) {
                HeadIconAdapter adapter = headIconAdapter;
                String uid = msg.getUid();
                String headFrameUrl = msg.getHeadFrameUrl();
                if (!TextUtils.isEmpty(uid)) {
                    LinkedList<HeadIcon> icons = adapter.icons;
                    if (icons != null && !icons.isEmpty()) {
                        for (int j = 0; j < adapter.icons.size(); j++) {
                            if (adapter.icons.get(j).uid.equals(uid)) {
                                adapter.icons.get(j).frameUrl = headFrameUrl;
                                adapter.notifyItemChanged(j);
                                break;
                            }
                        }
                    }
                }
            } else if (PrivilegeType.USER_JOIN_NOBLE.getType() == type) {
                // Noble join: finds the existing entry equal to a probe icon according to
                // HeadIcon.equals. It copies only the noble level onto that entry, then removes it
                // and adds it again through addIcon. An entry at index 0, or no match (-1), is
                // left alone. Example: a match at index 3 is removed, position 3 is notified, then
                // the entry is re-added.
                HeadIconAdapter adapter = headIconAdapter;
                HeadIcon.Builder builder = new HeadIcon.Builder();
                builder.roomId = msg.getRoomId();
                builder.uid = msg.getUid();
                builder.headFrameUrl = msg.getHeadFrameUrl();
                builder.nobleBadgeUrl = msg.getNobleMedal();
                builder.nobleLevel = msg.getNobleLevel();
                HeadIcon icon = new HeadIcon(builder);
                int index = adapter.icons.indexOf(icon);
                if (index != -1 && index != 0) {
                    HeadIcon oldIcon = adapter.icons.get(index);
                    if (oldIcon != null) {
                        adapter.icons.remove(oldIcon);
                        adapter.notifyItemRemoved(index);
                        oldIcon.nobleLevel = icon.nobleLevel;
                        adapter.addIcon(oldIcon);
                    }
                }
            }
        }
    }

    @Override
    public void onLeaveChatRoom(LeaveChatRoomMsgContent msg) {
        // The probe icon has only the uid set, so the lookup and removal depend on HeadIcon.equals
        // matching an icon built from the uid alone.
        String leaveUid = msg.getUid();
        if (headIconAdapter != null) {
            HeadIcon.Builder builder = new HeadIcon.Builder();
            builder.uid = leaveUid;
            HeadIcon icon = new HeadIcon(builder);
            // The index is read before removal, so notifyItemRemoved gets the position the icon
            // held.
            int index = headIconAdapter.icons.indexOf(icon);
            headIconAdapter.icons.remove(icon);
            if (index != -1) {
                headIconAdapter.notifyItemRemoved(index);
                // A removal among the first three rows also rebinds positions 0 to 3. Example:
                // removing index 1 notifies that removal, then a range starting at 0 with 4 items.
                if (index < 3) {
                    headIconAdapter.notifyItemRangeChanged(0, 4);
                }
            }
        }
        if (joinedUsersMap != null) {
            // The emptiness check also keeps a null uid away from ConcurrentHashMap.remove, which
            // throws on null keys.
            if (!TextUtils.isEmpty(leaveUid)) {
                joinedUsersMap.remove(leaveUid);
            }
        }
    }

    @Override
    public void onUserInfoChanged(RoomUserInfo oldInfo, RoomUserInfo newInfo) {
        // 只会更新观众数量
        if (newInfo != null) {
            // The watcher count comes from newInfo.roomInfo; a null newInfo leaves the label
            // unchanged.
            updateAudienceCount(newInfo.roomInfo.watchNumber);
        }
    }

    @Override
    public void onCountChanged(int count) {
        updateAudienceCount(count);
    }
}
