/*
 * Gson fills these fields by reflection; a code absent from the JSON stays 0, which counts as
 * success.
 */
package com.obtario.api;

/**
 * Reply envelope {"code":0,"msg":"...","data":...}; code 0 is success.
 */
public class ApiResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
