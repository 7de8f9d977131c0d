/*
 * Applies paged list results to a CategoryFragment's child adapter. The refresh flag set at
 * construction picks between replacing the list, used when a category is selected, and appending
 * to it, used for load-more. A categoryType of 0 reads a VideoListBean and any other value reads
 * an ImageListBean, and each page is shuffled before it is shown.
 */
package app.fragment;

import com.brarono.bzduo.bean.ImageListBean;
import com.brarono.bzduo.bean.MediaDetailsInfo;
import com.brarono.bzduo.bean.VideoListBean;
import com.brarono.bzduo.fragment.CategoryFragment;

import app.net.callback.ApiCallback;

import java.util.ArrayList;
import java.util.Collections;

public class CategoryDataCallback implements ApiCallback {
    public final CategoryFragment fragment;
    /**
     * When true, results replace fragment.mediaList and the adapter data. When false, results are
     * appended, and an error rolls fragment.page back by one.
     */
    public final boolean refresh;
    public CategoryDataCallback(CategoryFragment categoryFragment, boolean refresh) {
        fragment = categoryFragment;
        this.refresh = refresh;
    }

    @Override
    public void onError(String query,String errMsg,String filter) {
        // On error a failed load-more gives its page back, so the next one asks for it again; the
        // list and last-page flag are left as they were.
        if (!refresh) fragment.page--;
        fragment.childAdapter.loadMoreComplete();
    }

    @Override
    public void onSuccess(Object obj) {
        ArrayList<MediaDetailsInfo> mediaList=new ArrayList<>();
        if(fragment.categoryType==0){
            VideoListBean listBaseEntity=((VideoListBean)obj);
            if(listBaseEntity!=null){
                fragment.lastPage=listBaseEntity.isLastPage();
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
            fragment.childAdapter.loadMoreComplete();
            if(refresh){
                // fragment.mediaList is cleared and refilled in place rather than swapped for a
                // new list; CategoryItemClickListener reads items from it by adapter position.
                fragment.mediaList.clear();
                fragment.mediaList.addAll(mediaList);
                fragment.childAdapter.setNewData(fragment.mediaList);
            }else{
                // On append only the adapter receives the new items; this callback does not add
                // them to fragment.mediaList itself.
                fragment.childAdapter.addData(mediaList);
            }
        } else {
            // An empty or null page leaves the list as it was; the last call below still settles
            // load-more from lastPage.
            fragment.childAdapter.loadMoreComplete();
            fragment.childAdapter.setEnableLoadMore(false);
        }
        fragment.childAdapter.setEnableLoadMore(!fragment.lastPage);
    }
}
