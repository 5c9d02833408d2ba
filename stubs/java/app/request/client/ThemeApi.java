package app.request.client;

import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.request.model.ResultData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** Stand-in for the SDK's theme server interface: a theme's detail by its key. */
public interface ThemeApi {

    @GET("themes/{key}")
    Call<ResultData<Item>> getThemeDetail(@Path("key") String key);
}
