/*
 * Response body of api/pay for getpay: top-level payment fields plus a list of Info that Gson
 * reads from orderdata, unlike AliInfo, where orderdata is a single string.
 */
package com.callavan.appmutiple.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InfoType implements Serializable {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;

    @SerializedName("orderdata")
    public List<Info> list;

}
