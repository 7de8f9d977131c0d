/*
 * Applies list responses to a CategoryChildFragment. fragment.type decides whether the payload is
 * read as a video list or an image list; the items are shuffled and then appended to the adapter,
 * and the load-more state and refresh spinner are updated. An error only stops the spinner and the
 * load-more indicator and leaves the data unchanged.
 */
package app.fragment;

import app.net.callback.ApiCallback;

import com.brarono.bzduo.bean.ImageListBean;
import com.brarono.bzduo.bean.MediaDetailsInfo;
import com.brarono.bzduo.bean.VideoListBean;
import com.brarono.bzduo.fragment.CategoryChildFragment;

import java.util.ArrayList;
import java.util.Collections;

public class CategoryChildCallback implements ApiCallback {
    public final CategoryChildFragment fragment;
    public CategoryChildCallback(CategoryChildFragment categoryChildFragment) {
        fragment = categoryChildFragment;
    }

    @Override
    public void onError(String code, String message, String payload) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.adapter.loadMoreComplete();
    }

    @Override
    public void onSuccess(Object obj) {
        ArrayList<MediaDetailsInfo> mediaList=new ArrayList<>();
        // Type 0 casts the result to VideoListBean; every other type casts it to ImageListBean. A
        // null result leaves mediaList empty and lastPage unchanged.
        if(fragment.type==0){
            VideoListBean listBaseEntity=((VideoListBean)obj);
            if(listBaseEntity!=null){
                // lastPage holds the last-page flag. setEnableLoadMore(!lastPage) at the end runs on every success.
                fragment.lastPage=listBaseEntity.isLastPage();
                // The shuffle reorders the bean's own list in place before the adapter gets it, so
                // each page shows in random order.
                Collections.shuffle(listBaseEntity.getVideoList());
                mediaList=listBaseEntity.getVideoList();
            }
        }else{
            ImageListBean listBaseEntity=((ImageListBean)obj);
            if(listBaseEntity!=null){
                fragment.lastPage=listBaseEntity.isLastPage();
                Collections.shuffle(listBaseEntity.getPhotoList());
                mediaList=listBaseEntity.getPhotoList();
            }
        }
        if (mediaList!=null&&mediaList.size()>0) {
            fragment.adapter.loadMoreComplete();
            // Results are always appended with addData and never replace existing items, even for
            // the first page.
            fragment.adapter.addData(mediaList);
        } else {
            // An empty or null page adds nothing; the load-more state is then settled by the
            // lastPage check below.
            fragment.adapter.loadMoreComplete();
            fragment.adapter.setEnableLoadMore(false);
        }
        fragment.adapter.setEnableLoadMore(!fragment.lastPage);
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
