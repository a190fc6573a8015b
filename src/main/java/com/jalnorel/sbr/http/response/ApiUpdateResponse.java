/*
 * Pairs the user and privacy agreement texts with a list of version update entries.
 */
package com.jalnorel.sbr.http.response;

import java.util.List;

public class ApiUpdateResponse {


    public AgreementDTO agreement;
    public List<UpdateResponse> version;

    public static class AgreementDTO {

        public String useragreement;
        public String privactagreement;
    }
}
