/*
 * Base class for a module whose hooks ModuleManager.moveModule calls as it steps lifecycleState
 * between -1 and 7. Overrides marked @CallSuper must call super, and onAttach2 is where the
 * context gets stored.
 */
package app.module.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

public class BaseModule<T extends ModuleContext> {
    public final String tag = getClass().getSimpleName();

    public ModuleContext context;
    public int lifecycleState = -1;

    @CallSuper
    public void onAttach2(@NonNull T context) {
        this.context = context;
    }

    @CallSuper
    public void onCreate2() {

    }

    public void createView(@NonNull View view){

    }

    @CallSuper
    public void onViewCreated2(@NonNull View view) {
    }

    @CallSuper
    public void onResume() {

    }

    @CallSuper
    public void onPause() {

    }

    @CallSuper
    public void onDestroy() {

    }
}
