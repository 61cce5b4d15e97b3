package com.fendetor.zhuzihaoke.api;

import com.zenvotia.account.entity.SendCodeInfo;
import com.zenvotia.account.entity.UserInfo;
import com.zenvotia.common.http.httpmodel.ResEntity;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 用户账号体系 和 短信验证码
 */
public interface HuZhuService {

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/api/account/v2/registerWithMobile")
    Observable<ResEntity<UserInfo>> registerWithMobile(@FieldMap HashMap<String, String> param);


    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("/api/useraccount/sendVerifyCode")
    Observable<ResEntity<SendCodeInfo>> sendVerifyCode(
            @FieldMap HashMap<String, String> param);


    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("/api/account/v2/bindMobile")
    Observable<ResEntity<UserInfo>> bindMobile(@FieldMap HashMap<String, String> param);


    /**
     * 微信注册
     */
    @FormUrlEncoded
    @POST("/api/account/v2/regWithWx")
    Observable<ResEntity<UserInfo>> regWithWx(@FieldMap HashMap<String, String> param);
}
