package com.app.audio.match.bean;

/**
 * Result of a match start request, filled from the response "data" object.
 */
public class MatchStartBean {
    /** "ret" of the response. */
    public int ret;
    /** "matchid": id of this match round. */
    public String matchId;
    /** "waittime" of the response. */
    public int waitTime;
    /** "time": length of the match countdown. */
    public long time;
}
