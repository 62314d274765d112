/*
 * Serializable holder for access and refresh tokens, their lifetime, openid and scope.
 */
package com.callavan.appmutiple.entity;

import java.io.Serializable;

public class Info implements Serializable {
    public String access_token;
    public long expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
}
