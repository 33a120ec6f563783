// Stand-in for the app's backend (aqs/... endpoints), used by tests and the start command.
// A lenient view of one request body: the app posts JSON written by fastjson from its @Body models.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Req {
    final JsonElement root;

    Req(JsonElement root) {
        this.root = root == null ? new JsonObject() : root;
    }

    static Req parse(String body, Map<String, String> query) {
        JsonElement e = null;
        if (body != null && !body.isBlank()) {
            try {
                e = JsonParser.parseString(body);
            } catch (RuntimeException ex) {
                throw State.fail(State.BAD_REQUEST, "请求格式错误");
            }
        }
        if (e == null || e.isJsonNull()) {
            e = new JsonObject();
        }
        if (e.isJsonObject()) {
            for (Map.Entry<String, String> q : query.entrySet()) {
                if (!e.getAsJsonObject().has(q.getKey())) {
                    e.getAsJsonObject().addProperty(q.getKey(), q.getValue());
                }
            }
        }
        return new Req(e);
    }

    private JsonElement get(String... names) {
        if (!root.isJsonObject()) {
            return null;
        }
        for (String n : names) {
            JsonElement v = root.getAsJsonObject().get(n);
            if (v != null && !v.isJsonNull()) {
                return v;
            }
        }
        return null;
    }

    boolean has(String... names) {
        return get(names) != null;
    }

    String str(String... names) {
        JsonElement v = get(names);
        return v == null ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    long lng(String... names) {
        JsonElement v = get(names);
        if (v == null || !v.isJsonPrimitive()) {
            return 0;
        }
        JsonPrimitive p = v.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean() ? 1 : 0;
        }
        try {
            return (long) Double.parseDouble(p.getAsString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    int integer(String... names) {
        return (int) lng(names);
    }

    double dbl(String... names) {
        JsonElement v = get(names);
        try {
            return v == null ? 0 : Double.parseDouble(v.getAsString().trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    boolean bool(String... names) {
        JsonElement v = get(names);
        if (v == null || !v.isJsonPrimitive()) {
            return false;
        }
        JsonPrimitive p = v.getAsJsonPrimitive();
        return p.isBoolean() ? p.getAsBoolean() : "true".equalsIgnoreCase(p.getAsString()) || lng(names) != 0;
    }

    // Null when absent, for the models whose fields are nullable (partial updates).
    Boolean optBool(String name) {
        return has(name) ? bool(name) : null;
    }

    Integer optInt(String name) {
        return has(name) ? integer(name) : null;
    }

    String optStr(String name) {
        return str(name);
    }

    Req obj(String name) {
        JsonElement v = get(name);
        return v != null && v.isJsonObject() ? new Req(v) : null;
    }

    List<Req> list(String name) {
        JsonElement v = name == null ? root : get(name);
        List<Req> out = new ArrayList<>();
        if (v != null && v.isJsonArray()) {
            for (JsonElement e : (JsonArray) v) {
                out.add(new Req(e));
            }
        }
        return out;
    }

    List<Integer> ints(String name) {
        List<Integer> out = new ArrayList<>();
        for (Req r : list(name)) {
            if (r.root.isJsonPrimitive()) {
                out.add((int) r.root.getAsDouble());
            }
        }
        return out;
    }

    List<String> strs(String name) {
        List<String> out = new ArrayList<>();
        for (Req r : list(name)) {
            if (r.root.isJsonPrimitive()) {
                out.add(r.root.getAsString());
            }
        }
        return out;
    }

    int pn() {
        return Math.max(1, integer("pn"));
    }

    int ps() {
        int ps = integer("ps");
        return ps > 0 ? ps : 20;
    }
}
