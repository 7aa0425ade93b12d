/*
 * Toggles a photo in adapter.selectedList when its cell is tapped, updating the cell's select and
 * shadow views, and then refreshes the dialog's confirm button. Selection is capped at
 * adapter.mode items; a tap past the cap shows a toast and changes nothing else. The confirm
 * button is clickable and shows the count only while at least one photo is selected.
 */
package letter.gallery.adapter;

import android.content.Context;
import android.view.View;

import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import app.letter.gallery.photo.PhotoSelectListener;
import app.toast.ToastUtils;
import com.app.chatview.R;
import com.app.letter.Gallery.adapter.PhotoSelectAdapter;
import com.app.letter.Gallery.adapter.PhotoSelectViewHolder;
import com.app.letter.Gallery.bean.ImageFolderBean;

public final class SelectToggleListener implements View.OnClickListener {
    public final PhotoSelectAdapter adapter;
    public final ImageFolderBean bean;
    public final PhotoSelectViewHolder holder;

    public SelectToggleListener(PhotoSelectAdapter adapter, ImageFolderBean bean, PhotoSelectViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        boolean isSelected = adapter.selectedList.contains(bean);
        if (isSelected) {
            adapter.selectedList.remove(bean);
            holder.selectView.setEnabled(false);
            holder.shadowView.setVisibility(View.GONE);
        } else {
            // 已达到可选数量上限
            if (adapter.selectedList.size() >= adapter.mode) {
                Context context = adapter.context;
                // The toast fills chat_select_pic_tip with mode as text, for example "9" when mode
                // is 9.
                ToastUtils.showTextToast(context, context.getString(R.string.chat_select_pic_tip, CommonHelper.appendIntStr(new StringBuilder(),adapter.mode,"")), 0);
                return;
            }
            adapter.selectedList.add(bean);
            // selectPosition is the 1-based order of selection: with two photos already chosen,
            // the new one gets 3.
            bean.selectPosition = adapter.selectedList.size();
            holder.selectView.setEnabled(true);
            holder.shadowView.setVisibility(View.VISIBLE);
        }

        PhotoSelectAdapter.OnPhotoSelectListener listener = adapter.listener;
        if (listener != null) {
            int count = adapter.selectedList.size();
            PhotoSelectListener tempListener = (PhotoSelectListener) listener;
            tempListener.dialog.confirmView.setClickable(count > 0);
            // With a count of 3, the label is the letter_select_photo_send text followed by "(3)".
            // At zero the label returns to the plain text in the faded color.
            if (count > 0) {
                tempListener.dialog.confirmView.setTextColor(AppUtils.getColor2(R.color.color_0AC6A5));
                String val = AppUtils.getString2(R.string.letter_select_photo_send) + "(" + count + ")";
                tempListener.dialog.confirmView.setText(val);
            } else {
                tempListener.dialog.confirmView.setTextColor(AppUtils.getColor2(R.color.color_660AC6A5));
                tempListener.dialog.confirmView.setText(R.string.letter_select_photo_send);
            }
        }
    }
}
