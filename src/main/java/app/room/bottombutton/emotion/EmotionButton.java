package app.room.bottombutton.emotion;

import com.app.audio.room.max.presenter.bottombutton.ButtonType;
import com.app.audio.room.module.ModuleType;
import com.app.audio.room.point.RoomOperateType;
import app.common.helper.AppUtils;

import app.room.bottombutton.BottomButton;
import app.room.emotion.BaseEmotionPresenter;

/**
 * Bottom-bar button that opens the room's emotion picker.
 */
public class EmotionButton extends BottomButton {

    @Override
    public ButtonType getButtonType() {
        return ButtonType.Emotion;
    }

    @Override
    public void onButtonClick() {
        if (host == null) {
            return;
        }
        // Without the emotion module the click does nothing and is not tracked.
        BaseEmotionPresenter presenter = (BaseEmotionPresenter) host.getModule(ModuleType.Emotion);
        if (presenter == null) {
            return;
        }
        presenter.showEmotionDialog();
        AppUtils.trackRoomOperate(host.getOwnerInfo(), RoomOperateType.Bottom_Emotion_Click);
    }
}
