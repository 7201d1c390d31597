/*
 * One record shared by matches and developer entries. Match rows use the type, name, date, time,
 * venue, teams and player lists, while developer entries set only devName. It is Serializable, and
 * PrefManager also stores it as JSON.
 */
package com.melnovio.cricketlive.livecrickettv.livecricket.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CompletedMatchesModel implements Serializable {
    private String type;
    private String matchName;
    private String date;
    private String time;
    private String venue;
    private String team1;
    private String team2;
    /**
     * These start as empty lists, so a model made with new, or parsed from JSON that lacks these
     * keys, returns empty lists rather than null.
     */
    private ArrayList<String> team1Player = new ArrayList<>();
    private ArrayList<String> team2Player = new ArrayList<>();
    private String devName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMatchName() {
        return matchName;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getVenue() {
        return venue;
    }

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }

    /**
     * Returns the held list itself, so a caller's changes to it change this model.
     */
    public ArrayList<String> getTeam1Player() {
        return team1Player;
    }

    public ArrayList<String> getTeam2Player() {
        return team2Player;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }
}
