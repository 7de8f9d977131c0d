/*
 * Shows a list of media items passed in by the caller. onCreate inflates the layout and takes the
 * list from the "videos" extra when one is present, keeping the empty list otherwise. It then
 * hands the whole activity to LocalImageListSetup, which can reach the public recyclerView, videos
 * and adapter fields.
 */
package com.brarono.bzduo.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarono.bzduo.R;
import com.brarono.bzduo.adapter.LocalImageListAdapter;
import com.brarono.bzduo.bean.MediaDetailsInfo;

import app.listener.LocalImageListSetup;

import java.util.ArrayList;

/**
 * A three-column grid of the images given in the "videos" extra; a tap opens ImageDetailsActivity.
 */
public class LocalImageListActivity extends AppCompatActivity {
    public LocalImageListAdapter adapter;
    public ArrayList<MediaDetailsInfo> videos = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_image_list);
        recyclerView = findViewById(R.id.recyclerView);
        if (getIntent().getExtras() != null && getIntent().getExtras().get("videos") != null) {
            videos = (ArrayList<MediaDetailsInfo>) getIntent().getExtras().get("videos");
        }
        // onCreate runs on the main thread, so runOnUiThread runs the setup at once, after
        // recyclerView and videos have been set.
        runOnUiThread(new LocalImageListSetup(this));
    }
}
