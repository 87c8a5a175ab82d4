// Plain stand-in for the maker's ad service (the host adservice.example), started by the launcher
// run and the tests: an HTTP server on 127.0.0.1:80 that answers the app's two POSTs. Ad ids and
// apps come from stubs/adservice.json, one answer per package name ({"success":0} for any other);
// downloads are counted per package name. stubs/hosts, given to the JVM as jdk.net.hosts.file,
// points adservice.example at it.
package adservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AdService {
    private static HttpServer server;
    private static final Map<String, Integer> downloads = new HashMap<>();

    private AdService() {
    }

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        final JSONObject answers = new JSONObject(new String(
                Files.readAllBytes(Paths.get("stubs/adservice.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        server.createContext("/prank_adservice/getalladswithadid.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JSONObject answer = answers.optJSONObject(packageName(exchange));
                reply(exchange, answer != null ? answer.toString() : "{\"success\":0}");
            }
        });
        server.createContext("/prank_adservice/updatedownloadcount.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String packageName = packageName(exchange);
                synchronized (downloads) {
                    Integer count = downloads.get(packageName);
                    downloads.put(packageName, count == null ? 1 : count + 1);
                }
                reply(exchange, "{\"success\":1}");
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static int downloads(String packageName) {
        synchronized (downloads) {
            Integer count = downloads.get(packageName);
            return count == null ? 0 : count;
        }
    }

    /** The form field packagename of a POST body. */
    private static String packageName(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        for (String field : body.toString("UTF-8").split("&")) {
            String[] pair = field.split("=", 2);
            if (pair.length == 2 && URLDecoder.decode(pair[0], "UTF-8").equals("packagename")) {
                return URLDecoder.decode(pair[1], "UTF-8");
            }
        }
        return "";
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
