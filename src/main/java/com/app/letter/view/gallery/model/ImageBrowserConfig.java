package com.app.letter.view.gallery.model;

import java.util.ArrayList;

/**
 * What the picture browser shows: the images, the one it opens at, and how the position is
 * indicated.
 */
public class ImageBrowserConfig {

    public enum IndicatorType {
        /** "3/5" text. */
        Indicator_Number,
        /** A row of dots. */
        Indicator_Circle
    }

    /** Image urls or paths, in order. */
    public ArrayList<Object> imageList;

    /** Zero-based position the browser opens at. */
    public int startIndex;

    public IndicatorType indicatorType;
}
