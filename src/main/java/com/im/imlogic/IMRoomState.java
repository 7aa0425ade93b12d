package com.im.imlogic;

/**
 * State of the chat room the IM client is in or going into.
 */
public class IMRoomState {

	public static final int STATE_NONE = 0;
	public static final int STATE_JOINING = 1;
	public static final int STATE_JOINED = 2;
	public static final int STATE_CREATED = 3;
	public static final int STATE_LEAVING = 4;
	public static final int STATE_LEAVED = 5;

	public String mRoomID;

	public int mState = STATE_NONE;

	public IMRoomState(String roomId, int state) {
		this.mRoomID = roomId;
		this.mState = state;
	}

	/** No known state. */
	public boolean isInvalid() {
		return mState < STATE_JOINING || mState > STATE_LEAVED;
	}

	public boolean isJoined() {
		return mState == STATE_JOINED;
	}

	public boolean isCreated() {
		return mState == STATE_CREATED;
	}

	public boolean isLeaving() {
		return mState == STATE_LEAVING;
	}

	public boolean isLeaved() {
		return mState == STATE_LEAVED;
	}
}
