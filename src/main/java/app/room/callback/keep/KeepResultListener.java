/*
 * Single-method callback that is handed a non-null KeepResult.
 */
package app.room.callback.keep;

import androidx.annotation.NonNull;

import com.app.audio.room.core.keep.KeepResult;

public interface KeepResultListener {
    void onResult(@NonNull KeepResult result);
}
