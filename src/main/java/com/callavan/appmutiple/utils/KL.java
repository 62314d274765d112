package com.callavan.appmutiple.utils;

/**
 * 日志
 */
public class KL extends L {

}
