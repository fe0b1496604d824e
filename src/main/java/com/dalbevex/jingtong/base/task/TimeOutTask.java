/*
 * Calls a listener once after a given number of seconds by counting one-second ticks on a
 * java.util.Timer; the callback runs on the timer's thread, not the UI thread.
 */
package com.dalbevex.jingtong.base.task;

import java.util.Timer;
import java.util.TimerTask;

public class TimeOutTask {

    public interface OnTimeOutListener{
        void onTimeOut();
    }
    private int count;
    private Timer timer;
    private int time;
    private OnTimeOutListener onTimeOutListener;
    public TimeOutTask(int countTime ,OnTimeOutListener onTimeOutListener){
        count = countTime;
        this.onTimeOutListener = onTimeOutListener;
        timer = new Timer();
        // The task field's initializer runs before this constructor body, so task is ready here;
        // the first tick comes after one second.
        timer.schedule(task, 1000, 1000);
    }

    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            time ++;
            // For example, countTime 3 fires on the third tick, about three seconds in; a
            // countTime below 1 is never matched.
            if (time==count && onTimeOutListener!=null){
                onTimeOutListener.onTimeOut();
                timer.cancel();
                task.cancel();
                timer = null;
                task = null;
            }
        }
    };

    /**
     * Stops the timer early; nothing happens if it has already fired.
     */
    public void onDestroy() {
        if (timer!=null){
            timer.cancel();
            task.cancel();
            timer = null;
            task = null;
        }
    }
}
