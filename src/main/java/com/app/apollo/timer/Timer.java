/*
 * Counts fixed-length heartbeats and ends after an optional beat count or total duration, handing
 * each finished slice to the subclass's heart and posting an end task when it stops. A caller
 * drives it: syncNextHeartTime sets getNextHeartTime on the SystemClock.uptimeMillis base, and
 * each heartSignal raises the count, posts heart through MainThreadExecutor and schedules the next
 * beat, or marks the timer ended once a limit is hit. stop ends early with the partial slice, rest
 * clears all progress for another run, and compareTo orders timers by next heart time.
 */
package com.app.apollo.timer;

import android.os.SystemClock;

import com.app.apollo.executor.MainThreadExecutor;

import app.timer.task.TimerEndFalseTask;
import app.timer.task.TimerEndTrueTask;

public abstract class Timer implements Comparable<Timer>{
    /**
     * Value of mNextHeartTime before the first syncNextHeartTime and after rest; being -1, it
     * sorts ahead of every scheduled timer in compareTo.
     */
    public static final long INVALID_TIME = -1;

    /**
     * Fixed limits; mMaxHeartCount and mMaxTimerDuration each count as a limit only when above
     * zero, so the constructors pass 0 for whichever one they leave unset.
     */
    private final long mHeartDuration;
    private final int mMaxHeartCount;
    private final long mMaxTimerDuration;

    /**
     * Progress state, cleared only by rest; mTimerRecordDuration is the total time already handed
     * to heart.
     */
    private int mHeartCount;
    private long mTimerRecordDuration;
    private boolean isEnd;

    private long mNextHeartTime = INVALID_TIME;

    /**
     * Built once in the constructor and reused on every regular beat; mEndRunnable is posted only
     * when heartSignal reaches a limit, while stop posts a TimerEndFalseTask instead.
     */
    private final Runnable mHeartRunnable ;
    private final Runnable mEndRunnable ;

    /**
     * Receives the length of the slice just finished: mHeartDuration on a regular beat, or less on
     * the last beat under a duration limit or on stop.
     */
    public abstract void heart(long sanityDuration);
    public abstract void end(boolean isForced);//is forced or not

    public Timer(long heartDuration,long maxDuration) {
        this(heartDuration,maxDuration,0);
    }
    /**
     * Java overload resolution picks this constructor for an int second argument, so Timer(1000,
     * 5) limits the timer to five beats, while a duration limit needs a long such as 5000L.
     */
    public Timer(long heartDuration,int maxHeartCount){
        this(heartDuration,0,maxHeartCount);
    }
    /**
     * With neither limit set, the timer ends only through stop.
     */
    public Timer(long heartDuration){
        this(heartDuration,0,0);
    }

    private Timer(long heartDuration,long maxDuration,int maxHeartCount) {
       mHeartDuration = heartDuration;
       mMaxTimerDuration = maxDuration;
       mMaxHeartCount = maxHeartCount;

       mHeartRunnable = ()-> heart(mHeartDuration);
       mEndRunnable = new TimerEndTrueTask(this);
    }

    /**
     *@return the time won't change unless operate the heart signal or rest of the Timer
     *         pls pay attention to the void after rest to invoke this method again
     */
    public final long getNextHeartTime() {
        return mNextHeartTime;
    }

    public long getTimerDuration(){
        return mTimerRecordDuration;
    }

    @Override
    public int compareTo(Timer o) {
        // Compares rather than subtracting, so large uptime values cannot overflow the result.
        return (mNextHeartTime > o.mNextHeartTime? 1 :
                (mNextHeartTime < o.mNextHeartTime ? -1 : 0));
    }

    /**
     * simulate heart signal callback to invoke the heart work
     *
     * @return ture if the end time or heart count is running out, then emit end work and disable the heart work
     *         false if not heart out then emit heart work , and sync the next heart time
     *
     */
    public final boolean heartSignal(){
        // After the end, signals are ignored and report false, so an ended timer does not post its
        // end task again.
        if (isEnd){
            return false;
        }
        mHeartCount++;
        // Example: mHeartDuration 1000 and mMaxHeartCount 3; the third signal records 3000, posts
        // heart(1000) and the end task, and returns true.
        if(mMaxHeartCount > 0 && mHeartCount >= mMaxHeartCount){
            isEnd = true;
            mTimerRecordDuration = mHeartCount * mHeartDuration;
            MainThreadExecutor.run(mHeartRunnable);
            MainThreadExecutor.run(mEndRunnable);
            return true;
        }else if(mMaxTimerDuration > 0 && mHeartCount*mHeartDuration >= mMaxTimerDuration){
            isEnd = true;
            mTimerRecordDuration = mMaxTimerDuration;
            MainThreadExecutor.run(()->heart(mMaxTimerDuration - (mHeartCount-1)*mHeartDuration));
            MainThreadExecutor.run(mEndRunnable);
            return true;
        }
        mTimerRecordDuration = mHeartCount * mHeartDuration;
        MainThreadExecutor.run(mHeartRunnable);
        // Only the regular path reschedules; an ended timer keeps its last next heart time until
        // rest.
        syncNextHeartTime();
        return false;
    }

    /**
     * Limits and runnables stay as built; mNextHeartTime becomes INVALID_TIME, so
     * syncNextHeartTime must be called again before the timer is scheduled.
     */
    public final void rest(){
        mHeartCount = 0;
        mNextHeartTime = INVALID_TIME;
        isEnd = false;
        mTimerRecordDuration = 0;
    }

    public void stop(){
        if (isEnd){
            return;
        }
        // The elapsed part of the current slice is mHeartDuration minus the time left until the
        // next beat; with a beat due in 300 ms and mHeartDuration 1000, it is 700. Before any
        // syncNextHeartTime, mNextHeartTime is -1, so the difference is large and the clamp below
        // yields mHeartDuration.
        long sanityDuration =  mHeartDuration-
                (mNextHeartTime - SystemClock.uptimeMillis());
        // Clamps to the range 0 to mHeartDuration, so a late stop never reports more than one
        // beat.
        sanityDuration = Math.min(sanityDuration < 0? 0 : sanityDuration,mHeartDuration);
        // Caps the slice so the recorded total never passes the limit; for example, a record of
        // 2000 under a limit of 2500 allows at most 500.
        if(mMaxTimerDuration > 0){
            sanityDuration = mTimerRecordDuration + sanityDuration > mMaxTimerDuration? mMaxTimerDuration - mTimerRecordDuration : sanityDuration;
        }
        if (mMaxHeartCount > 0){
            sanityDuration = mTimerRecordDuration + sanityDuration > mHeartDuration*mMaxHeartCount? mHeartDuration*mMaxHeartCount - mTimerRecordDuration: sanityDuration;
        }
        mTimerRecordDuration += sanityDuration;
        isEnd = true;
        // The partial slice counts as one more beat, and isEnd makes later heartSignal and stop
        // calls return at once.
        mHeartCount++;

        // sanityDuration is reassigned above, so the lambda needs this effectively final copy.
        long s = sanityDuration;
        MainThreadExecutor.run(()->heart(s));
        MainThreadExecutor.run(new TimerEndFalseTask(this));
    }

    public final void syncNextHeartTime(){
        if(isEnd){
            return;
        }
        // When one more full beat would pass the duration limit, the next beat is set for the
        // remainder only; with mHeartDuration 1000, a limit of 2500 and two beats done, it is due
        // in 500 ms.
        if (mMaxTimerDuration > 0 && (mHeartCount+1) * mHeartDuration > mMaxTimerDuration){
            mNextHeartTime = SystemClock.uptimeMillis() + mMaxTimerDuration - (mHeartCount * mHeartDuration);
        }else{
            mNextHeartTime = SystemClock.uptimeMillis() + mHeartDuration;
        }
    }
}
