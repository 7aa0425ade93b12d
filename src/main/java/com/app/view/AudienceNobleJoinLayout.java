/*
 * ConstraintLayout that fills itself from the layout_noble_join resource when it is constructed.
 */
package com.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.livesdk.R;

public class AudienceNobleJoinLayout extends ConstraintLayout {

    public AudienceNobleJoinLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Delegates with defStyleAttr 0 so that inflation happens in a single constructor.
        this(context, attrs, 0);
    }

    public AudienceNobleJoinLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true adds the inflated views directly as children of this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_noble_join, this, true);
    }
}
