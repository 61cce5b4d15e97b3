/*
 * Declares one Retrofit multipart POST that uploads a single file part and returns details of the
 * stored image as PImgEntity.
 */
package com.fendetor.zhuzihaoke.api;

import com.zenvotia.common.http.httpmodel.ResEntity;
import com.fendetor.zhuzihaoke.http.rsp.PImgEntity;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadImgService {
    @Multipart
    @POST("/api/cfm/upload")
    Observable<ResEntity<PImgEntity>> upLoadImage(@Part MultipartBody.Part file);
}
