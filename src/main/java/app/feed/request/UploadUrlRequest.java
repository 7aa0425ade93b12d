/*
 * The constructor joins the requested file types into one comma-separated filetype field and
 * records how many types were asked for. onRawResultContent accepts the reply only when urllist
 * has exactly that many entries. It then sets a list of UploadUrlItem, in urllist order, as the
 * result.
 */
package app.feed.request;

import android.text.TextUtils;

import app.common.helper.CommonHelper;
import app.net.request.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches one upload url and one cdn url per requested file type.
 */
public class UploadUrlRequest extends SessionManager.SessionHttpMsg {
    /**
     * Number of requested file types, compared with the length of urllist in the reply.
     */
    public int expectedCount = 0;
    public StringBuilder fileTypes = new StringBuilder();

    public UploadUrlRequest(List<String> fileTypes) {
        super(true);

        addSignature();

        // Example: the types jpg and png give expectedCount 2 and fileTypes "jpg,png".
        expectedCount = fileTypes.size();
        for(int index = 0; index < fileTypes.size(); index++){
            this.fileTypes.append(fileTypes.get(index));
            // No comma is added after the last element, so the list has no trailing separator.
            if (index != fileTypes.size() - 1){
                this.fileTypes.append(",");
            }
        }
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/Upload/getuploadurllist");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> params = new HashMap<>();
        params.put("filetype", fileTypes.toString());
        return params;
    }

    @Override
    public int onRawResultContent(String rawContent) {
        if (TextUtils.isEmpty(rawContent)) {
            return 2;
        }
        try {
            JSONObject obj = new JSONObject(rawContent);
            int status = obj.optInt("status");
            if(status == 200){
                JSONObject data = obj.optJSONObject("data");
                if(data == null){
                    return 2;
                }
                JSONArray urllist = data.optJSONArray("urllist");
                // the server must answer with exactly one entry per requested file type
                if(urllist == null || urllist.length() != expectedCount){
                    return 2;
                }
                List<UploadUrlItem> itemList = new ArrayList<>();
                // Items are added in urllist order, with puturl and cdnurl read through optString.
                for(int i = 0; i < urllist.length(); i++){
                    UploadUrlItem itemModel = new UploadUrlItem();
                    itemModel.putUrl = urllist.optJSONObject(i).optString("puturl");
                    itemModel.cdnUrl = urllist.optJSONObject(i).optString("cdnurl");
                    itemList.add(itemModel);
                }
                setResultObject(itemList);
                // 1 signals success with the item list as the result, and every other path returns
                // 2.
                return 1;
            }
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
