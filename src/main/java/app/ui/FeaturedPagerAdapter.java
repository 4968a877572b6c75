/*
 * Shows one image per page in a ViewPager, each loaded by Picasso from a SourceUri in the list.
 * instantiateItem inflates a page, adds it to the container and returns the view itself as the
 * page key, and isViewFromObject compares that key by identity.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.supremekustomzrebrandings.smarters.R;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Array;
import java.util.List;

import strings.StringDecoder;

public class FeaturedPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    private static String[] keys;

    static {
        keys = new String[] {
            "ScKit-53f2abcd4369827d50d077e727aeb166",
        };
        keys[0] = StringDecoder.decode(keys[0]);
    }

    public Context context;
    public List<SourceUri> items;

    public FeaturedPagerAdapter(Context context, List<SourceUri> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object to) {
        return view == to;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Looks up the system service named by the decoded key; the result is cast to
        // LayoutInflater.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Array.get(keys, 0).toString());
        // Inflated with no parent; the container adds it below.
        View rowView = inflater.inflate(R.layout.the_items_layout, null);


        ImageView imagery = (ImageView) rowView.findViewById(R.id.my_featured_image);

        Picasso.with(context).load(items.get(position).getUri()).into(imagery);

        // setClipToOutline exists only from API 21, so older devices show the image unclipped.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imagery.setClipToOutline(true);
        }
        container.addView(rowView);

        return rowView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object to) {
        // Removes the same view that instantiateItem added and returned.
        container.removeView((View) to);
    }
}
