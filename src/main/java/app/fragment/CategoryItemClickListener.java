/*
 * Opens MediaDetailsActivity for a tapped category item, passing the fragment's category type,
 * full media list, tapped index, current page and selected category id.
 */
package app.fragment;

import android.view.View;

import com.brarono.bzduo.activity.MediaDetailsActivity;
import com.brarono.bzduo.base.recyclerviewbase.BaseQuickAdapter;
import com.brarono.bzduo.fragment.CategoryFragment;

public class CategoryItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CategoryFragment fragment;
    public CategoryItemClickListener(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Items whose layoutType is not 0 ignore taps.
        if(fragment.mediaList.get(i).getLayoutType()==0){
            MediaDetailsActivity.start(fragment.getActivity(), fragment.categoryType, fragment.mediaList, i, fragment.page, fragment.selectedCategoryId);
        }
    }
}
