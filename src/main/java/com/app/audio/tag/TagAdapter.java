/*
 * Renders tag groups as a vertical list of rows, each laying out its tags in a flexbox, followed
 * by one blank trailing row. updateGroups turns the group list into TagItem rows and marks the
 * initial selection. Each row's view type is the ordinal of its Type, which onCreateViewHolder
 * maps back to a GroupViewHolder or EmptyHolder. Selection is stored on the TagInfo objects
 * themselves: clicks flip those flags and trigger a rebind, and getSelectedTags later collects
 * them by walking every group. The request type decides whether clicks toggle freely up to a
 * maximum count or enforce a single choice.
 */
package com.app.audio.tag;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.bean.TagGroupInfo;
import com.app.audio.bean.TagInfo;
import com.app.audio.tag.request.TagRequest;
import com.app.livesdk.R;
import com.google.android.flexbox.FlexboxLayout;

import app.common.helper.AppUtils;
import app.tag.listener.TagAdapterListener;
import app.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends RecyclerView.Adapter {
    /**
     * Fixed for the adapter's lifetime; it controls multi-select, the maximum count and the
     * match-page styling.
     */
    public final TagRequest.Type type;
    /**
     * These backgrounds and colours are applied in GroupViewHolder.bind. selectedBg is used only
     * for the match type; other types get a drawable built from the tag.
     */
    public int selectedBg = R.drawable.tag_item_bg_unselected;
    public int unselectedBg = R.drawable.tag_item_bg_unselected;
    public int unselectedTextColor = Color.parseColor("#FF171717");
    public int selectedTextColor = Color.parseColor("#FFFFFF");
    /**
     * Only checked for null and, when set, cast to TagAdapterListener to get the activity for the
     * limit toast.
     */
    public TagSelectListener listener;
    /**
     * When true, updateGroups first removes from each group any tag equal to an initially selected
     * one, then marks the remaining tags by id.
     */
    public boolean allowRemoval = false;

    public TagAdapter(TagRequest.Type type) {
        this.type = type;
    }

    /**
     * Null until updateGroups runs, and null again after it receives a null list; getItemCount
     * then reports zero.
     */
    public List<TagItem> items = null;

    /**
     * 获取用户选中标签
     *
     * @return 选中的 tag
     */
    public ArrayList<TagInfo> getSelectedTags() {
        // Always returns a new list, empty when there are no rows. Only Group rows are walked, so
        // the trailing Empty row is skipped.
        ArrayList<TagInfo> list = new ArrayList<>();
        
        if (null == items || items.isEmpty()) {
            return list;
        }

        for (int i = 0, size = items.size(); i < size; i++) {
            TagItem item = items.get(i);
            if (item.type == Type.Group) {
                List<TagInfo> tagList = ((TagGroupInfo) item.data).getTagInfoList();
                for (int j = 0, itemSize = tagList.size(); j < itemSize; j++) {
                    TagInfo tagInfo = tagList.get(j);
                    if (tagInfo.isSelected()) {
                        list.add(tagInfo);
                    }
                }
            }
        }

        return list;
    }

    /**
     * 更新数据
     *
     * @param list     数据源
     * @param tagInfos 初始选中的
     */
    public void updateGroups(List<TagGroupInfo> list,
            ArrayList<TagInfo> tagInfos) {
        // A null list clears every row, including the trailing empty row.
        if (null == list) {
            items = null;
            notifyDataSetChanged();
            return;
        }
        // Matching is by tag id, so a passed-in tag marks every tag with that id in any group. For
        // a passed tag with id 5, where groups A and B both list id 5, both entries become
        // selected.
        if (!list.isEmpty() && null != tagInfos && !tagInfos.isEmpty()) {
            for (int i = 0, infoSize = tagInfos.size(); i < infoSize; i++) {
                TagInfo tagInfo = tagInfos.get(i);

                //将初始选中的设置为选中
                for (int j = 0, size = list.size(); j < size; j++) {
                    List<TagInfo> tagList = list.get(j).getTagInfoList();
                    if (tagList == null) {
                        continue;
                    }
                    // Removal relies on the list's contains and remove, that is on TagInfo
                    // equality, while marking below compares ids. itemSize is read after the
                    // removal, so the loop stays in range.
                    if (allowRemoval && tagList != null && tagList.contains(tagInfo)) {
                        tagList.remove(tagInfo);
                    }
                    for (int k = 0, itemSize = tagList.size(); k < itemSize; k++) {
                        TagInfo info = tagList.get(k);
                        if (TextUtils.equals(info.getTagId(), tagInfo.getTagId())) {
                            info.setSelected(true);
                        }
                    }
                }
            }
        }

        // Groups whose tag list is null or empty get no row; the selection marks set above stay on
        // the TagInfo objects.
        items = new ArrayList<>();
        for (int i = 0, size = list.size(); i < size; i++) {
            TagGroupInfo groupInfo = list.get(i);
            List<TagInfo> tagList = groupInfo.getTagInfoList();
            if (tagList != null && !tagList.isEmpty()) {
                items.add(new TagItem(Type.Group, groupInfo));
            }

        }
        // An Empty row is always appended, even when no group qualifies, so a non-null list always
        // gives at least one row.
        items.add(new TagItem(Type.Empty, new Object()));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return null != items ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // TagItem does not override hashCode, so the id is the row object's identity hash.
        // updateGroups creates new TagItem objects, so the ids change on every update.
        return items.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal is used as the view type, and onCreateViewHolder reverses it with
        // Type.values(), so both depend on the enum's order.
        return items.get(position).type.ordinal();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        // Every holder this adapter creates is a BaseViewHolder, so the cast holds for its rows.
        viewHolder.bind(viewHolder, position, items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than Group gets an EmptyHolder.
        Type type = Type.values()[viewType];
        RecyclerView.ViewHolder viewHolder;
        if (Type.Group == type) {
            viewHolder = new GroupViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(type.layout, parent, false));
        } else {
            viewHolder = new EmptyHolder(
                    LayoutInflater.from(parent.getContext()).inflate(type.layout, parent, false));
        }
        return viewHolder;

    }

    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(BaseViewHolder holder, int position, TagItem item);
    }

    public interface TagSelectListener {

    }

    /**
     * Each row kind carries the layout that is inflated for it.
     */
    public enum Type {
        Group(R.layout.layout_tag_group),
        Empty(R.layout.layout_tag_empty);

        final private int layout;

        Type(int layout) {
            this.layout = layout;
        }
    }

    /**
     * item数据
     */
    public static class TagItem {
        public Type type;
        public Object data;

        public TagItem(Type type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    public static class EmptyHolder extends BaseViewHolder {

        public EmptyHolder(@NonNull View itemView) {
            super(itemView);

        }

        @Override
        public void bind(BaseViewHolder holder, int position, TagItem item) {

        }

    }

    /**
     * Inflated once per tag on every bind of a group row.
     */
    public int itemLayout = R.layout.layout_tag_item;

    /**
     * 分组
     */
    public class GroupViewHolder extends BaseViewHolder {
        public View rootView;
        public TextView titleView;
        public FlexboxLayout tagContainer;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);

            rootView = itemView;

            titleView = itemView.findViewById(R.id.groupText);
            tagContainer = itemView.findViewById(R.id.flexBox);
        }

        @Override
        public void bind(BaseViewHolder holder, final int position, TagItem item) {
            final TagGroupInfo tagGroupInfo = (TagGroupInfo) item.data;

            //匹配页tag标题字体为白色
            if(type == TagRequest.Type.Person_MATCH) {
                // The type is fixed for the adapter, so every group row gets the same title
                // colour.
                titleView.setTextColor(AppUtils.getColor2(R.color.white));
            }
            titleView.setText(tagGroupInfo.getGroupTitle());

            List<TagInfo> tagInfoList = tagGroupInfo.getTagInfoList();

            // Tag views are rebuilt on every bind, so no views or click listeners from a
            // previously bound group remain.
            tagContainer.removeAllViews();

            for (int i = 0, size = tagInfoList.size(); i < size; i++) {
                View view = LayoutInflater.from(rootView.getContext())
                        .inflate(itemLayout, tagContainer, false);
                //默认未选中状态
                TextView tagText = view.findViewById(R.id.tagText);
                tagText.setTextColor(unselectedTextColor);
                final TagInfo tagInfo = tagInfoList.get(i);
                tagText.setText(tagInfo.getTagText());
                tagText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type.isSupportMultiSelect()) {
                            // A new selection is refused once the count across all groups equals
                            // the maximum. With a maximum of 3 and 3 selected, tapping a fourth
                            // tag only shows the toast, but deselecting one still works. The toast
                            // needs a listener to be set.
                            if (!tagInfo.isSelected() && getSelectedTags().size() == type.getMaxNum()) {
                                if (null != listener) {
                                    String text = AppUtils.getString2(R.string.room_tag_max_num_limit,
                                            type.getMaxNum());
                                    ToastUtils.showTextToast(
                                        ((TagAdapterListener) listener).act, text, 0);
                                }
                            } else {
                                tagInfo.setSelected(!tagInfo.isSelected());
                                // Only this group row rebinds, since a multi-select toggle changes
                                // just one tag.
                                notifyItemChanged(position);
                            }
                        } else {
                            //单选的标签不能取消选中
                            if (!tagInfo.isSelected()) {
                                // Tapping an already selected tag does nothing, so a single choice
                                // cannot be cleared once made. Otherwise the tag becomes selected,
                                // and every tag with a different id in any group is cleared; tags
                                // sharing its id stay selected.
                                tagInfo.setSelected(!tagInfo.isSelected());

                                //单选, 查找是否有其它已选中的tag
                                boolean isSelected = tagInfo.isSelected();
                                if (null != items && !items.isEmpty()) {
                                    for (int i = 0, size = items.size(); i < size; i++) {
                                        TagItem item = items.get(i);
                                        if (item.type == Type.Group) {
                                            List<TagInfo> tagList = ((TagGroupInfo) item.data).getTagInfoList();
                                            for (int j = 0, itemSize = tagList.size(); j < itemSize; j++) {
                                                TagInfo info = tagList.get(j);
                                                if (!TextUtils.equals(info.getTagId(), tagInfo.getTagId())) {
                                                    if (isSelected) {
                                                        info.setSelected(false);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // A full refresh is needed because the cleared tag may sit in a
                                // different group row.
                                notifyDataSetChanged();
                            }
                        }
                    }
                });
                tagContainer.addView(view);
                // Selected styling is applied after the view is added. For non-match types, the
                // drawable is built once per TagInfo and cached on it for later binds.
                if (tagInfo.isSelected()) {
                    tagText.setTextColor(selectedTextColor);
                    if(type == TagRequest.Type.Person_MATCH) {
                        tagText.setBackgroundResource(selectedBg);
                    }else {
                        Drawable selectDrawable = tagInfo.getSelectDrawable();
                        if(selectDrawable == null) {
                            selectDrawable = AppUtils.createTagDrawable(tagInfo);
                            tagInfo.setSelectDrawable(selectDrawable);
                        }
                        tagText.setBackground(selectDrawable);
                    }
                } else {
                    tagText.setBackgroundResource(unselectedBg);
                    tagText.setTextColor(unselectedTextColor);
                }
            }
        }
    }
}
