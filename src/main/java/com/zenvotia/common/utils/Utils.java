/*
 * Static helpers used across the app. They cover argument and URL checks, splitting a base URL
 * into host and path, sampling /proc for CPU usage and process names, reading the channel and
 * manifest meta-data, making UUIDs, checking process, foreground and activity state, and
 * debouncing clicks. Most of them get an application Context from BaseApplication. The helpers are
 * independent, except that isAppMainProcess calls getCurProcessName and getUUID(int) calls
 * getUUID(). isViewFastClick keeps the only shared state, the last click time.
 */
package com.zenvotia.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;
import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.http.manager.url.InvalidUrlException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

public class Utils {
    private Utils() {
        // The constructor throws, so the class is used only through its static methods, even if
        // reflection reaches the constructor.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Returns its argument so the check can be used inline in an assignment.
     */
    public static <T> T checkNotNull(T obj, String exceptionMsg) {
        if (obj == null) {
            throw new NullPointerException(exceptionMsg);
        }
        return obj;
    }


    public static HttpUrl checkUrl(String url) {
        // OkHttp returns null for text that is not a well-formed http or https URL, and that case
        // becomes an InvalidUrlException.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new InvalidUrlException(url);
        }
        return httpUrl;
    }

    /**
     * 执行命令并打印其输出
     */
    public static void execCommand(String command) {
        Runtime runtime = Runtime.getRuntime();
        Process proc;
        try {
            // Runtime.exec with a single string splits the command on whitespace and runs it
            // without a shell, so pipes and quotes are not interpreted.
            proc = runtime.exec(command);
            BufferedReader br = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            String line = null;
            // Only standard output is copied to System.out. Failures are printed and swallowed, so
            // the caller receives no exit status.
            while ((line = br.readLine()) != null) {
                System.out.println(line);
            }
            br.close();
            proc.waitFor();//这里需要等到命令完全执行完，才会结束当前这个方法。
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将url按协议与主机后的第一个'/'拆分
     * @return arr, arr[0] 为servername(协议+主机), arr[1]为serverkey(路径)
     */
    public static String[] getBaseUrl(String baseUrl) {
        String[] arr = new String[2];
        if (TextUtils.isEmpty(baseUrl)) {
            throw new NullPointerException("Utils.getBaseUrl传递的url为空");
        }
        String lowerUrl = baseUrl.toLowerCase();
        String prefix = "";
        if (lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://")) {
            if (lowerUrl.startsWith("http://")) {
                prefix = "http://";
            } else {
                prefix = "https://";
            }
        }
        // With no scheme the whole string is treated as host plus path. For example, host:8080
        // gives host:8080 and an empty path.
        String urlContent = baseUrl.substring(prefix.length());
        int firstSlashIndex = urlContent.indexOf("/");
        if (firstSlashIndex < 0) {
            // 主机后没有路径时，路径为空
            firstSlashIndex = urlContent.length();
        }
        arr[0] = prefix + urlContent.substring(0, firstSlashIndex);
        // The path keeps its leading slash.
        arr[1] = urlContent.substring(firstSlashIndex);
        return arr;
    }

    /**
     * 读取两次/proc/stat，计算期间的CPU使用率
     */
    @SuppressLint("DefaultLocale")
    public static String getCPUUsage() {
        long[] totalCpucount = new long[2]; // cpu运行周期数，两次采样各一个
        long[] idleCpuCount = new long[2]; // cpu空闲周期数
        Pattern pattern = Pattern.compile("\\b[0-9]+\\b"); // cpu周期数，不含cpu0等名称中的核号
        BufferedReader cpuStatFileReader = null;
        // 第一次采样读到的cpu行数，第二次采样只读取这么多行
        int firstPassCpuLines = 0;
        for (int n = 0; n < 2; n++) {
            totalCpucount[n] = 0;
            idleCpuCount[n] = 0;
            try {
                cpuStatFileReader = new BufferedReader(new FileReader("/proc/stat"), 8 * 1024);
                String thisLine;
                int cpuIndex = 0;
                while ((thisLine = cpuStatFileReader.readLine()) != null) {
                    // On the second pass, reading stops after the same number of cpu lines as the
                    // first pass, so both totals cover the same lines.
                    if (n != 0 && cpuIndex >= firstPassCpuLines) {
                        break;
                    }
                    // Both the aggregate cpu line and the per-core lines are summed, and the
                    // fourth number on each line (statNum 3) is also added to the idle count.
                    if (thisLine.toLowerCase().startsWith("cpu")) {
                        cpuIndex++;
                        Matcher matcher = pattern.matcher(thisLine);
                        int statNum = 0;
                        while (matcher.find()) {
                            try {
                                String value = matcher.group(0).trim();
                                long longValue = Long.parseLong(value);
                                totalCpucount[n] += longValue;
                                if (statNum == 3) {
                                    idleCpuCount[n] += longValue;
                                }
                                statNum++;

                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Only the first pass sleeps, 50 ms after every line read, so the interval
                    // between the two samples grows with the number of lines in the file.
                    if (n != 0) {
                        continue;
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    firstPassCpuLines = cpuIndex;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (cpuStatFileReader != null) {
                    try {
                        cpuStatFileReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        double cpuRatioUsage;
        // Example: totals 1000 then 1200 and idle 800 then 950 give (200 - 150) / 200 = 0.25. The
        // result is a ratio from 0 to 1, not a percentage. If a pass read nothing or the totals
        // did not change, the result is -1.
        if (totalCpucount[0] > 0 && totalCpucount[1] > 0 && totalCpucount[0] != totalCpucount[1]) {
            // (总周期差 - 空闲周期差) 除以 总周期差，即两次采样期间的cpu使用率
            double cpuRatio = (totalCpucount[1] - totalCpucount[0] - (idleCpuCount[1] - idleCpuCount[0])) * 1.0
                    / (totalCpucount[1] - totalCpucount[0]);
            return String.format("cpu使用量: %.2f", cpuRatio);
        } else {
            cpuRatioUsage = -1;
        }
        return String.format("cpu使用量: %.2f", cpuRatioUsage);
    }

    /**
     * 获取渠道信息
     */
    public static String getChannel() {
        Context context = BaseApplication.getInstance().getApplicationContext();
        // Walle reads the channel written into the APK signing block. The second argument is the
        // value returned when no channel is present.
        return WalleChannelReader.getChannel(context, "app_android_product");
    }

    /**
     * 获取当前进程名称
     */
    public static String getCurProcessName() {
        // Returns null when the activity manager is missing, when the process list is empty, or
        // when no entry matches this pid.
        int pid = android.os.Process.myPid();
        Context context = BaseApplication.getInstance().getApplicationContext();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
        if (appProcessList == null || appProcessList.isEmpty()) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * 获取meta-data值
     *
     * @param key Manifest里meta-data键值
     * @return meta-data key对应的Value
     */
    public static String getMetaDataValue(Context context, String key) {
        String value = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                if (applicationInfo.metaData != null) {
                    // Bundle.getString returns null when the key is absent or its value is not a
                    // String, such as a numeric meta-data value.
                    value = applicationInfo.metaData.getString(key);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static int getMipmapResource(String resName) {
        Context context = BaseApplication.getInstance().getApplicationContext();
        // getIdentifier returns 0 when no mipmap has that name.
        return context.getResources().getIdentifier(resName, "mipmap", context.getPackageName());
    }

    /**
     * 获取进程名称
     *
     * @param pid 进程ID
     * @return 进程名
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            // cmdline has no newline and separates arguments with NUL characters. trim removes NUL
            // and other control characters at the ends, leaving the process name as the first
            // argument.
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * 通过T得到Class
     */
    public static Class getRealType(Class clz) {
        // Gives the first type argument of the direct generic superclass. For example, a class
        // extending Base<User> yields User.class. It returns null when the superclass is not
        // parameterized.
        Type type = clz.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        ParameterizedType parameterizedType = (ParameterizedType) type;
        if (parameterizedType == null) {
            return null;
        }
        return (Class) parameterizedType.getActualTypeArguments()[0];
    }

    /**
     * 生成32位UUID码(无 "-" )
     *
     * @return UUID
     */
    public static String getUUID() {
        // This leaves the 32 hexadecimal characters of a random UUID.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    /**
     * 生成特定个数的UUID码
     *
     * @param num UUID个数
     * @return UUID数组
     */
    public static String[] getUUID(int num) {
        // A count below 1 returns null rather than an empty array.
        if (num < 1) {
            return null;
        }
        String[] uuids = new String[num];
        for (int i = 0; i < num; i++) {
            uuids[i] = getUUID();
        }
        return uuids;
    }

    /**
     * 是否是运行在app主进程
     *
     * @return 是否是运行在app主进程
     */
    public static boolean isAppMainProcess() {
        try {
            String curProcessName = getCurProcessName();
            if (TextUtils.isEmpty(curProcessName)) {
                return false;
            }
            // Compares against the process name the application declares, which is the package
            // name unless the manifest sets another. An unknown current name counts as not main,
            // but an exception counts as main.
            return curProcessName.equalsIgnoreCase(
                    BaseApplication.getInstance().getApplicationInfo().processName);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 判断 Activity 是否 Destroy
     * <p>
     * 在不同版本的 Android 系统中，判断 Activity 是否 Destroy 做了兼容
     *
     * @param activity activity
     * @return true: yes, false: no
     */
    public static final boolean isDestroyOrFinishing(@NonNull Activity activity) {
        // A null activity counts as destroyed even though the parameter is marked NonNull.
        if (activity == null) {
            return true;
        }
        boolean isDestroyed = false;
        // isDestroyed exists only from API 17, so older systems rely on isFinishing alone.
        if (Build.VERSION.SDK_INT >= 17) {
            isDestroyed = activity.isDestroyed();
        }
        if (isDestroyed) {
            return true;
        }
        return activity.isFinishing();
    }


    /**
     * 判断指定类是否系统的原始类
     *
     * @param clazz Class
     * @return true 系统默认类, false 非系统默认类
     */
    public static boolean isRawClass(Class<?> clazz) {
        // A null class loader means the class came from the bootstrap loader, and on Android the
        // framework classes report BootClassLoader. For example, String.class gives true.
        return clazz != null && (clazz.getClassLoader() == null || clazz.getClassLoader().toString().contains("BootClassLoader"));
    }

    /**
     * 当前应用是否处于前台
     *
     * @return true 处于前台
     */
    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if (!CollectionUtil.isCollectionEmpty(processInfos)) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                // Only the process whose name equals the application's main process name counts.
                // Other foreground processes of the app are ignored.
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    if (TextUtils.equals(processInfo.processName, context.getApplicationInfo().processName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * One timestamp is shared by every caller, so a click on any view counts against clicks on all
     * the others.
     */
    private static long lastClickTime;

    /**
     * @return true 1s 控件多次点击无效
     */
    public static boolean isViewFastClick() {
        long time = System.currentTimeMillis();
        boolean isViewFastClick = (time - lastClickTime) < 1000;
        // The timestamp is updated even when a click is rejected. For example, taps at 0, 900 and
        // 1800 ms after a first tap at -100 ms are all rejected, because each gap is under 1000
        // ms.
        lastClickTime = time;
        return isViewFastClick;
    }

    public static void logProcessInfo(String tag) {
        Context context = BaseApplication.getInstance().getApplicationContext();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = list.iterator();
        ActivityManager.RunningAppProcessInfo processInfo;
        int pid;
        int uid;
        while (iterator.hasNext()) {
            processInfo = iterator.next();
            pid = processInfo.pid;
            uid = processInfo.uid;
            Debug.MemoryInfo[] memInfo = activityManager.getProcessMemoryInfo(new int[]{pid});
            // dalvikPrivateDirty is reported by the platform in kilobytes, which matches the kb
            // suffix in the log.
            LogUtils.info(tag, "processName=" + processInfo.processName + ", pid=" + pid + ", uid=" + uid + ", memorySize=" + memInfo[0].dalvikPrivateDirty + "kb");
        }
    }

    public static void setTopApp(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 100 running tasks and brings forward the first one whose top activity
        // belongs to this package. moveTaskToFront requires the REORDER_TASKS permission.
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfos) {
            ComponentName componentName = taskInfo.topActivity;
            if (componentName.getPackageName().equals(context.getPackageName())) {
                activityManager.moveTaskToFront(taskInfo.id, 0);
                break;
            }
        }
    }
}
