/*
 * One purchase record in HistoryType's buyrecord list, with count, time and cost all kept as
 * strings.
 */
package com.callavan.appmutiple.model;

import java.io.Serializable;

public class HistoryInfo implements Serializable {
    public String count;
    public String time;
    public String cost;
}
