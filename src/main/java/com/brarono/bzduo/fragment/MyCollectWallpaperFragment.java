/*
 * Shows collected wallpapers of one type in a three-column grid with pull-to-refresh and paging.
 * Each page is fetched through OverlayUtils with a MyCollectCallback that holds this fragment.
 * Tapping a cell opens MediaDetailsActivity with the whole list and the tapped index.
 */
package com.brarono.bzduo.fragment;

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
import com.brarono.bzduo.activity.MediaDetailsActivity;
import com.brarono.bzduo.adapter.MyCollectWallpaperListAdapter;
import com.brarono.bzduo.base.recyclerviewbase.BaseQuickAdapter;
import com.brarono.bzduo.bean.MediaDetailsInfo;

import app.fragment.MyCollectCallback;
import app.overlay.OverlayUtils;

import java.util.ArrayList;

public class MyCollectWallpaperFragment extends Fragment {


    public RecyclerView recyclerView;
    public MyCollectWallpaperListAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public int type = 0;

    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
    public int page = 1;
    public boolean lastPage = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_collect_wallpaper_list, null);
        recyclerView = v.findViewById(R.id.recyclerView);
        refreshLayout = v.findViewById(R.id.refreshLayout);
        if (getArguments() != null) {
            // getInt returns 0 when "type" is absent.
            type = getArguments().getInt("type");
        }

        // mediaList is a field that outlives the view, so it is emptied before a new adapter is
        // built on it.
        mediaList.clear();
        adapter = new MyCollectWallpaperListAdapter(mediaList,type);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                adapter.data.clear();
                adapter.notifyDataSetChanged();
                // Load-more is switched back on here because the load-more listener below checks
                // adapter.loadMoreEnabled before requesting the next page.
                adapter.setEnableLoadMore(true);
                OverlayUtils.fetchResourceList(type, page
                        , new MyCollectCallback(MyCollectWallpaperFragment.this));
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: after page 1, a load-more request with loading enabled fetches page 2.
                // Once loading is disabled, requests leave page unchanged.
                if (adapter.loadMoreEnabled) {
                    page++;
                    OverlayUtils.fetchResourceList(type, page
                            , new MyCollectCallback(MyCollectWallpaperFragment.this));
                }
            }
        }, recyclerView);
        adapter.itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                // The details screen receives the whole mediaList with pos as the index into it,
                // so pos must match the order the grid shows.
                MediaDetailsActivity.start(getActivity(), type, mediaList, pos, -1, 0);
            }
        };
        // The first fetch of page 1 runs after the listeners are set.
        OverlayUtils.fetchResourceList(type, page, new MyCollectCallback(this));
        return v;
    }

}
