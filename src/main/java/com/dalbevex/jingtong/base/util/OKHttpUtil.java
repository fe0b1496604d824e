/*
 * Synchronous HTTP POST helpers sharing one lazily built OkHttpClient with a 15 s connect timeout
 * and 30 s read and write timeouts. The formPost overloads build URL-encoded bodies and the
 * post_file overloads build multipart bodies. Both funnel into post, which runs the call on the
 * calling thread and reads the whole body into an HttpResult. formPost lets IOException escape,
 * while post_file catches every exception and returns null.
 */
package com.dalbevex.jingtong.base.util;

import android.content.Context;

import com.dalbevex.jingtong.base.util.domain.HttpResult;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp网络请求工具
 */
public class OKHttpUtil {
    /**
     * Generic binary media type used for every uploaded file part.
     */
    private static final MediaType MEDIA_TYPE_FILE = MediaType.parse("application/octet-stream");
    private static OkHttpClient client;

    private static OkHttpClient getClient() {
        // Built on first use and then shared by every request.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * 表单提交
     *
     * @param url           完整地址
     * @param keyValuePairs 参数键值对：key1, value1, key2, value2 ...
     */
    public static HttpResult formPost(String url, String... keyValuePairs) throws IOException {
        FormBody.Builder builder = new FormBody.Builder();
        if (keyValuePairs != null) {
            // Walks the arguments in pairs. A trailing odd key is dropped, a null key skips its
            // pair and a null value is sent as an empty string, so ("a","1","b",null,"c") sends
            // a=1&b=.
            for (int i = 0; i + 1 < keyValuePairs.length; i += 2) {
                if (keyValuePairs[i] != null) {
                    builder.add(keyValuePairs[i], keyValuePairs[i + 1] == null ? "" : keyValuePairs[i + 1]);
                }
            }
        }
        return post(url, builder.build());
    }

    /**
     * 表单提交
     *
     * @param url    完整地址
     * @param params 参数
     */
    public static HttpResult formPost(String url, Map<String, String> params) throws IOException {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null values are sent as empty strings.
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return post(url, builder.build());
    }

    /**
     * 上传单个文件
     */
    public static HttpResult post_file(Context context, String url, Map<String, String> params, String fileKey, File file) {
        // A null file becomes a null array, so only params are sent.
        return post_file(context, url, params, fileKey, file == null ? null : new File[]{file});
    }

    /**
     * 上传多个文件，文件都放在参数fileKey上
     */
    public static HttpResult post_file(Context context, String url, Map<String, String> params, String fileKey, File[] files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        // Null or missing files are skipped; each existing file becomes its own part under
        // fileKey, carrying its file name.
        if (files != null) {
            for (File file : files) {
                if (file != null && file.exists()) {
                    builder.addFormDataPart(fileKey, file.getName(), RequestBody.create(MEDIA_TYPE_FILE, file));
                }
            }
        }
        // Any exception returns null, including an invalid URL or a multipart body with no params
        // and no files, which OkHttp refuses to build.
        try {
            return post(url, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static HttpResult post(String url, RequestBody body) throws IOException {
        Request request = new Request.Builder().url(url).post(body).build();
        // execute blocks the calling thread, so on Android this must run off the main thread.
        Response response = getClient().newCall(request).execute();
        try {
            // The body is read in full whatever the status code; HTTP errors show up only in the
            // code, not as exceptions.
            return new HttpResult(response.code(), response.body() == null ? null : response.body().string());
        } finally {
            // Closing in finally releases the connection even if reading the body throws.
            response.close();
        }
    }
}
