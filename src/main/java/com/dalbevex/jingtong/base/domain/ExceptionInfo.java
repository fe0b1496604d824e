/*
 * Carries one crash report string from ExceptionHandler to the service it starts. It is
 * Serializable so it can travel as an Intent extra.
 */
package com.dalbevex.jingtong.base.domain;

import java.io.Serializable;

/**
 * 崩溃信息，由ExceptionHandler收集，交给ExceptionService发送
 */
public class ExceptionInfo implements Serializable {
    private String exceptionContent;

    public String getExceptionContent() {
        return exceptionContent;
    }

    public void setExceptionContent(String exceptionContent) {
        this.exceptionContent = exceptionContent;
    }

    @Override
    public String toString() {
        // Returns the raw content, so this is null when nothing was set.
        return exceptionContent;
    }
}
