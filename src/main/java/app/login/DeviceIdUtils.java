/*
 * Returns the same 32-character hex id on every call once it exists: a random UUID with its dashes
 * removed, stored in the device_id preferences.
 */
package app.login;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random id for this installation, made once and kept in preferences.
 */
public class DeviceIdUtils {
    /**
     * synchronized, so two threads cannot both see null and create different ids.
     */
    public static synchronized String getRandomId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
        String id = preferences.getString("random_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("random_id", id).apply();
        }
        return id;
    }
}
