package app.live.moments.listener;

import android.content.Intent;

import app.letter.message.AppUtils;
import app.chance.AppServiceImpl;
import app.context.AppContext;

import com.app.letter.view.chat.ReportInfoBean;
import com.app.moments.activity.MomentDetaileActivity;
import com.app.report.ReportAct;
import com.app.user.dialog.DialogSdkUtil;
import com.pelsaria.lmfeed.model.PelsaRiaItemModel;
import com.pelsaria.lmfeed.model.PelsaRiaUserModel;

import java.util.Objects;

public class MomentDialogListener implements DialogSdkUtil.DialogActionListener {
    public final MomentDetaileActivity activity;

    public MomentDialogListener(MomentDetaileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete() {
        Objects.requireNonNull(this.activity);
        MomentDetaileActivity activity2 = this.activity;
        if (activity2.feedItem.getUser() != null) {
            AppUtils.trackMoment(activity2.feedItem, "", 7, activity2.dynamicSource, 1);
            activity2.showLoadingDefault();
            activity2.presenter.unlikeFeed(activity2.feedItem);
        }

    }

    @Override
    public void onReport() {
        MomentDetaileActivity activity2 = this.activity;
        PelsaRiaItemModel pelsaRiaItemModel = activity2.feedItem;
        Objects.requireNonNull(activity2);
        PelsaRiaUserModel user = pelsaRiaItemModel.getUser();
        if (user != null) {
            ReportInfoBean.ReportData reportData = new ReportInfoBean.ReportData();
            reportData.portrait = user.getFace();
            reportData.reportType = ReportInfoBean.ReportType.MOMENT.getValue();
            reportData.roomId = user.getNickname();
            reportData.reportId = user.getShortId();
            reportData.targetUserId = pelsaRiaItemModel.getFeedId();
            reportData.targetType = ReportInfoBean.ReportTarget.MOMENT.getValue();
            ReportInfoBean reportInfoBean = new ReportInfoBean(reportData);
            Objects.requireNonNull((AppServiceImpl) AppContext.appGlobals);
            com.app.report.ReportInfoBean.ReportInfoBuilder reportData2 = new com.app.report.ReportInfoBean.ReportInfoBuilder();
            reportData2.reportType = reportInfoBean.reportType;
            reportData2.nickname = reportInfoBean.roomId;
            reportData2.targetId = reportInfoBean.targetUserId;
            reportData2.shortId = reportInfoBean.reportId;
            reportData2.avatarUrl = reportInfoBean.portrait;
            reportData2.targetType = reportInfoBean.targetType;
            com.app.report.ReportInfoBean reportInfoBean2 = new com.app.report.ReportInfoBean(reportData2);
            Intent intent = new Intent(activity2, ReportAct.class);
            intent.putExtra("report_bean", reportInfoBean2);
            activity2.startActivityForResult(intent, 514);
        }

    }

    @Override
    public void cancel() {
        Objects.requireNonNull(this.activity);
    }
}
