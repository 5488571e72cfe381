/*
 * Retrofit multipart POST calls that send one file part to a URL passed on each call, optionally
 * with a description part, and return the raw response body.
 */
package com.synolix.ox.net.upload;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface UploadService {

    @Multipart
    @POST
    Call<ResponseBody> upload(@Url String url, @Part("description") RequestBody description, @Part MultipartBody.Part file);

    @Multipart
    @POST
    Call<ResponseBody> upload(@Url String url, @Part MultipartBody.Part file);

}
