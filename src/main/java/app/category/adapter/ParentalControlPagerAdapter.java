/*
 * Supplies the pages of a tabbed parental-control pager and the views for its tabs. The
 * constructor and getItem() make the same test of categoryType against decodedStrings[0]. A match
 * gives a two-page layout (an M3U fragment, then a settings fragment). Any other value gives the
 * five-page layout. getCount() returns the tabCount the caller passes in, not a count taken from
 * that branch, so the two must agree. getTabView() builds a titled tab view, and the
 * apply*TabStyle methods then set its title's typeface and one of two colour strings held in the
 * shared static decodedStrings.
 */
package app.category.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.view.fragment.ParentalControlCategoriesFragment;
import com.supremekustomzrebrandings.smarters.view.fragment.ParentalControlM3UFragment;
import com.supremekustomzrebrandings.smarters.view.fragment.ParentalControlRadioCategoriesFragment;
import com.supremekustomzrebrandings.smarters.view.fragment.ParentalControlSeriesCatFragment;
import com.supremekustomzrebrandings.smarters.view.fragment.ParentalControlSettingFragment;
import com.supremekustomzrebrandings.smarters.view.fragment.ParentalControlVODCatFragment;

import java.util.ArrayList;

import strings.StringDecoder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class ParentalControlPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Filled once by the static block before any instance exists. Index 0 picks the layout, 1 is
     * the first title of the two-page layout, and 2 and 3 are colour strings given to
     * Color.parseColor.
     */
    private static String[] decodedStrings;
    /**
     * Sized for the five-page layout. The two-page branch fills only indexes 0 and 1, so indexes 2
     * to 4 stay null.
     */
    public String[] tabTitles = new String[5];
    /**
     * Replaced by totalTabs in the constructor. getCount() returns it, so it sets which positions
     * the pager asks getItem() and getTabView() for.
     */
    public int tabCount = 4;
    public Context context;
    public String categoryType;

    // Strings decoded once at class load.
    static {
        String[] encoded = {"ScKit-5b71bd0661fe26414d2a3d750098e516", "ScKit-f6d9fc605b92db38f17bcce06601952f",
                "ScKit-126697304b7cdbf90e9a48ea0f0ddca3", "ScKit-0834f582ce5833aab373731fa625e1cb"};
        String[] decoded = new String[4];
        // The decode calls run out of index order, but each result is stored at its input's index,
        // so decoded[i] always comes from encoded[i].
        decoded[2] = StringDecoder.decode(encoded[2]);
        decoded[0] = StringDecoder.decode(encoded[0]);
        decoded[3] = StringDecoder.decode(encoded[3]);
        decoded[1] = StringDecoder.decode(encoded[1]);
        decodedStrings = decoded;
    }

    public ParentalControlPagerAdapter(FragmentManager fm, int totalTabs, Context context,
                                       ArrayList<Integer> iconList, String categoryType) {
        super(fm);
        ArrayList<Integer> iconsList = new ArrayList<>();
        // Used without checks. For example, totalTabs 5 in the two-page layout gives null from
        // getItem() and null titles for positions 2 to 4.
        this.tabCount = totalTabs;
        this.context = context;
        this.categoryType = categoryType;

        // Throws NullPointerException if categoryType is null. This same comparison in getItem() picks
        // the fragments, so the titles set here must stay in the same order as the fragments
        // returned there.
        if (categoryType.equals(decodedStrings[0])) {
            tabTitles[0] = decodedStrings[1];
            tabTitles[1] = this.context.getResources().getString(R.string.update_password_heading);
        } else {
            // Titles by index: 0 categories, 1 VOD, 2 series, 3 radio, 4 password. These match the
            // fragment order in getItem().
            tabTitles[0] = this.context.getResources().getString(R.string.categories);
            tabTitles[1] = this.context.getResources().getString(R.string.vod_categories);
            tabTitles[2] = this.context.getResources().getString(R.string.series_categories);
            tabTitles[3] = this.context.getResources().getString(R.string.radio_categories);
            tabTitles[4] = this.context.getResources().getString(R.string.update_password_heading);
        }
    }

    /**
     * A null view is ignored. Otherwise the view must contain tv_tab_service_name, as views from
     * getTabView() do, or title is null and the next call throws.
     */
    public void applyFirstTabStyle(View firstTabView, Typeface typeface) {
        if (firstTabView != null) {

            TextView title = firstTabView.findViewById(R.id.tv_tab_service_name);


            title.setTypeface(typeface);
            // Color.parseColor throws IllegalArgumentException for a string it can't read as a
            // colour, so this call depends on the decoded value at index 2.
            title.setTextColor(Color.parseColor(decodedStrings[2]));

        }
    }

    /**
     * Styles the same way as applyFirstTabStyle, with the same colour from decodedStrings[2].
     */
    public void applySecondTabStyle(View secondTabView, Typeface typeface) {
        if (secondTabView != null) {

            TextView title = secondTabView.findViewById(R.id.tv_tab_service_name);


            title.setTypeface(typeface);
            title.setTextColor(Color.parseColor(decodedStrings[2]));

        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public Fragment getItem(int position) {

        // Repeats the constructor's test so that each fragment lines up with its title. Position 0
        // returns the M3U fragment under decodedStrings[1], and position 1 returns the settings
        // fragment under update_password_heading.
        if (categoryType.equals(decodedStrings[0])) {
            switch (position) {
                case 0:
                    return new ParentalControlM3UFragment();
                case 1:
                    return new ParentalControlSettingFragment();
                // In the two-page layout, any position other than 0 or 1 returns null.
                default:
                    return null;
            }
        } else {
            switch (position) {
                case 0:
                    return new ParentalControlCategoriesFragment();
                case 1:
                    return new ParentalControlVODCatFragment();
                case 2:
                    return new ParentalControlSeriesCatFragment();
                case 3:
                    return new ParentalControlRadioCategoriesFragment();
                case 4:
                    return new ParentalControlSettingFragment();
                default:
                    return null;

            }
        }

    }

    public View getTabView(int position) {
        // Inflated with a null parent, so layout parameters on the layout's root are not applied.
        // Position must be 0 to 4, and in the two-page layout positions 2 to 4 set null text.
        View v = LayoutInflater.from(context).inflate(R.layout.tablayout_invoices, null);
        ((TextView) v.findViewById(R.id.tv_tab_service_name)).setText(tabTitles[position]);

        return v;
    }

    /**
     * The position argument is never read. The colour comes from decodedStrings[3], unlike the
     * first two tab styles.
     */
    public void applyThirdTabStyle(View thirdTabView, Typeface typeface, int position) {
        if (thirdTabView != null) {

            TextView title = thirdTabView.findViewById(R.id.tv_tab_service_name);


            title.setTypeface(typeface);
            title.setTextColor(Color.parseColor(decodedStrings[3]));

        }
    }

    /**
     * Same pattern as applyThirdTabStyle: typeface plus the colour from decodedStrings[3], with no
     * effect for a null view.
     */
    public void applyFourthTabStyle(View fourTabView, Typeface typeface) {
        if (fourTabView != null) {

            TextView title = fourTabView.findViewById(R.id.tv_tab_service_name);


            title.setTypeface(typeface);
            title.setTextColor(Color.parseColor(decodedStrings[3]));

        }
    }

    /**
     * The position parameter is unused here too, and the colour is again decodedStrings[3].
     */
    public void applyFifthTabStyle(View fiveTabView, Typeface typeface, int position) {
        if (fiveTabView != null) {

            TextView title = fiveTabView.findViewById(R.id.tv_tab_service_name);


            title.setTypeface(typeface);
            title.setTextColor(Color.parseColor(decodedStrings[3]));

        }
    }

    /**
     * The last of the four styles that use decodedStrings[3].
     */
    public void applySixthTabStyle(View sixTabView, Typeface typeface) {
        if (sixTabView != null) {

            TextView title = sixTabView.findViewById(R.id.tv_tab_service_name);


            title.setTypeface(typeface);
            title.setTextColor(Color.parseColor(decodedStrings[3]));

        }
    }

    /**
     * Seventh and eighth tab styles switch back to the decodedStrings[2] colour used by the first
     * and second.
     */
    public void applySeventhTabStyle(View sevenTabView, Typeface typeface) {
        if (sevenTabView != null) {

            TextView title = sevenTabView.findViewById(R.id.tv_tab_service_name);


            title.setTypeface(typeface);
            title.setTextColor(Color.parseColor(decodedStrings[2]));

        }
    }

    /**
     * Same body as applySeventhTabStyle, so any tab styled here matches the first, second and
     * seventh.
     */
    public void applyEighthTabStyle(View eighTabView, Typeface typeface) {
        if (eighTabView != null) {

            TextView title = eighTabView.findViewById(R.id.tv_tab_service_name);


            title.setTypeface(typeface);
            title.setTextColor(Color.parseColor(decodedStrings[2]));

        }
    }
}
