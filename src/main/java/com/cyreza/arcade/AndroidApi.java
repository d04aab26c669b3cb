package com.cyreza.arcade;

import android.app.Activity;

// The bridge between this Java side and the game's native code.
public class AndroidApi {

    public static Activity activity;
    public static Class<?> activityClass;

    /**
     * Keeps both for static use elsewhere; until this runs, both fields are null.
     */
    public static void IniAndroidApi(Activity _activity, Class<?> _activityClass) {
        activity = _activity;
        activityClass = _activityClass;
    }

    // Implemented by the game's native library.
    public static native void sayHello(int code, String msg);
}
