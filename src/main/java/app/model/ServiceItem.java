/*
 * One service entry as parsed by Gson from a list reply; InvoiceLoader receives a list of these
 * and passes it to its view unchanged. Each field is bound to a lower-case JSON key, and each
 * getter returns the raw string with no conversion or default.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceItem {
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("name")
    public String name;
    /**
     * Amounts are kept as strings exactly as sent, so any formatting or arithmetic must parse them
     * first.
     */
    @Expose
    @SerializedName("firstpaymentamount")
    public String firstPaymentAmount;
    @Expose
    @SerializedName("recurringamount")
    public String recurringAmount;
    @Expose
    @SerializedName("paymentmethodname")
    public String paymentMethodName;
    @Expose
    @SerializedName("billingcycle")
    public String billingCycle;
    /**
     * Dates are also left as unparsed strings, and a key missing from the JSON leaves its field
     * null.
     */
    @Expose
    @SerializedName("regdate")
    public String regDate;
    @Expose
    @SerializedName("nextduedate")
    public String nextDueDate;
    @Expose
    @SerializedName("status")
    public String status;

    public String getBillingCycle() {
        return billingCycle;
    }

    public String getFirstPaymentAmount() {
        return firstPaymentAmount;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNextDueDate() {
        return nextDueDate;
    }

    public String getPaymentMethodName() {
        return paymentMethodName;
    }

    public String getRecurringAmount() {
        return recurringAmount;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getStatus() {
        return status;
    }
}
