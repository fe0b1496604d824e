/*
 * Carries the HTTP status code and body of one request, with a factory for the result used when
 * the network fails.
 */
package com.dalbevex.jingtong.base.util.domain;

/**
 * 网络请求结果：http状态码和服务器返回的数据
 */
public class HttpResult {
    /**
     * 网络异常时的状态码
     */
    private static final int NETWORK_ERROR = -1;
    private int code;
    private String data;

    public HttpResult(int code, String data) {
        this.code = code;
        this.data = data;
    }

    /**
     * 网络异常的结果
     */
    public static HttpResult getNetworkError() {
        return new HttpResult(NETWORK_ERROR, "网络异常");
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
