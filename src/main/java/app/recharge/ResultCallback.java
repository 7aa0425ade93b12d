/*
 * Receives an event code and its payload; the three feed.ResultCallback adapters in this package
 * deliver results to it.
 */
package app.recharge;

/**
 * 	事件回调
 */
public interface ResultCallback {

	void onEvent(int event, Object data);

}
