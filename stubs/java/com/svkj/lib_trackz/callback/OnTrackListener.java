// Stand-in for the tracking/account SDK com.svkj.lib_trackz: the result of one of its calls.
package com.svkj.lib_trackz.callback;

public interface OnTrackListener {
    void onSuccess(Object o);

    void onFailure(String msg);
}
