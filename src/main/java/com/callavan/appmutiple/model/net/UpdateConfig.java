/*
 * Configures the shared UpdateHelper instance that checks for and downloads new app versions. init
 * signs the appid and channel pair, builds a POST check URL from HOST and registers a parser that
 * turns the server's JSON into an Update. initNoUrl sets GET without a check URL and installs a
 * parser that reads a fixed JSON string. Both clear earlier custom layout settings and install the
 * same two dialog layouts on the one instance returned by getInstance().
 */
package com.callavan.appmutiple.model.net;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dou361.update.ParseData;
import com.dou361.update.UpdateHelper;
import com.dou361.update.bean.Update;
import com.dou361.update.type.RequestType;
import com.callavan.appmutiple.R;
import com.callavan.appmutiple.model.CheckResponse;
import com.callavan.appmutiple.model.UpdateBean;
import com.callavan.appmutiple.utils.ParamSignUtils;
import com.callavan.appmutiple.utils.SystemUtils;

import java.util.HashMap;

public class UpdateConfig {
    /**
     * Base of the check URL, to which init appends the channel and the signature: channel "demo"
     * gives HOST + "api/update?appid=321&channel=demo&key=" + the signature.
     */
    private static final String CHECK_URL = GetApis.HOST + "api/update?appid=321&channel=";
    /**
     * Set only by init and overwritten on every call, while initNoUrl neither reads nor changes
     * it.
     */
    private static String checkUrl;
    /**
     * Fixed reply in the same shape as the server's, with msg, code and a ret object whose fields
     * the initNoUrl parser copies into an Update.
     */
    private static String json_result = "{\"msg\":\"\u8c03\u7528\u6210\u529f\",\"code\":0,\"ret\":{\"url\":\"http://wap.apk.anzhi.com/data3/apk/201512/20/55089e385f6e9f350e6455f995ca3452_26503500.apk\",\"force\":false,\"updatetext\":\"\u6d4b\u8bd5\u66f4\u65b0\u63a5\u53e3\",\"versioncode\":\"10\",\"versionname\":\"v1.0.0.16070810\",\"v_sha1\":\"7db76e18ac92bb29ff0ef012abfe178a78477534\",\"v_size\":12365909}}";

    public static void init(Context context) {
        UpdateHelper.init(context);
        String channel = SystemUtils.getChannelName(context);
        HashMap<String, String> maps = new HashMap<>();
        maps.put("appid", "321");
        maps.put("channel", channel);
        // The signature covers exactly the appid and channel that are also placed in the URL, with
        // a null key argument, so both values must stay the same as those appended below.
        String key = ParamSignUtils.sign(maps, null);
        Log.e("up", key);
        checkUrl = CHECK_URL + channel + "&key=" + key;
        Log.e("url", checkUrl);
        UpdateHelper.getInstance()
                .setMethod(RequestType.post)
                .setCheckUrl(checkUrl)
                .setClearCustomLayoutSetting()
                .setDialogLayout(R.layout.custom_update_dialog)
                .setDialogDownloadLayout(R.layout.custom_download_dialog)
                .setCheckJsonParser(new ParseData() {
                    @Override
                    public Update parse(String response) {
                        // Uses the ret object from the parsed reply without a null check, so the
                        // reply must carry ret.
                        CheckResponse checkResponse = JSON.parseObject(response, CheckResponse.class);
                        Log.e("response", response);
                        UpdateBean updateBean = checkResponse.getRet();
                        // Copies url, versioncode, v_size, versionname, updatetext and force from
                        // ret into the Update handed back to the helper.
                        Update update = new Update();
                        update.setUpdateUrl(updateBean.getUrl());
                        update.setVersionCode(updateBean.getVersioncode());
                        update.setApkSize(updateBean.getV_size());
                        update.setVersionName(updateBean.getVersionname());
                        update.setUpdateContent(updateBean.getUpdatetext());
                        update.setForce(updateBean.isForce());
                        return update;
                    }
                })
                .setOnlineJsonParser(new ParseData() {
                    @Override
                    public String parse(String httpResponse) {
                        CheckResponse checkResponse = JSON.parseObject(httpResponse, CheckResponse.class);
                        UpdateBean updateBean = checkResponse.getRet();
                        Update update = new Update();
                        update.setUpdateUrl(updateBean.getUrl());
                        update.setVersionCode(updateBean.getVersioncode());
                        update.setApkSize(updateBean.getV_size());
                        update.setVersionName(updateBean.getVersionname());
                        update.setUpdateContent(updateBean.getUpdatetext());
                        update.setForce(updateBean.isForce());
                        return null;
                    }
                });
    }

    public static void initNoUrl(Context context) {

        UpdateHelper.init(context);
        // Same layouts as init, but with GET and without a setCheckUrl call.
        UpdateHelper.getInstance()
                .setMethod(RequestType.get)
                .setClearCustomLayoutSetting()
                .setDialogLayout(R.layout.custom_update_dialog)//update_dialog 自定义样式
                .setDialogDownloadLayout(R.layout.custom_download_dialog)
                .setCheckJsonParser(new ParseData() {
                    @Override
                    public Update parse(String httpResponse) {
                        // Parses the built-in sample response instead of the server reply
                        CheckResponse checkResponse = JSON.parseObject(json_result, CheckResponse.class);
                        // The httpResponse argument is ignored, so every check yields the same
                        // Update built from json_result's ret.
                        UpdateBean updateBean = checkResponse.getRet();
                        Update update = new Update();
                        update.setUpdateUrl(updateBean.getUrl());
                        update.setVersionCode(updateBean.getVersioncode());
                        update.setApkSize(updateBean.getV_size());
                        update.setVersionName(updateBean.getVersionname());
                        update.setUpdateContent(updateBean.getUpdatetext());
                        update.setForce(updateBean.isForce());
                        return update;
                    }
                });


    }
}
