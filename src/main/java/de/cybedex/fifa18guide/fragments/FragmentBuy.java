/*
 * Shows a purchase screen with one button. The button starts an in-app purchase of the
 * full-version product through the MyBillingService singleton. OnSingleClickListener handles the
 * click on the button.
 */
package de.cybedex.fifa18guide.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.cybedex.fifa18guide.R;
import de.cybedex.fifa18guide.billing.MyBillingService;
import de.cybedex.fifa18guide.gui.helper.OnSingleClickListener;

public class FragmentBuy extends Fragment
{

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.lay_fr_buy, container, false);
        setControlEvents(rootView);
        return rootView;
    }

    protected void setControlEvents(View rootView)
    {
        LinearLayout ll = rootView.findViewById(R.id.buy_ll_btn_full_version);
        ll.setOnClickListener(new OnSingleClickListener()
        {
            @Override
            public void onSingleClick(View v)
            {
                // The product id passed here must match the id of the in-app product set up for
                // the app's store listing.
                MyBillingService.getInstance(getActivity()).buyProdukt("de.cybedex.fifa18guide.full");
            }
        });
    }

}
