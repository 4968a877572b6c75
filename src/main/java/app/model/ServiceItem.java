package app.model;

import f.f.d.v.a;
import f.f.d.v.c;

/**
 * Every value, amounts and dates included, is a String, so arithmetic or date comparison needs
 * parsing by the caller.
 */
public class ServiceItem {
    private static String[] encodedStrings;
    @a
    @c("id")
    public String id;
    @a
    @c("name")
    public String name;
    @a
    @c("firstpaymentamount")
    public String firstPaymentAmount;
    @a
    @c("recurringamount")
    public String recurringAmount;
    @a
    @c("paymentmethodname")
    public String paymentMethodName;
    @a
    @c("billingcycle")
    public String billingCycle;
    @a
    @c("regdate")
    public String regDate;
    @a
    @c("nextduedate")
    public String nextDueDate;
    @a
    @c("status")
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
