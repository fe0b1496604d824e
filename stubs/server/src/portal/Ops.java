/*
 * Answers requests from data held in Store. run takes a route row (path, operation, table, option
 * string), splits the semicolon-separated options into a map, and resolves the session user from
 * sessionid, rejecting it when a given userfid differs. It then dispatches to a generic table
 * operation or to userOp. Answers are built from result with status and msg, and payloads are
 * placed at dotted key paths by put. State shared across calls lives in this object: the codes
 * that sms stores per mobile, the toggle marks keyed path|user|target, and one Random. register,
 * smslogin, forgetpwd, chphone and bind accept a code only if it matches the stored one, and a
 * match removes it, so each code works once.
 */
package portal;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * 路由表各行的通用操作：每个答案都由存储与请求算出。
 * 信封照 App 的结果类：status 1 成功，0 拒绝（带 msg），1000 会话失效。
 */
class Ops {
    /** 不拿来自动筛选列表的请求字段 */
    private static final Set<String> NOT_FILTERS = new HashSet<>(Arrays.asList(
            "fid", "userfid", "sessionid", "page", "pagesize", "keyword", "sbid", "jpushid", "sbmodel", "sblx"));
    /** 用户改资料时不能由表单改的字段 */
    private static final Set<String> LOCKED = new HashSet<>(Arrays.asList(
            "fid", "userfid", "sessionid", "password", "mobile", "headpic"));

    private final Store store;
    final Map<String, String> codes = new HashMap<>();
    /** toggle 的状态：路径|用户|目标 */
    private final Set<String> marks = new HashSet<>();
    private final Random random = new Random();

    Ops(Store store) {
        this.store = store;
    }

    JSONObject run(String[] row, Map<String, String> form, Map<String, String> files) {
        String op = row[1];
        String table = row[2];
        Map<String, String> opt = options(row[3]);
        JSONObject user = sessionUser(form);
        if (opt.containsKey("login") && user == null) {
            return result(1000, "登录已失效，请重新登录");
        }
        switch (op) {
            case "list": return list(table, opt, form);
            case "detail": return detail(table, opt, form);
            case "create": return create(table, opt, form, files, user);
            case "delete": return delete(table, opt, form, user);
            case "toggle": return toggle(row[0], table, opt, form, user);
            case "pay": return pay(table, opt, form);
            case "count": return count(table, opt, form);
            case "mark": return mark(table, opt, form);
            case "order": return order(table, opt, form, user);
            case "prepay": return prepay(table, opt, form);
            case "set": return set(table, opt, form, user);
            default: return userOp(op, table, opt, form, files, user);
        }
    }

    // ---------- 通用表操作 ----------

    private JSONObject list(String table, Map<String, String> opt, Map<String, String> form) {
        Map<String, String> filters = new LinkedHashMap<>();
        Set<String> ignore = new HashSet<>(Arrays.asList(opt.getOrDefault("ignore", "").split(",")));
        List<JSONObject> rows = store.table(table);
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (!NOT_FILTERS.contains(e.getKey()) && !ignore.contains(e.getKey()) && !e.getValue().isEmpty()
                    && !rows.isEmpty() && rows.get(0).containsKey(e.getKey())) {
                filters.put(e.getKey(), e.getValue());
            }
        }
        for (String[] m : pairs(opt.get("filter"))) {
            String v = form.get(m[0]);
            if (v != null && !v.isEmpty()) filters.put(m[1], v);
        }
        // any=字段:值|值 —— 请求字段取这些值时表示不筛选（如 type 98 热门即全部）
        for (String a : opt.getOrDefault("any", "").split(",")) {
            int c = a.indexOf(':');
            if (c > 0 && Arrays.asList(a.substring(c + 1).split("\\|")).contains(filters.get(a.substring(0, c)))) {
                filters.remove(a.substring(0, c));
            }
        }
        String[] not = opt.containsKey("not") ? pairs(opt.get("not")).get(0) : null;
        String keyword = form.get(opt.getOrDefault("kw", "keyword"));
        String[] searchFields = opt.containsKey("search") ? opt.get("search").split(",") : null;
        String[] when = opt.containsKey("when") ? opt.get("when").split(":", 2) : null;
        String[] month = opt.containsKey("month") ? pairs(opt.get("month")).get(0) : null;
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject r : rows) {
            boolean ok = true;
            for (Map.Entry<String, String> f : filters.entrySet()) {
                ok &= f.getValue().equals(r.getString(f.getKey()));
            }
            if (ok && not != null && form.get(not[0]) != null) {
                ok = !form.get(not[0]).equals(r.getString(not[1]));
            }
            for (String[] w : assigns(opt.get("where"))) ok &= holds(r, w);
            if (ok && month != null && !empty(form.get(month[0]))) ok = sameMonth(r.getString(month[1]), form.get(month[0]));
            if (ok && keyword != null && !keyword.trim().isEmpty()) {
                ok = matches(r, keyword.trim(), searchFields);
            }
            if (!ok) continue;
            JSONObject o = derive(r, opt, form);
            // when=a:v>f=x,… 请求字段 a 为 v 时只要（并上之后）字段 f 为 x 的记录（如 推荐 sftj、热门 sfrd，视频收藏 videourl!=）
            for (String[] w : when == null ? new ArrayList<String[]>() : pairs(when[1])) {
                if (w[0].equals(form.get(when[0]))) ok &= holds(o, assigns(w[1]).get(0));
            }
            if (ok) found.add(o);
        }
        sort(found, opt, form);
        int from = 0, to = found.size();
        if (form.containsKey("page") || form.containsKey("pagesize")) {
            int page = Math.max(1, toInt(form.get("page"), 1));
            int size = Math.max(1, toInt(form.get("pagesize"), 10));
            from = Math.min(found.size(), (page - 1) * size);
            to = Math.min(found.size(), from + size);
        }
        JSONArray info = new JSONArray();
        for (JSONObject r : found.subList(from, to)) info.add(nest(r, opt));
        JSONObject res = result(1, opt.getOrDefault("msg", "获取成功"));
        if (opt.containsKey("wrap")) {
            JSONObject w = new JSONObject(true);
            w.put(opt.get("wrap"), info);
            if (!wrapMore(w, opt, form, found.size())) return result(0, "没有找到该记录");
            summary(w, opt, found);
            res.put(opt.getOrDefault("key", "info"), w);
        } else {
            put(res, opt.getOrDefault("key", "info"), info);
        }
        res.put("count", found.size());
        if (opt.containsKey("now")) res.put(opt.get("now"), now());
        if (opt.containsKey("countkey")) put(res, opt.get("countkey"), found.size());
        return res;
    }

    /**
     * wrap 的 {w: […]} 里再放：wrapcount（条数 count）、head=k:表:a>b（按请求字段 a 找表里字段 b 的一条记录），
     * extra=k:表:字段=值（该表里字段等于值的全部记录）；head 找不到时答 false
     */
    private boolean wrapMore(JSONObject w, Map<String, String> opt, Map<String, String> form, int count) {
        if (opt.containsKey("wrapcount")) w.put("count", count);
        if (opt.containsKey("head")) {
            String[] h = opt.get("head").split(":");
            String[] ab = pairs(h[2]).get(0);
            JSONObject r = store.find(h[1], ab[1], form.get(ab[0]));
            if (r == null) return false;
            w.put(h[0], out(r));
        }
        for (String e : opt.containsKey("extra") ? opt.get("extra").split(",") : new String[0]) {
            // 可多个；没写 字段=值 时放该表的全部记录
            String[] x = e.split(":");
            String[] fv = x.length > 2 ? x[2].split("=") : null;
            JSONArray more = new JSONArray();
            for (JSONObject r : store.table(x[1])) {
                if (fv == null || fv[1].equals(r.getString(fv[0]))) more.add(out(r));
            }
            w.put(x[0], more);
        }
        return true;
    }

    /**
     * sum=k:f,… 所列记录字段 f 的数值和放到 k（如彩虹币总数）；today=k:f 所列记录里有没有字段 f 是今天的时间，答 1/0（如今天签到了没有）
     */
    private void summary(JSONObject w, Map<String, String> opt, List<JSONObject> found) {
        for (String s : opt.getOrDefault("sum", "").split(",")) {
            if (s.indexOf(':') < 0) continue;
            long sum = 0;
            for (JSONObject r : found) sum += toInt(r.getString(s.split(":")[1]), 0);
            w.put(s.split(":")[0], sum);
        }
        if (opt.containsKey("today")) {
            String[] t = opt.get("today").split(":");
            int on = 0;
            for (JSONObject r : found) {
                if (r.getString(t[1]) != null && r.getString(t[1]).startsWith(now().substring(0, 10))) on = 1;
            }
            w.put(t[0], on);
        }
    }

    /**
     * sort=a:v>f,w>-g —— 请求字段 a 为 v 时按记录字段 f 的数值升序排（-g 为降序），如排序方式 pxid
     */
    private void sort(List<JSONObject> found, Map<String, String> opt, Map<String, String> form) {
        if (!opt.containsKey("sort")) return;
        String[] s = opt.get("sort").split(":", 2);
        String v = form.get(s[0]);
        for (String[] m : pairs(s[1])) {
            if (!m[0].equals(v)) continue;
            final boolean desc = m[1].startsWith("-");
            final String f = desc ? m[1].substring(1) : m[1];
            found.sort((x, y) -> {
                int c = Double.compare(num(x.getString(f)), num(y.getString(f)));
                return desc ? -c : c;
            });
        }
    }

    /** 数值；时间 yyyy-MM-dd HH:mm:ss 按它的数字比 */
    private static double num(String s) {
        try {
            return Double.parseDouble(s.matches("\\d{4}-.*") ? s.replaceAll("\\D", "") : s);
        } catch (Exception e) {
            return Double.MAX_VALUE;
        }
    }

    /** 字段 w[0] 等于 w[1]（没有该字段时当作空）；写成 f! 时是不等于 */
    private static boolean holds(JSONObject r, String[] w) {
        boolean not = w[0].endsWith("!");
        String v = r.getString(not ? w[0].substring(0, w[0].length() - 1) : w[0]);
        return not != w[1].equals(v == null ? "" : v);
    }

    /** 时间 t 是不是 ym 那个月（yyyyM 或 yyyyMM） */
    private static boolean sameMonth(String t, String ym) {
        return t != null && ym.length() > 4 && t.startsWith(ym.substring(0, 4) + "-")
                && toInt(t.substring(5, 7), 0) == toInt(ym.substring(4), -1);
    }

    /**
     * 答出去的记录副本，带上算出的字段（不改存储）：join 并上关注/收藏的对象，copy=a>b 字段 a 也答成 b，
     * far=k 请求坐标 lng1、lat1 到记录 jd、wd 的距离（米），days=k:f 今天到日期字段 f 还有几天，is=k:a=v,… 各字段都对上答 1 否则 0
     */
    private JSONObject derive(JSONObject r, Map<String, String> opt, Map<String, String> form) {
        JSONObject o = out(r);
        if (opt.containsKey("join")) join(o, opt.get("join"));
        for (String[] c : pairs(opt.get("copy"))) {
            if (o.containsKey(c[0])) o.put(c[1], o.get(c[0]));
        }
        double lng = toDouble(form.get("lng1")), lat = toDouble(form.get("lat1"));
        if (opt.containsKey("far") && (lng != 0 || lat != 0) && o.containsKey("jd") && o.containsKey("wd")) {
            double la = Math.toRadians(toDouble(o.getString("wd"))), lb = Math.toRadians(lat);
            double h = Math.pow(Math.sin((la - lb) / 2), 2) + Math.cos(la) * Math.cos(lb)
                    * Math.pow(Math.sin(Math.toRadians(toDouble(o.getString("jd")) - lng) / 2), 2);
            o.put(opt.get("far"), Math.round(2 * 6371000 * Math.asin(Math.sqrt(h))));
        }
        if (opt.containsKey("days")) {
            String[] d = opt.get("days").split(":");
            if (o.getString(d[1]) != null) {
                o.put(d[0], java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(),
                        java.time.LocalDate.parse(o.getString(d[1]).substring(0, 10))));
            }
        }
        if (opt.containsKey("is")) {
            String[] k = opt.get("is").split(":", 2);
            boolean all = true;
            for (String[] w : assigns(k[1])) all &= holds(o, w);
            o.put(k[0], all ? 1 : 0);
        }
        return o;
    }

    /**
     * join=a:b:v=t>c:f|g=h,…  本记录字段 a 为 v 时，找表 t 里 c（默认 fid）等于本记录字段 b 的记录，
     * 把它的字段 f 抄进本记录（g=h：它的字段 h 抄成 g）
     */
    private void join(JSONObject o, String spec) {
        String[] p = spec.split(":", 3);
        for (String e : p[2].split(",")) {
            String[] vt = e.split("=", 2);
            if (!vt[0].equals(o.getString(p[0]))) continue;
            String[] t = vt[1].split(":", 2);
            String[] tc = t[0].split(">");
            JSONObject r = store.find(tc[0], tc.length > 1 ? tc[1] : "fid", o.getString(p[1]));
            for (String f : r == null ? new String[0] : t[1].split("\\|")) o.put(f.split("=")[0], r.get(f.replaceAll(".*=", "")));
            return;
        }
    }

    private boolean matches(JSONObject r, String keyword, String[] fields) {
        for (Map.Entry<String, Object> e : r.entrySet()) {
            if (fields != null && !Arrays.asList(fields).contains(e.getKey())) continue;
            if (e.getValue() instanceof String && ((String) e.getValue()).contains(keyword)) return true;
        }
        return false;
    }

    private JSONObject detail(String table, Map<String, String> opt, Map<String, String> form) {
        JSONObject r = byId(table, opt, form);
        if (r == null) return result(0, "没有找到该记录");
        JSONObject res = result(1, opt.getOrDefault("msg", "获取成功"));
        if (opt.containsKey("now")) res.put(opt.get("now"), now());
        if (opt.containsKey("flat")) {
            JSONObject o = derive(r, opt, form);
            o.putAll(res);
            return o;
        }
        // key=a.b：记录放在 info 对象的 b 下（如 info.jgxx），follow 的标记放在它旁边
        String[] key = opt.getOrDefault("key", "info").split("\\.");
        JSONObject at = res;
        if (key.length > 1) {
            at = new JSONObject(true);
            res.put(key[0], at);
        }
        at.put(key[key.length - 1], derive(r, opt, form));
        if (opt.containsKey("follow")) follow(at, opt.get("follow"), form, r);
        with(res, opt, form, r);
        return res;
    }

    /**
     * follow=k:t:a>b,…[:f=是|否,…]  当前用户有没有关注（收藏）这条记录：表 t 里各字段 b 都等于请求字段 a（写 @a 时取本记录字段 a，
     * =v 时就是值 v）的记录，答在 k（可写路径）下 {status: 1, scfid: 那条记录的 fid} 或 {status: 0}，与记录同级（如机构详情的 jgxx 与 wdgz）；
     * f=是|否 标记里另答字段 f（如课程的 sfgz=1|0、guanzhu=已收藏|收藏）
     */
    private void follow(JSONObject o, String spec, Map<String, String> form, JSONObject r) {
        String[] p = spec.split(":");
        JSONObject found = null;
        for (JSONObject c : store.table(p[1])) {
            boolean ok = true;
            for (String[] ab : pairs(p[2])) {
                String v = ab[0].startsWith("@") ? r.getString(ab[0].substring(1))
                        : ab[0].startsWith("=") ? ab[0].substring(1) : form.get(ab[0]);
                ok &= v != null && !v.isEmpty() && v.equals(c.getString(ab[1]));
            }
            if (ok) {
                found = c;
                break;
            }
        }
        JSONObject mark = new JSONObject(true);
        mark.put("status", found == null ? 0 : 1);
        if (found != null) mark.put("scfid", found.getString("fid"));
        for (String[] f : assigns(p.length > 3 ? p[3] : null)) mark.put(f[0], f[1].split("\\|")[found == null ? 1 : 0]);
        put(o, p[0], mark);
    }

    /** with=路径:表:a>b,…  把另一张表里 b 等于请求字段（或本记录字段）a 的记录列表放到答案的路径上 */
    private void with(JSONObject res, Map<String, String> opt, Map<String, String> form, JSONObject r) {
        if (!opt.containsKey("with")) return;
        for (String w : opt.get("with").split(",")) {
            String[] p = w.split(":");
            String[] ab = p[2].split(">");
            String v = form.containsKey(ab[0]) ? form.get(ab[0]) : r.getString(ab[0]);
            JSONArray list = new JSONArray();
            for (JSONObject o : store.table(p[1])) {
                if (v != null && v.equals(o.getString(ab[1]))) list.add(out(o));
            }
            put(res, p[0], list);
        }
    }

    /**
     * order：下一张订单（未付）。price=表:a>b:价格字段 按请求字段 a 找商品定价，qty=数量字段，
     * coupon=表:a>b:面额字段 减去所选学费券，code=表:a>b 要求有效的兑换码；答订单（prepay 时带支付参数）
     */
    private JSONObject order(String table, Map<String, String> opt, Map<String, String> form, JSONObject user) {
        if (user == null) return result(1000, "登录已失效，请重新登录");
        if (opt.containsKey("code") && lookup(opt.get("code"), form) == null) return result(0, "兑换码无效");
        String[] price = opt.get("price").split(":");
        JSONObject item = lookup(opt.get("price"), form);
        if (item == null) return result(0, "商品不存在");
        double sum = toDouble(item.getString(price[2])) * Math.max(1, toInt(form.get(opt.getOrDefault("qty", "gmsl")), 1));
        if (opt.containsKey("coupon")) {
            JSONObject c = lookup(opt.get("coupon"), form);
            if (c != null) sum = Math.max(0, sum - toDouble(c.getString(opt.get("coupon").split(":")[2])));
        }
        JSONObject r = new JSONObject(true);
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (!e.getKey().equals("sessionid")) r.put(e.getKey(), e.getValue());
        }
        r.put("userfid", user.getString("fid"));
        for (String f : opt.getOrDefault("keep", "").split(",")) {
            // keep=a,b 订单记下所买商品的这些字段（课程名、机构、地址……）
            if (!f.isEmpty() && item.containsKey(f)) r.put(f, item.get(f));
        }
        store.add(table, r);
        r.put("yyfid", r.getString("fid"));
        r.put("sysno", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + r.getString("fid"));
        r.put("zfje", String.format("%.2f", sum));
        r.put("zfzt", 0);
        r.put("paid", "0");
        r.put("xdsj", now());
        return orderResult(r, opt, form);
    }

    /** prepay：给已有订单取支付参数（code=… 时先验兑换码）；订单仍是未付，只有测试能标已付 */
    private JSONObject prepay(String table, Map<String, String> opt, Map<String, String> form) {
        JSONObject r = byId(table, opt, form);
        if (r == null) return result(0, "订单不存在");
        if (opt.containsKey("code") && lookup(opt.get("code"), form) == null) return result(0, "兑换码无效");
        if (form.containsKey("zffs")) r.put("zffs", form.get("zffs"));
        return orderResult(r, opt, form);
    }

    private JSONObject orderResult(JSONObject r, Map<String, String> opt, Map<String, String> form) {
        JSONObject o = out(r);
        o.put("zfzt", "1".equals(r.getString("paid")) ? 1 : 0);
        if (opt.containsKey("prepay")) {
            // zffs 1 支付宝：订单串；2 微信：调起支付的参数（都由订单算出，不会使订单变成已付）
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            if ("2".equals(form.get("zffs"))) {
                JSONObject wx = new JSONObject(true);
                wx.put("appid", "wx-portal-standin");
                wx.put("mch_id", "portal");
                wx.put("prepay_id", "wx" + r.getString("sysno"));
                wx.put("package", "Sign=WXPay");
                wx.put("nonce_str", nonce);
                wx.put("timestamp", ts);
                wx.put("sign", md5(r.getString("sysno") + nonce + ts));
                o.put("orderinfo", wx);
            } else {
                o.put("orderinfo", "out_trade_no=" + r.getString("sysno") + "&total_amount=" + r.getString("zfje")
                        + "&timestamp=" + ts + "&sign=" + md5(r.getString("sysno") + ts));
            }
        }
        JSONObject res = result(1, opt.getOrDefault("msg", "下单成功"));
        put(res, opt.getOrDefault("key", "info"), o);
        return res;
    }

    /** "表:a>b[:…]" 按请求字段 a 找表里 b 相同的记录 */
    private JSONObject lookup(String spec, Map<String, String> form) {
        String[] p = spec.split(":");
        String[] ab = p[1].split(">");
        String v = form.get(ab[0]);
        return v == null || v.isEmpty() ? null : store.find(p[0], ab[1], v);
    }

    private JSONObject create(String table, Map<String, String> opt, Map<String, String> form,
                              Map<String, String> files, JSONObject user) {
        JSONObject r = new JSONObject(true);
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (!e.getKey().equals("sessionid")) r.put(e.getKey(), e.getValue());
        }
        r.putAll(files);
        if (opt.containsKey("files")) {
            // files=k：上传的图片记成 k:[{url}, …]
            JSONArray pics = new JSONArray();
            for (String urls : files.values()) {
                for (String u : urls.split(",")) {
                    JSONObject pic = new JSONObject(true);
                    pic.put("url", u);
                    pics.add(pic);
                }
            }
            r.put(opt.get("files"), pics);
        }
        for (String[] c : pairs(opt.get("copy"))) {
            if (form.containsKey(c[0])) r.put(c[1], form.get(c[0]));
        }
        for (String n : opt.getOrDefault("need", "").split(",")) {
            // need=a 请求字段 a 不能为空
            if (!n.isEmpty() && empty(form.get(n))) return result(0, "请填写完整的信息");
        }
        if (opt.containsKey("from")) {
            // from=t:a>b:f|g 抄表 t 里 b 等于请求字段 a 的记录的字段 f、g（如回答抄问题的标题）
            String[] f = opt.get("from").split(":");
            JSONObject o = lookup(opt.get("from"), form);
            for (String k : o == null ? new String[0] : f[2].split("\\|")) r.put(k, o.get(k));
        }
        for (String[] c : assigns(opt.get("set"))) r.put(c[0], c[1]);
        for (String[] c : assigns(opt.get("def"))) r.putIfAbsent(c[0], c[1]);
        if (opt.containsKey("embed")) {
            // embed=k:t:a>b 把表 t 里 b 等于请求字段 a 的记录抄进本记录的字段 k（如转发时的原帖）
            String[] e = opt.get("embed").split(":");
            String[] ab = pairs(e[2]).get(0);
            JSONObject o = store.find(e[1], ab[1], form.get(ab[0]));
            if (o != null) r.put(e[0], out(o));
        }
        if (opt.containsKey("daily") && user != null) {
            // daily=f:消息 每个用户每天只能一条（字段 f 是今天的时间就拒绝，如签到）
            String[] d = opt.get("daily").split(":");
            String owner = opt.getOrDefault("owner", "userfid");
            for (JSONObject o : store.table(table)) {
                if (user.getString("fid").equals(o.getString(owner)) && o.getString(d[0]) != null
                        && o.getString(d[0]).startsWith(now().substring(0, 10))) {
                    return result(0, d.length > 1 ? d[1] : "今天已经提交过了");
                }
            }
        }
        if (opt.containsKey("take")) {
            // take=t:a>b:c 占一个名额：表 t 里 b 等于请求字段 a 的记录的剩余数 c 减一，没有剩余则拒绝
            String[] p = opt.get("take").split(":");
            String[] ab = pairs(p[1]).get(0);
            JSONObject item = store.find(p[0], ab[1], form.get(ab[0]));
            if (item == null) return result(0, "没有找到该记录");
            if (toInt(item.getString(p[2]), 0) <= 0) return result(0, "名额已满");
            item.put(p[2], toInt(item.getString(p[2]), 0) - 1);
        }
        if (opt.containsKey("price")) {
            // price=t:a>b:p 订单金额取表 t 里 b 等于请求字段 a 的商品的价格字段 p；订单未付
            String[] p = opt.get("price").split(":");
            String[] ab = pairs(p[1]).get(0);
            JSONObject item = store.find(p[0], ab[1], form.get(ab[0]));
            if (item == null) return result(0, "商品不存在");
            r.put("zfje", item.getString(p[2]));
            r.put("paid", "0");
        }
        for (String g : opt.getOrDefault("gen", "").split(",")) {
            // gen=f 记录字段 f 写一个随机码（核验码、订单号）
            if (!g.isEmpty()) r.put(g, String.format("%06d", random.nextInt(1000000)));
        }
        if (user != null) r.put(opt.getOrDefault("owner", "userfid"), user.getString("fid"));
        if (user != null && opt.containsKey("user")) {
            // user=a,b：把当前用户的这些字段（昵称、头像）抄进记录
            for (String f : opt.get("user").split(",")) r.put(f, user.get(f));
        }
        r.put(opt.getOrDefault("time", "addtime"), now());
        store.add(table, r);
        for (String t : opt.containsKey("to") ? opt.get("to").split(",") : new String[0]) {
            // to=t:a>b:f=v|g=@h|c=+1 也改表 t 里 b 等于请求字段 a 的记录：写值 v、本记录的字段 h，或计数加一
            String[] p = t.split(":");
            JSONObject o = lookup(t, form);
            for (String[] c : o == null ? new ArrayList<String[]>() : assigns(p[2].replace('|', ','))) {
                o.put(c[0], c[1].equals("+1") ? (Object) (toInt(o.getString(c[0]), 0) + 1)
                        : c[1].startsWith("@") ? r.get(c[1].substring(1)) : c[1]);
            }
        }
        JSONObject res = result(1, opt.getOrDefault("msg", "提交成功"));
        if (opt.containsKey("flat")) {
            for (Map.Entry<String, Object> e : r.entrySet()) {
                if (!res.containsKey(e.getKey())) res.put(e.getKey(), e.getValue());
            }
        }
        res.put(opt.getOrDefault("key", "info"), r.getString("fid"));
        res.put("fid", r.getString("fid"));
        if (!files.isEmpty()) res.put("picurl", files.values().iterator().next());
        return res;
    }

    private JSONObject delete(String table, Map<String, String> opt, Map<String, String> form, JSONObject user) {
        JSONObject r = byId(table, opt, form);
        String owner = opt.getOrDefault("owner", "userfid");
        if (r == null && opt.containsKey("mine") && user != null) {
            // mine=b：没有这个 id 的记录时，删本人字段 b 等于它的那条（如 我的关注 里按所关注的问题、话题取消）
            String v = form.get(opt.containsKey("id") ? pairs(opt.get("id")).get(0)[0] : "fid");
            for (JSONObject c : store.table(table)) {
                if (v != null && v.equals(c.getString(opt.get("mine"))) && user.getString("fid").equals(c.getString(owner))) r = c;
            }
        }
        if (r == null) return result(0, "没有找到该记录");
        if (user != null && r.containsKey(owner) && !user.getString("fid").equals(r.getString(owner))) {
            return result(0, "不能删除别人的记录");
        }
        store.remove(table, r.getString("fid"));
        return result(1, opt.getOrDefault("msg", "删除成功"));
    }

    /** set：按 id 改一条本人的记录：set=f=v 写固定值，copy=a>b 写表单字段（如申请退款、修改评价） */
    private JSONObject set(String table, Map<String, String> opt, Map<String, String> form, JSONObject user) {
        JSONObject r = byId(table, opt, form);
        if (r == null) return result(0, "没有找到该记录");
        String owner = opt.getOrDefault("owner", "userfid");
        if (user != null && r.containsKey(owner) && !user.getString("fid").equals(r.getString(owner))) {
            return result(0, "不能修改别人的记录");
        }
        for (String n : opt.getOrDefault("need", "").split(",")) {
            if (!n.isEmpty() && empty(form.get(n))) return result(0, "请填写完整的信息");
        }
        for (String[] c : pairs(opt.get("copy"))) {
            if (form.containsKey(c[0])) r.put(c[1], form.get(c[0]));
        }
        for (String[] c : assigns(opt.get("set"))) r.put(c[0], c[1]);
        return result(1, opt.getOrDefault("msg", "修改成功"));
    }

    private JSONObject toggle(String path, String table, Map<String, String> opt, Map<String, String> form,
                              JSONObject user) {
        JSONObject r = byId(table, opt, form);
        if (r == null) return result(0, "没有找到该记录");
        String who = user != null ? user.getString("fid") : form.getOrDefault("userfid", form.get("sbid"));
        String mark = path + "|" + who + "|" + r.getString("fid");
        boolean on = !marks.contains(mark);
        if (!on && opt.containsKey("once")) return result(0, "您已经操作过了");
        if (on) marks.add(mark);
        else marks.remove(mark);
        String count = opt.get("count");
        if (count != null) r.put(count, toInt(r.getString(count), 0) + (on ? 1 : -1));
        JSONObject res = result(on ? 1 : toInt(opt.get("off"), 1), opt.getOrDefault("msg", on ? "操作成功" : "已取消"));
        res.put(opt.getOrDefault("key", "info"), on ? "1" : "0");
        return res;
    }

    /** 计数加一（如播放次数） */
    private JSONObject count(String table, Map<String, String> opt, Map<String, String> form) {
        JSONObject r = byId(table, opt, form);
        if (r == null) return result(0, "没有找到该记录");
        String count = opt.getOrDefault("count", "count");
        r.put(count, toInt(r.getString(count), 0) + 1);
        JSONObject res = result(1, opt.getOrDefault("msg", "操作成功"));
        res.put(opt.getOrDefault("key", "info"), r.getString(count));
        return res;
    }

    /** 有没有一条记录与 filter 的各字段都对上（如是否收藏）：答 {标记字段: 1/0, fid} */
    private JSONObject mark(String table, Map<String, String> opt, Map<String, String> form) {
        JSONObject found = null;
        for (JSONObject r : store.table(table)) {
            boolean ok = true;
            for (String[] m : pairs(opt.get("filter"))) {
                ok &= form.get(m[0]) != null && form.get(m[0]).equals(r.getString(m[1]));
            }
            if (ok) {
                found = r;
                break;
            }
        }
        JSONObject info = new JSONObject(true);
        info.put(opt.getOrDefault("flag", "flag"), found == null ? 0 : 1);
        if (found != null) info.put("fid", found.getString("fid"));
        JSONObject res = result(1, opt.getOrDefault("msg", "获取成功"));
        res.put(opt.getOrDefault("key", "info"), info);
        return res;
    }

    /** nest=字段>表>关联字段>计数字段：把另一表里关联字段等于本记录 fid 的记录放进本记录（如评论的回复） */
    private JSONObject nest(JSONObject r, Map<String, String> opt) {
        if (!opt.containsKey("nest")) return r;
        String[] n = opt.get("nest").split(">");
        JSONArray sub = new JSONArray();
        for (JSONObject s : store.table(n[1])) {
            if (r.getString("fid").equals(s.getString(n[2]))) sub.add(out(s));
        }
        r.put(n[0], sub);
        if (n.length > 3) r.put(n[3], sub.size());
        return r;
    }

    private JSONObject pay(String table, Map<String, String> opt, Map<String, String> form) {
        JSONObject r = byId(table, opt, form);
        if (r == null) return result(0, "订单不存在");
        boolean paid = "1".equals(r.getString(opt.getOrDefault("paid", "paid")));
        JSONObject res = paid ? result(1, opt.getOrDefault("msg", "支付成功")) : result(0, "订单未支付");
        JSONObject o = out(r);
        o.put("zfzt", paid ? 1 : 0);
        put(res, opt.getOrDefault("key", "info"), o);
        return res;
    }

    // ---------- 用户操作（表里每个用户有 fid、mobile、password(md5)，登录后有 sessionid） ----------

    private JSONObject userOp(String op, String table, Map<String, String> opt, Map<String, String> form,
                              Map<String, String> files, JSONObject user) {
        String mobile = form.get("mobile");
        String code = form.containsKey("yzm") ? form.get("yzm") : form.get("code");
        JSONObject byMobile = store.find(table, "mobile", mobile);
        switch (op) {
            case "sms": {
                // 手机号是否已注册由用验证码的那一步（注册、登录、改密码、换手机号）检查
                if (empty(mobile)) return result(0, "请输入手机号码");
                String c = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, c);
                PortalServer.log("SMS code for " + mobile + ": " + c);
                return result(1, "验证码已发送");
            }
            case "register": {
                if (empty(mobile) || empty(form.get("password"))) return result(0, "手机号和密码不能为空");
                if (byMobile != null) return result(0, "该手机号已注册");
                if (!codeOk(mobile, code)) return result(0, "验证码错误");
                JSONObject u = new JSONObject(true);
                u.put("mobile", mobile);
                u.put("password", form.get("password"));
                u.put("nickname", mobile);
                u.put("username", "");
                u.put("headpic", "");
                u.put("addtime", now());
                store.add(table, u);
                newSession(u);
                return userResult(opt, "注册成功", u);
            }
            case "login": {
                if (byMobile == null) return result(0, "该手机号未注册");
                if (empty(form.get("password")) || !form.get("password").equals(byMobile.getString("password"))) {
                    return result(0, "密码错误");
                }
                newSession(byMobile);
                return userResult(opt, "登录成功", byMobile);
            }
            case "smslogin": {
                if (byMobile == null) return result(0, "该手机号未注册");
                if (!codeOk(mobile, code)) return result(0, "验证码错误");
                newSession(byMobile);
                return userResult(opt, "登录成功", byMobile);
            }
            case "forgetpwd": {
                if (byMobile == null) return result(0, "该手机号未注册");
                if (empty(form.get("password"))) return result(0, "密码不能为空");
                if (!codeOk(mobile, code)) return result(0, "验证码错误");
                byMobile.put("password", form.get("password"));
                return userResult(opt, "密码设置成功", byMobile);
            }
            case "chphone": {
                if (user == null) return result(1000, "登录已失效，请重新登录");
                if (empty(mobile)) return result(0, "请输入手机号码");
                if ("1".equals(form.get("status"))) {
                    // 第一步：验证当前绑定的手机号
                    if (!mobile.equals(user.getString("mobile"))) return result(0, "不是当前绑定的手机号");
                    if (!codeOk(mobile, code)) return result(0, "验证码错误");
                    return result(1, "验证成功");
                }
                if (byMobile != null) return result(0, "该手机号已被绑定");
                if (!codeOk(mobile, code)) return result(0, "验证码错误");
                user.put("mobile", mobile);
                return result(1, "手机号修改成功");
            }
            case "bind": {
                // 第三方账号（QQ、微信、微博）绑定手机号并登录；手机号没注册过就新建一个没设密码的用户
                String openField = opt.getOrDefault("openid", "openid");
                String openId = form.get(openField);
                if (empty(openId)) return result(0, "授权信息为空");
                if (empty(mobile)) return result(0, "请输入手机号码");
                if (!codeOk(mobile, code)) return result(0, "验证码错误");
                JSONObject u = byMobile;
                if (u == null) {
                    u = new JSONObject(true);
                    u.put("mobile", mobile);
                    u.put("password", "");
                    u.put("nickname", mobile);
                    u.put("username", "");
                    u.put("headpic", "");
                    u.put("addtime", now());
                    store.add(table, u);
                }
                u.put(openField, openId);
                newSession(u);
                JSONObject res = userResult(opt, "绑定成功", u);
                res.getJSONObject(opt.getOrDefault("key", "userinfo")).put("sfszmm", empty(u.getString("password")) ? 0 : 1);
                return res;
            }
            case "getinfo":
                if (user == null) return result(1000, "登录已失效，请重新登录");
                return userResult(opt, "获取成功", user);
            case "update":
                if (user == null) return result(1000, "登录已失效，请重新登录");
                for (Map.Entry<String, String> e : form.entrySet()) {
                    if (!LOCKED.contains(e.getKey())) user.put(e.getKey(), e.getValue());
                }
                for (String[] m : pairs(opt.get("rename"))) {
                    if (form.containsKey(m[0])) user.put(m[1], form.get(m[0]));
                }
                return result(1, "修改成功");
            case "avatar": {
                if (user == null) return result(1000, "登录已失效，请重新登录");
                if (files.isEmpty()) return result(0, "没有上传文件");
                String url = files.values().iterator().next();
                user.put("headpic", url);
                JSONObject res = result(1, "上传成功");
                res.put("picurl", url);
                return res;
            }
            case "check": {
                // MainActivity 的登录检测：0 会话有效，2 有效但未设密码，1000 会话失效
                if (user == null) return result(1000, "登录已失效，请重新登录");
                JSONObject res = result(empty(user.getString("password")) ? 2 : 0,
                        empty(user.getString("password")) ? "您还没有设置密码" : "登录有效");
                res.put(opt.getOrDefault("key", "info"), out(user));
                return res;
            }
            default:
                throw new IllegalArgumentException("unknown operation " + op);
        }
    }

    /** 会话：sessionid 是哪个用户的（请求里带了 userfid/fid 时还要对得上） */
    private JSONObject sessionUser(Map<String, String> form) {
        String sid = form.get("sessionid");
        if (empty(sid)) return null;
        JSONObject u = store.find("users", "sessionid", sid);
        if (u == null) return null;
        String uf = form.get("userfid");
        return uf == null || uf.isEmpty() || uf.equals(u.getString("fid")) ? u : null;
    }

    String newSession(JSONObject user) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        user.put("sessionid", sid);
        return sid;
    }

    private boolean codeOk(String mobile, String code) {
        if (code == null || !code.equals(codes.get(mobile))) return false;
        codes.remove(mobile);
        return true;
    }

    private JSONObject userResult(Map<String, String> opt, String msg, JSONObject user) {
        JSONObject res = result(1, msg);
        res.put(opt.getOrDefault("key", "userinfo"), out(user));
        return res;
    }

    // ---------- 小工具 ----------

    private JSONObject byId(String table, Map<String, String> opt, Map<String, String> form) {
        if (opt.containsKey("first")) return store.table(table).isEmpty() ? null : store.table(table).get(0);
        String[] id = opt.containsKey("id") ? pairs(opt.get("id")).get(0) : new String[]{"fid", "fid"};
        JSONObject r = null;
        // 表名可写 a|b：依次在各表里找（如课程订单与商品订单共用的支付）
        for (String t : table.split("\\|")) {
            if (r == null) r = store.find(t, id[1], form.get(id[0]));
        }
        return r;
    }

    static JSONObject result(int status, String msg) {
        JSONObject res = new JSONObject(true);
        res.put("status", status);
        res.put("msg", msg);
        return res;
    }

    /** 答出去的记录副本，不带密码 */
    private static JSONObject out(JSONObject r) {
        JSONObject o = new JSONObject(true);
        o.putAll(r);
        o.remove("password");
        return o;
    }

    /** 键可以是 a.b 的路径，多个键用 , 分开（同一个值放到每个键上） */
    private static void put(JSONObject res, String keys, Object value) {
        for (String key : keys.split(",")) {
            JSONObject at = res;
            String[] path = key.trim().split("\\.");
            for (int i = 0; i < path.length - 1; i++) {
                if (!(at.get(path[i]) instanceof JSONObject)) at.put(path[i], new JSONObject(true));
                at = at.getJSONObject(path[i]);
            }
            at.put(path[path.length - 1], value);
        }
    }

    private static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static String md5(String s) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> options(String s) {
        Map<String, String> m = new HashMap<>();
        for (String part : s.split(";")) {
            if (part.trim().isEmpty()) continue;
            int i = part.indexOf('=');
            m.put(i < 0 ? part.trim() : part.substring(0, i).trim(), i < 0 ? "" : part.substring(i + 1).trim());
        }
        return m;
    }

    /** "a>b,c" -> [[a,b],[c,c]] */
    private static List<String[]> pairs(String s) {
        List<String[]> l = new ArrayList<>();
        if (s == null) return l;
        for (String p : s.split(",")) {
            String[] ab = p.split(">");
            l.add(new String[]{ab[0].trim(), ab[ab.length - 1].trim()});
        }
        return l;
    }

    /** "a=1,b=" -> [[a,1],[b,""]] */
    private static List<String[]> assigns(String s) {
        List<String[]> l = new ArrayList<>();
        if (s == null) return l;
        for (String p : s.split(",")) {
            int i = p.indexOf('=');
            if (i > 0) l.add(new String[]{p.substring(0, i).trim(), p.substring(i + 1).trim()});
        }
        return l;
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
