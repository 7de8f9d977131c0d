/*
 * Restyles the title of a custom category tab when selection changes: a selected tab gets
 * Tab_Text2 and the selected state, and an unselected tab goes back to Tab_Text. Reselecting a tab
 * does nothing.
 */
package app.fragment;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.brarono.bzduo.R;
import com.brarono.bzduo.fragment.CategoryFragment;

public class CategoryTabListener implements TabLayout.OnTabSelectedListener {
    public final CategoryFragment fragment;
    public CategoryTabListener(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each tab needs a custom view that contains R.id.title, because getCustomView() is
        // dereferenced without a check.
        TextView titleView = tab.getCustomView().findViewById(R.id.title);
        titleView.setTextAppearance(fragment.getActivity(), R.style.Tab_Text2);
        titleView.setSelected(true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView titleView = tab.getCustomView().findViewById(R.id.title);
        titleView.setTextAppearance(fragment.getActivity(), R.style.Tab_Text);
        titleView.setSelected(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
