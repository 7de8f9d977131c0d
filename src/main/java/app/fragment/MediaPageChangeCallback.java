package app.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import cn.jzvd.Jzvd;

import com.brarono.bzduo.MyApplication;
import com.brarono.bzduo.fragment.MediaFragment;

import app.overlay.OverlayUtils;
import app.login.AppHelper;

import app.wallpaper.core.launcher.FloatWindowLauncher;

public class MediaPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final MediaFragment fragment;
    public MediaPageChangeCallback(MediaFragment mediaFragment) {
        this.fragment = mediaFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int pos) {
        super.onPageSelected(pos);
        // Selections while a refresh has emptied the list are ignored.
        if (fragment.mediaList.size() == 0) {
            return;
        }
        // Only a real position change advances pageChangeCount, so selecting the same position again
        // doesn't count toward the ad interval.
        if(fragment.position!=pos){
            fragment.pageChangeCount++;
        }
        fragment.position=pos;
        fragment.adapter.play(pos);
        System.out.println("onPageSelected==="+pos);
        // Reaching the last item fetches the next page, unless lastPage is set or
        // pageNumber is -1.
        if(fragment.position==fragment.mediaList.size()-1&&!fragment.lastPage&&fragment.pageNumber!=-1){
            fragment.pageNumber++;
            OverlayUtils.fetchListByFilter(fragment.type, fragment.pageNumber, fragment.categoryId, new MediaLoadCallback(fragment));
        }

        //按配置的次数跳出广告
        if(fragment.pageChangeCount%AppHelper.getAppConfig(fragment.getActivity()).getForceAdICount()==0){
            new FloatWindowLauncher(fragment.getActivity()).launch();
        }

        //预缓存下一个视频
        if(pos+1<fragment.mediaList.size()&&fragment.mediaList.get(pos+1).getLayoutType()==0){
            String fileUrl=fragment.mediaList.get(pos+1).getMovUrl();
            if(!TextUtils.isEmpty(fileUrl)&&fileUrl.startsWith("http")){
                MyApplication.getVideoCache(fragment.getActivity()).preload(fragment.mediaList.get(pos+1).getMovUrl(),10);
            }
        }

        // For video pages the id and type are reported and also stored in MyApplication.playingMediaId
        // and playingMediaType.
        if(fragment.mediaList.get(pos).getLayoutType()==0){
            //统计视频播放信息
            OverlayUtils.reportResourceView(fragment.type+"",fragment.mediaList.get(pos).getId());
            MyApplication.playingMediaId=fragment.mediaList.get(pos).getId();
            MyApplication.playingMediaType=fragment.type;
        }else{
            Jzvd.goOnPlayOnPause();
        }
        fragment.rl_setLock.setVisibility(fragment.mediaList.get(pos).getLayoutType()==0?View.VISIBLE:View.GONE);
        fragment.rl_setDesktop.setVisibility(fragment.mediaList.get(pos).getLayoutType()==0?View.VISIBLE:View.GONE);
    }
}
