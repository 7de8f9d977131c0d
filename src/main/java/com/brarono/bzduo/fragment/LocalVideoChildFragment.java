/*
 * Shows a three-column grid of videos (type 0) or images (any other type) fetched from the
 * home-resources API, with pull-to-refresh and load-more. onCreateView reads type from the
 * arguments, wires the adapter around mediaList and triggers the first loadData. A refresh empties
 * the list and re-enables load-more before loading again. loadData picks the response class by
 * type; its callback appends items, or turns load-more off when the response carries no list, and
 * on success or error it stops the refresh spinner. Tapping an item opens the video or image
 * detail screen with the list and the tapped position.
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

import com.brarono.bzduo.R;
import com.brarono.bzduo.activity.ImageDetailsActivity;
import com.brarono.bzduo.activity.VideoDetailsActivity;
import com.brarono.bzduo.adapter.HomeListAdapter;
import com.brarono.bzduo.base.recyclerviewbase.BaseQuickAdapter;
import com.brarono.bzduo.bean.ImageListBean;
import com.brarono.bzduo.bean.MediaDetailsInfo;
import com.brarono.bzduo.bean.VideoListBean;

import app.net.NetApiClient;
import app.net.callback.ApiCallback;
import app.overlay.OverlayUtils;

import java.util.ArrayList;

public class LocalVideoChildFragment extends Fragment {
    public RecyclerView recyclerView;
    public HomeListAdapter adapter;
    /**
     * 0 selects videos and any other value selects images, for the request, the response cast and
     * the detail screen opened on tap.
     */
    public int type = 0;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_two_video_items, null);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);

        // Without arguments type stays 0, so the fragment shows videos.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }

        // The field survives view recreation, so it is emptied before a new adapter is built on
        // it.
        mediaList.clear();
        adapter = new HomeListAdapter(mediaList);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // 设置下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared first so the refreshed result replaces the old items instead
                // of being appended after them.
                mediaList.clear();
                adapter.notifyDataSetChanged();
                // Undoes a setEnableLoadMore(false) left by an earlier response that had no list.
                adapter.setEnableLoadMore(true);
                loadData();
            }
        });

        // 设置加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Further pages are requested only while adapter.loadMoreEnabled is set.
                if (adapter.loadMoreEnabled) {
                    loadData();
                }
            }
        }, recyclerView);

        adapter.itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both branches send the same mediaList and position; only the target activity
                // differs by type.
                if (type == 0) {
                    startActivity(new Intent(getActivity(), VideoDetailsActivity.class)
                            .putExtra("videos", mediaList)
                            .putExtra("position", position));
                } else {
                    startActivity(new Intent(getActivity(), ImageDetailsActivity.class)
                            .putExtra("videos", mediaList)
                            .putExtra("position", position));
                }
            }
        };

        loadData();
        return rootView;
    }

    public final void loadData() {
        // type is captured when the request is made, so the response is cast to the class that
        // matches the request.
        final int currentType = this.type;
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                // array stays null when the response body is null, which then takes the no-data
                // branch below.
                ArrayList<MediaDetailsInfo> array = null;
                if (currentType == 0) {
                    VideoListBean videoListBean = (VideoListBean) object;
                    if (videoListBean != null) {
                        array = videoListBean.getVideoList();
                    }
                } else {
                    ImageListBean imageListBean = (ImageListBean) object;
                    if (imageListBean != null) {
                        array = imageListBean.getPhotoList();
                    }
                }
                ArrayList<MediaDetailsInfo> list = new ArrayList<>();
                // Any non-null list, even an empty one, leaves load-more enabled; only a missing
                // list disables it.
                if (array != null) {
                    for (int i = 0; i < array.size(); i++) {
                        MediaDetailsInfo info = array.get(i);
                        // Each item is tagged "0" for video or "1" for image before being added.
                        info.setType(type == 0 ? "0" : "1");
                        list.add(info);
                    }
                    adapter.loadMoreComplete();
                    adapter.addData(list);
                } else {
                    // Without a list, further load-more requests stop until a refresh enables them
                    // again.
                    adapter.loadMoreComplete();
                    adapter.setEnableLoadMore(false);
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            // On error load-more stays enabled, so scrolling to the end again retries the request.
            @Override
            public void onError(String code, String msg, String error) {
                swipeRefreshLayout.setRefreshing(false);
                adapter.loadMoreComplete();
            }
        };

        // enqueueRequest receives this class, and onSuccess casts its result to the same class
        // chosen from currentType.
        Class clazz;
        if (currentType == 0) {
            clazz = VideoListBean.class;
        } else {
            clazz = ImageListBean.class;
        }
        OverlayUtils.enqueueRequest(NetApiClient.getApi().getHomeResources(currentType), callback, clazz);
    }
}
