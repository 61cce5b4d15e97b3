/*
 * Turns annotations into analytics reports: each pointcut matches the execution of any method
 * carrying one report annotation, and its advice runs after that method and forwards to the
 * ReportUtils singleton. The init, login, statistics and app-start advice need no data from the
 * call. The native-view, app-runtime and custom advice read their annotation from the executed
 * method and pass each attribute, with the join point, to AnnotationResolver. They send nothing
 * when a resolved value is null or of the wrong type. The advice is woven into the method's
 * execution, so it runs on the thread that called the annotated method.
 */
package com.zenvotia.reportlibrary.aop;

import com.zenvotia.common.utils.LogUtils;
import com.zenvotia.reportlibrary.AnnotationResolver;
import com.zenvotia.reportlibrary.ReportUtils;
import com.zenvotia.reportlibrary.annotation.AppRuntimeReport;
import com.zenvotia.reportlibrary.annotation.CustomReport;
import com.zenvotia.reportlibrary.annotation.NativeViewReport;
import com.zenvotia.reportlibrary.bean.CustomParams;
import com.zenvotia.reportlibrary.bean.no.BusinessNo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

@Aspect
public class AspectJReport {
    private static final String TAG = AspectJReport.class.getSimpleName();

    /**
     * Matches any return type, any method name and any arguments, as long as the method is
     * annotated with InitReport; the other pointcuts follow the same pattern.
     */
    @Pointcut("execution(@com.zenvotia.reportlibrary.annotation.InitReport * *(..))")
    public void executionInit() {
    }

    @After("executionInit()")
    public void afterInit(JoinPoint joinPoint) {
        LogUtils.info(TAG, "afterInit");
        ReportUtils.getInstance().initReport();
    }


    @Pointcut("execution(@com.zenvotia.reportlibrary.annotation.LoginReport * *(..))")
    public void executionLogin() {
    }

    @After("executionLogin()")
    public void afterLogin(JoinPoint joinPoint) {
        LogUtils.info(TAG, "afterLogin");
        ReportUtils.getInstance().loginReport();
    }

    @Pointcut("execution(@com.zenvotia.reportlibrary.annotation.StatisticsReport * *(..))")
    public void executionBusinessStatistics() {
    }

    @After("executionBusinessStatistics()")
    public void afterStatistics(JoinPoint joinPoint) {
        LogUtils.info(TAG, "afterStatistics");
        // A new, empty Statistics object is sent each time; its eventName and occurTime are left
        // null here.
        ReportUtils.getInstance().businessOtherReport(new BusinessNo.Statistics());
    }

    @Pointcut("execution(@com.zenvotia.reportlibrary.annotation.AppStartReport * *(..))")
    public void executionBusinessAppStart() {
    }

    @After("executionBusinessAppStart()")
    public void afterAppStart(JoinPoint joinPoint) {
        LogUtils.info(TAG, "afterAppStart");
        ReportUtils.getInstance().businessOtherReport(new BusinessNo.AppStart());
    }

    @Pointcut("execution(@com.zenvotia.reportlibrary.annotation.NativeViewReport * *(..))")
    public void executionBusinessNativeView() {
    }

    @After("executionBusinessNativeView()")
    public void afterBusinessNativeView(JoinPoint joinPoint) {
        LogUtils.info(TAG, "afterBusinessCustom");
        // The cast holds because an execution pointcut always has a method signature. The pointcut
        // only matches methods carrying NativeViewReport, so annotation is not null here.
        Method method = ((MethodSignature) joinPoint.getSignature()).getMethod();
        NativeViewReport annotation = method.getAnnotation(NativeViewReport.class);
        /*解析注解*/
        Object during = AnnotationResolver.newInstance().resolver(joinPoint, annotation.during());
        // Each attribute string is resolved separately against the join point, and the result may
        // be any object or null.
        Object pageName = AnnotationResolver.newInstance().resolver(joinPoint, annotation.pageName());
        Object fromPath = AnnotationResolver.newInstance().resolver(joinPoint, annotation.fromPath());
        Object pageDv = AnnotationResolver.newInstance().resolver(joinPoint, annotation.pageDv());
        /*判空*/
        if (during == null || !(during instanceof String) || pageName == null || !(pageName instanceof String)
                || fromPath == null || !(fromPath instanceof String) || pageDv == null || !(pageDv instanceof String)) {
            // One unresolved or non-String value drops the whole page report silently; only the
            // log line above shows that the advice ran.
            return;
        }
        BusinessNo.NativeView nativeView = new BusinessNo.NativeView();
        nativeView.during = String.valueOf(during);
        nativeView.pageDv = String.valueOf(pageDv);
        nativeView.pageName = String.valueOf(pageName);
        nativeView.fromPath = String.valueOf(fromPath);
        ReportUtils.getInstance().businessOtherReport(nativeView);
    }

    @Pointcut("execution(@com.zenvotia.reportlibrary.annotation.AppRuntimeReport * *(..))")
    public void executionBusinessAppRuntime() {
    }

    @After("executionBusinessAppRuntime()")
    public void afterBusinessAppRuntime(JoinPoint joinPoint) {
        LogUtils.info(TAG, "afterBusinessCustom");
        Method method = ((MethodSignature) joinPoint.getSignature()).getMethod();
        AppRuntimeReport annotation = method.getAnnotation(AppRuntimeReport.class);
        /*解析注解*/
        Object during = AnnotationResolver.newInstance().resolver(joinPoint, annotation.during());
        if (during == null || !(during instanceof String)) {
            // A during value that is not a String drops the runtime report without a log.
            return;
        }
        BusinessNo.AppRuntime appRuntime = new BusinessNo.AppRuntime();
        appRuntime.during = String.valueOf(during);
        ReportUtils.getInstance().businessOtherReport(appRuntime);
    }


    @Pointcut("execution(@com.zenvotia.reportlibrary.annotation.CustomReport * *(..))")
    public void executionBusinessCustom() {
    }

    /**
     * The report is skipped when the extra params are not a CustomParams or the event name is not
     * a String.
     */
    @After("executionBusinessCustom()")
    public void afterBusinessCustom(JoinPoint joinPoint) {
        LogUtils.info(TAG, "afterBusinessCustom");
        Method method = ((MethodSignature) joinPoint.getSignature()).getMethod();
        CustomReport annotation = method.getAnnotation(CustomReport.class);
        // extraParams is resolved first, and eventName is only resolved when extraParams yields a
        // CustomParams.
        Object params = AnnotationResolver.newInstance().resolver(joinPoint, annotation.extraParams());
        if (params == null || !(params instanceof CustomParams)) {
            return;
        }
        Object eventName = AnnotationResolver.newInstance().resolver(joinPoint, annotation.eventName());
        // A null or non-String event name also skips the report, without any log.
        if (eventName != null && eventName instanceof String) {
            ReportUtils.getInstance().businessCustomReport(eventName.toString(), (CustomParams) params);
        }
    }
}
