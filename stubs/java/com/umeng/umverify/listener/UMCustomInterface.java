// Stand-in for the Umeng one-click phone login SDK (com.umeng.umverify), which is not served:
// the click callback of a custom view added to the authorization page.
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMCustomInterface {
    void onClick(Context context);
}
