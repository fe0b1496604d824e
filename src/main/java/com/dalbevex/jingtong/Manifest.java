/*
 * Declares the app's custom permission name as a compile-time string constant.
 */
package com.dalbevex.jingtong;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.dalbevex.jingtong.permission.JPUSH_MESSAGE";
  }
}
