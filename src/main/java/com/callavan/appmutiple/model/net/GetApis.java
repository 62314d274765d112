/*
 * Declares the server API as a Retrofit interface whose methods return RxJava Observables, each
 * wrapping its body in MultipleResponse. Every call is a form-encoded POST whose relative path
 * already fixes appid=321 in the query string. The other parameters go as form fields, with a key
 * field always last. HOST is read from the appmutiple.host system property, with the built-in
 * address as fallback, when the interface is first initialised, and it also prefixes the
 * update-check URL built in UpdateConfig.
 */
package com.callavan.appmutiple.model.net;

import com.callavan.appmutiple.model.AddCount;
import com.callavan.appmutiple.model.AliInfo;
import com.callavan.appmutiple.model.FeedbackInfo;
import com.callavan.appmutiple.model.HistoryType;
import com.callavan.appmutiple.model.InfoType;
import com.callavan.appmutiple.model.PayCountInfo;
import com.callavan.appmutiple.model.UsageInfo;
import com.callavan.appmutiple.model.WxInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface GetApis {
    // The system property appmutiple.host points the app at another server (e.g. the replacement in stubs/server).
    String HOST = System.getProperty("appmutiple.host", "http://203.0.113.1:9000/AppmutipleService/");

    /**
     * Sends the login code together with the install channel, and the reply body is a WxInfo.
     */
    @FormUrlEncoded
    @POST("api/login?appid=321&")
    Observable<MultipleResponse<WxInfo>> login(@Field("wxcode") String wxcode,
                                              @Field("channel") String channel,
                                              @Field("key") String key);

    @FormUrlEncoded
    @POST("api/addapp?appid=321&")
    Observable<MultipleResponse<AddCount>> getAddapp(@Field("userid") int userid,
                                                     @Field("key") String key);

    /**
     * Uses the same api/pay endpoint and fields as getAliPay and differs only in the expected
     * body: an InfoType with an orderdata list here against a plain orderdata string there, so
     * pick the method whose body matches the payway sent.
     */
    @FormUrlEncoded
    @POST("api/pay?appid=321&")
    Observable<MultipleResponse<InfoType>> getpay(@Field("userid") int userid,
                                                  @Field("payway") String payway,
                                                  @Field("count") int count,
                                                  @Field("id") int id,
                                                  @Field("key") String key);

    @FormUrlEncoded
    @POST("api/buyrecord?appid=321&")
    Observable<MultipleResponse<HistoryType>> getHis(@Field("userid") int userid,
                                                     @Field("key") String key);

    /**
     * Price lookup for a given id, and the reply is a PayCountInfo.
     */
    @FormUrlEncoded
    @POST("api/getpaycount?appid=321&")
    Observable<MultipleResponse<PayCountInfo>> getprice(@Field("userid") int userid,
                                                        @Field("id") int id,
                                                        @Field("key") String key);

    /**
     * The Java parameter des is sent under the form name description.
     */
    @FormUrlEncoded
    @POST("api/feedback?appid=321&")
    Observable<MultipleResponse<FeedbackInfo>> postFb(@Field("userid") int userid,
                                                      @Field("model") String model,
                                                      @Field("channel") String channel,
                                                      @Field("version") String version,
                                                      @Field("type") String type,
                                                      @Field("number") String number,
                                                      @Field("description") String des,
                                                      @Field("key") String key);

    /**
     * The only call without a userid, and key is its single field.
     */
    @FormUrlEncoded
    @POST("api/wxmsg?appid=321&")
    Observable<MultipleResponse<UsageInfo>> getWxmsg(@Field("key") String key);

    /**
     * Same request as getpay, parsed as an AliInfo instead.
     */
    @FormUrlEncoded
    @POST("api/pay?appid=321&")
    Observable<MultipleResponse<AliInfo>> getAliPay(@Field("userid") int userid,
                                                    @Field("payway") String payway,
                                                    @Field("count") int count,
                                                    @Field("id") int id,
                                                    @Field("key") String key);
}
