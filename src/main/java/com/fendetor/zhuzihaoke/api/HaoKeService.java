/*
 * Declares Retrofit calls to the course backend: a GET for home data whose payload arrives as a
 * string, and a form-encoded POST whose map entries become form fields when fetching ordered
 * courses.
 */
package com.fendetor.zhuzihaoke.api;

import com.zenvotia.common.http.httpmodel.ResEntity;
import com.fendetor.zhuzihaoke.main.view.fragment.course.entity.CourseEntity;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface HaoKeService {
    @GET("/api/bamboo/platform/getHome")
    Observable<ResEntity<String>> getHomeData();

    @FormUrlEncoded
    @POST("/api/bamboo/lesson/getMyOrdered")
    Observable<ResEntity<CourseEntity>> getMyOrdered(@FieldMap HashMap<String, String> paramMap);
}
