/*
 * Runs on every edit of the name field. It stores the trimmed text in act.cityName, rejects names
 * longer than 20 characters with a toast, and otherwise reports a check state through the
 * checker's callback. A name with a cached result in nameStatusMap is reported at once. An unseen
 * name reports Start and schedules a server check. The submit button is refreshed after every
 * edit.
 */
package app.user.login.bindphone.listener;

import android.text.TextUtils;

import com.app.user.login.view.activity.bindphone.FillInfoAct;
import com.nujoom.live.R;

import app.audio.callback.PairConsumer;
import app.chance.NoOpTextWatcher;
import app.common.helper.CommonHelper;

/**
 * 姓名输入框的文本监听器，监听用户输入内容的变化。
 * 当用户输入姓名时，该类会对姓名进行校验，包括长度限制、重复性检查等。
 * 同时根据校验结果更新按钮的可用状态。
 */
public class NameTextWatcher extends NoOpTextWatcher {

    public final FillInfoAct act;

    public NameTextWatcher(FillInfoAct act) {
        this.act = act;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        act.cityName = CommonHelper.trimmedText(act.nameInput);
        // An over-long name skips the callback and the scheduled check entirely.
        if (act.cityName.length() > 20) {
            act.showToast(R.string.text_name_tip);
        } else {
            FillInfoAct.NameCheck nameChecker = act.nameChecker;
            String name = act.cityName;
            // An empty name only reports Start and schedules no server check.
            if (TextUtils.isEmpty(name)) {
                PairConsumer<String, FillInfoAct.NameCheck.Type> listener = nameChecker.callback;
                if (listener != null) {
                    listener.accept(name, FillInfoAct.NameCheck.Type.Start);
                }
            } else {
                FillInfoAct.NameCheck.Type type = nameChecker.nameStatusMap.get(name);
                if (type == null) {
                    PairConsumer<String, FillInfoAct.NameCheck.Type> listener = nameChecker.callback;
                    if (listener != null) {
                        listener.accept(name, FillInfoAct.NameCheck.Type.Start);
                    }
                    // debounce: check the name on the server after 500 ms without further input
                    nameChecker.mainHandler.removeCallbacks(nameChecker.checkTask);
                    FillInfoAct.NameCheck.CheckTask checkTask = nameChecker.checkTask;
                    // The shared task is reused, so while typing continues only the latest name is
                    // checked.
                    checkTask.name = name;
                    nameChecker.mainHandler.postDelayed(checkTask, 500L);
                } else {
                    PairConsumer<String, FillInfoAct.NameCheck.Type> listener = nameChecker.callback;
                    if (listener != null) {
                        listener.accept(name, type);
                    }
                }
            }
        }
        // For example, an empty field or 21 characters leave nameChecked false, while 1 to 20
        // characters set it true before any server reply arrives.
        act.nameChecked = !TextUtils.isEmpty(act.cityName) && act.cityName.length() <= 20;
        FillInfoAct.updateSubmitButton(act);
    }
}
