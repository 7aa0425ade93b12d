/*
 * Header widget with a search input, a search button and a cancel label. It inflates its own
 * layout and forwards taps to a SearchHistoryCallback: the search button passes the typed text to
 * onSelect, and cancel calls onCancel. Keyboard editor actions go to a SearchEditorActionListener
 * bound to this header. setKeyWord fills the input with a query and places the cursor at its end.
 */
package com.app.search;

import android.content.Context;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.view.LMCommonImageView;
import com.nujoom.live.R;

import app.search.SearchEditorActionListener;
import app.search.SearchHistoryCallback;

public class SearchHeader extends FrameLayout implements View.OnClickListener {

    public Context context;
    public EditText inputEdit;
    public TextView cancelView;
    public LMCommonImageView searchButton;
    public SearchHistoryCallback searchListener;

    public SearchHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SearchHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView(){
        // Inflating with this view as root attaches the layout's children here, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.search_header,this);
        searchButton = findViewById(R.id.search);
        inputEdit = findViewById(R.id.et_search);
        cancelView = findViewById(R.id.tv_cancel);


        searchButton.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        inputEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing until setOnSearchListener has been called.
        if (searchListener == null){
            return;
        }

        if (v == searchButton){
            String input = inputEdit.getText().toString();
            // Only empty input is blocked; text of spaces alone is not empty and is passed on.
            if (TextUtils.isEmpty(input)){
                return;
            }
            searchListener.onSelect(input);
        }else if (v == cancelView){
            searchListener.onCancel();
        }
    }

    public void setKeyWord(String keyword) {
        inputEdit.setText(keyword);
        try {
            // Puts the cursor after the last character; for example, keyword "abc" puts it at
            // index 3, and any exception from this is ignored.
            Selection.setSelection(inputEdit.getText(), inputEdit.getText().toString().length());
        } catch (Exception ignore) {
        }
    }

    public void setOnSearchListener(SearchHistoryCallback listener){
        this.searchListener = listener;
    }

}
