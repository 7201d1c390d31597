/*
 * Builds a new Retrofit on each call from the current Constants.BASE_URL, so a changed base URL
 * takes effect on the next call; Gson turns response bodies into the model classes.
 */
package common.support.cricket.app.main.api;

import com.melnovio.cricketlive.livecrickettv.livecricket.common.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
