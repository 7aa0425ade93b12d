/*
 * Shows a reach event's content as a long toast on the topmost activity, then passes true to the
 * callback.
 */
package com.app.apollo.ext.processor.handler;

import android.widget.Toast;

import com.app.apollo.LMEvent;
import com.app.apollo.ext.bean.ReachBean;
import com.app.apollo.handler.HandlerConfig;
import com.app.apollo.handler.HandlerData;
import com.app.apollo.processor.HandlerProcessor;
import com.app.apollo.processor.Processor;
import com.app.apollo.watcher.ActivityRecord;
import com.app.apollo.watcher.ActivityStack;

import app.toast.ToastUtils;

import org.json.JSONObject;

public class ToastHandlerProcessor extends HandlerProcessor {
    public ToastHandlerProcessor(String type) {
        super(type);
    }

    @Override
    public void execute(LMEvent event, HandlerConfig config, HandlerData data, Processor.CallBack callBack) {
        ActivityRecord activityRecord = ActivityStack.getStackTop();

        // Unlike the dialog processor, this does not check the activity's state, so any record at
        // the top of the stack is used.
        if (activityRecord != null) {
            try {
                String args = data.getArgs();
                JSONObject jsonObject = new JSONObject(args);
                String dataSource = jsonObject.getString("dataSource");
                ReachBean bean = ReachBean.parseJson(dataSource);
                // A missing bean or missing content skips the toast. JSON errors are caught and
                // printed.
                if (bean != null && bean.getContent() != null) {
                    ToastUtils.showTextToast(activityRecord.getActivity(), bean.getContent(), Toast.LENGTH_LONG);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Called whether or not a toast was shown, so the caller always receives true.
        if (callBack != null) {
            callBack.call(true);
        }
    }

    /**
     * execute holds nothing afterwards, so there is nothing here to cancel.
     */
    @Override
    public void shutdown(LMEvent event, HandlerConfig config, HandlerData data) {

    }
}
