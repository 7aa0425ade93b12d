/*
 * Shows the apply list as a bottom dialog and pages it from the server. onAttach reads the room id
 * from the arguments and obtains a fragment-scoped BeamApplyViewModel. onViewCreated wires the
 * RecyclerView with a BeamApplyAdapter and a scroll listener, requests the first page, then
 * observes three LiveData streams on the view lifecycle. requestApplyList needs onAttach to have
 * run, since it reads viewModel without a null check.
 */
package com.app.audio.room.max.auth.presenter.apply;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.common.http.HttpManager;
import com.app.live.activity.fragment.BaseDialogFra;
import com.app.livesdk.R;
import com.app.view.CommonEmptyLayout;

import app.room.beam.apply.ui.ApplyAdapterCallback;
import app.room.beam.apply.ui.ApplyListObserver;
import app.room.beam.apply.ui.ApplyListScrollListener;
import app.room.beam.apply.ui.ApplyLoadCallback;
import app.room.beam.apply.ui.ApplyNetObserver;
import app.room.beam.apply.ui.ApplyResultObserver;
import app.room.beam.apply.BeamApplyListRequest;
import app.ui.dialog.MemoryDialog;
import app.core.base.util.DensityUtil;

import java.util.Objects;

public class BeamApplyListDialog extends BaseDialogFra {

    public BeamApplyAdapter adapter;
    public ResultListener listener;
    public CommonEmptyLayout emptyView;
    public RecyclerView recyclerView;
    public String roomId;


    public BeamApplyViewModel viewModel;



    public BeamApplyListDialog() {
    }

    /**
     * Static helper that takes the dialog; it does nothing until onViewCreated has found both
     * views, then shows exactly one of the list and the empty text.
     */
    public static void updateEmptyState(BeamApplyListDialog dialog, boolean isEmpty) {
        if (dialog.recyclerView != null && dialog.emptyView != null) {
            dialog.recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            dialog.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            dialog.emptyView.setText(R.string.room_apply_list_empty);
        }
    }

    /**
     * roomId rides in the arguments Bundle under "param" so it survives recreation; listener is a
     * plain field and is not restored.
     */
    public static BeamApplyListDialog newInstance(String roomId, ResultListener listener) {
        BeamApplyListDialog dialog = new BeamApplyListDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param", roomId);
        dialog.setArguments(bundle);
        dialog.listener = listener;
        return dialog;
    }
    public final void requestApplyList() {
        BeamApplyViewModel viewModel = this.viewModel;
        String roomId = this.roomId;
        // compareAndSet allows only one page request in flight. The flag stays true after sending,
        // so later calls return at once until it is reset elsewhere. When hasMore is false the
        // flag is cleared and nothing is sent.
        if (viewModel.requesting.compareAndSet(false, true)) {
            if (!viewModel.hasMore) {
                viewModel.requesting.set(false);
                return;
            }
            // Post-increment: with pageIndex 0 this sends page 0 and leaves 1 for the next call.
            BeamApplyListRequest beamApplyListRequest = new BeamApplyListRequest(roomId, viewModel.pageIndex++, new ApplyLoadCallback(viewModel));
            HttpManager.getInstance().sendMessage(beamApplyListRequest);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle arguments = getArguments();
        if (arguments != null) {
            roomId = (String) arguments.getSerializable("param");
        }
        // The ViewModel is scoped to this fragment, so it outlives configuration changes and keeps
        // pageIndex and hasMore across them.
        viewModel = new ViewModelProvider(this).get(BeamApplyViewModel.class);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        ResultListener listener = this.listener;
        if (listener != null) {
            Objects.requireNonNull(listener);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE.
        setStyle(1, R.style.common_top_style_dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new MemoryDialog(requireContext(), getTheme());
        // Touching outside or pressing back cancels the dialog, which routes through onCancel.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_beam_apply_list, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Transparent background, full width, bottom gravity, and two thirds of the screen height.
        // For example, a 1920 px screen gives 1280 px.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = (DensityUtil.getScreenHeight() * 2) / 3;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.back).setOnClickListener(v -> dismiss());
        recyclerView = view.findViewById(R.id.recycler);
        emptyView = view.findViewById(R.id.empty);
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(), 1, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BeamApplyAdapter();
        adapter.listener = new ApplyAdapterCallback(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ApplyListScrollListener(this));
        // The first page is requested before the observers are attached; LiveData hands an
        // observer its latest value once it becomes active, so an early reply is still delivered.
        requestApplyList();
        viewModel.applyResult.observe(getViewLifecycleOwner(), new ApplyListObserver(this));
        viewModel.responseLiveData.observe(getViewLifecycleOwner(), new ApplyResultObserver(this));
        viewModel.toastLiveData.observe(getViewLifecycleOwner(), new ApplyNetObserver(this));
    }

    /**
     * Declares nothing; onCancel only checks that it is non-null.
     */
    public static abstract class ResultListener {
    }
}
