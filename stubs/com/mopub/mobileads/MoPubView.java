/*
 * Stand-in for MoPub's banner view, an ad service that is not rebuilt here: an empty view that
 * shows no ad.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MoPubView extends View {

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Nothing is fetched here, whereas MoPub's view requests a banner for its ad unit.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
