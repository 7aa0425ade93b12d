package com.app.user.account.social.presenter.util;

/**
 * Names of the social platforms an account can be bound to, as stored in the SNS_ACCOUNT table
 * and in SnsAccountBO.snsName. Their server codes are in RecordManager.snsNameToCode (Facebook 101,
 * YouTube 102, Twitter 103, Phone 104, Instagram 105, Email 108).
 */
public final class SocialConst {

    public enum SnsName {
        Facebook("Facebook"),
        YouTube("YouTube"),
        Twitter("Twitter"),
        Phone("Phone"),
        Instagram("Instagram"),
        Email("Email");

        public final String name;

        SnsName(String name) {
            this.name = name;
        }
    }

    private SocialConst() {
    }

    /**
     * The platform name at index (0 to 5, in server-code order); "" for any other index.
     */
    public static String getPlatform(int index) {
        SnsName[] names = SnsName.values();
        if (index < 0 || index >= names.length) {
            return "";
        }
        return names[index].name;
    }
}
