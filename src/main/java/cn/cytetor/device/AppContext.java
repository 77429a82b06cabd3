/*
 * Static slot for the host's Context that CompatChecker reads; it stays null until assigned.
 */
package cn.cytetor.device;

import android.content.Context;

/**
 * Holds the host app's Context. The host sets it before any reading.
 */
public final class AppContext {
    public static Context context;
}
