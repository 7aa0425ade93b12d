/*
 * Presents a live-room task as a bottom sheet. onCreateDialog builds a full-width MemoryDialog
 * anchored to the bottom, with a transparent background and its own enter and exit animation.
 * onCreateView inflates the task layout, and onViewCreated binds the views and then fills them
 * from the ReachBean. Tapping the receive button dismisses the sheet, runs the bean's invoke
 * action against the room held in liveInfo, and reports the operation through ReportBean. The
 * bean, the report data and the room are only passed in by the three-argument constructor.
 */
package com.app.apollo.ext.ui.liveroom.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.apollo.ext.R;
import com.app.apollo.ext.bean.ReachBean;
import com.app.apollo.ext.bean.ReportBean;
import com.app.apollo.ext.invoke.InvokeCommon;
import com.app.apollo.ext.ui.view.HalfRewardLayout;
import com.app.live.activity.fragment.BaseDialogFra;

import app.ui.dialog.MemoryDialog;
import app.room.view.RoomView;

public class LiveRoomTaskFragment extends BaseDialogFra implements View.OnClickListener {
	
	public static final String TAG = "LiveRoomTaskFragment";
	
	private TextView task_title_tv;
	private TextView task_content_tv;
	private HalfRewardLayout task_reward_hrl;
	private TextView task_receive_tv;
	
	private ReachBean reachBean;
	
	private ReportBean reportBean;
	
	private RoomView liveInfo;
	
	/**
	 * Used when the system recreates the fragment. All three fields then stay null, so initData
	 * returns before filling anything and the receive button gets no click listener.
	 */
	public LiveRoomTaskFragment() {
	}
	
	public LiveRoomTaskFragment(ReachBean reachBean, ReportBean reportBean, RoomView liveInfo) {
		this.reachBean = reachBean;
		this.reportBean = reportBean;
		this.liveInfo = liveInfo;
	}
	
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_liveroom_task, container, false);
	}
	
	private void initView(View view) {
		task_title_tv = view.findViewById(R.id.task_title_tv);
		task_content_tv = view.findViewById(R.id.task_content_tv);
		task_reward_hrl = view.findViewById(R.id.task_reward_hrl);
		task_receive_tv = view.findViewById(R.id.task_receive_tv);
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
		initData();
	}
	
	/**
	 * The null guard also skips the listener registration at the end. Without a bean the sheet
	 * shows the layout's defaults, and tapping receive does nothing.
	 */
	private void initData() {
		if (reachBean == null) {
			return;
		}
		
		if (reachBean.getRewards() == null || reachBean.getRewards().size() <= 0) {
			task_reward_hrl.setVisibility(View.GONE);
		} else {
			task_reward_hrl.addRewards(reachBean.getRewards());
		}
		
		if (reachBean.getTitle() == null) {
			task_title_tv.setVisibility(View.GONE);
		} else {
			task_title_tv.setText(reachBean.getTitle());
		}
		
		if (reachBean.getContent() == null) {
			task_content_tv.setVisibility(View.GONE);
		} else {
			task_content_tv.setText(reachBean.getContent());
		}
		
		if (reachBean.getButtonDesc() == null) {
			task_receive_tv.setVisibility(View.GONE);
		} else {
			task_receive_tv.setText(reachBean.getButtonDesc());
		}
		task_receive_tv.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.task_receive_tv) {
			// The order is dismiss, then invoke with the bean's invoke data and the room, then
			// report. All three use fields set by the constructor, and this branch only runs when
			// initData registered the listener, which needs a non-null bean.
			dismiss();
			//invoke处理
			InvokeCommon.invoke(reachBean.getInvokeBean(), liveInfo);
			
			ReportBean.reportOperate(reportBean);
		}
	}
	
	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		MemoryDialog dialog = new MemoryDialog(getActivity(), com.app.livesdk.R.style.fullscreenDialog);
		// setBottomEntryDialog and the full-screen style come from MemoryDialog. The match-parent
		// width, zero padding and bottom gravity below make the sheet span the screen from edge to
		// edge at the bottom.
		dialog.setBottomEntryDialog(true);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(true);
		//获得dialog的window窗口
		Window window = dialog.getWindow();
		if (window != null) {
			//获得window窗口的属性
			WindowManager.LayoutParams params = window.getAttributes();
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(params);
			//去除自带的padding
			window.getDecorView().setPaddingRelative(0, 0, 0, 0);
			//dialog显示的位置   此时为底部
			window.setGravity(Gravity.BOTTOM);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			window.setWindowAnimations(com.app.livesdk.R.style.bonus_dialog_anim);
		}
		return dialog;
	}
	
	
}
