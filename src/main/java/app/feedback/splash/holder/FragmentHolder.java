package app.feedback.splash.holder;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * Keeps a weak reference to the fragment it works for, so the fragment can go away while this
 * holder lives on. The fragment tells it about its life through callMethod.
 */
public abstract class FragmentHolder {
    public final WeakReference<Fragment> fragmentRef;

    public FragmentHolder(Fragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * Called by the fragment with the name of a step, such as "preInit" or "onDestory".
     */
    public abstract void callMethod(String method);
}
