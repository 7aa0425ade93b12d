package com.app.letter.view.chat;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.app.letter.data.UserInfo;

import core.app.base.env.AppEnv;
import core.app.util.AppHost;
import core.app.util.DeleteConfirmListener;

import app.common.helper.AppUtils;

/**
 * Handles report-menu items. 1 asks to confirm deleting the chat, 2 opens a user report for this
 * chat, and any other value does nothing.
 */
public class ReportMenuClickListener implements View.OnClickListener {
    public final LetterChatAct activity;

    public ReportMenuClickListener(LetterChatAct letterChatAct) {
        activity = letterChatAct;
    }

    @Override
    public void onClick(View v) {
        // Every menu view must carry an Integer tag. A null tag throws NullPointerException when
        // unboxed.
        int operateType = (Integer) v.getTag();
        if (operateType == 1) {
            // 删除私信
            String uid = activity.userInfo.userId;
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            // FinishClickListener is handed to the delete confirmation so the page can close.
            FinishClickListener finishListener = new FinishClickListener(activity);
            AppHost host = (AppHost) AppEnv.host;
            AppUtils.showDeleteConfirm(uid, activity, supportFragmentManager, new DeleteConfirmListener(host, finishListener));
        } else if (operateType == 2) {
            // 举报
            String uid = activity.userInfo.userId;
            AppUtils.trackReport("", uid, 4, 1);
            ReportInfoBean.Builder builder = new ReportInfoBean.Builder();
            builder.target = ReportInfoBean.ReportTarget.USER.getValue();
            UserInfo info = activity.userInfo;
            builder.uid = info.userId;
            builder.avatar = info.icon;
            builder.nickname = info.userNickName;
            builder.type = ReportInfoBean.ReportType.LETTER.getValue();
            ReportInfoBean bean = new ReportInfoBean(builder);
            ((AppHost) AppEnv.host).openReport(activity, bean);
        }
    }
}
