package app.login.config;

/**
 * Which login runner ProviderLoginHub signs in with, as an ILoginRunner.LOGIN_TYPE code (see
 * AppUtils.createLoginRunner). 100, the default, is the app's own account (account and password).
 */
public class LoginConfig {
    public static int loginType = 100;
}
