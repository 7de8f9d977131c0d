/*
 * Builds the category picker row from two resource arrays, a two-page ViewPager of
 * CategoryChildFragment, and a TabLayout tied to that pager. Children register through
 * attachChild. showChild points childAdapter and mediaList at the shown child's objects, so code
 * working through these fields acts on that page. Switching pages sets categoryType, makes that
 * child the working one and reloads it. Picking a category hands its CategoryBean to
 * CategorySelectListener. categoryType, page, selectedCategoryId and lastPage are shared state
 * that the listeners and children read and write.
 */
package com.brarono.bzduo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brarono.bzduo.R;
import com.brarono.bzduo.adapter.HomeListAdapter;
import com.brarono.bzduo.bean.CategoryBean;
import com.brarono.bzduo.bean.MediaDetailsInfo;

import app.fragment.CategoryPageListener;
import app.fragment.CategorySelectListener;
import app.fragment.CategoryTabListener;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

/**
 * The category tab: video (page 0) and still (page 1) wallpapers of the picked category. Each page
 * is a CategoryChildFragment; the shown page's grid is childAdapter over mediaList, and the picker
 * row above the pages reloads it through CategorySelectListener.
 */
public class CategoryFragment extends Fragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public LinearLayout categoryBar;

    public ArrayList<CategoryBean> categoryList = new ArrayList<>();
    /**
     * Held as a Function1 and invoked with the picked CategoryBean.
     */
    public Function1 categorySelectListener;
    /**
     * Indexed by page position, which equals the child's type; a slot stays null until that page's
     * view is created.
     */
    public CategoryChildFragment[] children = new CategoryChildFragment[2];

    // the shown page's grid
    public HomeListAdapter childAdapter;
    /**
     * showChild replaces this with the shown child's list, so it is an alias rather than a
     * separate copy.
     */
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
    // 0 video, else image
    public int categoryType = 0;
    /**
     * One counter serves both pages; a child's refresh resets it to 1 only when that child is the
     * shown type.
     */
    public int page = 1;
    public int selectedCategoryId;
    // true once the last page has arrived
    public boolean lastPage = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, null);
        tabLayout = view.findViewById(R.id.category_tabs);
        viewPager = view.findViewById(R.id.category_pager);
        categoryBar = view.findViewById(R.id.category_bar);

        // ids and names are paired by index, and the loop runs over ids.
        int[] ids = getResources().getIntArray(R.array.category_ids);
        String[] names = getResources().getStringArray(R.array.category_names);
        for (int i = 0; i < ids.length; i++) {
            categoryList.add(new CategoryBean(ids[i], names[i]));
        }
        // The first category starts picked, matching the item marked selected in the loop below.
        selectedCategoryId = categoryList.get(0).getId();
        categorySelectListener = new CategorySelectListener(this);
        for (int i = 0; i < categoryList.size(); i++) {
            final CategoryBean bean = categoryList.get(i);
            TextView item = (TextView) inflater.inflate(R.layout.item_category, categoryBar, false);
            item.setText(bean.getName());
            item.setSelected(i == 0);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks only the tapped item selected, comparing views by identity; tapping
                    // the third item clears the first.
                    for (int j = 0; j < categoryBar.getChildCount(); j++) {
                        categoryBar.getChildAt(j).setSelected(categoryBar.getChildAt(j) == v);
                    }
                    // The listener gets the bean captured for this item, not an index.
                    categorySelectListener.invoke(bean);
                }
            });
            categoryBar.addView(item);
        }

        final String[] titles = {"动态壁纸", "静态壁纸"};
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The position doubles as the child's type: page 0 is video, page 1 is image.
                return CategoryChildFragment.newInstance(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // Custom tab views are set after setupWithViewPager, because that call rebuilds the tabs
        // from the pager's titles.
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_title_category);
            TextView textView = tab.getCustomView().findViewById(R.id.title);
            // The first tab starts with the picked text style, to match the starting page.
            textView.setTextAppearance(getActivity(), i == 0 ? R.style.Tab_Text2 : R.style.Tab_Text);
            textView.setSelected(i == 0);
            textView.setText(titles[i]);
        }
        tabLayout.addOnTabSelectedListener(new CategoryTabListener(this));
        viewPager.addOnPageChangeListener(new CategoryPageListener(this));
        // On each page change the shown child becomes the working grid and reloads, and its
        // refresh resets page to 1 because categoryType now matches.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                categoryType = position;
                // Null while the page's view has not been created. Its own onCreateView then
                // attaches it, and refreshes it because categoryType already matches.
                if (children[position] != null) {
                    showChild(children[position]);
                    children[position].refresh();
                }
            }
        });
        // With two pages and a limit of 1, the neighbouring page is also created and kept, so both
        // children register.
        viewPager.setOffscreenPageLimit(1);
        return view;
    }

    /**
     * A page's grid becomes the one the picker, load-more and item taps work on.
     */
    public void attachChild(CategoryChildFragment child) {
        // Overwrites any earlier child for this type, for instance after the page's view is
        // recreated.
        children[child.type] = child;
        if (child.type == categoryType) {
            showChild(child);
        }
    }

    public void showChild(CategoryChildFragment child) {
        // Both fields become aliases of the child's own objects, so changes made through either
        // side are seen by both.
        childAdapter = child.adapter;
        mediaList = child.mediaList;
    }
}
