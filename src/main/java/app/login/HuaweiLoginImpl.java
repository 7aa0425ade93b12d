package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.user.account.AccountInfo;

import feed.ResultCallback;

/**
 * The Huawei ID sign-in behind HuaweiLogin. The implementation ships separately (HuaweiLogin
 * loads it by name at runtime); when it is absent, HuaweiLogin answers every login with failure.
 */
public interface HuaweiLoginImpl {
    void initialize(Context context);

    void login(Activity activity, AccountInfo accountInfo, ResultCallback callback, boolean isProfile);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
