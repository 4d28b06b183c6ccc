/*
 * Answers each of the app's POST paths from the in-memory Store instead of a real backend. SMS
 * codes are printed and echoed back rather than texted. Uploads stay in Store.files. WeChat login
 * matches the incoming code against stored ids with no call to WeChat. Payment replies carry
 * locally made, unkeyed MD5 signatures that no payment service checks.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import stubserver.StubServer.Part;
import stubserver.StubServer.Req;

/**
 * Part of the stand-in for the app's HTTP backend (see StubServer): one handler per POST path, each
 * computing its reply from the Store and the request. JSON keys are the app's model getter names.
 */
class Api {

    interface H {
        Object run(Req r) throws Exception;
    }

    /** A rule failure: HTTP 200 with this status and message ("400" = not logged in). */
    static final class Fail extends RuntimeException {
        final String status;

        Fail(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A success with its own message. */
    static final class Ok {
        final String message;
        final Object result;

        Ok(String message, Object result) {
            this.message = message;
            this.result = result;
        }
    }

    private final Store st;
    private final Map<String, H> routes = new HashMap<>();
    private final Random rnd = new Random();

    Api(Store st) {
        this.st = st;
        account();
        talents();
        mine();
        content();
        pay();
    }

    boolean has(String path) {
        return routes.containsKey(path);
    }

    ObjectNode call(Req r) throws Exception {
        ObjectNode env = Store.obj();
        synchronized (st) {
            try {
                Object out = routes.get(r.path).run(r);
                Ok ok = out instanceof Ok ? (Ok) out : new Ok("操作成功", out);
                env.put("status", "200");
                env.put("message", ok.message);
                env.set("result", Store.M.valueToTree(ok.result));
            } catch (Fail f) {
                env.put("status", f.status);
                env.put("message", f.getMessage());
                env.putNull("result");
            }
        }
        return env;
    }

    // ---- helpers

    private static void need(boolean ok, String message) {
        if (!ok) throw new Fail("500", message);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean phoneOk(String m) {
        return m != null && m.matches("1\\d{10}");
    }

    private ObjectNode me(Req r) {
        ObjectNode u = st.userBySession(r.s("uid"));
        if (u == null) throw new Fail("400", "登录已失效，请重新登录");
        return u;
    }

    private static <T> List<T> page(List<T> l, Req r) {
        int no = Math.max(1, r.i("pageNo", 1)), size = r.i("pageSize", 20);
        if (size <= 0) size = 20;
        int from = Math.min(l.size(), (no - 1) * size);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    private static <T> List<T> newestFirst(List<T> l) {
        Collections.reverse(l);
        return l;
    }

    private static boolean has(String text, String word) {
        return word == null || text.contains(word);
    }

    private static ObjectNode pick(JsonNode row, String... keys) {
        ObjectNode o = Store.obj();
        for (String k : keys) if (row.has(k)) o.set(k, row.get(k));
        return o;
    }

    /** LoginInfo of any user (no password, push id or session). */
    private ObjectNode userView(ObjectNode u) {
        ObjectNode v = u.deepCopy();
        v.remove("password");
        v.remove("jid");
        int id = u.path("userId").asInt();
        v.put("gzno", st.where("follows", f -> f.path("userId").asInt() == id).size());
        v.put("fsno", st.where("follows", f -> f.path("personId").asInt() == id).size());
        return v;
    }

    private ObjectNode ownView(ObjectNode u, String uid) {
        ObjectNode v = userView(u);
        if (uid != null) v.put("uid", uid);
        return v;
    }

    private List<ObjectNode> userViews(List<ObjectNode> l) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode u : l) out.add(userView(u));
        return out;
    }

    private ObjectNode session(ObjectNode u) {
        String uid = UUID.randomUUID().toString();
        st.sessions.put(uid, u.path("userId").asInt());
        return ownView(u, uid);
    }

    private ObjectNode newUser(String mobile, String password, String nickName) {
        ObjectNode u = Store.obj();
        u.put("mobile", mobile).put("password", password).put("nickName", nickName).put("picPath", "")
                .put("sex", 1).put("weixin", "").put("provinceId", 0).put("provinceName", "").put("cityId", 0)
                .put("cityName", "").put("companyname", "").put("zuoyouming", "").put("industryId", 0)
                .put("industry", "").put("positionId", 0).put("positionName", "").put("isdr", 1).put("ishy", 1)
                .put("iszb", 1).put("type", 0).put("recommend", 0).put("createDate", Store.now());
        return st.insert("users", "userId", u);
    }

    private Ok sendCode(String mobile) {
        need(phoneOk(mobile), "请输入正确的手机号");
        String code = "" + (100000 + rnd.nextInt(900000));
        st.codes.put(mobile, new Object[]{code, System.currentTimeMillis()});
        System.out.println("[SMS] " + mobile + " 验证码 " + code); // stands in for the SMS gateway
        // The reply message itself carries the code, so a client can read it without the phone
        // ever receiving a text. A real SMS verification service only delivers the code to the
        // phone.
        return new Ok("验证码已发送：" + code, null);
    }

    private void checkCode(String mobile, String code) {
        Object[] c = st.codes.get(mobile);
        need(c != null, "请先获取验证码");
        need(System.currentTimeMillis() - (Long) c[1] < 10 * 60 * 1000L, "验证码已过期，请重新获取");
        need(c[0].equals(code), "验证码错误");
    }

    private static void password(String pw, String two) {
        need(pw != null && pw.length() >= 6 && pw.length() <= 20, "密码长度为6-20位");
        need(pw.equals(two), "两次输入的密码不一致");
    }

    // ---- account: login, register, password, profile, talent application, WeChat

    private void account() {
        routes.put("mobileUser/sendSms.html", r -> sendCode(r.s("mobile")));
        routes.put("mobileUser/sendCode.html", r -> {
            need(st.userByMobile(r.s("account")) != null || !phoneOk(r.s("account")), "该手机号未注册");
            return sendCode(r.s("account"));
        });
        routes.put("mobileUser/verifyCode.html", r -> {
            checkCode(r.s("account"), r.s("remark"));
            return new Ok("验证成功", null);
        });
        routes.put("mobileUser/checkUser.html", r -> {
            need(phoneOk(r.s("phoneNum")), "请输入正确的手机号");
            need(st.userByMobile(r.s("phoneNum")) == null, "该手机号已注册");
            return new Ok("该手机号可以注册", null);
        });
        routes.put("mobileUser/register.html", r -> {
            String m = r.s("mobile");
            need(phoneOk(m), "请输入正确的手机号");
            need(st.userByMobile(m) == null, "该手机号已注册");
            checkCode(m, r.s("remark"));
            password(r.s("password"), r.s("passWordTwo"));
            need(!empty(r.s("nickName")), "请输入昵称");
            st.codes.remove(m);
            return new Ok("注册成功", session(newUser(m, r.s("password"), r.s("nickName"))));
        });
        routes.put("mobileUser/login.html", r -> {
            need(!empty(r.s("account")), "请输入手机号");
            ObjectNode u = st.userByMobile(r.s("account"));
            need(u != null, "该手机号未注册");
            need(!empty(r.s("password")) && u.path("password").asText().equals(r.s("password")), "密码错误");
            return new Ok("登录成功", session(u));
        });
        routes.put("mobileUser/getpassword.html", r -> {
            String m = r.s("account");
            ObjectNode u = st.userByMobile(m);
            need(u != null, "该手机号未注册");
            checkCode(m, r.s("remark"));
            password(r.s("password"), r.s("passWordTwo"));
            st.codes.remove(m);
            u.put("password", r.s("password"));
            return new Ok("密码修改成功", ownView(u, null));
        });
        routes.put("mobileUser/userInfo.html", r -> ownView(me(r), r.s("uid")));
        routes.put("mobileUser/update.html", r -> {
            ObjectNode u = me(r);
            for (String k : new String[]{"nickName", "picPath", "weixin", "companyname", "zuoyouming"}) {
                if (r.s(k) != null) u.put(k, r.s(k));
            }
            if (r.s("sex") != null) u.put("sex", r.i("sex", 1));
            for (String k : new String[]{"province", "city"}) {
                if (r.s(k + "Id") == null) continue;
                ObjectNode c = st.byId("cities", "cityId", r.s(k + "Id"));
                need(c != null, "地区不存在");
                u.put(k + "Id", c.path("cityId").asInt()).put(k + "Name", c.path("name").asText());
            }
            if (r.s("industry") != null) {
                JsonNode t = Store.findType(st.industries, r.s("industry"));
                need(t != null, "行业不存在");
                u.put("industryId", t.path("typeId").asInt()).put("industry", t.path("name").asText());
            }
            if (r.s("posi") != null) {
                JsonNode t = Store.findType(st.positions, r.s("posi"));
                need(t != null, "职位不存在");
                u.put("positionId", t.path("typeId").asInt()).put("positionName", t.path("name").asText());
            }
            return new Ok("保存成功", ownView(u, r.s("uid")));
        });
        routes.put("mobileUser/updateJpushId.html", r -> {
            ObjectNode u = st.userBySession(r.s("uid"));
            String jid = r.kw("jid");
            if (u != null) {
                if (jid == null) u.remove("jid");
                else u.put("jid", jid);
            }
            return null;
        });
        routes.put("mobileUser/apply.html", r -> {
            ObjectNode u = me(r);
            need(u.path("isdr").asInt() != 2, "您已经是达人");
            need(!empty(r.s("sfnum")), "请输入证件号码");
            need(!empty(r.s("sffile")), "请上传证件照片");
            need(!empty(r.s("jn")), "请选择技能");
            int id = u.path("userId").asInt();
            st.table("applications").removeIf(a -> a.path("userId").asInt() == id);
            ObjectNode a = Store.obj().put("userId", id).put("sftype", r.i("sftype", 1)).put("sfnum", r.s("sfnum"))
                    .put("sffile", r.s("sffile")).put("jn", r.s("jn")).put("createDate", Store.now());
            st.table("applications").add(a);
            u.put("isdr", 3);
            return new Ok("提交成功，请等待审核", null);
        });
        routes.put("mobileUser/myApply.html", r -> {
            int id = me(r).path("userId").asInt();
            ObjectNode a = st.first("applications", x -> x.path("userId").asInt() == id);
            need(a != null, "暂无达人申请");
            return pick(a, "userId", "jn", "sftype", "sfnum", "sffile");
        });
        routes.put("mobileUser/myType.html", r -> {
            int id = me(r).path("userId").asInt();
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode s : st.where("userSkills", x -> x.path("userId").asInt() == id)) {
                ObjectNode skill = st.byId("skills", "typeId", s.path("type").asText());
                out.add(pick(s, "mtype", "type").put("name", skill == null ? "" : skill.path("name").asText()));
            }
            return out;
        });
        routes.put("mobileUser/insertType.html", r -> {
            int id = me(r).path("userId").asInt();
            need(st.byId("skills", "typeId", r.s("type")) != null, "技能不存在");
            st.table("userSkills").removeIf(x -> x.path("userId").asInt() == id && x.path("mtype").asText().equals(r.s("mtype")));
            st.table("userSkills").add(Store.obj().put("userId", id).put("mtype", r.i("mtype", 0)).put("type", r.i("type", 0)));
            return new Ok("添加成功", null);
        });
        routes.put("mobileUser/deleteType.html", r -> {
            int id = me(r).path("userId").asInt();
            st.table("userSkills").removeIf(x -> x.path("userId").asInt() == id && x.path("mtype").asText().equals(r.s("mtype")));
            return new Ok("删除成功", null);
        });
        routes.put("mobileWechat/sendCode.html", r -> sendCode(r.s("phoneNum")));
        routes.put("mobileWechat/bind.html", r -> {
            String m = r.s("phoneNum"), wx = r.kw("wechatId");
            need(phoneOk(m), "请输入正确的手机号");
            need(wx != null, "微信授权失败");
            checkCode(m, r.s("phoneCode"));
            ObjectNode u = st.userByMobile(m);
            String bound = u == null ? "" : u.path("weixin").asText();
            if (!bound.isEmpty() && !bound.equals(wx) && !"11".equals(r.s("band"))) {
                throw new Fail("301", "该手机号已绑定其他微信");
            }
            st.codes.remove(m);
            for (ObjectNode o : st.where("users", x -> wx.equals(x.path("weixin").asText()))) o.put("weixin", "");
            if (u == null) u = newUser(m, "", "微信用户" + m.substring(7));
            u.put("weixin", wx);
            return new Ok("绑定成功", session(u));
        });
        routes.put("mobileWechat/login.html", r -> {
            // The incoming code is compared directly with the weixin value saved by bind. WeChat's
            // own sign-in hands the app a short-lived auth code, which a server must first
            // exchange with WeChat for the user's openid.
            String wx = r.kw("code");
            ObjectNode u = wx == null ? null : st.first("users", x -> wx.equals(x.path("weixin").asText()));
            need(u != null, "该微信尚未绑定手机号");
            return new Ok("登录成功", session(u));
        });
    }

    // ---- talents, their services and appointments

    private List<ObjectNode> talentsOf(int type) {
        return st.where("users", u -> u.path("isdr").asInt() == 2 && (type == 0 || u.path("type").asInt() == type));
    }

    private void talents() {
        routes.put("mobileUser/list.html", r -> {
            String name = r.kw("name");
            boolean rec = r.i("recommend", 1) == 2;
            List<ObjectNode> l = new ArrayList<>();
            for (ObjectNode u : talentsOf(r.i("type", 0))) {
                if (has(u.path("nickName").asText(), name) && (!rec || u.path("recommend").asInt() == 1)) l.add(u);
            }
            return userViews(page(l, r));
        });
        routes.put("tarento/mainlist.html", r -> {
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode t : st.table("talentTypes")) {
                List<ObjectNode> l = talentsOf(t.path("typeId").asInt());
                ObjectNode o = Store.obj().put("typeId", t.path("typeId").asText()).put("name", t.path("name").asText());
                o.putArray("list").addAll(userViews(l.subList(0, Math.min(6, l.size()))));
                out.add(o);
            }
            return out;
        });
        routes.put("mobileUService/list.html", r -> {
            int uid = r.i("userId", 0);
            return st.where("services", s -> s.path("userId").asInt() == uid);
        });
        routes.put("mobileUService/insert.html", r -> {
            ObjectNode u = me(r);
            need(u.path("isdr").asInt() == 2, "成为达人后才能添加服务");
            int type = r.i("type", 0);
            need(type >= 1 && type <= 3, "请选择服务类型");
            need(!empty(r.s("headline")), "请输入服务名称");
            need(!empty(r.s("price")), "请输入服务价格");
            ObjectNode s = Store.obj().put("userId", u.path("userId").asInt()).put("type", type).put("headline", r.s("headline"))
                    .put("price", r.s("price")).put("dw", r.s("dw") == null ? "" : r.s("dw")).put("createDate", Store.now());
            return new Ok("添加成功", st.insert("services", "serviceId", s));
        });
        routes.put("mobileUService/delete.html", r -> {
            ObjectNode u = me(r);
            ObjectNode s = st.byId("services", "serviceId", r.s("serviceId"));
            need(s != null, "服务不存在");
            need(s.path("userId").asInt() == u.path("userId").asInt(), "无权删除该服务");
            st.table("services").remove(s);
            return new Ok("删除成功", null);
        });
        routes.put("mobileReservation/insert.html", r -> {
            ObjectNode u = me(r);
            ObjectNode t = st.byId("users", "userId", r.s("touser.userId"));
            need(t != null && t.path("isdr").asInt() == 2, "该达人不存在");
            need(t != u, "不能预约自己");
            ObjectNode s = st.byId("services", "serviceId", r.s("userService.serviceId"));
            need(s != null && s.path("userId").asInt() == t.path("userId").asInt(), "请选择服务");
            need(!empty(r.s("rtimeDate")), "请选择预约时间");
            need(s.path("type").asInt() == 1 || !empty(r.s("address")), "请输入预约地点");
            need(!empty(r.s("content")), "请输入您的问题");
            ObjectNode a = Store.obj().put("userId", u.path("userId").asInt()).put("touserId", t.path("userId").asInt())
                    .put("serviceId", s.path("serviceId").asInt()).put("headline", s.path("headline").asText())
                    .put("rtimeDate", r.s("rtimeDate")).put("address", r.s("address") == null ? "" : r.s("address"))
                    .put("content", r.s("content")).put("status", 1).put("reply", "").put("submitDate", Store.now());
            st.insert("appointments", "rId", a);
            letter(t.path("userId").asInt(), "新的预约", u.path("nickName").asText() + " 预约了您的服务「" + s.path("headline").asText() + "」");
            return new Ok("预约成功", null);
        });
        routes.put("mobileReservation/list.html", r -> {
            int id = me(r).path("userId").asInt();
            String who = r.i("type", 1) == 2 ? "touserId" : "userId";
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode a : page(newestFirst(st.where("appointments", a -> a.path(who).asInt() == id)), r)) {
                out.add(appointView(a));
            }
            return out;
        });
        routes.put("mobileReservation/detail.html", r -> {
            int id = me(r).path("userId").asInt();
            ObjectNode a = st.byId("appointments", "rId", r.s("rid"));
            need(a != null && (a.path("userId").asInt() == id || a.path("touserId").asInt() == id), "预约不存在");
            ObjectNode v = appointView(a).put("address", a.path("address").asText()).put("content", a.path("content").asText())
                    .put("reply", a.path("reply").asText());
            ObjectNode req = st.user(a.path("userId").asInt());
            return v.put("sex", req.path("sex").asInt() == 2 ? 2 : 1).put("mobile", req.path("mobile").asText());
        });
        routes.put("mobileReservation/update.html", r -> {
            ObjectNode u = me(r);
            ObjectNode a = st.byId("appointments", "rId", r.s("rid"));
            need(a != null && a.path("touserId").asInt() == u.path("userId").asInt(), "无权处理该预约");
            need(a.path("status").asInt() == 1, "该预约已处理");
            int status = r.i("status", 0);
            need(status == 2 || status == 3, "状态不正确");
            need(status == 2 || !empty(r.s("reply")), "请输入拒绝理由");
            a.put("status", status).put("reply", r.s("reply") == null ? "" : r.s("reply"));
            letter(a.path("userId").asInt(), "预约回复", u.path("nickName").asText() + (status == 2 ? " 同意了" : " 拒绝了")
                    + "您的预约「" + a.path("headline").asText() + "」");
            return new Ok(status == 2 ? "已同意该预约" : "已拒绝该预约", null);
        });
    }

    /** createDate is the booked time, which the list and detail screens show. */
    private ObjectNode appointView(ObjectNode a) {
        return Store.obj().put("rId", a.path("rId").asInt()).put("userId", a.path("userId").asInt())
                .put("touserId", a.path("touserId").asInt()).put("touser", st.nick(a.path("touserId").asInt()))
                .put("username", st.nick(a.path("userId").asInt())).put("headline", a.path("headline").asText())
                .put("createDate", a.path("rtimeDate").asText()).put("submitDate", a.path("submitDate").asText())
                .put("status", a.path("status").asInt());
    }

    private void letter(int userId, String title, String content) {
        st.insert("letters", "letterId", Store.obj().put("userId", userId).put("title", title).put("content", content)
                .put("createDate", Store.now()).put("isRead", 0));
    }

    // ---- mine: follows, favourites, collections, messages, income, feedback, uploads, dictionaries

    private ObjectNode collectTarget(int kind, String id) {
        return kind == 0 ? st.byId("lives", "liveId", id) : st.byId("products", "productId", id);
    }

    private void mine() {
        routes.put("mobileAttention/list.html", r -> {
            int id = me(r).path("userId").asInt();
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode f : page(newestFirst(st.where("follows", f -> f.path("userId").asInt() == id)), r)) {
                ObjectNode p = userView(st.user(f.path("personId").asInt()));
                out.add(Store.obj().put("personId", p.path("userId").asInt()).put("personName", p.path("nickName").asText())
                        .put("personPic", p.path("picPath").asText()).put("zuoyouming", p.path("zuoyouming").asText())
                        .put("gzno", p.path("gzno").asInt()).put("fsno", p.path("fsno").asInt()));
            }
            return out;
        });
        routes.put("mobileAttention/search.html", r -> {
            me(r);
            ObjectNode u = st.userByMobile(r.s("mobile"));
            need(u != null, "未找到该用户");
            return userView(u);
        });
        routes.put("mobileAttention/insert.html", r -> {
            int id = me(r).path("userId").asInt();
            need(!empty(r.s("ids")), "请选择关注的人");
            for (String pid : r.s("ids").split(",")) {
                ObjectNode p = st.byId("users", "userId", pid);
                need(p != null, "该用户不存在");
                need(p.path("userId").asInt() != id, "不能关注自己");
                int person = p.path("userId").asInt();
                if (st.first("follows", f -> f.path("userId").asInt() == id && f.path("personId").asInt() == person) == null) {
                    st.insert("follows", "followId", Store.obj().put("userId", id).put("personId", person)
                            .put("gztype", r.i("gztype", 1)).put("createDate", Store.now()));
                }
            }
            return new Ok("关注成功", null);
        });
        routes.put("mobileAttention/delete.html", r -> {
            int id = me(r).path("userId").asInt();
            List<String> ids = java.util.Arrays.asList(String.valueOf(r.s("ids")).split(","));
            st.table("follows").removeIf(f -> f.path("userId").asInt() == id && ids.contains(f.path("personId").asText()));
            return new Ok("已取消关注", null);
        });
        routes.put("mobileFavorite/list.html", r -> {
            int id = me(r).path("userId").asInt();
            return page(newestFirst(st.where("favorites", f -> f.path("userId").asInt() == id)), r);
        });
        routes.put("mobileMedia/collect.html", r -> {
            int id = me(r).path("userId").asInt();
            ObjectNode m = st.byId("medias", "textId", r.s("id"));
            need(m != null, "该内容不存在");
            st.table("favorites").removeIf(f -> f.path("userId").asInt() == id && f.path("textId").asText().equals(r.s("id")));
            if (r.i("actionType", 1) == 0) return new Ok("已取消收藏", null);
            st.insert("favorites", "favoriteId", pick(m, "textId", "headline", "clickNo", "picPath").put("userId", id));
            return new Ok("收藏成功", null);
        });
        routes.put("mobileMedia/zan.html", r -> {
            int id = me(r).path("userId").asInt();
            ObjectNode m = st.byId("medias", "textId", r.s("textId"));
            need(m != null, "该内容不存在");
            st.table("zans").removeIf(z -> z.path("userId").asInt() == id && z.path("textId").asText().equals(r.s("textId")));
            if (r.i("type", 1) != 0) st.table("zans").add(Store.obj().put("userId", id).put("textId", r.s("textId")));
            m.put("zanNo", st.where("zans", z -> z.path("textId").asText().equals(r.s("textId"))).size());
            return new Ok(r.i("type", 1) != 0 ? "点赞成功" : "已取消点赞", null);
        });
        routes.put("mobileCollect/list.html", r -> {
            int id = me(r).path("userId").asInt(), kind = r.i("type", 0);
            return page(newestFirst(st.where("collects", c -> c.path("userId").asInt() == id && c.path("type").asInt() == kind)), r);
        });
        routes.put("mobileProduct/collect.html", r -> {
            int id = me(r).path("userId").asInt(), kind = r.i("productType", 1);
            String target = r.kw("id") != null ? r.kw("id") : r.kw(kind == 0 ? "liveId" : "productId");
            ObjectNode t = collectTarget(kind, target);
            need(t != null, "收藏的内容不存在");
            String tid = t.path(kind == 0 ? "liveId" : "productId").asText();
            st.table("collects").removeIf(c -> c.path("userId").asInt() == id && c.path("type").asInt() == kind
                    && c.path("productId").asText().equals(tid));
            if (r.i("type", 1) == 0) return new Ok("已取消收藏", null);
            st.insert("collects", "collectId", Store.obj().put("userId", id).put("type", kind).put("productId", tid)
                    .put("productTitle", t.path("headline").asText()).put("productImg", t.path("spic").asText())
                    .put("createDate", Store.now()));
            return new Ok("收藏成功", null);
        });
        routes.put("mobileCollect/delete.html", r -> {
            int id = me(r).path("userId").asInt(), kind = r.i("type", -1);
            String pid = r.s("productId");
            need(st.table("collects").removeIf(c -> c.path("userId").asInt() == id && c.path("productId").asText().equals(pid)
                    && (kind < 0 || c.path("type").asInt() == kind)), "该收藏不存在");
            return new Ok("已取消收藏", null);
        });
        routes.put("mobileMessage/checkMessage.html", r -> {
            int id = me(r).path("userId").asInt();
            int n = 0;
            for (ObjectNode m : systemMessages(id)) if (!readBy(m, id)) n++;
            return new Ok("您有" + n + "条未读消息", n);
        });
        routes.put("mobileMessage/list.html", r -> {
            int id = me(r).path("userId").asInt();
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode m : page(newestFirst(systemMessages(id)), r)) {
                if (!readBy(m, id)) m.withArray("readBy").add(id);
                out.add(pick(m, "messageId", "content", "createDate"));
            }
            return out;
        });
        routes.put("mobileLetter/checkLetter.html", r -> {
            int id = me(r).path("userId").asInt();
            int n = st.where("letters", l -> l.path("userId").asInt() == id && l.path("isRead").asInt() == 0).size();
            return new Ok("您有" + n + "条未读消息", n);
        });
        routes.put("mobileLetter/getLetters.html", r -> {
            int id = me(r).path("userId").asInt();
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode l : page(newestFirst(st.where("letters", l -> l.path("userId").asInt() == id)), r)) {
                out.add(l.deepCopy());
                l.put("isRead", 1);
            }
            return out;
        });
        routes.put("mobileIncome/list.html", r -> {
            int id = me(r).path("userId").asInt(), type = r.i("type", 0);
            return page(newestFirst(st.where("incomes", i -> i.path("userId").asInt() == id && i.path("type").asInt() == type)), r);
        });
        routes.put("mobileAdvice/insert.html", r -> {
            ObjectNode u = me(r);
            ObjectNode f = Store.obj().put("userId", u.path("userId").asInt()).put("createDate", Store.now());
            boolean any = false;
            for (String k : new String[]{"content", "image1", "image2", "image3", "image4"}) {
                if (r.kw(k) != null) {
                    f.put(k, r.s(k));
                    any = true;
                }
            }
            need(any, "请说点什么吧");
            st.insert("feedback", "feedbackId", f);
            return new Ok("感谢您的反馈", null);
        });
        routes.put("mobileUpload/image.html", r -> {
            int id = me(r).path("userId").asInt();
            Part f = r.files.get("imgFile");
            need(f != null && f.data.length > 0, "请选择图片");
            String name = f.filename.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
            String path = "upload/" + (st.files.size() + 1) + "_" + name;
            String type = f.contentType != null && !f.contentType.startsWith("application/octet") ? f.contentType
                    : name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
            st.files.put(path, new Object[]{type, f.data});
            String url = st.baseUrl + path;
            st.insert("uploads", "uploadId", Store.obj().put("userId", id).put("url", url).put("createDate", Store.now()));
            return new Ok(url, url);
        });
        routes.put("mobileCompany/type.html", r -> {
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode t : st.where("types", t -> t.path("code").asText().equals(r.s("code")))) {
                out.add(pick(t, "typeId", "name", "value"));
            }
            return out;
        });
        routes.put("mobileCity/list.html", r -> {
            String parent = r.s("parentId") == null ? "0" : r.s("parentId");
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode c : st.where("cities", c -> c.path("parentId").asText().equals(parent))) {
                out.add(pick(c, "cityId", "name", "parentId"));
            }
            return out;
        });
        routes.put("mobileVersion/find.html", r -> st.version.deepCopy());
        routes.put("csll/getICContent.action", r -> st.industries.deepCopy());
        routes.put("csll/getPC2Content.action", r -> {
            ArrayNode out = Store.arr();
            for (JsonNode g : st.positions) {
                ObjectNode o = out.addObject().put("typeId", g.path("typeId").asText()).put("name", g.path("name").asText());
                ArrayNode l = o.putArray("list");
                for (JsonNode c : g.path("list")) l.add(pick(c, "typeId", "name"));
            }
            return out;
        });
        routes.put("csll/getPC3Content.action", r -> {
            ArrayNode out = Store.arr();
            JsonNode n = Store.findType(st.positions, String.valueOf(r.s("id")));
            if (n != null) {
                for (JsonNode c : n.path("list")) {
                    if (c.path("list").size() == 0) out.add(pick(c, "typeId", "name"));
                    for (JsonNode g : c.path("list")) out.add(pick(g, "typeId", "name"));
                }
            }
            return out;
        });
    }

    private List<ObjectNode> systemMessages(int userId) {
        return st.where("systemMessages", m -> m.path("userId").asInt() == 0 || m.path("userId").asInt() == userId);
    }

    private static boolean readBy(ObjectNode m, int userId) {
        for (JsonNode n : m.path("readBy")) if (n.asInt() == userId) return true;
        return false;
    }

    // ---- recommend tab: home, products, lives, comments, questions, rewards, banners

    private ObjectNode productView(ObjectNode p, ObjectNode viewer) {
        int uid = viewer == null ? -1 : viewer.path("userId").asInt();
        String pid = p.path("productId").asText();
        return p.deepCopy().put("isCollect", st.first("collects", c -> c.path("userId").asInt() == uid
                && c.path("type").asInt() == 1 && c.path("productId").asText().equals(pid)) == null ? 0 : 1);
    }

    /** userPower 1 = may watch: free, a member, or a paid order for the live. */
    private ObjectNode liveView(ObjectNode l, ObjectNode viewer) {
        int uid = viewer == null ? -1 : viewer.path("userId").asInt();
        String lid = l.path("liveId").asText();
        boolean may = l.path("price").asDouble() <= 0 || viewer != null && (viewer.path("ishy").asInt() == 2
                || st.first("orders", o -> o.path("userId").asInt() == uid && o.path("status").asInt() == 2
                && o.path("liveId").asText().equals(lid)) != null);
        return l.deepCopy().put("userPower", may ? 1 : 2);
    }

    private List<ObjectNode> products(int type, String word, ObjectNode viewer) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode p : st.where("products", p -> (type == 0 || p.path("type").asInt() == type)
                && has(p.path("headline").asText(), word))) out.add(productView(p, viewer));
        return out;
    }

    private List<ObjectNode> lives(Boolean ended, String word, ObjectNode viewer) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode l : st.where("lives", l -> has(l.path("headline").asText(), word))) {
            if (ended == null || (l.path("status").asInt() == 3) == ended) out.add(liveView(l, viewer));
        }
        return out;
    }

    private void content() {
        routes.put("mobileHome/index.html", r -> {
            ObjectNode v = st.userBySession(r.s("uid"));
            ObjectNode o = Store.obj();
            o.putArray("fuwuList").addAll(products(1, null, v));
            o.putArray("jpList").addAll(products(2, null, v));
            o.putArray("unfinishList").addAll(lives(false, null, v));
            o.putArray("finishedList").addAll(lives(true, null, v));
            return o;
        });
        routes.put("mobileProduct/list.html", r -> page(products(r.i("type", 0), r.kw("headline"), st.userBySession(r.s("uid"))), r));
        routes.put("mobileLive/list.html", r -> page(lives(null, r.kw("headline"), st.userBySession(r.s("uid"))), r));
        routes.put("mobileLive/find.html", r -> {
            ObjectNode l = st.byId("lives", "liveId", r.s("liveId"));
            need(l != null, "该直播不存在");
            l.put("clickNo", l.path("clickNo").asInt() + 1);
            return liveView(l, st.userBySession(r.s("uid")));
        });
        routes.put("mobileAdvt/home.html", r -> {
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode b : st.where("banners", b -> b.path("type").asText().equals(r.s("type")))) {
                out.add(pick(b, "bannerId", "type", "title", "picPath", "linkUrl"));
            }
            return out;
        });
        routes.put("mobileProduct/commentList.html", r -> {
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode c : page(newestFirst(st.where("comments", c -> c.path("newsId").asText().equals(r.s("id")))), r)) {
                ObjectNode u = st.user(c.path("userId").asInt());
                out.add(pick(c, "commentId", "content", "time").put("userName", u == null ? "" : u.path("nickName").asText())
                        .put("headImg", u == null ? "" : u.path("picPath").asText()));
            }
            return out;
        });
        routes.put("mobileProduct/comment.html", r -> {
            ObjectNode u = me(r);
            need(!empty(r.s("id")), "评论的内容不存在");
            need(!empty(r.s("content")), "请输入评论内容");
            st.insert("comments", "commentId", Store.obj().put("newsId", r.s("id")).put("userId", u.path("userId").asInt())
                    .put("content", r.s("content")).put("time", System.currentTimeMillis()));
            return new Ok("评论成功", null);
        });
        routes.put("mobileQuestion/list.html", r -> {
            ObjectNode v = st.userBySession(r.s("uid"));
            int vid = v == null ? -1 : v.path("userId").asInt();
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode q : page(newestFirst(st.where("questions", q -> q.path("liveId").asText().equals(r.s("liveId")))), r)) {
                ObjectNode u = st.user(q.path("userId").asInt());
                out.add(Store.obj().put("questionId", q.path("questionId").asText()).put("question", q.path("question").asText())
                        .put("time", q.path("time").asLong()).put("questionNum", q.path("askers").size())
                        .put("isAsked", askedBy(q, vid) ? 1 : 0).put("userName", u == null ? "" : u.path("nickName").asText())
                        .put("headImg", u == null ? "" : u.path("picPath").asText()));
            }
            return out;
        });
        routes.put("mobileQuestion/insert.html", r -> {
            ObjectNode u = me(r);
            need(!empty(r.s("question")), "请输入您的问题");
            ObjectNode q = Store.obj().put("liveId", r.i("liveId", 0)).put("userId", u.path("userId").asInt())
                    .put("question", r.s("question")).put("time", System.currentTimeMillis());
            q.putArray("askers").add(u.path("userId").asInt());
            st.insert("questions", "questionId", q);
            return new Ok("提问成功", null);
        });
        routes.put("mobileQuestion/same.html", r -> {
            int id = me(r).path("userId").asInt();
            ObjectNode q = st.byId("questions", "questionId", r.s("questionId"));
            need(q != null, "该问题不存在");
            need(!askedBy(q, id), "您已经问过这个问题了");
            q.withArray("askers").add(id);
            return new Ok("同问成功", null);
        });
        routes.put("mobileReward/list.html", r -> page(newestFirst(st.where("rewards",
                w -> w.path("liveId").asText().equals(r.s("liveId")))), r));
    }

    private static boolean askedBy(ObjectNode q, int userId) {
        for (JsonNode n : q.path("askers")) if (n.asInt() == userId) return true;
        return false;
    }

    // ---- orders (payment is not rebuilt: every order stays unpaid, status 1)

    private static final String[] ORDER_NAMES = {"打赏", "会员", "产品", "直播"};

    private Ok order(ObjectNode u, int type, String name, String fee, String payType, String refKey, String refId) throws Exception {
        BigDecimal charge;
        try {
            charge = new BigDecimal(fee.trim());
        } catch (Exception e) {
            charge = BigDecimal.ZERO;
        }
        need(charge.signum() > 0, "订单金额不正确");
        String headline = !empty(name) ? name : ORDER_NAMES[type >= 1 && type <= 3 ? type : 0];
        ObjectNode o = Store.obj().put("userId", u.path("userId").asInt()).put("type", type).put("headline", headline)
                .put("payType", payType == null ? "" : payType).put("status", 1).put("createDate", Store.now());
        if (charge.stripTrailingZeros().scale() <= 0) o.put("charge", charge.longValue());
        else o.put("charge", charge.doubleValue());
        if (refKey != null) o.put(refKey, refId);
        st.insert("orders", "orderId", o);
        String id = o.path("orderId").asText();
        ObjectNode v = pick(o, "orderId", "type", "headline", "charge", "status");
        v.put("productname", headline).set("feecount", o.get("charge"));
        if (!"wx".equals(payType)) {
            // The Alipay order string is a plain query followed by an MD5 of that same query with
            // no key. The Alipay SDK takes an order string signed with RSA or RSA2.
            String s = "out_trade_no=" + id + "&subject=" + URLEncoder.encode(headline, "UTF-8") + "&total_amount=" + charge.toPlainString();
            v.put("orderString", s + "&sign=" + md5(s));
        }
        if (!"alipay".equals(payType)) {
            String ts = "" + System.currentTimeMillis() / 1000, nonce = md5(UUID.randomUUID().toString()).substring(0, 16);
            v.put("appid", "wx0000000000000000").put("partnerid", "1900000000").put("prepayid", "wx" + ts + id)
                    .put("noncestr", nonce).put("timestamp", ts).put("package", "Sign=WXPay");
            v.put("sign", md5("appid=" + v.path("appid").asText() + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                    + v.path("partnerid").asText() + "&prepayid=" + v.path("prepayid").asText() + "&timestamp=" + ts).toUpperCase());
        }
        return new Ok("下单成功", v);
    }

    private static String md5(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
        return b.toString();
    }

    private void pay() {
        routes.put("service/orderGet", r -> order(me(r), r.i("type", 0), r.s("productname"), String.valueOf(r.s("feecount")),
                r.s("payType"), null, null));
        routes.put("mobileLive/pay.html", r -> {
            ObjectNode l = st.byId("lives", "liveId", r.s("liveId"));
            need(l != null, "该直播不存在");
            return order(me(r), 3, l.path("headline").asText(), String.valueOf(r.s("money")), r.s("payType"), "liveId", r.s("liveId"));
        });
        routes.put("mobileProduct/pay.html", r -> {
            ObjectNode p = st.byId("products", "productId", r.s("productId"));
            need(p != null, "该产品不存在");
            return order(me(r), 2, p.path("headline").asText(), String.valueOf(r.s("money")), r.s("payType"), "productId", r.s("productId"));
        });
        routes.put("mobileMedia/pay.html", r -> {
            ObjectNode m = st.byId("medias", "textId", r.s("textId"));
            need(m != null, "该内容不存在");
            return order(me(r), 0, "打赏：" + m.path("headline").asText(), String.valueOf(r.s("money")), r.s("payType"), "textId", r.s("textId"));
        });
        routes.put("mobileContract/list.html", r -> {
            int id = me(r).path("userId").asInt();
            String word = r.kw("headline");
            return page(newestFirst(st.where("orders", o -> o.path("userId").asInt() == id && has(o.path("headline").asText(), word))), r);
        });
    }
}
