package app.category.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.model2.SeasonItem;
import com.supremekustomzrebrandings.smarters.view.fragment.TVArchiveFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page per SeasonItem. d() returns the item count fixed at construction, so later changes to
 * the list are not reflected.
 */
public class ArchivePagerAdapter extends d.k.a.m_2 {
    private static String[] lookupStrings;

    public Map<Integer, String> fragmentTags;
    public final int count;
    public String[] titles;
    public String[] categoryIds;

    public ArchivePagerAdapter(List<SeasonItem> list, d.k.a.i_2 fragmentManager, Context context) {
        super(fragmentManager);
        this.fragmentTags = new HashMap<>();
        this.count = list.size();
        this.titles = new String[this.count];
        this.categoryIds = new String[this.count];
        for (int i = 0; i < this.count; ++i) {
            // titles take each item's getCoverUrl() value, and categoryIds take its getTitle()
            // value.
            String string = list.get(i).getCoverUrl();
            String string2 = list.get(i).getTitle();
            this.titles[i] = string;
            this.categoryIds[i] = string2;
        }
    }

    @Override
    public int d() {
        return this.count;
    }

    @Override
    public CharSequence f(int position) {
        return this.titles[position];
    }

    @Override
    public Object h(ViewGroup viewGroup, int position) {
        // Records each page's fragment tag by position, overwriting on re-creation. Objects that
        // are not d_2 are returned without being recorded.
        Object object = super.h(viewGroup, position);
        if (object instanceof d.k.a.d_2) {
            d.k.a.d_2 fragment = (d.k.a.d_2)object;
            String fTag = fragment.f0();
            this.fragmentTags.put(position, fTag);
            return object;
        }
        return object;
    }

    @Override
    public d.k.a.d_2 s(int position) {

        // Builds a new fragment for the page from the categoryIds entry at that position.
        return TVArchiveFragment.newInstance(this.categoryIds[position]);
    }
}
