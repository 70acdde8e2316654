package com.hikvision.hikconnect.localmgt.about.update;

import com.hikvision.hikconnect.sdk.pre.http.core.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class VersionChecker {
    int versionCode = 0;
    private String apkUrl = "";
    private UpdateApiService apiService;
    /**
     * Private constructor that builds the API client: 15 s connect timeout, XML responses parsed
     * by SimpleXml, and RxJava2 call adapters.
     */
    private VersionChecker() {
        //添加链接超时
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .build();
        // Retrofit requires the base URL to end with "/" so relative endpoint paths resolve under
        // it.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.a())
                .baseUrl("https://www.version-server.example/api/1.0/")
                .build();
        apiService = retrofit.create(UpdateApiService.class);
    }

}
