/*
 * Abstract dialog base over LMDialogProxy whose subclasses must be able to reload their photo data
 * on demand and open a photo folder from an activity.
 */
package com.app.letter.view.photo;

import android.app.Activity;
import android.content.Context;

import com.app.dialog.LMDialogProxy;

public abstract class SelectPhotoDialog extends LMDialogProxy {

    public SelectPhotoDialog(Context context) {
        super(context);
    }

    /**
     * 刷新数据
     */
    public abstract void refresh();

    /**
     * 打开图片文件夹
     */
    public abstract void openFolder(Activity activity, int type, int position);

}
