package au.com.renvolix.phystrack.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import au.com.renvolix.phystrack.app.App;

/**
 * Retrieve resources via string identifier
 * <p>
 */

public class ResUtils {

    /**
     * Get the resource id given a string resource name
     */
    public static int getId(Context context, String resIdName, String defType) {
        // Resolves the name within the app's package and returns 0 when it is not found. The
        // lookups below then throw Resources.NotFoundException.
        return context.getResources().getIdentifier(resIdName, defType,
                App.getContext().getPackageName());
    }

    /**
     *Drawable needs api 21
     */
    public static Drawable getDrawable(Context context, String resName) {
        // The Theme overload exists only from API 21. A null theme resolves no theme attributes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return context.getResources().getDrawable(getId(context, resName, "drawable"));
        } else {
            return context.getResources().getDrawable(getId(context, resName, "drawable"), null);
        }
    }

    /**
     * Same version split as the name-based overload.
     */
    public static Drawable getDrawable(Context context, int resId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return context.getResources().getDrawable(resId);
        } else {
            return context.getResources().getDrawable(resId, null);
        }
    }

    public static int getColor(Context context, String resName) {
        /*
         * context.getResources().getColor() is deprecated and replaced with
         * context.getColor(). context.getColor(), however, requires API
         * 23 (Marshmallow). We will now check the version first and decide
         * which method to call appropriately.
         */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return context.getResources().getColor(getId(context, resName, "color"));
        } else {
            return context.getResources().getColor(getId(context, resName, "color"), null);
        }
    }

    public static int getColor(Context context, int resId) {
        /*
         * context.getResources().getColor() is deprecated and replaced with
         * context.getColor(). context.getColor(), however, requires API
         * 23 (Marshmallow). We will now check the version first and decide
         * which method to call appropriately.
         */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return context.getResources().getColor(resId);
        } else {
            return context.getResources().getColor(resId, null);
        }
    }

    /**
     * An unknown name yields id 0, which throws Resources.NotFoundException.
     */
    public static String getString(Context context, String resName) {
        return context.getResources().getString(getId(context, resName, "string"));
    }

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }
}
