// Stand-in for the publisher's platform SDK (not served by any registry): what a payment asks for.
package com.zeus.sdk.param;

public class PayParams {
    private int buyNum;
    private String extraMessage;
    private String orderID;
    private int price;
    private String productId;
    private String productName;
    private String productDesc;

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setExtraMessage(String extraMessage) {
        this.extraMessage = extraMessage;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    @Override
    public String toString() {
        return "order " + orderID + ": " + buyNum + " x " + productId + " " + productName + " ("
                + productDesc + ") at " + price + ", " + extraMessage;
    }
}
