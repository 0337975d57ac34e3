/*
 * Static helpers shared across the app. Resource ids are found by reflecting on the generated R
 * classes with a lowercased name, and -1 means not found; the animation lookup and the menu-font
 * helper build on these lookups. Controller hint rows, animation drawables and video files are
 * picked from the console and control types in ApplicationSettings. These settings are read at
 * each call, so results follow the current settings. Other helpers switch the app locale, convert
 * between pixels and dp, and empty folders on the UI thread while removing each deleted path from
 * the media store.
 */
package de.cybedex.fifa18guide;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.cybedex.fifa18guide.filesystem.FileManager;
import de.cybedex.fifa18guide.gui.helper.CustomTypefaceSpan;
import de.cybedex.fifa18guide.settings.ApplicationSettings;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Globale Funktionen
 */

public class GlobFuncs {

    /**
     * Looks up a static int field of R.drawable by the lowercased name; for a static field the
     * argument to getInt is ignored. Any failure, such as an unknown or null name, returns -1, so
     * callers test for a negative value.
     */
    public static int getDrawableResId(String name) {
        try {
            Field field = R.drawable.class.getDeclaredField(name.toLowerCase());
            return field.getInt(field);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Same lookup as getDrawableResId, but against R.string; returns -1 when no string resource
     * has the lowercased name.
     */
    public static int getStringResId(String name) {
        try {
            Field field = R.string.class.getDeclaredField(name.toLowerCase());
            return field.getInt(field);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Same lookup against R.id; returns -1 when no view id has the lowercased name.
     */
    public static int getIdResId(String name) {
        try {
            Field field = R.id.class.getDeclaredField(name.toLowerCase());
            return field.getInt(field);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Turns a control sequence into horizontal LinearLayout rows and returns the rows, not the
     * single views; an empty input gives an empty list. Each entry becomes an ImageView or a
     * TextView, and its resource comes from one of four getters chosen by console type and control
     * type.
     */
    public static ArrayList<View> createViewList(Context context, ArrayList<Constants.EControlView> controlViewList) {
        ArrayList<View> viewList = new ArrayList<>();
        LinearLayout row = null;

        for(int i = 0; i < controlViewList.size(); i++) {
            View view;

            if (controlViewList.get(i).isImage()) {
                view = new ImageView(context);
                // Images are square: width and height both come from the entry's single dimension
                // resource, converted to whole pixels.
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        context.getResources().getDimensionPixelSize(controlViewList.get(i).getDimenResId()),
                        context.getResources().getDimensionPixelSize(controlViewList.get(i).getDimenResId())));

                // Any console type other than XBOX falls through to the PlayStation resources.
                if (ApplicationSettings.getInstance(context).getConsoleType() == Constants.EConsoleType.XBOX) {
                    if (ApplicationSettings.getInstance(context).getControlType() == Constants.EControlType.ALTERNATVE) {
                        ((ImageView)view).setImageResource(controlViewList.get(i).getXBoxResIdAlternative());
                    } else {
                        ((ImageView)view).setImageResource(controlViewList.get(i).getXBoxResIdClassic());
                    }
                } else {
                    if (ApplicationSettings.getInstance(context).getControlType() == Constants.EControlType.ALTERNATVE) {
                        ((ImageView)view).setImageResource(controlViewList.get(i).getPSResIdAlternative());
                    } else {
                        ((ImageView)view).setImageResource(controlViewList.get(i).getPSResIdClassic());
                    }
                }
            } else {
                // Text entries use the same four getters, read here as string resource ids for
                // setText.
                view = new TextView(context);
                ((TextView)view).setTextColor(Color.WHITE);
                ((TextView)view).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimension(R.dimen.dim_text_default));
                ((TextView)view).setTypeface(GlobFuncs.getEaSportsTypeface(context));
                // These padding values are raw pixels, so they are not scaled by screen density.
                view.setPadding(3, 0, 10, 0);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                if (ApplicationSettings.getInstance(context).getConsoleType() == Constants.EConsoleType.XBOX) {
                    if (ApplicationSettings.getInstance(context).getControlType() == Constants.EControlType.ALTERNATVE) {
                        ((TextView)view).setText(controlViewList.get(i).getXBoxResIdAlternative());
                    } else {
                        ((TextView)view).setText(controlViewList.get(i).getXBoxResIdClassic());
                    }
                } else {
                    if (ApplicationSettings.getInstance(context).getControlType() == Constants.EControlType.ALTERNATVE) {
                        ((TextView)view).setText(controlViewList.get(i).getPSResIdAlternative());
                    } else {
                        ((TextView)view).setText(controlViewList.get(i).getPSResIdClassic());
                    }
                }
            }

            // A new row is created for the first view after the previous row was closed.
            if (row == null) {
                row = new LinearLayout(context);
                row.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                row.setGravity(Gravity.CENTER_VERTICAL);

            }

            row.addView(view);

            boolean createNewRow = false;

            // A row closes whenever the next entry is an image, so a text entry always joins the
            // row of the view before it. Example: image A, text "+", image B gives two rows, [A,
            // "+"] and [B].
            if (i < (controlViewList.size() - 1)) {
                if (controlViewList.get(i).isImage() && controlViewList.get(i + 1).isImage()) {
                    createNewRow = true;
                }

                if (!controlViewList.get(i).isImage() && controlViewList.get(i + 1).isImage()) {
                    createNewRow = true;
                }
            } else {
                // The last element always closes the current row
                createNewRow = true;
            }

            // The finished row goes into the result, and the reference is cleared so the next
            // element starts a new row.
            if (createNewRow) {
                viewList.add(row);
                row = null;
            }
        }

        return viewList;
    }

    /**
     * Compares only the language code, so a locale that also carries a country matches any
     * available entry with the same language; returns false when none match.
     */
    public static boolean isLanguageAvailableInApp(Locale locale) {
        for (int i = 0; i < Constants.AVAILABLE_LANGUAGES.length; i++) {
            if (Constants.AVAILABLE_LANGUAGES[i].getLanguage().equals(locale.getLanguage())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Sets the JVM default locale, then writes the locale into the resource configuration of the
     * given context, so strings loaded afterwards from that context's resources use the new
     * language.
     */
    public static void setLanguage(Context context, Locale locale) {
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();

        // setLocale exists from API 17 on; older versions set the public locale field instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }

        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    /**
     * Konvertiert Pixel zu Dp
     * @param px Pixel-Wert der konvertiert werden soll
     * @param context Context
     * @return Dp-Wert
     */
    public static float convertPixelsToDp(float px, Context context){
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // densityDpi divided by the 160 dpi baseline gives the scale, and the float literal keeps
        // the division fractional. Example: 300 px at 480 dpi is 300 / 3 = 100 dp.
        return px / (metrics.densityDpi / 160f);
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Finds the platform's own status_bar_height dimension by name; getIdentifier returns 0
        // when it is absent, and the method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    public static Typeface getEaSportsTypeface(Context context) {
        // Loads the font from the app's assets on every call; nothing here keeps the Typeface
        // between calls.
        return Typeface.createFromAsset(context.getAssets(),  "fonts/easports_font.ttf");
    }

    /**
     * Depends on a naming rule: each menu item id needs a string resource with the same entry
     * name. That string becomes the title, drawn in the EA Sports font over its whole length. When
     * no such string exists, getStringResId yields -1 and getString throws.
     */
    public static void applyFontToMenuItem(Context context, MenuItem mi) {
        int id = mi.getItemId();
        String resName = context.getResources().getResourceName(id);
        // A full resource name has the form package:type/entry, so the part after the slash is the
        // entry name.
        resName = resName.split("\\/")[1];

        SpannableString mNewTitle = new SpannableString(context.getResources().getString(GlobFuncs.getStringResId(resName)));
        mNewTitle.setSpan(new CustomTypefaceSpan("", getEaSportsTypeface(context)), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    /**
     * Extracts the entry name the same way as applyFontToMenuItem, but an unknown id is caught,
     * reported through Log.Console and turned into an empty string.
     */
    public static String getResourceNameFromResourceId(Context context, int resId) {
        String resName = "";

        try {
            resName = context.getResources().getResourceName(resId);
            resName = resName.split("\\/")[1];
        } catch (Exception e) {
            Log.Console(context, "getResourceNameFromResourceId: " + e.getMessage(), Log.LogLevel.EXCEPTION);
            resName = "";
        }

        return resName;
    }

    /**
     * Density is 1.0 at 160 dpi, and the product is rounded to the nearest pixel. Example: 16 dp
     * at density 2.75 gives 44 px.
     */
    public static int getPxFromDp(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    public static int getDiplayHeightInDp(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        // Example: 1920 px at density 3.0 gives 640 dp; fractional results are rounded.
        return Math.round(displayMetrics.heightPixels / displayMetrics.density);
    }

    public static int getDiplayWidthInDp(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        return Math.round(displayMetrics.widthPixels / displayMetrics.density);
    }

    public static int getDiplayHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDiplayWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isControllerAnimationAvailable(Context context, String animationNameWithoutPrefix) {
        // An animation counts as available when the resolved id is positive; a failed lookup
        // returns -1.
        return (GlobFuncs.getControllerAnimationResId(context, animationNameWithoutPrefix) > 0);
    }

    /**
     * Builds a drawable name from the console, the control type and the given suffix, then
     * resolves it. With alternative controls, the classic drawable is used when no alternative one
     * exists. Example: PlayStation, alternative controls and suffix "shoot" try
     * anim_alternative_ps_shoot first, then anim_classic_ps_shoot. The result is -1 when the
     * chosen name does not resolve.
     */
    public static int getControllerAnimationResId(Context context, String animationNameWithoutPrefix) {
        String animationName = "";
        switch (ApplicationSettings.getInstance(context).getConsoleType()) {
            case XBOX:
                if (ApplicationSettings.getInstance(context).getControlType() == Constants.EControlType.ALTERNATVE) {
                    animationName = "anim_alternative_xbox_" + animationNameWithoutPrefix;
                    if (GlobFuncs.getDrawableResId(animationName) < 0) {
                        animationName = "anim_classic_xbox_" + animationNameWithoutPrefix;
                    }
                } else {
                    animationName = "anim_classic_xbox_" + animationNameWithoutPrefix;
                }
                break;
            case PLAYSTATION:
                if (ApplicationSettings.getInstance(context).getControlType() == Constants.EControlType.ALTERNATVE) {
                    animationName = "anim_alternative_ps_" + animationNameWithoutPrefix;
                    if (GlobFuncs.getDrawableResId(animationName) < 0) {
                        animationName = "anim_classic_ps_" + animationNameWithoutPrefix;
                    }
                } else {
                    animationName = "anim_classic_ps_" + animationNameWithoutPrefix;
                }
                break;
        }

        return GlobFuncs.getDrawableResId(animationName);
    }


    /***************************************************************************************************
    *                                          VIDEOS
    ***************************************************************************************************/
    public static boolean isVideoAnimationAvailable(Context context, String videoNameWithoutPrefix) {
        // Availability is decided by the file system alone, at the path built by
        // getVideoAnimationFile.
        return (GlobFuncs.getVideoAnimationFile(context, videoNameWithoutPrefix)).exists();
    }

    public static File getVideoAnimationFile(Context context, String videoNameWithoutPrefix) {
        // The video name is lowercased, and the files are grouped per major video version.
        // Example: base/3/name.mp4.
        return new File(FileManager.getInstance().getApplicationVideoPathString() + File.separator + Integer.toString(ApplicationSettings.getInstance(context).getVideoDownloadVersion().getMajor()) + File.separator + (videoNameWithoutPrefix + ".mp4").toLowerCase());
    }

    /***************************************************************************************************
    *                                          RANDOM NUMBER
    ***************************************************************************************************/
    public static int getRandomNumber(int minValue, int maxValue) {

        // The result lies in [minValue, maxValue]. Example: min 2, max 5 yields 2 to 5. When min
        // exceeds max, min is returned.
        if (minValue <= maxValue) {
            // Math.random lies in [0, 1), so truncating with the cast keeps the result inside the
            // inclusive range. Example: min 2 and max 5 give a span of 4, and 0.99 maps to 3.96 +
            // 2 = 5.96, truncated to 5.
            return (int) (Math.random() * (maxValue - minValue + 1) + minValue);
        } else {
            return minValue;
        }
    }

    /**
     * Empties the folder but keeps the folder itself; subfolders are removed whole. The context
     * must be an Activity because the work goes through runOnUiThread. That call runs the work at
     * once on the UI thread and otherwise posts it, so deletion may finish after this method
     * returns.
     */
    public static void purgeDirectory(final Context context, final File folder) {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (folder.exists()) {
                    if (folder.isDirectory()) {
                        File[] filesInFolder = folder.listFiles();
                        for (int i=0; i < filesInFolder.length; i++) {
                            if (filesInFolder[i].isDirectory()) {
                                GlobFuncs.RekursivDeleteDirectory(context, filesInFolder[i]);
                            } else {
                                // Each file is deleted first, then its media-store entry is
                                // removed by path.
                                filesInFolder[i].delete();
                                GlobFuncs.DeleteFileFromMediaStore(context, filesInFolder[i]);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Deletes depth-first, with children before their parent, because File.delete removes a
     * directory only when it is empty. Each file and the directory itself are also removed from
     * the media store.
     */
    private static void RekursivDeleteDirectory(Context context, File targetDirectory) {
        if (targetDirectory.exists()) {
            if (targetDirectory.isDirectory()) {
                File[] filesInDirectory = targetDirectory.listFiles();
                for (int i=0; i < filesInDirectory.length; i++) {
                    if (filesInDirectory[i].isDirectory()) {
                        GlobFuncs.RekursivDeleteDirectory(context, filesInDirectory[i]);
                    } else {
                        filesInDirectory[i].delete();
                        GlobFuncs.DeleteFileFromMediaStore(context, filesInDirectory[i]);
                    }
                }
            }

            // Runs after the loop, once the contents are gone; when a plain file is passed in,
            // this line deletes it directly.
            targetDirectory.delete();
            GlobFuncs.DeleteFileFromMediaStore(context, targetDirectory);
        }
    }

    /**
     * Asks the media scanner to scan the path. Once the scan completes, the callback deletes the
     * matching rows from the external Files table. That work happens asynchronously, after this
     * method has returned.
     */
    public static void DeleteFileFromMediaStore(final Context context, final File file) {
        try {
            MediaScannerConnection.scanFile(context, new String[] {file.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            // MediaStore.Files exists only from API 11 on, so older devices skip
                            // the row cleanup.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                String canonicalPath;
                                try {
                                    // The canonical form resolves links and relative parts; if
                                    // computing it throws, the absolute path is used instead.
                                    canonicalPath = file.getCanonicalPath();
                                } catch (IOException e) {
                                    canonicalPath = file.getAbsolutePath();
                                }
                                final Uri uriFile = MediaStore.Files.getContentUri("external");
                                final int result = context.getContentResolver().delete(uriFile,
                                        MediaStore.Files.FileColumns.DATA + "=?", new String[] { canonicalPath });
                                // When no row matched the canonical path, the absolute path is
                                // tried, but only if it differs, since repeating the same query
                                // would match nothing again.
                                if (result == 0) {
                                    final String absolutePath = file.getAbsolutePath();
                                    if (!absolutePath.equals(canonicalPath)) {
                                        context.getContentResolver().delete(uriFile,
                                                MediaStore.Files.FileColumns.DATA + "=?", new String[] { absolutePath });
                                    }
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // Failures while starting the scan are printed and are not passed on to the caller.
            e.printStackTrace();
        }

    }

}
