/*
 * Builds a three-column grid over its own mediaList and registers itself with the parent
 * CategoryFragment, which treats this list and adapter as the shown ones. Taps and load-more go to
 * listeners built on the parent. Pull-to-refresh and page selection call refresh, which empties
 * the list and requests page 1 for this fragment's type and the parent's selectedCategoryId.
 * CategoryChildCallback receives the answer. type must be read before attachChild, because the
 * parent files the child under children[type].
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
import com.brarono.bzduo.adapter.HomeListAdapter;
import com.brarono.bzduo.bean.MediaDetailsInfo;

import app.fragment.CategoryChildCallback;
import app.fragment.CategoryItemClickListener;
import app.fragment.CategoryLoadMoreListener;
import app.overlay.OverlayUtils;

import java.util.ArrayList;

/**
 * One page of CategoryFragment: the grid of one type (0 video, else image) for the picked
 * category, filled by CategoryChildCallback and renewed by pulling down.
 */
public class CategoryChildFragment extends Fragment {

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public HomeListAdapter adapter;
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
    /**
     * Stays 0 when no arguments are set.
     */
    public int type = 0;
    // true once the last page has arrived
    public boolean lastPage = false;

    public static CategoryChildFragment newInstance(int type) {
        CategoryChildFragment fragment = new CategoryChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's own layout params are dropped.
        View view = inflater.inflate(R.layout.fragment_category_child, null);
        swipeRefreshLayout = view.findViewById(R.id.category_refresh);
        recyclerView = view.findViewById(R.id.category_list);
        if (getArguments() != null) {
            // Read before attachChild below, which uses type as the index into the parent's
            // children array.
            type = getArguments().getInt("type");
        }
        CategoryFragment parent = (CategoryFragment) getParentFragment();
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The adapter shares mediaList, so clearing or filling the list changes the grid once the
        // adapter is notified.
        adapter = new HomeListAdapter(mediaList);
        recyclerView.setAdapter(adapter);
        adapter.itemClickListener = new CategoryItemClickListener(parent);
        // Also turns load-more on and stores the RecyclerView that the request is posted through.
        adapter.setOnLoadMoreListener(new CategoryLoadMoreListener(parent), recyclerView);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Registers before the first refresh, so that when this page is the picked type the
        // parent's mediaList is already this page's list.
        parent.attachChild(this);
        // a page not shown loads when it is picked
        if (parent.categoryType == type) {
            refresh();
        }
        return view;
    }

    /**
     * Reloads the first page of the parent's picked category.
     */
    public void refresh() {
        CategoryFragment parent = (CategoryFragment) getParentFragment();
        // Only the shown page resets the parent's shared page counter, so a hidden page refreshing
        // leaves the shown page's paging alone.
        if (parent.categoryType == type) {
            parent.page = 1;
        }
        // Emptied and redrawn before the request, so the previous category's items do not stay
        // visible while loading.
        mediaList.clear();
        adapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(true);
        // Always asks for page 1, whatever parent.page holds.
        OverlayUtils.fetchListByFilter(type, 1, parent.selectedCategoryId, new CategoryChildCallback(this));
    }
}
