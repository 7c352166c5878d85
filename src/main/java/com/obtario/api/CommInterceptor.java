package com.obtario.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor of every call; it hands the request on unchanged.
 */
public class CommInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Proceeds exactly once with the original request and returns its response untouched.
        return chain.proceed(chain.request());
    }
}
