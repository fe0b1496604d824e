/*
 * Answers HTTP calls from the Routes table. The constructor loads the Store, makes the upload
 * directory, indexes each row by path (two rows for one path throw at construction) and binds the
 * server, which start() then starts. handle() serves /upload/ files by base name and answers 404
 * for unknown paths and 500 with the exception text on failure. Otherwise it merges query,
 * url-encoded or multipart fields, saves uploaded files under nanoTime-prefixed names, and runs
 * Ops under a lock on this object. smsCode, markPaid, putFile and session give tests direct access
 * to the same Ops and Store.
 */
package portal;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 门户接口服务器的替身（代替真实的 /API 后台）：JDK 自带的 HttpServer，只听 127.0.0.1。
 * 表单 POST 到 /API/模块/动作，按 Routes 表里的一行做通用操作，答 App 的结果类读的 JSON 信封。
 * 上传的文件存进临时目录，经 /upload/文件名 取回。
 * 启动：java portal.PortalServer 端口 数据目录；测试里：PortalServer.start(0, dataDir)。
 */
public class PortalServer {
    private final HttpServer http;
    private final Store store;
    private final Ops ops;
    private final Map<String, String[]> routes = new HashMap<>();
    final File uploadDir;

    private PortalServer(int port, File dataDir) throws IOException {
        store = new Store(dataDir);
        uploadDir = Files.createTempDirectory("portal-upload").toFile();
        ops = new Ops(store);
        for (String[] row : Routes.TABLE) {
            if (routes.put(row[0], row) != null) throw new IllegalStateException("two rows for " + row[0]);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    /** 在本进程里启动；port 为 0 时取一个空闲端口 */
    public static PortalServer start(int port, File dataDir) throws IOException {
        PortalServer s = new PortalServer(port, dataDir);
        s.http.start();
        log("listening on http://127.0.0.1:" + s.getPort() + " data " + dataDir);
        return s;
    }

    public static void main(String[] args) throws IOException {
        PortalServer s = start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/server/data"));
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** App 的域名设置要填的地址 */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** 停下并删掉上传目录 */
    public void stop() {
        http.stop(0);
        File[] files = uploadDir.listFiles();
        for (File f : files == null ? new File[0] : files) f.delete();
        uploadDir.delete();
    }

    public Store store() {
        return store;
    }

    /** 发给这个手机号的最后一个验证码（服务器没法发短信，测试从这里读） */
    public String smsCode(String mobile) {
        return ops.codes.get(mobile);
    }

    /** 测试把订单标成已付：微信/支付宝的替身永远答未付 */
    public boolean markPaid(String table, String fid) {
        return store.set(table, fid, "paid", "1");
    }

    /** 在服务器上放一个文件（如新版本的安装包），经 /upload/文件名 取回；答它的 URL */
    public String putFile(String name, byte[] data) throws IOException {
        Files.write(new File(uploadDir, name).toPath(), data);
        return getUrl() + "/upload/" + name;
    }

    /** 给用户开一个会话，答 sessionid（测试以已登录状态开始时用） */
    public String session(String userFid) {
        JSONObject u = store.get("users", userFid);
        return u == null ? null : ops.newSession(u);
    }

    static void log(String s) {
        System.out.println("[portal] " + s);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().trim();
            if (path.startsWith("/upload/")) {
                File f = new File(uploadDir, new File(path.substring(8)).getName());
                if (f.isFile()) {
                    send(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            String[] row = routes.get(path);
            if (row == null) {
                log("no route: " + path);
                send(ex, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> form = new LinkedHashMap<>();
            Map<String, String> files = new LinkedHashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), form);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + getPort());
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), form, files, base);
            } else {
                parseQuery(new String(body, StandardCharsets.UTF_8), form);
            }
            JSONObject answer;
            synchronized (this) {
                answer = ops.run(row, form, files);
            }
            String json = JSON.toJSONString(answer, SerializerFeature.WriteDateUseDateFormat,
                    SerializerFeature.DisableCircularReferenceDetect);
            log(path + " " + form + (files.isEmpty() ? "" : " files " + files) + " -> " + json);
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseQuery(String q, Map<String, String> form) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            if (!k.isEmpty()) form.put(k, v);
        }
    }

    /** multipart/form-data：普通字段进 form，文件存进上传目录，files 里记 字段名 -> 取回的 URL（同名多个用 , 连起来） */
    private void parseMultipart(byte[] body, String boundary, Map<String, String> form, Map<String, String> files,
                                String base) throws IOException {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = new byte[Math.max(0, next - 2 - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (name != null) {
                if (filename == null) {
                    form.put(name, new String(data, StandardCharsets.UTF_8));
                } else {
                    String stored = System.nanoTime() + "_" + new File(filename).getName();
                    Files.write(new File(uploadDir, stored).toPath(), data);
                    String url = base + "/upload/" + stored;
                    files.put(name, files.containsKey(name) ? files.get(name) + "," + url : url);
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String name) {
        String key = " " + name + "=\"";
        int i = head.indexOf(key);
        if (i < 0) i = head.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int s = i + key.length();
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        if (from < 0) return -1;
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
