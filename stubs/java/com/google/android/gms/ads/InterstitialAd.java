// Stand-in for the Google Mobile Ads InterstitialAd (not served by any registry here): loadAd marks it
// loaded, show() opens a plain cancelable Dialog with an "Ad" placeholder closed by a tap; nothing is fetched.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

public final class InterstitialAd {
    private final Context _context;
    private boolean _loaded;

    public InterstitialAd(Context context) {
        _context = context;
    }

    public void loadAd(AdRequest adRequest) {
        _loaded = true;
    }

    public boolean isLoaded() {
        return _loaded;
    }

    public void show() {
        if (!_loaded) {
            return;
        }
        _loaded = false;
        final Dialog dialog = new Dialog(_context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        TextView text = NativeExpressAdView.placeholder(_context, 240, 24);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(text, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, text.getMinHeight()));
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
