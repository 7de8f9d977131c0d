package app.fragment;

import com.brarono.bzduo.bean.ImageListBean;
import com.brarono.bzduo.bean.MediaDetailsInfo;
import com.brarono.bzduo.bean.VideoListBean;
import com.brarono.bzduo.fragment.CategoryFragment;

import app.net.api.ApiCallback;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Applies one category page to CategoryFragment. refresh chooses between replacing
 * fragment.mediaList and appending to the adapter.
 */
public class CategoryDataCallback implements ApiCallback {
    public final CategoryFragment fragment;
    public final boolean refresh;
    public CategoryDataCallback(CategoryFragment categoryFragment, boolean refreshi) {
        fragment = categoryFragment;
        refresh = refreshi;
    }

    @Override
    public void onError(String query,String errMsg,String filter) {
        // On error the page number, list and loading flag are left as they were.
        fragment.childAdapter.g();
    }

    @Override
    public void onSuccess(Object obj) {
        ArrayList<MediaDetailsInfo> mediaList=new ArrayList<>();
        // categoryType 0 expects a VideoListBean, anything else an ImageListBean. A mismatch
        // throws ClassCastException.
        if(fragment.categoryType==0){
            VideoListBean listBaseEntity=((VideoListBean)obj);
            if(listBaseEntity!=null){
                fragment.loading=listBaseEntity.isLastPage();
                Collections.shuffle(listBaseEntity.getVideoList());
                mediaList=listBaseEntity.getVideoList();
            }
        }else{
            ImageListBean listBaseEntity=((ImageListBean)obj);
            if(listBaseEntity!=null){
                fragment.loading=listBaseEntity.isLastPage();
                Collections.shuffle(listBaseEntity.getPhotoList());
                mediaList=listBaseEntity.getPhotoList();
            }
        }
        if (mediaList!=null&&mediaList.size()>0) {
            fragment.childAdapter.g();
            // Only the refresh path rewrites fragment.mediaList. The append path gives the new
            // items to the adapter alone.
            if(refresh){
                fragment.mediaList.clear();
                fragment.mediaList.addAll(mediaList);
                fragment.childAdapter.l(fragment.mediaList);
            }else{
                fragment.childAdapter.a(mediaList);
            }
        } else {
            // Reached when the bean is null or the list is null or empty.
            fragment.childAdapter.g();
            fragment.childAdapter.j(false);
        }
        fragment.childAdapter.j(!fragment.loading);
    }
}
