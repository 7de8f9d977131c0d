package app.fragment;

import com.brarono.bzduo.base.recyclerviewbase.BaseQuickAdapter;
import com.brarono.bzduo.fragment.CategoryFragment;

import app.overlay.OverlayUtils;

public class CategoryLoadMoreListener implements BaseQuickAdapter.d_2{
    public final CategoryFragment fragment;
    public CategoryLoadMoreListener(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    @Override
    public void a() {
        if(fragment.childAdapter.b){
            // The page advances before the request and stays advanced if it fails. refresh=false
            // makes results append.
            fragment.page++;
            OverlayUtils.fetchListByFilter(fragment.categoryType, fragment.page, fragment.selectedCategoryId, new CategoryDataCallback(fragment,false));
        }
    }
}
