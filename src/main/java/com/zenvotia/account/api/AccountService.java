/*
 * Declares the account endpoints for Retrofit: mobile registration and binding, sending
 * verification codes, WeChat binding, checking and registration, and token validation and refresh.
 * Every call is a form-encoded POST that returns an RxJava Observable of ResEntity wrapping the
 * typed payload, and no request is made until something subscribes.
 */
package com.zenvotia.account.api;

import com.zenvotia.account.entity.SendCodeInfo;
import com.zenvotia.account.entity.UserInfo;
import com.zenvotia.common.http.httpmodel.ResEntity;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AccountService {

    /**
     * Callers build the whole form themselves; Retrofit encodes each map entry as one form field.
     */
    @FormUrlEncoded
    @POST("/api/account/v2/registerWithMobile")
    public Observable<ResEntity<UserInfo>> registerWithMobile(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/api/useraccount/sendVerifyCode")
    public Observable<ResEntity<SendCodeInfo>> sendVerifyCode(@FieldMap HashMap<String, String> params);


    @FormUrlEncoded
    @POST("/api/account/v2/bindMobile")
    public Observable<ResEntity<UserInfo>> bindMobile(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/api/account/v2/bindWxWithCode")
    public Observable<ResEntity<Object>> bindWX(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/api/account/v2/isBindWx")
    public Observable<ResEntity<Boolean>> isBindWX(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/api/account/v2/regWithWx")
    public Observable<ResEntity<UserInfo>> regWithWx(@FieldMap HashMap<String, String> params);


    /**
     * Sends both tokens as separate form fields and returns user info rather than a plain flag.
     */
    @FormUrlEncoded
    @POST("/api/account/v2/valid-token")
    public Observable<ResEntity<UserInfo>> isTokenExpired(@Field("token") String token, @Field("refreshToken") String refreshToken);

    /**
     * Only the refresh token is posted; the reply has the same UserInfo shape as valid-token.
     */
    @FormUrlEncoded
    @POST("/api/account/v2/refreshToken")
    public Observable<ResEntity<UserInfo>> refreshToken(@Field("refreshToken") String refreshToken);
}
