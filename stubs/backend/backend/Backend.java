/*
 * Stand-in for the app's backend (BaseUrl.baseurl, ".../api/") and its SMS gateway, which can't be
 * had here. One HTTP server on 127.0.0.1 (port: the setting "backend.port"), seeded from
 * backend_seed.json; every reply is computed from the request and the state kept in memory.
 * It reads the app's multipart/form-data posts, refuses those without the protocol's "hmfl" header
 * (3DES of the site name under the 24-byte key, Base64), and answers {code, msg, data}: code "200"
 * for success, "500" with a message when it refuses a request.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;

public class Backend {
    public static final String OK = "200";
    public static final String FAIL = "500";

    private static Backend running;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final String base;
    private int next = 1000;

    // state
    public String version;
    Map<String, Object> ad;
    Map<String, Object> lawTypes;
    final List<Map<String, Object>> cities, lawyers, docs, regulations, users, questions;
    final List<Map<String, Object>> groups = new ArrayList<>(), entries = new ArrayList<>(), orders = new ArrayList<>(),
            notices = new ArrayList<>();
    public final List<Map<String, String>> outbox = new ArrayList<>(), sms = new ArrayList<>(), calls = new ArrayList<>();
    public final List<String> requests = new ArrayList<>();
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    final Set<String> praised = new HashSet<>();

    /** The server on the port of the setting "backend.port" (18080 when unset), started once per process. */
    public static synchronized Backend get() throws IOException {
        if (running == null) {
            running = new Backend(Integer.parseInt(System.getProperty("backend.port", "18080")));
        }
        return running;
    }

    @SuppressWarnings("unchecked")
    public Backend(int port) throws IOException {
        InputStream in = Backend.class.getResourceAsStream("/backend_seed.json");
        Map<String, Object> seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                new TypeToken<Map<String, Object>>() { }.getType());
        base = "http://127.0.0.1:" + port + "/";
        version = (String) seed.get("version");
        ad = (Map<String, Object>) seed.get("ad");
        lawTypes = (Map<String, Object>) seed.get("lawTypes");
        cities = list(seed, "cities");
        lawyers = list(seed, "lawyers");
        docs = list(seed, "docs");
        regulations = list(seed, "regulations");
        users = list(seed, "users");
        questions = list(seed, "questions");
        for (Map<String, Object> l : lawyers) {
            l.put("lawyerHeadUrl", base + "img/lawyer_" + l.get("id") + ".png");
        }
        for (Map<String, Object> u : users) {
            u.put("headUrl", base + "img/head_" + u.get("id") + ".png");
        }
        for (Map<String, Object> q : questions) {
            q.put("answerTimes", "0");
            q.put("hasbAdopted", "0");
        }
        for (Map<String, Object> a : list(seed, "answers")) {
            answer((String) a.get("questionId"), (String) a.get("lawyerId"), (String) a.get("content"));
        }
        for (Map<String, Object> n : list(seed, "notices")) {
            n.put("id", id());
            n.put("isLook", "0");
            n.put("isOperate", "0");
            notices.add(n);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        System.out.println("backend stand-in on " + base);
    }

    /** A lawyer answers a question, as the lawyers' side of the service does. */
    public synchronized void answer(String questionId, String lawyerId, String content) {
        Map<String, Object> lawyer = find(lawyers, "id", lawyerId);
        Map<String, Object> g = new LinkedHashMap<>();
        String id = id();
        g.put("id", id);
        g.put("mainId", id);
        g.put("questionId", questionId);
        g.put("accountId", lawyer.get("id"));
        g.put("accountType", "lawyer");
        g.put("name", lawyer.get("firstName") + "律师");
        g.put("firstName", lawyer.get("firstName"));
        g.put("headUrl", lawyer.get("lawyerHeadUrl"));
        g.put("goodAt", lawyer.get("goodAt"));
        g.put("content", content);
        g.put("createDate", String.valueOf(System.currentTimeMillis()));
        g.put("isAdopt", "0");
        g.put("appraiseTimes", "0");
        groups.add(g);
        Map<String, Object> q = find(questions, "id", questionId);
        q.put("answerTimes", String.valueOf(Integer.parseInt((String) q.get("answerTimes")) + 1));
    }

    /** An order, as the server keeps it. */
    public synchronized Map<String, Object> orderOf(String orderNo) {
        return find(orders, "orderNo", orderNo);
    }

    /** The order notice of an order, as the server keeps it. */
    public synchronized Map<String, Object> noticeOf(String orderNo) {
        return find(notices, "orderNo", orderNo);
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> seed, String key) {
        return new ArrayList<>((List<Map<String, Object>>) seed.get(key));
    }

    private String id() {
        return String.valueOf(++next);
    }

    static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        for (Map<String, Object> m : list) {
            if (String.valueOf(m.get(key)).equals(value)) {
                return m;
            }
        }
        return null;
    }

    // ---------------- HTTP ----------------

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body;
        String type = "application/json;charset=UTF-8";
        try {
            if (path.startsWith("img/")) {
                body = placeholder(path.hashCode());
                type = "image/png";
            } else if (path.startsWith("upload/") && uploads.containsKey(path.substring(7))) {
                body = uploads.get(path.substring(7));
                type = "image/png";
            } else if (path.startsWith("page/")) {
                body = ("<html><body><h1>" + path.substring(5) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html;charset=UTF-8";
            } else if (path.equals("webservice/sms.php")) {
                body = sms(query(ex.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8);
                type = "text/plain;charset=UTF-8";
            } else if (path.startsWith("api/")) {
                Map<String, String> p = form(ex);
                if (!validHeader(ex.getRequestHeaders().getFirst("hmfl"))) {
                    throw new Refused("非法请求");
                }
                requests.add(path.substring(4));
                System.out.println("backend: " + path.substring(4) + " " + p.keySet());
                body = gson.toJson(api(path.substring(4), p)).getBytes(StandardCharsets.UTF_8);
            } else {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
        } catch (Refused r) {
            body = gson.toJson(reply(FAIL, r.getMessage(), null)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private static boolean validHeader(String header) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, javax.crypto.SecretKeyFactory.getInstance("DESede")
                    .generateSecret(new javax.crypto.spec.DESedeKeySpec("PLACEHOLDER_3DES_KEY_24B".getBytes(StandardCharsets.UTF_8))));
            return "www.app.example".equals(new String(cipher.doFinal(Base64.getDecoder().decode(header)), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return false;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    map.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    /** The text parts of a multipart/form-data body (or a urlencoded one). */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return query(body);
        }
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0];
        Map<String, String> map = new LinkedHashMap<>();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            map.put(part.substring(name + 6, part.indexOf('"', name + 6)), value);
        }
        return map;
    }

    private static byte[] placeholder(int seed) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xC62828));
        g.fillRect(0, 0, 96, 96);
        g.setColor(new Color(Color.HSBtoRGB((seed & 0xff) / 255f, 0.5f, 0.9f)));
        g.fillOval(12, 12, 72, 72);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private String sms(Map<String, String> q) {
        if (!"Submit".equals(q.get("method")) || isEmpty(q.get("mobile")) || isEmpty(q.get("content"))) {
            return "<SubmitResult><code>0</code><msg>参数错误</msg></SubmitResult>";
        }
        Map<String, String> m = new LinkedHashMap<>();
        m.put("mobile", q.get("mobile"));
        m.put("content", q.get("content"));
        sms.add(m);
        System.out.println("sms to " + q.get("mobile") + ": " + q.get("content"));
        return "<SubmitResult><code>2</code><msg>提交成功</msg></SubmitResult>";
    }

    // ---------------- API ----------------

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String need(Map<String, String> p, String key) {
        if (isEmpty(p.get(key))) {
            throw new Refused("缺少参数 " + key);
        }
        return p.get(key);
    }

    private static Map<String, Object> reply(String code, String msg, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("msg", msg);
        if (data != null) {
            r.put("data", data);
        }
        return r;
    }

    private static Map<String, Object> ok(Object data) {
        return reply(OK, "成功", data);
    }

    private static Map<String, Object> must(Map<String, Object> m, String what) {
        if (m == null) {
            throw new Refused(what + "不存在");
        }
        return m;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, Map<String, String> p) {
        int no = Integer.parseInt(p.getOrDefault("pageNo", "1"));
        int size = Integer.parseInt(p.getOrDefault("pageSize", "10"));
        int from = Math.min(all.size(), Math.max(0, (no - 1) * size));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static Map<String, Object> paged(List<Map<String, Object>> all, Map<String, String> p, String countKey) {
        Map<String, Object> r = ok(page(all, p));
        r.put(countKey, String.valueOf(all.size()));
        return r;
    }

    private static Map<String, Object> pick(Map<String, Object> from, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            m.put(k, from.get(k));
        }
        return m;
    }

    private Map<String, Object> user(Map<String, String> p, String key) {
        return must(find(users, "id", need(p, key)), "用户");
    }

    private Map<String, Object> order(Map<String, String> p) {
        return must(find(orders, "orderNo", need(p, "orderNo")), "订单");
    }

    private Map<String, Object> newOrder(Map<String, Object> user, String orderType, String lawType, String cityId) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("orderNo", "R" + id());
        o.put("userId", user.get("id"));
        o.put("orderType", orderType);
        o.put("lawType", lawType);
        o.put("cityId", cityId);
        o.put("createDate", String.valueOf(System.currentTimeMillis()));
        o.put("lawyerId", "");
        o.put("appraisestatus", "0");
        orders.add(0, o);
        return o;
    }

    private void setLawyer(Map<String, Object> order, Map<String, Object> lawyer) {
        order.put("lawyerId", lawyer == null ? "0" : lawyer.get("id"));
        order.put("lawyerFirstName", lawyer == null ? "" : lawyer.get("firstName"));
        order.put("lawyerHeadUrl", lawyer == null ? "" : lawyer.get("lawyerHeadUrl"));
        order.put("lawyerAppraiseLevel", lawyer == null ? "3" : lawyer.get("appraiseLevel"));
    }

    private Map<String, Object> answerGroup(String id) {
        return must(find(groups, "id", id), "回答");
    }

    private List<Map<String, Object>> filter(List<Map<String, Object>> list, String key, String value) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> m : list) {
            if (value == null || value.equals(String.valueOf(m.get(key)))) {
                r.add(m);
            }
        }
        return r;
    }

    private void mail(String to, String subject, String body) {
        if (isEmpty(to) || !to.matches("[^@\\s]+@[^@\\s]+\\.[a-zA-Z]{2,}")) {
            throw new Refused("邮箱地址不正确");
        }
        Map<String, String> m = new LinkedHashMap<>();
        m.put("to", to);
        m.put("subject", subject);
        m.put("body", body);
        outbox.add(m);
        System.out.println("outbox: mail to " + to + ": " + subject);
    }

    Object api(String path, Map<String, String> p) {
        switch (path) {
            case "indeximg/indexNews.json": {
                Map<String, Object> r = ok(pick(ad, "clickUrl"));
                ((Map<String, Object>) r.get("data")).put("imgUrl", "img/" + ad.get("img"));
                ((Map<String, Object>) r.get("data")).put("clickUrl", base + String.valueOf(ad.get("clickUrl")).substring(1));
                r.put("servicePath", base);
                return r;
            }
            case "appversion/isVersionUpdate.json": {
                need(p, "appType");
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("versionNo", version);
                return ok(v);
            }
            case "user/userlogin.json": {
                String account = need(p, "account");
                String loginType = need(p, "loginType");
                Map<String, Object> u = null;
                for (Map<String, Object> x : users) {
                    if (account.equals(x.get("account")) && loginType.equals(x.get("loginType"))) {
                        u = x;
                    }
                }
                if (u == null) {
                    u = new LinkedHashMap<>();
                    u.put("id", id());
                    u.put("account", account);
                    u.put("loginType", loginType);
                    u.put("phone", p.getOrDefault("phone", ""));
                    u.put("nickname", p.getOrDefault("nickname", ""));
                    u.put("headUrl", isEmpty(p.get("headUrl")) ? base + "img/head_new.png" : p.get("headUrl"));
                    u.put("email", "");
                    u.put("userType", p.getOrDefault("userType", "1"));
                    users.add(u);
                }
                u.put("token", p.getOrDefault("token", ""));
                return ok(u);
            }
            case "user/updateUserHeadPic.json": {
                Map<String, Object> u = user(p, "userId");
                byte[] image;
                try {
                    image = Base64.getDecoder().decode(need(p, "headPicStr"));
                } catch (IllegalArgumentException e) {
                    throw new Refused("图片格式错误");
                }
                String name = "head_" + u.get("id") + "_" + id() + p.getOrDefault("picSuffix", ".png");
                uploads.put(name, image);
                u.put("headUrl", base + "upload/" + name);
                return ok(u.get("headUrl"));
            }
            case "user/updateUserInfo.json": {
                Map<String, Object> u = user(p, "userId");
                if (p.containsKey("nickName")) {
                    u.put("nickname", need(p, "nickName"));
                } else {
                    u.put("email", need(p, "email"));
                }
                return ok(null);
            }
            case "userMsg/loadUserMsgList.json":
                user(p, "userId");
                return ok(filter(notices, "userId", p.get("userId")));
            case "userMsg/operateUsrMsg.json":
                must(find(notices, "id", need(p, "msgId")), "消息").put("isLook", "1");
                return ok(null);
            case "user/userMoreService.json":
            case "user/userRefuseService.json": {
                Map<String, Object> n = must(find(notices, "orderNo", need(p, "orderNo")), "订单");
                need(p, "serviceType");
                boolean agree = path.equals("user/userMoreService.json");
                if (agree) {
                    user(p, "userId");
                    mail(need(p, "email"), "后续服务确认 " + n.get("orderNo"), n.get("lawyerFirstName") + "律师将为您提供" + n.get("orderServiceName"));
                }
                n.put("isOperate", agree ? "1" : "2");
                return ok(null);
            }
            case "user/recLog.json":
                System.out.println("crash log: " + p.get("value"));
                return ok(null);
            case "user/getQuestionList.json":
                return paged(filter(questions, "userId", p.get("userId")), p, "totalCount");
            case "user/userGetAskMsgDetail.json":
                return ok(must(find(questions, "id", need(p, "questionId")), "问题"));
            case "user/addUserQuestion.json": {
                Map<String, Object> u = user(p, "userId");
                Map<String, Object> q = new LinkedHashMap<>();
                q.put("id", id());
                q.put("userId", u.get("id"));
                q.put("nickName", isEmpty((String) u.get("nickname")) ? u.get("phone") : u.get("nickname"));
                q.put("title", need(p, "title"));
                q.put("content", need(p, "content"));
                q.put("lawType", need(p, "lawType"));
                q.put("userType", p.getOrDefault("userType", "1"));
                q.put("createDate", String.valueOf(System.currentTimeMillis()));
                q.put("answerTimes", "0");
                q.put("hasbAdopted", "0");
                questions.add(0, q);
                return ok(null);
            }
            case "user/answerGroupList.json": {
                String account = p.get("accountId");
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> g : filter(groups, "questionId", need(p, "questionId"))) {
                    Map<String, Object> m = new LinkedHashMap<>(g);
                    m.put("hasbAprised", praised.contains(account + "/" + g.get("id")));
                    m.put("haveAnswer", !filter(entries, "mainId", (String) g.get("id")).isEmpty());
                    r.add(m);
                }
                return paged(r, p, "totalCount");
            }
            case "user/answerGroupDetail.json": {
                answerGroup(need(p, "mainId"));
                return ok(filter(entries, "mainId", p.get("mainId")));
            }
            case "user/praise.json": {
                Map<String, Object> g = answerGroup(need(p, "answerId"));
                if (!praised.add(need(p, "accountId") + "/" + g.get("id"))) {
                    throw new Refused("您已经赞过了哦");
                }
                g.put("appraiseTimes", String.valueOf(Integer.parseInt((String) g.get("appraiseTimes")) + 1));
                return ok(null);
            }
            case "user/userAdopt.json": {
                Map<String, Object> g = answerGroup(need(p, "answerId"));
                Map<String, Object> q = find(questions, "id", (String) g.get("questionId"));
                if ("1".equals(q.get("hasbAdopted"))) {
                    throw new Refused("已采纳过回答");
                }
                for (Map<String, Object> x : filter(groups, "questionId", (String) g.get("questionId"))) {
                    x.put("isAdopt", "0");
                }
                g.put("isAdopt", "1");
                q.put("hasbAdopted", "1");
                return ok(null);
            }
            case "user/addAnswer.json": {
                Map<String, Object> u = user(p, "userId");
                String content = need(p, "content");
                Map<String, Object> g = null;
                for (Map<String, Object> x : filter(groups, "questionId", need(p, "questionId"))) {
                    if (String.valueOf(x.get("accountId")).equals(need(p, "lawyerId"))) {
                        g = x;
                    }
                }
                must(g, "回答");
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("id", id());
                e.put("mainId", g.get("id"));
                e.put("questionId", g.get("questionId"));
                e.put("accountId", u.get("id"));
                e.put("accountType", "user");
                e.put("content", content);
                e.put("createDate", String.valueOf(System.currentTimeMillis()));
                e.put("hasbAprised", "0");
                e.put("isAdopt", "0");
                e.put("appraiseTimes", "0");
                entries.add(e);
                return ok(null);
            }
            case "lawdoc/getLawType.json": {
                Map<String, Object> r = ok(null);
                r.putAll(lawTypes);
                return r;
            }
            case "lawdoc/getLawDocList.json": {
                String name = p.getOrDefault("name", "");
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> d : docs) {
                    if (String.valueOf(d.get("name")).contains(name) || String.valueOf(d.get("content")).contains(name)) {
                        r.add(pick(d, "id", "name"));
                    }
                }
                return paged(r, p, "totalCount");
            }
            case "lawdoc/getLawDoc.json":
                return ok(must(find(docs, "id", need(p, "docId")), "文档"));
            case "regulations/getRegulationsList.json": {
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> d : regulations) {
                    if (String.valueOf(d.get("name")).contains(p.getOrDefault("name", ""))) {
                        r.add(pick(d, "id", "name", "dept", "implDate", "effective"));
                    }
                }
                return paged(r, p, "toTalCount");
            }
            case "regulations/loadRegualtionsDetail.json":
                return ok(must(find(regulations, "id", need(p, "regulationsId")), "法规"));
            case "user/shareToEmail.json": {
                Map<String, Object> d = must(find(docs, "id", need(p, "docId")), "文档");
                mail(p.get("sendToAddress"), d.get("name") + "分享", String.valueOf(d.get("content")));
                return ok(null);
            }
            case "user/RgshareToEmail.json": {
                Map<String, Object> d = must(find(regulations, "fileId", need(p, "fileId")), "法规");
                mail(p.get("sendToAddress"), d.get("name") + "分享", String.valueOf(d.get("content")));
                return ok(null);
            }
            case "lawyer/getCityList.json":
                return ok(cities);
            case "user/getCityIdByName.json":
                return ok(must(find(cities, "name", need(p, "cityName")), "城市").get("id"));
            case "lawyer/getLawyerList.json": {
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> l : filter(lawyers, "cityId", need(p, "cityId"))) {
                    r.add(pick(l, "id", "firstName", "year", "lawyerHeadUrl", "appraiseLevel", "goodAt", "phone"));
                }
                return paged(r, p, "totalCount");
            }
            case "user/recvUserOrder.json":
                return ok(newOrder(user(p, "userId"), need(p, "orderType"), need(p, "lawType"), p.getOrDefault("cityId", "")).get("orderNo"));
            case "user/callLawyerById.json": {
                Map<String, Object> lawyer = must(find(lawyers, "id", need(p, "lawyerId")), "律师");
                Map<String, Object> o = newOrder(user(p, "userId"), "0", String.valueOf(lawyer.get("goodAt")), String.valueOf(lawyer.get("cityId")));
                setLawyer(o, lawyer);
                return ok(o.get("orderNo"));
            }
            case "user/getServiceLawyerList.json": {
                Map<String, Object> o = order(p);
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> l : filter(lawyers, "cityId", String.valueOf(o.get("cityId")))) {
                    if (r.size() < 3) {
                        Map<String, Object> m = pick(l, "phone", "firstName", "goodAt", "appraiseLevel", "year");
                        m.put("lawyerId", l.get("id"));
                        m.put("lawyerHead", l.get("lawyerHeadUrl"));
                        r.add(m);
                    }
                }
                if (r.isEmpty()) {
                    throw new Refused("暂无匹配的律师");
                }
                return ok(r);
            }
            case "user/callVelneZo.json":
            case "user/userIvrCallBack.json": {
                Map<String, Object> o = order(p);
                Map<String, String> call = new LinkedHashMap<>();
                call.put("orderNo", (String) o.get("orderNo"));
                call.put("userPhone", need(p, "userPhone"));
                call.put("to", path.equals("user/callVelneZo.json") ? "advisor" : need(p, "lawyerPhone"));
                calls.add(call);
                setLawyer(o, path.equals("user/callVelneZo.json") ? null : find(lawyers, "phone", p.get("lawyerPhone")));
                return ok(null);
            }
            case "user/userApraiseLawyer.json": {
                Map<String, Object> o = order(p);
                if ("1".equals(o.get("appraisestatus"))) {
                    throw new Refused("订单已评价");
                }
                o.put("grade", need(p, "grade"));
                o.put("appraisestatus", "1");
                return ok(null);
            }
            case "user/addIncUserInfo.json": {
                Map<String, Object> o = order(p);
                for (String k : new String[] {"userId", "userName", "compName", "jobPost", "email", "incName", "needs"}) {
                    o.put(k, need(p, k));
                }
                o.put("appraisestatus", "1");
                return ok(null);
            }
            case "user/userIvrOrderList.json": {
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> o : filter(orders, "userId", user(p, "userId").get("id").toString())) {
                    r.add(pick(o, "orderNo", "createDate", "lawyerId", "lawyerFirstName", "lawyerHeadUrl", "lawyerAppraiseLevel", "orderType", "appraisestatus"));
                }
                return paged(r, p, "totalCount");
            }
            default:
                throw new Refused("未知接口 " + path);
        }
    }
}
