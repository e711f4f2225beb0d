/* Stand-in for the notification server's campaign feed (not the real server): serves stubs/data/campaigns.json. */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Answers the feed's GET with the campaigns file; a server that serves more adds it with createContext(PATH, new CampaignFeed()). */
public class CampaignFeed implements HttpHandler {
    public static final String PATH = "/campaigns";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] body = Files.readAllBytes(Paths.get("stubs/data/campaigns.json"));
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Starts the feed alone on a free local port; other paths answer 404. */
    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, new CampaignFeed());
        server.start();
        return server;
    }
}
