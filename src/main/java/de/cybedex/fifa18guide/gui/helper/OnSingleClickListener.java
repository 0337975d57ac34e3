package de.cybedex.fifa18guide.gui.helper;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores repeated clicks arriving too soon after the last accepted one.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 1000;

    private long _lastClickTime = 0;

    /**
     * Called once for each accepted click.
     */
    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        long currentClickTime = SystemClock.elapsedRealtime();
        if (_lastClickTime != 0 && currentClickTime - _lastClickTime < MIN_CLICK_INTERVAL) return;
        _lastClickTime = currentClickTime;
        onSingleClick(v);
    }
}
