/*
 * Builds and caches Retrofit instances behind one shared OXNet. createService installs a new
 * OXNetConfig for the base URL. createRetrofit then returns the cached Retrofit for that URL and
 * converter set, or builds one with an OkHttpClient from buildClient that reads the current
 * config. createService and clearCache touch the shared config and cache only while holding the
 * instance's lock. ThreadTransformer moves the work to the io scheduler and delivers results on
 * the main thread.
 */
package com.synolix.ox.net;

import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.net.progress.ProgressHelper;
import com.synolix.ox.utils.Kits;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class OXNet {

    /**
     * Created when the class loads, so getInstance always returns this one object.
     */
    private static OXNet instance = new OXNet();
    private INetConfig config = null;
    private Map<String, Retrofit> retrofitCache = new HashMap<>();

    private OXNet() {
    }

    public static synchronized OXNet getInstance() {
        return instance;
    }

    public OXNet setConfig(INetConfig config) {
        this.config = config;
        return this;
    }

    /**
     * setConfig must be called first, since config is read without a null check. Application
     * interceptors run in the order added: the config's list, then AddCookiesInterceptor, then
     * logging and progress when enabled. config.interceptor() alone is added as a network
     * interceptor.
     */
    public OkHttpClient buildClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        if (config.interceptor() != null) {
            builder.addNetworkInterceptor(config.interceptor());
        }
        // OXNetConfig returns a new jar per call, so it is asked once.
        CookieJar cookieJar = config.cookieJar();
        if (cookieJar != null) {
            builder.cookieJar(cookieJar);
        }

        if (!Kits.Empty.isEmpty(config.interceptors())) {
            for (Interceptor item : config.interceptors()) {
                builder.addInterceptor(item);
            }
        }

        builder.addInterceptor(new AddCookiesInterceptor(OXBaseApplication.getInstance()));

        if (config.loggingEnabled()) {
            builder.addInterceptor(new LogInterceptor());
        }

        if (config.progressEnabled()) {
            builder.addInterceptor(ProgressHelper.getInstance().getInterceptor());
        }

        // Runs after the built-in interceptors so a config can add more, and before the timeouts,
        // which therefore override any timeout set here.
        config.configureClient(builder);

        builder.readTimeout(config.readTimeout(), TimeUnit.MILLISECONDS);
        builder.connectTimeout(config.connectTimeout(), TimeUnit.MILLISECONDS);

        return builder.build();
    }

    private Retrofit createRetrofit(Converter.Factory... factorys) {
        if (Kits.Empty.isEmpty(config)) {
            throw new IllegalArgumentException("call with first");
        }

        // The cache key is the base URL with the converter factories' classes, so a call with other
        // converters gets its own Retrofit. clearCache drops all entries so the next call builds a
        // new client.
        String key = config.baseUrl();
        // For example, base URL B with one factory of class F gives the key "B F", and B with no
        // factories gives just "B".
        for (Converter.Factory item : factorys) {
            key += " " + item.getClass().getName();
        }
        if (retrofitCache.containsKey(key)) {
            return retrofitCache.get(key);
        }

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(config.baseUrl());

        // Retrofit asks converter factories in the order they were added, so the caller's
        // factories get first pick and Gson handles the rest.
        if (factorys.length > 0) {
            for (Converter.Factory item : factorys) {
                builder.addConverterFactory(item);
            }
        }
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        // buildClient runs only on a cache miss. Unhandled Rx errors go to the handler that
        // OXBaseApplication sets.
        builder.client(buildClient());

        Retrofit result = builder.build();
        // Later calls with the same key reuse this Retrofit and its client, even though
        // createService sets a new config on every call.
        retrofitCache.put(key, result);
        return result;
    }

    public synchronized void clearCache() {
        retrofitCache.clear();
    }

    public static <S> S createService(String baseUrl, Class<S> tClass, Converter.Factory... factorys) {
        OXNet net = getInstance();
        // The lock keeps setConfig and createRetrofit together, so a concurrent call with another
        // base URL cannot swap the config in between.
        synchronized (net) {
            return net.setConfig(OXNetConfig.create(baseUrl)).createRetrofit(factorys).create(tClass);
        }
    }

    public static class ThreadTransformer<T> implements ObservableTransformer<T, T> {

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            return upstream
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }
}
