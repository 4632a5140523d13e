package com.ixnelix.anew.countries.retrohelper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the countries API. The base URL is the system property "countries.base_url", with the
 * public service as its default; it must end with a slash.
 */
public class ApiClient {

    public static ApiInterface getApiInterface() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("countries.base_url", "https://restcountries.com/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
    }
}
