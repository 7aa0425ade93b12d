package com.app.letter.view.chat;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.app.letter.data.UserInfo;

import app.chance.AppServiceImpl;
import app.chance.ClickListenerAdapter;
import app.common.helper.AppUtils;
import app.context.AppContext;

/**
 * Handles report-menu items. 1 asks to confirm blocking the peer, 2 opens a user report for this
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
            // 屏蔽
            String uid = activity.userInfo.userId;
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            // FinishClickListener is handed to the block confirmation so the page can close.
            FinishClickListener finishListener = new FinishClickListener(activity);
            AppServiceImpl host = (AppServiceImpl) AppContext.appGlobals;
            AppUtils.showBlockDialog(uid, activity, supportFragmentManager, new ClickListenerAdapter(host, finishListener));
        } else if (operateType == 2) {
            // 举报
            String uid = activity.userInfo.userId;
            AppUtils.trackReport("", uid, 4, 1);
            ReportInfoBean.ReportData builder = new ReportInfoBean.ReportData();
            builder.targetType = ReportInfoBean.ReportTarget.USER.getValue();
            UserInfo info = activity.userInfo;
            builder.targetUserId = info.userId;
            builder.portrait = info.icon;
            // The nickname goes in roomId, as the message menu's report does.
            builder.roomId = info.userNickName;
            builder.reportType = ReportInfoBean.ReportType.LETTER.getValue();
            ReportInfoBean bean = new ReportInfoBean(builder);
            ((AppServiceImpl) AppContext.appGlobals).openReport(activity, bean);
        }
    }
}
