/*
 * Switches home tab title styles between TabHomeChecked and TabHomeUnchecked as tabs are selected
 * and unselected. Reselection is ignored, and unlike the category tabs the view's selected state
 * is left unchanged.
 */
package app.fragment;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.brarono.bzduo.R;
import com.brarono.bzduo.fragment.HomeFragment;

public class HomeTabListener implements TabLayout.OnTabSelectedListener {
    public final HomeFragment fragment;
    public HomeTabListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A custom tab view containing R.id.title is required.
        TextView titleView = tab.getCustomView().findViewById(R.id.title);
        titleView.setTextAppearance(fragment.getActivity(), R.style.TabHomeChecked);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView titleView = tab.getCustomView().findViewById(R.id.title);
        titleView.setTextAppearance(fragment.getActivity(), R.style.TabHomeUnchecked);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
