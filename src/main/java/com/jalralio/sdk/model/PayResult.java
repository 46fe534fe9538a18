package com.jalralio.sdk.model;

/**
 * A pay URL for an order, or the order's pay status (0 unpaid, 2 failed, other values paid).
 */
public class PayResult {
    private String pay_url;
    private String order_id;
    /**
     * An absent pay_status stays 0, which reads as unpaid.
     */
    private int pay_status;
    private String status_name;

    public String getPay_url() { return pay_url; }
    public String getOrder_id() { return order_id; }
    public void setOrder_id(String order_id) { this.order_id = order_id; }
    public int getPay_status() { return pay_status; }
    public String getStatus_name() { return status_name; }
}
