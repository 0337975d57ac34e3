/*
 * Callbacks the main activity offers to other code: switching or reloading fragments, adding or
 * removing favorites, showing ads, language changes, and update and download steps.
 */
package de.cybedex.fifa18guide.main;

import de.cybedex.fifa18guide.Types;

public interface IMainActivity
{
	void onShowFragmentById(int iFragmentId, boolean bForce);
	void onReloadCurrentFragment(boolean bForce);
	boolean onAddFavorite(Types.TControlInfo controlInfo);
	boolean onRemoveFavorite(Types.TControlInfo controlInfo);
	void onShowAdvertisement();
	void onLanguageChange();
	void onCheckForUpdatedFinished(Types.TVideoDownloadMainFile result);
	void onDownloadFiles(Types.TVideoDownloadMainFile mainFile);
}
