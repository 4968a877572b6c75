/*
 * Backs a ViewPager with one archive fragment per title. All pages share the same programme list
 * and channel and stream fields, and title i is both the tab label and the first argument for page
 * i.
 */
package app.category.adapter;

import android.content.Context;

import com.supremekustomzrebrandings.smarters.model.pojo.XMLTVProgrammePojo;
import com.supremekustomzrebrandings.smarters.view.fragment.SubTVArchiveFragment;

import java.util.ArrayList;
import java.util.List;

public class TvArchivePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public List<String> titles;
    public final int pageCount;
    public final ArrayList<XMLTVProgrammePojo> programmes;
    public final String channelId;
    public final String channelName;
    public final String channelLogo;
    public final String streamId;
    public final String streamType;
    public final String streamExtension;

    public TvArchivePagerAdapter(List<String> titles, ArrayList<XMLTVProgrammePojo> programmes, String channelId, String channelName, String channelLogo, String streamId, String streamType, String streamExtension, androidx.fragment.app.FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        // The page count is fixed from titles.size() at construction. Later changes to the titles
        // list do not change what getCount() returns.
        this.pageCount = titles.size();
        this.titles = titles;
        this.programmes = programmes;
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelLogo = channelLogo;
        this.streamId = streamId;
        this.streamType = streamType;
        this.streamExtension = streamExtension;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // The titles list is read at call time, unlike the count, which was fixed at construction.
        return this.titles.get(i);
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public androidx.fragment.app.Fragment getItem(int i) {
        // FragmentPagerAdapter calls this only when no fragment for that position is already held
        // by the fragment manager, and each call builds the page from title i and the shared
        // fields.
        return SubTVArchiveFragment.V1(this.titles.get(i), this.programmes, this.channelId, this.channelName, this.channelLogo, this.streamId, this.streamType, this.streamExtension);
    }
}
