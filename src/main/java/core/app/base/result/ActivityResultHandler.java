package core.app.base.result;

import android.content.Intent;

/**
 * A part of a page that takes the page's activity results. The letter chat page forwards every
 * RESULT_OK result it does not handle itself to its resultListener when that is one of these.
 */
public interface ActivityResultHandler {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
