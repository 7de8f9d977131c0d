/* Stand-in for the OAID library's getter (com.github.gzuliyujiang.oaid.DeviceID), not served here: no vendor OAID service exists, so the Android id is given, or an error when there is none. */
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public class DeviceID {
    public static void getOAID(Context context, IGetter getter) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            getter.onOAIDGetError(new IllegalStateException("OAID unavailable"));
        } else {
            getter.onOAIDGetComplete(id);
        }
    }
}
