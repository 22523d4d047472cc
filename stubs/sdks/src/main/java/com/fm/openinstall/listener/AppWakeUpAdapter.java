// Stand-in for the OpenInstall SDK (not served): only the members this app calls; no install data is ever reported.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {
    public abstract void onWakeUp(AppData appData);
}
