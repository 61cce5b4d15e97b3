/*
 * Process-wide registry of loaded module names. Callers register names with addModule and check
 * them with hasModule, which also shows a toast naming a module that is missing.
 */
package com.zenvotia.common.modular;

import com.zenvotia.common.utils.SdToast;

import java.util.HashSet;
import java.util.Set;

public class ModuleManager {

    public static final String LoginModule = "LoginModule";
    public static final String WebModule = "WebViewModule";

    /**
     * The nested holder class creates the single instance on the first call to getInstance.
     */
    private static class ModuleManagerHolder {
        private static final ModuleManager instance = new ModuleManager();
    }

    public static ModuleManager getInstance() {
        return ModuleManagerHolder.instance;
    }

    private Set<String> moduleSet = new HashSet<>();

    private ModuleManager() {}

    /**
     * The names are held in a set, so adding a name twice changes nothing.
     */
    public void addModule(String module) {
        moduleSet.add(module);
    }

    public boolean hasModule(String module) {
        boolean has = moduleSet.contains(module);
        if (!has) {
            SdToast.showNormal(module + "没有加载");
        }
        return has;
    }
}
