/*
 * Restyles the tab label whenever the TabLayout selection changes. The newly selected tab gets the
 * selected text appearance and selected state, the tab just left gets the unselected ones, and
 * reselecting a tab does nothing.
 */
package app.fragment;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.brarono.bzduo.R;
import com.brarono.bzduo.fragment.RingFragment;

public class RingTabListener implements TabLayout.OnTabSelectedListener {
    public final RingFragment fragment;

    public RingTabListener(RingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every tab must have a custom view that contains R.id.tab_tv, or this lookup throws
     * NullPointerException.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        //选中了tab的逻辑
        TextView tvTab = tab.getCustomView().findViewById(R.id.tab_tv);
        tvTab.setTextAppearance(fragment.getActivity(), R.style.App_tablayout_text_selected);
        tvTab.setSelected(true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tvTab = tab.getCustomView().findViewById(R.id.tab_tv);
        tvTab.setTextAppearance(fragment.getActivity(), R.style.App_tablayout_text_unselected);
        tvTab.setSelected(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
