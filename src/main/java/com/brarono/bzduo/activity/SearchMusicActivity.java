/*
 * Searches rings by keyword and pages through the results. search checks and stores the word,
 * resets paging and the list, and calls loadPage. Scrolling to the end calls loadPage again for
 * the next page until the server reports the last one. Each answer is checked against the current
 * keyword before it is added to the adapter. Row taps and row buttons go to listeners that receive
 * this activity and use its public fields and toggleLike.
 */
package com.brarono.bzduo.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarono.bzduo.R;
import com.brarono.bzduo.adapter.MusicListAdapter;
import com.brarono.bzduo.base.BaseActivity;
import com.brarono.bzduo.base.recyclerviewbase.BaseQuickAdapter;
import com.brarono.bzduo.bean.MusicBean;
import com.brarono.bzduo.bean.MusicListBean;

import app.dialog.BottomPopup;
import app.listener.LikeToggleCallback;
import app.listener.SearchItemChildClickListener;
import app.listener.SearchItemClickListener;
import app.net.NetApiClient;
import app.net.callback.ApiCallback;
import app.overlay.OverlayUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Finds rings by a typed word (searchResources) and offers the ring lists' actions on them.
 */
public class SearchMusicActivity extends BaseActivity {

    public EditText et_search;
    public RecyclerView recyclerView;
    public LinearLayout ll_content;
    public MusicListAdapter adapter;
    public BottomPopup bottomPopup;
    public ArrayList<MusicBean> musicList = new ArrayList<>();
    public String keyword = "";
    /**
     * Page number starting at 1; search resets it to 1, and it is raised before each load-more
     * request.
     */
    public int page = 1;
    /**
     * Set from each accepted answer; while it is true, load-more requests are ignored and
     * load-more stays disabled.
     */
    public boolean lastPage = false;

    /**
     * The popup's second choice and the row's like button: sends the opposite of the ring's like
     * state; LikeToggleCallback flips it in the row once the server took it.
     */
    public static void toggleLike(SearchMusicActivity activity, int position) {
        // position must be a valid index into adapter.data at call time; the id and flag are read
        // now, so a later change to the list does not alter this request.
        OverlayUtils.sendOperation(activity.adapter.data.get(position).getId(),
                !activity.adapter.data.get(position).isLike(), 2,
                new LikeToggleCallback(activity, position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_music;
    }

    @Override
    public void initData() {
        setTitleText("搜索铃声");
        et_search = findViewById(R.id.et_search);
        recyclerView = findViewById(R.id.search_list);
        ll_content = findViewById(R.id.ll_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MusicListAdapter(musicList);
        recyclerView.setAdapter(adapter);
        adapter.itemClickListener = new SearchItemClickListener(this);
        adapter.itemChildClickListener = new SearchItemChildClickListener(this);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The guard stops any request past the last page; page is raised before loadPage
                // reads it, so after page 1 the next call asks for page 2.
                if (!lastPage) {
                    page += 1;
                    loadPage();
                }
            }
        }, recyclerView);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search key; other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * A new word starts over at page 1 with an empty list.
     */
    public void search() {
        String word = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(word)) {
            OverlayUtils.showToast(this, "请输入搜索内容");
            return;
        }
        keyword = word;
        page = 1;
        lastPage = false;
        // Stops any playing ring and clears the selected row, because the rows it refers to are
        // about to be removed.
        OverlayUtils.releasePlayer();
        adapter.selectedPosition = -1;
        musicList.clear();
        adapter.notifyDataSetChanged();
        loadPage();
    }

    public void loadPage() {
        // The keyword is captured at request time. Example: the user searches a, then b before a's
        // answer arrives. a's answer then carries word a while keyword is b, so it is discarded.
        final String word = keyword;
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void onSuccess(Object responseData) {
                MusicListBean musicListBean = (MusicListBean) responseData;
                // Called before the keyword check, so the load-more indicator stops even when the
                // answer is dropped.
                adapter.loadMoreComplete();
                // an answer for an older word is dropped
                if (!word.equals(keyword)) {
                    return;
                }
                // A null answer changes neither lastPage nor the list.
                if (musicListBean != null) {
                    lastPage = musicListBean.isLastPage();
                    if (musicListBean.getMusicList() != null) {
                        adapter.addData(musicListBean.getMusicList());
                    }
                }
                // The toast fires only when nothing has been collected at all, such as a first
                // page that came back empty; an empty later page does not trigger it.
                if (musicList.isEmpty()) {
                    OverlayUtils.showToast(SearchMusicActivity.this, "没有找到相关铃声");
                }
                adapter.setEnableLoadMore(!lastPage);
            }

            @Override
            public void onError(String code, String msg, String error) {
                adapter.loadMoreComplete();
                OverlayUtils.showToast(SearchMusicActivity.this, msg);
            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyword", word);
        map.put("resourcesType", 2);
        map.put("page", page);
        map.put("pageSize", 10);
        map.put("userId", com.brarono.bzduo.MyApplication.getAppUserId());
        OverlayUtils.enqueueRequest(NetApiClient.getApi().searchResources(OverlayUtils.buildJsonBody(map)), apiCallback, MusicListBean.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the player here means playback does not outlive this screen.
        OverlayUtils.releasePlayer();
    }
}
