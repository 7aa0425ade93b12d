/*
 * Shows a floating window inside a live room for a reach event. When the event carries a
 * countdown, it also drives a repeating timer that feeds progress to the UI. Elapsed time is saved
 * in the LmStore per handler id, so a later execute for the same handler resumes from that point
 * instead of starting over. All UI changes go through UIDispatcher as show, update, timer-end and
 * dismiss events keyed by handler id. shutdown stops the timer recorded by execute and dismisses
 * the window.
 */
package com.app.apollo.ext.processor.handler;

import com.app.apollo.LMEvent;
import com.app.apollo.LMEventManager;
import com.app.apollo.ext.bean.CountDownBean;
import com.app.apollo.ext.bean.ReachBean;
import com.app.apollo.ext.bean.ReportBean;
import com.app.apollo.ext.dispacher.UIDispatcher;
import com.app.apollo.handler.HandlerConfig;
import com.app.apollo.handler.HandlerData;
import com.app.apollo.processor.HandlerProcessor;
import com.app.apollo.processor.Processor;
import com.app.apollo.timer.Timer;
import com.app.apollo.timer.Tinker;

import app.common.helper.CommonHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LiveRoomFloatingWindowHandlerProcessor extends HandlerProcessor {

    /**
     * Holds the timers started by execute, keyed by handler id, so shutdown can unregister the
     * matching one. A second execute for the same id replaces the entry.
     */
    private Map<String, Timer> map = new HashMap<>();

    public static final String SHOW_TEXT_KEY = "show_text_key";

    public static final String CURRENT_TIME_KEY = "current_time_key";

    public static final String MAX_TIME_KEY = "max_time_key";

    public static final String HANDLER_ID = "handler_id";

    /**
     * Prefix for the per-handler key: the handler id is appended to it to store the saved elapsed
     * milliseconds.
     */
    public static final String RECORD_CURRENT_VALUE_KEY = "record_current_value_key";

    public static final int UI_EVENT_TYPE_SHOW = 1;
    public static final int UI_EVENT_TYPE_UPDATE_TIME = 2;
    public static final int UI_EVENT_TYPE_TIMER_END = 3;
    public static final int UI_EVENT_TYPE_DISMISS = 4;

    public LiveRoomFloatingWindowHandlerProcessor(String type) {
        super(type);
    }

    private void updateCurrentTimeForData(HandlerData data, long time) {
        // Stores a long, which boxes to Long and so matches the instanceof check in
        // getCurrentTimeForData.
        LMEventManager.getInstance().getLmStore().save(CommonHelper.builderOfString(RECORD_CURRENT_VALUE_KEY).append(data.getHandlerId()).toString(), time);
    }

    private long getCurrentTimeForData(HandlerData data) {
        Object value =
                LMEventManager.getInstance().getLmStore().getValue(CommonHelper.builderOfString(RECORD_CURRENT_VALUE_KEY).append(data.getHandlerId()).toString());
        // Anything not stored as a Long, including no entry at all, counts as 0 ms elapsed, which
        // means a fresh start.
        if (value != null && value instanceof Long) {
            return (long) value;
        }

        return 0;
    }


    private void dissmisUI(String handlerId) {
        Map<String, Object> map = CommonHelper.singleEntryMap(HANDLER_ID, handlerId);
        UIDispatcher.get().dispatchHandlerUIEvent(getType(), UI_EVENT_TYPE_DISMISS, map);
    }

    private void showUI(Map<String, Object> map, String handlerId) {
        map.put(HANDLER_ID, handlerId);
        UIDispatcher.get().dispatchHandlerUIEvent(getType(), UI_EVENT_TYPE_SHOW, map);
    }

    private void updateTimeForUI(Map<String, Object> map, String handlerId) {
        map.put(HANDLER_ID, handlerId);
        UIDispatcher.get().dispatchHandlerUIEvent(getType(), UI_EVENT_TYPE_UPDATE_TIME, map);
    }

    private void timerCompleteForUI(String handlerId) {
        Map<String, Object> map = CommonHelper.singleEntryMap(HANDLER_ID, handlerId);
        UIDispatcher.get().dispatchHandlerUIEvent(getType(), UI_EVENT_TYPE_TIMER_END, map);
    }


    @Override
    public void execute(LMEvent event, HandlerConfig config, HandlerData data, Processor.CallBack callBack) {


        try {
            String args = data.getArgs();
            JSONObject jsonObject = new JSONObject(args);
            String dataSource = jsonObject.getString("dataSource");
            ReachBean bean = ReachBean.parseJson(dataSource);

            CountDownBean countDownBean = bean.getCountdown();

            Map<String, Object> map = new HashMap<>();
            // Both during and count must be positive. Otherwise no timer starts and the window is
            // shown without any time keys.
            if (countDownBean != null && countDownBean.getDuring() > 0 && countDownBean.getCount() > 0) {

                final long currentTime = getCurrentTimeForData(data);

                // The text is shown only on a fresh start. When saved progress exists, the window
                // resumes without it.
                if (currentTime > 0) {
                    map.put(SHOW_TEXT_KEY, false);
                } else {
                    map.put(SHOW_TEXT_KEY, true);
                }

                // The total countdown is during seconds times count laps. For during 10 and count
                // 3 that is 30000 ms, and with 12000 ms saved, 18000 ms remain to run.
                final long maxMillis = countDownBean.getDuring() * countDownBean.getCount() * 1000;
                final long timerMillis = maxMillis - currentTime;

                if (timerMillis >= 1000) {//剩余时间太短则不启动倒计时
                    // This is the position inside the current lap. For example, 12000 % 10000
                    // gives 2000 ms into the second lap, and one lap of 10000 ms becomes the
                    // window's max.
                    final long startTimeForSingleLap = (currentTime % (countDownBean.getDuring() * 1000));

                    final long maxTimeForFloatingWindow = countDownBean.getDuring() * 1000;

                    map.put(CURRENT_TIME_KEY, startTimeForSingleLap);
                    map.put(MAX_TIME_KEY, maxTimeForFloatingWindow);

                    final Map<String, Object> dataMap = map;

                    //开始倒计时
                    Timer timer = new Timer(500, timerMillis) {
                        @Override
                        public void heart(long timeMillis) {
                            // Adds the timer's getTimerDuration() to the lap start and wraps at
                            // one lap length. With a start of 2000 and a duration of 9000, the
                            // window shows 1000 ms into the next lap.
                            long newStartTimeForSingleLap =
                                    (startTimeForSingleLap + getTimerDuration()) % (countDownBean.getDuring() * 1000);

                            // Saves the original elapsed time plus the timer's duration, not the
                            // lap position, so a later execute recomputes timerMillis from the
                            // full elapsed time.
                            updateCurrentTimeForData(data, currentTime + getTimerDuration());

                            // dataMap is the same map object that was passed to showUI. Clearing
                            // it on the first tick therefore also removes reach_key, report_key
                            // and SHOW_TEXT_KEY from that object.
                            dataMap.clear();

                            dataMap.put(CURRENT_TIME_KEY, newStartTimeForSingleLap);
                            dataMap.put(MAX_TIME_KEY, maxTimeForFloatingWindow);

                            updateTimeForUI(dataMap, data.getHandlerId());
                        }

                        @Override
                        public void end(boolean finished) {
                            // When finished is false, no UI event is sent.
                            if (finished) {
                                timerCompleteForUI(data.getHandlerId());
                            }
                        }
                    };
                    Tinker.registerTimer(timer);

                    //记录
                    this.map.put(data.getHandlerId(), timer);
                }
            }

            // The reach bean is added whether or not a countdown started. A null bean has already
            // failed at getCountdown, and the catch then skips showUI.
            map.put("reach_key", bean);
            ReportBean reportBean = ReportBean.create(event.getEventId(), 5);

            // ReportBean.create may return null, and in that case report_key is left out.
            if (reportBean != null) {
                map.put("report_key", reportBean);
            }
            showUI(map, data.getHandlerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void shutdown(LMEvent event, HandlerConfig config, HandlerData data) {
        // Only a timer recorded by execute is unregistered, but the window is dismissed either
        // way.
        Timer timer = map.get(data.getHandlerId());
        if (timer != null) {
            Tinker.unRegisterTimer(timer);
        }

        //关闭ui
        dissmisUI(data.getHandlerId());
    }
}
