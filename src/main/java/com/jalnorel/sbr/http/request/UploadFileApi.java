/*
 * Request object for uploading a single file along with an app value. It declares BodyType.FORM so
 * the request is not sent as a JSON body, and its setters return the instance for chaining.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.File;

/**
 * desc   : 图片上传
 */
public class UploadFileApi implements IRequestApi, IRequestType {

    public File file;
    public String app;

    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }

    public UploadFileApi setApp(String app) {
        this.app = app;
        return this;
    }

    public UploadFileApi setFile(File file) {
        this.file = file;
        return this;
    }

    @Override
    public String getApi() {
        return "/api/user/Upload/one";
    }
}
