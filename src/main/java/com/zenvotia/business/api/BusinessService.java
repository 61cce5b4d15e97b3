/*
 * Retrofit interface for the business API: saveShareInfo posts its params as a form-encoded body
 * and emits the server's ResEntity reply as an RxJava Observable.
 */
package com.zenvotia.business.api;

import com.zenvotia.common.http.httpmodel.ResEntity;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BusinessService {
    /**
     * 保存分享信息
     */
    @FormUrlEncoded
    @POST("/api/frame/lf/home-page/save-share-info")
    Observable<ResEntity> saveShareInfo(@FieldMap HashMap<String, String> params);
}
