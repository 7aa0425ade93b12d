/*
 * Builds and drives the grid of mic seats for a room. onViewCreated2 picks a seat click handler by
 * the user's role, stores it in beamControl and registers it with the fragment. It then inflates
 * the seat layout into beamRoot, sets up a five-column RecyclerView and fills it from the
 * session's take-mic users. onCreate2 registers this presenter with five of the fragment's
 * listener lists, which is how room, mic and UI events reach the overrides below. Almost every
 * method reads beamControl into a local first and does nothing, or returns a default, while it is
 * null. Invites are posted to mainHandler, and onDestroy clears both that handler and the
 * control's handler.
 */
package app.beam.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.bean.SimpleUserInfo;
import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.audio.room.core.module.beam.BeamStopReason;
import com.app.audio.room.dialog.UserCardInformationDialog;
import com.app.audio.room.info.RoomUserRole;
import com.app.audio.room.max.presenter.beam.BaseViewAudioBeamControl;
import com.app.audio.room.max.presenter.beam.invite.BeInviteToBeamDialog;
import com.app.audio.room.max.presenter.beam.invite.TakeMicType;
import com.app.audio.room.max.presenter.beam.layout.LayoutType;
import com.app.audio.room.max.presenter.beam.ordinary.AudioGridViewAdapter;
import com.app.audio.room.max.presenter.beam.view.BaseAudioGridAdapter;
import com.app.audio.room.max.presenter.beam.view.GridViewItemDecoration;
import com.app.dialog.LMDialogFragmentProxy;
import com.app.letter.message.rong.audio.RoomInviteMessage;
import com.app.livesdk.R;
import com.app.report.ReportInfoBean;
import com.google.android.gms.common.util.BiConsumer;

import app.common.helper.AppUtils;
import app.net.request.UserAccountManager;
import app.context.AppContext;
import app.audio.room.beam.BeamDataManager;
import app.audio.room.beam.BeamViewHost;
import app.beam.seat.handler.AudienceSeatClickHandler;
import app.beam.seat.handler.BaseSeatClickHandler;
import app.beam.seat.handler.GuestSeatClickHandler;
import app.permission.PermissionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间收发麦
 */
public class BeamPresenter extends BaseBeamPresenter {
    /**
     * Host activity, set from the presenter in onViewCreated2.
     */
    public Activity activity;
    public ViewGroup beamContainer;
    /**
     * Stays null until onViewCreated2 builds a seat handler, and is set to null again when the
     * room type is unsupported. The casts to GridBeamControl below require the handler to be one;
     * otherwise they throw ClassCastException.
     */
    public BaseViewAudioBeamControl beamControl = null;

    /**
     * Bound to the main looper, so posted work runs on the UI thread. onDestroy removes everything
     * still queued, so a pending invite runnable never shows a dialog after destroy.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Uses the user's seat position as a child index into gridView and returns the emotionAnimRoot
     * inside that seat. For example, a user at position 3 in a grid with 10 attached children gets
     * child 3's root; at position 12 the result is null. A user who is not seated, or a missing
     * control, also gives null.
     */
    @Override
    public ViewGroup findViewGroup(String otherUid) {
        BaseViewAudioBeamControl control = beamControl;
        ViewGroup group = null;
        if (control != null) {
            GridBeamControl gridControl = (GridBeamControl) control;
            GroupAudioUser user = gridControl.roomSession.getGroupAudioUser(otherUid);
            if (user != null) {
                int position = user.getPosition();
                if (position < gridControl.gridView.getChildCount()) {
                    group = (ViewGroup) gridControl.gridView.getChildAt(position).findViewById(R.id.emotionAnimRoot);
                }
            }
        }
        return group;
    }

    /**
     * A user counts as on the mic when the room session holds a GroupAudioUser for the id; the
     * answer is false before setup.
     */
    @Override
    public boolean isUserOnMic(String userId) {
        BaseViewAudioBeamControl baseViewAudioBeamControl = beamControl;
        return baseViewAudioBeamControl != null &&
                baseViewAudioBeamControl.roomSession.getGroupAudioUser(userId) != null;
    }

    /**
     * Returns the control's isPrivateRoom flag, which onMicModeChanged sets to true only for Free
     * mode; with no control yet the answer is true.
     */
    @Override
    public boolean isRunning() {
        BaseViewAudioBeamControl control = beamControl;
        if (control != null) {
            return control.isPrivateRoom;
        }
        return true;
    }

    @Override
    public BaseViewAudioBeamControl getBeamControl() {
        return beamControl;
    }

    /**
     * True while the current user may beam, i.e. is on the mic.
     */
    @Override
    public boolean isMuted() {
        BaseViewAudioBeamControl control = beamControl;
        if (control != null) {
            return control.isBeamAllowed();
        }
        // Before setup there is no control, so the answer is false.
        return false;
    }

    @Override
    public void onViewCreated2(@NonNull View view) {
        // Stores the root view before anything else, so the base fragment has it even when setup
        // returns early below.
        rootView = view;
        activity = presenter.getHostActivity();

        // Without a beamRoot container nothing is built and beamControl stays unset.
        beamContainer = (ViewGroup) view.findViewById(R.id.beamRoot);
        if (presenter != null) {
            if (beamContainer == null) {
                return;
            }
            RoomUserInfo roomUserInfo = presenter.getUserInfoManager().getRoomUserInfo();
            final RoomInfo.RoomType roomType = presenter.getRoomType();
            if (roomUserInfo != null) {
                AppUtils.logRoomError("BeamPresenter", "initBeam  roomUserInfo = " + roomUserInfo);
                String ownerUserId = roomUserInfo.accountInfo.uid;
                final FragmentActivity activity = presenter.getHostActivity();
                final BeamViewHost seatPanel = presenter.getSeatPanel();
                if (seatPanel != null) {
                    String curUserId = UserAccountManager.instance.getUserId();
                    RoomUserRole userRole;
                    // The user is the Owner when the room owner's uid equals the logged-in user
                    // id; otherwise the role comes from roleInRoom.
                    if (TextUtils.equals(roomUserInfo.accountInfo.uid, curUserId)) {
                        userRole = RoomUserRole.Owner;
                    } else {
                        userRole = RoomUserRole.get(roomUserInfo.roomInfo.roleInRoom);
                    }
                    LayoutType layoutType = LayoutType.getLayoutType(roomType);
                    final FragmentManager fragmentManager = presenter.getChildFragments();
                    final PermissionManager permissionManager = presenter.getRoomMenu();
                    BaseSeatClickHandler tempSeatClickHandler = null;
                    // Only supported room types get a handler. The Owner gets a
                    // GuestSeatClickHandler and everyone else an AudienceSeatClickHandler, both
                    // sized by getMaxMicSortMun.
                    if (RoomInfo.RoomType.isSupportRoomType(roomType)) {
                        if (userRole == RoomUserRole.Owner) {
                            tempSeatClickHandler = new GuestSeatClickHandler(activity, fragmentManager,
                                    permissionManager, seatPanel, roomUserInfo, roomType, roomType.getMaxMicSortMun(),
                                    userRole, layoutType);
                        } else {
                            tempSeatClickHandler = new AudienceSeatClickHandler(activity, fragmentManager,
                                    permissionManager, seatPanel, roomUserInfo, roomType, roomType.getMaxMicSortMun(),
                                    userRole, layoutType);
                        }
                    }
                    // The assignment comes before the null check, so an unsupported room type
                    // clears any earlier control before returning.
                    beamControl = tempSeatClickHandler;
                    if (tempSeatClickHandler == null) {
                        return;
                    }
                    // Registers the handler with the fragment before any view work.
                    presenter.fragment.addBeamControl(tempSeatClickHandler);

                    // Attach the seat grid to the beam container
                    BaseViewAudioBeamControl control = beamControl;
                    ViewGroup container = beamContainer;
                    BaseSeatClickHandler seatClickHandler = (BaseSeatClickHandler) control;
                    // The cast requires the container's layout params to be MarginLayoutParams;
                    // the top margin comes from the handler.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
                    layoutParams.topMargin = seatClickHandler.topMargin;
                    container.setLayoutParams(layoutParams);
                    LayoutInflater layoutInflater = seatClickHandler.activity.getLayoutInflater();
                    // The layout is inflated without attaching. Calling removeAllViews before
                    // addView leaves the container with exactly one seat layout, even if setup
                    // runs again.
                    seatClickHandler.seatContainer = (ViewGroup) layoutInflater.inflate(R.layout.layout_room_beam_auth_0_10,
                            container, false);
                    container.removeAllViews();
                    container.addView(seatClickHandler.seatContainer);
                    seatClickHandler.gridView = (RecyclerView) seatClickHandler.seatContainer
                            .findViewById(R.id.vcall_audience_grid_view);
                    // Five columns, so for example 10 seats fill two rows of 5.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(container.getContext(), 5);
                    seatClickHandler.gridView.setLayoutManager(gridLayoutManager);
                    seatClickHandler.gridAdapter = new AudioGridViewAdapter(seatClickHandler.layoutType,
                            seatClickHandler.userRole, seatClickHandler.isAuthRoom, seatClickHandler.isPrivateRoom);
                    // Stable ids let RecyclerView keep seat views across notifyDataSetChanged,
                    // which requires the adapter to give each item a distinct id.
                    seatClickHandler.gridAdapter.setHasStableIds(true);
                    seatClickHandler.gridView.setAdapter(seatClickHandler.gridAdapter);
                    // The view cache is sized to the maximum seat count, so off-screen seats keep
                    // their views instead of being rebound.
                    seatClickHandler.gridView.setItemViewCacheSize(seatClickHandler.roomType.getMaxMicSortMun());
                    seatClickHandler.gridView.setHasFixedSize(true);
                    seatClickHandler.gridView.addItemDecoration(new GridViewItemDecoration(seatClickHandler.layoutType));
                    // Seat clicks in the adapter are routed to the seat handler.
                    seatClickHandler.gridAdapter.listener = seatClickHandler;

                    // Fill the grid with the current seat users
                    GridBeamControl gridControl = (GridBeamControl) control;
                    BaseAudioGridAdapter adapter = gridControl.gridAdapter;
                    List<GroupAudioUser> seatUsers = gridControl.roomSession.getTakeMicUsers();
                    // The items list is cleared before addAll, so a repeated setup does not
                    // duplicate seats. Each take-mic user is wrapped in a SeatItem with the
                    // adapter's layout type, and an empty list leaves the grid empty.
                    adapter.items.clear();
                    ArrayList items = adapter.items;
                    ArrayList gridItems = new ArrayList<>();
                    int size = seatUsers.size();
                    for (int i = 0; i < size; i++) {
                        gridItems.add(new BaseAudioGridAdapter.SeatItem(adapter.layoutType, seatUsers.get(i)));
                    }
                    items.addAll(gridItems);
                    adapter.notifyDataSetChanged();

                    // Set last, so the control reports back to this presenter only after the grid
                    // is populated.
                    beamControl.beamListener = new BeamControlListenerAdapter(this);
                }
            }
        }
    }

    /**
     * These registrations route room events, state changes, callbacks, UI events and mic callbacks
     * into this presenter's overrides. They must run before any of those events are expected.
     */
    @Override
    public void onCreate2() {
        presenter.fragment.addRoomEventListener(this);
        presenter.fragment.addRoomStateListener(this);
        presenter.fragment.addRoomEventCallback(this);
        presenter.fragment.addUiListener(this);
        presenter.fragment.addMicCallback(this);
    }

    @Override
    public void onDestroy() {
        // Passing a null token removes every pending runnable and message.
        mainHandler.removeCallbacksAndMessages(null);
        BaseViewAudioBeamControl control = beamControl;
        if (control != null) {
            control.handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Free mode sets isPrivateRoom to true and every other mode sets it to false. The value is
     * copied into adapter.hostMode and all seats are rebound; for example, a change to Free makes
     * hostMode true.
     */
    @Override
    public void onMicModeChanged(RoomInfo.MicMode prev, RoomInfo.MicMode micMode) {
        BaseViewAudioBeamControl control = beamControl;
        if (control != null) {
            control.isPrivateRoom = micMode == RoomInfo.MicMode.Free;
            GridBeamControl gridControl = (GridBeamControl) control;
            BaseAudioGridAdapter adapter = gridControl.gridAdapter;
            if (adapter != null) {
                adapter.hostMode = gridControl.isPrivateRoom;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBeamChangeByPosition(int position, GroupAudioUser groupAudioUser) {
        BaseViewAudioBeamControl control = beamControl;
        if (control == null) {
            return;
        }
        // Forwarded as given; with no control the change is dropped.
        control.updateBeamChangeByPosition(position, groupAudioUser);
    }

    /**
     * Opens the profile card for a seated user, passing the room owner's roleInRoom as the role
     * and OTHER_ROOM as the report source. Returns without showing anything when the presenter or
     * the host activity is missing.
     */
    public void showUserCard(GroupAudioUser groupAudioUser) {
        if (presenter == null) {
            return;
        }
        int role = presenter.getOwnerInfo().roomInfo.roleInRoom;
        if (presenter.getHostActivity() == null) {
            return;
        }
        UserCardInformationDialog.Builder builder = new UserCardInformationDialog.Builder();
        builder.room = presenter;
        builder.context = presenter.getContext();
        builder.uid = groupAudioUser.getUid();
        builder.roomId = presenter.getRoomKey();
        builder.sourceType = ReportInfoBean.ReportType.OTHER_ROOM.getValue();
        builder.role = role;
        UserCardInformationDialog userCardInformationdialog = new UserCardInformationDialog(builder);
        userCardInformationdialog.showDialog();
    }

    @Override
    public void applyUserToMic(SimpleUserInfo simpleUserInfo, Consumer<Boolean> callback) {
        BaseViewAudioBeamControl control = beamControl;
        if (control != null) {
            TakeMicType takeMicType = TakeMicType.TakeMic;
            // The caller's callback runs first, if it is not null, and then a success or failure
            // toast is shown based on the same result.
            Consumer<Boolean> resultConsumer = isOpen -> {
                if (callback != null) {
                    callback.accept(isOpen);
                }
                if (isOpen) {
                    showToast(R.string.room_beam_invite_success);
                } else {
                    showToast(R.string.voice_fail);
                }
            };
            String uid = simpleUserInfo.getUid();
            // Sends the invite through the session with -1 as the position argument. With no
            // control, neither the callback nor a toast ever happens.
            control.roomSession.inviteTakeMic(control.roomId, uid, -1, takeMicType, resultConsumer);
        }
    }

    /**
     * Returns the session's talking users after BeamDataManager filtering, or null when there is
     * no control, so callers must handle null.
     */
    @Override
    public List<GroupAudioUser> getMicUsers() {
        BaseViewAudioBeamControl control = beamControl;
        if (control != null) {
            return BeamDataManager.filterValidUsers(control.roomSession.getTalkingUsers());
        }
        return null;
    }

    /**
     * The int role is converted with RoomUserRole.get. The grid is rebound only when the role
     * actually changes, but the new role is logged whenever a control exists.
     */
    @Override
    public void onSeatChanged(int autoId, int curUserRole) {
        BaseViewAudioBeamControl control = beamControl;
        if (control != null) {
            RoomUserRole newUserRole = RoomUserRole.get(curUserRole);
            if (newUserRole != control.userRole) {
                control.userRole = newUserRole;
                RecyclerView.Adapter adapter = ((GridBeamControl) control).gridAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            AppUtils.logRoomError(BaseAudioBeamControl.TAG, "updateRoomUserRole newUserRole = " + newUserRole);
        }
    }

    /**
     * With no control the consumer is never called.
     */
    @Override
    public void checkMicPermission(Consumer<Boolean> userInfoConsumer) {
        BaseViewAudioBeamControl control = beamControl;
        if (control != null) {
            control.roomSession.checkBeamPermission(userInfoConsumer);
        }
    }

    /**
     * Same lookup as findViewGroup, but returns the whole seat child view instead of its emotion
     * root.
     */
    @Override
    public ViewGroup getViewGroupById(String otherUid) {
        BaseViewAudioBeamControl control = beamControl;
        ViewGroup group = null;
        if (control != null) {
            GridBeamControl gridControl = (GridBeamControl) control;
            GroupAudioUser user = gridControl.roomSession.getGroupAudioUser(otherUid);
            if (user != null) {
                int position = user.getPosition();
                if (position < gridControl.gridView.getChildCount()) {
                    group = (ViewGroup) gridControl.gridView.getChildAt(position);
                }
            }
        }
        return group;
    }

    @Override
    public void queryMicStatus(final String userId, BiConsumer<Boolean, Integer> consumer) {
        if (presenter == null) {
            return;
        }
        String string = AppContext.getContext().getString(R.string.voice_site_kick_up_vcall);
        // The action runs in onDismiss, and the user is looked up again at that moment. If the
        // user has left the mic by then, the consumer receives false and -1; if there is no
        // control, the consumer is not called at all.
        TwoButtonWithTitleDialog.ButtonListener listener = new TwoButtonWithTitleDialog.ButtonListener() {
            @Override
            public void onDismiss() {
                BaseViewAudioBeamControl control = beamControl;
                if (control != null) {
                    BiConsumer<Boolean, Integer> resultConsumer = consumer;
                    GroupAudioUser user = control.roomSession.getGroupAudioUser(userId);
                    if (user != null) {
                        // Requests the beam change at the user's current seat position, with
                        // KickUpVCall as the stop reason, and hands the result to the consumer.
                        control.requestBeam(userId, user.getPosition(), false, true,
                                BeamStopReason.KickUpVCall, resultConsumer);
                    } else if (resultConsumer != null) {
                        resultConsumer.accept(Boolean.FALSE, -1);
                    }
                }
            }
        };
        // Only the title is set; the content and both button texts are left null.
        TwoButtonWithTitleDialog.Param param = new TwoButtonWithTitleDialog.Param();
        param.title = string;
        param.content = null;
        param.firstButtonContent = null;
        param.secondButtonContent = null;
        TwoButtonWithTitleDialog two = new TwoButtonWithTitleDialog();
        // The Param travels to the dialog as a Serializable under the key "param".
        Bundle paramBundle = new Bundle(); paramBundle.putSerializable("param", param); two.setData(paramBundle);
        two.listener = listener;
        two.show2(presenter.getFragmentManager(), "");
    }

    /**
     * Updates the control's isAuthRoom flag and rebinds every seat.
     */
    @Override
    public void onHostSeatForAnimChange(boolean isAuthRoom) {
        BaseViewAudioBeamControl control = beamControl;
        if (control != null) {
            control.isAuthRoom = isAuthRoom;
            RecyclerView.Adapter adapter = ((GridBeamControl) control).gridAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public boolean isMicOpen() {
        BaseViewAudioBeamControl control = beamControl;
        if (control != null) {
            // Reports the session's beam-enabled state, or false before setup.
            return control.roomSession.isBeamEnabled();
        }
        return false;
    }

    /**
     * Only the position is used; the adapter refreshes the volume display of that one seat.
     */
    @Override
    public void onBeamRemoteTalk(String uid, int position, GroupAudioUser groupAudioUser) {
        BaseViewAudioBeamControl control = beamControl;
        if (control == null) {
            return;
        }
        BaseAudioGridAdapter adapter = ((GridBeamControl) control).gridAdapter;
        if (adapter != null) {
            adapter.notifyVolumeChanged(position);
        }
    }

    @Override
    public void onRoomInvite(final RoomInviteMessage inviteMessage) {
        // The dialog work runs on the main thread, and beamControl is read when the runnable runs,
        // not when it is posted.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BaseViewAudioBeamControl control = beamControl;
                if (control != null) {
                    RoomInviteMessage message = inviteMessage;
                    if (message != null) {
                        TakeMicType takeMicType = TakeMicType.getType(message.getInviteType());
                        // An invite type that TakeMicType does not recognise is only logged, and
                        // no dialog is shown.
                        if (takeMicType == null) {
                            AppUtils.logRoomCall(BaseAudioBeamControl.TAG,
                                    "acceptedInviteMessage inviteType = " + message.getInviteType(), true);
                        } else if (TextUtils.equals(message.getRoomId(), control.roomId)
                                && TextUtils.equals(message.getInvitedUserId(), UserAccountManager.instance.getUserId())
                                && !control.isBeamAllowed()) {
                            LMDialogFragmentProxy inviteDialog = control.inviteDialog;
                            // At most one invite dialog is shown at a time; another invite that
                            // arrives while one is showing is dropped.
                            if (inviteDialog == null || !inviteDialog.isShowing()) {
                                String inviterName = message.getInviterName();
                                InviteDialogListener dialogListener =
                                        new InviteDialogListener(control, message, takeMicType);
                                BeInviteToBeamDialog dialog = new BeInviteToBeamDialog();
                                dialog.inviteeName = inviterName;
                                dialog.listener = dialogListener;
                                // The new dialog is stored on the control so that the next invite
                                // can see it is already showing.
                                control.inviteDialog = dialog;
                                dialog.show2(control.fragmentManager, BeInviteToBeamDialog.TAG);
                            }
                        }
                    }
                }
            }
        });
    }
}
