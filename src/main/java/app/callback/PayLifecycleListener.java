package app.callback;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * A pay flow that follows its host's lifecycle: the host hands it key codes and activity results
 * and each method answers whether the flow consumed them. The result method has its own name so
 * that fragments and dialogs can implement it beside their own onActivityResult.
 */
public interface PayLifecycleListener {

    boolean onKeyDown(int keyCode);

    boolean onPayActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
