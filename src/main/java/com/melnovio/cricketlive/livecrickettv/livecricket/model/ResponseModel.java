/*
 * The body of the live matches request: a response code and the match list, which is null when the
 * JSON has no data key.
 */
package com.melnovio.cricketlive.livecrickettv.livecricket.model;

import java.util.ArrayList;

public class ResponseModel {
    private int responseCode;
    private ArrayList<CompletedMatchesModel> data;

    public int getResponseCode() {
        return responseCode;
    }

    public ArrayList<CompletedMatchesModel> getData() {
        return data;
    }
}
