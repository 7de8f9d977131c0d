/*
 * Lists ring tones of one music type in a vertical list, paged from page 1 in pages of 10.
 * onCreateView reads the type argument and wires refresh, load-more, item taps and child-view taps
 * to the adapter. loadMusicList posts the request, and its callback appends the page and sets
 * load-more from lastPage. An item tap selects the row and opens a bottom popup with three
 * choices. The row's horn, music and download icons reach the same three actions directly: a
 * floating-window launch, posting EB_SetRing on the default EventBus, and toggling the like state
 * through toggleLike.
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
import com.brarono.bzduo.adapter.MusicListAdapter;
import com.brarono.bzduo.base.recyclerviewbase.BaseQuickAdapter;
import com.brarono.bzduo.bean.EB_SetRing;
import com.brarono.bzduo.bean.MusicBean;
import com.brarono.bzduo.bean.MusicListBean;

import app.wallpaper.core.launcher.FloatWindowLauncher;
import app.overlay.OverlayUtils;
import app.dialog.BottomPopup;
import app.fragment.RingLikeCallback;
import app.net.NetApiClient;
import app.net.callback.ApiCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class RingChildFragment extends Fragment {

    public RecyclerView recyclerView;
    public MusicListAdapter adapter;

    /**
     * Its parent view is the anchor for the bottom popup.
     */
    public ConstraintLayout anchorLayout;
    /**
     * Replaced on every item tap, so it holds the popup of the last tapped row.
     */
    public BottomPopup morePopup;
    public int musicType = 0;
    /**
     * One-based page index. Refresh resets it to 1, and each load-more adds 1 while lastPage is
     * false.
     */
    public int page = 1;
    public SwipeRefreshLayout refreshLayout;
    public boolean lastPage = false;
    public ArrayList<MusicBean> musicList = new ArrayList<>();

    /**
     * Sends the opposite of the item's current like state. The position must still index adapter.data
     * when this runs.
     */
    public static void toggleLike(RingChildFragment fragment, int position) {
        OverlayUtils.sendOperation(fragment.adapter.data.get(position).getId(),
                !fragment.adapter.data.get(position).isLike(), 2,
                new RingLikeCallback(fragment, position));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ring_child, null);
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        anchorLayout = view.findViewById(R.id.anchorLayout);
        if (getArguments() != null) {
            // The argument must be present: Bundle.get returns null for a missing key, and
            // unboxing null to int throws NullPointerException.
            musicType = (int) getArguments().get("type");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MusicListAdapter(musicList);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and empties musicList, the list the adapter was built
                // on, before loading. Load-more stays in whatever state the last response left it.
                page = 1;
                musicList.clear();
                adapter.notifyDataSetChanged();
                loadMusicList();
            }
        });
        adapter.itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Marks the tapped row before the popup opens, and the popup title is then set
                // from the row's current like state.
                RingChildFragment.this.adapter.selectItem(position);
                morePopup = new BottomPopup(getActivity(), (View) anchorLayout.getParent(), new BottomPopup.ChoiceListener() {
                    @Override
                    public void onFirstChoice() {
                        // Each choice reads adapter.data at the captured position only when it is
                        // chosen, so that position must still be valid if the list was refreshed
                        // while the popup was open.
                        new FloatWindowLauncher(getActivity()).launch(RingChildFragment.this.adapter.data.get(position).getId(),
                                RingChildFragment.this.adapter.data.get(position).getAudioUrl(),
                                5, 2);
                    }

                    @Override
                    public void onSecondChoice() {
                        toggleLike(RingChildFragment.this, position);
                    }

                    @Override
                    public void onThirdChoice() {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EB_SetRing(RingChildFragment.this.adapter.data.get(position).getId(),
                                RingChildFragment.this.adapter.data.get(position).getAudioUrl()));
                    }
                });
                morePopup.setTitleSelected(RingChildFragment.this.adapter.data.get(position).isLike());
            }
        };
        adapter.itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Child taps are routed by view id, and any other id does nothing.
                switch (view.getId()) {
                    case R.id.iv_horn:
                        new FloatWindowLauncher(getActivity()).launch(RingChildFragment.this.adapter.data.get(position).getId(),
                                RingChildFragment.this.adapter.data.get(position).getAudioUrl(),
                                5, 2);
                        break;
                    case R.id.iv_music:
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EB_SetRing(RingChildFragment.this.adapter.data.get(position).getId(),
                                RingChildFragment.this.adapter.data.get(position).getAudioUrl()));
                        break;
                    case R.id.iv_download:
                        toggleLike(RingChildFragment.this, position);
                        break;
                }
                return false;
            }
        };
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging is gated on lastPage here. The callback also disables the adapter's
                // load-more once lastPage is true.
                if (!lastPage) {
                    page += 1;
                    loadMusicList();
                }
            }
        }, recyclerView);
        loadMusicList();
        return view;
    }

    public final void loadMusicList() {
        // Both values are copied when the call is made, so a later refresh or load-more that
        // changes the fields does not alter this request's body.
        final int musicType = this.musicType;
        final int page = this.page;
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void onSuccess(Object responseData) {
                MusicListBean musicListBean = (MusicListBean) responseData;
                // A null response leaves lastPage unchanged, but adapter.loadMoreComplete() still runs below.
                if (musicListBean != null) {
                    // Updated only from a non-null response.
                    lastPage = musicListBean.isLastPage();
                }
                adapter.loadMoreComplete();
                if (musicListBean != null) {
                    if (musicListBean.getMusicList() != null) {
                        adapter.addData(musicListBean.getMusicList());
                    }
                }
                refreshLayout.setRefreshing(false);
                // Load-more stays enabled only while the latest response said more pages follow.
                // For example, a page with lastPage true turns it off.
                adapter.setEnableLoadMore(!lastPage);
            }

            @Override
            public void onError(String code, String msg, String error) {
                // On failure only the refresh spinner stops; page, lastPage and the list keep
                // their values.
                refreshLayout.setRefreshing(false);
            }
        };

        HashMap<String, Object> map = new HashMap<>();
        map.put("musicType", musicType);
        map.put("page", page);
        map.put("pageSize", 10);

        OverlayUtils.enqueueRequest(NetApiClient.getApi().getMusic(OverlayUtils.buildJsonBody(map)), apiCallback, MusicListBean.class);
    }

}
