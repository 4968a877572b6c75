package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/**
 * Stand-in for the activation (licence) server. It always refuses: no code activates a device.
 */
final class ActivationServer {
    private ActivationServer() {
    }

    static void handle(HttpExchange exchange) throws IOException {
        StandInServers.body(exchange);
        StandInServers.reply(exchange, 403, "{\"status\":\"refused\",\"message\":\"This code does not activate a device\"}");
    }
}
