/*
 * Response body of api/addapp, carrying a single integer count.
 */
package com.callavan.appmutiple.model;

public class AddCount {
    public int count;
}
