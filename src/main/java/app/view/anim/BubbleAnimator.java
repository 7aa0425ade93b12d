package app.view.anim;

/**
 * Positions a bubble animation (BubbleAnimUpdateListener) works out once and keeps for its later
 * frames, in pixels; 0 means not yet worked out.
 */
public class BubbleAnimator {

    public int startX;
    public int shiftedX;
    public int shiftDeltaX;

    public int startY;
    public int riseEndY;
    public int riseDistance;

    public int floatStartX;
    public int floatStartY;
    public int floatEndX;
    public int floatEndY;
    public int floatDeltaX;
    public int floatDeltaY;
    public boolean floatToRight;

    public int driftDeltaX;
    public int driftDeltaY;
    public boolean driftToRight;
}
