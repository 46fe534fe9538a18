/*
 * Stand-in for the RH host's API (the aggregator that loads this adapter; not served by any
 * registry): the game's bill for one payment.
 */
package com.dordavex7.pay;

public class SjyxPaymentInfo {
    private String productname;
    private String extraInfo;
    private String billNo;
    private String productId;
    private String amount;

    public String getProductname() { return productname; }
    public void setProductname(String productname) { this.productname = productname; }
    public String getExtraInfo() { return extraInfo; }
    public void setExtraInfo(String extraInfo) { this.extraInfo = extraInfo; }
    public String getBillNo() { return billNo; }
    public void setBillNo(String billNo) { this.billNo = billNo; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
}
