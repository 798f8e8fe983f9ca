package app.business.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed fragment list; titles must have at least as many entries as
 * fragments, or getPageTitle throws ArrayIndexOutOfBoundsException.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    public String[] titles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments,String[] titlesList) {
        super(fm);
        this.fragments = fragments;
        titles = titlesList;
    }

    @Override
    public int getCount() {
        // Page count follows fragments, not titles.
        return fragments.size();
    }

    /**指定标题内容*/
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


}
