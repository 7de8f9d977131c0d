/*
 * Kotlin Function1 called with the chosen CategoryBean. It stores the category id, resets paging
 * to page 1 and fetches with refresh=true so the result replaces the list.
 */
package app.fragment;

import com.brarono.bzduo.bean.CategoryBean;
import kotlin.jvm.functions.Function1;
import com.brarono.bzduo.fragment.CategoryFragment;

import app.overlay.OverlayUtils;

public class CategorySelectListener implements Function1 {
    public final CategoryFragment fragment;
    public CategorySelectListener(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    @Override
    public Object invoke(Object obj) {
        // Any argument that is not a CategoryBean makes this cast throw ClassCastException.
        CategoryBean categoryBean = (CategoryBean) obj;
        fragment.selectedCategoryId=categoryBean.getId();
        fragment.page=1;
        OverlayUtils.fetchListByFilter(fragment.categoryType, fragment.page, fragment.selectedCategoryId, new CategoryDataCallback(fragment,true));
        return null;
    }
}
