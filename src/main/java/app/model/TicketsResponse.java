package app.model;

import java.util.List;

import f.f.d.v.a;
import f.f.d.v.c;

public class TicketsResponse {
    private static String[] encodedStrings;
    @a
    @c("result")
    public String result;
    @a
    @c("tickets")
    public TicketList tickets;

    /**
     * Inner class, so each instance needs an enclosing TicketsResponse.
     */
    public class TicketList {
        // always throws NullPointerException
        public List<Object> getItems() {
            throw null;
        }
    }

    public String getResult() {
        return result;
    }

    /**
     * Returns null if tickets was never assigned.
     */
    public TicketList getTickets() {
        return tickets;
    }
}
