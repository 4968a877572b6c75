/*
 * Supplies one Retrofit instance for the app, built on the first call with the decoded base URL,
 * Gson conversion and an OkHttp client; later calls return the cached instance.
 */
package app.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import strings.StringDecoder;

public class RetrofitProvider {
    private final static String baseUrl = StringDecoder.decode("ScKit-baf8d9bbe7c337a1d29c80a2957856597db7114044e713e60ead420aae74a37e");
    public static Retrofit cachedRetrofit = null;
    public static Retrofit createRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, write and read each wait up to 120 seconds, and connection failures are not
        // retried automatically.
        builder.connectTimeout(120L, TimeUnit.SECONDS);
        builder.writeTimeout(120L, TimeUnit.SECONDS);
        builder.readTimeout(120L, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(false);
        OkHttpClient client = builder.build();
        // Returns the cached instance when present, so the timeouts and base URL are fixed by the
        // first call.
        if(cachedRetrofit != null) return cachedRetrofit;
        Retrofit.Builder builder1 = new Retrofit.Builder();
        builder1.baseUrl(baseUrl);
        builder1.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        builder1.client(client);
        Retrofit newRetrofit = builder1.build();
        // Kept in a public static field; setting it back to null makes the next call build a new
        // instance.
        cachedRetrofit = newRetrofit;
        return newRetrofit;
    }

}
