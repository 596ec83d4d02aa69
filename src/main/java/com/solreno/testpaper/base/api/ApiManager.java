package com.solreno.testpaper.base.api;

import com.solreno.testpaper.App;

import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client per base URL (and cache choice). Replies are parsed with Gson, calls are
 * returned as RxJava 2 observables.
 * <p>
 * When the system property {@value #SERVER_PROPERTY} names a server (e.g.
 * {@code http://127.0.0.1:18080}), every request is sent to that scheme, host and port, keeping
 * its own path and query. Without it requests go to the hosts the callers name.
 */
public class ApiManager {

    public static final String SERVER_PROPERTY = "testpaper.server";

    private static final Map<String, ApiManager> INSTANCES = new HashMap<>();

    private static OkHttpClient baseClient;

    private static Cache httpCache;

    private final ApiManagerService apiManagerService;

    private ApiManager(String baseUrl, boolean useCache) {
        OkHttpClient.Builder builder = client().newBuilder();
        if (useCache && App.context != null) {
            // Replies that the server marks cacheable are kept for 10 MB in the app's cache dir.
            if (httpCache == null) {
                httpCache = new Cache(new File(App.context.getCacheDir(), "http"), 10L * 1024 * 1024);
            }
            builder.cache(httpCache);
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiManagerService = retrofit.create(ApiManagerService.class);
    }

    /**
     * @param baseUrl  base the service's relative @Url paths are resolved against; must end in "/"
     * @param useCache keep cacheable replies in an HTTP cache
     */
    public static synchronized ApiManager getInstance(String baseUrl, boolean useCache) {
        String key = baseUrl + "|" + useCache;
        ApiManager apiManager = INSTANCES.get(key);
        if (apiManager == null) {
            apiManager = new ApiManager(baseUrl, useCache);
            INSTANCES.put(key, apiManager);
        }
        return apiManager;
    }

    public ApiManagerService getApiManagerService() {
        return apiManagerService;
    }

    /**
     * The shared OkHttp client: 15 s timeouts and the server-setting redirect.
     */
    public static synchronized OkHttpClient client() {
        if (baseClient == null) {
            baseClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new ServerInterceptor())
                    .build();
        }
        return baseClient;
    }

    /**
     * Returns url unchanged when no server is set, otherwise the same path and query on the set
     * server's scheme, host and port. Used by the requests that do not go through OkHttp.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().isEmpty()) {
            return url;
        }
        try {
            URI target = URI.create(server.trim());
            URI source = URI.create(url.trim());
            return new URI(target.getScheme(), null, target.getHost(), target.getPort(),
                    null, null, null).toString() + source.getRawPath()
                    + (source.getRawQuery() == null ? "" : "?" + source.getRawQuery());
        } catch (Exception e) {
            return url;
        }
    }

    /**
     * Sends the request to the server of {@value #SERVER_PROPERTY} when it is set.
     */
    static class ServerInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
            Request request = chain.request();
            String server = System.getProperty(SERVER_PROPERTY);
            if (server != null && !server.trim().isEmpty()) {
                HttpUrl target = HttpUrl.parse(server.trim());
                if (target != null) {
                    HttpUrl url = request.url().newBuilder()
                            .scheme(target.scheme())
                            .host(target.host())
                            .port(target.port())
                            .build();
                    request = request.newBuilder().url(url).build();
                }
            }
            return chain.proceed(request);
        }
    }
}
