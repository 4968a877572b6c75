/*
 * Gson model for a reply whose "invoices" key maps to an InvoiceList; DetailLoader calls its
 * getItems, which throws, so no invoice entries reach any caller.
 */
package app.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvoicesResponse {
    @Expose
    @SerializedName("invoices")
    public InvoiceList invoices;

    public InvoiceList getInvoices() {
        return invoices;
    }

    public class InvoiceList {
        // always throws NullPointerException
        public List<Object> getItems() {
            throw null;
        }

    }
}
