/*
 * Supplies the celebration categories from the ControlCelebrations singleton to
 * BaseFragmentControl through getControlCategories; the constructor obtains the singleton before
 * it is first needed.
 */
package de.cybedex.fifa18guide.fragments;

import de.cybedex.fifa18guide.Types;
import de.cybedex.fifa18guide.lists.ControlCelebrations;

import java.util.ArrayList;

public class FragmentCelebration extends BaseFragmentControl
{
    public FragmentCelebration()
    {
        ControlCelebrations.getInstance(getActivity());
    }

    @Override
    public ArrayList<Types.TControlCategory> getControlCategories()
    {
        return ControlCelebrations.getInstance(getActivity()).getCelebrationsCategories();
    }
}
