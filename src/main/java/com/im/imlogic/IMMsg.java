package com.im.imlogic;

/**
 * One message of the IM protocol, with the ids the client and the server gave it. A gateway
 * message carries an HTTP request through the IM connection, and its reply's HTTP code and body.
 */
public class IMMsg {

	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_GATEWAY = 1;

	public String cmsgid;

	public String smsgid;

	public long sequence;

	public long stime;

	public String requestID;

	public int type = TYPE_NORMAL;

	public int httpResponseCode;

	public String responseContent;

	public boolean isGatewayMessage() {
		return type == TYPE_GATEWAY;
	}
}
