// Stand-in for the Google Mobile Ads NativeExpressAdView (not served by any registry here): a FrameLayout
// usable from XML layouts; loadAd shows a plain grey placeholder with the word "Ad"; nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeExpressAdView extends FrameLayout {
    private static final int PLACEHOLDER_HEIGHT_DP = 80;

    private TextView _placeholder;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoOptions(VideoOptions videoOptions) {
    }

    public void loadAd(AdRequest adRequest) {
        if (_placeholder != null) {
            return;
        }
        _placeholder = placeholder(getContext(), PLACEHOLDER_HEIGHT_DP, 18);
        addView(_placeholder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                _placeholder.getMinHeight()));
    }

    /** The grey "Ad" text that stands for an ad here, also in InterstitialAd. */
    static TextView placeholder(Context context, int heightDp, float textSizeSp) {
        TextView text = new TextView(context);
        text.setText("Ad");
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.DKGRAY);
        text.setBackgroundColor(Color.LTGRAY);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        text.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp,
                context.getResources().getDisplayMetrics()));
        return text;
    }
}
