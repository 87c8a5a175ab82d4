/*
 * Saves and reads a single int under the key "value" in a private SharedPreferences file.
 */
package tv.serial.status.arletha.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class Ads_Data {

    /**
     * Name of the preferences file holding a single int under "value".
     */
    private static final String PERMISSION_PREFS = "permission_key";

    /**
     * apply commits the change in memory at once and writes it to disk in the background.
     */
    public static void setPermission(Context ctx, int permission) {
        SharedPreferences sharedpreferences = ctx.getSharedPreferences(PERMISSION_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("value", permission);
        editor.apply();
    }

    /**
     * Returns 0 when no value has been stored or when reading the preferences throws.
     */
    public static int getPermission(Context ctx) {
        int value = 0;
        try {
            SharedPreferences sharedpreferences = ctx.getSharedPreferences(PERMISSION_PREFS, Context.MODE_PRIVATE);
            value = sharedpreferences.getInt("value", 0);
        } catch (Exception ignored) {

        }
        return value;
    }

}
