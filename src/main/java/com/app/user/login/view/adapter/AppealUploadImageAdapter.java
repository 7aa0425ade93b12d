/*
 * RecyclerView adapter for upload items that also acts as the click listener for its item views.
 * It picks an action from each clicked view's tag: an Integer tag, or a String tag that holds a
 * URL.
 */
package com.app.user.login.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 上传项
 */
public class AppealUploadImageAdapter extends RecyclerView.Adapter implements View.OnClickListener{

	public class ViewHolder extends RecyclerView.ViewHolder {

		protected ViewHolder() {
			super(null);
		}
	}

	public ViewHolder createViewHolder() {
		throw null;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createViewHolder();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder nukeHolder = (ViewHolder) holder;
		throw null;
	}

	@Override
	public int getItemCount() {
		throw null;
	}

	@Override
	public void onClick(View v) {
		// Tags of any other type, or no tag at all, leave the click without effect.
		if (v.getTag() instanceof Integer) {
			throw null;
		}
		if (v.getTag() instanceof String) {
			String url = (String) v.getTag();
			throw null;
		}
	}
}
