/*
 * Holds the four text fields of one ad unit. There are no setters, so a model created with new has
 * all four fields null.
 */
package com.melnovio.cricketlive.livecrickettv.livecricket.model;

public class AdsDataModel {
    private String accountType;
    private String id;
    private String accountNo;
    private String addSize;

    public String getAccountType() {
        return accountType;
    }

    public String getId() {
        return id;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAddSize() {
        return addSize;
    }
}
