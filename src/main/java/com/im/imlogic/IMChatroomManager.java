package com.im.imlogic;

/**
 * Keeps the state of the current chat room of the IM client.
 */
public class IMChatroomManager {

	private IMRoomState currentRoomState;

	/** null when no room was entered. */
	public synchronized IMRoomState getCurrentRoomState() {
		return currentRoomState;
	}

	public synchronized void setCurrentRoomState(String roomId, int state) {
		currentRoomState = new IMRoomState(roomId, state);
	}
}
