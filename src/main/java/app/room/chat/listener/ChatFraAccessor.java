/*
 * Exposes a RoomView's activity, fragment managers, presenters, managers and room state to modules
 * through one ModuleContext. Every method forwards directly to the wrapped view, and the accessor
 * holds no state of its own. Accessor names often differ from the RoomView methods they call, for
 * example getRoomController returns getGiftProvider, so match by the forwarded call and return
 * type rather than by name. Values are read fresh on each call, so they reflect the view's current
 * state.
 */
package app.room.chat.listener;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.info.IRoomUserInfoManager;
import com.app.audio.room.module.ModuleType;
import com.app.user.fra.BaseFra;

import app.audio.room.beam.BeamViewHost;
import app.gift.panel.BaseGiftPanelListener;
import app.room.view.RoomView;
import app.module.base.ModuleContext;
import app.audio.room.vote.bridge.RoomMsgDispatcher;
import app.room.bottombutton.BottomButtonPresenterBase;
import app.room.bottombutton.luckeyspin.LuckeySpinBaseDialog;
import app.core.holder.RoomComponent;
import room.message.flow.MessageManager;
import app.chat.input.presenter.MessageInputBase;
import chat.message.sender.MessageSender;
import app.permission.PermissionManager;
import d.a.s.o.vote.presenter.VoteView;
import audio.room.AudioRoomCallbacks;
import app.module.base.BaseModule;

public class ChatFraAccessor extends ModuleContext {
    
    /**
     * Public and not final, so it can be replaced after construction, and every getter then reads
     * from the new view.
     */
    public RoomView fragment;

    public ChatFraAccessor(@NonNull RoomView fragment) {
        this.fragment = fragment;
    }
    
    public FragmentActivity getHostActivity() {
        return fragment.getActivity();
    }
    
    public RoomMsgDispatcher getRoomController() {
        return fragment.getGiftProvider();
    }
    
    public BeamViewHost getSeatPanel() {
        return fragment.getRoomModel();
    }
    
    public BottomButtonPresenterBase getChatPanel() {
        return fragment.getSeatStatusManager();
    }
    
    public BaseFra getBaseFra() {
        return fragment.getBaseFragment();
    }
    
    /**
     * Child manager of the view, distinct from the one getFragmentManager below returns.
     */
    public FragmentManager getChildFragments() {
        return fragment.getChildFragmentManager();
    }
    
    public Context getContext() {
        return fragment.getContext();
    }
    
    public FragmentManager getFragmentManager() {
        return fragment.getFragmentManager();
    }
    
    public BaseGiftPanelListener getRoomSeatState() {
        return fragment.getRoomConfig();
    }
    
    public String getRoomName() {
        return fragment.getRoomName();
    }
    
    public LuckeySpinBaseDialog getRoomAudio() {
        return fragment.getSeatPresenter();
    }
    
    public RoomComponent getRoomHost() {
        return fragment.getNetworkClient();
    }
    
    public MessageManager getMicModel() {
        return fragment.getUserStateProvider();
    }
    
    public MessageInputBase getRoomSettings() {
        return fragment.getSeatController();
    }
    
    public MessageSender getLiveState() {
        return fragment.getRoomMode();
    }
    
    /**
     * T is inferred from the caller's target type; nothing here checks it against the module type
     * passed in.
     */
    public <T extends BaseModule> T getModule(ModuleType module) {
        return fragment.getModule(module);
    }
    
    public PermissionManager getRoomMenu() {
        return fragment.getMicManager();
    }
    
    public VoteView getMusicPanel() {
        return fragment.getPanelController();
    }
    
    public String getRoomKey() {
        return fragment.getRoomId();
    }
    
    public RoomInfo.RoomType getRoomType() {
        return fragment.getRoomType();
    }
    
    /**
     * Shares its source with isPreviewMode, so this returns null exactly when preview mode is
     * reported.
     */
    public RoomUserInfo getOwnerInfo() {
        return fragment.getCurrentUser();
    }
    
    public IRoomUserInfoManager getUserInfoManager() {
        return fragment.getUserInfoManager();
    }
    
    /**
     * Returns the same interface type as getUserInfoManager, but from getRoomUserInfoManager,
     * which is a separate RoomView call.
     */
    public IRoomUserInfoManager getAudienceManager() {
        return fragment.getRoomUserInfoManager();
    }
    
    public AudioRoomCallbacks getRoomDataStore() {
        return fragment.getConfigManager();
    }
    
    public boolean isHostAlive() {
        return fragment.isActivityAlive();
    }
    
    /**
     * Reports the result of isRoomOwner, not any open or closed state of the room.
     */
    public boolean isRoomOpen() {
        return fragment.isRoomOwner();
    }

    /**
     * The room is only previewed until the join has given this user's room info.
     */
    public boolean isPreviewMode() {
        return fragment.getCurrentUser() == null;
    }
}
