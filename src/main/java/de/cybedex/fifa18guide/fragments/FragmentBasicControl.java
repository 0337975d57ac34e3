/*
 * Supplies the basic-control categories from the ControlBasicControl singleton to
 * BaseFragmentControl through the getControlCategories override; the constructor obtains the
 * singleton ahead of first use.
 */
package de.cybedex.fifa18guide.fragments;

import de.cybedex.fifa18guide.Types;
import de.cybedex.fifa18guide.lists.ControlBasicControl;

import java.util.ArrayList;

public class FragmentBasicControl extends BaseFragmentControl
{
    public FragmentBasicControl()
	{
		ControlBasicControl.getInstance(getActivity());
    }
    
    @Override
    protected ArrayList<Types.TControlCategory> getControlCategories()
    {
        return ControlBasicControl.getInstance(getActivity()).getBasicControlCategories();
    }
}
