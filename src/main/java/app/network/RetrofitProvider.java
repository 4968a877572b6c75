package app.network;

import java.util.concurrent.TimeUnit;

import m.x;

import q.m_2;

import strings.StringDecoder;

public class RetrofitProvider {
    /**
     * Decoded once when the class loads; every Retrofit instance built here uses this base URL.
     */
    private final static String baseUrl = StringDecoder.decode("ScKit-baf8d9bbe7c337a1d29c80a2957856597db7114044e713e60ead420aae74a37e");
    public static m_2 cachedRetrofit = null;
    public static m_2 createRetrofit() {
        x.b builder = new x.b();
        // The three timeout-style calls all pass 120 seconds.
        builder.c(120L, TimeUnit.SECONDS);
        builder.g(120L, TimeUnit.SECONDS);
        builder.e(120L, TimeUnit.SECONDS);
        builder.d(false);
        x client = builder.a();
        // Once cached, every later call returns the first instance, so base URL or client changes
        // only take effect on the first call.
        if(cachedRetrofit != null) return cachedRetrofit;
        m_2.b builder1 = new m_2.b();
        builder1.b(baseUrl);
        builder1.a(q.p.a.a.d());
        builder1.f(client);
        m_2 newRetrofit = builder1.d();
        cachedRetrofit = newRetrofit;
        return newRetrofit;
    }

}
