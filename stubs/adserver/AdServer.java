package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ad server, which is not rebuilt here: a small HTTP server on this machine.
 * It reads an inventory (slots with their sections, as the ad library's parser reads them; a slot
 * may set its own "version" or an HTTP "status" to fail with) and answers an ad request
 * (POST /ad/SLOT/ with "formats") with the version, the page wrapper and the slot's sections of
 * the asked formats, "{host}" in them replaced by its own URL. It draws the banner images
 * (/img/WxH/RRGGBB.png) and records every hit: statistics (/stat/), tracker (/tracker/) and log
 * reports (/log/), whose signature it checks with the logger's secret key.
 */
public class AdServer {

    public static final String PUBLIC_KEY = "stand-in-public";
    public static final String SECRET_KEY = "stand-in-secret";

    /** One request that reached the server. */
    public static class Hit {
        public final String method;
        public final String path;
        public final Map<String, String> headers = new HashMap<>();
        public final String body;
        /** For a log report: whether its signature checked out. */
        public boolean verified;

        Hit(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }
    }

    public final List<Hit> hits = Collections.synchronizedList(new ArrayList<Hit>());

    private final JSONObject inventory;
    private final String wrapper;
    private final HttpServer server;
    private int visitors;

    private AdServer(JSONObject inventory, String wrapper) throws IOException {
        this.inventory = inventory;
        this.wrapper = wrapper;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Serves the inventory stubs/adserver/inventory.json. */
    public static AdServer start() throws IOException, JSONException {
        return start(new String(Files.readAllBytes(Paths.get("stubs/adserver/inventory.json")), StandardCharsets.UTF_8));
    }

    public static AdServer start(String inventory) throws IOException, JSONException {
        String wrapper = new String(Files.readAllBytes(Paths.get("stubs/adserver/wrapper.html")), StandardCharsets.UTF_8);
        return new AdServer(new JSONObject(inventory), wrapper);
    }

    /** Points the ad library's host setting at this server. */
    public AdServer pointHostsHere() {
        System.setProperty("adman.logger.publicKey", PUBLIC_KEY);
        System.setProperty("adman.logger.secretKey", SECRET_KEY);
        System.setProperty("adman.host", url());
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The hits whose path starts with prefix. */
    public List<Hit> hits(String prefix) {
        List<Hit> found = new ArrayList<>();
        synchronized (hits) {
            for (Hit hit : hits) {
                if (hit.path.startsWith(prefix)) {
                    found.add(hit);
                }
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Hit hit = new Hit(exchange.getRequestMethod(), exchange.getRequestURI().toString(), read(exchange.getRequestBody()));
        for (String name : exchange.getRequestHeaders().keySet()) {
            hit.headers.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
        }
        hits.add(hit);
        try {
            if (path.startsWith("/ad/")) {
                answerAd(exchange, path.split("/")[2], hit);
            } else if (path.startsWith("/img/")) {
                answerImage(exchange, path);
            } else if (path.startsWith("/log/")) {
                hit.verified = verify(hit);
                send(exchange, 200, "text/plain", new byte[0]);
            } else if (path.startsWith("/stat/") || path.startsWith("/tracker/")) {
                send(exchange, 200, "text/plain", new byte[0]);
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void answerAd(HttpExchange exchange, String slotId, Hit hit) throws IOException, JSONException {
        Map<String, String> form = new HashMap<>();
        for (String pair : hit.body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                form.put(URLDecoder.decode(parts[0], "UTF-8"), URLDecoder.decode(parts[1], "UTF-8"));
            }
        }
        JSONObject slot = inventory.getJSONObject("slots").optJSONObject(slotId);
        if (slot == null) {
            slot = new JSONObject();
        }
        if (slot.has("status")) {
            send(exchange, slot.getInt("status"), "text/plain", new byte[0]);
            return;
        }
        JSONObject answer = new JSONObject()
                .put("version", slot.optString("version", inventory.getString("version")))
                .put("html_wrapper", wrapper);
        String formats = form.containsKey("formats") ? form.get("formats") : "";
        for (String format : formats.split(",")) {
            if (slot.has(format)) {
                answer.put(format, new JSONObject(slot.getJSONObject(format).toString().replace("{host}", url())));
            }
        }
        if (hit.headers.get("cookie") == null) {
            exchange.getResponseHeaders().add("Set-Cookie", "adman_uid=" + (++visitors) + "; Path=/");
        }
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void answerImage(HttpExchange exchange, String path) throws IOException {
        String[] parts = path.split("/");
        String[] size = parts[2].split("x");
        BufferedImage image = new BufferedImage(Integer.parseInt(size[0]), Integer.parseInt(size[1]), BufferedImage.TYPE_INT_RGB);
        int color = Color.decode("#" + parts[3].replace(".png", "")).getRGB();
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    /** Checks the report's HMAC-SHA1 over "timestamp body" against the X-Sentry-Auth header. */
    private static boolean verify(Hit hit) {
        String auth = hit.headers.get("x-sentry-auth");
        if (auth == null) {
            return false;
        }
        Map<String, String> fields = new HashMap<>();
        for (String field : auth.replaceFirst("^Sentry ", "").split(",\\s*")) {
            String[] parts = field.split("=", 2);
            fields.put(parts[0], parts.length == 2 ? parts[1] : "");
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal((fields.get("sentry_timestamp") + " " + hit.body).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return PUBLIC_KEY.equals(fields.get("sentry_key")) && hex.toString().equals(fields.get("sentry_signature"));
        } catch (Exception e) {
            return false;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0;) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
