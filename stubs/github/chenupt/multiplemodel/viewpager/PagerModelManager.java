// Stand-in for the multiplemodel library's PagerModelManager, which no registry serves: the pages
// that ModelPagerAdapter shows, each a fragment class, the entry handed to it and a title.
package github.chenupt.multiplemodel.viewpager;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PagerModelManager {

    /**
     * The argument under which each page's fragment finds its entry.
     */
    public static final String DATA = "data";

    final List<Class<? extends Fragment>> fragments = new ArrayList<>();
    final List<Serializable> entries = new ArrayList<>();
    final List<String> titles = new ArrayList<>();

    /**
     * Adds one page of the fragment class for each entry, titled by the title at the same index.
     */
    public void addCommonFragment(Class<? extends Fragment> fragment, List<? extends Serializable> entries, List<String> titles) {
        for (int i = 0; i < entries.size(); i++) {
            fragments.add(fragment);
            this.entries.add(entries.get(i));
            this.titles.add(titles.get(i));
        }
    }
}
