/*
 * Generic wrapper that Gson fills as code, msg and a typed ret; HttpConnect reads these fields
 * directly.
 */
package com.callavan.appmutiple.model.net;

/**
 * 接口统一返回格式：{"code":0,"msg":"...","ret":{...}}
 */
public class MultipleResponse<T> {
    public int code;
    public String msg;
    public T ret;
}
