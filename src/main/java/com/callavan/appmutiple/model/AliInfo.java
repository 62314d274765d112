/*
 * Response body of the Alipay variant of api/pay, where orderdata arrives as one string.
 */
package com.callavan.appmutiple.model;

public class AliInfo {
    public String orderdata;
}
