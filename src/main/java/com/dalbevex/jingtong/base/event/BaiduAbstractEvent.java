/*
 * Event object with one stop flag, false unless set, telling listeners whether location should
 * stop.
 */
package com.dalbevex.jingtong.base.event;

/**
 * 百度定位事件：定位完成，可以停止定位
 */
public class BaiduAbstractEvent {
    private boolean stop;

    public boolean isStop() {
        return stop;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }
}
