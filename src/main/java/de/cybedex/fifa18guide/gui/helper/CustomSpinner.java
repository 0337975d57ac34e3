package de.cybedex.fifa18guide.gui.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * Spinner that reports when its drop-down is opened and closed again.
 */
public class CustomSpinner extends Spinner {
    private OnSpinnerEventsListener _listener;
    private boolean _openInitiated = false;

    /**
     * Receives the open and close events of the spinner.
     */
    public interface OnSpinnerEventsListener {
        void onSpinnerOpened();
        void onSpinnerClosed();
    }

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSpinnerEventsListener(OnSpinnerEventsListener listener) {
        _listener = listener;
    }

    @Override
    public boolean performClick() {
        _openInitiated = true;
        if (_listener != null) _listener.onSpinnerOpened();
        return super.performClick();
    }

    /**
     * The spinner gets the window focus back once its drop-down has been closed.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (_openInitiated && hasFocus) performClosedEvent();
    }

    private void performClosedEvent() {
        _openInitiated = false;
        if (_listener != null) _listener.onSpinnerClosed();
    }
}
