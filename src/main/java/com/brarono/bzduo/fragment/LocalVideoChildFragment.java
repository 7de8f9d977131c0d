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
import lib.app.core.net.callback.ApiCallback;
import app.overlay.OverlayUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Three-column grid of one media kind, chosen by the "type" argument. Type 0 loads videos and
 * opens video details; any other value loads images and opens image details.
 */
public class LocalVideoChildFragment extends Fragment {
    public RecyclerView recyclerView;
    public HomeListAdapter adapter;
    public int type = 0;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_two_video_items, null);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);

        // With no arguments, type stays 0 and the video list is requested.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }

        // mediaList is a field and lives longer than the view, so it is emptied before the adapter
        // is built on it.
        mediaList.clear();
        adapter = new HomeListAdapter(mediaList);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // 设置下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied before reloading, so the refreshed page replaces the old
                // items instead of adding to them.
                mediaList.clear();
                adapter.j(true);
                loadData();
            }
        });

        // 设置加载更多
        adapter.m(new BaseQuickAdapter.d_2() {
            @Override
            public void a() {
                // Further pages are requested only while adapter.b is set.
                if (adapter.b) {
                    loadData();
                }
            }
        }, recyclerView);

        adapter.f = new BaseQuickAdapter.c_2() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen receives the whole list and the tapped position, not just the
                // one item.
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
        // The type at call time picks both the endpoint and the bean class used to parse the
        // reply.
        final int currentType = this.type;
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                JSONArray array = (JSONArray) object;
                ArrayList<MediaDetailsInfo> list = new ArrayList<>();
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        // A malformed entry is logged and skipped, and the rest of the page is
                        // still added.
                        try {
                            MediaDetailsInfo info = OverlayUtils.fromJson2(array.getJSONObject(i).toString(), MediaDetailsInfo.class);
                            // Every item is tagged "0" for video or "1" for anything else.
                            info.setType(type == 0 ? "0" : "1");
                            list.add(info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    adapter.g();
                    adapter.a(list);
                } else {
                    adapter.g();
                    adapter.j(false);
                }
                // The refresh spinner is stopped on success and on failure alike.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(String msg, String error, String code) {
                swipeRefreshLayout.setRefreshing(false);
                adapter.g();
            }
        };

        Class clazz;
        // Type 0 parses as VideoListBean; any other value parses as ImageListBean.
        if (currentType == 0) {
            clazz = VideoListBean.class;
        } else {
            clazz = ImageListBean.class;
        }
        OverlayUtils.enqueueRequest(NetApiClient.getApi().getMediaList(currentType), callback, clazz);
    }
}
