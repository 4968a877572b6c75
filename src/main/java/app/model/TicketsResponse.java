/*
 * Gson model pairing a result string with a "tickets" object; getTickets returns the parsed
 * TicketList, and its getItems throws instead of yielding any ticket entries.
 */
package app.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketsResponse {
    @Expose
    @SerializedName("result")
    public String result;
    @Expose
    @SerializedName("tickets")
    public TicketList tickets;

    public class TicketList {
        // always throws NullPointerException
        public List<Object> getItems() {
            throw null;
        }
    }

    public String getResult() {
        return result;
    }

    public TicketList getTickets() {
        return tickets;
    }
}
