/*
 * Runs download, GET, POST and upload requests on worker pools and reports each outcome to a
 * listener. Each public method checks the request, then queues it with an executor; that executor
 * puts the listener on the task and calls the matching perform method. Each perform method makes a
 * response if none was given, stamps the request time, opens a new connection, runs the transfer
 * and releases the connection. It then calls the failure or success callback, which stamps the
 * response and closes its output stream. Downloads and uploads each get their own pool, while GET
 * and POST share the logic pool.
 */
package com.im.imhttp;

public class IMHttpClient {

	/**
	 * The perform methods call these from inside the executor callback, so they run on whatever
	 * thread the pool uses for the task, not on the caller of get, post, download or upload.
	 */
	public static interface CMHttpEventListener {

		void onCMHttpEventFailed(IMHttpRequest request, IMHttpResponse response);

		void onCMHttpEventSuccessed(IMHttpRequest request, IMHttpResponse response);
	}

	private IMHttpThreadPool mUploadThreadPool;

	private IMHttpThreadPool mDownloadThredPool;

	/**
	 * Shared by get and post, so GET and POST tasks queue in the same pool instance.
	 */
	private IMHttpThreadPool mLogicThreadPool;

	public IMHttpClient() {
		this.mUploadThreadPool = new IMHttpThreadPool(0, 4);
		this.mDownloadThredPool = new IMHttpThreadPool(2, 4);
		this.mLogicThreadPool = new IMHttpThreadPool(2, 4);
	}

	/**
	 * volatile lets the unlocked first check in getInstance see a fully built client once another
	 * thread has assigned it.
	 */
	private static volatile IMHttpClient singleton = null;

	/**
	 * Fills in the time, code and message before the listener runs, and closes the output stream
	 * after it returns, so the listener can still use the stream. If the listener or request is
	 * null, it only closes the stream. The response must be non-null; the perform methods make
	 * sure of this.
	 */
	private void callbackEventFailed(CMHttpEventListener eventListener, IMHttpRequest request, IMHttpResponse response, int ecode, String emsg) {

		if (eventListener != null && request != null) {

			response.mResponseTimestamp = System.currentTimeMillis();
			response.mErrorCode = ecode;
			response.mErrorMsg = emsg;
			eventListener.onCMHttpEventFailed(request, response);

			response.closeOutputStream();
			return;
		}

		response.closeOutputStream();
	}

	private void callbackEventSuccessed(CMHttpEventListener eventListener, IMHttpRequest request, IMHttpResponse response) {

		if (eventListener != null && request != null) {

			response.mResponseTimestamp = System.currentTimeMillis();
			eventListener.onCMHttpEventSuccessed(request, response);

			response.closeOutputStream();
			return;
		}

		response.closeOutputStream();
	}

	/**
	 * The second null check inside the lock stops two threads that both saw null from each
	 * building a client.
	 */
	public static IMHttpClient getInstance() {
		if (singleton == null) {
			synchronized (IMHttpClient.class) {
				if (singleton == null) {
					singleton = new IMHttpClient();
				}
			}
		}

		return singleton;
	}

	/**
	 * Returns 0 on success, -1 for a missing task or request, -10 if the connection fails to
	 * initialize and -20 if the download fails. The executor ignores this value, so listeners
	 * learn the outcome only through the callbacks.
	 */
	private int performDownloadTask(IMHttpThreadPool.CMHttpThreadTask task) {

		if (task == null || task.mRequest == null) {
			return -1;
		}
		if (task.mResponse == null) {
			task.mResponse = new IMHttpResponse();
		}

		task.mRequest.mRequestTimestamp = System.currentTimeMillis();

		IMHttpConnection connection = new IMHttpConnection();
		int errCode = connection.initialize(task.mRequest);
		if (errCode != 0) {
			// Only the download path saves the initialize error code in the request's monitor
			// data.
			task.mRequest.mMonitorData.ecode = errCode;
			// The connection is released before the listener runs, so a slow listener does not
			// keep it open.
			connection.release();
			callbackEventFailed(task.mEventListener, task.mRequest, task.mResponse, errCode, "CMHTTP CONNECTION INITIALIZE GET ERROR");

			return -10;
		}

		errCode = connection.performDownload(task.mRequest, task.mResponse);
		if (errCode != 0) {

			connection.release();
			callbackEventFailed(task.mEventListener, task.mRequest, task.mResponse, errCode, "CMHTTP CONNECTION INITIALIZE GET ERROR");

			return -20;
		}

		connection.release();
		callbackEventSuccessed(task.mEventListener, task.mRequest, task.mResponse);
		return 0;
	}

	/**
	 * Works the same way as performDownloadTask, but calls performGET and does not record errors
	 * in the monitor data.
	 */
	private int performGETTask(IMHttpThreadPool.CMHttpThreadTask task) {
		if (task == null || task.mRequest == null) {
			return -1;
		}

		if (task.mResponse == null) {
			task.mResponse = new IMHttpResponse();
		}
		task.mRequest.mRequestTimestamp = System.currentTimeMillis();

		IMHttpConnection connection = new IMHttpConnection();
		int errCode = connection.initialize(task.mRequest);
		if (errCode != 0) {
			connection.release();
			callbackEventFailed(task.mEventListener, task.mRequest, task.mResponse, errCode, "CMHTTP CONNECTION INITIALIZE GET ERROR");

			return -10;
		}

		errCode = connection.performGET(task.mRequest, task.mResponse);
		if (errCode != 0) {
			connection.release();
			callbackEventFailed(task.mEventListener, task.mRequest, task.mResponse, errCode, "CMHTTP CONNECTION INITIALIZE GET ERROR");

			return -20;
		}

		connection.release();
		callbackEventSuccessed(task.mEventListener, task.mRequest, task.mResponse);
		return 0;
	}

	private int performPOSTTask(IMHttpThreadPool.CMHttpThreadTask task) {

		if (task == null || task.mRequest == null) {
			return -1;
		}
		if (task.mResponse == null) {
			task.mResponse = new IMHttpResponse();
		}

		task.mRequest.mRequestTimestamp = System.currentTimeMillis();

		IMHttpConnection connection = new IMHttpConnection();
		int errCode = connection.initialize(task.mRequest);
		if (errCode != 0) {
			connection.release();
			callbackEventFailed(task.mEventListener, task.mRequest, task.mResponse, errCode, "CMHTTP CONNECTION INITIALIZE POST ERROR");

			return -10;
		}

		// Plain POST passes no upload listener, while performUploadTask passes the task's listener
		// into the same call.
		errCode = connection.performPOST(task.mRequest, task.mResponse, null);
		if (errCode != 0) {

			connection.release();
			callbackEventFailed(task.mEventListener, task.mRequest, task.mResponse, errCode, "CMHTTP CONNECTION PERFORM POST ERROR");

			return -20;
		}

		connection.release();
		callbackEventSuccessed(task.mEventListener, task.mRequest, task.mResponse);
		return 0;
	}

	private int performUploadTask(IMHttpThreadPool.CMHttpThreadTask task) {
		if (task == null || task.mRequest == null) {
			return -1;
		}
		if (task.mResponse == null) {
			task.mResponse = new IMHttpResponse();
		}
		task.mRequest.mRequestTimestamp = System.currentTimeMillis();

		IMHttpConnection connection = new IMHttpConnection();
		int errCode = connection.initialize(task.mRequest);
		if (errCode != 0) {
			connection.release();
			callbackEventFailed(task.mEventListener, task.mRequest, task.mResponse, errCode, "CMHTTP CONNECTION INITIALIZE UPLOAD ERROR");

			return -10;
		}

		errCode = connection.performPOST(task.mRequest, task.mResponse, task.mUploadListener);
		if (errCode != 0) {
			connection.release();
			callbackEventFailed(task.mEventListener, task.mRequest, task.mResponse, errCode, "CMHTTP CONNECTION INITIALIZE UPLOAD ERROR");

			return -20;
		}

		connection.release();
		callbackEventSuccessed(task.mEventListener, task.mRequest, task.mResponse);
		return 0;
	}

	/**
	 * Returns 0 as soon as the task is queued, not when it finishes; -1 means the request is null
	 * or invalid, and -2 means pushTask refused it.
	 */
	public int download(IMHttpRequest request, IMHttpResponse response, CMHttpEventListener listener) {
		if (request == null || request.isInvalid()) {
			return -1;
		}

		boolean isPost = mDownloadThredPool.pushTask(request, response, new IMHttpThreadPool.CMHttpThreadTaskExecutor() {

			@Override
			public void onCMHttpExecuteTask(IMHttpThreadPool.CMHttpThreadTask task) {
				// The listener is set here, on the task, because pushTask only takes the request,
				// response and executor.
				task.mEventListener = listener;
				performDownloadTask(task);
			}
		});
		if (!isPost) {
			return -2;
		}

		return 0;
	}

	public int get(IMHttpRequest request, IMHttpResponse response, CMHttpEventListener listener) {

		if (request == null || request.isInvalid()) {
			return -1;
		}

		boolean isPost = mLogicThreadPool.pushTask(request, response, new IMHttpThreadPool.CMHttpThreadTaskExecutor() {

			@Override
			public void onCMHttpExecuteTask(IMHttpThreadPool.CMHttpThreadTask task) {
				task.mEventListener = listener;
				performGETTask(task);
			}
		});
		if (!isPost) {
			return -2;
		}

		return 0;
	}

	public int post(IMHttpRequest request, IMHttpResponse response, CMHttpEventListener listener) {

		if (request == null || request.isInvalid()) {
			return -1;
		}

		boolean isPost = mLogicThreadPool.pushTask(request, response, new IMHttpThreadPool.CMHttpThreadTaskExecutor() {

			@Override
			public void onCMHttpExecuteTask(IMHttpThreadPool.CMHttpThreadTask task) {
				task.mEventListener = listener;
				performPOSTTask(task);
			}
		});
		if (!isPost) {
			return -2;
		}

		return 0;
	}

	public int upload(IMHttpRequest request, IMHttpResponse response, CMHttpEventListener listener, IMHttpUploadFile.CMHttpUploadFileListener uploadListener) {
		if (request == null || request.isInvalid()) {
			return -1;
		}

		boolean isPost = mUploadThreadPool.pushTask(request, response, new IMHttpThreadPool.CMHttpThreadTaskExecutor() {

			@Override
			public void onCMHttpExecuteTask(IMHttpThreadPool.CMHttpThreadTask task) {
				task.mEventListener = listener;
				// The upload progress listener goes on the task too, so performUploadTask can pass
				// it to performPOST.
				task.mUploadListener = uploadListener;

				performUploadTask(task);
			}

		});
		if (!isPost) {
			return -2;
		}

		return 0;
	}
}
