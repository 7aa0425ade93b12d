/*
 * Gson model of a token response, holding a status code, a message and a payload with the user id
 * and token. parse turns JSON into an instance and passes its status to checkToken, which opens
 * the login screen only for status 402. If parsing throws anything, parse logs it and returns
 * null.
 */
package com.torrovex.video.chat.request.result;

import android.app.Application;

import com.app.user.login.view.activity.LoginMainAct;
import com.google.gson.Gson;

import app.context.AppContext;
import app.chance.AppContextDelegateHolder;

import java.util.Objects;

public class AccessTokenResult {
    // 成功失败标志： 200成功，其它失败
    public int status;
    // 服务器消息
    private String msg;
    // 数据体，登入返回uid和token
    public Data data;

    public class Data {
        public String userId;
        public String token;
    }

    public boolean isSuccess() {
        return status == 200;
    }

    /**
     * Any status other than 402 does nothing; the launch arguments 1 and 5 are passed unchanged.
     */
    public static void checkToken(int stuta) {
        if (stuta == 402) {
            AppContext.Delegate delegate = AppContext.delegate;
            Application application = AppContext.application;
            // Throws if the app delegate is null or not an AppContextDelegateHolder, so the login
            // screen is not launched.
            Objects.requireNonNull((AppContextDelegateHolder) delegate);
            LoginMainAct.launch(application, 1, 5);
        }
    }

    public static AccessTokenResult parse(String data) {
        try {
            AccessTokenResult result =  new Gson().fromJson(data, AccessTokenResult.class);
            // For null or empty input, Gson returns null, so reading status throws; the catch
            // below then makes parse return null.
            checkToken(result.status);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
