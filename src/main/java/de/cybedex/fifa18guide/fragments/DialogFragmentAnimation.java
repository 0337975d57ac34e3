/*
 * Shows one control entry in a non-cancelable dialog. The dialog has a title, a favorite toggle, a
 * flow of info views, and optionally a looping controller frame animation and a looping video, all
 * sized to fit within 90% of the screen. The caller must call setControlInfo, and may call
 * setPosition and setDialogFragmentAnimationInterface, before showing it, because view setup reads
 * the control info at once. onCreateView inflates and wires the views. onViewCreated then waits
 * for the first layout pass, when the title, info, divider and padding views have measured sizes,
 * and only then picks, sizes and starts the animations. On dismiss the listener gets the control
 * info and position back.
 */
package de.cybedex.fifa18guide.fragments;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import de.cybedex.fifa18guide.Constants;
import de.cybedex.fifa18guide.GlobFuncs;
import de.cybedex.fifa18guide.Log;
import de.cybedex.fifa18guide.R;
import de.cybedex.fifa18guide.Types;
import de.cybedex.fifa18guide.gui.helper.OnSingleClickListener;
import de.cybedex.fifa18guide.main.IMainActivity;
import de.cybedex.fifa18guide.settings.ApplicationSettings;

import java.io.File;
import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

public class DialogFragmentAnimation extends DialogFragment
{
    private View _view;

    private Types.TControlInfo _controlInfo;
    /**
     * Not read for display; it is only handed back unchanged to the dismiss listener.
     */
    private int _postion;

    private LinearLayout _llDialog;
    private LinearLayout _llTitle;
    private LinearLayout _llMain;
    private LinearLayout _llBtnClose;
    private FlowLayout _flControlInfo;

    private View _viewDividerTop;
    private View _viewDividerMiddle;
    private View _viewDividerBottom;
    private View _viewPaddingTop;
    private View _viewPaddingMiddle;
    private View _viewPaddingBottom;

    private TextView _tvTitle;

    private LinearLayout _llController;
    private ImageView _imgController;

    private LinearLayout _llVideoAnimation;
    private VideoView _vwVideoAnimation;
    private View _viewVideoEdgeTop;
    private View _viewVideoEdgeBottom;

    /**
     * Height in dp of each edge strip above and below the video. It is subtracted twice, once per
     * strip, wherever the video height is fitted.
     */
    private final int VIDEO_EDGE_HEIGHT_DP = 5;
    private final int VIDEO_EDGE_WIDTH_DP = 5;

    /**
     * Stays null unless the caller sets it, in which case dismissing reports to no one.
     */
    private IDialogFragmentAnimation _dialogFragmentAnimationInterface = null;
    protected IMainActivity _mainActivityInterface;

    /**
     * Both flags are set during the first layout pass. Each one also tells the other pane's sizing
     * whether it must share the space in half.
     */
    private boolean _showControllerAnimation = false;
    private boolean _showVideoAnimation = false;

    public DialogFragmentAnimation()
    {

    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Back and outside touches do not close the dialog; only the close button or code
        // dismisses it.
        setCancelable(false);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppThemeDialog);
    }

    /**
     * Committing while allowing state loss lets the dialog be shown even after the activity has
     * saved its state, without an exception. The transaction is not put on the back stack.
     */
    @Override public void show(FragmentManager manager, String tag)
    {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        _view = inflater.inflate(R.layout.dlg_animation, container);

        // A restored instance is dismissed instead of rebuilt, because _controlInfo is only set
        // through setControlInfo and is not restored from the bundle.
        if (savedInstanceState != null)
        {
            dismissAllowingStateLoss();
            return null;
        }

        setControlEvents(_view);

        // Keeps this fragment instance, with its fields, across activity recreation.
        setRetainInstance(true);
        getDialog().getWindow().setDimAmount(0.85f);

        return _view;
    }

    private void setControlEvents(View view)
    {
        try
        {
            // If the activity does not implement IMainActivity, the cast fails and the field stays
            // null, so the favorite toggle then does nothing.
            _mainActivityInterface = (IMainActivity)getActivity();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        _llDialog = view.findViewById(R.id.animation_ll_dialog);
        _llTitle = view.findViewById(R.id.animation_ll_title);
        _llMain = view.findViewById(R.id.animation_ll_main);
        _flControlInfo = view.findViewById(R.id.animation_fl_info);

        _viewDividerTop = view.findViewById(R.id.animation_view_divider_top);
        _viewDividerMiddle = view.findViewById(R.id.animation_view_divider_middle);
        _viewDividerBottom = view.findViewById(R.id.animation_view_divider_bottom);
        _viewPaddingTop = view.findViewById(R.id.animation_view_padding_top);
        _viewPaddingMiddle = view.findViewById(R.id.animation_view_padding_middle);
        _viewPaddingBottom = view.findViewById(R.id.animation_view_padding_bottom);

        _tvTitle = view.findViewById(R.id.animation_tv_title);
        // This is the first use of _controlInfo, so setControlInfo must have been called before
        // the view is created.
        _tvTitle.setText(_controlInfo.getTitleResId());

        _llBtnClose = view.findViewById(R.id.animation_ll_btn_close);
        _llBtnClose.setOnClickListener(new OnSingleClickListener()
        {
            @Override public void onSingleClick(View v)
            {
                dismissAllowingStateLoss();
            }
        });

        final ImageView imgAnimationItemFavorite = view.findViewById(R.id.animation_item_img_favorite);
        // The favorite state and icon flip only when the activity reports success; a false return
        // leaves both as they were.
        imgAnimationItemFavorite.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                if (_controlInfo.isFavorite())
                {
                    if (_mainActivityInterface != null)
                    {
                        if (_mainActivityInterface.onRemoveFavorite(_controlInfo))
                        {
                            _controlInfo.setFavorite(false);
                            imgAnimationItemFavorite.setImageResource(R.drawable.ic_menu_no_favorite);
                        }
                    }
                }
                else
                {
                    if (_mainActivityInterface != null)
                    {
                        if (_mainActivityInterface.onAddFavorite(_controlInfo))
                        {
                            _controlInfo.setFavorite(true);
                            imgAnimationItemFavorite.setImageResource(R.drawable.ic_menu_favorite);
                        }
                    }
                }
            }
        });
        if (_controlInfo.isFavorite())
        {
            imgAnimationItemFavorite.setImageResource(R.drawable.ic_menu_favorite);
        }
        else
        {
            imgAnimationItemFavorite.setImageResource(R.drawable.ic_menu_no_favorite);
        }

        ArrayList<View> viewList = GlobFuncs.createViewList(getActivity(), _controlInfo.getViewList());

        // The container is cleared before the views built from the control info are added, so the
        // flow holds only this entry's views.
        _flControlInfo.removeAllViews();
        for (int i = 0; i < viewList.size(); i++)
        {
            _flControlInfo.addView(viewList.get(i));
        }

        _llController = view.findViewById(R.id.animation_ll_controller);
        // Both animation panes start hidden. Only showControllerAnimation or showVideoAnimation
        // make them visible, once their content has loaded.
        _llController.setVisibility(View.GONE);
        _imgController = view.findViewById(R.id.animation_img_controller);

        _llVideoAnimation = view.findViewById(R.id.animation_ll_video);
        _llVideoAnimation.setVisibility(View.GONE);
        _vwVideoAnimation = view.findViewById(R.id.animation_video);

        _viewVideoEdgeTop = view.findViewById(R.id.animation_view_video_edge_top);
        _viewVideoEdgeBottom = view.findViewById(R.id.animation_view_video_edge_bottom);
    }

    /**
     * Dismisses and re-adds this fragment under the same tag, so the view is inflated again and
     * sized for the new orientation.
     */
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        dismissAllowingStateLoss();
        show(getFragmentManager(), getTag());
    }

    @Override public void onViewCreated(final View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    @Override public void onGlobalLayout()
                    {
                        // The listener removes itself so that sizing and starting run once, after
                        // the first layout. The method name differs before and after Jelly Bean.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        else
                        {
                            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        int controllerAnimationId = -1;
                        File videoAnimationFile = null;

                        // With an empty control id both flags stay false, so only the dialog
                        // itself is sized.
                        if (!_controlInfo.getControlId().equals(""))
                        {
                            // The id is fetched even when the animation is unavailable;
                            // showControllerAnimation ignores ids that are zero or less.
                            controllerAnimationId = GlobFuncs
                                .getControllerAnimationResId(getActivity(),
                                    _controlInfo.getControlId());
                            if (GlobFuncs
                                .isControllerAnimationAvailable(getActivity(),
                                    _controlInfo.getControlId()))
                            {
                                _showControllerAnimation = true;
                            }
                            else
                            {
                                _llController.setVisibility(View.GONE);
                            }

                            videoAnimationFile = GlobFuncs.getVideoAnimationFile(getActivity(),
                                _controlInfo.getControlId());
                            if (GlobFuncs.isVideoAnimationAvailable(getActivity(),
                                _controlInfo.getControlId()))
                            {
                                _showVideoAnimation = true;
                            }
                            else
                            {
                                _llVideoAnimation.setVisibility(View.GONE);
                            }
                        }

                        // The dialog is sized first. Each pane is then sized knowing whether the
                        // other is shown, so that the two share the content area.
                        setDialogSize();
                        if (_showControllerAnimation)
                        {
                            setControllerAnimationSize(_showVideoAnimation);
                            showControllerAnimation(controllerAnimationId);
                        }
                        if (_showVideoAnimation)
                        {
                            setVideoAnimationSize(_showControllerAnimation);
                            showVideoAnimation(videoAnimationFile);
                        }
                    }
                });
    }

    /**
     * In landscape both dialog dimensions are fixed to their maxima. In portrait only the width is
     * fixed and the height wraps its content.
     */
    private void setDialogSize()
    {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            _llDialog.setLayoutParams(
                new LinearLayout.LayoutParams(getMaxDialogWidth(), getMaxDialogHeight()));
        }
        else
        {
            _llDialog.setLayoutParams(
                new LinearLayout.LayoutParams(getMaxDialogWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * In landscape the panes sit side by side, so the controller takes half the content width when
     * a video is shown, otherwise the full width. In portrait they are stacked, so only the height
     * is halved when a video is shown. Halving uses integer division, so for example a content
     * width of 1001 gives 500.
     */
    private void setControllerAnimationSize(boolean showVideoAnimation)
    {
        int width = LinearLayout.LayoutParams.WRAP_CONTENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            if (showVideoAnimation)
            {
                width = Math.round(getMaxContentWidth() / 2);
            }
            else
            {
                width = getMaxContentWidth();
            }
        }
        else
        {
            if (showVideoAnimation)
            {
                height = Math.round(getMaxContentHeight() / 2);
            }
        }
        _llController.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    /**
     * Fits the video at a 1.6 width-to-height ratio inside its share of the content area, leaving
     * room for the two edge strips. For example, in landscape with the controller shown, a content
     * width of 1000 gives 500; if one edge strip is 10 px, the height is round(312.5) = 313 minus
     * 20 = 293, and the width is round(468.8) = 469.
     */
    private void setVideoAnimationSize(boolean showControllerAnimation)
    {
        int width;
        int height;

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            float factor = 1.6f;
            int maxContentWidth;
            if (showControllerAnimation)
            {
                maxContentWidth = Math.round(getMaxContentWidth() / 2);
            }
            else
            {
                // Shown alone, the video uses 90% of the content width.
                maxContentWidth = Math.round(getMaxContentWidth() * 0.9f);
            }

            height = Math.round(maxContentWidth / factor) -
                (GlobFuncs.getPxFromDp(getActivity(), VIDEO_EDGE_HEIGHT_DP) * 2);
            width = Math.round(height * factor);

            // If the width-derived height and its edges are too tall, the video is refitted from
            // the available height.
            if (height + (GlobFuncs.getPxFromDp(getActivity(), VIDEO_EDGE_HEIGHT_DP) * 2) > getMaxContentHeight())
            {
                height =
                    getMaxContentHeight() - (GlobFuncs.getPxFromDp(getActivity(), VIDEO_EDGE_HEIGHT_DP) * 2);
                width = Math.round(height * factor);
            }
        }
        else
        {
            // In portrait the height comes first: half the content height when the controller is
            // shown, otherwise 90%, minus both edge strips. The width follows from the ratio and
            // is refitted from the width if it is too wide.
            float factor = 1.6f;

            if (showControllerAnimation)
            {
                height = Math.round(getMaxContentHeight() / 2) -
                    (GlobFuncs.getPxFromDp(getActivity(), VIDEO_EDGE_HEIGHT_DP) * 2);
            }
            else
            {
                height = Math.round(getMaxContentHeight() * 0.9f) -
                    (GlobFuncs.getPxFromDp(getActivity(), VIDEO_EDGE_HEIGHT_DP) * 2);
            }
            width = Math.round(height * factor);

            if (width > getMaxContentWidth() -
                (GlobFuncs.getPxFromDp(getActivity(), VIDEO_EDGE_HEIGHT_DP) * 2))
            {
                width = getMaxContentWidth() -
                    (GlobFuncs.getPxFromDp(getActivity(), VIDEO_EDGE_HEIGHT_DP) * 2);
                height = Math.round(width / factor);
            }
        }
        // 1680 by 1050 keeps the same 1.6 ratio.
        if (width > 1680)
        {
            // Cap the video at a maximum size
            width = 1680;
            height = 1050;
        }

        _vwVideoAnimation.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        // Puts the VideoView's surface above the dialog window so the video is not hidden behind
        // it.
        _vwVideoAnimation.setZOrderOnTop(true);

        // The edge strips take the video's width so they frame it exactly.
        _viewVideoEdgeTop.setLayoutParams(new LinearLayout.LayoutParams(width,
            GlobFuncs.getPxFromDp(getActivity(), VIDEO_EDGE_HEIGHT_DP)));
        _viewVideoEdgeBottom.setLayoutParams(new LinearLayout.LayoutParams(width,
            GlobFuncs.getPxFromDp(getActivity(), VIDEO_EDGE_HEIGHT_DP)));
    }

    /**
     * The background image is picked from the console type and the controller color setting. Any
     * other console type leaves the pane hidden. A resource that is not an AnimationDrawable, or
     * any other failure, is logged, and the pane stays hidden.
     */
    private void showControllerAnimation(int resId)
    {
        if (resId <= 0)
        {
            return;
        }

        try
        {
            boolean show = true;
            Constants.EControllerColor controllerColor =
                ApplicationSettings.getInstance(getActivity()).getControllerColor();
            switch (ApplicationSettings.getInstance(getActivity()).getConsoleType())
            {
                case XBOX:
                    _imgController.setBackgroundResource(
                        controllerColor.getResBackgroundXboxImgId());
                    break;
                case PLAYSTATION:
                    _imgController.setBackgroundResource(controllerColor.getResBackgroundPSImgId());
                    break;
                default:
                    show = false;
                    break;
            }
            if (show)
            {
                _imgController.setImageResource(resId);
                final AnimationDrawable animationDrawable =
                    (AnimationDrawable)_imgController.getDrawable();
                // Starting is posted to the view's message queue, so it runs after the current
                // layout work rather than during it.
                _imgController.post(new Runnable()
                {
                    @Override public void run()
                    {
                        animationDrawable.start();
                    }
                });
                _llController.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception ex)
        {
            Log.Console(getActivity(), "showControllerAnimation " + ex.getMessage(),
                Log.LogLevel.EXCEPTION);
            _llController.setVisibility(View.GONE);
        }
    }

    private void showVideoAnimation(File videoAnimationFile)
    {
        // With no file, or a missing one, the pane stays hidden.
        if (videoAnimationFile == null || !videoAnimationFile.exists())
        {
            return;
        }

        try
        {
            _llVideoAnimation.setVisibility(View.VISIBLE);
            _vwVideoAnimation.setVideoURI(Uri.fromFile(videoAnimationFile));
            _vwVideoAnimation.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
            {
                @Override public void onPrepared(MediaPlayer mMediaPlayer)
                {
                    // Looping and playback begin only once the player is prepared; calling start
                    // before that would have nothing to play.
                    mMediaPlayer.setLooping(true);
                    _vwVideoAnimation.start();
                    _vwVideoAnimation.requestFocus();
                }
            });
        }
        catch (Exception ex)
        {
            Log.Console(getActivity(), "showVideoAnimation " + ex.getMessage(),
                Log.LogLevel.EXCEPTION);
            _llVideoAnimation.setVisibility(View.GONE);
        }
    }

    @Override public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
        // The listener receives the control info, including any favorite change made in the
        // dialog.
        if (_dialogFragmentAnimationInterface != null)
        {
            _dialogFragmentAnimationInterface.onDismiss(_controlInfo, _postion);
        }
    }

    public void setDialogFragmentAnimationInterface(IDialogFragmentAnimation listener)
    {
        _dialogFragmentAnimationInterface = listener;
    }

    public void setControlInfo(Types.TControlInfo controlInfo)
    {
        _controlInfo = controlInfo;
    }

    public void setPosition(int postion)
    {
        _postion = postion;
    }

    /**
     * The space left for the animations is the maximum dialog height minus the measured heights of
     * the fixed parts. These heights are zero before layout, which is why sizing waits for the
     * layout pass. Landscape leaves out the middle padding, because there it separates the panes
     * side by side and is taken from the width instead.
     */
    private int getMaxContentHeight()
    {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            return getMaxDialogHeight() - _llTitle.getHeight() - _flControlInfo.getHeight() -
                _viewDividerTop.getHeight() - _viewDividerMiddle.getHeight() -
                _viewDividerBottom.getHeight() - _viewPaddingTop.getHeight() -
                _viewPaddingBottom.getHeight() - _llBtnClose.getHeight();
        }
        else
        {
            return getMaxDialogHeight() - _llTitle.getHeight() - _flControlInfo.getHeight() -
                _viewDividerTop.getHeight() - _viewDividerMiddle.getHeight() -
                _viewDividerBottom.getHeight() - _viewPaddingTop.getHeight() -
                _viewPaddingMiddle.getHeight() - _viewPaddingBottom.getHeight() -
                _llBtnClose.getHeight();
        }
    }

    private int getMaxContentWidth()
    {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            return getMaxDialogWidth() - _viewPaddingMiddle.getWidth();
        }
        else
        {
            return getMaxDialogWidth();
        }
    }

    /**
     * 90% of the display width; for example, 1080 px gives 972.
     */
    private int getMaxDialogWidth()
    {
        return Math
            .round(GlobFuncs.getDiplayWidthInPx(getActivity()) * 0.9f);
    }

    /**
     * 90% of the display height minus the status bar; for example, (1920 - 72) * 0.9 = 1663.2,
     * which rounds to 1663.
     */
    private int getMaxDialogHeight()
    {
        return Math.round((GlobFuncs.getDiplayHeightInPx(getActivity()) -
            GlobFuncs.getStatusBarHeight(getActivity())) * 0.9f);
    }

    public interface IDialogFragmentAnimation
    {

        void onDismiss(Types.TControlInfo controlInfo, int position);
    }

}
