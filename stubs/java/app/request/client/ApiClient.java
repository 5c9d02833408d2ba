package app.request.client;

import android.content.Context;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for the SDK's API client: retrofit with the gson converter, talking to the theme server
 * whose base URL is the system property "theme.server.url" (default this machine, port 8080).
 */
public class ApiClient {

    public static final String BASE_URL_PROPERTY = "theme.server.url";
    private static final ApiClient INSTANCE = new ApiClient();
    private final OkHttpClient httpClient = new OkHttpClient();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public ThemeApi getThemeApi(Context context) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8080/"))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ThemeApi.class);
    }
}
