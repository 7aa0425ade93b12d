/*
 * Turns a JSON guide description into GuideStep objects for one scene. The constructor reads the
 * scene's list of page names under "scenes". For each page, parsePage reads its "highlight_bubble"
 * entries, resolves each highlight key in the top-level "highlights" object and each bubble key in
 * "bubbles", and then passes the collected map and page flags to addStep. addStep builds a step
 * and appends it to the player behind the host. Pages are handled in array order, so that order
 * sets the order of the steps.
 */
package app.guide;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import push.popup.icon.IconConfig;
import push.popup.model.BannerConfig;

import app.guide.callback.GuideEventListener;
import app.guide.callback.GuideHost;
import app.guide.callback.PlayerActionListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将配置数据按场景解析成向导步骤
 */
public class GuideSceneParser {
    public final Context context;
    public final GuideEventListener eventListener;
    public final PlayerActionListener actionListener;
    public final GuideHost host;

    public GuideSceneParser(Context context, String guideData, String scene,
                            GuideEventListener eventListener, PlayerActionListener actionListener,
                            GuideHost host) {
        this.host = host;
        this.context = context;
        this.eventListener = eventListener;
        this.actionListener = actionListener;
        try {
            // A malformed guideData string throws JSONException here, which the catch below
            // prints, leaving the player with no steps from this scene.
            JSONObject json = new JSONObject(guideData);

            JSONObject scenes = json.optJSONObject("scenes");
            // A missing "scenes" object, or a missing or empty array for the scene, ends parsing
            // quietly without adding any step.
            if (scenes == null) {
                return;
            }

            JSONArray array = scenes.optJSONArray(scene);
            if (array == null || array.length() <= 0) {
                return;
            }

            for (int i = 0; i < array.length(); i++) {
                // optString yields an empty name for a missing entry, and parsePage then finds no
                // matching page and skips it.
                String page = array.optString(i);
                parsePage(json, page);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds at most one step for the named page, and returns without adding one when "pages", the
     * page itself or its highlight_bubble list is absent or empty.
     */
    public final void parsePage(JSONObject jsonObject, String page) {
        try {
            JSONObject pages = jsonObject.optJSONObject("pages");
            if (pages == null) {
                return;
            }

            JSONObject pageObj = pages.optJSONObject(page);
            if (pageObj == null) {
                return;
            }

            JSONArray array = pageObj.optJSONArray("highlight_bubble");
            if (array == null || array.length() <= 0) {
                return;
            }

            LinkedHashMap<IconConfig, List<BannerConfig>> highlights = new LinkedHashMap<>();
            for (int i = 0; i < array.length(); i++) {
                List<BannerConfig> bubbleConfigs = new ArrayList<>();
                JSONObject highlightBubble = array.optJSONObject(i);
                String highlightKey = highlightBubble.optString("highlight_key");
                JSONArray bubbleKeys = highlightBubble.optJSONArray("bubble_key");

                JSONObject highlights_obj = jsonObject.optJSONObject("highlights");
                JSONObject bubbleObj = jsonObject.optJSONObject("bubbles");

                // A missing "highlights" object, or a highlight key not found in it, returns from
                // parsePage at once. This drops the whole page, including entries already
                // collected, and not just the current entry.
                if (highlights_obj == null) {
                    return;
                }

                JSONObject highlightJsonObj = highlights_obj.optJSONObject(highlightKey);
                if (highlightJsonObj == null) {
                    return;
                }

                IconConfig iconConfig = IconConfig.fromJson(highlightJsonObj, highlightKey);
                // The event listener is stored in each highlight's drawable field and the action
                // listener in each bubble's animator field, so every item of the step shares the
                // same two listeners.
                iconConfig.drawable = eventListener;

                if (bubbleKeys != null && bubbleKeys.length() > 0) {
                    for (int j = 0; j < bubbleKeys.length(); j++) {
                        if (bubbleObj != null) {
                            // Unlike the opt calls around it, getString can throw JSONException,
                            // which the catch below handles by dropping the rest of the page.
                            String bubbleKey = bubbleKeys.getString(j);
                            JSONObject bubbleJsonObj = bubbleObj.optJSONObject(bubbleKey);
                            // A bubble key that is not in "bubbles", or a null result from
                            // BannerConfig.fromJson, is skipped, so a highlight can end up with an
                            // empty bubble list.
                            if (bubbleJsonObj != null) {
                                BannerConfig bannerConfig = BannerConfig.fromJson(bubbleJsonObj, bubbleKey);
                                if (bannerConfig != null) {
                                    bannerConfig.animator = actionListener;
                                    bubbleConfigs.add(bannerConfig);
                                }
                            }
                        }
                    }
                }
                // The LinkedHashMap keeps highlights in the order of the highlight_bubble array.
                highlights.put(iconConfig, bubbleConfigs);
            }

            String touchOutsideClose = pageObj.optString("touch_outside_close");
            String stepByStep = pageObj.optString("step_by_step");
            String touchOutsideCross = pageObj.optString("touch_outside_cross");
            // A colour that fails the length or '#' check becomes 0; for example, "FF0000" is
            // parsed as "#FF0000", while "#FF0000" or "FFF" gives 0.
            String bg_color = pageObj.optString("bg_color");
            // bg_color is a hex colour of 6 or 8 digits without a leading '#'
            addStep(highlights, !TextUtils.isEmpty(bg_color) && (bg_color.length() == 6 || bg_color.length() == 8)
                            && !bg_color.startsWith("#") ? Color.parseColor("#" + bg_color) : 0,
                    touchOutsideClose, stepByStep, touchOutsideCross);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public final void addStep(LinkedHashMap<IconConfig, List<BannerConfig>> highlights, int bg_color,
                              String touchOutsideClose, String stepByStep, String touchOutsideCross) {
        // Flags arrive as strings and only "1" turns one on. A missing flag therefore clears it,
        // including touchOutsideClose, whose builder default of true is always overwritten here.
        GuideStep.GuideStepBuilder guideStepBuilder = new GuideStep.GuideStepBuilder(context);
        guideStepBuilder.highlights = highlights;
        guideStepBuilder.touchOutsideClose = "1".equals(touchOutsideClose);
        guideStepBuilder.backgroundColor = bg_color;
        guideStepBuilder.stepByStep = "1".equals(stepByStep);
        guideStepBuilder.touchOutsideCross = "1".equals(touchOutsideCross);
        GuideStep guideStep = new GuideStep(guideStepBuilder);

        // With a null host the step is built and then dropped; otherwise the host must be a
        // PlayerHost, and the step is appended to its player's steps list.
        if (host != null) {
            ((PlayerHost) host).player.steps.add(guideStep);
        }
    }
}
