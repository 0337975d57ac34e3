/*
 * Supplies the be-a-pro categories from the ControlBeAPro singleton to BaseFragmentControl through
 * getControlCategories; the constructor obtains the singleton before it is first needed.
 */
package de.cybedex.fifa18guide.fragments;

import de.cybedex.fifa18guide.Types;
import de.cybedex.fifa18guide.lists.ControlBeAPro;

import java.util.ArrayList;

public class FragmentBeAPro extends BaseFragmentControl
{
    public FragmentBeAPro()
    {
        ControlBeAPro.getInstance(getActivity());
    }

    @Override
    public ArrayList<Types.TControlCategory> getControlCategories()
    {
        return ControlBeAPro.getInstance(getActivity()).getBeAProCategories();
    }
}
