/*
 * A checked exception with no message or cause, for network failures.
 */
package com.dalbevex.jingtong.base.exception;

/**
 * 网络异常
 */
public class NetErrorException extends Exception{
    public NetErrorException(){
        super();
    }

}
