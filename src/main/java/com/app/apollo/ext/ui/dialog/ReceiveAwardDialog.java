/*
 * Shows a reward-claim dialog filled from a ReachBean. Builder.newInstance takes the context and
 * bean, and an optional DialogListener can be added. build() creates the dialog, makes it
 * non-cancelable and sizes its window to full width with 36 dp side padding. The content view is
 * only inflated in onCreate, which fills each field or hides its view when the bean has no value
 * for it. Clicking the close icon or the receive button dismisses the dialog first and then
 * reports dismiss or ok to the listener.
 */
package com.app.apollo.ext.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.apollo.ext.R;
import com.app.apollo.ext.bean.ReachBean;
import com.app.apollo.ext.ui.view.RewardLayout;

import app.ui.dialog.MemoryDialog;
import app.core.base.util.DensityUtil;

public class ReceiveAwardDialog extends MemoryDialog implements View.OnClickListener {
	
	private ReachBean reachBean;
	
	private DialogListener listener;
	
	public static class Builder {
		
		private Context context;
		
		private ReachBean reachBean;
		
		private DialogListener dialogListener;
		
		private Builder(Context context, ReachBean reachBean) {
			this.context = context;
			this.reachBean = reachBean;
		}
		
		public static Builder newInstance(Context context, ReachBean reachBean) {
			return new Builder(context, reachBean);
		}
		
		/**
		 * Window settings are applied here, before show(), to the window the dialog already owns.
		 * Because setCancelable(false) stops back presses and outside touches from cancelling it,
		 * the close icon and the receive button are the dialog's own ways out.
		 */
		public ReceiveAwardDialog build() {
			ReceiveAwardDialog dialog = new ReceiveAwardDialog(context, R.style.LiveMeBaseDialog, reachBean);
			dialog.setListener(dialogListener);
			dialog.setCancelable(false);
			dialog.getWindow().getDecorView().setPadding(DensityUtil.dpToPx(36), 0, DensityUtil.dpToPx(36), 0);
			WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
			attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
			attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialog.getWindow().setAttributes(attributes);
			return dialog;
		}
		
		public Builder setDialogListener(DialogListener dialogListener) {
			this.dialogListener = dialogListener;
			return this;
		}
	}
	
	public ReceiveAwardDialog(Context context, int themeResId, ReachBean reachBean) {
		super(context, themeResId);
		this.reachBean = reachBean;
	}
	
	/**
	 * Reads reachBean without a null check, so the builder must be given a non-null bean. A null
	 * title, content or button text, or a null or empty reward list, hides the matching view;
	 * hiding receive_tv leaves only the close icon.
	 */
	private void initView() {
		setContentView(R.layout.dialog_receive_award);
		RewardLayout reward_rl = findViewById(R.id.reward_rl);
		TextView title_tv = findViewById(R.id.title_tv);
		TextView content_tv = findViewById(R.id.content_tv);
		TextView receive_tv = findViewById(R.id.receive_tv);
		findViewById(R.id.close_iv).setOnClickListener(this);
		findViewById(R.id.receive_tv).setOnClickListener(this);
		
		if (reachBean.getRewards() == null || reachBean.getRewards().size() <= 0) {
			reward_rl.setVisibility(View.GONE);
		} else {
			reward_rl.addRewards(reachBean.getRewards());
		}
		
		if (reachBean.getTitle() == null) {
			title_tv.setVisibility(View.GONE);
		} else {
			title_tv.setText(reachBean.getTitle());
		}
		
		if (reachBean.getContent() == null) {
			content_tv.setVisibility(View.GONE);
		} else {
			content_tv.setText(reachBean.getContent());
		}
		
		if (reachBean.getButtonDesc() == null) {
			receive_tv.setVisibility(View.GONE);
		} else {
			receive_tv.setText(reachBean.getButtonDesc());
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.close_iv) {
			dismiss();
			if (listener != null) {
				listener.dismiss();
			}
		} else if (v.getId() == R.id.receive_tv) {
			dismiss();
			if (listener != null) {
				listener.ok();
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}
	
	public void setListener(DialogListener listener) {
		this.listener = listener;
	}
}
