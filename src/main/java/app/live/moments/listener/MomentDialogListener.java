/*
 * Answers the delete, report and cancel actions of a moment's option dialog for the detail
 * activity. Delete tracks the action, shows the loading view and passes the feed item to the
 * presenter's unlikeFeed. Report copies the author's details into one report bean, then into the
 * report screen's bean, and opens that screen for a result. Both act only when the feed item has a
 * user, and cancel does no more than a null check.
 */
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
        if (this.activity.feedItem.getUser() != null) {
            AppUtils.trackMoment(this.activity.feedItem, "", 7, this.activity.dynamicSource, 1);
            this.activity.showLoadingDefault();
            this.activity.presenter.unlikeFeed(this.activity.feedItem);
        }

    }

    @Override
    public void onReport() {
        PelsaRiaItemModel pelsaRiaItemModel = this.activity.feedItem;
        Objects.requireNonNull(this.activity);
        PelsaRiaUserModel user = pelsaRiaItemModel.getUser();
        if (user != null) {
            // Fields go in exactly as mapped here: nickname into roomId, short id into reportId,
            // and feed id into targetUserId. The builder below reads them back under those names,
            // so both steps must change together.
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
            Intent intent = new Intent(this.activity, ReportAct.class);
            // The bean travels under the extra key "report_bean", and the outcome returns to the
            // activity's onActivityResult with request code 514.
            intent.putExtra("report_bean", reportInfoBean2);
            this.activity.startActivityForResult(intent, 514);
        }

    }

    @Override
    public void cancel() {
        Objects.requireNonNull(this.activity);
    }
}
