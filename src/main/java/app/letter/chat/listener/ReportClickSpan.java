package app.letter.chat.listener;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatAdapter;
import com.app.letter.view.chat.ReportInfoBean;

import app.chance.AppServiceImpl;
import app.common.helper.AppUtils;
import app.context.AppContext;

/**
 * The "report" phrase of the chat's safety tip: opens a letter report on the chat peer, as the
 * chat page's report menu does.
 */
public class ReportClickSpan extends ClickableSpan {

    public final LetterChatAdapter adapter;

    public ReportClickSpan(LetterChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View widget) {
        Context context = adapter.context;
        UserInfo peer = adapter.peerUser;
        if (!(context instanceof Activity) || peer == null) {
            return;
        }
        AppUtils.trackReport("", peer.userId, 4, 1);
        ReportInfoBean.ReportData data = new ReportInfoBean.ReportData();
        data.targetType = ReportInfoBean.ReportTarget.USER.getValue();
        data.targetUserId = peer.userId;
        data.portrait = peer.icon;
        data.roomId = peer.userNickName;
        data.reportType = ReportInfoBean.ReportType.LETTER.getValue();
        ((AppServiceImpl) AppContext.appGlobals).openReport(context, new ReportInfoBean(data));
    }

    /**
     * The phrase is drawn without an underline; its colour comes from a separate span.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
