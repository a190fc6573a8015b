// Stand-in for EasyHttp (com.hjq.http, not served by any registry): how parameters are sent.
package com.hjq.http.model;

public enum BodyType {

    /** application/x-www-form-urlencoded, or multipart/form-data when a parameter is a File */
    FORM,

    /** application/json */
    JSON
}
