/*
 * Adds a list of CityEntity items under result to BaseBean's status fields.
 */
package com.jalnorel.sbr.http.response;

import com.jalnorel.sbr.model.entiy.CityEntity;

import java.util.List;

public class CityJsonBean extends BaseBean {

    public List<CityEntity> result;

}
