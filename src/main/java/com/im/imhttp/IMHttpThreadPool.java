package com.im.imhttp;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Worker pool for IMHttpClient. Each pushed request runs on a pool thread through its executor.
 */
public class IMHttpThreadPool {

	public static class CMHttpThreadTask {

		public IMHttpRequest mRequest;

		public IMHttpResponse mResponse;

		public IMHttpClient.CMHttpEventListener mEventListener;

		public IMHttpUploadFile.CMHttpUploadFileListener mUploadListener;
	}

	public interface CMHttpThreadTaskExecutor {

		void onCMHttpExecuteTask(CMHttpThreadTask task);
	}

	private final ThreadPoolExecutor mExecutor;

	/**
	 * Keeps corePoolSize threads, and idle threads above that end after 60 seconds. A core size of
	 * 0 still runs tasks on up to maxPoolSize threads.
	 */
	public IMHttpThreadPool(int corePoolSize, int maxPoolSize) {
		int max = Math.max(1, maxPoolSize);
		this.mExecutor = new ThreadPoolExecutor(max, max, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		this.mExecutor.allowCoreThreadTimeOut(corePoolSize < max);
	}

	/**
	 * Returns false when there is no request or executor, or the pool refuses the task.
	 */
	public boolean pushTask(IMHttpRequest request, IMHttpResponse response, final CMHttpThreadTaskExecutor executor) {
		if (request == null || executor == null) {
			return false;
		}
		final CMHttpThreadTask task = new CMHttpThreadTask();
		task.mRequest = request;
		task.mResponse = response;
		try {
			mExecutor.execute(new Runnable() {
				@Override
				public void run() {
					executor.onCMHttpExecuteTask(task);
				}
			});
		} catch (RejectedExecutionException e) {
			return false;
		}
		return true;
	}
}
