/*
 * Abstract base for message content that carries a priority (mPriority, default PRIORITY_HIGH) and
 * a nullable mIsMaster flag, and that allows sending and showing only while the matching count is
 * zero.
 */
package com.live.immsgmodel;

/**
 * 消息基类.
 */
public abstract class AbsBaseMsgContent extends BaseContent {

	public Boolean mIsMaster = null;
	public static int PRIORITY_WHITE_LIST = 1;
	public static int PRIORITY_HIGH = 2;
	public static int PRIORITY_NORMAL = 3;
	public static int PRIORITY_LOW = 4;
	private int mPriority = PRIORITY_HIGH;

	public int getPriority() {
		return mPriority;
	}

	public void setPriority(int priority) {
		this.mPriority = priority;
	}

	public AbsBaseMsgContent() {
	}

	public AbsBaseMsgContent(String data) {

	}

	@Override
	public double probabilityOfSend(int sendMsgCount) {
		// A count of zero or below gives 1 and any positive count gives 0, so 0 returns 1.0 and 3
		// returns 0.0.
		return sendMsgCount > 0 ? 0 : 1;
	}

	@Override
	public double probabilityOfShow(int showMsgCount) {
		return showMsgCount > 0 ? 0 : 1;
	}

}
