package com.live.immsgmodel;

/**
 * Base of the messages that are open to every subscriber: IMManager posts them on the event bus
 * instead of handing them to its message listeners.
 */
public abstract class BaseOpenContent extends BaseContent {

	public BaseOpenContent() {
	}
}
