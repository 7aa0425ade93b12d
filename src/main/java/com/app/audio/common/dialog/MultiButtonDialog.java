/*
 * Shows a popup that lists rows of text above a closing button. A caller builds items with
 * Param.newBuilder().addItem(...), wraps the builder in a Param and puts it in the data bundle
 * under "param". onCreate reads that bundle, fills a RecyclerView with one row per MultiItem and
 * sets the bottom button's text. Tapping a row calls the public listener field with this dialog
 * and the row's item. The bottom button's clicks go to a DismissClickListener built with this
 * dialog. The class has no newInstance, so the caller must set the bundle and the listener itself.
 */
package com.app.audio.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.dialog.LMDialogFragmentProxy;
import com.app.livesdk.R;

import app.dialog.core.PopupDialog;
import app.core.base.util.DensityUtil;
import app.audio.dialog.click.DismissClickListener;

import java.io.Serializable;
import java.util.ArrayList;

public class MultiButtonDialog extends LMDialogFragmentProxy {
    public static final String TAG = MultiButtonDialog.class.getSimpleName();
    public Param param;
    public RecyclerView recyclerView;
    public TextView lastButton;
    public MyAdapter adapter;

    @Override
    public PopupDialog createDialog(Context context) {
        PopupDialog.Builder builder = new PopupDialog.Builder<>(context);
        // The content is 300dp wide, converted to pixels by DensityUtil, and its height wraps the
        // list.
        builder.setContentLayoutSize(R.layout.dialog_multi_button,
                DensityUtil.dpToPx(300F), ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.windowAnimations = R.style.CenterAlphaAnim;
        builder.setModal(false);
        return builder.create();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Without a bundle, or without a "param" entry, param stays null. In that case no adapter
        // is attached and the bottom button keeps the layout's text.
        Bundle bundle = getData();
        if (bundle != null)
            param = (Param) bundle.getSerializable("param");
        recyclerView = (RecyclerView) findView(R.id.list);
        lastButton = (TextView) findView(R.id.lastButton);
        // The layout must contain R.id.lastButton, because the click listener is set here before
        // any null check.
        lastButton.setOnClickListener(new DismissClickListener(this));
        if ((param != null)) {
            if (recyclerView != null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                // The adapter reads param.mList directly. Params always starts with an empty list,
                // so a Param built from a Params has a non-null list even with no items.
                adapter = new MyAdapter(param.mList);
                recyclerView.setAdapter(adapter);
            }
            String mLastButtonContent = param.mLastButtonContent;
            if (lastButton != null && !TextUtils.isEmpty(mLastButtonContent)) {
                lastButton.setText(mLastButtonContent);
            }
        }
    }

    /**
     * Has a single view type. onCreateViewHolder delegates to createViewHolder, which inflates
     * each row with attachToRoot false so the RecyclerView attaches the rows itself.
     */
    public class MyAdapter extends RecyclerView.Adapter {
        public final ArrayList<MultiItem> items;

        public MyAdapter(ArrayList<MultiItem> items) {
            this.items = items;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView contentView;
            public View lineView;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                contentView = itemView.findViewById(R.id.content);
                lineView = itemView.findViewById(R.id.line);
            }
        }

        @NonNull
        public MyViewHolder createViewHolder(@NonNull ViewGroup parent) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_dialog_multi_item,
                    parent, false));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            MultiItem multiItem = items.get(position);
            myViewHolder.contentView.setText(multiItem.content);
            // A new click listener is set on every bind and captures that bind's multiItem, so a
            // recycled row reports the item it now shows. The listener field is read at click
            // time, so a listener assigned after binding still gets the clicks.
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(MultiButtonDialog.this, multiItem);
                    }
                }
            });
            // the divider is hidden under the last item
            boolean isLast = position == items.size() - 1;
            // With three items, only position 2 gets GONE, and positions 0 and 1 get VISIBLE.
            // VISIBLE must be set explicitly because a recycled row may come from the last
            // position.
            myViewHolder.lineView.setVisibility(isLast ? View.GONE : View.VISIBLE);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createViewHolder(parent);
        }
    }

    /**
     * Null unless the caller assigns it, and while null, row taps do nothing.
     */
    public OnItemClickListener listener;

    /**
     * content is the row's text, and obj is any payload handed back unchanged on click. If the
     * bundle is ever serialized, obj must be serializable too or the write fails.
     */
    public static final class MultiItem implements Serializable {
        private String content;
        private Object obj;

        public String getContent() {
            return content;
        }

        public Object getObj() {
            return obj;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setObj(Object obj) {
            this.obj = obj;
        }
    }

    public static final class Param implements Serializable {
        private String mLastButtonContent;
        private ArrayList<MultiItem> mList;

        /**
         * Keeps the builder's list object without copying it, so items added to the Params
         * afterwards also appear in this Param.
         */
        public Param(Params params) {
            this.mLastButtonContent = params.lastButtonContent;
            this.mList = params.items;
        }

        public static Params newBuilder() {
            return new Params();
        }

        public static class Params {
            public final ArrayList<MultiItem> items = new ArrayList<>();
            public String lastButtonContent;

            /**
             * Returns the same builder for chaining: newBuilder().addItem("A", a).addItem("B", b)
             * gives two rows in that order. lastButtonContent is set directly on the public field.
             */
            public Params addItem(String content, Object obj) {
                MultiItem multiItem = new MultiItem();
                multiItem.content = content;
                multiItem.obj = obj;
                items.add(multiItem);
                return this;
            }
        }
    }

    /**
     * The handler receives the dialog because a row tap never dismisses it. The handler must
     * dismiss it if that is wanted.
     */
    public static abstract class OnItemClickListener {
        public abstract void onItemClick(LMDialogFragmentProxy dialog, MultiItem multiItem);
    }
}
