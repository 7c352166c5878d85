/*
 * Base for actions, exposing the BaseApi singleton to subclasses as baseApi.
 */
package com.obtario.action;

import com.obtario.api.BaseApi;

public class BaseAction extends BaseApi {

    protected final BaseApi baseApi;

    public BaseAction()
    {
        baseApi = BaseApi.getInstance();
    }
}
