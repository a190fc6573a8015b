/*
 * Holds a key, value and config as strings.
 */
package com.jalnorel.sbr.http.response;

public class StudyResponse {
    public String key;
    public String value;
    public String config;
}
