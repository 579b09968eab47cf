/*
 * Supplies the pages of a ViewPager2 home screen: position 0 builds a ToolsFragment and position 1
 * a MyWorkFragment, with PAGE_COUNT fixing the page total at two.
 */
package com.talmelia.fastpdfconverter.adeptor;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talmelia.fastpdfconverter.Fragment.MyWorkFragment;
import com.talmelia.fastpdfconverter.Fragment.ToolsFragment;

public class HomePagerAdapter extends FragmentStateAdapter {

    public final int PAGE_COUNT = 2;
    public final int PAGE_TOOLS = 0;
    public final int PAGE_MY_WORK = 1;


    public HomePagerAdapter(FragmentActivity activity) {
        super(activity);

    }


    @Override
    public Fragment createFragment(int position) {

        switch (position) {
            case PAGE_TOOLS:
                return new ToolsFragment();

            case PAGE_MY_WORK:
                return new MyWorkFragment();

            // Any position outside 0 and 1 also yields a ToolsFragment; a new instance is returned
            // on each call, as FragmentStateAdapter expects.
            default:
                return new ToolsFragment();
        }

    }

    @Override
    public int getItemCount() {
        return PAGE_COUNT;
    }


}
