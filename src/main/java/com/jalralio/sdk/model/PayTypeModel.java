package com.jalralio.sdk.model;

import java.util.List;

/**
 * The server's order for a payment and the pay types it offers.
 */
public class PayTypeModel {
    public String order_id;
    public List<PayDetail> pay_detail;

    public static class PayDetail {
        public String pay_type;
        public String desc;
    }
}
