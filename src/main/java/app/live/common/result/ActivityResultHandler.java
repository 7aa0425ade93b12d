package app.live.common.result;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * A page part (a dialog or fragment) that takes the host activity's results: the host passes
 * each onActivityResult on to it.
 */
public interface ActivityResultHandler {

    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
