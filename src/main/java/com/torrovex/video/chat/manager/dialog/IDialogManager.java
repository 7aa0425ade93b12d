/*
 * Contract for adding and removing MemoryDialog instances, with a Priority enum that attaches a
 * fixed int weight to each level.
 */
package com.torrovex.video.chat.manager.dialog;

import app.ui.dialog.MemoryDialog;

public interface IDialogManager {

	public enum Priority {
		NO_LIMIT(Integer.MAX_VALUE), HIGH(2), LOW(1), TREASURE_BOX(4);

		private int mPriority;

		Priority(int priority) {
			mPriority = priority;
		}
	}

	void addDialog(MemoryDialog mDialog);

	/**
	 * 移除Dialog
	 */
	void removeDialog(MemoryDialog mDialog);
}
