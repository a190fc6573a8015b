// Part of the stand-in for the app's backend (stubs/server): start-up, home, accounts, profile,
// addresses, VIP orders and messages.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Registers handlers for the start-up, home, account, profile, address, VIP order and message
 * endpoints, and each one reads the request and reads or changes the shared Store. Phone login
 * needs the six-digit code from sendCode, and checkCode uses that code up once it matches. A
 * third-party openid logs in only after thirdBinding has tied it to a phone account. The order
 * endpoint creates an unpaid order, the two pay endpoints only build payment parameters for it,
 * and settleOrder is the step that marks it paid and extends the membership.
 */
final class UserRoutes {

    private static final String PHONE = "^1[3-9]\\d{9}$";
    private static final int NOTICE_PAGE_SIZE = 10;

    private final StubServer server;
    private final Store store;
    private final SecureRandom random = new SecureRandom();

    UserRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.api("api/app/Init/index", true, this::apiInit);
        server.api("api/app/Index/home", true, this::appIndex);
        server.api("api/user/User/my", false, this::myIndex);
        server.api("api/app/Index/customer", true, r -> Json.arr(store.seedList("customer")));
        server.api("api/app/Index/study", true, r -> Json.arr(store.seedList("study")));

        server.api("api/user/Sms/send", true, this::sendCode);
        server.api("api/user/Login/mobile", true, this::login);
        server.api("api/user/Login/third", true, this::wxLogin);
        server.api("api/user/Login/bind", true, this::thirdBinding);
        server.api("api/user/User/edit", false, this::changeUserInfo);
        server.api("api/user/User/cancel", false, this::userCancel);

        server.api("api/user/Address/list", false, this::listAddress);
        server.api("api/user/Address/add", false, r -> saveAddress(r, null));
        server.api("api/user/Address/edit", false, r -> saveAddress(r, ownAddress(r)));
        server.api("api/user/Address/del", false, this::delAddress);

        server.api("api/shop/Goods/vip", true, r -> Json.arr(store.seedList("vip")));
        server.api("api/shop/Order/create", false, this::order);
        server.api("api/shop/Pay/ali", false, this::aliPay);
        server.api("api/shop/Pay/wx", false, this::wxPay);

        server.api("api/user/Notice/list", false, this::noticeList);
        server.api("api/user/Notice/read", false, this::readNotice);
        server.api("api/user/Notice/del", false, this::delNotice);
    }

    // ---------------------------------------------------------------- app / home

    private Object apiInit(Req r) {
        return Json.obj("version", Json.list(store.seed, "versions"),
                "agreement", Json.obj("useragreement", "{root}api/publics/Html/prv/id/1.html",
                        "privactagreement", "{root}api/publics/Html/prv/id/2.html"));
    }

    private Object appIndex(Req r) {
        Store.User u = r.user;
        JsonObject home = store.seed.has("home") ? store.seed.getAsJsonObject("home") : new JsonObject();
        String signature = u != null && !u.signature.isEmpty() ? u.signature : Json.str(home, "signature");
        return Json.obj("count_down", countDown(u),
                "signature", signature,
                "correct", String.valueOf(u == null ? 0 : u.errorBook.size()),
                "words", String.valueOf(u == null ? 0 : u.words.size()),
                "user", String.valueOf(practisingToday()));
    }

    /** Days left until the user's exam date. */
    private String countDown(Store.User u) {
        if (u == null || u.common == null || u.common.examTime.isEmpty()) {
            return "请设置考试时间";
        }
        long exam;
        try {
            exam = Long.parseLong(u.common.examTime);
        } catch (NumberFormatException e) {
            return "请设置考试时间";
        }
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = LocalDate.now(zone);
        LocalDate day = java.time.Instant.ofEpochSecond(exam).atZone(zone).toLocalDate();
        long days = java.time.temporal.ChronoUnit.DAYS.between(today, day);
        if (days < 0) {
            return "考试已结束";
        }
        return days == 0 ? "今天考试" : "距离考试还有" + days + "天";
    }

    /** Distinct users who answered a question today. */
    private int practisingToday() {
        ZoneId zone = ZoneId.systemDefault();
        long start = LocalDate.now(zone).atStartOfDay(zone).toEpochSecond();
        Set<String> ids = new HashSet<>();
        for (Store.Attempt a : store.attempts) {
            if (a.updateTime >= start && !a.user.cancelled && !a.answers.isEmpty()) {
                ids.add(a.user.id);
            }
        }
        return ids.size();
    }

    private Object myIndex(Req r) {
        Store.User u = r.user;
        int special = 0;
        int exam = 0;
        int real = 0;
        for (Store.Attempt a : store.attemptsOf(u)) {
            if (!a.settled) {
                continue;
            }
            if ("1".equals(a.paper.typeId)) {
                real++;
            } else if ("2".equals(a.paper.typeId)) {
                exam++;
            } else {
                special++;
            }
        }
        List<JsonObject> vip = store.seedList("vip");
        return Json.obj("index", Json.obj("special", String.valueOf(special), "examination", String.valueOf(exam),
                        "true_topic", String.valueOf(real), "words", String.valueOf(u.words.size())),
                "user", userJson(u),
                // The mine tab reads common as always present: one not yet saved is empty.
                "common", commonJson(u, u.common == null ? new Store.Common() : u.common),
                "token", r.token,
                "goods", vip.isEmpty() ? null : vip.get(0));
    }

    static JsonObject userJson(Store.User u) {
        return Json.obj("id", u.id, "user_login", u.mobile, "mobile", u.mobile, "user_nickname", u.nickname,
                "sex", u.sex, "avatar", u.avatar, "birthday", u.birthday, "signature", u.signature,
                "user_status", 1, "user_type", 2, "create_time", u.createTime,
                "last_login_time", u.lastLoginTime, "score", 0, "coin", 0, "balance", "0.00");
    }

    static JsonObject commonJson(Store.User u, Store.Common c) {
        if (c == null) {
            return null;
        }
        return Json.obj("user_common_id", c.id, "user_id", u.id, "province", c.province, "school", c.school,
                "major", c.major, "exam_time", c.examTime, "vip", c.vip, "vip_level", c.vipLevel,
                "expire_time", c.expireTime);
    }

    // ---------------------------------------------------------------- accounts

    private Object sendCode(Req r) throws ApiError {
        String mobile = r.require("mobile", "请输入手机号");
        if (!mobile.matches(PHONE)) {
            throw new ApiError("手机号格式不正确");
        }
        Store.Sms sms = new Store.Sms();
        sms.code = String.format("%06d", random.nextInt(1000000));
        sms.expiresAt = Store.now() + server.smsTtl;
        store.sms.put(mobile, sms);
        // No SMS gateway: the code goes to the server's log.
        System.out.println("[stub-server] SMS code for " + mobile + ": " + sms.code);
        r.msg = "验证码已发送";
        return null;
    }

    /** Checks and uses up the code last sent to this phone. */
    private void checkCode(String mobile, String code) throws ApiError {
        Store.Sms sms = store.sms.get(mobile);
        if (sms == null || sms.used) {
            throw new ApiError("请先获取验证码");
        }
        if (Store.now() > sms.expiresAt) {
            throw new ApiError("验证码已过期，请重新获取");
        }
        if (!sms.code.equals(code)) {
            throw new ApiError("验证码错误");
        }
        sms.used = true;
    }

    private Object login(Req r) throws ApiError {
        String mobile = r.require("mobile", "请输入手机号");
        if (!mobile.matches(PHONE)) {
            throw new ApiError("手机号格式不正确");
        }
        String code = r.require("code", "请输入验证码");
        checkCode(mobile, code);
        Store.User u = store.userByMobile(mobile);
        if (u == null) {
            u = store.createUser(mobile);
        }
        r.msg = "登录成功";
        return loginJson(u, store.newToken(u));
    }

    private static JsonObject loginJson(Store.User u, String token) {
        return Json.obj("user", userJson(u), "common", commonJson(u, u.common), "token", token);
    }

    private Object wxLogin(Req r) throws ApiError {
        String openid = r.require("openid", "授权信息错误");
        Store.User u = store.userByOpenid(openid);
        if (u == null) {
            throw new ApiError(10005, "请先绑定手机号");
        }
        // A bound account without a profile takes the third-party name and picture.
        if (u.nickname.isEmpty()) {
            u.nickname = r.get("name");
        }
        if (u.avatar.isEmpty()) {
            u.avatar = r.get("avatar");
        }
        if (u.sex == 0 && (r.get("sex").equals("1") || r.get("sex").equals("2"))) {
            u.sex = Integer.parseInt(r.get("sex"));
        }
        r.msg = "登录成功";
        return loginJson(u, store.newToken(u));
    }

    private Object thirdBinding(Req r) throws ApiError {
        String mobile = r.require("mobile", "请输入手机号");
        if (!mobile.matches(PHONE)) {
            throw new ApiError("手机号格式不正确");
        }
        String code = r.require("code", "请输入验证码");
        String openid = r.require("openid", "授权信息错误");
        Store.User other = store.userByOpenid(openid);
        if (other != null && !other.mobile.equals(mobile)) {
            throw new ApiError("该账号已绑定其他手机号");
        }
        checkCode(mobile, code);
        Store.User u = store.userByMobile(mobile);
        if (u == null) {
            u = store.createUser(mobile);
        }
        u.openids.add(openid);
        r.msg = "绑定成功";
        return loginJson(u, store.newToken(u));
    }

    private Object changeUserInfo(Req r) throws ApiError {
        Store.User u = r.user;
        String sex = r.get("sex");
        String examTime = r.get("exam_time");
        String nickname = r.get("user_nickname").isEmpty() ? r.get("nickname") : r.get("user_nickname");
        if (!sex.isEmpty()) {
            u.sex = Integer.parseInt(sex);
        }
        if (!nickname.isEmpty()) {
            u.nickname = nickname;
        }
        if (!r.get("birthday").isEmpty()) {
            u.birthday = r.get("birthday");
        }
        if (!r.get("avatar").isEmpty()) {
            u.avatar = r.get("avatar");
        }
        if (!r.get("signature").isEmpty()) {
            u.signature = r.get("signature");
        }
        if (u.common == null) {
            u.common = new Store.Common();
            u.common.id = store.nextId();
        }
        if (!r.get("province").isEmpty()) {
            u.common.province = r.get("province");
        }
        if (!r.get("school").isEmpty()) {
            u.common.school = r.get("school");
        }
        if (!r.get("major").isEmpty()) {
            u.common.major = r.get("major");
        }
        if (!examTime.isEmpty()) {
            // Milliseconds are taken as seconds' worth.
            u.common.examTime = examTime.length() > 10 ? String.valueOf(Long.parseLong(examTime) / 1000) : examTime;
        }
        r.msg = "修改成功";
        return null;
    }

    private Object userCancel(Req r) {
        Store.User u = r.user;
        u.cancelled = true;
        store.revokeTokens(u);
        r.msg = "账号已注销";
        return null;
    }

    // ---------------------------------------------------------------- addresses

    private Object listAddress(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (Store.Address a : r.user.addresses) {
            list.add(Json.obj("user_address_id", a.id, "user_id", r.user.id, "country", "中国", "name", a.name,
                    "mobile", a.mobile, "code", a.code, "province", a.province, "city", a.city, "area", a.area,
                    "town", a.town, "address", a.address, "is_default", a.isDefault, "time", String.valueOf(a.time)));
        }
        return Json.arr(list);
    }

    private Store.Address ownAddress(Req r) throws ApiError {
        String id = r.require("user_address_id", "地址不存在");
        for (Store.Address a : r.user.addresses) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        throw new ApiError("地址不存在");
    }

    private Object saveAddress(Req r, Store.Address existing) throws ApiError {
        String name = r.require("name", "请输入收货人姓名");
        String mobile = r.require("mobile", "请输入手机号");
        if (!mobile.matches(PHONE)) {
            throw new ApiError("手机号格式不正确");
        }
        String province = r.require("province", "请选择城市");
        String city = r.require("city", "请选择城市");
        String area = r.get("area");
        String address = r.require("address", "请输入详细地址");
        String isDefault = r.get("is_default");
        if (!isDefault.isEmpty() && !isDefault.matches("[01]")) {
            throw new ApiError("参数错误");
        }
        Store.Address a = existing;
        if (a == null) {
            a = new Store.Address();
            a.id = store.nextId();
            a.time = Store.now();
            r.user.addresses.add(a);
        }
        a.name = name;
        a.mobile = mobile;
        a.code = r.get("code");
        a.province = province;
        a.city = city;
        a.area = area;
        a.town = r.get("town");
        a.address = address;
        a.isDefault = "1".equals(isDefault) ? 1 : 0;
        if (a.isDefault == 1) {
            for (Store.Address other : r.user.addresses) {
                if (other != a) {
                    other.isDefault = 0;
                }
            }
        }
        keepOneDefault(r.user);
        r.msg = existing == null ? "添加成功" : "修改成功";
        return null;
    }

    private Object delAddress(Req r) throws ApiError {
        r.user.addresses.remove(ownAddress(r));
        keepOneDefault(r.user);
        r.msg = "删除成功";
        return null;
    }

    /** A user with addresses has exactly one default: the first one when none is left. */
    private static void keepOneDefault(Store.User u) {
        for (Store.Address a : u.addresses) {
            if (a.isDefault == 1) {
                return;
            }
        }
        if (!u.addresses.isEmpty()) {
            u.addresses.get(0).isDefault = 1;
        }
    }

    // ---------------------------------------------------------------- VIP orders

    private JsonObject goods(String id) {
        for (JsonObject g : store.seedList("vip")) {
            if (Json.str(g, "goods_id").equals(id)) {
                return g;
            }
        }
        return null;
    }

    private Object order(Req r) throws ApiError {
        String id = r.require("goods_id", "请选择套餐");
        JsonObject g = goods(id);
        if (g == null) {
            throw new ApiError("套餐不存在");
        }
        Store.Order o = new Store.Order();
        o.paySn = "SN" + System.currentTimeMillis() + store.nextId();
        o.user = r.user;
        o.goods = g;
        o.price = Json.str(g, "price");
        o.time = Store.now();
        store.orders.put(o.paySn, o);
        r.msg = "下单成功";
        return Json.obj("pay_sn", o.paySn, "pay_price", o.price);
    }

    private Store.Order unpaidOrder(Req r) throws ApiError {
        String sn = r.require("pay_sn", "订单不存在");
        Store.Order o = store.orders.get(sn);
        if (o == null || o.user != r.user) {
            throw new ApiError("订单不存在");
        }
        if (o.paid) {
            throw new ApiError("订单已支付");
        }
        return o;
    }

    private Object aliPay(Req r) throws ApiError {
        Store.Order o = unpaidOrder(r);
        String body = "{\"out_trade_no\":\"" + o.paySn + "\",\"total_amount\":\"" + o.price
                + "\",\"subject\":\"" + Json.str(o.goods, "name") + "\"}";
        // The order string ends in the fixed value sign=stub and uses app_id=stub. A real Alipay
        // app payment string carries an RSA signature made with the merchant's private key,
        // together with its sign_type, and the Alipay SDK rejects a string whose signature does
        // not verify.
        return "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                + java.net.URLEncoder.encode(body, java.nio.charset.StandardCharsets.UTF_8)
                + "&timestamp=" + o.time + "&sign=stub";
    }

    private Object wxPay(Req r) throws ApiError {
        Store.Order o = unpaidOrder(r);
        String nonce = Long.toHexString(random.nextLong());
        // The sign here is the hex of Java's String.hashCode over paySn plus the nonce, and
        // prepayid is built locally from paySn. For a WeChat Pay app payment, the sign is an MD5
        // (or HMAC-SHA256) digest of the sorted parameters plus the merchant key. The prepayid is
        // issued by WeChat's unified order API.
        return Json.obj("appid", "wxstub", "partnerid", "1900000000", "prepayid", "wx" + o.paySn,
                "package", "Sign=WXPay", "noncestr", nonce, "timestamp", String.valueOf(Store.now()),
                "sign", Integer.toHexString((o.paySn + nonce).hashCode()), "signType", "MD5");
    }

    /** Marks the order paid and extends the buyer's membership; false if unknown or already paid. */
    static boolean settleOrder(Store store, String paySn) {
        Store.Order o = store.orders.get(paySn);
        if (o == null || o.paid) {
            return false;
        }
        o.paid = true;
        Store.User u = o.user;
        if (u.common == null) {
            u.common = new Store.Common();
            u.common.id = store.nextId();
        }
        long now = Store.now();
        long from = Math.max(now, u.common.expireTime);
        u.common.vip = 1;
        u.common.vipLevel = Math.max(u.common.vipLevel, Json.num(o.goods, "vip_level", 1));
        u.common.expireTime = from + Json.num(o.goods, "days", 30) * 86400L;
        return true;
    }

    // ---------------------------------------------------------------- messages

    private Object noticeList(Req r) throws ApiError {
        int type = r.getInt("type", 0);
        if (type < 1 || type > 3) {
            throw new ApiError("消息类型错误");
        }
        int page = Math.max(1, r.getInt("page", 1));
        List<Store.Notice> all = new ArrayList<>();
        for (Store.Notice n : r.user.notices) {
            if (!n.deleted && n.type == type) {
                all.add(n);
            }
        }
        all.sort((a, b) -> Long.compare(b.time, a.time));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * NOTICE_PAGE_SIZE; i < Math.min(all.size(), page * NOTICE_PAGE_SIZE); i++) {
            Store.Notice n = all.get(i);
            out.add(Json.obj("user_notice_id", n.id, "type", n.type, "title", n.title, "msg", n.msg,
                    "time", String.valueOf(n.time), "read_time", n.readTime, "accept_id", r.user.id));
        }
        return out;
    }

    private Store.Notice ownNotice(Req r) throws ApiError {
        String id = r.require("user_notice_id", "消息不存在");
        for (Store.Notice n : r.user.notices) {
            if (n.id.equals(id) && !n.deleted) {
                return n;
            }
        }
        throw new ApiError("消息不存在");
    }

    private Object readNotice(Req r) throws ApiError {
        Store.Notice n = ownNotice(r);
        if (n.readTime == 0) {
            n.readTime = Store.now();
        }
        return null;
    }

    private Object delNotice(Req r) throws ApiError {
        ownNotice(r).deleted = true;
        r.msg = "删除成功";
        return null;
    }
}
