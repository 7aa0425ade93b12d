/*
 * A verification-code input row. One EditText with a hidden cursor takes the typed input, and a
 * row of non-focusable boxes shows one character each. The constructor reads the styled
 * attributes. onFinishInflate builds the boxes, spaces them across the screen width and attaches a
 * touch listener and a text watcher that both receive this view. setText fills the first empty
 * box, moves the focus indicator (the focus background plus a "|" hint) to the next box and
 * reports completion when the last box fills; resetCodes returns every box to its empty state.
 * codeViews stays null until onFinishInflate, so resetCodes, setText, setEtSize and getTextContent
 * need it to have run.
 */
package com.app.user.login.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.livesdk.R;

import app.core.base.util.DensityUtil;
import app.context.AppContext;
import app.login.widget.CodeViewTouchListener;
import app.login.widget.IdentifyingCodeTextWatcher;

public class IdentifyingCodeView extends FrameLayout {

    /**
     * Number of boxes, from icv_et_number with a default of 1. It also becomes the EditText's
     * maximum length.
     */
    public int codeCount;
    public TextView[] codeViews;
    public Drawable divider;
    public EditText editText;
    public Drawable focusBackground;
    public Drawable normalBackground;
    public LinearLayout container;
    public int itemWidth;
    public int margin;
    public boolean dialogMode;
    public int dialogMargin;
    /**
     * Holds the size in pixels as read from attributes. onFinishInflate converts it to sp before
     * passing it on.
     */
    public float textSize;
    public int textColor;
    public InputCompleteListener inputCompleteListener;

    public IdentifyingCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The first box gets the focus background and the "|" hint, and every other box is cleared to
     * the normal look. This puts the indicator back at the start for new input.
     */
    public void resetCodes() {
        for (int i = 0; i < codeViews.length; i++) {
            if (i == 0) {
                codeViews[i].setBackground(focusBackground);
                codeViews[i].setHint("|");
            } else {
                codeViews[i].setBackground(normalBackground);
                codeViews[i].setHint("");
            }
            codeViews[i].setText("");
        }
    }

    public final void initCodeViews(Context context, int length, int width, float textSize, int color) {
        editText.setCursorVisible(false);
        // Caps the hidden EditText at one character per box, so input can never outrun the boxes.
        InputFilter lengthFilter = new InputFilter.LengthFilter(length);
        editText.setFilters(new InputFilter[]{lengthFilter});
        codeViews = new TextView[length];
        for (int i = 0; i < codeViews.length; i++) {
            // Each box is an EditText typed as TextView. It is made non-focusable so focus and the
            // keyboard stay on the hidden editText. Its width and minimum height are equal, which
            // makes it square.
            TextView codeView = new EditText(context);
            codeView.setGravity(Gravity.CENTER);
            codeView.setTextSize(textSize);
            codeView.setTextColor(color);
            codeView.setHintTextColor(AppContext.application.getResources().getColor(R.color.voice_common_color));

            codeView.setWidth(width);
            codeView.setMinHeight(width);
            if (i == 0) {
                codeView.setBackground(focusBackground);
                codeView.setHint("|");
            } else {
                codeView.setBackground(normalBackground);
                codeView.setHint("");
            }
            codeView.setGravity(Gravity.CENTER);

            //禁止EditText获取焦点
            codeView.setFocusable(false);
            codeViews[i] = codeView;
        }
    }

    /**
     * When the view is attached to a main-thread handler, focusing and showing the keyboard are
     * delayed by 200 ms. When it is not attached (getHandler returns null), both happen at once.
     */
    public void requestCodeFocus() {
        Handler handler = getHandler();
        if (handler != null && handler.getLooper() == Looper.getMainLooper()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    editText.requestFocus();
                    //自动弹出键盘
                    InputMethodManager imManager = (InputMethodManager) AppContext.application.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                }
            }, 200);
        } else {
            editText.requestFocus();
            //自动弹出键盘
            InputMethodManager imManager = (InputMethodManager) AppContext.application.getSystemService(Context.INPUT_METHOD_SERVICE);
            imManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }

    public EditText getEdit() {
        return editText;
    }

    /**
     * Joins the trimmed text of all boxes, and empty boxes add nothing. For example, boxes "1",
     * "2", "", "" give "12", so a length below getTextCount means the input is partial.
     */
    public String getTextContent() {
        StringBuffer buffer = new StringBuffer();
        for (TextView textView : codeViews) {
            buffer.append(textView.getText().toString().trim());
        }
        return buffer.toString();
    }

    public int getTextCount() {
        return codeCount;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // setTextSize(float) expects sp, so the pixel size is divided by scaledDensity. For
        // example, 72 px at a scaledDensity of 3 gives 24 sp.
        initCodeViews(getContext(), codeCount, itemWidth, textSize / getResources().getDisplayMetrics().scaledDensity, textColor);
        TextView[] views = codeViews;
        int screenWidth = DensityUtil.getScreenWidth();
        if (dialogMode) {
            screenWidth = screenWidth - dialogMargin * 2;
        }
        int count = views.length;
        // This is the gap between neighbouring boxes. For example, with a 1080 px screen, a 96 px
        // margin, 180 px boxes and a count of 4, the gap is (1080 - 192 - 720) / 3 = 56 px. With
        // one box there is no gap, which also avoids dividing by zero.
        int averageWidth = count > 1 ? (screenWidth - margin * 2 - itemWidth * count) / (count - 1) : 0;

        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemWidth);
            // Only boxes after the first get a start margin, so the row begins at the container's
            // own start edge.
            if (i > 0) {
                params.setMarginStart(averageWidth);
            }
            container.addView(views[i], params);
        }

        // Both helpers receive this view, so they depend on codeViews already being built at this
        // point.
        editText.setOnTouchListener(new CodeViewTouchListener(this));
        editText.addTextChangedListener(new IdentifyingCodeTextWatcher(this));
    }

    public IdentifyingCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the parent attaches the layout directly, so the findViewById
        // calls below resolve its children.
        LayoutInflater.from(context).inflate(R.layout.layout_identifying_code, this);
        container = findViewById(R.id.layout_container);
        editText = findViewById(R.id.view_edit);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IdentifyingCodeView, defStyleAttr, 0);
        codeCount = typedArray.getInteger(R.styleable.IdentifyingCodeView_icv_et_number, 1);
        itemWidth = typedArray.getDimensionPixelSize(R.styleable.IdentifyingCodeView_icv_et_width, DensityUtil.dpToPx(context, 60f));
        divider = typedArray.getDrawable(R.styleable.IdentifyingCodeView_icv_et_divider_drawable);
        textSize = typedArray.getDimensionPixelSize(R.styleable.IdentifyingCodeView_icv_et_text_size, DensityUtil.dpToPx(context, 24));
        textColor = typedArray.getColor(R.styleable.IdentifyingCodeView_icv_et_text_color, Color.WHITE);
        focusBackground = typedArray.getDrawable(R.styleable.IdentifyingCodeView_icv_et_bg_focus);
        normalBackground = typedArray.getDrawable(R.styleable.IdentifyingCodeView_icv_et_bg_normal);
        margin = typedArray.getDimensionPixelSize(R.styleable.IdentifyingCodeView_icv_margin, DensityUtil.dpToPx(context, 32f));
        dialogMode = typedArray.getBoolean(R.styleable.IdentifyingCodeView_icv_dialog, false);
        dialogMargin = typedArray.getDimensionPixelSize(R.styleable.IdentifyingCodeView_icv_dialog_margin, DensityUtil.dpToPx(context, 32));
        // A TypedArray must be recycled after reading. All the attribute values have been copied
        // into fields by now.
        typedArray.recycle();
    }

    /**
     * Resizes each box and requests layout. The spacing and layout params computed in
     * onFinishInflate are not recalculated.
     */
    public void setEtSize(int etWidth) {
        itemWidth = etWidth;
        for (int i = 0; i < codeViews.length; i++) {
            TextView textView = codeViews[i];
            textView.setWidth(itemWidth);
            textView.setMinHeight(itemWidth);
        }
        requestLayout();
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * Fills the first box whose trimmed text is empty. If all boxes are full, nothing changes.
     */
    public void setText(String text) {
        for (int i = 0; i < codeViews.length; i++) {
            TextView textView = codeViews[i];
            if (textView.getText().toString().trim().equals("")) {
                textView.setText(text);

                //填满最后一个输入框时
                if (i == codeViews.length - 1) {
                    // This fires before the indicator update below, so the listener sees the last
                    // box already filled.
                    if (inputCompleteListener != null) {
                        inputCompleteListener.onInputComplete();
                    }
                }

                //隐藏当前输入框的指示器，移到下一个输入框
                textView.setBackground(normalBackground);
                textView.setHint("");
                // No later box exists for the last one, so the indicator simply disappears once
                // the row is full.
                if (i < codeCount - 1) {
                    codeViews[i + 1].setBackground(focusBackground);
                    codeViews[i + 1].setHint("|");
                }
                // Stops after one box, so each call adds exactly one character.
                break;
            }
        }
    }

    /**
     * onInputComplete fires from setText once the last box fills.
     */
    public interface InputCompleteListener {
        void onInputComplete();
        void onInputCleared();
    }
}
