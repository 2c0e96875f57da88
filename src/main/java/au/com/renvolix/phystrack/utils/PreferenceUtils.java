/*
 * Reads and writes values in the app's default SharedPreferences, cached in a static field on
 * first use through App.getContext(). Writes use commit, which saves synchronously on the calling
 * thread. Missing strings read as "" and missing longs as 0. A null Long passed to setLong throws
 * when it is unboxed.
 */
package au.com.renvolix.phystrack.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import au.com.renvolix.phystrack.app.App;

/**
 * Manages shared preference values
 *
 */
public class PreferenceUtils {
    private static SharedPreferences mPrefs;

    public static void setString(final String type, final String value) {
        final SharedPreferences.Editor edit = getEditor();
        edit.putString(type, value);
        edit.commit();
    }

    public static String getString(final String type) {
        return getPreference().getString(type, "");
    }

    public static void setLong(final String type, final Long value) {
        final SharedPreferences.Editor edit = getEditor();
        edit.putLong(type, value);
        edit.commit();
    }

    public static Long getLong(final String type) {
        return getPreference().getLong(type, 0);
    }

    public static SharedPreferences.Editor getEditor() {
        return getPreference().edit();
    }

    public static SharedPreferences getPreference() {
        if (mPrefs == null) {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(App.getContext());
        }
        return mPrefs;
    }

}
