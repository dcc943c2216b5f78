/*
 * Serves HTTP on loopback from properties loaded at construction, where any system property
 * stub.KEY overrides KEY, and routes each request by its last path segment minus ".html": c.jpg
 * appends the raw query to REPORTS and answers an empty 200; sdk_pay_notify.php answers from the
 * order.PORDER.* keys, or code 404 in the JSON if absent; a name with a NAME.code key gets JSON
 * built from NAME.code, NAME.message and NAME.result.* keys; anything else gets HTTP 404.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

/**
 * Stand-in for the SDK's servers (api: conf.html and func-switch.html; pay: sdk_pay_notify.php;
 * stats: c.jpg) on one port of this machine. It answers from its data, stubs/server.properties,
 * where -Dstub.KEY=VALUE overrides KEY. Each stats report is appended, as its query, to
 * target/stub-reports.txt.
 */
public class StubServer {
    public static final Path REPORTS = Paths.get("target", "stub-reports.txt");

    public final Properties data = new Properties();
    private final HttpServer http;

    public StubServer(int port) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get("stubs", "server.properties"))) {
            data.load(in);
        }
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("stub.")) {
                data.setProperty(key.substring(5), System.getProperty(key));
            }
        }
        Files.deleteIfExists(REPORTS);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        http.start();
    }

    /** What the app's setting m4399.server takes to reach this server. */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
        String body;
        if (name.equals("c.jpg")) {
            Files.write(REPORTS, (query + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            body = "";
        } else if (name.equals("sdk_pay_notify.php")) {
            body = order(param(query, "porder"));
        } else if (data.containsKey(name + ".code")) {
            Map<String, Object> result = new HashMap<>();
            String prefix = name + ".result.";
            for (String key : data.stringPropertyNames()) {
                if (key.startsWith(prefix)) {
                    result.put(key.substring(prefix.length()), data.getProperty(key));
                }
            }
            body = json(Integer.parseInt(data.getProperty(name + ".code")), data.getProperty(name + ".message"), result);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String order(String porder) {
        String key = "order." + porder + ".";
        if (!data.containsKey(key + "code")) {
            return json(404, "no such order: " + porder, null);
        }
        Map<String, Object> result = new HashMap<>();
        result.put("porder", porder);
        result.put("code", Integer.parseInt(data.getProperty(key + "code")));
        result.put("message", data.getProperty(key + "message"));
        return json(0, "success", result);
    }

    private static String json(int code, String message, Map<String, Object> result) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("code", code);
        answer.put("message", message);
        if (result != null) {
            answer.put("result", new JSONObject(result));
        }
        return new JSONObject(answer).toString();
    }

    private static String param(String query, String name) {
        for (String pair : String.valueOf(query).split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
