/*
 * Response body of api/login: a numeric userid plus the openid, wxnickname and wxheadurl strings.
 */
package com.callavan.appmutiple.model;

import java.io.Serializable;

public class WxInfo implements Serializable{
    public int userid;
    public String openid;
    public String wxnickname;
    public String wxheadurl;
}
