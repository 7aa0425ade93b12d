/*
 * Checks a megabyte count typed by the tester and schedules a MemoryAllocRunnable for it on the
 * activity's main handler. The input must be non-empty, digits only, fit in an int and be at most
 * 512; each failed check shows its own toast and stops.
 */
package com.app.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.test.debug.MemoryAllocRunnable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TestSwitchMemAllocClickListener implements View.OnClickListener {
    public final TestSwitchAct activity;
    public final EditText input;

    public TestSwitchMemAllocClickListener(TestSwitchAct activtiy,EditText editText){
        this.activity = activtiy;
        this.input = editText;
    }

    @Override
    public void onClick(View view) {
        String number = input.getText().toString();

        if (TextUtils.isEmpty(number)) {
            activity.showToastText("Please input number");
        } else {
            // \d+ with matches() requires the whole text to be digits, so -5, 1.5 and 12 MB are
            // all refused.
            String regex = "\\d+";
            Pattern pattern = Pattern
                    .compile(regex);
            Matcher m = pattern.matcher(number);

            if (!m.matches()) {
                activity.showToastText("Please input position number");
            } else {
                int memMBNum = 64;
                try {
                    memMBNum = Integer.parseInt(number);
                }catch (NumberFormatException e){
                    // Text made only of digits can still exceed the int range, for example
                    // 9999999999, and ends up here.
                    e.printStackTrace();
                    activity.showToastText("illegal number");
                    return;
                }
                // 太大了就直接返回吧, 不能approval那么大的内存
                if (memMBNum > 512) {
                    // For example, 513 is refused here, while 512 goes on to allocation.
                    activity.showToastText("< 512MB");
                } else {
                    // A gc request is made first, and the allocation then runs 1000 ms later on
                    // the main handler's thread.
                    System.gc();
                    activity.mainHandler.postDelayed(new MemoryAllocRunnable(activity, memMBNum), 1000);
                }
            }
        }
    }
}
