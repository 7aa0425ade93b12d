/*
 * Forwards a debug toggle's checked state straight to PrintUtil's print-error setting; unlike the
 * other switch listeners, it stores nothing through PrefsHelper and shows no toast.
 */
package app.test.debug;

import android.widget.CompoundButton;

import com.app.user.TestSwitchAct;
import com.ralviria.recordlib.service.util.PrintUtil;

public  class PrintErrorSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final TestSwitchAct activity;

    public PrintErrorSwitchListener(TestSwitchAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrintUtil.setPrintError(isChecked);
    }

}
