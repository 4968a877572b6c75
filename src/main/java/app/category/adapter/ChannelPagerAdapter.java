/*
 * Gives a FragmentPagerAdapter one EPG fragment page per channel item. The constructor copies each
 * item's cover-url text into titles, used as page labels, and its title into ids. Both arrays are
 * sized by the list length, so later calls never touch the item list again. instantiateItem
 * records, by position, the tag of each fragment the manager creates or reuses.
 */
package app.category.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.supremekustomzrebrandings.smarters.view.fragment.NewEPGFragment;
import app.model2.SeasonItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public final int pageCount;
    public String[] titles;
    public String[] ids;
    /**
     * Filled only by instantiateItem. A position gets an entry once its page has been
     * instantiated.
     */
    public Map<Integer, String> fragmentTags = new HashMap<>();

    public ChannelPagerAdapter(List<SeasonItem> channels, androidx.fragment.app.FragmentManager fm, Context context) {
        super(fm);
        pageCount = channels.size();
        titles = new String[pageCount];
        ids = new String[pageCount];

        for (int i = 0; i < pageCount; i++) {
            titles[i] = channels.get(i).getCoverUrl();
            ids[i] = channels.get(i).getTitle();
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class reuses a fragment already held by the manager for this position, or calls
        // getItem to create one.
        Object fragment = super.instantiateItem(container, position);
        if (fragment instanceof androidx.fragment.app.Fragment) {
            String tag = ((androidx.fragment.app.Fragment) fragment).getTag();
            fragmentTags.put(position, tag);
        }
        return fragment;
    }

    @Override
    public androidx.fragment.app.Fragment getItem(int position) {

        return NewEPGFragment.newInstance(ids[position], titles[position]);
    }
}
