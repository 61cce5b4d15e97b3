/*
 * Keeps one stack of open activities, with the newest on top, behind a singleton that is created
 * on first use. Screens are pushed with addActivity and leave through finishActivity.
 * finishActivity finishes the activity and then calls removeActivity, which cancels requests and
 * dismisses dialogs tagged with the activity's localClassName. When a removal leaves the stack
 * empty, the application's onDestroyApplication is called. The stack lives in the companion
 * object, so all instances and callers share it.
 */
package com.zenvotia.common

import android.app.Activity
import com.zenvotia.common.base.BaseApplication
import com.zenvotia.common.http.manager.RxApiManager
import com.zenvotia.common.view.dialog.DialogManager
import java.util.Stack

/**
 * Activity堆栈管理类
 */
class AppManager private constructor() {

    /**
     * The stack is static, so it is created here only when no earlier instance or addActivity call
     * has made it.
     */
    init {
        if (activityStack == null) {
            activityStack = Stack()
        }
    }

    /**
     * 管理到最后一个元素，需要关闭app
     */
    private fun finishlastActivity() {
        BaseApplication.getInstance().onDestroyApplication()
    }

    /**
     * 退出应用程序
     */
    fun AppExit() {
        try {
            finishAllActivity()
            android.os.Process.killProcess(android.os.Process.myPid())
            System.exit(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Pushes onto the top; the same activity added twice appears twice.
     */
    fun addActivity(activity: Activity) {
        if (activityStack == null) {
            activityStack = Stack()
        }
        activityStack!!.add(activity)
    }

    /**
     * 获取当前Activity
     */
    fun currentActivity(): Activity? {
        return if (activityStack.isNullOrEmpty()) {
            null
        } else activityStack!!.lastElement()
    }

    /**
     * 结束当前Activity
     */
    fun finishActivity() {
        // Needs a non-empty stack: lastElement throws NoSuchElementException when it is empty.
        finishActivity(activityStack!!.lastElement())
    }

    /**
     * 结束指定Activity
     */
    fun finishActivity(activity: Activity?) {
        activity?.let {
            if (!it.isFinishing) {
                it.finish()
            }
        }

        // Finishing has already run even when removal is skipped; removal returns false only when
        // the stack was never created.
        if (!removeActivity(activity)) {
            return
        }
        if (activityStack!!.isEmpty()) {
            finishlastActivity()
        }
    }

    /**
     * 结束指定Activity
     */
    fun finishActivity(cls: Class<*>) {
        // Matches the exact runtime class, searching from the bottom of the stack; the break stops
        // the loop right after the removal changes the stack.
        for (activity in activityStack!!) {
            if (activity::class.java == cls) {
                finishActivity(activity)
                break
            }
        }
    }

    /**
     * 结束除栈底以外的所有Activity
     */
    fun finishUpActivity() {
        // Pops and finishes every entry except the bottom one, so a size of 4 gives 3 pops and an
        // empty stack gives none; these pops bypass removeActivity, so no tag cleanup or
        // empty-stack callback runs for them.
        val popCount = activityStack!!.size - 1
        (0 until popCount).forEach { _ ->
            activityStack!!.pop().finish()
        }
    }

    /**
     * 根据类名获取activity
     */
    fun <T : Activity> getActivity(cls: Class<T>): T? {
        // Returns the bottom-most activity whose class equals cls exactly; subclasses do not
        // match.
        if (activityStack != null) {
            for (activity in activityStack!!) {
                if (activity.javaClass == cls) {
                    return activity as T
                }
            }
        }
        return null
    }

    /**
     * 获取所有的activity
     */
    val allActivity: Stack<Activity>
        get() {
            if (activityStack == null) {
                activityStack = Stack()
            }
            return activityStack as Stack<Activity>
        }

    /**
     * 结束所有Activity
     */
    fun finishAllActivity() {
        if (activityStack == null) return
        // 从栈顶往下结束，避免移除元素后下标错位
        var i = activityStack!!.size - 1
        while (i >= 0) {
            if (null != activityStack!![i]) {
                // With 3 entries, i=2 removes the top entry and i=1 then still points to an entry
                // that remains.
                finishActivity(activityStack!![i])
            }
            i--
        }
    }

    /**
     * 结束所有Activity除了currentActivity
     */
    fun finishAllActivity(currentActivity: Activity) {
        var i = activityStack!!.size - 1
        while (i >= 0) {
            if (null != activityStack!![i]) {
                // The check compares identity, so another instance of the same class is still
                // finished.
                if (currentActivity !== activityStack!![i]) {
                    finishActivity(activityStack!![i])
                }
            }
            i--
        }
        // The kept activity stays in the stack; it is added only when it was not tracked yet.
        if (!activityStack!!.contains(currentActivity)) {
            activityStack!!.add(currentActivity)
        }
    }

    /**
     * 移除activity
     */
    fun removeActivity(activity: Activity?): Boolean {
        if (activityStack == null) return false
        // The class name is the tag for requests and dialogs, so all instances of one class share
        // it, and a null activity gives a null key.
        val key = activity?.localClassName
        RxApiManager.get().cancelContainTag(key)
        DialogManager.get().dismiss(key)
        activityStack!!.remove(activity)
        if (activityStack!!.isEmpty()) {
            finishlastActivity()
        }
        return true
    }

    companion object {
        private var activityStack: Stack<Activity>? = null
        val appManager: AppManager
            get() {
                if (instance == null) {
                    instance = AppManager()
                }
                return instance as AppManager
            }

        private var instance: AppManager? = null
    }
}
