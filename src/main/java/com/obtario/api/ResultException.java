/*
 * Unchecked exception that carries the server error code. toString returns only the message, so
 * logging or concatenating it shows the server text without the class name.
 */
package com.obtario.api;

public class ResultException extends RuntimeException{
    //服务器返回的错误码
    private int errorCode = 0;
    private String msg;

    public ResultException(int errorCode,String message) {
        super(message);
        this.errorCode = errorCode;
        this.msg = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return msg;
    }
}
