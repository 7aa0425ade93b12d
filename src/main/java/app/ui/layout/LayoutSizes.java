/*
 * Holds mutable static int sizes and offsets; sizeSmall and sizeMedium have no initializer, so
 * they start at zero.
 */
package app.ui.layout;

public class LayoutSizes {
    public static int offsetCurrent = 368;

    public static int sizeTiny = 640;
    public static int sizeSmall;
    public static int sizeMedium;
    public static int sizeLarge = 120;
    public static int sizeWide = 160;
    public static int sizeXLarge = 244;

    public static int offsetBase = 100;
}
