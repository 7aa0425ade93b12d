/*
 * Shows at most three images from a URL list in rounded image views and opens the tapped one full
 * screen in BigPictureActivity; the context given to the constructor serves both for inflating
 * items and for starting that activity.
 */
package com.app.user.login.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.letter.view.chat.BigPictureActivity;
import com.app.livesdk.R;
import com.app.view.XRoundRectImageView;

import java.util.List;

public class ForbidImgAdapter extends RecyclerView.Adapter {

	public class ImageViewHolder extends RecyclerView.ViewHolder {
		public XRoundRectImageView image;

		public ImageViewHolder(View itemView) {
			super(itemView);
			image = (XRoundRectImageView)itemView.findViewById(R.id.forbid_img);
		}
	}

	public ImageViewHolder createViewHolder(ViewGroup parent) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.item_forbid_img, parent, false);
		return new ImageViewHolder(itemView);
	}

	public Context context;
	/**
	 * Held by reference, so each bind and each tap reads the list as it is at that moment.
	 */
	public List<String> imageUrls;

	public ForbidImgAdapter(Context context, List<String> imageUrls) {
		this.context = context;
		this.imageUrls = imageUrls;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createViewHolder(parent);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final ImageViewHolder imageHolder = (ImageViewHolder) holder;
		imageHolder.image.loadImage(imageUrls.get(position), 0, null);
		imageHolder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context ctx = context;
				String url = imageUrls.get(position);
				// open the tapped image in the full-screen viewer
				Intent intent = new Intent();
				intent.setClass(ctx, BigPictureActivity.class);
				intent.putExtra("ext_local_uri", url);
				// The network URL extra is sent as null, so the address reaches the viewer only
				// through ext_local_uri.
				intent.putExtra("ext_net_url", (String) null);
				// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
				// context that is not an Activity, such as the application context.
				if (!(ctx instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				ctx.startActivity(intent);
			}
		});
	}

	@Override
	public int getItemCount() {
		// Caps the count at three: five URLs give 3 items, two URLs give 2.
		return imageUrls.size() <= 3 ? imageUrls.size() : 3;
	}
}
