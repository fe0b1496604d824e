/*
 * Wraps one KCInfo with a Wdsc value and a Date, each reachable only through its getter and
 * setter. toString prints the nested objects through their own toString, so logging one instance
 * prints the whole course record, and a null field shows as the text null.
 */
package com.dalbevex.jingtong.lesson.domain;

import java.io.Serializable;
import java.util.Date;

public class LessonInfo implements Serializable{

   private KCInfo kcinfo ;       // 课程信息
   private Wdsc wdsc;     // 我的收藏
   private Date currentbjtime;
   public KCInfo getKcinfo() {
      return kcinfo;
   }

   public void setKcinfo(KCInfo kcinfo) {
      this.kcinfo = kcinfo;
   }

   public Wdsc getWdsc() {
      return wdsc;
   }

   public void setWdsc(Wdsc wdsc) {
      this.wdsc = wdsc;
   }

   public Date getCurrentbjtime() {
      return currentbjtime;
   }

   public void setCurrentbjtime(Date currentbjtime) {
      this.currentbjtime = currentbjtime;
   }

   @Override
   public String toString() {
      return "LessonInfo{" +
              "kcinfo=" + kcinfo +
              ", wdsc=" + wdsc +
              ", currentbjtime=" + currentbjtime +
              '}';
   }
}
