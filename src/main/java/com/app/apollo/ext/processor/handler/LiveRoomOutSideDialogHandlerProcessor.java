/*
 * Shows a reward-claim dialog for a reach event when the user is on a resumed page other than the
 * live audio player. It first offers the event to UIDispatcher for a custom UI. If that is not
 * handled, it builds a ReceiveAwardDialog on the top activity, whose buttons invoke the event's
 * action and report show, operate and close. The callback receives true in every case.
 */
package com.app.apollo.ext.processor.handler;

import android.app.Activity;

import com.app.apollo.LMEvent;
import com.app.apollo.ext.bean.ReachBean;
import com.app.apollo.ext.bean.ReportBean;
import com.app.apollo.ext.dispacher.UIDispatcher;
import com.app.apollo.ext.invoke.InvokeCommon;
import com.app.apollo.ext.ui.dialog.DialogListener;
import com.app.apollo.ext.ui.dialog.ReceiveAwardDialog;
import com.app.apollo.handler.HandlerConfig;
import com.app.apollo.handler.HandlerData;
import com.app.apollo.processor.HandlerProcessor;
import com.app.apollo.processor.Processor;
import com.app.apollo.watcher.ActivityRecord;
import com.app.apollo.watcher.ActivityStack;
import com.app.dialog.watcher.ActivityState;
import com.app.audio.room.LiveAudioPlayerActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LiveRoomOutSideDialogHandlerProcessor extends HandlerProcessor {
    public LiveRoomOutSideDialogHandlerProcessor(String type) {
        super(type);
    }


    /**
     * Show is reported before the dialog appears. ok runs the bean's invoke action and then
     * reports the operation, while dismiss only reports the close.
     */
    private void showDialog(Activity activity, final ReachBean reachBean, final ReportBean reportBean) {

        ReportBean.reportShow(reportBean);

        ReceiveAwardDialog dialog =
                ReceiveAwardDialog.Builder.newInstance(activity, reachBean).setDialogListener(new DialogListener() {
                    @Override
                    public void ok() {
                        InvokeCommon.invoke(reachBean.getInvokeBean());

                        ReportBean.reportOperate(reportBean);
                    }

                    @Override
                    public void dismiss() {

                        ReportBean.reportClose(reportBean);
                    }
                }).build();

        dialog.show();
    }

    @Override
    public void execute(LMEvent event, HandlerConfig config, HandlerData data, Processor.CallBack callBack) {
        ActivityRecord activityRecord = ActivityStack.getStackTop();

        // Requires a top activity that is RESUMED and is not a LiveAudioPlayerActivity. Otherwise
        // nothing is shown, but the callback still runs.
        if (activityRecord != null && activityRecord.getState() == ActivityState.RESUMED && !(activityRecord.getActivity()
                instanceof LiveAudioPlayerActivity)) {
            //获取到当前页面，并且页面可用
            String args = data.getArgs();
            try {
                JSONObject jsonObject = new JSONObject(args);
                String dataSource = jsonObject.getString("dataSource");
                ReachBean bean = ReachBean.parseJson(dataSource);
                // A null bean means nothing is dispatched or shown, and no exception is raised.
                if (bean != null) {


                    Map<String, Object> map = new HashMap<>();
                    map.put("reach_key", bean);
                    ReportBean reportBean = ReportBean.create(event.getEventId(), 2);

                    if (reportBean != null) {
                        map.put("report_key", reportBean);
                    }

                    // The returned flag decides whether the built-in dialog is needed: false falls
                    // through to showDialog.
                    boolean b = UIDispatcher.get().dispatchHandlerUIEvent(getType(), 0, map);
                    if (!b) {//自定义ui显示失败，那么走默认的ui
                        showDialog(activityRecord.getActivity(), bean, reportBean);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached on every path, including skipped pages and parse failures, so the caller always
        // receives true.
        if (callBack != null) {
            callBack.call(true);
        }
    }

    /**
     * execute keeps no reference to the dialog, so there is nothing to stop here.
     */
    @Override
    public void shutdown(LMEvent event, HandlerConfig config, HandlerData data) {

    }
}
