/*
 * Feeds paged media results into a MediaFragment's pager adapter. A response that arrives while
 * the swipe spinner is running counts as a refresh, so the adapter's cached fragment entries are
 * dropped first. Each non-empty page is then appended to fragment.mediaList, the adapter is
 * pointed at that list and notified. Type 0 reads a VideoListBean and other types an
 * ImageListBean, and unlike the category callbacks the items are not shuffled.
 */
package app.fragment;

import com.brarono.bzduo.adapter.MediaAdFragmentAdapter;
import com.brarono.bzduo.bean.ImageListBean;
import com.brarono.bzduo.bean.MediaDetailsInfo;
import com.brarono.bzduo.bean.VideoListBean;
import com.brarono.bzduo.fragment.MediaFragment;

import app.net.callback.ApiCallback;

import java.util.ArrayList;

public class MediaLoadCallback implements ApiCallback {
    public final MediaFragment fragment;
    public MediaLoadCallback(MediaFragment mediaFragment) {
        this.fragment = mediaFragment;
    }

    @Override
    public void onError(String code, String message, String detail) {
        fragment.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(Object obj) {
        // The spinner state is what marks a refresh, and fragmentMap and fragmentIds are cleared
        // before the new items arrive.
        if(fragment.swipeRefreshLayout.isRefreshing()){
            MediaAdFragmentAdapter adapter=fragment.adapter;
            adapter.fragmentMap.clear();
            adapter.fragmentIds.clear();
        }
        ArrayList<MediaDetailsInfo> mediaList=new ArrayList<>();
        if(fragment.type==0){
            VideoListBean listBaseEntity=((VideoListBean)obj);
            if(listBaseEntity!=null){
                // lastPage, once set, stops MediaPageChangeCallback from
                // requesting more pages.
                fragment.lastPage=listBaseEntity.isLastPage();
                mediaList=listBaseEntity.getVideoList();
            }
        }else{
            ImageListBean listBaseEntity=((ImageListBean)obj);
            if(listBaseEntity!=null){
                fragment.lastPage=listBaseEntity.isLastPage();
                mediaList=listBaseEntity.getPhotoList();
            }
        }
        // An empty or null page leaves the list as it was and doesn't notify the adapter; the
        // spinner still stops below.
        if (mediaList!=null&&mediaList.size()>0) {
            fragment.mediaList.addAll(mediaList);
            MediaAdFragmentAdapter adapter=fragment.adapter;
            if(fragment.mediaList!=null){
                adapter.mediaList=fragment.mediaList;
            }
            adapter.notifyDataSetChanged();
        }
        // The spinner stops on every success, whether or not any items arrived.
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
