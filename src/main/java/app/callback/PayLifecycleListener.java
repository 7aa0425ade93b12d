package app.callback;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * A pay flow that follows its host's lifecycle: the host hands it key presses and activity results
 * and each method answers whether the flow consumed them.
 */
public interface PayLifecycleListener {

    boolean onKeyDown(int keyCode);

    boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
