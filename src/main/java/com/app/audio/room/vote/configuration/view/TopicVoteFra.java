/*
 * Screen for configuring a topic vote. On creation it takes the cached request parameters and the
 * current vote data from the room host's panel, fills the option list from the saved topic and the
 * title list from the selected options, and registers itself as listener of both layouts. Choosing
 * a title row resets selectedIndex, the options and minOptionCount through the title adapter, and
 * typing in the edit row sets customTitle. Next checks the option count, the title, empty option
 * names and sensitive words, with most failures showing a toast, then writes the parameters into
 * the shared RequestParams and calls configureCallback.onRequest.
 */
package com.app.audio.room.vote.configuration.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.audio.room.vote.configuration.bean.VoteActInfo;
import com.app.audio.room.vote.configuration.bean.VoteValue;
import com.app.livesdk.R;
import com.app.user.fra.BaseFra;
import com.app.user.login.view.ui.RegisterBottomButton;

import app.core.holder.AppContextHolder;
import app.net.request.UserAccountManager;
import app.room.chat.listener.ChatFraAccessor;
import app.toast.ToastUtils;
import app.vote.callback.VoteStateListener;
import app.vote.callback.VoteUpdateListener;
import app.vote.parser.TopicItem;
import app.vote.parser.VoteConfig;
import app.vote.request.RequestParams;
import d.a.s.o.vote.presenter.VoteView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：话题投票
 */
public class TopicVoteFra extends BaseFra implements View.OnClickListener,
        VoteStateListener, TopicOptionLayout.OnOptionItemListener {

    /**
     * Receives onRequest once Next passes every check; while it is null, clicks do nothing.
     */
    public VoteUpdateListener configureCallback;
    // 房间宿主
    public ChatFraAccessor roomHost;

    // 下一步按钮
    public RegisterBottomButton nextButton;
    /**
     * Both layouts are looked up in onCreateView; the title adapter also clears optionLayout when
     * another title is chosen.
     */
    public TopicTitleLayout titleLayout;
    public TopicOptionLayout optionLayout;
    // 缓存投票参数
    public RequestParams reporter;
    // 投票数据
    public VoteConfig voteInfoHolder;

    // 选中项下标
    public int selectedIndex = 0;
    // 当前话题标题列表
    public List<String> titles;
    // 选项数量校验值
    public int minOptionCount = 2;

    /**
     * On Next this is replaced by the option layout's current list whenever that list is not null.
     */
    public List<TopicItem> options = new ArrayList<>();

    /**
     * Next takes titles.size() as the edit row in its empty-title check, not this value.
     */
    public int editIndex = 3;
    // 自定义投票标题(大标题)
    public String customTitle = "";

    @Override
    public void onClick(View v) {
        // A null callback disables Next completely, before any check runs.
        if (null == configureCallback) {
            return;
        }
        if (v == nextButton) {
            boolean checked;
            // Options are refreshed from the layout before validation, so the checks see the
            // latest edits.
            List<TopicItem> layoutItems = optionLayout.getList();
            if (layoutItems != null) {
                options = layoutItems;
            }
            // 选项数量检测
            if (minOptionCount < 2) {
                // A required count below 2 is refused outright, before the title or the options
                // are looked at.
                checked = false;
                // 显示Toast
                ToastUtils.showResToast(getContext(), R.string.vote_topic_less_than_option, Toast.LENGTH_SHORT);
            } else if (selectedIndex == titles.size() && TextUtils.isEmpty(customTitle)) {
                // The edit row is the one at index titles.size(): with three preset titles,
                // selectedIndex 3 means the custom row, and an empty customTitle is refused.
                checked = false;
                ToastUtils.showResToast(getContext(), R.string.vote_activity_title_empty, Toast.LENGTH_SHORT);
            } else {
                // Example: with minOptionCount 2 and one option, this fails and the
                // vote_user_empty toast is shown.
                if (options.size() < minOptionCount) {
                    checked = false;
                    ToastUtils.showResToast(getContext(), R.string.vote_user_empty, Toast.LENGTH_SHORT);
                } else {
                    checked = true;
                }
            }
            if (checked) {
                // 标题检测
                if (selectedIndex == titles.size() && TextUtils.isEmpty(customTitle)) {
                    checked = false;
                    // 显示Toast
                    ToastUtils.showResToast(getContext(), R.string.vote_activity_title_empty, Toast.LENGTH_SHORT);
                } else {
                    checked = true;
                }
                // 选项标题检测
                if (checked) {
                    boolean result;
                    // result becomes true for a custom title over 80 characters or for any option
                    // with an empty name; in either case the click ends with no toast and no
                    // request.
                    if (selectedIndex == titles.size() && customTitle.length() > 80) {
                        result = true;
                    } else {
                        int length = options.size();
                        result = false;
                        for (int i = 0; i < length; i++) {
                            TopicItem item = options.get(i);
                            if (TextUtils.isEmpty(item.topicName)) {
                                result = true;
                                break;
                            }
                        }
                    }
                    if (!result) {
                        // The custom title is checked for sensitive words only when the edit row
                        // is selected. If it passes, or a preset title is chosen, every option
                        // name is checked instead, and the first hit stops the loop and shows
                        // content_sensitive.
                        if (selectedIndex == titles.size()
                                && AppContextHolder.getInstance().appContext.checkWord(customTitle)) {
                            result = true;
                        } else {
                            int len = options.size();
                            result = false;
                            for (int i = 0; i < len; i++) {
                                TopicItem item = options.get(i);
                                if (AppContextHolder.getInstance().appContext.checkWord(item.topicName)) {
                                    result = true;
                                    break;
                                }
                            }
                        }
                        if (result) {
                            Toast.makeText(activity, R.string.content_sensitive, Toast.LENGTH_SHORT).show();
                        } else {
                            // params stays an empty string when the layout returns no list.
                            String params = "";
                            List<TopicItem> topicItems = optionLayout.getList();
                            if (topicItems != null) {
                                JSONArray jsonArray = new JSONArray();
                                // Topic ids are 1-based list positions sent as strings, so three
                                // options get ids 1, 2 and 3.
                                for (int j = 0; j < topicItems.size(); j++) {
                                    TopicItem topicItem = topicItems.get(j);
                                    JSONObject item = new JSONObject();
                                    try {
                                        item.put("topic_id", "" + (j + 1));
                                        item.put("topic_name", topicItem.topicName);
                                        jsonArray.put(item);
                                    } catch (JSONException e) {
                                        // A put that throws drops only that option from the array,
                                        // because jsonArray.put is skipped.
                                        e.printStackTrace();
                                    }
                                }
                                params = jsonArray.toString();
                            }
                            // 投票类型
                            reporter.putParam("atype", VoteValue.A_TYPE_TOPIC.getValue());
                            reporter.putParam("topic", params);
                            // A non-empty customTitle is used even when a preset row is selected;
                            // otherwise the preset title at selectedIndex is sent.
                            reporter.putParam(
                                    "title",
                                    TextUtils.isEmpty(customTitle) ? titles.get(selectedIndex) :
                                            customTitle);
                            // roomID
                            reporter.putParam("roomid", roomHost.getRoomKey());
                            reporter.putParam("tuid", UserAccountManager.instance.getUserId());
                            // 回调配置页面
                            configureCallback.onRequest();
                        }
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and reused when the view is recreated, while view lookups
        // and listeners are set again on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_topic_vote, container, false);
        }
        // findViewById
        nextButton = rootView.findViewById(R.id.btn_next);
        titleLayout = rootView.findViewById(R.id.topic_title_layout);
        optionLayout = rootView.findViewById(R.id.topic_option_layout);
        // Next
        nextButton.setBtnText(R.string.next_lower);
        nextButton.setTextAllCap(false);
        nextButton.setOnClickListener(this);
        // Without a room host or panel only the button is set up; reporter, titles and both
        // listeners stay unset.
        if (roomHost != null) {
            VoteView rightView = roomHost.getMusicPanel();
            if (rightView != null) {
                // 缓存投票参数
                reporter = rightView.getOptionStore();
                if (reporter.params == null) {
                    reporter.params = new HashMap<>();
                }
                // 获取投票房间数据
                voteInfoHolder = rightView.getBoard();
                // Titles and listeners are filled only when vote data exists, and saved topic
                // options are restored only when that data also carries activity info.
                if (voteInfoHolder != null) {
                    VoteActInfo activityInfo = voteInfoHolder.activityInfo;
                    if (activityInfo != null) {
                        // 回填 话题选项
                        List<TopicItem> items = TopicItem.parseTopics(activityInfo.topic);
                        optionLayout.setTopicOptionData(items);
                    }
                    // 回填 话题标题
                    titles = rightView.getSelectedOptions();
                    titleLayout.setTopicTitleData(titles);
                    // 设置listener
                    titleLayout.setOnTopicTitleItemSelectListener(this);
                    optionLayout.setOnOptionItemListener(this);
                }
            }
        }
        return rootView;
    }
}
