/*
 * Holds the state of the sound picker popup: its items, the adapter and view built for them, and
 * the container the view is added to. The presenter fills these fields and decides when the popup
 * shows. This class turns items into adapter rows, applies the enabled flag, and hides the view.
 */
package ambientsound.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.app.audio.room.max.presenter.ambientsound.AmbientSoundAdapter;
import com.app.audio.room.min.floating.view.DragFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AmbientSoundPopup {

    public PopupCallback listener;

    public boolean enabled = true;

    /**
     * 上下文
     */
    public Context context;

    /**
     * 弹出容器
     */
    public DragFrameLayout container;

    /**
     * 音频数据
     */
    public List<AmbientSoundItem> items;

    /**
     * 适配器
     */
    public AmbientSoundAdapter adapter;

    /**
     * 弹出view
     */
    public View popupView;

    /**
     * popup是否添加
     */
    public boolean popupAdded = false;

    public boolean showing = false;

    public AmbientSoundPopup() {
    }

    /**
     * The stored flag also applies to rows that buildItems creates later, and an existing adapter
     * is updated at once.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (null != this.adapter) {
            this.adapter.setAllEnabled(enabled);
        }
    }

    /**
     * Returns null for null input. Each row takes the current enabled flag. A sound with an empty
     * display name starts selected with a countdown of 0, and every other sound starts unselected.
     */
    public final List<AmbientSoundAdapter.AmbientSoundItem> buildItems(List<AmbientSoundItem> items) {
        if (items == null) {
            return null;
        }

        List<AmbientSoundAdapter.AmbientSoundItem> list = new ArrayList<>(items.size());
        for (AmbientSoundItem item : items) {
            AmbientSoundAdapter.AmbientSoundItem adapterItem = new AmbientSoundAdapter.AmbientSoundItem();
            adapterItem.sound = item;
            adapterItem.enabled = enabled;

            /*没有名称的项默认选中*/
            if (TextUtils.isEmpty(item.displayName)) {
                adapterItem.selected = true;
                adapterItem.countdown = 0;
            } else {
                adapterItem.selected = false;
            }

            list.add(adapterItem);
        }

        return list;
    }

    /**
     * Only hides the view and resets any drag offset on the container. The view stays attached, so
     * popupAdded stays true and the next show reuses it. Does nothing before the view is first
     * inflated.
     */
    public void hidePopup() {
        if (null == popupView) {
            return;
        }

        container.setTranslationX(0);
        container.setTranslationY(0);
        popupView.setVisibility(View.GONE);
        showing = false;
    }


    public interface PopupCallback {
    }

}
