/*
 * Loads pages of collected music into MyCollectRingFragment's adapter. Each non-empty page is
 * appended, an empty first page clears the adapter, and every response ends the refresh spinner
 * and the load-more indicator. An error only stops those indicators.
 */
package app.fragment;

import com.brarono.bzduo.bean.MusicBean;
import com.brarono.bzduo.bean.MusicListBean;
import com.brarono.bzduo.fragment.MyCollectRingFragment;

import app.net.callback.ApiCallback;

import java.util.ArrayList;

public class MyCollectRingCallback implements ApiCallback {
    public final MyCollectRingFragment fragment;
    public MyCollectRingCallback(MyCollectRingFragment myCollectRingFragment) {
        this.fragment = myCollectRingFragment;
    }

    @Override
    public void onError(String query,String errMsg,String detail) {
        fragment.refreshLayout.setRefreshing(false);
        fragment.adapter.loadMoreComplete();
    }

    @Override
    public void onSuccess(Object obj) {
        ArrayList<MusicBean> musicList=new ArrayList<>();
        // The result is cast to MusicListBean; a null bean leaves musicList empty and lastPage
        // unchanged.
        MusicListBean listBaseEntity=(MusicListBean)obj;
        if(listBaseEntity!=null){
            // lastPage holds the last-page flag. setEnableLoadMore(!lastPage) below runs on every success.
            fragment.lastPage=listBaseEntity.isLastPage();
            musicList=listBaseEntity.getMusicList();
        }
        if (musicList!=null&&musicList.size()>0) {
            fragment.adapter.loadMoreComplete();
            // Pages are always appended; this callback never clears earlier rows when a non-empty
            // page arrives.
            fragment.adapter.addData(musicList);
        } else {
            // Only an empty first page calls setNewData(null). A null bean or empty list on later pages
            // skips it.
            if(fragment.page==1){
                fragment.adapter.setNewData(null);
            }
            fragment.adapter.loadMoreComplete();
            fragment.adapter.setEnableLoadMore(false);
        }
        // For example, an empty page with lastPage false first disables load-more above, then
        // turns it back on here.
        fragment.adapter.setEnableLoadMore(!fragment.lastPage);
        fragment.refreshLayout.setRefreshing(false);
    }
}
