/*
 * Builds one page for each of two bundled images and hands them to FeaturedPagerAdapter inside a
 * ViewPager.
 */
package com.supremekustomzrebrandings.smarters.view.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.supremekustomzrebrandings.smarters.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.FeaturedPagerAdapter;
import app.ui.SourceUri;

/**
 * The featured images, a page each.
 */
public class FeaturedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        List<SourceUri> images = new ArrayList<>();
        for (int image : new int[]{R.mipmap.ic_launcher, R.drawable.logo_placeholder_white}) {
            images.add(new SourceUri(Uri.parse("android.resource://" + getPackageName() + "/" + image)));
        }
        ((ViewPager) findViewById(R.id.vp_pages)).setAdapter(new FeaturedPagerAdapter(this, images));
    }
}
