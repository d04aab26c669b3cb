/*
 * Stores a single VIP flag in private SharedPreferences, reads it afresh on every getISVIP call
 * and writes it synchronously with commit. Both methods lock on the class, so reads and writes
 * from different instances do not interleave.
 */
package com.cyreza.arcade;

import android.content.Context;
import android.content.SharedPreferences;

public class VIPFactory {

    private Context m_context;

    /**
     * Only caches the last value read; getISVIP always reloads it from preferences.
     */
    private static volatile boolean isVIP;      //可见性
    private static final String PREFS_VIP = "ARCADE_VIP";
    private static final String PREFS_FILE = PREFS_VIP + ".xml";

    public VIPFactory(Context context) {
        m_context = context;
    }

    public boolean getISVIP() {
        synchronized (VIPFactory.class) {
            final SharedPreferences prefs = m_context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
            isVIP = prefs.getBoolean(PREFS_VIP, false);
        }
        return isVIP;
    }

    public void setVIP(boolean v) {
        synchronized (VIPFactory.class) {
            final SharedPreferences prefs = m_context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
            prefs.edit().putBoolean(PREFS_VIP, v).commit();
        }
    }
}
