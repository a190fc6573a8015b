/*
 * Holds an order id and its price, both as strings.
 */
package com.jalnorel.sbr.http.response;

public class PayOrderResponse {
    public String pay_sn;
    /**
     * 价格
     */
    public String pay_price;
}
