/*
 * Lists the user's collected audio items of one type in a paged RecyclerView with pull-to-refresh.
 * onCreateView builds the list, sets the refresh, item, child-item and load-more listeners, then
 * requests page 1. Results arrive through a MyCollectRingCallback that holds this fragment.
 * Tapping a row toggles its selection and playback and builds a BottomPopup. The popup's three
 * choices match the row's child buttons: open a float window, flip the like flag, or post an
 * EB_SetRing event.
 */
package com.brarono.bzduo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarono.bzduo.R;
import com.brarono.bzduo.adapter.MyCollectMusicListAdapter;
import com.brarono.bzduo.base.recyclerviewbase.BaseQuickAdapter;
import com.brarono.bzduo.bean.EB_SetRing;
import com.brarono.bzduo.bean.MusicBean;

import app.dialog.BottomPopup;
import app.fragment.MusicLikeCallback;
import app.fragment.MyCollectRingCallback;
import app.overlay.OverlayUtils;

import app.wallpaper.core.launcher.FloatWindowLauncher;
import app.lib.core.player.PlayMusicTask;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class MyCollectRingFragment extends Fragment {
    public RecyclerView recyclerView;
    public MyCollectMusicListAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Resource type passed to every list fetch. It is 0 unless the arguments supply one.
     */
    public int type = 0;
    /**
     * Page number of the next fetch. It starts at 1, resets to 1 on refresh, and goes up by one
     * before each load-more request.
     */
    public int page = 1;
    /**
     * Read only by the load-more listener in this class. While it is true, no further pages are
     * requested.
     */
    public boolean lastPage = false;
    public ArrayList<MusicBean> musicList = new ArrayList<>();
    public ConstraintLayout container;
    public BottomPopup menu;

    /**
     * Sends the item id and the opposite of its current like flag, with the value 2. A
     * MusicLikeCallback holding this fragment and position handles the reply. Both the popup's
     * second choice and the collect button call this.
     */
    public static void toggleLike(MyCollectRingFragment fragment, int position) {

        OverlayUtils.sendOperation(fragment.adapter.data.get(position).getId(), !fragment.adapter.data.get(position).isLike(),
            2, new MusicLikeCallback(fragment, position));
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_collect_list, null);

        refreshLayout = v.findViewById(R.id.refreshLayout);
        recyclerView = v.findViewById(R.id.recyclerView);
        this.container = v.findViewById(R.id.container);

        if (getArguments() != null) {
            // If arguments exist, they must hold an int under "type", because the cast unboxes the
            // stored object.
            type = (int) getArguments().get("type");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built over musicList, the same list the refresh handler clears.
        adapter = new MyCollectMusicListAdapter(musicList);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the page, stops playback and empties the list before refetching
                // page 1, so stale rows are not shown while page 1 loads.
                page = 1;
                OverlayUtils.releasePlayer();
                musicList.clear();
                adapter.notifyDataSetChanged();
                OverlayUtils.fetchResourceList(type,page,
                    new MyCollectRingCallback(MyCollectRingFragment.this));
            }
        });
        adapter.itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyCollectMusicListAdapter musicAdapter = MyCollectRingFragment.this.adapter;
                // selectedPosition is -1 when no row is selected. Example: with row 2 selected,
                // tapping 2 clears the selection and stops playback, while tapping 5 redraws rows
                // 2 and 5 and plays 5. With nothing selected, tapping 3 redraws and plays 3.
                int previous = musicAdapter.selectedPosition;
                if (previous == position) {
                    musicAdapter.selectedPosition = -1;
                    musicAdapter.notifyItemChanged(position);
                    OverlayUtils.releasePlayer();
                } else if (previous != -1) {
                    musicAdapter.selectedPosition = position;
                    musicAdapter.notifyItemChanged(previous);
                    musicAdapter.notifyItemChanged(musicAdapter.selectedPosition);
                    // PlayMusicTask runs off the main thread, and every tap that selects a row
                    // starts a new thread.
                    new Thread(new PlayMusicTask(musicAdapter,position)).start();
                } else {
                    musicAdapter.selectedPosition = position;
                    musicAdapter.notifyItemChanged(position);
                    new Thread(new PlayMusicTask(musicAdapter,position)).start();
                }
                // A new popup is built on every tap, including a tap that deselects, and it
                // replaces the previous menu reference. Its anchor is the parent of the container
                // view.
                menu = new BottomPopup(getActivity(), (View) MyCollectRingFragment.this.container.getParent(),
                    new BottomPopup.ChoiceListener() {
                        @Override
                        public void onFirstChoice() {

                            new FloatWindowLauncher(getActivity()).launch(MyCollectRingFragment.this.adapter.data.get(position).getId(),
                               MyCollectRingFragment.this.adapter.data.get(position).getAudioUrl(),5,2);
                        }

                        @Override
                        public void onSecondChoice() {

                            toggleLike(MyCollectRingFragment.this, position);
                        }

                        @Override
                        public void onThirdChoice() {

                            EventBus.getDefault().post(new EB_SetRing(MyCollectRingFragment.this.adapter.data.get(position).getId(),
                                    MyCollectRingFragment.this.adapter.data.get(position).getAudioUrl()));
                        }
                    });
                // Passes the row's current like flag to the popup.
                menu.setTitleSelected(MyCollectRingFragment.this.adapter.data.get(position).isLike());
            }
        };
        adapter.itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.more:
                        // The child buttons repeat the popup's actions for the same position, and
                        // the method returns false in every case.
                        new FloatWindowLauncher(getActivity()).launch(MyCollectRingFragment.this.adapter.data.get(position).getId(),
                           MyCollectRingFragment.this.adapter.data.get(position).getAudioUrl(),5,2);

                        break;
                    case R.id.img_collect:


                        toggleLike(MyCollectRingFragment.this, position);
                        break;
                    case R.id.setRing:
                        EventBus.getDefault().post(new EB_SetRing(MyCollectRingFragment.this.adapter.data.get(position).getId(),
                            MyCollectRingFragment.this.adapter.data.get(position).getAudioUrl()));
                        break;
                }
                return false;
            }
        };
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // While lastPage is false, each load-more request moves page forward and fetches
                // it.
                if (!lastPage){
                    page++;
                    OverlayUtils.fetchResourceList(type,page
                            ,new MyCollectRingCallback(MyCollectRingFragment.this));
                }
            }
        },recyclerView);
        // The first load of page 1 runs only after every listener is in place.
        OverlayUtils.fetchResourceList(type, page, new MyCollectRingCallback(this));
        return v;
    }
}
