package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/**
 * Stand-in for the panel's billing script. Every request is answered unpaid, with no devices,
 * unless a test's own call sets the account paid.
 */
public final class BillingScript {
    static final String PATH = "/includes/smartersapi/api.php";
    private static volatile boolean paid;

    private BillingScript() {
    }

    /** For tests only: how the next answers report the purchase. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    static void handle(HttpExchange exchange) throws IOException {
        StandInServers.body(exchange);
        String result = paid ? "success" : "unpaid";
        String message = paid ? "Purchased" : "Not purchased";
        StandInServers.reply(exchange, 200, "{\"result\":\"" + result + "\",\"message\":\"" + message + "\",\"devices\":[]}");
    }
}
