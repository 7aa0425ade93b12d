/*
 * Exposes build-flavor values through static methods that each forward to one shared
 * FlavorProvider instance. The provider is created once, by reflection, in the static initializer
 * when the class is first loaded, and every later static call reads that same field.
 */
package com.app;

/**
 * 自定义构建configuration
 */
public class LiveMeCommonFlavor {

    public interface FlavorProvider {
        String getModel();

        int getSdkVersion();

        String getChannel();

        Product getProduct();

        boolean isTablet();

        String getPackageName();

        String getBuildType();

        int getVersionCode();

        String getToken();

        String getRegion();

        String getAppId();

        String getLanguage();

        int getMinSdk();

        int getPayChannel();

        String getFeedbackEmail();

        String getAlias();

        /** Type of the flavor's own stickers (StickerManager.stickerTypePrefix). */
        String getStickerType();
    }

    public enum Product {
        LiveMe,
        Match,
        Huawei,
        Samsung
    }

    /**
     * Set only by the static block; if loading or creating the provider fails it stays null, and
     * then every static getter throws NullPointerException.
     */
    public static FlavorProvider provider;

    static {
        try {
            Class<?> clazz = Class.forName("d.a.n0.c");
            // newInstance needs an accessible no-arg constructor; a class that does not implement
            // FlavorProvider fails the cast with ClassCastException, which the catch below also
            // absorbs.
            provider = (FlavorProvider) clazz.newInstance();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public static String getModel() {
        return provider.getModel();
    }

    public static int getSdkVersion() {
        return provider.getSdkVersion();
    }

    public static String getChannel() {
        return provider.getChannel();
    }

    public static Product getProduct() {
        return provider.getProduct();
    }

    /**
     * Both product checks compare the enum by identity, so a null product yields false rather than
     * throwing.
     */
    public static boolean isHuawei() {
        return getProduct() == Product.Huawei;
    }

    public static boolean isSamsung() {
        return getProduct() == Product.Samsung;
    }

    public static boolean isTablet() {
        return provider.isTablet();
    }

    public static String getAlias() {
        return provider.getAlias();
    }

}
