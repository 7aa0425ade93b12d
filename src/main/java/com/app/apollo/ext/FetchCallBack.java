package com.app.apollo.ext;

/**
 * Told whether TaskSystem.fetchTaskList got and applied the task list.
 */
public interface FetchCallBack {

    void onSuccess();

    void onFail();
}
