/*
 * Writes the canonical name of each concrete, non-inner Dialog class found by ClassScanUtils, one
 * per line, to a new timestamp-named file under the cache directory's test/dialogs folder. A click
 * shows the activity's loading view, runs the scan and the write in a TaskRunner task named
 * getAllDialogs, and then posts to the activity's mainHandler to hide the loading view. IO and
 * encoding errors are printed and swallowed, so after them the loading view is still hidden.
 */
package com.app.user;

import android.app.Dialog;
import android.view.View;

import app.core.common.thread.TaskRunner;
import app.chance.ClassScanUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class TestSwitchDumpDialogsClickListener implements View.OnClickListener {
    public final TestSwitchAct activity;

    public TestSwitchDumpDialogsClickListener(TestSwitchAct activtiy){
        this.activity = activtiy;

    }

    @Override
    public void onClick(View v) {
        activity.showLoadingDefault();
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fos = null;
                BufferedOutputStream bufferedWriter = null;

                try {
                    String filePath = ClassScanUtils.getCacheDirPath() + File.separator + "test" + File.separator + "dialogs";
                    // The folder is created before the file is opened, since FileOutputStream does
                    // not create missing parent directories and would throw FileNotFoundException.
                    ClassScanUtils.makeDirs(filePath);
                    filePath = filePath + File.separator + ClassScanUtils.getTimestampName();
                    fos = new FileOutputStream(filePath);
                    bufferedWriter = new BufferedOutputStream(fos);
                    List scanRes = ClassScanUtils.findClassesInDex("", Dialog.class, 2);
                    List temp = ClassScanUtils.removeAbstractClasses(scanRes);
                    // Besides the abstract-class removal that the Activity dump also does, inner
                    // classes are filtered out here.
                    List sortList = ClassScanUtils.filterInnerClasses(temp);
                    // Each name is followed by a newline and written as UTF-8 bytes.
                    for (int i = 0; i < sortList.size(); i++) {
                        Class<?> clazz = (Class<?>) sortList.get(i);
                        String tmp = clazz.getCanonicalName() + "\n";
                        bufferedWriter.write(tmp.getBytes("utf-8"));
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The buffered stream is flushed before fos is touched, so its pending bytes
                    // reach the file; each close has its own catch, so a failure in one does not
                    // skip the other.
                    if (null != bufferedWriter) {
                        try {
                            bufferedWriter.flush();
                            bufferedWriter.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (null != fos) {
                        try {
                            fos.flush();
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Hiding the loading view touches the UI, so it goes through mainHandler because
                // this code runs on the worker thread.
                activity.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.hideLoading();
                    }
                });
            }
        },"getAllDialogs",10);


    }
}
