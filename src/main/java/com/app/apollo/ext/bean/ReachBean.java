package com.app.apollo.ext.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What a reached task shows: the handler's "dataSource", i.e. the server's source_list with the
 * task "reward" list and, for award dialogs, an "invoke" action, both as JSON text.
 */
public class ReachBean {

    private String title;

    private String content;

    private String buttonDesc;

    private List<RewardBean> rewards;

    private InvokeBean invokeBean;

    private CountDownBean countdown;

    /**
     * Null for null or malformed JSON. A malformed reward list or invoke leaves that part null.
     */
    public static ReachBean parseJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            ReachBean bean = new ReachBean();
            bean.title = object.optString("title", null);
            bean.content = object.optString("content", null);
            bean.buttonDesc = object.optString("button_desc", null);
            bean.rewards = parseRewards(object.opt("reward"));
            bean.invokeBean = InvokeBean.parseJson(object.optString("invoke", null));
            bean.countdown = CountDownBean.parseJson(object.optJSONObject("countdown"));
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static List<RewardBean> parseRewards(Object reward) {
        try {
            JSONArray array;
            if (reward instanceof JSONArray) {
                array = (JSONArray) reward;
            } else if (reward instanceof String && !((String) reward).isEmpty()) {
                array = new JSONArray((String) reward);
            } else {
                return null;
            }
            List<RewardBean> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                RewardBean bean = RewardBean.parseJson(array.optJSONObject(i));
                if (bean != null) {
                    list.add(bean);
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getButtonDesc() {
        return buttonDesc;
    }

    public List<RewardBean> getRewards() {
        return rewards;
    }

    public InvokeBean getInvokeBean() {
        return invokeBean;
    }

    public CountDownBean getCountdown() {
        return countdown;
    }
}
