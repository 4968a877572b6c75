package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Starts the stand-ins for the servers that can't be had here, on one HTTP server on 127.0.0.1:
 * the movie and TV metadata service under /3/ (MetadataService), the activation (licence) server
 * under /activation/ (ActivationServer, always refuses) and the panel's billing script at
 * /includes/smartersapi/api.php (BillingScript, answers unpaid). The panel's player_api.php is not
 * served.
 */
public final class StandInServers {
    private static HttpServer server;

    private StandInServers() {
    }

    /** Starts the server once on a free port and returns its address, ending in "/". */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/3/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    MetadataService.handle(exchange);
                }
            });
            server.createContext("/activation/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    ActivationServer.handle(exchange);
                }
            });
            server.createContext(BillingScript.PATH, new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    BillingScript.handle(exchange);
                }
            });
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    static String body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } finally {
            in.close();
        }
    }

    static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }
}
