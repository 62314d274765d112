/*
 * Response body of api/wxmsg, holding the wxappkey and wxid strings.
 */
package com.callavan.appmutiple.model;

import java.io.Serializable;

public class UsageInfo implements Serializable{
    public String wxappkey;
    public String wxid;
}
