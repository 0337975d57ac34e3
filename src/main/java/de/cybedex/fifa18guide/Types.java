package de.cybedex.fifa18guide;

import java.util.ArrayList;

/**
 * Application Types
 */

public class Types {

    public static class TVideoDownloadPatchFile {
        private String _filename = "";
        private int _mainVersion = 0;
        private int _patchVersion = 0;
        private int _fileSize = 0;
        private String _type;

        /**
         * Creates a version for PATCH-Files
         * @param filename Filename
         * @param fileSize Size of the downloadable file
         */
        public TVideoDownloadPatchFile(String filename, int mainVersion, int patchVersion, int fileSize) {
            super();
            this._filename = filename;
            this._mainVersion = mainVersion;
            this._patchVersion = patchVersion;
            this._fileSize = fileSize;
        }

        /**
         * Get filename
         * @return Filename
         */
        public String getFileName() {
            return this._filename;
        }

        /**
         * Returns the filesize of this file in MB
         * @return File size in MB
         */
        public int getFileSizeInMb() {
            // Uses decimal MB and integer division. Example: 1,999,999 bytes gives 1. Sizes are
            // held in an int, so they top out near 2.1 GB.
            return _fileSize / 1000000;
        }

        public int getPatchFileVersionNumber() {
            return this._patchVersion;
        }
    }

    public static class TVideoDownloadMainFile {
        private String _filename = "";
        private int _mainVersion = 0;
        private int _fileSize = 0;
        private ArrayList<TVideoDownloadPatchFile> _patchFiles = new ArrayList<TVideoDownloadPatchFile>();
        private boolean _isMajorVersionAvailable = false;

        /**
         * Creates an version for MAIN-Files
         * @param filename Filename
         * @param mainVersion Main version of the downloadable data
         * @param fileSize Size of the downloadable file
         */
        public TVideoDownloadMainFile(String filename, int mainVersion, int fileSize) {
            super();
            this._filename = filename;
            this._mainVersion = mainVersion;
            this._fileSize = fileSize;
        }

        /**
         * Add an patch file to the main file
         * @param patchFile A patch file
         */
        public void addPatchFile(TVideoDownloadPatchFile patchFile) {
            this._patchFiles.add(patchFile);
        }

        /**
         * Set if an major version data is available
         * @param availability true if available
         */
        public void setMajorVersionAvailable(boolean availability) {
            this._isMajorVersionAvailable = availability;
        }

        /**
         * Get filename
         * @return Filename
         */
        public String getFileName() {
            return this._filename;
        }

        /**
         * Check if major version available
         * @return true if a new major version is available
         */
        public boolean isMajorVersionAvailable() {
            return this._isMajorVersionAvailable;
        }

        /**
         * Size of all files which have to be downloaded
         * @return Size of all files in MB
         */
        public int getOverallSizeInMb() {
            // When a new major version is available, the main file is left out of the total and
            // only the patches count. The MB values are truncated per file before summing.
            int size = 0;

            if (!this._isMajorVersionAvailable) {
                size += this._fileSize / 1000000;
            }

            for (int i = 0; i < this._patchFiles.size(); i++) {
                size += this._patchFiles.get(i).getFileSizeInMb();
            }

            return size;
        }

        public TVersion getVersion() {
            // The minor version is the highest patch number among the patch files. It is 0 when
            // there are no patches.
            int minor = 0;

            for (int i = 0; i < this._patchFiles.size(); i++) {
                if (this._patchFiles.get(i).getPatchFileVersionNumber() > minor) {
                    minor = this._patchFiles.get(i).getPatchFileVersionNumber();
                }
            }

            return new TVersion(this._mainVersion, minor);
        }

        /**
         * Returns all patch files of this download
         * @return List of patch files
         */
        public ArrayList<TVideoDownloadPatchFile> getPatchFiles() {
            // Returns the internal list itself, so changes made through it change this object.
            return this._patchFiles;
        }
    }

    public static class TVersion {
        int _major = 0;
        int _minor = 0;
        int _patch = 0;

        public TVersion(int major, int minor, int patch) {
            this._major = major;
            this._minor = minor;
            this._patch = patch;
        }

        public TVersion(int major) {
            this(major, 0, 0);
        }

        public TVersion(int major, int minor) {
            this(major, minor, 0);
        }

        public int getMajor() {
            return this._major;
        }

        public int getMinor() {
            return this._minor;
        }

        public int getPatch() {
            return this._patch;
        }

        public String getVersionString() {
            return Integer.toString(this._major) + "." + Integer.toString(this._minor) + "." + Integer.toString(this._patch);
        }

        /**
         * Parses "major.minor.patch". Any malformed, short or null input yields 0.0.0. Parts
         * beyond the third are ignored.
         */
        public static TVersion getVersion(String version) {
            TVersion resultVersion = new TVersion(0);
            try {
                String[] versionList = version.split("\\.");
                resultVersion = new TVersion(Integer.parseInt(versionList[0]), Integer.parseInt(versionList[1]), Integer.parseInt(versionList[2]));
            } catch (Exception e) {
                return resultVersion;
            }

            return resultVersion;
        }

        public static boolean isSameVersion(TVersion firstVersion, TVersion secondVersion) {
            if (firstVersion.getMajor() != secondVersion.getMajor()) {
                return false;
            }

            if (firstVersion.getMinor() != secondVersion.getMinor()) {
                return false;
            }

            if (firstVersion.getPatch() != secondVersion.getPatch()) {
                return false;
            }

            return true;
        }

        /**
         * Only the major numbers are compared. Minor and patch are ignored.
         */
        public static boolean isSameMajor(TVersion firstVersion, TVersion secondVersion) {
            if (firstVersion.getMajor() != secondVersion.getMajor()) {
                return false;
            }

            return true;
        }
    }

    /**
     * Type to hold all informations of a trophy
     */
    public static class TAchievmentInfo {
        private String _achievementId;
        private int _iconResId;
        private int _titleResId;
        private int _descriptionResId;
        private Constants.ETrophyType _trophyType;
        private int _gameStorePoints;
        private boolean _showAd;

        public TAchievmentInfo(String achievementId, int iconResId, int titleResId, int descriptionResId, Constants.ETrophyType trophyType, int gameStorePoints) {
            this(false, achievementId, iconResId, titleResId, descriptionResId, trophyType, gameStorePoints);
        }

        public TAchievmentInfo(boolean showAd, String achievementId, int iconResId, int titleResId, int descriptionResId, Constants.ETrophyType trophyType, int gameStorePoints) {
            this._achievementId = achievementId;
            this._iconResId = iconResId;
            this._titleResId = titleResId;
            this._descriptionResId = descriptionResId;
            this._trophyType = trophyType;
            this._gameStorePoints = gameStorePoints;
            this._showAd = showAd;
        }

        public String getAchievementId()         { return this._achievementId; }
        public int getIconResId()   { return this._iconResId; }
        public int getTitleResId()    { return this._titleResId; }
        public int getDescriptionResId()    { return this._descriptionResId; }
        public Constants.ETrophyType getTrophyType()      { return this._trophyType; }
        public int getGameStorePoints()          { return this._gameStorePoints; }
        public boolean showAd()  { return this._showAd; }
    }

    /**
     * Type for a single control
     */
    public static class TControlInfo {
        private int _categoryTitleResId;
        private String _controlId;
        private int _titleResId;
        private ArrayList<Constants.EControlView> _viewList;
        private boolean _isFavorite;
        private boolean _isNew;
        private boolean _showAd;

        /**
         * Constructor
         * @param isNew Is this control a new one
         * @param showAd Whether an ad is shown for this control
         * @param categoryTitleResId   Category title resource id for
         *                  this control
         * @param controlId Unique id for this control
         * @param titleResId      Title of it
         * @param controls  A list (view) of controls
         */
        public TControlInfo(boolean isNew, boolean showAd, int categoryTitleResId, String controlId, int titleResId, Constants.EControlView... controls) {
            super();
            this._isFavorite = false;
            this._categoryTitleResId = 0;
            this._controlId = "";
            this._titleResId = 0;
            this._viewList = new ArrayList<Constants.EControlView>();

            this._isNew = isNew;
            this._showAd = showAd;
            this._categoryTitleResId = categoryTitleResId;
            // The id is stored in uppercase, so comparisons against it must use uppercase. A null
            // id throws.
            this._controlId = controlId.toUpperCase();
            this._titleResId = titleResId;

            // The varargs order is kept, because createViewList groups rows by adjacency.
            for (int i = 0; i < controls.length; i++) {
                this._viewList.add(controls[i]);
            }
        }

        public TControlInfo(int categoryTitleResId, String controlId, int titleResId, Constants.EControlView... controls) {
            this(false, false, categoryTitleResId, controlId, titleResId, controls);
        }

        public TControlInfo(boolean isNew, int categoryTitleResId, String controlId, int titleResId, Constants.EControlView... controls) {
            this(isNew, false, categoryTitleResId, controlId, titleResId, controls);
        }

        public boolean isNew() { return this._isNew; }

        public boolean showAd() { return this._showAd; }

        /**
         * Getter for the category title string resource id
         * @return Category title resource id
         */
        public int getCategoryTitleResId() {
            return this._categoryTitleResId;
        }

        /**
         * Getter for the unique string id
         * @return Unique string id
         */
        public String getControlId() {
            return this._controlId;
        }

        /**
         * Getter for the title string resource id
         * @return String resource id
         */
        public int getTitleResId() {
            return this._titleResId;
        }

        /**
         * Getter for the view list
         * @return View list
         */
        public ArrayList<Constants.EControlView> getViewList() {
            // Returns the internal list itself and not a copy.
            return this._viewList;
        }

        /**
         * Getter for favorite property
         * @return If this control is a favorite
         */
        public boolean isFavorite(){
            return this._isFavorite;
        }

        /**
         * Setter for favorite property
         * @param val If this control is a favorite
         */
        public void setFavorite(boolean val){
            this._isFavorite = val;
        }
    }

    /**
     * Type to save Controls
     */
    public static class TControlCategory {
        private int _titleResId;
        private ArrayList<TControlInfo> _controlInfoList;

        /**
         * Constructor
         * @param titleResId Title string resource id of this category
         * @param controlInfoList  List of controls
         */
        public TControlCategory(int titleResId, ArrayList<TControlInfo> controlInfoList) {
            this._titleResId = titleResId;
            // The caller's list is stored without copying.
            this._controlInfoList = controlInfoList;
        }

        /**
         * Getter for the category title
         * @return Title string resource id
         */
        public int getTitleResId() {
            return this._titleResId;
        }

        /**
         * Getter for the list of control informations
         * @return List of control informations
         */
        public ArrayList<TControlInfo> getControlList() {
            return this._controlInfoList;
        }
    }
}
