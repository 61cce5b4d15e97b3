/*
 * Lazily created singleton that tracks activities as a stack of weak references, so they can be
 * looked up or finished by class, by position or by identity. pushActivity appends an entry.
 * finishActivity finishes an activity, removes its entries through removeActivity, and calls
 * onDestroyApplication once the stack becomes empty. removeActivity also cancels RxApiManager
 * requests and dismisses DialogManager dialogs tagged with the activity's local class name. Class
 * lookups compare simple names only, so same-named classes in different packages match each other.
 */
package com.zenvotia.common.common;

import android.app.Activity;
import android.os.Process;
import android.text.TextUtils;

import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.http.manager.RxApiManager;
import com.zenvotia.common.utils.CollectionUtil;
import com.zenvotia.common.view.dialog.DialogManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * 用于操作Activity的工具类
 */

public class AppManagerInstance {

    /**
     * 应用管理实例
     */
    private static volatile AppManagerInstance instance;
    /**
     * The newest activity is the last element; a reference's referent may already be collected and
     * read as null.
     */
    private Stack<Reference<Activity>> activityStack;

    private AppManagerInstance() {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
    }

    /**
     * Double-checked locking on the volatile field ensures a single instance is created.
     */
    public static AppManagerInstance getInstance() {
        if (instance == null) {
            synchronized (AppManagerInstance.class) {
                if (instance == null) {
                    instance = new AppManagerInstance();
                }
            }
        }
        return instance;
    }

    /**
     * 获取栈顶Activity
     */
    protected Activity getTopActivity() {
        if (CollectionUtil.isCollectionEmpty(activityStack)) {
            return null;
        }
        // Returns null when the top activity has been collected.
        Reference<Activity> activityReference = activityStack.lastElement();
        return activityReference != null ? activityReference.get() : null;
    }

    /**
     * 根据Class获取Activity
     */
    protected <T extends Activity> T getActivityByClass(Class<T> cls) {
        if (CollectionUtil.isCollectionEmpty(activityStack)) {
            return null;
        }
        // Scans from the oldest entry, so the earliest pushed match is returned.
        for (int i = 0; i < activityStack.size(); i++) {
            Reference<Activity> activityReference = activityStack.get(i);
            if (activityReference != null) {
                Activity activity = activityReference.get();
                //Activity有可能已被回收
                if (activity != null
                        && TextUtils.equals(activity.getClass().getSimpleName(), cls.getSimpleName())) {
                    return (T) activity;
                }
            }
        }
        return null;
    }

    /**
     * 将Activity推入栈中
     */
    protected void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // A weak reference keeps the stack from holding the activity in memory.
        Reference<Activity> reference = new WeakReference<>(activity);
        activityStack.add(reference);
    }

    /**
     * 结束顶部的Activity
     */
    protected void finishTopActivity() {
        Activity activity = getTopActivity();
        finishActivity(activity);
    }

    /**
     * 根据Class结束对应的Activity
     */
    protected <T extends Activity> void finishActivityByClass(Class<T> cls) {
        // Iterates the live stack; breaking right after finishActivity stops before the iterator
        // is used again on the stack that removeActivity just changed.
        for (Reference<Activity> activityReference : activityStack) {
            if (activityReference == null) {
                continue;
            }
            Activity activity = activityReference.get();
            if (activity != null && TextUtils.equals(activity.getClass().getSimpleName(), cls.getSimpleName())) {
                finishActivity(activity);
                break;
            }
        }
    }

    /**
     * 移除Activity
     *
     * @param activity Activity对象
     */
    protected boolean removeActivity(Activity activity) {
        if (CollectionUtil.isCollectionEmpty(activityStack)) {
            return false;
        }
        // The local class name is also the tag used to cancel pending requests and dismiss dialogs
        // owned by this activity. A null activity removes the entries whose activity was collected.
        if (activity != null) {
            String classSimple = activity.getLocalClassName();
            RxApiManager.get().cancelContainTag(classSimple);
            DialogManager.get().dismiss(classSimple);
        }

        Iterator<Reference<Activity>> iterator = activityStack.iterator();
        // Removal is done under the instance lock.
        synchronized (this) {
            while (iterator.hasNext()) {
                Reference<Activity> activityReference = iterator.next();
                if (activityReference == null) {
                    continue;
                }
                // Matched by identity; a null argument matches entries whose activity was
                // collected.
                if (activityReference.get() == activity) {
                    iterator.remove();
                }
            }
            // True whenever the stack was non-empty, even if no entry matched.
            return true;
        }
    }

    /**
     * 结束所有的Activity
     */
    protected void finishAllActivities() {
        if (CollectionUtil.isCollectionEmpty(activityStack)) {
            return;
        }
        // 遍历副本，finishActivity会从栈中移除元素
        List<Reference<Activity>> references = new ArrayList<>(activityStack);
        // Finishes from oldest to newest; the last finish empties the stack and triggers
        // onDestroyApplication.
        for (int i = 0; i < references.size(); i++) {
            Reference<Activity> activityReference = references.get(i);
            if (activityReference != null) {
                Activity activity = activityReference.get();
                if (activity != null) {
                    finishActivity(activity);
                }
            }
        }
    }

    /**
     * 结束Activity界面
     *
     * @param activity Activity界面
     */
    protected void finishActivity(Activity activity) {
        // Only calls finish when not already finishing, but removal below still runs either way.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        // False only when the stack was already empty.
        if (!removeActivity(activity)) {
            return;
        }
        // Example: with stack [A, B], finishing B leaves [A] and nothing more happens; finishing A
        // then empties it and calls onDestroyApplication.
        if (CollectionUtil.isCollectionEmpty(activityStack)) {
            BaseApplication.getInstance().onDestroyApplication();
        }
    }

    /**
     * 判断Activity是否存在
     */
    protected <T extends Activity> boolean hasActivity(Class<T> cls) {
        if (CollectionUtil.isCollectionEmpty(activityStack)) {
            return false;
        }
        for (Reference<Activity> activityReference : activityStack) {
            if (activityReference == null) {
                continue;
            }
            Activity activity = activityReference.get();
            if (activity != null && TextUtils.equals(activity.getClass().getSimpleName(), cls.getSimpleName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 结束除了栈顶的所有Activity
     */
    protected void finishAllExceptTop() {
        if (CollectionUtil.isCollectionEmpty(activityStack)) {
            return;
        }

        // 遍历副本，finishActivity会从栈中移除元素
        List<Reference<Activity>> references = new ArrayList<>(activityStack);
        // Stopping at size minus one skips the top entry: with [A, B, C], only A and B are
        // finished.
        for (int i = 0; i < references.size() - 1; i++) {
            Reference<Activity> activityReference = references.get(i);
            if (activityReference != null) {
                Activity activity = activityReference.get();
                if (activity != null) {
                    finishActivity(activity);
                }
            }
        }
    }

    /**
     * 结束某个Activity以外的所有Activity
     */
    protected void finishAllExcept(Activity except) {
        if (CollectionUtil.isCollectionEmpty(activityStack)) {
            return;
        }
        // 遍历副本，finishActivity会从栈中移除元素
        List<Reference<Activity>> references = new ArrayList<>(activityStack);
        for (int i = 0; i < references.size(); i++) {
            Reference<Activity> activityReference = references.get(i);
            if (activityReference != null) {
                Activity activity = activityReference.get();
                // Compared by identity, so another instance of the same class is still finished.
                if (activity != null && activity != except) {
                    finishActivity(activity);
                }
            }
        }
    }

    /**
     * 应用程序退出
     */
    protected void exitApp() {
        try {
            finishAllActivities();
            // Activities are finished before the process is killed; System.exit runs only if
            // killProcess returns.
            Process.killProcess(Process.myPid());
            System.exit(0);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns the live stack itself, so changes made by callers affect tracking.
     */
    public Stack<Reference<Activity>> getAllActivity(){
        return activityStack;
    }
}
