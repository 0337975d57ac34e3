/*
 * Binds control entries to list rows with a title, a "new" marker, a favorite star, an animation
 * button, the control's input views laid out in a FlowLayout, and optional native ads. The
 * favorite flag is refreshed from ApplicationSettings on every bind, but adding or removing a
 * favorite is delegated to IMainActivity, which decides whether the change happens.
 * afterRemoveFavorite is an empty hook that subclasses override. It is called after a removal
 * through the star or after the animation dialog closes with the item no longer a favorite.
 */
package de.cybedex.fifa18guide.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoOptions;

import de.cybedex.fifa18guide.Constants;
import de.cybedex.fifa18guide.GlobFuncs;
import de.cybedex.fifa18guide.R;
import de.cybedex.fifa18guide.Types;
import de.cybedex.fifa18guide.advertisement.MyAdvertisementService;
import de.cybedex.fifa18guide.fragments.DialogFragmentAnimation;
import de.cybedex.fifa18guide.main.IMainActivity;
import de.cybedex.fifa18guide.settings.ApplicationSettings;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

public class ControlListAdapter extends ArrayAdapter<Types.TControlInfo> {

    /**
     * Caches a row's child views, stored as the row's tag so recycled rows skip the lookups.
     */
    private static class ViewHolder {
        public LinearLayout llIsNew;
        public TextView tvTitle;
        public ImageView imgControlItemFavorite;
        public ImageView imgControlItemAnimation;
        public FlowLayout flControlViews;
        public NativeExpressAdView adNativeExpressView1;
        public NativeExpressAdView adNativeExpressView2;
    }

    private int _layoutResourceId;
    protected Context _context;
    protected ArrayList<Types.TControlInfo> _controlList;
    /**
     * Null when the context does not implement IMainActivity; in that case favorite clicks change
     * nothing.
     */
    protected IMainActivity _mainActivityInterface;


    /**
     * One shared listener is handed to every animation dialog. When a dialog closes it runs the
     * removal hook if the item lost its favorite flag there, then refreshes all rows so the stars
     * match.
     */
    DialogFragmentAnimation.IDialogFragmentAnimation _dialogFragmentAnimationInterface = new DialogFragmentAnimation.IDialogFragmentAnimation() {

        @Override
        public void onDismiss(Types.TControlInfo item, int position) {
            if ( item.isFavorite() == false )
                afterRemoveFavorite(position);
            notifyDataSetChanged();
        }

    };


    /**
     * The context must be an Activity, because it is cast for inflation and for the dialog's
     * fragment manager. If it does not implement IMainActivity, the exception is printed and the
     * interface stays null.
     */
    public ControlListAdapter(Context context, int resource, ArrayList<Types.TControlInfo> list) {
        super(context, resource, list);
        try {
            _mainActivityInterface = (IMainActivity) context;
        }
        catch ( Exception e ) {
            e.printStackTrace();
        }
        _context = context;
        _layoutResourceId = resource;
        _controlList = list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        // Build view-holder object
        if ( row == null ) {
            LayoutInflater inflater = ((Activity)_context).getLayoutInflater();
            row = inflater.inflate(_layoutResourceId, parent, false );
            holder = new ViewHolder();
            holder.tvTitle = row.findViewById(R.id.control_item_tv_title);
            holder.llIsNew = row.findViewById(R.id.control_item_ll_category_isnew);
            holder.imgControlItemFavorite = row.findViewById(R.id.control_item_img_favorite);
            holder.imgControlItemAnimation = row.findViewById(R.id.control_item_img_animation);
            holder.flControlViews = row.findViewById(R.id.control_item_fl_views);
            holder.adNativeExpressView1 = row.findViewById(R.id.adNativeExpress_1);
            holder.adNativeExpressView2 = row.findViewById(R.id.adNativeExpress_2);
            row.setTag(holder);
        }
        else {
            holder = (ViewHolder)row.getTag();
        }

        // Set the data from the control to ViewHolder
        final Types.TControlInfo item = getItem(position);
        // Syncs the item's favorite flag with settings before binding, so the star and the click
        // handler start from the saved state.
        item.setFavorite(ApplicationSettings.getInstance(_context).getControlFavorite(item.getControlId()));

        if ( item.isNew() ) {
            holder.llIsNew.setVisibility(View.VISIBLE);
        }
        else {
            holder.llIsNew.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(_context.getResources().getString(item.getTitleResId()));

        final ViewHolder viewHolder = holder;
        holder.imgControlItemFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The star flips only when the activity reports success. With no activity
                // interface the result stays false, so nothing changes.
                if ( item.isFavorite() ) {
                    boolean bRemoveFav = false;
                    if ( _mainActivityInterface != null ) {
                        bRemoveFav = _mainActivityInterface.onRemoveFavorite(item);
                    }
                    if ( bRemoveFav == true ) {
                        item.setFavorite(false);
                        viewHolder.imgControlItemFavorite.setImageResource(R.drawable.ic_menu_no_favorite);
                        // Uses the position captured at bind time; a subclass may remove the entry
                        // at that index.
                        afterRemoveFavorite(position);
                    }
                }
                else {
                    boolean bAddFav = false;
                    if ( _mainActivityInterface != null ) {
                        bAddFav = _mainActivityInterface.onAddFavorite(item);
                    }
                    if ( bAddFav == true ) {
                        item.setFavorite(true);
                        viewHolder.imgControlItemFavorite.setImageResource(R.drawable.ic_menu_favorite);
                    }
                }
            } // onClick
        });

        holder.imgControlItemAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each opening of the animation dialog counts toward the advertisement counter.
                MyAdvertisementService.getInstance().incAdCounter();
                DialogFragmentAnimation dialogFragmentAnimation = new DialogFragmentAnimation();
                dialogFragmentAnimation.setControlInfo(item);
                dialogFragmentAnimation.setDialogFragmentAnimationInterface(_dialogFragmentAnimationInterface);
                // The position goes to the dialog so that onDismiss can pass it back to
                // afterRemoveFavorite.
                dialogFragmentAnimation.setPosition(position);
                dialogFragmentAnimation.show(((Activity)_context).getFragmentManager(), "FRAGMENT_DLG_ANIMATION");
            } // onClick
        });

        // Show the available animation type by using the right symbol (video or controller animation)
        if ( GlobFuncs.isVideoAnimationAvailable(_context, item.getControlId()) == true ) {
            // Video takes priority: if both a video and a controller animation exist, the video
            // icon is shown. If neither exists, the button is hidden.
            holder.imgControlItemAnimation.setImageResource(R.mipmap.img_animation_video);
            holder.imgControlItemAnimation.setVisibility(View.VISIBLE);
        }
        else {
            if ( GlobFuncs.isControllerAnimationAvailable(_context, item.getControlId()) == true ) {
                holder.imgControlItemAnimation.setImageResource(R.mipmap.img_animation_controller);
                holder.imgControlItemAnimation.setVisibility(View.VISIBLE);
            }
            else {
                holder.imgControlItemAnimation.setVisibility(View.GONE);
            }
        }

        // Set the favorite image
        if ( item.isFavorite() ) {
            holder.imgControlItemFavorite.setImageResource(R.drawable.ic_menu_favorite);
        }
        else {
            holder.imgControlItemFavorite.setImageResource(R.drawable.ic_menu_no_favorite);
        }

        // Set the views of the control
        ArrayList<Constants.EControlView> viewList = item.getViewList();
        ArrayList<View> views = GlobFuncs.createViewList(_context, viewList);
        // The old views are cleared first because a recycled row still holds the previous
        // control's views, and adding without clearing would stack them.
        holder.flControlViews.removeAllViews();
        for ( int i = 0; i < views.size(); i++ ) {
            holder.flControlViews.addView(views.get(i));
        }

        // Show/hide advertisements
        if ( ApplicationSettings.getInstance(_context).getPurchaseStatusFullVersion() == true ) {
            holder.adNativeExpressView1.setVisibility(View.GONE);
            holder.adNativeExpressView2.setVisibility(View.GONE);
        }
        else if ( item.showAd() ) {
            // The ad logic matches the achievement list: purchased full version hides both slots,
            // otherwise 1 selects the first slot and any other value the second, with a fresh
            // muted load on each bind.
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

    /**
     * Hook run after a favorite has been removed. It does nothing here, so the row stays listed
     * with an empty star; subclasses override it to drop the row.
     */
    protected void afterRemoveFavorite(int position) {
        // empty
    }

}
