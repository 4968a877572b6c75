/*
 * Holds the views of one native ad row for a RecyclerView. The constructor finds
 * native_banner_ad_container in the row and then finds the title, social-context text, icon and
 * call-to-action button inside that container. The row layout must therefore contain that
 * container, otherwise the nested lookups throw. The getters only return the stored views.
 */
package app.category.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.supremekustomzrebrandings.smarters.R;

/**
 * Simple ViewHolder for Native Ad container.
 */
public class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public NativeAdLayout adContainer;
    public TextView adTitle;
    public TextView socialContext;
    public MediaView iconView;
    public Button callToAction;

    public NativeAdViewHolder(View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(R.id.native_banner_ad_container);
        adTitle = adContainer.findViewById(R.id.native_ad_title);
        socialContext = adContainer.findViewById(R.id.native_ad_social_context);
        iconView = adContainer.findViewById(R.id.native_icon_view);
        callToAction = adContainer.findViewById(R.id.native_ad_call_to_action);
    }

    public TextView getAdTitle() {
        return adTitle;
    }

    public TextView getSocialContext() {
        return socialContext;
    }

    public MediaView getIconView() {
        return iconView;
    }

    public Button getCallToAction() {
        return callToAction;
    }

    public NativeAdLayout getAdContainer() {
        return adContainer;
    }
}
