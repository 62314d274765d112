/*
 * Serializable response body of api/feedback, holding only the server's msg text.
 */
package com.callavan.appmutiple.model;

import java.io.Serializable;

public class FeedbackInfo implements Serializable{
    public String msg;
}
