/*
 * Handles the delete, report and cancel choices of the long-press action dialog. onDelete reads
 * the row at fragment.deletePosition and asks the presenter to delete it by id. onReport builds a
 * report from the captured user, and cancel resets the input.
 */
package app.moments.listener;

import app.chance.AppServiceImpl;
import com.app.letter.view.chat.ReportInfoBean;
import com.app.moments.fragment.CommentFragment;
import com.app.user.dialog.DialogSdkUtil;
import com.pelsaria.lmfeed.model.PelsaRiaCommentModel;
import com.pelsaria.lmfeed.model.PelsaRiaReplyModel;
import com.pelsaria.lmfeed.model.PelsaRiaUserModel;
import app.context.AppContext;

/**
 * 未选择"删除", 或者未选择"举报"时，重置输入
 */
public class CommentReportDialogListener implements DialogSdkUtil.DialogActionListener {
    public final CommentFragment fragment;
    /**
     * Author of the pressed row. It may be null, and then reporting does nothing.
     */
    public final PelsaRiaUserModel user;

    public CommentReportDialogListener(CommentFragment fragment, PelsaRiaUserModel user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onDelete() {
        // Stops when the list is gone, when the host is no longer alive or attached, or when
        // deletePosition has run past the list, for example position 5 in a list of 5.
        if (fragment.items == null
                || !fragment.isActivityAlive()
                || fragment.isDetached()
                || fragment.deletePosition >= fragment.items.size())
            return;
        Object object = fragment.items.get(fragment.deletePosition);
        String id;
        // Only comment and reply rows carry a deletable id; any other row type ends the call
        // before loading is shown.
        if (object instanceof PelsaRiaCommentModel) {
            id = ((PelsaRiaCommentModel) object).getCommentId();
        } else if (object instanceof PelsaRiaReplyModel) {
            id = ((PelsaRiaReplyModel) object).getReplyId();
        } else {
            return;
        }
        fragment.showLoading();
        if (!fragment.requesting) {
            fragment.requesting = true;
            fragment.presenter.deleteComment(id, fragment.deletePosition);
        }
    }

    @Override
    public void onReport() {
        if (user == null) return;
        PelsaRiaUserModel u = user;
        ReportInfoBean.ReportData report = new ReportInfoBean.ReportData();
        report.portrait = u.getFace();
        report.reportType = ReportInfoBean.ReportType.MOMENT_COMMENT.getValue();
        report.roomId = u.getNickname();
        report.reportId = u.getShortId();
        report.targetUserId = u.getUid();
        report.targetType = ReportInfoBean.ReportTarget.MOMENT_COMMENT.getValue();
        ReportInfoBean info = new ReportInfoBean(report);
        ((AppServiceImpl) AppContext.appGlobals).openReport(fragment.activity, info);
    }

    @Override
    public void cancel() {
        fragment.resetInput();
    }
}
