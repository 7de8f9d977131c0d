/*
 * Handles the reply to a request for one page of the user's collected items and feeds it into the
 * fragment's list adapter. The fragment's type decides how the reply is read: 0 means a
 * VideoListBean, and any other value means an ImageListBean. A reply of any other class throws
 * ClassCastException. Both callbacks stop the refresh spinner and settle the adapter's load-more
 * state, and a successful reply also updates the fragment's lastPage flag.
 */
package app.fragment;

import com.brarono.bzduo.bean.ImageListBean;
import com.brarono.bzduo.bean.MediaDetailsInfo;
import com.brarono.bzduo.bean.VideoListBean;
import com.brarono.bzduo.fragment.MyCollectWallpaperFragment;

import java.util.ArrayList;

import app.net.callback.ApiCallback;

/**
 * Puts a page of collected videos or images into the fragment's list.
 */
public class MyCollectCallback implements ApiCallback {
    public final MyCollectWallpaperFragment fragment;

    public MyCollectCallback(MyCollectWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String code, String msg, String content) {
        fragment.refreshLayout.setRefreshing(false);
        fragment.adapter.loadMoreComplete();
    }

    @Override
    public void onSuccess(Object s) {
        ArrayList<MediaDetailsInfo> infos = new ArrayList<>();
        if (fragment.type == 0) {
            VideoListBean mVideoListBean = ((VideoListBean) s);
            if (null != mVideoListBean) {
                fragment.lastPage = mVideoListBean.isLastPage();
                infos = mVideoListBean.getVideoList();
            }
        } else {
            ImageListBean mImageListBean = ((ImageListBean) s);
            if (null != mImageListBean) {
                fragment.lastPage = mImageListBean.isLastPage();
                infos = mImageListBean.getPhotoList();
            }
        }
        // A page with items is appended to the list, while an empty or missing list turns load
        // more off.
        if (infos != null && infos.size() > 0) {
            fragment.adapter.loadMoreComplete();
            fragment.adapter.addData(infos);
        } else {
            if (fragment.page == 1) {
                fragment.adapter.setNewData(fragment.adapter.data);
            }
            fragment.adapter.loadMoreComplete();
            //没有更多的数据
            fragment.adapter.setEnableLoadMore(false);
        }
        // This final call sets load more from lastPage. A null reply leaves lastPage at its
        // previous value.
        fragment.adapter.setEnableLoadMore(!fragment.lastPage);
        fragment.refreshLayout.setRefreshing(false);
    }
}
