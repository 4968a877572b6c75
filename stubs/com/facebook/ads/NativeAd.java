package com.facebook.ads;

import android.view.View;

import java.util.List;

/**
 * Stand-in for the ad network's native ad (an ad service, not rebuilt here). Ads load nothing:
 * no ad is ever filled, so the texts are empty and there is no call to action.
 */
public class NativeAd {

    public String getAdvertiserName() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getAdCallToAction() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public void registerViewForInteraction(View adView, MediaView iconView, List<View> clickableViews) {
    }
}
