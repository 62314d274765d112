/*
 * One entry of InfoType's orderdata list, holding payment request fields such as prepayid,
 * noncestr, timestamp and sign, all as strings.
 */
package com.callavan.appmutiple.model;

import java.io.Serializable;

public class Info implements Serializable {
    public String appid;
    public String pkg;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
}
