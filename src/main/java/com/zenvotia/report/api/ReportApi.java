/*
 * Retrofit endpoint that POSTs a list of BaseNo records to /log as the request body and emits an
 * Integer.
 */
package com.zenvotia.report.api;

import com.zenvotia.report.bean.no.BaseNo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReportApi {

    @POST("/log")
    Observable<Integer> report(@Body List<BaseNo> baseNos);

}
