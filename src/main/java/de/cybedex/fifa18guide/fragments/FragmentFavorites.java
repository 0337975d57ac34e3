/*
 * Gathers the favorites of five control lists into one category per list that has any and serves
 * them to BaseFragmentControl through getControlCategories. createFavoriteCategories runs before
 * setControlEvents so that the base wiring and the empty check see the current categories. Rows
 * use a favorites adapter; when it reports its list empty, the host activity is asked to reload
 * the current fragment. getCountOfFavorites rebuilds the same categories and sums their sizes.
 */
package de.cybedex.fifa18guide.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.cybedex.fifa18guide.R;
import de.cybedex.fifa18guide.Types;
import de.cybedex.fifa18guide.adapter.ControlFavoriteListAdapter;
import de.cybedex.fifa18guide.lists.ControlBasicControl;
import de.cybedex.fifa18guide.lists.ControlBeAPro;
import de.cybedex.fifa18guide.lists.ControlCelebrations;
import de.cybedex.fifa18guide.lists.ControlSkills;
import de.cybedex.fifa18guide.lists.ControlTactics;

import java.util.ArrayList;

public class FragmentFavorites extends BaseFragmentControl
{
    private ArrayList<Types.TControlInfo> _favoriteList;
    private ControlFavoriteListAdapter _favoriteListAdapter;
    /**
     * Holds only sources with at least one favorite, in this order: basic control, be a pro,
     * tactics, celebration, skills.
     */
    private ArrayList<Types.TControlCategory> FAVORITES_CATEGORIES = new ArrayList<>();
    private LinearLayout _llFavoritesNoItems;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.lay_fr_favorites, container, false);
        // Must precede setControlEvents, which reads FAVORITES_CATEGORIES to choose the no-items
        // panel.
        createFavoriteCategories(getActivity());

        setControlEvents(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        if (this.FAVORITES_CATEGORIES != null)
        {
            // Emptied when the view is torn down; onCreateView rebuilds it from the singletons.
            FAVORITES_CATEGORIES.clear();
        }

        super.onDestroyView();
    }

    @Override
    protected void setControlEvents(View rootView)
    {
        // The base wiring runs first, then the favorites-specific empty panel is set.
        super.setControlEvents(rootView);

        _llFavoritesNoItems = rootView.findViewById(R.id.favorites_ll_no_items);
        // With no category at all, the no-items panel is shown.
        if (FAVORITES_CATEGORIES.size() > 0)
        {
            _llFavoritesNoItems.setVisibility(View.GONE);
        }
        else
        {
            _llFavoritesNoItems.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void categoryItemSelected(int iIndex)
    {
        // iIndex is the position of a category; its control list is that source's favorites list.
        _favoriteList = this.getControlCategories().get(iIndex).getControlList();
        // Uses the favorites adapter in place of the base list adapter, so an emptied list can
        // trigger a reload.
        _favoriteListAdapter = new ControlFavoriteListAdapter(_controlFavoriteListAdapterInterface, this.getActivity(), R.layout.adapter_control_item, _favoriteList);
        _lvControlList.setAdapter(_favoriteListAdapter);
    }

    private void createFavoriteCategories(Activity activity)
    {
        // Cleared first so repeated calls don't add categories twice.
        FAVORITES_CATEGORIES.clear();

        ArrayList<Types.TControlInfo> favoriteList = ControlBasicControl.getInstance(activity).getFavoriteList();
        if (favoriteList.size() > 0)
        {
            FAVORITES_CATEGORIES.add(new Types.TControlCategory(R.string.nav_basic_control, favoriteList));
        }

        favoriteList = ControlBeAPro.getInstance(activity).getFavoriteList();
        if (favoriteList.size() > 0)
        {
            FAVORITES_CATEGORIES.add(new Types.TControlCategory(R.string.nav_be_a_pro, favoriteList));
        }

        favoriteList = ControlTactics.getInstance(activity).getFavoriteList();
        if (favoriteList.size() > 0)
        {
            FAVORITES_CATEGORIES.add(new Types.TControlCategory(R.string.nav_tactics, favoriteList));
        }

        favoriteList = ControlCelebrations.getInstance(activity).getFavoriteList();
        if (favoriteList.size() > 0)
        {
            FAVORITES_CATEGORIES.add(new Types.TControlCategory(R.string.nav_celebration, favoriteList));
        }

        favoriteList = ControlSkills.getInstance(activity).getFavoriteList();
        if (favoriteList.size() > 0)
        {
            FAVORITES_CATEGORIES.add(new Types.TControlCategory(R.string.nav_skills, favoriteList));
        }
    }

    @Override
    public ArrayList<Types.TControlCategory> getControlCategories()
    {
        return FAVORITES_CATEGORIES;
    }

    /**
     * Rebuilds the categories as a side effect. For example, 2 basic-control favorites plus 3
     * skills favorites return 5.
     */
    public int getCountOfFavorites(Activity activity)
    {
        createFavoriteCategories(activity);

        int iCountFavorites = 0;
        for (int iIndex = 0; iIndex < getControlCategories().size(); iIndex++)
        {
            iCountFavorites += getControlCategories().get(iIndex).getControlList().size();
        }

        return iCountFavorites;
    }

    /**
     * When the last favorite of the shown list is removed, the host is asked to reload this
     * fragment, which rebuilds the categories; nothing happens if there is no host interface.
     */
    private ControlFavoriteListAdapter.IControlFavoriteListAdapter _controlFavoriteListAdapterInterface = new ControlFavoriteListAdapter.IControlFavoriteListAdapter()
    {
        @Override
        public void onEmptyControlFavoriteList()
        {
            if (_mainActivtyInterface != null)
            {
                _mainActivtyInterface.onReloadCurrentFragment(false);
            }
        }
    };
}
