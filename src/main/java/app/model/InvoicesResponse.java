package app.model;

import java.util.List;

import f.f.d.v.a;
import f.f.d.v.c;

public class InvoicesResponse {
    private static String[] encodedStrings;
    @a
    @c("invoices")
    public InvoiceList invoices;

    /**
     * Returns null if invoices was never assigned.
     */
    public InvoiceList getInvoices() {
        return invoices;
    }

    /**
     * Inner class, so it is tied to an enclosing InvoicesResponse.
     */
    public class InvoiceList {
        // always throws NullPointerException
        public List<Object> getItems() {
            throw null;
        }

    }
}
