package com.app.util.immersive;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

/**
 * Moves a view along with an inset animation (e.g. an input bar riding on the keyboard): while
 * the deferred insets animate, the view is translated by how far they reach beyond the persistent
 * insets, and put back when the animation ends. Pair it with RootViewDeferringInsetsCallback on
 * the root view.
 */
public class TranslateDeferringInsetsAnimationCallback extends WindowInsetsAnimationCompat.Callback {

    private final View view;

    private final int persistentInsetTypes;

    private final int deferredInsetTypes;

    public TranslateDeferringInsetsAnimationCallback(View view, int persistentInsetTypes, int deferredInsetTypes,
                                                     int dispatchMode) {
        super(dispatchMode);
        if ((persistentInsetTypes & deferredInsetTypes) != 0) {
            throw new IllegalArgumentException("persistentInsetTypes and deferredInsetTypes can not contain any of  same WindowInsetsCompat.Type values");
        }
        this.view = view;
        this.persistentInsetTypes = persistentInsetTypes;
        this.deferredInsetTypes = deferredInsetTypes;
    }

    @NonNull
    @Override
    public WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat insets,
                                         @NonNull List<WindowInsetsAnimationCompat> runningAnimations) {
        Insets typesInset = insets.getInsets(deferredInsetTypes);
        Insets otherInset = insets.getInsets(persistentInsetTypes);
        Insets diff = Insets.max(Insets.subtract(typesInset, otherInset), Insets.NONE);
        view.setTranslationX(diff.left - diff.right);
        view.setTranslationY(diff.top - diff.bottom);
        return insets;
    }

    @Override
    public void onEnd(@NonNull WindowInsetsAnimationCompat animation) {
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }
}
