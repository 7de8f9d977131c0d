/*
 * Receives one page of wallpapers, videos when mediaType is 0 and photos otherwise. It appends the
 * page to the activity's mediaList and refills the pager adapter with the whole list. Both success
 * and error stop the pull-to-refresh spinner.
 */
package app.listener;

import com.brarono.bzduo.activity.WallpaperDetailsActivity;
import com.brarono.bzduo.adapter.WallpaperPageAdapter;
import com.brarono.bzduo.bean.ImageListBean;
import com.brarono.bzduo.bean.MediaDetailsInfo;
import com.brarono.bzduo.bean.VideoListBean;

import app.net.callback.ApiCallback;

import java.util.ArrayList;
import java.util.Objects;

public class WallpaperLoadCallback implements ApiCallback {
    public final WallpaperDetailsActivity activity;

    public WallpaperLoadCallback(WallpaperDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {

        ArrayList<MediaDetailsInfo> list = new ArrayList<>();
        // data is cast according to the activity's current mediaType, so the response type must
        // match it or the cast throws.
        if (activity.mediaType == 0) {
            VideoListBean videoListBean = (VideoListBean) data;
            if (videoListBean != null) {
                // isLoading, set while the request runs, now keeps the last-page flag.
                activity.isLoading = videoListBean.isLastPage();
                list = videoListBean.getVideoList();
            }

        } else {
            ImageListBean imageListBean = (ImageListBean) data;
            if (imageListBean != null) {
                activity.isLoading = imageListBean.isLastPage();
                list = imageListBean.getPhotoList();
            }

        }
        // A null or empty page leaves mediaList and the adapter unchanged. For example, with 20
        // items loaded and 10 new ones, mediaList grows to 30, and the adapter is cleared and
        // filled with all 30.
        if (list != null && list.size() > 0) {
            activity.mediaList.addAll(list);
            WallpaperPageAdapter adapter = activity.adapter;
            ArrayList<MediaDetailsInfo> mediaList = activity.mediaList;
            Objects.requireNonNull(adapter);
            if (mediaList != null) {
                // Clearing before adding keeps adapter.items an exact copy of mediaList, so items
                // from earlier pages are not added twice.
                adapter.items.clear();
                adapter.items.addAll(mediaList);
                adapter.notifyDataSetChanged();
            }
        }

        activity.swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onError(String errorCode, String errorMessage, String innerCode) {
        // The failed page is given back, so the next request asks for it again.
        activity.isLoading = false;
        activity.page--;
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
