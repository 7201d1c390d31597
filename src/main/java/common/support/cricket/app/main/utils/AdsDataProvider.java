package common.support.cricket.app.main.utils;

import com.melnovio.cricketlive.livecrickettv.livecricket.model.AdsDataModel;

/** The ad unit handed to the ad managers; the config names none, so each is the default unit. */
public class AdsDataProvider {

    public static AdsDataModel getDefaultAdsData() {
        return new AdsDataModel();
    }

    public static AdsDataModel getAdsData(int index) {
        return getDefaultAdsData();
    }
}
