// Stand-in for the multiplemodel library's ModelPagerAdapter, which no registry serves: makes one
// fragment per page of a PagerModelManager, hands it its entry and gives the page titles.
package github.chenupt.multiplemodel.viewpager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ModelPagerAdapter extends FragmentPagerAdapter {

    private final PagerModelManager manager;

    public ModelPagerAdapter(FragmentManager fm, PagerModelManager manager) {
        super(fm);
        this.manager = manager;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        try {
            fragment = manager.fragments.get(position).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Bundle args = new Bundle();
        args.putSerializable(PagerModelManager.DATA, manager.entries.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return manager.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return manager.titles.get(position);
    }
}
