/*
 * Turns JSON text from the feed service into model objects and TypedRecord responses. Parsers copy
 * fields with opt calls, so a missing key becomes an empty string, zero or null rather than an
 * error. Nested objects are read with optString, which yields their JSON text, and handed to the
 * smaller parsers, which parse that text again. Response parsers put status in type, msg in title
 * and the payload in value. Every method except parseNoticeModel catches JSONException itself and
 * returns whatever it filled in before the failure.
 */
package feed;

import com.pelsaria.lmfeed.R;
import com.pelsaria.lmfeed.model.PelsaRiaCommentContentModel;
import com.pelsaria.lmfeed.model.PelsaRiaCommentModel;
import com.pelsaria.lmfeed.model.PelsaRiaContentModel;
import com.pelsaria.lmfeed.model.PelsaRiaItemModel;
import com.pelsaria.lmfeed.model.PelsaRiaLikeModel;
import com.pelsaria.lmfeed.model.PelsaRiaNoticeModel;
import com.pelsaria.lmfeed.model.PelsaRiaPicModel;
import com.pelsaria.lmfeed.model.PelsaRiaReplyContentModel;
import com.pelsaria.lmfeed.model.PelsaRiaReplyListModel;
import com.pelsaria.lmfeed.model.PelsaRiaReplyModel;
import com.pelsaria.lmfeed.model.PelsaRiaShareModel;
import com.pelsaria.lmfeed.model.PelsaRiaThumbnailModel;
import com.pelsaria.lmfeed.model.PelsaRiaUserModel;
import com.pelsaria.lmfeed.model.PelsaRiaVideoModel;

import app.chance.CommonUtils;
import app.model.holder.Marker;
import app.model.holder.TypedRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedJsonParser {
    /**
     * Reads the shared response envelope. Example: {"status":200,"has_more":1,"last_id":"x9"}
     * gives type 200, count 1, url "x9" and title "" since msg is absent; with status 500 count
     * and url keep their defaults.
     */
    public static TypedRecord parseBaseResponse(String json) {
        TypedRecord mm = new TypedRecord();
        try {
            JSONObject obj = new JSONObject(json);
            mm.type = obj.optInt("status");
            if (mm.type == 200) {
                mm.count = obj.optInt("has_more");
                mm.url = obj.optString("last_id");
            }
            // msg is read whatever the status, so error text from the server also reaches title.
            mm.title = obj.optString("msg");
        } catch (Exception e1) {
            // malformed input leaves the record's defaults
        }
        return mm;
    }

    /**
     * Builds one comment from the JSON text of a comment object; if json does not parse, the catch
     * leaves every field unset and the bare model is still returned.
     */
    public static PelsaRiaCommentModel parseCommentModel(String json) {
        PelsaRiaCommentModel comment = new PelsaRiaCommentModel();

        try {
            JSONObject obj = new JSONObject(json);
            comment.setCommentId(obj.optString("comment_id"));
            comment.setType(obj.optInt("type"));
            comment.setLikeCount(obj.optString("like_count"));
            comment.setReplyCount(obj.optString("reply_count"));
            comment.setIsLike(obj.optInt("is_like"));
            comment.setCreateTime(obj.optLong("create_time"));
            // When the user key is missing, optString gives "", parseUserModel fails on it and an
            // empty user is set rather than null.
            comment.setUser(parseUserModel(obj.optString("user")));

            // content is read as an object, unlike user; when it is absent or not an object the
            // comment still gets a content model, only without text.
            JSONObject content = obj.optJSONObject("content");
            PelsaRiaCommentContentModel contentModel = new PelsaRiaCommentContentModel();
            if (content != null) {
                contentModel.setText(content.optString("text"));
            }
            comment.setContent(contentModel);
            comment.setReplyList(parseReplyListModel(obj.optString("reply_list")));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return comment;
    }

    /**
     * Builds feed content from the JSON text of a content object; video arrives as text, thumbnail
     * and pic as arrays.
     */
    public static PelsaRiaContentModel parseContentModel(String json) {
        PelsaRiaContentModel content = new PelsaRiaContentModel();
        try {
            JSONObject obj = new JSONObject(json);
            content.setText(obj.optString("text"));
            content.setH5Url(obj.optString("h5_url"));
            content.setVideo(parseVideoModel(obj.optString("video")));
            // optJSONArray returns null for a missing or non-array key; parseThumbnailList and
            // parsePicList then catch the failure and return an empty list, so these setters get a
            // list, never null.
            content.setThumbnail(parseThumbnailList(obj.optJSONArray("thumbnail")));
            content.setPic(parsePicList(obj.optJSONArray("pic")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Parses the feed detail response: type and title always come from status and msg, and value
     * is set only for status 200. A status other than 200 or 400 keeps msg as title and leaves
     * value unset.
     */
    public static TypedRecord<PelsaRiaItemModel> parseFeedItemResponse(String json) {
        TypedRecord<PelsaRiaItemModel> response = new TypedRecord<>();
        PelsaRiaItemModel item = new PelsaRiaItemModel();
        try {
            JSONObject obj = new JSONObject(json);
            int status = obj.optInt("status");
            response.type = status;
            response.title = obj.optString("msg");
            if (status == 200) {
                JSONObject data = obj.optJSONObject("data");
                item.setFeedId(data.optString("feed_id"));
                item.setType(data.optInt("type"));
                item.setArea(data.optString("area"));
                item.setCountryCode(data.optString("country_code"));
                item.setUserId(data.optString("user_id"));
                item.setCommentCount(data.optString("comment_count"));
                item.setLikeCount(data.optString("like_count"));
                item.setShareCount(data.optInt("share_count"));
                item.setIsLiked(data.optInt("is_liked"));
                item.setCreateTime(data.optLong("create_time"));
                item.setUser(parseUserModel(data.optString("user")));
                item.setShare(parseShareModel(data.optString("share")));
                item.setContent(parseContentModel(data.optString("content")));
                // Only this path fills tags; parseFeedItem stops at content. tags is passed as
                // JSON text and must hold an array.
                item.setTags(parseTagList(data.optString("tags")));

                response.value = item;
            } else if (status == 400) {
                int errorCode = obj.optInt("code");
                response.flags = errorCode;
                if (errorCode == 40004) {
                    response.title = CommonUtils.getApplication().getResources().getString(R.string.jm_feed_content_remove);
                }else if (errorCode == 40201) {
                    response.title = CommonUtils.getApplication().getResources().getString(R.string.jm_forbid_state);
                }else {
                    response.title = CommonUtils.getApplication().getResources().getString(R.string.jm_failed_to_load);
                }
            }

        } catch (JSONException e) {
            // type becomes -1 when json itself cannot be parsed as an object.
            response.type = -1;
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Maps a bare item object with the same keys as the 200 branch of parseFeedItemResponse minus
     * tags; there is no status, and unparseable json returns an empty item.
     */
    public static PelsaRiaItemModel parseFeedItem(String json) {
        PelsaRiaItemModel item = new PelsaRiaItemModel();
        try {
            JSONObject obj = new JSONObject(json);

            item.setFeedId(obj.optString("feed_id"));
            item.setType(obj.optInt("type"));
            item.setArea(obj.optString("area"));
            item.setCountryCode(obj.optString("country_code"));
            item.setUserId(obj.optString("user_id"));
            item.setCommentCount(obj.optString("comment_count"));
            item.setLikeCount(obj.optString("like_count"));
            item.setShareCount(obj.optInt("share_count"));
            item.setIsLiked(obj.optInt("is_liked"));
            item.setCreateTime(obj.optLong("create_time"));
            item.setUser(parseUserModel(obj.optString("user")));
            item.setShare(parseShareModel(obj.optString("share")));
            item.setContent(parseContentModel(obj.optString("content")));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return item;
    }

    /**
     * value holds one PelsaRiaLikeModel, not a list. 400 is handled as in parseFeedItemResponse.
     */
    public static TypedRecord<PelsaRiaLikeModel> parseLikeListResponse(String json) {
        TypedRecord<PelsaRiaLikeModel> list = new TypedRecord<>();
        try {
            JSONObject obj = new JSONObject(json);

            int status = obj.optInt("status");
            list.type = status;
            list.title = obj.optString("msg");
            if (status == 200) {
                JSONObject data = obj.optJSONObject("data");

                PelsaRiaLikeModel likeModel = new PelsaRiaLikeModel();
                // The data object uses is_like here, and like_count is read as an int, while the
                // item and comment parsers keep like_count as a string.
                likeModel.setIsLiked(data.optInt("is_like"));
                likeModel.setLikeCount(data.optInt("like_count"));
                list.value = likeModel;
            }else if (status == 400) {
                int errorCode = obj.optInt("code");
                list.flags = errorCode;
                if (errorCode == 40004) {
                    list.title = CommonUtils.getApplication().getResources().getString(R.string.jm_feed_content_remove);
                }else if (errorCode == 40201) {
                    list.title = CommonUtils.getApplication().getResources().getString(R.string.jm_forbid_state);
                }else {
                    list.title = CommonUtils.getApplication().getResources().getString(R.string.jm_failed_to_load);
                }
            }

            // Unlike parseBaseResponse, last_id and has_more are copied for every status, not only
            // 200.
            list.url = obj.optString("last_id");
            list.count = obj.optInt("has_more");

        } catch (JSONException e) {
            e.printStackTrace();
            // -1 in type marks json that is not a JSON object; url and count then keep their
            // defaults.
            list.type = -1;
        }

        return list;
    }

    /**
     * Lets JSONException reach the caller when json is not a JSON object, instead of returning an
     * empty notice; created_at and updated_at default to 0 when absent.
     */
    public static PelsaRiaNoticeModel parseNoticeModel(String json) throws JSONException {
        PelsaRiaNoticeModel notice = new PelsaRiaNoticeModel();
        JSONObject obj = new JSONObject(json);
        notice.setId(obj.optString("id"));
        notice.setSender_uid(obj.optString("sender_uid"));
        notice.setObj_type(obj.optString("obj_type"));
        notice.setObj_id(obj.optString("obj_id"));
        notice.setText(obj.optString("text"));
        notice.setIs_read(obj.optInt("is_read"));
        notice.setCreated_at(obj.optLong("created_at"));
        notice.setUpdated_at(obj.optLong("updated_at"));
        // A missing sender still yields an empty user model, since parseUserModel catches its own
        // failure.
        notice.setSender(parseUserModel(obj.optString("sender")));

        return notice;
    }


    /**
     * Copies image_type, index and pic_url of each element. Every field calls optJSONObject(i)
     * again; if an element is not an object that call gives null, the exception is caught and the
     * list built so far is returned. Example: [{...},{...},"x",{...}] yields two models. A null
     * array yields an empty list.
     */
    public static List<PelsaRiaPicModel> parsePicList(JSONArray picList) {
        List<PelsaRiaPicModel> mm = new ArrayList<>();
        try {
            for (int i = 0; i < picList.length(); i++) {
                PelsaRiaPicModel model = new PelsaRiaPicModel();
                model.setImageType(picList.optJSONObject(i).optString("image_type"));
                model.setIndex(picList.optJSONObject(i).optInt("index"));
                model.setPicUrl(picList.optJSONObject(i).optString("pic_url"));
                mm.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mm;
    }

    /**
     * Builds one reply from JSON text; user and to_user both go through parseUserModel, and
     * content is handled as in parseCommentModel, so a reply that parses always has a content
     * model.
     */
    public static PelsaRiaReplyModel parseReplyModel(String json) {
        PelsaRiaReplyModel reply = new PelsaRiaReplyModel();

        try {
            JSONObject obj = new JSONObject(json);
            reply.setCommentId(obj.optString("comment_id"));
            reply.setType(obj.optInt("type"));
            reply.setReplyId(obj.optString("reply_id"));
            reply.setUser(parseUserModel(obj.optString("user")));
            reply.setToUser(parseUserModel(obj.optString("to_user")));
            reply.setCreateTime(obj.optLong("create_time"));

            JSONObject content = obj.optJSONObject("content");
            PelsaRiaReplyContentModel contentModel = new PelsaRiaReplyContentModel();
            if (content != null) {
                contentModel.setText(content.optString("text"));
            }
            reply.setContent(contentModel);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return reply;
    }


    /**
     * Passes each element of the data array to parseReplyModel as JSON text. The null check in the
     * loop condition turns a missing data key into an empty list. When json is "", as for an
     * absent reply_list, the constructor throws and no field is set.
     */
    public static PelsaRiaReplyListModel parseReplyListModel(String json) {
        PelsaRiaReplyListModel replyList = new PelsaRiaReplyListModel();

        try {
            JSONObject obj = new JSONObject(json);
            List<PelsaRiaReplyModel> replyModelList = new ArrayList<>();
            JSONArray dataArray = obj.optJSONArray("data");
            for (int i = 0; dataArray != null && i < dataArray.length(); i++)
                replyModelList.add(FeedJsonParser.parseReplyModel(dataArray.get(i).toString()));

            replyList.setData(replyModelList);

            replyList.setLastId(obj.optString("last_id"));
            replyList.setHasMore(obj.optInt("has_more"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return replyList;
    }

    public static PelsaRiaShareModel parseShareModel(String json) {
        PelsaRiaShareModel model = new PelsaRiaShareModel();

        try {
            JSONObject obj = new JSONObject(json);
            model.setText(obj.optString("text"));
            model.setInnerText(obj.optString("inner_text"));
            model.setImageUrl(obj.optString("image_url"));
            model.setShareUrl(obj.optString("share_url"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return model;
    }

    /**
     * Reuses parseBaseResponse for status, msg and paging, then parses json a second time to put
     * data.share_count into value as an Integer. Example: {"status":200,"data":{"share_count":7}}
     * gives type 200 and value 7; without data, value stays unset.
     */
    public static TypedRecord parseShareCountResponse(String json) {
        TypedRecord baseResponse = parseBaseResponse(json);
        try {
            JSONObject data = new JSONObject(json).optJSONObject("data");
            if (data != null) {
                baseResponse.value = data.optInt("share_count");
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return baseResponse;
    }

    /**
     * Expects the JSON text of an array and returns one Marker per element; a missing tags key
     * gives "", the JSONArray constructor throws and an empty list comes back.
     */
    public static List<Marker> parseTagList(String json) {
        List<Marker> markers = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                Marker marker = new Marker();
                JSONObject json1 = array.optJSONObject(i);
                String desc = json1.optString("desc");
                long date = json1.optLong("created_at");
                String tagName = json1.optString("tag_name");
                String tagId = json1.optString("tag_id");
                String tagIcon = json1.optString("tag_icon");
                markers.add(marker);
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return markers;
    }

    /**
     * Same element handling as parsePicList, including stopping at the first element that is not
     * an object, but producing PelsaRiaThumbnailModel.
     */
    public static List<PelsaRiaThumbnailModel> parseThumbnailList(JSONArray thumbnailList) {
        List<PelsaRiaThumbnailModel> mm = new ArrayList<>();
        try {
            for (int i = 0; i < thumbnailList.length(); i++) {
                PelsaRiaThumbnailModel model = new PelsaRiaThumbnailModel();
                model.setImageType(thumbnailList.optJSONObject(i).optString("image_type"));
                model.setIndex(thumbnailList.optJSONObject(i).optInt("index"));
                model.setPicUrl(thumbnailList.optJSONObject(i).optString("pic_url"));
                mm.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mm;
    }

    /**
     * Shared by every nested user: user, to_user and sender. Text that is not an object, such as
     * the "" optString returns for a missing key, gives a user with no fields set.
     */
    public static PelsaRiaUserModel parseUserModel(String json) {
        PelsaRiaUserModel user = new PelsaRiaUserModel();
        try {
            JSONObject obj = new JSONObject(json);
            user.setUid(obj.optString("uid"));
            user.setFace(obj.optString("face"));
            user.setSex(obj.optInt("sex"));
            user.setNickname(obj.optString("nickname"));
            user.setIsFollow(obj.optInt("is_follow"));
            user.setLiveStatus(obj.optInt("live_status"));
            user.setShortId(obj.optString("short_id"));
            user.setUid(obj.optString("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * duration is a long and defaults to 0; an absent video key gives an empty model, not null.
     */
    public static PelsaRiaVideoModel parseVideoModel(String json) {
        PelsaRiaVideoModel video = new PelsaRiaVideoModel();
        try {
            JSONObject obj = new JSONObject(json);
            video.setVideoUrl(obj.optString("video_url"));
            video.setCoverUrl(obj.optString("cover_url"));
            video.setAnimatedCoverUrl(obj.optString("animated_cover_url"));
            video.setDuration(obj.optLong("duration"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return video;
    }
}
