/*
 * The callbacks run in order: onAppPreload once, onAppLoading once per launcher activity with the
 * total and the count so far, and onAppLoaded after the list is stored.
 */
package com.dorletec.iconpack.pkrequestmanager;

/**
 * Hears PkRequestManager load the installed apps, on its loading thread.
 */
public interface AppLoadListener {
    void onAppPreload();

    void onAppLoading(int amount, int loaded);

    void onAppLoaded();
}
