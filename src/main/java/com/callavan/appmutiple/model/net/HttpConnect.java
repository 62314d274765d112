/*
 * Sends every server call through one Retrofit client, built lazily in the synchronized
 * getInstance. Each public method takes the Observable of MultipleResponse that GetApis returns
 * and passes it through ret. ret subscribes on the io scheduler and unwraps the payload when code
 * is 0, otherwise it emits a MsgException carrying msg. It then delivers the result on the Android
 * main thread, so subscribers can touch views directly.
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
import com.callavan.appmutiple.model.exception.MsgException;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 网络请求：在io线程请求，取出ret，结果回到主线程
 */
public class HttpConnect {
    private static HttpConnect instance;
    private final GetApis apis;

    /**
     * Built once per process. Gson turns the JSON reply into MultipleResponse, and the RxJava
     * adapter lets GetApis methods return Observables rooted at GetApis.HOST.
     */
    private HttpConnect() {
        apis = new Retrofit.Builder()
                .baseUrl(GetApis.HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(GetApis.class);
    }

    /**
     * Synchronized so that two threads making the first call together still share a single
     * instance.
     */
    public static synchronized HttpConnect getInstance() {
        if (instance == null) {
            instance = new HttpConnect();
        }
        return instance;
    }

    // code不为0时把msg作为错误交给订阅者
    private <T> Observable<T> ret(Observable<MultipleResponse<T>> observable) {
        // A reply with code 0 emits its ret value; any other code becomes an error. For example,
        // code 1 with msg "x" reaches onError as a MsgException whose message is "x". observeOn
        // comes last so that both values and errors arrive on the main thread.
        return observable.subscribeOn(Schedulers.io())
                .flatMap(r -> r.code != 0
                        ? Observable.<T>error(new MsgException(r.msg))
                        : Observable.just(r.ret))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<WxInfo> queryLogin(String wxcode, String channel, String key) {
        return ret(apis.login(wxcode, channel, key));
    }

    public Observable<AddCount> postAddapp(int userid, String key) {
        return ret(apis.getAddapp(userid, key));
    }

    public Observable<PayCountInfo> getPayCount(int userid, int id, String key) {
        return ret(apis.getprice(userid, id, key));
    }

    public Observable<HistoryType> queryHistory(int userid, String key) {
        return ret(apis.getHis(userid, key));
    }

    public Observable<FeedbackInfo> queryFb(int userid, String model, String channel, String version,
                                            String type, String number, String des, String key) {
        return ret(apis.postFb(userid, model, channel, version, type, number, des, key));
    }

    // appid已写在接口地址里
    public Observable<UsageInfo> queryWxmsg(String appid, String key) {
        return ret(apis.getWxmsg(key));
    }

    public Observable<InfoType> querypay(int userid, String payway, int count, int id, String key) {
        return ret(apis.getpay(userid, payway, count, id, key));
    }

    public Observable<AliInfo> queryAlipay(int userid, String payway, int count, int id, String key) {
        return ret(apis.getAliPay(userid, payway, count, id, key));
    }
}
