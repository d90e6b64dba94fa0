/*
 * Declares the feedback submission call for Retrofit. The key goes in the API_KEY header, and the
 * other eight arguments become form fields posted to a path relative to the client's base URL. The
 * reply is parsed into Model_ApiResponse.
 */
package com.normeria.controller.Interface;

import com.normeria.model.bean.Model_ApiResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiInterface {
   @FormUrlEncoded
   @POST("PostAppFeedback/AppPostFeedback")
   Call<Model_ApiResponse> insertFeedback(@Header("API_KEY") String app_key,
                                          @Field("AppName") String appName,
                                          @Field("VersionNo") String versionNo,
                                          @Field("Platform") String platform,
                                          @Field("PersonName") String name,
                                          @Field("Mobile") String mobileNo,
                                          @Field("Email") String emailId,
                                          @Field("Message") String feedbackMsg,
                                          @Field("Remarks") String remarks);
}
