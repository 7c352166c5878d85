package com.obtario.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads each reply body with Gson as the declared type; an envelope whose code is not 0 becomes a
 * ResultException(code, msg), so every listener judges success the same way.
 */
public class ResponseConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    // The body can be read only once, so it is parsed into a tree that serves both
                    // passes.
                    JsonElement json = JsonParser.parseString(value.string());
                    // The first pass reads just code and msg; data is ignored here.
                    ApiResult<?> result = gson.fromJson(json, ApiResult.class);
                    // A reply without a code field gets 0 and passes as success.
                    if (result != null && result.getCode() != 0) {
                        throw new ResultException(result.getCode(), result.getMsg());
                    }
                    return gson.fromJson(json, type);
                } finally {
                    // The body is closed whether parsing succeeds or throws.
                    value.close();
                }
            }
        };
    }
}
