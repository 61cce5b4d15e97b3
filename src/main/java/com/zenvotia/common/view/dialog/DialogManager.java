/*
 * Keeps a process-wide registry of dialogs grouped by a string key, so that every dialog filed
 * under one key can be closed at once. The callers shown use the owning Activity's local class
 * name as the key. add wraps each dialog in a WeakReference, so the registry does not keep dialogs
 * alive. dismiss walks one key's set, tears down custom SdDialog view holders, dismisses each
 * dialog still reachable and then drops the key. dismissAll does the same for a snapshot of all
 * keys, while remove and removeAll only forget references and leave the dialogs on screen.
 */
package com.zenvotia.common.view.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.os.Build;
import android.util.ArrayMap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Dialog管理器
 * <p>
 * 用于弹窗单个控制、满屏控制
 * 界面销毁时关闭对应界面的弹窗
 */
public class DialogManager implements DialogManagerInterface<String> {
    /**
     * volatile is needed for the double-checked locking in get(), so that another thread never
     * sees a reference to a half-built instance.
     */
    private static volatile DialogManager instance;

    /**
     * WeakReference does not override equals, so the HashSet compares references by identity.
     * Adding the same dialog twice therefore gives two entries, and both are dismissed.
     */
    private Map<String, Set<Reference<Dialog>>> dialogMap;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private DialogManager() {
        // android.util.ArrayMap only exists from API 19, which is why the constructor carries the
        // KITKAT annotation.
        dialogMap = new ArrayMap<>();
    }

    /**
     * Creates the instance lazily: the unsynchronized check keeps later calls lock-free, and the
     * second check inside the lock stops two threads from both constructing it.
     */
    public static DialogManager get() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void add(String key, Dialog dialog) {
        if (dialogMap == null) {
            return;
        }
        // The set is created on the first add for a key, and later dialogs under that key join the
        // same set.
        Set<Reference<Dialog>> dialogSet = dialogMap.get(key);
        if (dialogSet == null) {
            dialogSet = new HashSet<>();
        }
        dialogSet.add(new WeakReference<Dialog>(dialog));
        dialogMap.put(key, dialogSet);
    }

    @Override
    public void dismiss(String key) {
        if (dialogMap == null) {
            return;
        }
        if (dialogMap.isEmpty()) {
            return;
        }
        Set<Reference<Dialog>> dialogSet = dialogMap.get(key);
        if (dialogSet == null) {
            return;
        }
        for (Reference<Dialog> dialogReference : dialogSet) {
            // A null result means the dialog was already garbage-collected, so there is nothing to
            // close.
            Dialog dialog = dialogReference.get();
            if (dialog == null) {
                continue;
            }

            if (dialog instanceof SdDialog) {
                SdDialog sdDialog = (SdDialog) dialog;

                // For a custom SdDialog, the holder's onDestroy runs before the dialog itself is
                // dismissed.
                if (sdDialog.isCustomDialog() && sdDialog.getViewHolder() != null) {
                    sdDialog.getViewHolder().onDestroy();
                }
            }

            dialog.dismiss();
        }
        // Drops the key even when the dialogs are plain Dialogs that do not unregister themselves
        // on dismiss.
        remove(key);
    }

    @Override
    public void dismissAll() {
        if (dialogMap == null) {
            return;
        }
        if (dialogMap.isEmpty()) {
            return;
        }
        // 复制一份key，dismiss过程中会从map中移除
        Set<String> setKeys = new HashSet<>(dialogMap.keySet());
        for (String key : setKeys) {
            dismiss(key);
        }
    }

    @Override
    public void remove(String key) {
        if (dialogMap == null) {
            return;
        }
        if (dialogMap.isEmpty()) {
            return;
        }
        // Only forgets the references; any dialog under this key stays showing.
        dialogMap.remove(key);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void removeAll() {
        if (dialogMap == null) {
            return;
        }
        if (dialogMap.isEmpty()) {
            return;
        }
        // Clears every key without dismissing anything.
        dialogMap.clear();
    }
}
