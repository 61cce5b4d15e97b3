/*
 * Retrofit endpoint that requests an OAuth2 access token, sending every map entry as a query
 * parameter and emitting the parsed entity.
 */
package com.fendetor.zhuzihaoke.login.service;

import com.fendetor.zhuzihaoke.login.entity.WXAccessTokenEntity;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface WXService {

    @GET("/sns/oauth2/access_token")
    Observable<WXAccessTokenEntity> access_token(@QueryMap HashMap<String, String> params);
}
