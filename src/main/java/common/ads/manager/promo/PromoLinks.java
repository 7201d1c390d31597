package common.ads.manager.promo;

import com.melnovio.cricketlive.livecrickettv.livecricket.R;
import com.melnovio.cricketlive.livecrickettv.livecricket.common.Constants;

/** The promo links that the config's pr, qu and mg replace, and the quiz GIF. */
public class PromoLinks {
    public static String prUrl = Constants.MORE_APPS_URL + Constants.DEVELOPER_ID;
    public static String quUrl = Constants.MORE_APPS_URL + Constants.DEVELOPER_ID;
    public static String mgUrl = Constants.MORE_APPS_URL + Constants.DEVELOPER_ID;

    public static int getGifResource() {
        return R.drawable.gif_quiz;
    }
}
