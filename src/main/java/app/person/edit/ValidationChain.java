/*
 * Turns a nickname check result into the save code that SaveProfileTask acts on and passes it to
 * the next listener, if there is one. Results 1 to 3 pass through unchanged; any other result is
 * then checked for gender and for atLeastThirteen.
 */
package app.person.edit;

import com.app.audio.person.EditPersonalActivity;
import com.app.search.db.RecordManager;
import com.app.user.login.view.ui.GenderSelectLayout;

import app.net.request.NicknameCheckListener;

/**
 * 校验信息的回调
 * 1、2 为昵称长度
 * 3 为敏感词
 * 4 为性别未设置
 * 5 为生日未设置
 */
public class ValidationChain implements NicknameCheckListener {
    public final EditPersonalActivity activity;
    public final NicknameCheckListener next;

    public ValidationChain(EditPersonalActivity activity, NicknameCheckListener next) {
        this.activity = activity;
        this.next = next;
    }

    /**
     * @param result 昵称检测结果
     */
    @Override
    public void onCheckResult(int result) {
        // The initial 3 is replaced in every branch of the switch.
        int resultCode = 3;

        switch (result) {
            case 3:
                resultCode = 3;
                break;
            case 2:
                resultCode = 2;
                break;
            case 1:
                resultCode = 1;
                break;
            default:
                // 性别未设置
                if (!RecordManager.resolveGenderParam(GenderSelectLayout.GENDER.MALE, activity.genderCode)) {
                    resultCode = 4;
                } else {
                    // 生日未填
                    if (!activity.atLeastThirteen) {
                        resultCode = 5;
                    } else {
                        // 性别、生日都已设置
                        resultCode = 0;
                    }
                }
                break;
        }
        if (next != null) {
            next.onCheckResult(resultCode);
        }
    }
}
