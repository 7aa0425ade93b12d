/*
 * Loads one page of notices. loadPage sends last_id to the notice list endpoint. The view then
 * gets the record built by parseBaseResponse, with value replaced by parsed notice models when
 * status is 200 and the data array is non-empty.
 */
package app.feed.comment;

import app.common.helper.CommonHelper;
import presenter.BasePresenter;
import app.live.moments.MomentsHttpBridge;
import feed.FeedJsonParser;
import feed.FeedRequestHandler;
import feed.FeedShareApi;
import feed.FeedUrls;
import feed.ResultCallback;
import app.model.holder.TypedRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取数据列表的presenter
 */
public class ListPresenterImpl extends BasePresenter<ListPageView> implements ListPresenter {

    public ListPresenterImpl(ListPageView view) {
        this.view = view;
    }

    /**
     * 要实现的获取数据逻辑
     *
     * @param lastId 数据分页位置，不分页可忽略
     */
    @Override
    public void loadPage(String lastId) {
        FeedShareApi feedApi = FeedShareApi.SingletonHolder.INSTANCE;
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(int code, Object content) {
                if (null == view) {
                    return;
                }

                // 把结果字符串先解析成一个结果record
                String result = (String) content;
                // The record's type comes from parseBaseResponse and decides whether the payload
                // below is parsed at all.
                TypedRecord resultRecord = FeedJsonParser.parseBaseResponse(result);

                // 使用json解析把真正数据解析出来，并填充到record
                try {
                    JSONObject jObject = new JSONObject(result);
                    if (resultRecord.type == 200) {
                        JSONArray array = jObject.optJSONArray("data");
                        List<Object> notices = new ArrayList<>();
                        // A missing or empty data array leaves value as parseBaseResponse set it.
                        // The view therefore sees no notice list for an empty page.
                        if (null != array && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                // Each element is read as a string with optString and parsed by
                                // FeedJsonParser, keeping the server's order.
                                notices.add(FeedJsonParser.parseNoticeModel(array.optString(i)));
                            }
                            resultRecord.value = notices;
                        }
                    }
                } catch (Exception e) {

                }

                // Any exception while parsing the payload is swallowed, so the view still receives
                // the base record, possibly without a value.
                view.onPageLoaded(resultRecord);
            }
        };
        Map<String, String> map = CommonHelper.singleEntryMap("last_id", lastId);
        FeedRequestHandler handler = feedApi.client;
        if (handler != null) {
            ((MomentsHttpBridge) handler).sendRequest(FeedUrls.noticeListUrl, map, callback);
        }
    }
}
