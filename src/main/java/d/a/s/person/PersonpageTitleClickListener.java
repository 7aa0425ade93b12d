/*
 * Does the same two actions as the header listener, for a person page title view. The primary
 * click shows the block dialog for userId with a PersonpageTitleBackListener. The secondary click
 * starts the report screen for the title view's account. Unlike the header version, both paths
 * return early when the view's context is null.
 */
package d.a.s.person;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.ui.view.ViewActionListener;
import app.common.helper.AppUtils;
import com.app.audio.person.view.PersonpageTitleView;
import com.app.report.ReportAct;
import com.app.report.ReportInfoBean;
import com.app.user.account.AccountInfo;

public class PersonpageTitleClickListener implements ViewActionListener {

    public final PersonpageTitleView titleView;

    public final String userId;

    public final FragmentManager manager;

    public PersonpageTitleClickListener(PersonpageTitleView titleView, String userId, FragmentManager manager) {
        this.titleView = titleView;
        this.userId = userId;
        this.manager = manager;
    }

    @Override
    public void onPrimaryClick(View view) {
        // 屏蔽
        PersonpageTitleView _this = this.titleView;
        String userId = this.userId;
        FragmentManager manager = this.manager;
        Context context = _this.context;
        // The dialog needs a context, so a null one drops the click.
        if (context == null) return;
        AppUtils.showBlockDialog(userId, context, manager, new PersonpageTitleBackListener(_this));
    }

    @Override
    public void onSecondaryClick(View view) {
        // 举报
        PersonpageTitleView _this = this.titleView;
        AccountInfo info = _this.accountInfo;

        // Reporting needs both the account info and a context; if either is missing, the click is
        // ignored.
        if (info == null) {
            return;
        }

        if (_this.context == null) {
            return;
        }

        ReportInfoBean.ReportInfoBuilder builder = new ReportInfoBean.ReportInfoBuilder();
        builder.avatarUrl = info.face;
        builder.nickname = info.nickname;
        builder.shortId = info.shortId;
        builder.targetId = info.uid;
        // Only user reports are built here, and the target id sent is the account uid.
        builder.targetType = ReportInfoBean.ReportTarget.USER.getValue();
        ReportInfoBean bean = new ReportInfoBean(builder);
        ReportAct.start(_this.context, bean);
    }
}
