/*
 * Response body of api/getpaycount with discount, price and description, all as strings.
 */
package com.callavan.appmutiple.model;

public class PayCountInfo {
    public String discount;
    public String price;
    public String description;
}
