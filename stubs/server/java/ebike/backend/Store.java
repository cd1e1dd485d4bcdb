// Stand-in (a small working replacement) for the e-bike app's backend: in-memory state, seed data and
// the rules of each endpoint. Two parts are plain stand-ins: the SMS gateway (sendSms writes the code to
// System.out) and the sign-in password check (login accepts a registered phone with any non-empty password,
// as the app RSA-encrypts it with a public key whose private half does not exist here).
package ebike.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class Store {
    /** A refused request: answered as the envelope {code, msg}. */
    public static final class Fail extends RuntimeException {
        public final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    public static final class User {
        public int id, gender = 1;
        public String phone, password, cityKey, avatar, lastLogin;
        public boolean real;
        public String name, idcNo, address, nowAddress, emergencyContact, emergencyPhone, frontPic, backPic;
    }

    public static final class Vehicle {
        public int id, ownerId;
        public String oid, cityKey, number, registerDate, salesId;
        public JsonObject info, customer;
        public final List<JsonObject> batteries = new ArrayList<>(), insurance = new ArrayList<>();
        public final List<String> images = new ArrayList<>();
    }

    public record Sms(String phone, String purpose, String code) {}
    public record Upload(String type, byte[] bytes) {}

    static final Set<String> PURPOSES = Set.of("REGISTER", "FORGET_PASSWORD", "CANCELLATION");
    public final JsonObject seed;
    final String baseUrl;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    public final Map<String, Sms> sms = new HashMap<>();            // uuid -> pending code
    public final Map<String, String> lastCode = new HashMap<>();    // phone -> last code sent
    public final Map<Integer, Vehicle> vehicles = new LinkedHashMap<>();
    public final Map<String, Upload> files = new HashMap<>();       // name under /files/
    public final List<JsonObject> suggestions = new ArrayList<>();
    private final Random random = new SecureRandom();
    private int seq = 1000;

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        try (var in = new InputStreamReader(Objects.requireNonNull(Store.class.getResourceAsStream("/backend-seed.json"),
                "backend-seed.json not on the classpath"), StandardCharsets.UTF_8)) {
            seed = absolute(new JsonParser().parse(in)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (var f : seed.getAsJsonObject("files").entrySet())
            files.put(f.getKey(), new Upload(f.getKey().endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png",
                    Base64.getDecoder().decode(f.getValue().getAsString())));
    }

    /** Seed strings naming files/ or pages/ of this server become absolute URLs. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(x -> x.setValue(absolute(x.getValue())));
        else if (e.isJsonArray()) { JsonArray a = e.getAsJsonArray(); for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i))); }
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().matches("(files|pages)/.+"))
            return new JsonPrimitive(baseUrl + e.getAsString());
        return e;
    }

    // ---- helpers
    static Fail fail(String msg) { return new Fail(500, msg); }
    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
    static String need(JsonObject o, String k, String msg) {
        String s = str(o, k);
        if (s == null || s.trim().isEmpty()) throw fail(msg);
        return s.trim();
    }
    static Integer num(String s) {
        String d = s == null ? "" : s.replaceAll("^\\D*(\\d+).*$", "$1");
        return d.matches("\\d{1,9}") ? Integer.valueOf(d) : null;
    }
    static int intOr(String s, int def) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return def; }
    }
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k));
        return o;
    }
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    static String now(String pattern) { return new SimpleDateFormat(pattern).format(new Date()); }
    List<JsonObject> list(String key) {
        List<JsonObject> l = new ArrayList<>();
        seed.getAsJsonArray(key).forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }
    JsonObject city(String key) {
        return list("cities").stream().filter(c -> str(c, "cityKey").equals(key)).findFirst().orElse(null);
    }
    static Map<String, Object> page(List<?> all, String pageNum, String pageSize) {
        int n = Math.max(1, intOr(pageNum, 1)), size = intOr(pageSize, 10);
        size = size < 1 ? 10 : size;
        int from = (int) Math.min(all.size(), (n - 1L) * size);
        return map("content", all.subList(from, (int) Math.min(all.size(), (long) from + size)), "totalElements", all.size());
    }
    public synchronized User byPhone(String phone) {
        return users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }
    public synchronized User byToken(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        Integer id = tokens.get(authorization.substring(7).trim());
        return id == null ? null : users.get(id);
    }
    /** The last SMS code sent to that phone (any purpose), as the SMS gateway stand-in logged it. */
    public synchronized String lastSmsCode(String phone) { return lastCode.get(phone); }

    // ---- SMS gateway (plain stand-in) and accounts
    public synchronized Map<String, Object> sendSms(String mobile, String purpose) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw fail("手机号格式错误");
        if (!PURPOSES.contains(purpose)) throw fail("验证码类型错误");
        String code = String.format("%06d", random.nextInt(1_000_000)), uuid = UUID.randomUUID().toString().replace("-", "");
        sms.put(uuid, new Sms(mobile, purpose, code));
        lastCode.put(mobile, code);
        System.out.println("[sms] " + mobile + " " + purpose + " code=" + code);
        return map("isSuccess", true, "message", "发送成功", "uuid", uuid);
    }

    private void checkCode(String phone, String purpose, JsonObject b) {
        Sms s = sms.get(str(b, "uuid") == null ? "" : str(b, "uuid"));
        if (s == null || !s.phone().equals(phone) || !s.purpose().equals(purpose) || !s.code().equals(str(b, "code")))
            throw fail("验证码错误");
        sms.remove(str(b, "uuid"));
    }

    public synchronized Object register(JsonObject b) {
        String phone = need(b, "username", "请输入手机号"), pwd = need(b, "password", "请输入密码");
        if (byPhone(phone) != null) throw fail("该手机号已注册");
        String cityKey = str(b, "cityKey");
        if (cityKey == null || city(cityKey) == null) throw fail("请选择城市");
        checkCode(phone, "REGISTER", b);
        User u = new User();
        u.id = ++seq; u.phone = phone; u.password = pwd; u.cityKey = cityKey;
        users.put(u.id, u);
        return null;
    }

    public synchronized Object forgetPassword(JsonObject b) {
        String phone = need(b, "username", "请输入手机号"), pwd = need(b, "password", "请输入密码");
        User u = byPhone(phone);
        if (u == null) throw fail("用户不存在");
        checkCode(phone, "FORGET_PASSWORD", b);
        u.password = pwd;
        return null;
    }

    /** Sign-in password check (plain stand-in): a registered phone and any non-empty password. */
    public synchronized Map<String, Object> login(JsonObject b) {
        User u = byPhone(need(b, "username", "请输入手机号"));
        if (u == null) throw fail("用户不存在");
        need(b, "password", "请输入密码");
        String token = UUID.randomUUID().toString().replace("-", ""), last = u.lastLogin == null ? now("yyyy-MM-dd HH:mm:ss") : u.lastLogin;
        tokens.put(token, u.id);
        u.lastLogin = now("yyyy-MM-dd HH:mm:ss");
        return map("token", token, "nickName", u.real ? u.name : u.phone, "cityKey", u.cityKey,
                "cityName", str(city(u.cityKey), "cityName"), "avatarPath", u.avatar, "lastLoginTime", last);
    }

    public synchronized Object logout(String authorization) {
        tokens.remove(authorization.substring(7).trim());
        return null;
    }

    public synchronized Map<String, Object> info(User u) {
        if (!u.real) throw new Fail(5002, "请先实名认证");
        return map("id", u.id, "phone", u.phone, "name", u.name, "gender", String.valueOf(u.gender), "idcNo", u.idcNo,
                "address", u.address, "nowAddress", u.nowAddress, "emergencyContact", u.emergencyContact,
                "emergencyPhone", u.emergencyPhone, "avatar", u.avatar, "email", null);
    }

    public synchronized Object realName(User u, JsonObject b) {
        if (u.real) throw fail("已完成实名认证，不可修改");
        String name = need(b, "realName", "请输入姓名"), idc = need(b, "idCard", "请输入身份证号码");
        String front = need(b, "frontPicUrl", "请上传身份证头像面"), back = need(b, "backPicUrl", "请上传身份证国徽面");
        u.address = need(b, "address", "请输入户籍地址");
        u.nowAddress = need(b, "nowAddress", "请输入现联系地址");
        u.emergencyContact = need(b, "emergencyName", "请输入备用联系人姓名");
        u.emergencyPhone = need(b, "emergencyTel", "请输入备用联系人电话");
        u.name = name; u.idcNo = idc; u.frontPic = front; u.backPic = back;
        u.gender = "0".equals(str(b, "gender")) ? 0 : 1;
        u.real = true;
        return null;
    }

    public synchronized Map<String, Object> queryByUserName(String username) {
        User o = username == null ? null : byPhone(username.trim());
        if (o == null) throw fail("用户不存在");
        if (!o.real) throw fail("该用户未实名认证");
        return map("id", o.id, "phone", o.phone, "name", o.name, "gender", o.gender, "idcNo", o.idcNo, "isReal", true,
                "address", o.address, "nowAddress", o.nowAddress, "emergencyContact", o.emergencyContact,
                "emergencyPhone", o.emergencyPhone, "avatar", o.avatar, "email", null);
    }

    public synchronized Object setDefaultCity(User u, JsonObject b) {
        String key = str(b, "defaultCity");
        if (key == null || city(key) == null) throw fail("城市不存在");
        u.cityKey = key;
        return null;
    }

    public synchronized List<Map<String, Object>> cityList(User u) {
        return list("cities").stream().map(c -> map("cityKey", str(c, "cityKey"), "cityName", str(c, "cityName"),
                "hasVehicle", u != null && vehicles.values().stream().anyMatch(v -> v.ownerId == u.id && v.cityKey.equals(str(c, "cityKey")))))
                .collect(Collectors.toList());
    }

    public synchronized Object cancellation(User u, JsonObject b) {
        if (!u.phone.equals(need(b, "phone", "请输入手机号"))) throw fail("手机号与当前账号不一致");
        if (str(b, "uuid") == null) throw fail("验证码无效");
        checkCode(u.phone, "CANCELLATION", b);
        users.remove(u.id);
        tokens.values().removeIf(id -> id == u.id);
        vehicles.values().removeIf(v -> v.ownerId == u.id);
        return null;
    }

    public synchronized Object suggest(User u, JsonObject b) {
        need(b, "title", "标题不能为空");
        if (need(b, "content", "请输入您的意见和建议").length() < 5) throw fail("您的意见和建议不少于5个字");
        need(b, "phone", "手机号不能为空");
        JsonObject s = b.deepCopy();
        s.addProperty("userId", u.id);
        s.addProperty("createTime", now("yyyy-MM-dd HH:mm:ss"));
        suggestions.add(s);
        return null;
    }

    /** Stores an uploaded file and answers the absolute URL it is served back at. */
    public synchronized String upload(User u, String kind, String fileName, String type, byte[] bytes) {
        if (bytes == null || bytes.length == 0) throw fail("请选择上传文件");
        String ext = fileName != null && fileName.matches(".*\\.[A-Za-z0-9]{1,5}") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
        String name = kind + "-" + (++seq) + ext.toLowerCase(), url = baseUrl + "files/" + name;
        files.put(name, new Upload(type != null ? type : ext.equalsIgnoreCase(".png") ? "image/png" : "image/jpeg", bytes));
        if (kind.equals("avatar")) u.avatar = url;
        return url;
    }

    // ---- vehicles, batteries, insurance
    public synchronized String oldRegister(User u, JsonObject b) {
        if (!u.real) throw new Fail(5002, "请先实名认证");
        JsonObject info = b.has("vehicle") && b.get("vehicle").isJsonObject() ? b.getAsJsonObject("vehicle") : null;
        if (info == null) throw fail("请填写车辆信息");
        String serial = need(info, "vehicleSerial", "请输入车架号");
        need(info, "brand", "请输入品牌");
        if (vehicles.values().stream().anyMatch(v -> serial.equalsIgnoreCase(str(v.info, "vehicleSerial")))) throw fail("该车架号已登记");
        JsonArray bats = b.has("batteryList") && b.get("batteryList").isJsonArray() ? b.getAsJsonArray("batteryList") : new JsonArray();
        if (bats.size() == 0) throw fail("请添加电池信息");
        if (bats.size() > 4) throw fail("最多可添加4块电池");
        JsonArray imgs = b.has("imageList") && b.get("imageList").isJsonArray() ? b.getAsJsonArray("imageList") : new JsonArray();
        if (imgs.size() < 2) throw fail("请上传车辆信息图片");
        String salesId = str(b, "salesId");
        if (salesId == null || list("shops").stream().noneMatch(s -> salesId.equals(str(s, "id")))) throw fail("请选择登记店铺");
        Vehicle v = new Vehicle();
        v.id = ++seq; v.oid = "V" + v.id; v.ownerId = u.id; v.cityKey = u.cityKey; v.salesId = salesId;
        v.number = Optional.ofNullable(str(city(u.cityKey), "plate")).orElse("") + String.format("%05d", v.id);
        v.registerDate = now("yyyy-MM-dd");
        v.info = info.deepCopy();
        v.customer = b.has("customer") && b.get("customer").isJsonObject() ? b.getAsJsonObject("customer").deepCopy() : null;
        for (JsonElement e : bats) {
            JsonObject bat = e.getAsJsonObject().deepCopy();
            bat.addProperty("id", ++seq);
            v.batteries.add(bat);
        }
        imgs.forEach(e -> v.images.add(e.getAsString()));
        vehicles.put(v.id, v);
        return String.valueOf(v.id);
    }

    /** A vehicle of the caller, by its id or its oid. */
    Vehicle own(User u, String vehicleId) {
        Vehicle v = vehicles.values().stream().filter(x -> String.valueOf(x.id).equals(vehicleId) || x.oid.equals(vehicleId)).findFirst().orElse(null);
        if (v == null) throw fail("车辆不存在");
        if (v.ownerId != u.id) throw fail("无权操作该车辆");
        return v;
    }

    public synchronized Map<String, Object> querySelf(User u, String pageNum, String pageSize) {
        List<Map<String, Object>> mine = vehicles.values().stream().filter(v -> v.ownerId == u.id && v.cityKey.equals(u.cityKey))
                .map(v -> map("id", String.valueOf(v.id), "oid", v.oid, "brand", str(v.info, "brand"),
                        "typeName", "电动自行车", "vehicleNumber", v.number))
                .collect(Collectors.toList());
        return page(mine, pageNum, pageSize);
    }

    public synchronized JsonObject detail(User u, String vehicleId) {
        Vehicle v = own(u, vehicleId);
        JsonObject o = pick(v.info, "brand", "color", "height", "length", "manufacturer", "vehicleModel", "vehiclePrice", "vehicleSerial", "weight", "width");
        o.addProperty("id", String.valueOf(v.id));
        o.addProperty("registerDate", v.registerDate);
        o.addProperty("vehicleNumber", v.number);
        JsonArray ins = new JsonArray();
        v.insurance.forEach(i -> ins.add(pick(i, "id", "policyNo", "commenceDate", "terminalDate", "insurerName")));
        o.add("insuranceList", ins);
        return o;
    }

    public synchronized List<Map<String, Object>> batteries(User u, String vehicleId) {
        return own(u, vehicleId).batteries.stream().map(b -> map("id", b.get("id").getAsInt(), "brand", str(b, "brand"),
                "batModel", str(b, "batModel"), "batVoltage", num(str(b, "batVoltage")))).collect(Collectors.toList());
    }

    public synchronized JsonObject battery(User u, String batteryId) {
        for (Vehicle v : vehicles.values())
            for (JsonObject b : v.batteries)
                if (str(b, "id").equals(batteryId) && v.ownerId == u.id) {
                    JsonObject o = pick(b, "batCapacity", "batModel", "batSerial", "batType", "batVoltage", "brand", "manufacturer", "producingDate");
                    o.addProperty("id", batteryId);
                    return o;
                }
        throw fail("电池不存在");
    }

    public synchronized Map<String, Object> infoForInsure(User u, String vehicleId) {
        Vehicle v = own(u, vehicleId);
        String nature = list("userNatures").stream().filter(n -> str(n, "code").equals(str(v.info, "useNatureId")))
                .map(n -> str(n, "name")).findFirst().orElse("非营运");
        return map("applicantName", u.name, "applicantId", u.idcNo, "applicantPhone", u.phone, "applicantAddress", u.nowAddress,
                "carNumber", v.number, "frameNumber", str(v.info, "vehicleSerial"), "insureLand", str(city(v.cityKey), "cityName"),
                "natureOfVehicleUse", nature, "userId", String.valueOf(u.id),
                "factoryPlateModel", (Optional.ofNullable(str(v.info, "brand")).orElse("") + " " + Optional.ofNullable(str(v.info, "vehicleModel")).orElse("")).trim());
    }

    public synchronized Object transfer(User u, JsonObject b) {
        Vehicle v = own(u, need(b, "vehicleId", "请选择过户车辆"));
        User buyer = users.get(num(str(b, "customerId")));
        if (buyer == null) throw fail("受让人不存在");
        if (buyer.id == u.id) throw fail("不能过户给自己");
        if (!buyer.real) throw fail("受让人未实名认证");
        v.ownerId = buyer.id;
        v.cityKey = buyer.cityKey;
        return null;
    }

    public synchronized Object addInsurance(User u, JsonObject b) {
        Vehicle v = own(u, need(b, "vehicleId", "车辆不存在"));
        String policyNo = need(b, "policyNo", "保单号不能为空");
        if (v.insurance.stream().anyMatch(i -> policyNo.equals(str(i, "policyNo")))) throw fail("该保单已登记");
        String insurerId = Optional.ofNullable(str(b, "insurerId")).orElse("1");
        JsonObject i = pick(b, "policyNo", "productName", "commenceDate", "terminalDate");
        i.addProperty("id", ++seq);
        i.addProperty("insurerId", num(insurerId));
        i.addProperty("insurerName", str(seed.getAsJsonObject("insurers"), insurerId));
        i.addProperty("policyDesc", str(b, "productName"));
        v.insurance.add(i);
        return null;
    }

    public synchronized List<JsonObject> insurance(User u, String vehicleId) {
        return own(u, vehicleId).insurance.stream().map(i -> pick(i, "commenceDate", "insurerId", "insurerName", "policyDesc",
                "policyNo", "productName", "terminalDate")).collect(Collectors.toList());
    }

    // ---- what the backend owns (seed)
    public synchronized Map<String, Object> articles(String kind, String pageNum, String pageSize) {
        List<JsonObject> l = list(kind).stream().map(a -> {
            JsonObject o = pick(a, "id", "title", "onlineDate", "picture", "enableTop");
            o.addProperty("url", baseUrl + "pages/article-" + str(a, "id") + ".html");
            return o;
        }).collect(Collectors.toList());
        return page(l, pageNum, pageSize);
    }

    /** The HTML page of a seed article, or null. */
    public synchronized String articlePage(String id) {
        return Stream.concat(list("information").stream(), list("news").stream()).filter(a -> str(a, "id").equals(id))
                .map(a -> "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(a, "title") + "</title></head><body><h3>"
                        + str(a, "title") + "</h3><p>" + str(a, "onlineDate") + "</p><p>" + str(a, "body") + "</p></body></html>")
                .findFirst().orElse(null);
    }
}
