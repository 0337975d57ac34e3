/*
 * Supplies the shared control-fragment base with its categories, read from the ControlTactics
 * singleton each time getControlCategories is called. The constructor calls getInstance once,
 * before any categories are requested.
 */
package de.cybedex.fifa18guide.fragments;

import de.cybedex.fifa18guide.Types;
import de.cybedex.fifa18guide.lists.ControlTactics;

import java.util.ArrayList;

public class FragmentTactics extends BaseFragmentControl
{
	private ArrayList<Types.TControlCategory> TACTICS_CATEGORIES;
	private ArrayList<Types.TControlInfo> TACTICS_DEFENSIVE;
	private ArrayList<Types.TControlInfo> TACTICS_OFFENSIVE;

	public FragmentTactics()
	{
		ControlTactics.getInstance(this.getActivity());
	}

	@Override public ArrayList<Types.TControlCategory> getControlCategories()
	{
		return ControlTactics.getInstance(this.getActivity()).getTacticsCategories();
	}
}
