package com.im.imcore;

import com.im.imlogic.IMMsg;

/**
 * Callbacks the IM core hands results back through.
 */
public class IMBridger {

	/**
	 * code 0 is success; responseCode and msg are the server's answer.
	 */
	public interface IMSendMessageListener {

		void onIMSendMessageCallback(int code, int responseCode, String msg, IMMsg aImMsg, Object obj);
	}
}
