/*
 * Stand-in for the app's LeanCloud back end, which can't be reached here: an HTTP server on
 * 127.0.0.1 that answers, from the data file beside it (data.json: per class, a list of objects),
 * the REST calls that the LeanCloud SDK makes for the app's calls: get one object, list a class,
 * log a user in (class _User). Started in-process by the tests and the start.
 */
package backend;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.UUID;

public final class LeanCloudServer {
    /** The objects served, by class name; read from data.json at the start. */
    public static JSONObject data;
    private static HttpServer server;

    /** Starts the server on the port, once for the whole JVM. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")), UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/1.1/", LeanCloudServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        JSONObject answer;
        if (path[2].equals("login")) {
            JSONObject body = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            answer = find("_User", "username", body.getString("username"));
            if (answer == null) {
                answer = error(211, "Could not find user.");
            } else if (!answer.getString("password").equals(body.getString("password"))) {
                answer = error(210, "The username and password mismatch.");
            } else {
                answer = (JSONObject) answer.clone();
                answer.remove("password");
                answer.put("sessionToken", UUID.randomUUID().toString().replace("-", ""));
            }
        } else if (path.length == 4) {
            answer = new JSONObject();
            answer.put("results", data.getOrDefault(path[3], new JSONArray()));
        } else {
            answer = find(path[3], "objectId", path[4]);
            if (answer == null) {
                answer = error(101, "Object not found.");
            }
        }
        byte[] bytes = answer.toJSONString().getBytes(UTF_8);
        int status = !answer.containsKey("error") ? 200 : answer.getIntValue("code") == 101 ? 404 : 400;
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject find(String className, String key, String value) {
        JSONArray objects = data.getJSONArray(className);
        for (int i = 0; objects != null && i < objects.size(); i++) {
            if (objects.getJSONObject(i).getString(key).equals(value)) {
                return objects.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject error(int code, String message) {
        JSONObject error = new JSONObject();
        error.put("code", code);
        error.put("error", message);
        return error;
    }
}
