/*
 * Retrofit service with one GET call to the relative path v2/all, yielding a list of
 * ResponseModel.
 */
package com.ixnelix.anew.countries.retrohelper;

import com.ixnelix.anew.countries.model.ResponseModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiInterface {


    /**
     * Returns an unexecuted Call that the caller must run.
     */
    @GET("v2/all")
    Call<List<ResponseModel>> fetchCountrylist();
}
