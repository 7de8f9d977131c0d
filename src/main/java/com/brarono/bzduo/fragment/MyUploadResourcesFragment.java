/*
 * Shows the current user's uploaded resources of one type in a three-column grid, paged from page
 * 0 in pages of 12. onCreateView reads the type argument, builds the adapter on mediaList and
 * starts the first load. Swipe-to-refresh resets page and the adapter data, and load-more
 * increments page; both then call loadData. loadData posts a request, and its callback appends the
 * returned page to the adapter and sets load-more from the response's lastPage flag. Tapping an
 * item opens the details screen with the list, the tapped position and the type.
 */
package com.brarono.bzduo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarono.bzduo.MyApplication;
import com.brarono.bzduo.R;
import com.brarono.bzduo.activity.WallpaperDetailsActivity;
import com.brarono.bzduo.adapter.MyCollectWallpaperListAdapter;
import com.brarono.bzduo.base.recyclerviewbase.BaseQuickAdapter;
import com.brarono.bzduo.bean.ImageListBean;
import com.brarono.bzduo.bean.MediaDetailsInfo;
import com.brarono.bzduo.bean.MusicListBean;
import com.brarono.bzduo.bean.VideoListBean;

import app.overlay.OverlayUtils;
import app.net.NetApiClient;
import app.net.callback.ApiCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class MyUploadResourcesFragment extends Fragment {

    /**
     * Resource type from the "type" argument: 0 is parsed as a video list, 1 as an image list and
     * 2 as a music list. It picks the response class for each request and is also passed to the
     * adapter.
     */
    public int type = 0;
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
    /**
     * Set by each successful video or image response, and it decides whether load-more stays
     * enabled after that response.
     */
    public boolean lastPage = false;
    /**
     * Zero-based page index sent with each request; refresh resets it to 0 and each accepted
     * load-more adds 1 before loading.
     */
    public int page = 0;

    public RecyclerView recyclerView;
    public MyCollectWallpaperListAdapter adapter;
    public SwipeRefreshLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_upload_resources, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }
        // The field outlives the view, so it is emptied before a new adapter is built on it; a
        // re-created view then starts without the previous view's items.
        mediaList.clear();
        adapter = new MyCollectWallpaperListAdapter(mediaList, type);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 0 with empty adapter data and re-enables load-more
                // before loading, so the first page replaces the grid rather than extending it.
                page = 0;
                adapter.data.clear();
                adapter.notifyDataSetChanged();
                adapter.setEnableLoadMore(true);
                loadData();
            }
        });
        // The next load is requested only while adapter.loadMoreEnabled is true.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (adapter.loadMoreEnabled) {
                    page++;
                    loadData();
                }
            }
        }, recyclerView);
        adapter.itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), WallpaperDetailsActivity.class)
                        .putExtra("list", mediaList)
                        .putExtra("position", position)
                        .putExtra("type", type));
            }
        };
        loadData();
        return view;
    }

    public final void loadData() {
        // The request body uses the type at call time, while the callback reads the type field
        // when the response arrives. Both must match so that the cast below fits the class the
        // request was enqueued with.
        final int resourcesType = type;
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // Stays empty when the type is neither 0 nor 1 or the parsed body is null, and
                // that case takes the empty branch below.
                ArrayList<MediaDetailsInfo> list = new ArrayList<>();
                if (type == 0) {
                    VideoListBean videoListBean = (VideoListBean) data;
                    if (videoListBean != null) {
                        lastPage = videoListBean.isLastPage();
                        list = videoListBean.getVideoList();
                    }
                } else if (type == 1) {
                    // A ring list (type 2) has no wallpaper items, so it shows none.
                    ImageListBean mediaListBean = (ImageListBean) data;
                    if (mediaListBean != null) {
                        lastPage = mediaListBean.isLastPage();
                        list = mediaListBean.getPhotoList();
                    }
                }
                // A non-empty page ends the load-more spinner and is appended; an empty one ends
                // the spinner and turns load-more off.
                if (list != null && list.size() > 0) {
                    adapter.loadMoreComplete();
                    adapter.addData(list);
                } else {
                    adapter.loadMoreComplete();
                    adapter.setEnableLoadMore(false);
                }
                // Runs after either branch, so lastPage sets the final load-more state. For
                // example, a response with lastPage true stops further page requests.
                adapter.setEnableLoadMore(!lastPage);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(String code, String msg, String error) {
                // On failure both spinners stop, and the list and lastPage keep their values.
                refreshLayout.setRefreshing(false);
                adapter.loadMoreComplete();
            }
        };

        // Each request asks for the current page (from 0) with 12 items for the current user.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", 12);
        map.put("resourcesType", resourcesType);
        map.put("userId", MyApplication.getAppUserId());

        // Each known type sends the same request and differs only in the class the response is
        // parsed into; any other type sends no request.
        switch (resourcesType) {
            case 0:
                OverlayUtils.enqueueRequest(NetApiClient.getApi().getUploadResources(OverlayUtils.buildJsonBody(map)), apiCallback, VideoListBean.class);
                break;
            case 1:
                OverlayUtils.enqueueRequest(NetApiClient.getApi().getUploadResources(OverlayUtils.buildJsonBody(map)), apiCallback, ImageListBean.class);
                break;
            case 2:
                OverlayUtils.enqueueRequest(NetApiClient.getApi().getUploadResources(OverlayUtils.buildJsonBody(map)), apiCallback, MusicListBean.class);
                break;
        }
    }

}
