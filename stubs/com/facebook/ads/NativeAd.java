// Stand-in for the Audience Network ad SDK, which is not rebuilt here. There is no ad server: an ad
// is served only when a test's own call has put one up for the placement with serve(), once.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAd implements Ad {
    private static final Map<String, String[]> served = new HashMap<>();

    private final String placementId;
    private NativeAdListener listener;
    private String[] ad;
    private final List<View> registered = new ArrayList<>();

    /** Puts up one ad for a placement; a null callToAction means the ad has none. */
    public static void serve(String placementId, String advertiserName, String body, String socialContext,
                             String callToAction, String sponsored) {
        served.put(placementId, new String[] {advertiserName, body, socialContext, callToAction, sponsored});
    }

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread, as an answer from a server would come. */
    public void loadAd() {
        ad = served.remove(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (ad == null) {
                listener.onError(this, new AdError("No fill"));
            } else {
                listener.onMediaDownloaded(this);
                listener.onAdLoaded(this);
            }
        });
    }

    public String getAdvertiserName() {
        return ad[0];
    }

    public String getAdBodyText() {
        return ad[1];
    }

    public String getAdSocialContext() {
        return ad[2];
    }

    public boolean hasCallToAction() {
        return ad[3] != null;
    }

    public String getAdCallToAction() {
        return ad[3];
    }

    public String getSponsoredTranslation() {
        return ad[4];
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, AdIconView adIconView,
                                           List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
            registered.add(view);
        }
        listener.onLoggingImpression(this);
    }

    public void unregisterView() {
        for (View view : registered) {
            view.setOnClickListener(null);
        }
        registered.clear();
    }

    /** Drops the views and the listener; a destroyed ad answers no more. */
    public void destroy() {
        unregisterView();
        listener = null;
    }
}
