package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/**
 * Stand-in for the panel's billing script. Every request is answered unpaid, with no devices,
 * unless a test's own call sets the account paid or its devices. It keeps the form of the last
 * request, for the tests to read what the app sent.
 */
public final class BillingScript {
    static final String PATH = "/includes/smartersapi/api.php";
    private static volatile boolean paid;
    private static volatile String devices = "[]";
    private static volatile String lastRequest;

    private BillingScript() {
    }

    /** For tests only: how the next answers report the purchase. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    /** For tests only: the account's devices, as a JSON array of id and name. */
    public static void setDevices(String json) {
        devices = json;
    }

    /** The form fields of the last request, URL-encoded. */
    public static String lastRequest() {
        return lastRequest;
    }

    static void handle(HttpExchange exchange) throws IOException {
        lastRequest = StandInServers.body(exchange);
        String result = paid ? "success" : "unpaid";
        String message = paid ? "Purchased" : "Not purchased";
        StandInServers.reply(exchange, 200, "{\"result\":\"" + result + "\",\"message\":\"" + message + "\",\"devices\":" + devices + "}");
    }
}
