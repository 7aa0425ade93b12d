/*
 * Maps (name, check type) pairs to the name tip on FillInfoAct. Start and Normal hide the tip,
 * while Exist and SENSITIVE show it with the matching message text.
 */
package app.user.login.bindphone.listener;

import android.text.TextUtils;

import com.app.user.login.view.activity.bindphone.FillInfoAct;
import com.nujoom.live.R;

import app.audio.callback.PairConsumer;

/**
 * 姓名检查回调类，用于处理用户在填写资料界面输入姓名时的验证逻辑。
 * <p>
 * 该类实现了 PairConsumer 接口，根据输入的姓名和当前状态（类型）更新UI提示信息。
 * 若姓名重复或包含敏感词，会显示相应提示。
 */
public class NameCheckResultConsumer implements PairConsumer {
    public final FillInfoAct act;

    public NameCheckResultConsumer(FillInfoAct act) {
        this.act = act;
    }

    /**
     * 根据姓名和检查结果类型更新界面提示信息。
     *
     * @param v     用户输入的姓名字符串
     * @param type2 姓名检查的结果类型（例如：正常、重复、敏感词等）
     */
    @Override
    public void accept(Object v, Object type2) {
        String name = (String) v;
        FillInfoAct.NameCheck.Type type = (FillInfoAct.NameCheck.Type) type2;
        // Start hides the tip whatever name it refers to, before the name comparison below.
        if (type == FillInfoAct.NameCheck.Type.Start) {
            FillInfoAct.setNameTipVisible(act, false);
        }
        // Results apply only while the name still matches the current trimmed input in
        // act.cityName, so a reply for an older value changes nothing.
        if (TextUtils.equals(act.cityName, name)) {
            if (type == FillInfoAct.NameCheck.Type.Normal) {
                FillInfoAct.setNameTipVisible(act, false);
            } else if (type == FillInfoAct.NameCheck.Type.Exist) {
                FillInfoAct.setNameTipVisible(act, true);
                // The tip view may be null. Its visibility is still set first, and only the text
                // update is skipped.
                if (act.nameTipView != null) {
                    act.nameTipView.setText(R.string.nickname_exist_hint);
                }
            } else if (type == FillInfoAct.NameCheck.Type.SENSITIVE) {
                FillInfoAct.setNameTipVisible(act, true);
                if (act.nameTipView != null) {
                    act.nameTipView.setText(R.string.content_sensitive);
                }
            }
        }
    }
}
