/*
 * Shows a modal, swipeable bottom dialog with two horizontal rows of FoldItem tiles. newInstance
 * puts the two lists into a Bundle under param_top and param_bottom and sets the listener on the
 * instance. onCreate copies the lists into fixed fields and gives each one to its own MoreAdapter
 * and RecyclerView. refreshItem lets a caller redraw one tile after its item changes, provided it
 * passes the list that the given adapter holds.
 */
package com.app.audio.room.max.presenter.bottombutton.fold.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.max.presenter.bottombutton.ButtonType;
import com.app.dialog.LMDialogFragmentProxy;
import com.app.livesdk.R;

import app.room.bottombutton.fold.FoldItem;
import app.dialog.core.PopupDialog;
import app.dialog.core.WindowSizer;

import java.util.ArrayList;
import java.util.List;

public class MoreDialog extends LMDialogFragmentProxy {

    public static final String TAG = MoreDialog.class.getSimpleName();

    public static abstract class Listener {
    }

    /**
     * The lists must be ArrayLists because they travel through the Bundle as Serializable values;
     * the listener is not put in the Bundle and lives only on this instance.
     */
    public static MoreDialog newInstance(@NonNull ArrayList<FoldItem> topItems, @NonNull ArrayList<FoldItem> bottomItems, Listener listener) {
        MoreDialog dialog = new MoreDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param_top", topItems);
        bundle.putSerializable("param_bottom", bottomItems);
        dialog.setData(bundle);
        dialog.listener = listener;
        return dialog;
    }

    /**
     * Finds the first item of the given type and rebinds only that position: if it sits at index
     * 2, notifyItemChanged(2) runs and the search stops. No match, or a null adapter before
     * onCreate, does nothing.
     */
    public static void refreshItem(@NonNull ButtonType type, @NonNull List<FoldItem> list, MoreAdapter adapter) {
        if (adapter == null) {
            return;
        }
        final int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).type == type) {
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Private, so instances come only from newInstance, which sets up the Bundle.
     */
    private MoreDialog() {
    }

    public Listener listener;

    /**
     * Final lists that the adapters hold by reference; onCreate refills them rather than replacing
     * them.
     */
    public final List<FoldItem> topItems = new ArrayList<>();
    public final List<FoldItem> bottomItems = new ArrayList<>();

    public MoreAdapter topAdapter;
    public MoreAdapter bottomAdapter;

    public RecyclerView topRecycler;
    public RecyclerView bottomRecycler;
    @Override
    public PopupDialog createDialog(Context context) {
        PopupDialog.Builder builder = new PopupDialog.Builder<>(context);
        // Full width, height fitted to content.
        builder.setContentLayoutSize(R.layout.dialog_bottom_fold_more, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setModal(true);
        // The dialog is built from this wrapper, so the settings made on it, such as cancel on
        // outside touch, apply alongside those on the builder.
        PopupDialog.SwipeableBuilder styleBuilder = new PopupDialog.SwipeableBuilder(builder, 2);
        styleBuilder.cancelOnTouchOutside = true;
        return styleBuilder.create();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getData();
        if (bundle != null) {
            // Clearing first keeps a repeated onCreate from duplicating entries.
            topItems.clear();
            topItems.addAll((ArrayList<FoldItem>) bundle.getSerializable("param_top"));
            bottomItems.clear();
            bottomItems.addAll((ArrayList<FoldItem>) bundle.getSerializable("param_bottom"));
        }
        ((WindowSizer) getWindowOwner()).resize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topRecycler = (RecyclerView) findView(R.id.topRecycler);
        // Each RecyclerView gets its own LayoutManager, since one LayoutManager cannot be attached
        // to two RecyclerViews.
        LinearLayoutManager llm = new LinearLayoutManager(context , RecyclerView.HORIZONTAL , false);

        topAdapter = new MoreAdapter(topItems , listener);
        topRecycler.setLayoutManager(llm);
        topRecycler.setAdapter(topAdapter);

        bottomRecycler = (RecyclerView) findView(R.id.bottomRecycler);
        LinearLayoutManager llm_bottom = new LinearLayoutManager(context , RecyclerView.HORIZONTAL , false);
        bottomAdapter = new MoreAdapter(bottomItems , listener);
        bottomRecycler.setLayoutManager(llm_bottom);
        bottomRecycler.setAdapter(bottomAdapter);
    }
}
