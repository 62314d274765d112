/*
 * Turns any Throwable into an ApiException. Retrofit HTTP errors are built with 1, and everything
 * else with 2 plus a generic unknown-error message.
 */
package com.callavan.appmutiple.engine;

import com.callavan.appmutiple.model.exception.ApiException;

import retrofit2.HttpException;

public class ExceptionEngine {

    //对应HTTP的状态码
    private static final int NOT_FOUND = 404;
    private static final int TIME_OUT = 408;

    public static ApiException handleException(Throwable e){
        ApiException ex;
        if(e instanceof HttpException){
            ex = new ApiException(e,1);
            HttpException httpException = (HttpException) e;
            // Only status 408 gets its code and a timeout message set here; other HTTP statuses
            // keep whatever the ApiException constructor set.
            switch (httpException.code()){
                case TIME_OUT:
                    ex.setCode(TIME_OUT);
                    ex.setDisplayMessage("请求超时");
                    break;
            }
        }else{
            ex = new ApiException(e,2);
            ex.setDisplayMessage("未知错误");
        }
        return ex;
    }
}
