/*
 * Holds an app version record with its download url and flags.
 */
package com.jalnorel.sbr.http.response;

public class UpdateResponse {
    public String platform;
    public String app;
    /**
     * 版本号
     */
    public String version;
    /**
     * An int, unlike the string version field; unset reads as 0.
     */
    public int time;
    public String remarks;
    public int type;
    public int is_default;
    public String url;
    public int status;
    public int app_version_id;
}
