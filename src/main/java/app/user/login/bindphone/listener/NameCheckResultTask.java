/*
 * Runs on the NameCheck's handler thread and turns a raw nickname check response into a
 * NameCheck.Type. It reads the status field of the response as a JSON string, stores the matching
 * type in nameStatusMap under the checked nickname, and then notifies the NameCheck's callback if
 * one is set. Statuses other than the three listed below change nothing.
 */
package app.user.login.bindphone.listener;

import com.app.user.login.view.activity.bindphone.FillInfoAct;
import com.ralviria.recordlib.service.util.LogHelper;

import java.util.Map;

import app.audio.callback.PairConsumer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查结果回调封装处理
 */
public final class NameCheckResultTask implements Runnable {

    public final FillInfoAct.NameCheck nameCheck;
    public final Object result;
    public final int code;
    public final String nickname;

    @Override
    public final void run() {
        int status;
        // A null result, or a string that is not valid JSON, gives status -1, which matches no
        // branch, so nothing is stored and no callback fires.
        if (result != null) {
            try {
                // optInt yields 0 when "status" is missing, which also falls through every branch.
                status = new JSONObject((String) result).optInt("status");
            } catch (JSONException e) {
                status = -1;
            }
        } else {
            status = -1;
        }
        // The logged code is the one passed to onResult; only the JSON status decides the outcome.
        LogHelper.d("FillInfoAct", "checkNicknameIsExist result = " + code + " obj = " + result);
        // 200 正常，602 敏感词，603 已存在
        if (status == 200) {
            Map<String, FillInfoAct.NameCheck.Type> checkResults = nameCheck.nameStatusMap;
            FillInfoAct.NameCheck.Type type = FillInfoAct.NameCheck.Type.Normal;
            // The map is updated before the callback, so a listener that reads nameStatusMap
            // already sees the new entry.
            checkResults.put(nickname, type);
            PairConsumer<String, FillInfoAct.NameCheck.Type> listener = nameCheck.callback;
            if (listener != null) {
                listener.accept(nickname, type);
            }
        } else if (status == 602) {
            Map<String, FillInfoAct.NameCheck.Type> checkResults = nameCheck.nameStatusMap;
            FillInfoAct.NameCheck.Type type = FillInfoAct.NameCheck.Type.SENSITIVE;
            checkResults.put(nickname, type);
            PairConsumer<String, FillInfoAct.NameCheck.Type> listener = nameCheck.callback;
            if (listener != null) {
                listener.accept(nickname, type);
            }
        } else if (status == 603) {
            // Example: a result of {"status":603} stores nickname -> Exist and then calls
            // callback.accept(nickname, Exist).
            Map<String, FillInfoAct.NameCheck.Type> checkResults = nameCheck.nameStatusMap;
            FillInfoAct.NameCheck.Type type = FillInfoAct.NameCheck.Type.Exist;
            checkResults.put(nickname, type);
            PairConsumer<String, FillInfoAct.NameCheck.Type> listener = nameCheck.callback;
            if (listener != null) {
                listener.accept(nickname, type);
            }
        }
    }

    public NameCheckResultTask(FillInfoAct.NameCheck nameCheck, Object result, int code, String nickname) {
        this.nameCheck = nameCheck;
        this.result = result;
        this.code = code;
        this.nickname = nickname;
    }
}
