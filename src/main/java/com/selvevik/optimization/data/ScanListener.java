/*
 * Declares the callback through which a package scan hands back its list of AppInfo results.
 */
package com.selvevik.optimization.data;

import com.selvevik.optimization.model.AppInfo;

import java.util.LinkedList;

public interface ScanListener {

    public interface Callback {
        void onScanned(LinkedList<AppInfo> appList);
    }
}
