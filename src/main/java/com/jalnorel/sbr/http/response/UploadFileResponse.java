/*
 * Upload reply holding the server-side filepath, which is read through its getter.
 */
package com.jalnorel.sbr.http.response;

public class UploadFileResponse {
    /**
     * 文件地址
     */
    public String filepath;

    public String getFilepath() {
        return filepath;
    }
}
