/*
 * Response body of api/buyrecord: a summary count, time and cost, plus the records that Gson reads
 * from the JSON key buyrecord into list.
 */
package com.callavan.appmutiple.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryType {
    public String count;
    public String time;
    public String cost;
    @SerializedName("buyrecord")
    public List<HistoryInfo> list;
}
