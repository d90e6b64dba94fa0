/*
 * Builds one Retrofit instance on the first call, using the configured contact base URL and Gson
 * for converting bodies. Later calls return that cached instance.
 */
package com.normeria.controller.Interface;

import com.normeria.BuildConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit retrofit=null;

    public static Retrofit getClientContact(){
        if(retrofit==null)
        {
            retrofit= new Retrofit.Builder()
                    .baseUrl(BuildConfig.BASE_URL_CONTACT)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
