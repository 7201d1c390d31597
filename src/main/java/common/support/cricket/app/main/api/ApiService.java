/*
 * Retrofit endpoints: getAdvertiseData fetches the config from whatever URL is passed, resolved
 * against the base URL when it is relative, and getLiveMatches fetches live_matches.json under the
 * base URL.
 */
package common.support.cricket.app.main.api;

import com.melnovio.cricketlive.livecrickettv.livecricket.model.AdvertiseNewModel;
import com.melnovio.cricketlive.livecrickettv.livecricket.model.ResponseModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiService {

    @GET
    Call<AdvertiseNewModel> getAdvertiseData(@Url String url);

    @GET("live_matches.json")
    Call<ResponseModel> getLiveMatches();
}
