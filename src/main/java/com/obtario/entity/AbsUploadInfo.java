/*
 * Names the ApiResult type whose data is a list of FileUploadInfo.
 */
package com.obtario.entity;

import com.obtario.api.ApiResult;

import java.util.ArrayList;

public class AbsUploadInfo extends ApiResult<ArrayList<FileUploadInfo>> {}
