/*
 * Holds the scene and event name constants that Converter assigns to condition configs. It also
 * offers two lookups that return the data map of the first ArgsData entry with a given data type.
 */
package com.app.apollo.ext;

import com.app.apollo.ArgsData;

import java.util.Map;

public class Report {

    public static final String SCENES_APP = "scene_app";
    public static final String SCENE_LIVEROOM_LIVE = "scene_liveroom_live";
    public static final String SCENE_LIVEROOM_WATCH = "scene_liveroom_watch";
    public static final String SCENE_LIVEROOM_COMMENT = "scene_liveroom_comment";
    public static final String SCENE_LIVEROOM_STICKER = "scene_liveroom_sticker";
    public static final String SCENE_LIVEROOM_PET_FEEDING = "scene_liveroom_pet_feeding";
    public static final String SCENE_LIVEROOM_BEAM = "scene_liveroom_beam";
    public static final String SCENE_LIVEROOM_AUDIENCE = "scene_liveroom_audience";

    public static final String SCENE_LEGION_CHAT_SPEAK = "scene_legion_chat_speak";
    public static final String SCENE_LEGION_SHARE = "scene_legion_share";

    public static final String SCENE_ENABLE_NOTIFICATION = "scene_enable_notification";
    public static final String SCENE_NUJOOM_TAKE_BEAM = "scene_nujoom_take_beam";

    /**
     * Converter uses EVENT_ENTER as the default event for every report condition.
     */
    public static final String EVENT_ENTER = "event_enter";
    public static final String EVENT_LEAVE = "event_leave";

    /**
     * Data type that parseArgsReportExtParams matches.
     */
    public static final int REPORT_ARGS_TYPE_REQUEST_EXT = 1;

    /**
     * Returns the data of the first entry whose type is -1000; null when args is null or no entry
     * matches, and later matches are ignored.
     */
    public static Map<String,Object> parseArgs(ArgsData[] args){
        if(args == null){
            return null;
        }
        for(ArgsData d:args){
            if(d.getDataType() == -1000){
                return d.getData();
            }
        }
        return null;
    }

    /**
     * out report params
     * */
    public static Map<String,Object> parseArgsReportExtParams(ArgsData[] args){
        // Same first-match scan as parseArgs, keyed by REPORT_ARGS_TYPE_REQUEST_EXT (1) instead.
        if(args == null){
            return null;
        }
        for(ArgsData d:args){
            if(d.getDataType() == REPORT_ARGS_TYPE_REQUEST_EXT){
                return d.getData();
            }
        }
        return null;
    }
}
