package app.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarono.bzduo.fragment.MediaFragment;

import app.overlay.OverlayUtils;

public class MediaRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MediaFragment fragment;
    public MediaRefreshListener(MediaFragment mediaFragment) {
        this.fragment = mediaFragment;
    }

    @Override
    public void onRefresh() {
        // pageNumber -1 means refresh only stops the spinner. Otherwise lastPage is cleared,
        // the list emptied (and the pager told) and page 1 fetched.
        if(fragment.pageNumber==-1){
            fragment.swipeRefreshLayout.setRefreshing(false);
        }else{
            fragment.lastPage=false;
            fragment.mediaList.clear();
            fragment.adapter.notifyDataSetChanged();
            fragment.pageNumber=1;
            OverlayUtils.fetchListByFilter(fragment.type, fragment.pageNumber, fragment.categoryId, new MediaLoadCallback(fragment));
        }
    }
}
