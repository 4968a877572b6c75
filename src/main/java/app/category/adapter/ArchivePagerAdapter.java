package app.category.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.model2.SeasonItem;
import com.supremekustomzrebrandings.smarters.view.fragment.TVArchiveFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page per SeasonItem. getCount() returns the item count fixed at construction, so later changes to
 * the list are not reflected.
 */
public class ArchivePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public Map<Integer, String> fragmentTags;
    public final int count;
    public String[] titles;
    public String[] categoryIds;

    public ArchivePagerAdapter(List<SeasonItem> list, androidx.fragment.app.FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.fragmentTags = new HashMap<>();
        this.count = list.size();
        this.titles = new String[this.count];
        this.categoryIds = new String[this.count];
        for (int i = 0; i < this.count; ++i) {
            // titles take each item's getCoverUrl() value, and categoryIds take its getTitle()
            // value.
            this.titles[i] = list.get(i).getCoverUrl();
            this.categoryIds[i] = list.get(i).getTitle();
        }
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // Records each page's fragment tag by position, overwriting on re-creation. Objects that
        // are not Fragments are returned without being recorded.
        Object object = super.instantiateItem(viewGroup, position);
        if (object instanceof androidx.fragment.app.Fragment) {
            androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment)object;
            String fTag = fragment.getTag();
            this.fragmentTags.put(position, fTag);
            return object;
        }
        return object;
    }

    @Override
    public androidx.fragment.app.Fragment getItem(int position) {

        // Builds a new fragment for the page from the categoryIds entry at that position.
        return TVArchiveFragment.newInstance(this.categoryIds[position]);
    }
}
