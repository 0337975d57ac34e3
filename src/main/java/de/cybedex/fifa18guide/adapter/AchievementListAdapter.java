/*
 * Binds achievement entries to list rows, showing icon, title, trophy image, game-score points,
 * description, a checked/unchecked toggle and an optional native ad. Whether a row is checked is
 * both read and written through ApplicationSettings by achievement id, so getView and the click
 * handler work on the same saved set. Each toggle tells the owner through IAchievementListAdapter
 * and increments the advertisement counter. Ads are shown only when the full version is not
 * purchased and the item asks for one, and MyAdvertisementService decides which of the two ad
 * slots is used.
 */
package de.cybedex.fifa18guide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoOptions;

import de.cybedex.fifa18guide.R;
import de.cybedex.fifa18guide.Types;
import de.cybedex.fifa18guide.advertisement.MyAdvertisementService;
import de.cybedex.fifa18guide.main.IMainActivity;
import de.cybedex.fifa18guide.settings.ApplicationSettings;

import java.util.ArrayList;

public class AchievementListAdapter extends ArrayAdapter<Types.TAchievmentInfo> {

    /**
     * Callback to the adapter's owner, run after a user toggle: checkItem after the achievement
     * was added to the saved checked set, uncheckItem after it was removed.
     */
    public interface IAchievementListAdapter {
        void checkItem();
        void uncheckItem();
    }

    private IAchievementListAdapter _achievementListAdapterInterface;
    private int _layoutResourceId;
    protected Context _context;
    protected ArrayList<Types.TAchievmentInfo> _achievementList;
    protected IMainActivity _mainActivityInterface;

    /**
     * Caches the child views of one inflated row; it is stored as the row's tag so a recycled row
     * can skip the findViewById lookups.
     */
    private static class ViewHolder {
        public ImageView imgAchievementItemSymbol;
        public ImageView imgAchievementItemChecked;
        public TextView tvAchievementItemTitle;
        public ImageView imgAchievementItemTrophy;
        public TextView tvAchievementItemGameStore;
        public TextView tvAchievementItemDescription;
        public NativeExpressAdView adNativeExpressView1;
        public  NativeExpressAdView adNativeExpressView2;
    }

    /**
     * The context must be an Activity, because getView casts it to inflate rows.
     */
    public AchievementListAdapter(IAchievementListAdapter achievementListAdapterInterface, Context context, int layoutResourceId, ArrayList<Types.TAchievmentInfo> list) {
        super(context, layoutResourceId, list);
        try {
            // If the context does not implement IMainActivity, the cast throws, the exception is
            // only printed, and _mainActivityInterface stays null.
            _mainActivityInterface = (IMainActivity) context;
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        _achievementListAdapterInterface = achievementListAdapterInterface;
        _context = context;
        _layoutResourceId = layoutResourceId;
        _achievementList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;
        // Build view-holder object
        if ( row == null ) {
            // This cast relies on the constructor's context being an Activity; any other Context
            // throws a ClassCastException here.
            LayoutInflater inflater = ((Activity)_context).getLayoutInflater();
            row = inflater.inflate(_layoutResourceId, parent, false );

            holder = new ViewHolder();
            holder.imgAchievementItemSymbol = row.findViewById(R.id.achievement_item_img_symbol);
            holder.tvAchievementItemTitle = row.findViewById(R.id.achievement_item_tv_title);
            holder.imgAchievementItemTrophy = row.findViewById(R.id.achievement_item_img_trophy);
            holder.tvAchievementItemGameStore = row.findViewById(R.id.achievement_item_tv_gamescore);
            holder.imgAchievementItemChecked = row.findViewById(R.id.achievement_item_img_check);
            holder.tvAchievementItemDescription = row.findViewById(R.id.achievement_item_tv_description);
            holder.adNativeExpressView1 = row.findViewById(R.id.achievement_item_ad_native_express_1);
            holder.adNativeExpressView2 = row.findViewById(R.id.achievement_item_ad_native_express_2);
            row.setTag(holder);
        }
        else {
            // A recycled row reuses the holder that was attached when it was first inflated.
            holder = (ViewHolder)row.getTag();
        }

        // Set the data from the achievement to ViewHolder
        final Types.TAchievmentInfo item = getItem(position);
        holder.imgAchievementItemSymbol.setImageResource(item.getIconResId());
        holder.tvAchievementItemTitle.setText(_context.getResources().getString(item.getTitleResId()));
        holder.imgAchievementItemTrophy.setImageResource(item.getTrophyType().getResImgId());
        // Zero or negative points are shown as "-"; for example 0 gives "-", while 30 gives "30".
        if ( item.getGameStorePoints() > 0 )
            holder.tvAchievementItemGameStore.setText(Integer.toString(item.getGameStorePoints()));
        else
            holder.tvAchievementItemGameStore.setText("-");
        // Every field is rewritten on each bind, because a recycled row still shows the previous
        // item's state.
        if ( ApplicationSettings.getInstance(_context).isAchievementChecked(item.getAchievementId()) ) {
            holder.imgAchievementItemChecked.setImageResource(R.drawable.ic_checked);
            holder.imgAchievementItemChecked.setColorFilter(ContextCompat.getColor(_context, R.color.colApplicationNeonGreen));
        }
        else {
            holder.imgAchievementItemChecked.setImageResource(R.drawable.ic_unchecked);
            holder.imgAchievementItemChecked.setColorFilter(ContextCompat.getColor(_context, R.color.colWhite));
        }
        holder.tvAchievementItemDescription.setText(_context.getResources().getString(item.getDescriptionResId()));

        // The listener is replaced on every bind, so a recycled row's toggle always acts on the
        // item it currently shows.
        final ViewHolder viewHolder = holder;
        holder.imgAchievementItemChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is read again from settings at click time rather than taken from the
                // bound row, so the click always flips the saved value even if the row image is
                // stale.
                if ( ApplicationSettings.getInstance(_context).isAchievementChecked(item.getAchievementId()) ) {
                    ApplicationSettings.getInstance(_context).removeAchievementChecked(item.getAchievementId());
                    viewHolder.imgAchievementItemChecked.setImageResource(R.drawable.ic_unchecked);
                    viewHolder.imgAchievementItemChecked.setColorFilter(ContextCompat.getColor(_context, R.color.colWhite));
                    _achievementListAdapterInterface.uncheckItem();
                    MyAdvertisementService.getInstance().incAdCounter();
                }
                else {
                    ApplicationSettings.getInstance(_context).addAchievementChecked(item.getAchievementId());
                    viewHolder.imgAchievementItemChecked.setImageResource(R.drawable.ic_checked);
                    viewHolder.imgAchievementItemChecked.setColorFilter(ContextCompat.getColor(_context, R.color.colApplicationNeonGreen));
                    _achievementListAdapterInterface.checkItem();
                    MyAdvertisementService.getInstance().incAdCounter();
                }
            } // onClick
        });

        // Show/hide advertisements
        if ( ApplicationSettings.getInstance(_context).getPurchaseStatusFullVersion() == true ) {
            // With the full version purchased, both ad slots are hidden whatever the item asks
            // for.
            holder.adNativeExpressView1.setVisibility(View.GONE);
            holder.adNativeExpressView2.setVisibility(View.GONE);
        }
        else if ( item.showAd() ) {
            // Only one of the two slots is shown: a value of 1 selects the first slot and any
            // other value the second. Each bind of an ad row sends a new load request with video
            // starting muted.
            int nextNativeAddId = MyAdvertisementService.getInstance().getNextNativeAdId();
            if ( nextNativeAddId == 1 ) {
                holder.adNativeExpressView2.setVisibility(View.GONE);
                holder.adNativeExpressView1.setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build());
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .addTestDevice("E3E7D8FD0BDB44E0857A0BA19AC43B4B")
                        .build();

                holder.adNativeExpressView1.loadAd(adRequest);
                holder.adNativeExpressView1.setVisibility(View.VISIBLE);
            } else {
                holder.adNativeExpressView1.setVisibility(View.GONE);
                holder.adNativeExpressView2.setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build());
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .addTestDevice("E3E7D8FD0BDB44E0857A0BA19AC43B4B")
                        .build();

                holder.adNativeExpressView2.loadAd(adRequest);
                holder.adNativeExpressView2.setVisibility(View.VISIBLE);
            }
        }
        else {
            // Both slots are hidden explicitly because a recycled row may still show an ad from
            // its earlier item.
            holder.adNativeExpressView1.setVisibility(View.GONE);
            holder.adNativeExpressView2.setVisibility(View.GONE);
        }

        return row;
    }

}
