/*
 * Shows the control tips of categories supplied by a subclass. A spinner picks a category, and the
 * list below it then shows that category's controls. A search action in the options menu filters
 * every category by control title or category title, ignoring case. On submit it swaps the main
 * layout for a search layout, which shows either the matches or a no-results panel. Collapsing the
 * search view restores the main layout. Each category pick and each search bumps the shared
 * advertisement counter.
 */
package de.cybedex.fifa18guide.fragments;

import android.app.Fragment;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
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

import de.cybedex.fifa18guide.GlobFuncs;
import de.cybedex.fifa18guide.R;
import de.cybedex.fifa18guide.Types;
import de.cybedex.fifa18guide.adapter.CategoryListAdapter;
import de.cybedex.fifa18guide.adapter.ControlListAdapter;
import de.cybedex.fifa18guide.adapter.ControlSearchAdapter;
import de.cybedex.fifa18guide.advertisement.MyAdvertisementService;
import de.cybedex.fifa18guide.gui.helper.CustomSpinner;
import de.cybedex.fifa18guide.main.IMainActivity;
import de.cybedex.fifa18guide.main.MainStorage;

import java.lang.reflect.Field;
import java.util.ArrayList;

public abstract class BaseFragmentControl extends Fragment implements DialogInterface.OnDismissListener {

    protected IMainActivity _mainActivtyInterface;
    private ArrayList<Types.TControlInfo> _controlList;
    private ArrayList<Types.TControlInfo> _controlSearchList;
    private RelativeLayout _rlControlList;
    private CustomSpinner _spCategory;
    protected ListView _lvControlList;
    private ListView _lvControlListSearch;
    private LinearLayout _llMain;
    private LinearLayout _llSearch;
    private LinearLayout _llSearchNoResults;
    private TextView _txtSearchTitle;
    private CategoryListAdapter _categoryListAdapter;
    private ControlListAdapter _controlListAdapter;
    private ControlSearchAdapter _controlSearchListAdapter;
    private SearchView _svSearch;

    /**
     * Called again on every selection and search, and spinner positions index into it. It must
     * return the categories in the same order each time.
     */
    protected abstract ArrayList<Types.TControlCategory> getControlCategories();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lay_fr_base_control, container, false);

        setControlEvents(view);

        // Retaining the instance keeps it across configuration changes. setHasOptionsMenu is
        // needed for onCreateOptionsMenu to be called at all.
        this.setRetainInstance(true);
        this.setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    // Reset the child fragment manager so nested fragments start fresh after a re-attach.
    @Override
    public void onDetach() {
        super.onDetach();

        try {
            // Looks the private field up by name. If it is absent or not writable, the fragment
            // fails with a RuntimeException instead of carrying on.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    protected void setControlEvents(final View view) {
        try {
            // If the activity does not implement IMainActivity, the cast failure is only printed
            // and the field stays null.
            _mainActivtyInterface = (IMainActivity) getActivity();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        _rlControlList = view.findViewById(R.id.control_rl_control_list);

        _spCategory = view.findViewById(R.id.control_sp_category);

        // Titles are built in category order, so a spinner position equals the category index used
        // in categoryItemSelected.
        _categoryListAdapter = new CategoryListAdapter(getActivity(), R.layout.adapter_category_item, getStringCategoryList(getControlCategories()));
        _categoryListAdapter.setDropDownViewResource(R.layout.adapter_category_item);
        _spCategory.setAdapter(_categoryListAdapter);
        _spCategory.setSpinnerEventsListener(new CustomSpinner.OnSpinnerEventsListener() {

            @Override
            public void onSpinnerOpened() {
                // Dims the list behind the open spinner with a dark translucent overlay; both the
                // close and selection callbacks clear it again.
                _rlControlList.setBackgroundColor(Color.parseColor("#D0000000"));
            }

            @Override
            public void onSpinnerClosed() {

                _rlControlList.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
            }

        });
        // The control list gets its adapter only through this callback; setControlEvents itself
        // never fills it.
        _spCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                categoryItemSelected(position);

                _rlControlList.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                _rlControlList.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
            }
        });

        _lvControlList = view.findViewById(R.id.control_lv_control_list);

        _llMain = view.findViewById(R.id.control_ll_main);
        // Starts in the browsing state, with every search view hidden until a query is submitted.
        _llMain.setVisibility(View.VISIBLE);

        _llSearch = view.findViewById(R.id.control_ll_search);
        _llSearch.setVisibility(View.GONE);
        _lvControlListSearch = view.findViewById(R.id.control_lv_control_list_search);
        _lvControlListSearch.setVisibility(View.GONE);
        _llSearchNoResults = view.findViewById(R.id.control_ll_search_no_results);
        _llSearchNoResults.setVisibility(View.GONE);
        _txtSearchTitle = view.findViewById(R.id.control_txt_search_title);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);

        MenuItem menuItem = menu.findItem(R.id.action_search);

        // Without the search item, none of the search styling or listeners are set up.
        if (menuItem != null) {
            _svSearch = (SearchView)MenuItemCompat.getActionView(menuItem);

            // Collapsing the search view detaches it. The handler then switches back from the
            // search layout to the category layout.
            _svSearch.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    _llSearch.setVisibility(View.GONE);
                    _llMain.setVisibility(View.VISIBLE);
                }
            });

            // Uses the appcompat SearchView's internal view ids to reach its text field and plate
            // for styling.
            EditText txtSearch  = _svSearch.findViewById(android.support.v7.appcompat.R.id.search_src_text);
            txtSearch.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.colApplicationLightGray));
            txtSearch.setHint(getResources().getString(R.string.menu_search));
            txtSearch.setTypeface(GlobFuncs.getEaSportsTypeface(getActivity()));

            // set the cursor
            try {
                // Swaps in a white cursor through a private TextView field; any failure is only
                // printed, leaving the default cursor.
                Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                mCursorDrawableRes.setAccessible(true);
                mCursorDrawableRes.set(txtSearch,R.drawable.cursor_white);
            } catch (Exception e) {
                e.printStackTrace();
            }

            _svSearch.findViewById(android.support.v7.appcompat.R.id.search_plate).setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));

            _svSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // The result list is rebuilt first, so the visibility check below sees the
                    // matches for this query.
                    searchControlItems(query);
                    _txtSearchTitle.setText(MainStorage.getInstance(getActivity()).getTitle());

                    _llMain.setVisibility(View.GONE);
                    _llSearch.setVisibility(View.VISIBLE);

                    if (_controlSearchList == null || _controlSearchList.size() <= 0) {
                        _lvControlListSearch.setVisibility(View.GONE);
                        _llSearchNoResults.setVisibility(View.VISIBLE);
                    } else {
                        _lvControlListSearch.setVisibility(View.VISIBLE);
                        _llSearchNoResults.setVisibility(View.GONE);
                    }

                    // Returning false lets SearchView also run its default submit handling.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Typing alone does not filter; results change only on submit.
                    return false;
                }
            });

            SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
            // Links the view to the activity's searchable configuration.
            _svSearch.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        }
    }

    private ArrayList<String> getStringCategoryList(ArrayList<Types.TControlCategory> categoryList) {

        ArrayList<String> list = new ArrayList<String>();

        for(int i = 0; i < categoryList.size(); i++) {
            list.add(getResources().getString(categoryList.get(i).getTitleResId()));
        }
        return list;
    }

    /**
     * The position must be valid for getControlCategories. The selection also counts toward the
     * advertisement counter.
     */
    protected void categoryItemSelected(int position) {
        _controlList = getControlCategories().get(position).getControlList();
        _controlListAdapter = new ControlListAdapter(getActivity(), R.layout.adapter_control_item, _controlList);
        _lvControlList.setAdapter(_controlListAdapter);

        MyAdvertisementService.getInstance().incAdCounter();
    }

    /**
     * Both the query and the resolved strings are upper-cased, so matching ignores case. For
     * example, "pass" matches a title "Lob Pass". A control matching both its title and its
     * category title is added once, because of the short-circuit. Each submit starts a new result
     * list.
     */
    private void searchControlItems(String search) {
        _controlSearchList = new ArrayList<Types.TControlInfo>();
        search = search.toUpperCase();

        for(int i = 0; i < getControlCategories().size(); i++) {
            ArrayList<Types.TControlInfo> controlList = getControlCategories().get(i).getControlList();

            for(int y = 0; y < controlList.size(); y++) {
                if (getActivity().getResources().getString(controlList.get(y).getTitleResId()).toUpperCase().contains(search) ||
                    getActivity().getResources().getString(controlList.get(y).getCategoryTitleResId()).toUpperCase().contains(search))
                    _controlSearchList.add(controlList.get(y));
            }
        }
        _controlSearchListAdapter = new ControlSearchAdapter(getActivity(), R.layout.adapter_control_item, _controlSearchList);
        _lvControlListSearch.setAdapter(_controlSearchListAdapter);

        // Every submitted search counts toward the advertisement counter, even when no control
        // matched.
        MyAdvertisementService.getInstance().incAdCounter();
    }
}
