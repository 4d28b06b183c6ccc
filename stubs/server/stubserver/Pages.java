package stubserver;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer.Req;

/**
 * Part of the stand-in for the app's HTTP backend (see StubServer): the h5 pages the app's WebViews
 * open, built from the store. Callers hold the store's lock.
 */
class Pages {

    private static final Map<String, String[]> FIXED = new LinkedHashMap<>();

    static {
        FIXED.put("h5/appIntroduction.html", new String[]{"功能介绍", "达人、直播、服务订阅与预约，一个应用全部完成。"});
        FIXED.put("h5/about.html", new String[]{"关于我们", "我们为职场人士提供达人分享、在线直播与专业服务。"});
        FIXED.put("h5/userAgreement.html", new String[]{"用户注册协议", "注册即表示您同意遵守平台的各项规则，并对账号下的行为负责。"});
        FIXED.put("h5/valueRules.html", new String[]{"才值收入规则", "分享、回答与服务均可获得才值，才值可用于平台内的各项权益。"});
        FIXED.put("h5/forturnRules.html", new String[]{"财富收入规则", "达人通过服务与打赏获得的收入计入财富，可申请提现。"});
        FIXED.put("h5/talantAgreement.html", new String[]{"达人协议", "达人应保证所填资料与证件真实有效，并按约定提供服务。"});
    }

    static String page(Store st, Req r) {
        String p = r.path;
        String[] fixed = FIXED.get(p);
        if (fixed != null) return html(fixed[0], "<p>" + esc(fixed[1]) + "</p>");
        String id = p.replaceAll("\\D+", "");
        if (p.equals("h5/talantIndex.html") || p.matches("site/user/\\d+\\.html")) {
            if (p.startsWith("h5/")) id = String.valueOf(r.s("userId"));
            ObjectNode u = st.byId("users", "userId", id);
            if (u == null) return html("达人主页", "<p>该达人不存在</p>");
            StringBuilder b = new StringBuilder("<p>" + esc(u.path("zuoyouming").asText()) + "</p><ul>");
            String uid = u.path("userId").asText();
            for (ObjectNode s : st.where("services", s -> s.path("userId").asText().equals(uid))) {
                b.append("<li>").append(esc(s.path("headline").asText())).append(" ").append(esc(s.path("price").asText()))
                        .append(esc(s.path("dw").asText())).append("</li>");
            }
            b.append("</ul><a href=\"").append(st.baseUrl).append("site/user/").append(uid).append(".html\">个人主页</a> <a href=\"")
                    .append(st.baseUrl).append("weixun/geren/").append(uid).append(".html\">自媒体</a>");
            return html(u.path("nickName").asText(), b.toString());
        }
        if (p.matches("weixun/geren/\\d+\\.html")) {
            ObjectNode u = st.byId("users", "userId", id);
            if (u == null) return html("自媒体", "<p>该达人不存在</p>");
            StringBuilder b = new StringBuilder("<ul>");
            String uid = u.path("userId").asText();
            for (ObjectNode m : st.where("medias", m -> m.path("userId").asText().equals(uid))) {
                b.append("<li>").append(esc(m.path("headline").asText())).append("</li>");
            }
            return html(u.path("nickName").asText() + "的自媒体", b.append("</ul>").toString());
        }
        if (p.equals("h5/serviceDetails.html") || p.matches("h5/productNews-\\d+\\.html")) {
            ObjectNode pr = st.byId("products", "productId", p.startsWith("h5/service") ? r.s("productId") : id);
            if (pr == null) return html("详情", "<p>该产品不存在</p>");
            StringBuilder b = new StringBuilder("<p>" + esc(pr.path("zhaiyao").asText()) + "</p><p>￥" + pr.path("price").asText() + "</p>");
            if (p.startsWith("h5/service")) {
                b.append("<a href=\"").append(st.baseUrl).append("h5/productNews-").append(pr.path("productId").asText())
                        .append(".html\">产品动态</a>");
            } else {
                for (ObjectNode c : st.where("comments", c -> c.path("newsId").asText().equals(pr.path("productId").asText()))) {
                    b.append("<p>").append(esc(st.nick(c.path("userId").asInt()))).append("：").append(esc(c.path("content").asText())).append("</p>");
                }
            }
            return html(pr.path("headline").asText(), b.toString());
        }
        if (p.equals("h5/liveIntroduce.html") || p.equals("h5/liveData.html")) {
            ObjectNode l = st.byId("lives", "liveId", r.s("liveId"));
            if (l == null) return html("直播", "<p>该直播不存在</p>");
            String body = p.endsWith("Data.html") ? "<p>资料：" + esc(l.path("headline").asText()) + " 课件</p>"
                    : "<p>" + esc(l.path("zhaiyao").asText()) + "</p><p>开始时间：" + esc(l.path("startTime").asText()) + "</p>";
            return html(l.path("headline").asText(), body);
        }
        return null;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
