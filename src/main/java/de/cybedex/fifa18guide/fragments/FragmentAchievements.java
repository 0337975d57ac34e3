/*
 * Lists achievements filtered by a spinner and offers a search in the action bar. createLists
 * fills the spinner options from the EAchievementView constants. setControlEvents then binds the
 * views and listeners. Each spinner selection rebuilds _achievementList from the Achievements
 * singleton and the checked state kept in ApplicationSettings. Submitting a search swaps the main
 * panel for a search panel until the SearchView is detached. When a row is checked or unchecked,
 * the adapter callback reapplies the filter unless ALL is selected.
 */
package de.cybedex.fifa18guide.fragments;

import android.app.Fragment;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.cybedex.fifa18guide.Constants;
import de.cybedex.fifa18guide.GlobFuncs;
import de.cybedex.fifa18guide.R;
import de.cybedex.fifa18guide.Types;
import de.cybedex.fifa18guide.adapter.AchievementListAdapter;
import de.cybedex.fifa18guide.adapter.AchievementViewAdapter;
import de.cybedex.fifa18guide.advertisement.MyAdvertisementService;
import de.cybedex.fifa18guide.gui.helper.CustomSpinner;
import de.cybedex.fifa18guide.lists.Achievements;
import de.cybedex.fifa18guide.main.IMainActivity;
import de.cybedex.fifa18guide.main.MainStorage;
import de.cybedex.fifa18guide.settings.ApplicationSettings;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class FragmentAchievements extends Fragment
{
    /**
     * Its background is darkened while the spinner dropdown is open and reset when the dropdown
     * closes or a selection is made.
     */
    private RelativeLayout _rlAchievementList;
    private CustomSpinner _spAchievementView;
    private ListView _lvAchievementList;
    private LinearLayout _llMain;
    private LinearLayout _llSearch;
    private ListView _lvAchievementListSearch;
    private LinearLayout _llSearchNoResults;
    private TextView _txtSearchTitle;

    /**
     * The spinner options, one per enum constant in declaration order.
     */
    private ArrayList<Constants.EAchievementView> _achievementViewList;
    /**
     * The filtered list shown in the main panel; it is cleared and refilled on each selection.
     */
    private ArrayList<Types.TAchievmentInfo> _achievementList;
    /**
     * Replaced by a new list on each search submit.
     */
    private ArrayList<Types.TAchievmentInfo> _achievementSearchList;
    private AchievementViewAdapter _achievementViewAdapter;
    private AchievementListAdapter _achievementListAdapter;
    private AchievementListAdapter _achievementSearchListAdapter;

    private SearchView _svSearch;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.lay_fr_achievments, container, false);
        // Must run before setControlEvents, which wraps _achievementViewList in the spinner
        // adapter.
        this.createLists();

        setControlEvents(rootView);
        this.setRetainInstance(true);
        // Without this, onCreateOptionsMenu is never called and no search is offered.
        setHasOptionsMenu(true);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_main, menu);

        MenuItem menuItem = menu.findItem(R.id.action_search);
        // If the menu has no search item, the fragment offers no search at all.
        if (menuItem != null)
        {
            _svSearch = (SearchView) MenuItemCompat.getActionView(menuItem);
            _svSearch.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener()
            {
                @Override
                public void onViewAttachedToWindow(View v)
                {

                }

                @Override
                public void onViewDetachedFromWindow(View v)
                {
                    // Collapsing the search view detaches it, which restores the main panel.
                    _llSearch.setVisibility(View.GONE);
                    _llMain.setVisibility(View.VISIBLE);
                }
            });
            EditText searchEditText = _svSearch.findViewById(R.id.search_src_text);
            searchEditText.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.colApplicationLightGray));
            searchEditText.setHint(getResources().getString(R.string.menu_search));
            searchEditText.setTypeface(GlobFuncs.getEaSportsTypeface(getActivity()));

            // set the white cursor drawable via reflection
                try
                {
                    // Reaches a private TextView field to set a white cursor; if the field is
                    // missing or inaccessible the exception is printed and the default cursor
                    // remains.
                    Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                    mCursorDrawableRes.setAccessible(true);
                    mCursorDrawableRes.set(searchEditText, R.drawable.cursor_white);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            // Makes the underline plate behind the query text transparent.
            _svSearch.findViewById(R.id.search_plate).setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));

            _svSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener()
            {
                @Override
                public boolean onQueryTextSubmit(String query)
                {
                    // The result list is built before the visibility check below, so that check
                    // reads the fresh list.
                    searchAchievementItems(query);
                    _txtSearchTitle.setText(MainStorage.getInstance(getActivity()).getTitle());
                    _llMain.setVisibility(View.GONE);
                    _llSearch.setVisibility(View.VISIBLE);
                    // An empty result shows the no-results panel instead of an empty list.
                    if (_achievementSearchList != null && _achievementSearchList.size() > 0)
                    {
                        _lvAchievementListSearch.setVisibility(View.VISIBLE);
                        _llSearchNoResults.setVisibility(View.GONE);
                    }
                    else
                    {
                        _lvAchievementListSearch.setVisibility(View.GONE);
                        _llSearchNoResults.setVisibility(View.VISIBLE);
                    }

                    // Returning false leaves the submit to SearchView's default handling as well.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText)
                {
                    // There is no live filtering; the search runs only on submit.
                    return false;
                }
            });

            SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
            _svSearch.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        }
    }

    /**
     * Matching ignores case by upper-casing both sides with the default locale. For example, the
     * query "goal" becomes "GOAL" and matches the title "Score a Goal"; a match in either the
     * title or the description is enough. An empty query matches every achievement.
     */
    private void searchAchievementItems(String szSearchText)
    {
        _achievementSearchList = new ArrayList<>();
        String szUpperSearchText = szSearchText.toUpperCase();
        ArrayList<Types.TAchievmentInfo> achievementList = Achievements.getInstance(getActivity()).getAchievements();
        for (int iIndex = 0; iIndex < achievementList.size(); iIndex++)
        {
            String szTitle = getActivity().getResources().getString(achievementList.get(iIndex).getTitleResId()).toUpperCase();
            String szDescription = getActivity().getResources().getString(achievementList.get(iIndex).getDescriptionResId()).toUpperCase();
            if (szTitle.contains(szUpperSearchText) || szDescription.contains(szUpperSearchText))
            {
                _achievementSearchList.add(achievementList.get(iIndex));
            }
        }

        // The result adapter shares the same callbacks, so checking a result also refilters the
        // main list.
        _achievementSearchListAdapter = new AchievementListAdapter(_achievementListAdapterInterface, this.getActivity(), R.layout.adapter_achievement_item, _achievementSearchList);
        _lvAchievementListSearch.setAdapter(_achievementSearchListAdapter);
        // Each search submit counts once toward the advertisement counter.
        MyAdvertisementService.getInstance().incAdCounter();
    }

    protected void setControlEvents(View rootView)
    {
        try
        {
            // A failed cast is caught and leaves _mainActivityInterface null.
            _mainActivityInterface = (IMainActivity) getActivity();
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
        }

        _rlAchievementList = rootView.findViewById(R.id.achievement_rl_achievement_list);
        _spAchievementView = rootView.findViewById(R.id.achievement_sp_selection);
        _achievementViewAdapter = new AchievementViewAdapter(this.getActivity(), R.layout.adapter_category_item, _achievementViewList);
        _achievementViewAdapter.setDropDownViewResource(R.layout.adapter_category_item);
        _spAchievementView.setAdapter(_achievementViewAdapter);

        _spAchievementView.setSpinnerEventsListener(new CustomSpinner.OnSpinnerEventsListener()
        {
            @Override
            public void onSpinnerOpened()
            {
                // Alpha D0 gives a mostly opaque black overlay while the dropdown is open.
                _rlAchievementList.setBackgroundColor(Color.parseColor("#D0000000"));
            }

            @Override
            public void onSpinnerClosed()
            {
                _rlAchievementList.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
            }
        });

        _spAchievementView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Spinner also reports its initial selection, and that is what first fills the
                // main list.
                achievementViewItemSelected(position);
                _rlAchievementList.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
                _rlAchievementList.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
            }
        });

        _lvAchievementList = rootView.findViewById(R.id.achievment_lv_item_list);
        _llMain = rootView.findViewById(R.id.achievement_ll_main);
        // At start the main panel is visible, while the search panel and both of its children are
        // hidden.
        _llMain.setVisibility(View.VISIBLE);
        _llSearch = rootView.findViewById(R.id.achievement_ll_search);
        _llSearch.setVisibility(View.GONE);
        _lvAchievementListSearch = rootView.findViewById(R.id.achievement_lv_achievement_list_search);
        _lvAchievementListSearch.setVisibility(View.GONE);
        _llSearchNoResults = rootView.findViewById(R.id.achievement_ll_search_no_results);
        _llSearchNoResults.setVisibility(View.GONE);
        _txtSearchTitle = rootView.findViewById(R.id.achievement_txt_search_title);
    }

    private void createLists()
    {
        _achievementList = new ArrayList<>();

        //region Create achievmentViewList
        _achievementViewList = new ArrayList<>();
        for (int iIndex = 0; iIndex < Constants.EAchievementView.values().length; iIndex++)
        {
            _achievementViewList.add(Constants.EAchievementView.values()[iIndex]);
        }
        //endregion
    }

    private void achievementViewItemSelected(int iIndex)
    {
        // Maps the spinner position through getAchievmentViewList, not through values() as
        // createLists does.
        Constants.EAchievementView eAchievementView = Constants.EAchievementView.getAchievmentViewList().get(iIndex);

        _achievementList.clear();
        ArrayList<Types.TAchievmentInfo> achievementList = Achievements.getInstance(getActivity()).getAchievements();
        // For example, COMPLETED keeps only achievements whose id isAchievementChecked reports
        // true, and UNFINISHED keeps the rest.
        switch (eAchievementView)
        {
            case ALL:
                for (int iIndex2 = 0; iIndex2 < achievementList.size(); iIndex2++)
                {
                    _achievementList.add(achievementList.get(iIndex2));
                }
                break;
            case COMPLETED:
                for (int iIndex2 = 0; iIndex2 < achievementList.size(); iIndex2++)
                {
                    if (ApplicationSettings.getInstance(getActivity()).isAchievementChecked(achievementList.get(iIndex2).getAchievementId()))
                    {
                        _achievementList.add(achievementList.get(iIndex2));
                    }
                }
                break;
            case UNFINISHED:
                for (int iIndex2 = 0; iIndex2 < achievementList.size(); iIndex2++)
                {
                    if (!ApplicationSettings.getInstance(getActivity()).isAchievementChecked(achievementList.get(iIndex2).getAchievementId()))
                    {
                        _achievementList.add(achievementList.get(iIndex2));
                    }
                }
                break;
        }

        // A new adapter is created on each selection rather than the old one being notified.
        _achievementListAdapter = new AchievementListAdapter(_achievementListAdapterInterface, this.getActivity(), R.layout.adapter_achievement_item, _achievementList);
        _lvAchievementList.setAdapter(_achievementListAdapter);
    }

    protected IMainActivity _mainActivityInterface;

    /**
     * Under ALL, checking a row doesn't change which rows are shown. Under COMPLETED or UNFINISHED
     * the row must leave the list, so the filter is rebuilt at the current spinner position.
     */
    AchievementListAdapter.IAchievementListAdapter _achievementListAdapterInterface = new AchievementListAdapter.IAchievementListAdapter()
    {
        @Override
        public void checkItem()
        {
            if (_spAchievementView.getSelectedItem() != Constants.EAchievementView.ALL)
            {
                achievementViewItemSelected(_spAchievementView.getSelectedItemPosition());
            }
        }

        @Override
        public void uncheckItem()
        {
            if (_spAchievementView.getSelectedItem() != Constants.EAchievementView.ALL)
            {
                achievementViewItemSelected(_spAchievementView.getSelectedItemPosition());
            }
        }
    };
}
