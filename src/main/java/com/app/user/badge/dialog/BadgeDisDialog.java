/*
 * Holds the views and state of a badge detail dialog and routes its clicks. The close control
 * dismisses the dialog if one has been assigned. The dress button sends a badge-choose request for
 * the current badge and user through the shared HttpManager. The view fields, the dialog and the
 * badge are public and are filled in from outside after construction; the constructor sets only
 * the context.
 */
package com.app.user.badge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.common.http.HttpManager;
import com.app.view.LowMemImageView;
import com.nujoom.live.R;

import app.user.badge.api.BadgeApi;
import app.user.badge.listener.BadgeDisCallback;
import app.user.badge.model.BadgeItem;
import app.net.request.UserAccountManager;

public class BadgeDisDialog {

	public FrameLayout closeImg;
	public Dialog dialog;
	public Context context;
	public TextView badgeNameTv;
	public TextView badgeDisTv;
	public LowMemImageView badgeImg;
	public TextView dressButton;
	public TextView leftTimeTv;
	public TextView getWaysTv;

	/**
	 * The no-argument Handler binds to the constructing thread's Looper, so this object must be
	 * created on a thread that has one, such as the main thread.
	 */
	public Handler handler=new Handler();

	public BadgeItem badge;
	public BadgeDisListener listener;
	public interface BadgeDisListener{
	}

	public BadgeDisDialog(Context context) {
		this.context = context;
	}

	public View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()){
				case R.id.close_img:
					if (dialog!=null){
						dialog.dismiss();
					}
					break;
				case R.id.badge_dres_button:
					// badge must be set before the dress button can be clicked, or this
					// line throws NullPointerException. The result goes to a BadgeDisCallback
					// bound to this dialog.
					BadgeApi.BadgeChoseRequest request = new BadgeApi()
							.new BadgeChoseRequest(badge.badgeId,UserAccountManager.instance.getUserId(),new BadgeDisCallback(BadgeDisDialog.this));
					HttpManager.getInstance().sendMessage(request);
					break;
			}
		}
	};
}
