/*
 * Static facade over the activity stack. Each companion function forwards one call to
 * AppManagerInstance.getInstance() and returns its result unchanged, so AppManager itself holds no
 * activities. The private constructor allows instances only through the appManager property.
 */
package com.zenvotia.common.common

import android.app.Activity

/**
 * 活动管理类
 */
open class AppManager private constructor() {
    companion object {

        private var instance: AppManager? = null

        val appManager: AppManager
            get() {
                // Created on the first read and returned on every later read.
                instance = instance ?: AppManager()
                return instance!!
            }

        @JvmStatic
        fun AppExit() {
            AppManagerInstance.getInstance().exitApp()
        }

        @JvmStatic
        fun addActivity(activity: Activity) {
            AppManagerInstance.getInstance().pushActivity(activity)
        }

        /**
         * 获取当前Activity（堆栈中最后一个压入的）
         */
        @JvmStatic
        fun currentActivity(): Activity? {
            return  AppManagerInstance.getInstance().getTopActivity()
        }

        /**
         * 结束指定的Activity(重载)
         */
        @JvmStatic
        fun finishActivity(activity: Activity) {
            AppManagerInstance.getInstance().finishActivity(activity)
        }

        /**
         * 结束指定类名的Activity
         */
        @JvmStatic
        fun <T : Activity> finishActivity(activityClass: Class<T>) {
            // Overload of finishActivity that selects by class rather than by a specific instance.
            AppManagerInstance.getInstance().finishActivityByClass(activityClass)
        }

        /**
         * 结束所有Activity
         */
        @JvmStatic
        fun finishAllActivity() {
            AppManagerInstance.getInstance().finishAllActivities()
        }

        /**
         * Overload of finishAllActivity that keeps the given activity and finishes the others,
         * while the no-argument version finishes all of them.
         */
        @JvmStatic
        fun finishAllActivity(activity: Activity) {
            AppManagerInstance.getInstance().finishAllExcept(activity)
        }

        /**
         * 结束当前Activity（堆栈中最后一个压入的）
         */
        @JvmStatic
        fun finishCurrentActivity() {
            // Acts on the top of the stack, the same activity that currentActivity returns.
            AppManagerInstance.getInstance().finishTopActivity()
        }


        /**
         * 删除最后以外的所有activity
         */
        @JvmStatic
        fun finishUpActivity() {
            // Opposite of finishCurrentActivity: the top activity stays and everything below it is
            // finished.
            AppManagerInstance.getInstance().finishAllExceptTop()
        }

        /**
         * 获取指定的Activity
         */
        @JvmStatic
        fun <T : Activity> getActivity(activityClass: Class<T>): T? {
            return AppManagerInstance.getInstance().getActivityByClass(activityClass)
        }

        @JvmStatic
        fun <T : Activity> isActivityExist(activityClass: Class<T>): Boolean {
            return AppManagerInstance.getInstance().hasActivity(activityClass)
        }

        @JvmStatic
        fun removeActivity(activity: Activity): Boolean {
            return AppManagerInstance.getInstance().removeActivity(activity)
        }
    }
}
