/*
 * Declares two Retrofit form-encoded POSTs for the account profile: one sends a field map to add
 * or update app profile info with an untyped result, the other fetches the user's info as
 * PUserInfoEntity.
 */
package com.fendetor.zhuzihaoke.api;

import com.zenvotia.common.http.httpmodel.ResEntity;
import com.fendetor.zhuzihaoke.http.rsp.PUserInfoEntity;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PassPortService {
    @FormUrlEncoded
    @POST("/api/account/v2/add-or-update-app-info")
    Observable<ResEntity> updateMyInfo(@FieldMap HashMap<String, String> paramMap);

    @FormUrlEncoded
    @POST("/api/account/v2/userInfo")
    Observable<ResEntity<PUserInfoEntity>> getUserInfo(@FieldMap HashMap<String, String> paramMap);
}
