/*
 * Rx map step that unwraps ApiResult: a null result throws code -99, a nonzero code throws the
 * server's code and message, and code 0 returns the data.
 */
package com.obtario.api;

import rx.functions.Func1;

public class HttpResultFunc<T> implements Func1<ApiResult<T>,T> {
    @Override
    public T call(ApiResult<T> apiResult) {
        if(apiResult == null){
            throw new ResultException(-99,"服务器异常");
        }
        if (apiResult.getCode() != 0) {
            throw new ResultException(apiResult.getCode(), apiResult.getMsg());
        }
        return apiResult.getData();
    }
}
