/*
 * Handles the two actions on a person page header. The primary click opens the block dialog for
 * userId. The secondary click starts the report screen for the account shown in the head view. The
 * dialog receives a PersonHeadBackListener wrapping the same head view.
 */
package d.a.s.person;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.ui.view.ViewActionListener;
import com.app.audio.person.view.PersonPageHeadView;
import com.app.report.ReportAct;
import com.app.report.ReportInfoBean;
import com.app.user.account.AccountInfo;
import app.common.helper.AppUtils;

public class PersonHeadClickListener implements ViewActionListener {

    public final PersonPageHeadView headView;

    public final String userId;

    public final FragmentManager manager;

    public PersonHeadClickListener(PersonPageHeadView headView, String userId, FragmentManager manager) {
        this.headView = headView;
        this.userId = userId;
        this.manager = manager;
    }

    @Override
    public void onPrimaryClick(View view) {
        // 屏蔽
        PersonPageHeadView headView = this.headView;
        String userId = this.userId;
        FragmentManager manager = this.manager;
        AppUtils.showBlockDialog(userId, headView.context, manager, new PersonHeadBackListener(headView));
    }

    @Override
    public void onSecondaryClick(View view) {
        // 举报
        PersonPageHeadView headView = this.headView;
        AccountInfo info = headView.accountInfo;
        // Until account info is loaded there is nothing to report, so the click does nothing.
        if (info == null) {
            return;
        }
        ReportInfoBean.ReportInfoBuilder builder = new ReportInfoBean.ReportInfoBuilder();
        builder.avatarUrl = info.face;
        builder.nickname = info.nickname;
        builder.shortId = info.shortId;
        builder.targetId = info.uid;
        // The report always targets a user: the type comes from the USER target and the id from
        // the account uid, not the shortId.
        builder.targetType = ReportInfoBean.ReportTarget.USER.getValue();
        ReportInfoBean bean = new ReportInfoBean(builder);
        Context context = headView.context;
        ReportAct.start(context, bean);
    }
}
