/*
 * Shows a fixed three-column grid of five entries built with default MediaDetailsInfo values, with
 * no network, refresh or click handling.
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

import com.brarono.bzduo.R;
import com.brarono.bzduo.adapter.HomeListAdapter;
import com.brarono.bzduo.bean.MediaDetailsInfo;

import java.util.ArrayList;

public class LocalVideoFragment extends Fragment {
    public RecyclerView recyclerView;
    public HomeListAdapter adapter;
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params come from the fragment container
        // when it is attached.
        View rootView = inflater.inflate(R.layout.fragment_two_video_items, null);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // Five entries are added, all left at MediaDetailsInfo defaults. mediaList outlives a
        // recreated view, so it is emptied first.
        mediaList.clear();
        mediaList.add(new MediaDetailsInfo());
        mediaList.add(new MediaDetailsInfo());
        mediaList.add(new MediaDetailsInfo());
        mediaList.add(new MediaDetailsInfo());
        mediaList.add(new MediaDetailsInfo());
        adapter = new HomeListAdapter(mediaList);
        // With three columns, the five entries fill one full row plus two cells of a second row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        return rootView;
    }
}
