/*
 * Lists the modules a room can host and binds each constant to the class that implements it, a
 * subtype of BaseModule. The binding lives in a mutable field on each constant: getClazz reads it
 * and setClazz overwrites it. Enum constants are single instances for the whole process, so an
 * overwrite is seen by every later reader. createModule takes a type and a ModulePriority and is
 * declared to return a ModuleHelper.
 */
package com.app.audio.room.module;

import androidx.annotation.NonNull;

import app.audio.room.music.beam.MusicButtonPanel;
import app.module.base.BaseModule;
import app.room.bottombutton.BottomButtonPresenter;
import app.room.bottombutton.luckeyspin.LuckeySpinPresenter;
import app.room.presenter2.MessagePresenter;
import app.audio.room.userrole.ui.RoomUserRolePresenter;
import app.room.base.RoomSettingView;
import app.audio.room.module.ModuleHelper;
import com.app.audio.room.max.presenter.host.LiveHostPresenter;
import com.app.audio.room.max.presenter.recharge.LiveRechargePresenter;
import com.app.audio.room.vote.presenter.AnnouncementBoardPresenter;
import com.torrovex.video.chat.presenter.diamond.LiveGoldCoinPresenter;

import app.live.chat.input.KeyboardPresenter;
import app.audience.list.presenter.AudienceListPresenter;
import app.chat.input.presenter.MessageInputPresenter;
import app.chat.photo.PhotoChatController;
import app.room.messageflow.MessageFlowPresenter;
import app.gift.panel.GiftPanelController;
import app.gift.ui.GiftAnimationView;
import app.chat.room.msg.JoinEffectView;
import app.room.emotion.AudioEmotionPresenter;
import app.room.luckynumber.LuckyNumberPresenter;
import app.beam.presenter.BeamPresenter;
import app.audio.room.guide.RoomGuideManager;
import app.audio.room.guide.takemic.TakeMicGuideController;
import app.room.gift.guide.listener.GiftClickGuidePresenter;
import app.audio.room.guide.giftsend.GiftSendGuide;
import room.guide.audience.AudienceFollowGuide;
import app.room.msg.listener.RoomBackgroundControl;
import ambientsound.presenter.AmbientSoundPresenter;
import app.audio.room.vote.bridge.VoteListPresenter;
import app.audio.room.vote.bridge.VoteHistoryPresenter;
import app.vote.view.VoteBoardFragment;
import d.l.f.a.e.marquee.MarqueeOverlay;
import app.gartevia.GarteViaPresenter;
import app.audio.room.guide.RoomOfficialTipView;

public enum ModuleType {
    /**
     * Declaration order fixes ordinal() and the order of values(), so inserting or moving
     * constants changes both for any code that relies on them.
     */
    Module_Manager(MessagePresenter.class),
    Bottom_Button(BottomButtonPresenter.class),
    User_Role(RoomUserRolePresenter.class),

    Room_Info_UI(LiveHostPresenter.class),
    Room_Setting(RoomSettingView.class),
    Room_Info_Coin(LiveGoldCoinPresenter.class),
    Keyboard_Manager(KeyboardPresenter.class),

    Audience_list(AudienceListPresenter.class),
    Message_Input(MessageInputPresenter.class), // 消息输入
    Message_Send_Image(PhotoChatController.class), // 发送图片消息
    Message_Flow(MessageFlowPresenter.class), // 消息流
    Recharge(LiveRechargePresenter.class), // 直充
    Gift_Panel(GiftPanelController.class), // 礼物
    Gift_Animation(GiftAnimationView.class), // 礼物动画
    Join_Animation(JoinEffectView.class), // 用户进房动画

    Emotion(AudioEmotionPresenter.class), // 表情
    Lucky_Number(LuckyNumberPresenter.class), // 幸运号码
    MusicPlay(MusicButtonPanel.class),  // 音乐面板
    Beam(BeamPresenter.class),
    GuideManager(RoomGuideManager.class),
    GuideTakeMic(TakeMicGuideController.class),
    GiftClickGuide(GiftClickGuidePresenter.class),
    GiftSendGuide(GiftSendGuide.class),
    GuideRoomFollow(AudienceFollowGuide.class),

    RoomBackground(RoomBackgroundControl.class),
    AmbientSound(AmbientSoundPresenter.class),

    VoteAnnouncementBoard(AnnouncementBoardPresenter.class),
    VoteList(VoteListPresenter.class),
    VoteHistoryList(VoteHistoryPresenter.class),
    VoteConfigure(VoteBoardFragment.class),
    LiveMarquee(MarqueeOverlay.class),
    GarteVia(GarteViaPresenter.class),
    LuckeySpin(LuckeySpinPresenter.class),

    /**
     * The semicolon closes the constant list; a new module goes before it, together with the class
     * literal of its implementing class.
     */
    NewUserRoomMsgTip(RoomOfficialTipView.class);

    /**
     * Not final, so setClazz can change it after the enum has initialized.
     */
    private Class<? extends BaseModule> clazz;

    /**
     * Runs once per constant when the enum class initializes. The generic bound rejects any class
     * outside BaseModule at compile time.
     */
    ModuleType(Class<? extends BaseModule> clazz) {
        this.clazz = clazz;
    }

    /**
     * Returns the class set by the most recent setClazz call, or the constructor's class if
     * setClazz was never called.
     */
    public Class<? extends BaseModule> getClazz() {
        return clazz;
    }

    /**
     * The change is global: it affects every user of this constant until the field is set again.
     */
    public void setClazz(Class<? extends BaseModule> clazz) {
        this.clazz = clazz;
    }

    public static ModuleHelper createModule(@NonNull ModuleType moduleType, @NonNull ModulePriority priority) {
        return null;
    }
}
