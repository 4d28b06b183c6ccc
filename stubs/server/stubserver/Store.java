package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the app's HTTP backend (see StubServer): the in-memory data. Each table is a
 * list of JSON rows; the seed file fills what no app screen creates, the requests add the rest.
 * Every access runs under the store's lock (callers synchronize on the store).
 */
public class Store {
    static final ObjectMapper M = new ObjectMapper();
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final String baseUrl;
    private final Map<String, List<ObjectNode>> tables = new HashMap<>();
    /** uid session token -> userId */
    final Map<String, Integer> sessions = new HashMap<>();
    /** mobile -> {code, time millis} */
    final Map<String, Object[]> codes = new HashMap<>();
    /** upload path -> {content type, bytes} */
    final Map<String, Object[]> files = new HashMap<>();
    /** two and three level trees {typeId, name, list} */
    final JsonNode industries, positions;
    /** {version, downloadurl} */
    public final ObjectNode version;

    Store(String seedText, String baseUrl) {
        this.baseUrl = baseUrl;
        JsonNode seed;
        try {
            seed = M.readTree(seedText.replace("{base}", baseUrl));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        industries = seed.path("industries");
        positions = seed.path("positions");
        version = (ObjectNode) seed.path("version");
        for (Iterator<Map.Entry<String, JsonNode>> it = seed.path("tables").fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            for (JsonNode row : e.getValue()) table(e.getKey()).add((ObjectNode) row);
        }
    }

    /** The rows of a table (created empty on first use). Hold the store's lock while using it. */
    public synchronized List<ObjectNode> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a row, giving it the next id in idField; returns it. */
    public synchronized ObjectNode insert(String name, String idField, ObjectNode row) {
        int max = 0;
        for (ObjectNode r : table(name)) max = Math.max(max, r.path(idField).asInt());
        row.put(idField, max + 1);
        table(name).add(row);
        return row;
    }

    List<ObjectNode> where(String name, Predicate<ObjectNode> p) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode r : table(name)) if (p.test(r)) out.add(r);
        return out;
    }

    ObjectNode first(String name, Predicate<ObjectNode> p) {
        for (ObjectNode r : table(name)) if (p.test(r)) return r;
        return null;
    }

    ObjectNode byId(String name, String idField, String id) {
        return id == null ? null : first(name, r -> r.path(idField).asText().equals(id.trim()));
    }

    ObjectNode user(int userId) {
        return byId("users", "userId", "" + userId);
    }

    ObjectNode userByMobile(String mobile) {
        return mobile == null ? null : first("users", u -> mobile.trim().equals(u.path("mobile").asText()));
    }

    ObjectNode userBySession(String uid) {
        Integer id = uid == null ? null : sessions.get(uid);
        return id == null ? null : user(id);
    }

    String nick(int userId) {
        ObjectNode u = user(userId);
        return u == null ? "" : u.path("nickName").asText();
    }

    /** Finds {typeId, name} anywhere in a tree. */
    static JsonNode findType(JsonNode tree, String typeId) {
        for (JsonNode n : tree) {
            if (n.path("typeId").asText().equals(typeId)) return n;
            JsonNode in = findType(n.path("list"), typeId);
            if (in != null) return in;
        }
        return null;
    }

    static String now() {
        return LocalDateTime.now().format(DATE);
    }

    static ObjectNode obj() {
        return M.createObjectNode();
    }

    static ArrayNode arr() {
        return M.createArrayNode();
    }
}
