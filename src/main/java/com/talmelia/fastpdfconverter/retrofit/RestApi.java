package com.talmelia.fastpdfconverter.retrofit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the math scan calls of ApiService. The base URL is read, when
 * used, from the setting fastpdf.math.url.
 */
public class RestApi
{
    public static Retrofit getMathScanApiClient()
    {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("fastpdf.math.url", "https://www.bing.com/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
