/*
 * When Gson parses this from JSON, as PrefManager does, keys missing from the JSON leave the
 * booleans false, c at 0 and the object fields null.
 */
package com.melnovio.cricketlive.livecrickettv.livecricket.model;

/** The ad config fetched at launch; the JSON keys are the field names. */
public class AdvertiseNewModel {
    private boolean splash;
    private boolean start;
    private boolean back;
    private boolean live;
    private long c;
    /**
     * Boxed, so a missing v reads as null rather than 0. GetStartActivityTest expects no store
     * dialog both for a missing v and for a v of 1.
     */
    private Integer v;
    private String pr;
    private String qu;
    private String mg;
    private String pp;
    private G g;

    public boolean getSplash() {
        return splash;
    }

    public boolean getStart() {
        return start;
    }

    public boolean getBack() {
        return back;
    }

    public boolean getLive() {
        return live;
    }

    public long getC() {
        return c;
    }

    public Integer getV() {
        return v;
    }

    public String getPr() {
        return pr;
    }

    public String getQu() {
        return qu;
    }

    public String getMg() {
        return mg;
    }

    public String getPp() {
        return pp;
    }

    public G getG() {
        return g;
    }

    public static class G {
        private int o;

        public int getO() {
            return o;
        }
    }
}
