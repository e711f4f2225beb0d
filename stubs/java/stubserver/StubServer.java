/* Stand-in for the servers the code names (the tracker at tracker.example, the notification feed): not the real services.
 * One local HTTP server; the code reaches it through Java's http.proxyHost/http.proxyPort, and its https through
 * https.proxyHost/https.proxyPort (a tunnel that ends TLS with a certificate made at the start), so it keeps its
 * URLs. The data it serves is in stubs/data; every request it receives is recorded. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public final class StubServer {
    /** Answers one request: a String is sent as JSON, a byte[] as it is. */
    public interface Handler {
        Object handle(Call call) throws IOException;
    }

    /** A received request: "METHOD host/path", its query, headers and body. */
    public static final class Call {
        public final String method, host, path, body;
        public final Map<String, String> query = new HashMap<>();
        public final Headers headers;
        public int status = 200;
        Matcher match;

        Call(HttpExchange ex) throws IOException {
            URI uri = ex.getRequestURI();
            method = ex.getRequestMethod();
            host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            path = uri.getRawPath();
            headers = ex.getRequestHeaders();
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (uri.getRawQuery() != null) {
                for (String pair : uri.getRawQuery().split("&")) {
                    int i = pair.indexOf('=');
                    query.put(i < 0 ? pair : pair.substring(0, i), i < 0 ? "" : pair.substring(i + 1));
                }
            }
        }

        public String key() {
            return method + " " + host + path;
        }

        /** The n-th group of the route's pattern. */
        public String group(int n) {
            return match.group(n);
        }

        public String header(String name) {
            return headers.getFirst(name);
        }
    }

    private static final class Route {
        final Pattern pattern;
        final Handler handler;

        Route(String pattern, Handler handler) {
            this.pattern = Pattern.compile(pattern);
            this.handler = handler;
        }
    }

    private static final String TRACKER = "tracker.example/api/v1/";

    private final HttpServer server;
    private final ServerSocket tunnels;
    private final SSLContext tls;
    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final int defaultRoutes;
    private final List<Call> hits = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger impressionIds = new AtomicInteger(1000);
    private final AtomicInteger userOfferIds = new AtomicInteger(7000);
    private final String dataDir = System.getProperty("stubserver.data", "stubs/data");

    /** Starts a server on a free local port. */
    public static StubServer start() throws IOException {
        return new StubServer(0);
    }

    public StubServer(int port) throws IOException {
        // Routes: "METHOD host/path" patterns; the last one added that matches answers.
        on("GET " + TRACKER + "publishers/apps/\\d+/configs", c -> ok(data("config.json")));
        on("GET " + TRACKER + "publishers/apps/\\d+/ads/types/(\\d+)", c -> ad(c, c.group(1)));
        on("GET " + TRACKER + "publishers/apps/\\d+/ads/types/(\\d+)/multiple",
                c -> ok(ads(c.group(1), null, Integer.parseInt(c.query.get("count"))).toString()));
        on("PUT " + TRACKER + "publishers/apps/\\d+/ads/\\d+/impressions", c -> ok(String.valueOf(hits(c.key()).size())));
        on("PUT " + TRACKER + "publishers/apps/\\d+/ads/\\d+/clicks", c -> ok(null));
        on("GET " + TRACKER + "publishers/tops", c -> ok(tops().get("charts").toString()));
        on("GET " + TRACKER + "publishers/apps/\\d+/tops/(\\w+)", this::topsPage);
        on("POST " + TRACKER + "publishers/apps/\\d+/offers", c -> ok(data("offers.json")));
        on("PUT " + TRACKER + "publishers/apps/\\d+/offers/(\\d+)/app_installs", c -> !hasOffer(c.group(1))
                ? error(1, "No such offer")
                : done("Install the app to get your bonus.", "{\"userOfferId\":" + userOfferIds.incrementAndGet() + "}"));
        on("PUT " + TRACKER + "publishers/apps/\\d+/offers/(\\d+)/facebook_likes", c -> offerAction(c, "fbId", "objectId"));
        on("PUT " + TRACKER + "publishers/apps/\\d+/offers/(\\d+)/google_plus_ones", c -> offerAction(c, "googleId"));
        // The notification server's campaign feed, at the address a test sets in NotificationPrefs.
        on("GET feed.example/campaigns", c -> data("campaigns.json"));
        on("GET tracker.example/images/(\\w+\\.png)", c -> Files.readAllBytes(Paths.get(dataDir, c.group(1))));
        defaultRoutes = routes.size();

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::answer);
        server.start();
        tls = tls();
        tunnels = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (true) {
                Socket client = tunnels.accept();
                daemon(() -> tunnel(client));
            }
        });
    }

    private interface Task {
        void run() throws Exception;
    }

    private static void daemon(Task task) {
        Thread thread = new Thread(() -> {
            try {
                task.run();
            } catch (Exception e) {
                // a closed connection ends its thread
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    // A key and a certificate for tracker.example, made by the JDK's keytool; the same context trusts it.
    private static SSLContext tls() throws IOException {
        char[] password = "stubserver".toCharArray();
        Path store = Files.createTempDirectory("stubserver").resolve("tls.p12");
        try {
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keystore", store.toString(), "-storetype", "PKCS12", "-storepass", new String(password),
                    "-alias", "stub", "-keyalg", "EC", "-dname", "CN=tracker.example", "-ext", "SAN=dns:tracker.example",
                    "-validity", "2").redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(store)) {
                keys.load(in, password);
            }
            Files.delete(store);
            Files.delete(store.getParent());
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(keys);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
            return context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    // One https connection through the proxy: answers its CONNECT, ends the TLS and passes the requests inside on to
    // the plain server, which reads the host from their Host header.
    private void tunnel(Socket client) throws IOException {
        InputStream head = client.getInputStream();
        for (int last = 0; last != 0x0d0a0d0a; ) {
            int c = head.read();
            if (c < 0) {
                client.close();
                return;
            }
            last = last << 8 | c;
        }
        client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, null, client.getPort(), true);
        secure.setUseClientMode(false);
        Socket plain = new Socket(InetAddress.getLoopbackAddress(), port());
        daemon(() -> pipe(plain, secure));
        pipe(secure, plain);
    }

    private static void pipe(Socket from, Socket to) throws IOException {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } finally {
            from.close();
            to.close();
        }
    }

    /** Adds a route: method and host/path pattern ("GET tracker.example/api/v1/..."). */
    public StubServer on(String pattern, Handler handler) {
        routes.add(0, new Route(pattern, handler));
        return this;
    }

    /** Sends the JVM's http and https traffic to this server, and has https trust its certificate. */
    public StubServer proxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnels.getLocalPort()));
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The recorded requests whose "METHOD host/path" matches the pattern, oldest first. */
    public List<Call> hits(String pattern) {
        List<Call> found = new ArrayList<>();
        synchronized (hits) {
            for (Call call : hits) {
                if (call.key().matches(pattern)) {
                    found.add(call);
                }
            }
        }
        return found;
    }

    /** Forgets the recorded requests and the routes added after the start. */
    public void reset() {
        hits.clear();
        while (routes.size() > defaultRoutes) {
            routes.remove(0);
        }
    }

    public String data(String file) throws IOException {
        return new String(Files.readAllBytes(Paths.get(dataDir, file)), StandardCharsets.UTF_8);
    }

    /** A tracker answer: error 0 with the result (JSON text, or null). */
    public static String ok(String result) {
        return "{\"error\":0,\"result\":" + result + "}";
    }

    public static String error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", code);
        answer.addProperty("displayMessage", message);
        return answer.toString();
    }

    /** A tracker answer with a message to show. */
    public static String done(String message, String result) {
        JsonObject answer = new JsonParser().parse(ok(result)).getAsJsonObject();
        answer.addProperty("displayMessage", message);
        return answer.toString();
    }

    private JsonObject tops() throws IOException {
        return new JsonParser().parse(data("tops.json")).getAsJsonObject();
    }

    /** One page of a chart's ads (pageSize and pageIndex from the query), ranked from 1, with the chart's size. */
    public Object topsPage(Call call) throws IOException {
        JsonElement chart = tops().getAsJsonObject("ads").get(call.group(1));
        if (chart == null) {
            return error(1, "No such chart");
        }
        JsonArray all = chart.getAsJsonArray(), page = new JsonArray();
        int size = Integer.parseInt(call.query.get("pageSize")), index = Integer.parseInt(call.query.get("pageIndex"));
        for (int i = index * size; i < all.size() && i < (index + 1) * size; i++) {
            all.get(i).getAsJsonObject().addProperty("rank", i + 1);
            page.add(all.get(i));
        }
        JsonObject answer = new JsonParser().parse(ok(page.toString())).getAsJsonObject();
        answer.addProperty("itemCount", all.size());
        answer.addProperty("pageIndex", index);
        return answer.toString();
    }

    // The first ad of the type (and of the asked size, if any) in ads.json.
    private Object ad(Call call, String type) throws IOException {
        JsonArray found = ads(type, call.query.get("adSize"), 1);
        return found.size() > 0 ? ok(found.get(0).toString()) : error(1, "No ad");
    }

    // Up to count ads of the type (and of the size, if any) in ads.json, each with a new impression id.
    private JsonArray ads(String type, String size, int count) throws IOException {
        JsonArray found = new JsonArray();
        for (JsonElement e : new JsonParser().parse(data("ads.json")).getAsJsonArray()) {
            JsonObject ad = e.getAsJsonObject();
            if (found.size() < count && ad.get("type").getAsString().equals(type)
                    && (size == null || !ad.has("adSize") || ad.get("adSize").getAsString().equals(size))) {
                ad.addProperty("impressionId", impressionIds.incrementAndGet());
                found.add(ad);
            }
        }
        return found;
    }

    private boolean hasOffer(String id) throws IOException {
        for (JsonElement offer : new JsonParser().parse(data("offers.json")).getAsJsonArray()) {
            if (offer.getAsJsonObject().get("id").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    // A like or +1 of an offer in offers.json: its body must give each of the fields.
    private Object offerAction(Call call, String... fields) throws IOException {
        JsonObject body = call.body.isEmpty() ? new JsonObject() : new JsonParser().parse(call.body).getAsJsonObject();
        for (String field : fields) {
            if (!body.has(field)) {
                return error(1, "Missing " + field);
            }
        }
        return hasOffer(call.group(1)) ? done("Thank you! Here is your bonus.", null) : error(1, "No such offer");
    }

    private void answer(HttpExchange ex) throws IOException {
        Call call = new Call(ex);
        hits.add(call);
        Object reply = null;
        try {
            for (Route route : routes) {
                call.match = route.pattern.matcher(call.key());
                if (call.match.matches()) {
                    reply = route.handler.handle(call);
                    break;
                }
            }
            if (reply == null) {
                call.status = 404;
                reply = error(404, "No such endpoint");
            }
        } catch (RuntimeException | IOException e) {
            call.status = 500;
            reply = error(500, String.valueOf(e));
        }
        byte[] bytes = reply instanceof byte[] ? (byte[]) reply : String.valueOf(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "image/png" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(call.status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
