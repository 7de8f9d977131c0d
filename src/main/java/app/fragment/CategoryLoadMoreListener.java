package app.fragment;

import com.brarono.bzduo.base.recyclerviewbase.BaseQuickAdapter;
import com.brarono.bzduo.fragment.CategoryFragment;

import app.overlay.OverlayUtils;

public class CategoryLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final CategoryFragment fragment;
    public CategoryLoadMoreListener(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    @Override
    public void onLoadMoreRequested() {
        if(fragment.childAdapter.loadMoreEnabled){
            // The page advances before the request; CategoryDataCallback gives it back if it
            // fails. refresh=false makes results append.
            fragment.page++;
            OverlayUtils.fetchListByFilter(fragment.categoryType, fragment.page, fragment.selectedCategoryId, new CategoryDataCallback(fragment,false));
        }
    }
}
