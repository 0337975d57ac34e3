/*
 * Supplies the shared control-fragment base with its categories, read from the ControlSkills
 * singleton on each request. The constructor calls getInstance once beforehand.
 */
package de.cybedex.fifa18guide.fragments;

import de.cybedex.fifa18guide.Types;
import de.cybedex.fifa18guide.lists.ControlSkills;

import java.util.ArrayList;

public class FragmentSkills extends BaseFragmentControl
{
	public FragmentSkills()
	{
		ControlSkills.getInstance(this.getActivity());
	}

	@Override public ArrayList<Types.TControlCategory> getControlCategories()
	{
		return ControlSkills.getInstance(this.getActivity()).getSkillsCategories();
	}
}
