package com.oblelix.tv.data.remote;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.StringOperations;
import unnamed.StringPredicates;

/**
 * يُنشئ XtreamApi ديناميكياً بناءً على server URL المُدخل من المستخدم.
 * يُمكّن التطبيق من الاتصال بأي سيرفر IPTV مختلف.
 */
public final class XtreamClientFactory {

    public static final int $stable = 8;
    private final OkHttpClient okHttpClient;

    public XtreamClientFactory(OkHttpClient okHttpClient) {
        super();
        this.okHttpClient = okHttpClient;
    }

    /**
     * بناء Retrofit مخصص لسيرفر محدد
     * @param serverUrl مثل http://iptv.example:8880
     * @return XtreamApi instance جاهز للاستخدام
     * ServerURL يجب أن ينتهي بـ "/" في Retrofit
     */
    public final XtreamApi createClient(java.lang.String serverUrl) {
        // Trim first, so that stray spaces around a pasted address do not end up before the scheme
        // or after the port.
        String url = StringOperations.trim(serverUrl).toString();
        // Default to http:// when no scheme was entered
        if (!StringPredicates.startsWith(url, "http://", false) && !StringPredicates.startsWith(url, "https://", false)) {
            url = "http://".concat(url);
        }
        // Retrofit rejects a base URL whose path does not end in "/", so one is appended when it
        // is missing.
        String baseUrl = !StringPredicates.endsWith(url, "/", false) ? url.concat("/") : url;
        return new Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build().create(XtreamApi.class);
    }
}
