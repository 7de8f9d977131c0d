/*
 * Opens the media playback screen. start packs the type, media list, position, page and category
 * into intent extras. initData reads them back and gives the same values to a new MediaFragment,
 * which is placed in the frame layout. When there are no extras, the fields keep their defaults:
 * type 0, an empty list, position 0, page -1 and category 0.
 */
package com.brarono.bzduo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.brarono.bzduo.R;
import com.brarono.bzduo.base.BaseActivity;
import com.brarono.bzduo.bean.MediaDetailsInfo;
import com.brarono.bzduo.fragment.MediaFragment;

import java.util.ArrayList;

/**
 * 播放页面
 */
public class MediaDetailsActivity extends BaseActivity {
    public int type;
    public MediaFragment fragment;
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
    public int position;   //在资源列表中的位置
    public int page = -1;  //资源列表页码
    public int categoryId; // 分类id

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_details;
    }

    /**
     * 打开播放页面
     */
    public static void start(Context context, int type, ArrayList<MediaDetailsInfo> dataList, int position, int page, int categoryId) {
        // putExtra with an ArrayList uses the Serializable overload, so the MediaDetailsInfo items
        // must be serializable for the intent to carry them.
        context.startActivity(new Intent(context, MediaDetailsActivity.class)
                .putExtra("type", type)
                .putExtra("list", dataList)
                .putExtra("position", position)
                .putExtra("page", page)
                .putExtra("categoryId", categoryId)
        );
    }

    @Override
    public void initData() {
        if (getIntent().getExtras() != null) {
            // Casting the boxed value from get throws when the key is missing, unlike getInt,
            // which is used for page and categoryId and falls back to a default.
            type = (int) getIntent().getExtras().get("type");
            mediaList = (ArrayList<MediaDetailsInfo>) getIntent().getExtras().get("list");
            position = (int) getIntent().getExtras().get("position");
            page = getIntent().getExtras().getInt("page", -1);
            categoryId = getIntent().getExtras().getInt("categoryId");
        }

        // The fragment is given the same values as arguments. It replaces whatever the container
        // holds, such as the fragment restored when the activity is recreated.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment = new MediaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("list", mediaList);
        bundle.putInt("position", position);
        bundle.putInt("page", page);
        bundle.putInt("categoryId", categoryId);
        fragment.setArguments(bundle);
        // The fragment is tagged with its simple class name, "MediaFragment", so it can be found
        // by that tag.
        transaction.replace(R.id.frameLayout, fragment, fragment.getClass().getSimpleName()).commit();
    }


}
