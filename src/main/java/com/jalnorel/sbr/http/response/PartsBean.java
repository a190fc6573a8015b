/*
 * Pairs a part string with a list of strings.
 */
package com.jalnorel.sbr.http.response;

import java.util.List;

public class PartsBean {
    public String part;
    public List<String> means;
}
