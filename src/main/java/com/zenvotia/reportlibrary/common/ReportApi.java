/*
 * Retrofit service interface declaring three POST endpoints. Each uploads a list of report records
 * as the request body: tracking events, app configuration info and login info. Each emits the
 * server's reply as an RxJava Observable of Integer.
 */
package com.zenvotia.reportlibrary.common;

import com.zenvotia.reportlibrary.bean.no.BusinessNo;
import com.zenvotia.reportlibrary.bean.no.InitNo;
import com.zenvotia.reportlibrary.bean.no.LoginNo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReportApi {

    /**
     * 上报 埋点事件
     * @param mBusinessList
     * @return
     */
    @POST("/api/log/app-action")
    Observable<Integer> reportBusiness(@Body List<BusinessNo> mBusinessList);

    /**
     * 上报 应用配置信息
     * @param mInitList
     * @return
     */
    @POST("/api/log/app-baseinfo")
    Observable<Integer> reportInit(@Body List<InitNo> mInitList);

    /**
     * 上报 登录信息
     * @param mLoginList
     * @return
     */
    @POST("/api/log/app-login")
    Observable<Integer> reportLogin(@Body List<LoginNo> mLoginList);
}
