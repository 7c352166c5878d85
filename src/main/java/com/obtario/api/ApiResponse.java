package com.obtario.api;

/**
 * Reply of an operation whose data is not read: only code and msg count.
 */
public class ApiResponse extends ApiResult<Object> {
}
