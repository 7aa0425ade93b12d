/*
 * Declares a RecyclerView adapter for tags with three row kinds, a plain tag, an edit row and an
 * add row, each tied to its own layout through the Type enum. onCreateViewHolder maps the viewType
 * integer to a Type by ordinal and inflates that layout into the matching holder. getItemCount
 * reports 0 rows.
 */
package com.app.otherpage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nujoom.live.R;

public class InterestsAdapter extends RecyclerView.Adapter{

    /**
     * viewType values are the ordinals of these constants: 0 is Normal, 1 is Edit, 2 is TagAdd.
     * Reordering the constants changes which layout a given viewType gets.
     */
    public enum Type{
        Normal(R.layout.layout_tag_person_item),
        Edit(R.layout.layout_tag_edit),
        TagAdd(R.layout.layout_tag_add);
        private final int layout;
        Type(int layout) {
            this.layout = layout;
        }
    }

    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
       public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class TagNormalViewHolder extends BaseViewHolder {
        public TextView tagText;
        public View tagView;

         public TagNormalViewHolder(View view) {
             super(view);
             this.tagView = view;
             tagText = tagView.findViewById(R.id.tagText);
         }

    }

    public class TagEditViewHolder extends BaseViewHolder {
        public View view;

         public TagEditViewHolder(View view) {
             super(view);
             this.view = view;
         }
    }

    public class TagAddViewHolder extends BaseViewHolder {
        public View view;

        public TagAddViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }


    @Override
    public int getItemViewType(int position) {
        throw null;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An integer outside 0 to 2 makes this array lookup throw ArrayIndexOutOfBoundsException.
        // Any Type other than Normal or Edit falls through to the add holder.
        Type type = Type.values()[viewType];
        return Type.Normal == type ? new TagNormalViewHolder(LayoutInflater.from(parent.getContext()).inflate(type.layout, parent, false)) :
                Type.Edit == type ? new TagEditViewHolder(LayoutInflater.from(parent.getContext()).inflate(type.layout, parent, false)) :
                        new TagAddViewHolder(LayoutInflater.from(parent.getContext()).inflate(type.layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        throw null;
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
