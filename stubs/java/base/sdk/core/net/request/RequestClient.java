package base.sdk.core.net.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Stand-in for the SDK's request client: its retrofit callback that hands successful answers to the main thread. */
public class RequestClient {

    /**
     * A successful response with a body reaches {@link #onSuccess} on the main thread; an error
     * status (e.g. 404) or a failed call is only logged.
     */
    public abstract static class ResponseCallback<T> implements Callback<T> {

        public abstract void onSuccess(Response<T> response, T result);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            T body = response.body();
            if (response.isSuccessful() && body != null)
                new Handler(Looper.getMainLooper()).post(() -> onSuccess(response, body));
            else
                Log.w("RequestClient", "request failed: " + response.code() + " " + call.request().url());
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            Log.w("RequestClient", "request failed: " + call.request().url(), t);
        }
    }
}
