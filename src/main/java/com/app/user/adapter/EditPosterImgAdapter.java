/*
 * RecyclerView adapter for poster images that is also the click listener for its item views. It
 * reports zero items, and onCreateViewHolder hands holder creation to createViewHolder.
 */
package com.app.user.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.user.account.PosterItem;

public class EditPosterImgAdapter extends RecyclerView.Adapter<EditPosterImgAdapter.ViewHolder> implements View.OnClickListener{
	
	
	@Override
	public EditPosterImgAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createViewHolder();
	}

	/**
	 * 获取展示条目数量
	 */
	@Override
	public int getItemCount() {
		return 0;
	}
	
	@Override
	public void onBindViewHolder(EditPosterImgAdapter.ViewHolder holder,int position)
	{
	
		return;
	}
	
	@Override
	public void onClick (View v){

		// Clicks are split by the view's tag: an Integer tag returns early, before the PosterItem
		// check is reached, so each view is handled by one branch only.
		if (v.getTag() instanceof Integer) {

			return;
		}

		if (v.getTag() instanceof PosterItem) {
			PosterItem item = (PosterItem) v.getTag();
	
			return;
		}
	}

	public ViewHolder createViewHolder(){
		return null;
	}

	
    public class ViewHolder extends RecyclerView.ViewHolder {

		protected ViewHolder() {
			super(null);
		}
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}
	
}
