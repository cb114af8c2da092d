/*
 * Exposes two static entry points whose bodies do nothing, plus a package-private four-value
 * load-state enum.
 */
package com.facebook.internal;

public final class FetchedAppSettingsManager {

    public static void loadAppSettingsAsync() {

    }

    public static void setIsUnityInit(boolean val) {
    }

    enum FetchAppSettingState {
        NOT_LOADED,
        LOADING,
        SUCCESS,
        ERROR
    }

}
