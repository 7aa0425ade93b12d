/*
 * Horizontal strip of report screenshots. items holds the picked images plus one shared add tile,
 * and each item's status picks its look: 0 shows the add icon, 2 a progress bar, 3 a retry button
 * and the remove badge, and 1 the image with its remove badge. Click handling casts the callback
 * to ReportAct.PicCallbackImpl to reach the activity, its picker and this adapter, so the callback
 * must be that class. ReportAct also edits items directly when adding images and when building the
 * submit request.
 */
package com.app.report;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.search.db.RecordManager;
import com.app.view.LowMemImageView;
import com.app.view.ServerFrescoImage;
import com.nujoom.live.R;

import app.report.model.ReportImage;
import app.report.upload.ReportImagePicker;

import java.util.ArrayList;
import java.util.List;

public class ReportPicAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Shared with ReportAct, which takes the add tile out and puts it back around submit and
     * reorders the list on each pick.
     */
    public List<ReportImage> items =new ArrayList<>();
    public PicCallback callback;
    /**
     * One shared add tile; this adapter and ReportAct remove and re-add this same object instead
     * of creating new ones.
     */
    public ReportImage addButtonItem = new ReportImage();

    /**
     * The list is cleared and then seeded, so a fresh adapter shows exactly one add tile.
     */
    public ReportPicAdapter(PicCallback callback) {
        this.callback = callback;
        this.items.clear();
        this.items.add(addButtonItem);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with a null parent, so the root layout params from the XML are not applied
        // against the RecyclerView.
        View view = inflater.inflate(R.layout.item_report_upload, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null entry leaves the recycled holder showing its previous content.
        final ReportImage item = items.get(position);
        if (item == null)
            return;
        ViewHolder viewholder = (ViewHolder) holder;
        // Overlay, progress and retry are reset first because holders are reused; each status
        // branch then turns on only what it needs, and an unknown status leaves the image as it
        // was.
        viewholder.bgView.setVisibility(View.GONE);
        viewholder.progressBar.setVisibility(View.GONE);
        viewholder.retryView.setVisibility(View.GONE);

        if (item.status == 0) {
            viewholder.badgeView.setVisibility(View.GONE);
            viewholder.picImage.setImageResource(R.drawable.report_upload_add);
        } else if (item.status == 2) {
            viewholder.badgeView.setVisibility(View.GONE);
            viewholder.bgView.setVisibility(View.VISIBLE);
            viewholder.progressBar.setVisibility(View.VISIBLE);
            if (item.getImageUri() != null)
                viewholder.picImage.setImageURI(item.getImageUri());
        } else if (item.status == 3) {
            viewholder.badgeView.setVisibility(View.VISIBLE);
            viewholder.bgView.setVisibility(View.VISIBLE);
            viewholder.retryView.setVisibility(View.VISIBLE);
            viewholder.picImage.setImageURI(item.getImageUri());
        } else if (item.status == 1) {
            viewholder.badgeView.setVisibility(View.VISIBLE);
            viewholder.picImage.setImageURI(item.getImageUri());
        }
        // Every clickable view carries the item as its tag, and onClick reads the item from the
        // tag rather than from the position.
        viewholder.itemContainer.setTag(item);
        viewholder.badgeView.setTag(item);
        viewholder.bgView.setTag(item);
        viewholder.retryView.setTag(item);
        viewholder.bgView.setOnClickListener(this);
        viewholder.retryView.setOnClickListener(this);
        viewholder.itemContainer.setOnClickListener(this);
        viewholder.badgeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views without a ReportImage tag are ignored.
        if (!(v.getTag() instanceof ReportImage))
            return;
        ReportImage item = (ReportImage) v.getTag();
        // Tapping a tile opens the picker only for status 0, the add tile; image tiles do nothing.
        if (v.getId() == R.id.item_edit_poster_img) {
            if (null == item)
                return;
            if (item.status == 0) {
                ReportAct.PicCallbackImpl impl = (ReportAct.PicCallbackImpl) callback;
                impl.reportAct.presenter.openPicker(impl.reportAct,false);
            }

        } else if (v.getId() == R.id.item_badge) {
            // The badge removes the image from items and appends the add tile again when two items
            // are left without it. Example: [a, b, c] minus b becomes [a, c, add], while [a, b,
            // add] minus b becomes [a, add].
            ReportAct.PicCallbackImpl impl = (ReportAct.PicCallbackImpl) callback;
            if (impl.reportAct.picAdapter == null)
                return;
            if (item == null)
                return;

            if (impl.reportAct.picAdapter.items.contains(item)) {
                impl.reportAct.picAdapter.items.remove(item);
                if (impl.reportAct.picAdapter.items.size() == 2 && !impl.reportAct.picAdapter.items.contains(impl.reportAct.picAdapter.addButtonItem)) {
                    impl.reportAct.picAdapter.items.add(impl.reportAct.picAdapter.addButtonItem);
                }
                impl.reportAct.picAdapter.notifyDataSetChanged();
            }

            // The same URI is then dropped from the picker's list so that it can be picked again
            // without the duplicate toast.
            ReportImagePicker presenter = impl.reportAct.presenter;
            if(presenter.imageList.size() > 0) {
                for(int i=0; i<presenter.imageList.size(); i++) {
                    ReportImage report = presenter.imageList.get(i);
                    Uri uri = item.getImageUri();
                    if(uri != null) {
                        if(TextUtils.equals(report.getImageUri().toString(),uri.toString())) {
                            presenter.imageList.remove(report);
                        }
                    }
                }
            }
        } else if (v.getId() == R.id.report_retry) {
            // Retry applies only to type 11 images. The status goes back to 2, the tile is redrawn
            // through updatePicItem, and the URI is passed to RecordManager.onImageSelect again
            // with the picker's uploadCallback.
            ReportAct.PicCallbackImpl impl = (ReportAct.PicCallbackImpl) callback;
            ReportImagePicker presenter = impl.reportAct.presenter;
            if (item == null)
                return;
            if (item.uploadType == 11) {
                item.status = 2;
                ((ReportAct) presenter.listener).updatePicItem(item, null);
                RecordManager.onImageSelect(item.getImageUri(), presenter.uploadCallback);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LowMemImageView picImage;
        public FrameLayout itemContainer;
        public LowMemImageView badgeView;
        public ServerFrescoImage retryView;
        public ProgressBar progressBar;
        public View bgView;

        public ViewHolder(View itemView) {
            super(itemView);
            picImage = itemView.findViewById(R.id.item_upload_pic);
            itemContainer = itemView.findViewById(R.id.item_edit_poster_img);
            badgeView = itemView.findViewById(R.id.item_badge);
            retryView = itemView.findViewById(R.id.report_retry);
            progressBar = itemView.findViewById(R.id.report_progress);
            bgView = itemView.findViewById(R.id.report_bg);
        }
    }

    /**
     * Empty; the adapter uses its callback only by casting it to ReportAct.PicCallbackImpl.
     */
    public interface PicCallback {

    }
}
