/*
 * Runs the launch splash: it animates the logo, waits for the model to finish user init, then
 * opens the first app pages. enterApp is reached by two paths. onStateChanged takes it when init
 * succeeds after the animation has ended, and resumeBoot takes it when init has already succeeded;
 * resumeBoot runs from onResume or 800 ms after the animation. The animating flag gates the first
 * path so pages are not opened mid-animation. State changes are heard between onPageEnter and
 * onPageClosed. If external storage was not mounted at construction, a warning that exits the app
 * is shown and enterApp opens nothing.
 */
package com.seltalin.guide;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.seltalin.R;
import com.seltalin.folder.LockFolderPage;
import com.seltalin.folder.SingleImageLockPage;
import com.seltalin.imagefile.ImageFileListPage;
import com.seltalin.main.AppContext;
import com.seltalin.main.ModelManager;
import com.seltalin.main.ModelState;
import com.seltalin.main.StateListener;
import com.seltalin.main.page.PageBase;
import com.seltalin.main.page.PageParam;
import com.seltalin.ui.widget.dialog.ContentDialog;
import com.seltalin.ui.widget.textview.TypefaceTextView;
import com.seltalin.utils.DialogUtils;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class SplashPage extends PageBase implements StateListener
{
    public SplashPage(Context context,
                      String startPath)
    {
        super(context);
        
        pageContainer.setBackgroundResource(R.color.splash_page_bkg);
        
        this.startPath = startPath;
        
        pageParam = PageParam.create(this,
                -1,
                5);
        
        pageParam.pageId = 0;
        titleBar.setVisibility(View.GONE);
        
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.splash_view, null);
        setContentView(contentView);
        
        logoLine1 = (TypefaceTextView) findViewById(R.id.splash_view_log1);
        // All four views start transparent, and startLogoAnimation fades them in one at a time.
        logoLine1.setAlpha(0);
        
        logoLine2 = (TypefaceTextView) findViewById(R.id.splash_view_log2);
        logoLine2.setAlpha(0);
        
        logoLine3 = (TypefaceTextView) findViewById(R.id.splash_view_log3);
        logoLine3.setAlpha(0);
        
        captionView = (TextView) findViewById(R.id.splash_view_caption);
        captionView.setAlpha(0);
        
        // Storage state is sampled once here, so later mounting or unmounting does not change what
        // enterApp does.
        sdCardMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        
        pageParam.mainBarVisible = false;
    }
    
    @Override
    public void onPageShown()
    {
        pageNavigator.clearBackStack();
        super.onPageShown();
    }
    
    @Override
    public void onPageEnter(PageBase formerPage, Bundle bundle)
    {
        // onPageClosed removes the listener again, so state changes reach this page only while it
        // is open.
        ModelManager.getInstance().addStateListener(this);
        
        if (!sdCardMounted)
        {
            ContentDialog dlg = DialogUtils.createAlertDialog(getContext(),
                    R.string.warning,
                    R.string.splash_page_sd_not_mounted,
                    new SplashSdWarningListener(this));
            
            // With cancel-by-back and outside touch turned off, the dialog's button, which exits
            // the app, is the only way to close it.
            dlg.setCancelable(false);
            dlg.setCanceledOnTouchOutside(false);
            dlg.show();
        }
        
        super.onPageEnter(formerPage, bundle);
    }
    
    @Override
    public Bundle onPageClosed()
    {
        ModelManager.getInstance().removeStateListener(this);
        return super.onPageClosed();
    }
    
    /**
     * translation is the upward shift in pixels, a quarter of the measured height. The run is four
     * 500 ms fades, then 800 ms of rising and 1.0 to 1.2 scaling, 2800 ms in all, after which
     * SplashAnimationListener may schedule resumeBoot.
     */
    private void startLogoAnimation(int translation)
    {
        animating = true;
        
        AnimatorSet fadeIn = new AnimatorSet();
        
        AnimatorSet scaleTranslate = new AnimatorSet();
        scaleTranslate.playTogether(ObjectAnimator.ofFloat(logoLine1, "translationY", 0, -translation).setDuration(800),
                ObjectAnimator.ofFloat(logoLine2, "translationY", 0, -translation).setDuration(800),
                ObjectAnimator.ofFloat(logoLine3, "translationY", 0, -translation).setDuration(800),
                ObjectAnimator.ofFloat(captionView, "translationY", 0, -translation).setDuration(800),
                ObjectAnimator.ofFloat(logoLine1, "scaleX", 1.0f, 1.2f).setDuration(800),
                ObjectAnimator.ofFloat(logoLine2, "scaleX", 1.0f, 1.2f).setDuration(800),
                ObjectAnimator.ofFloat(logoLine3, "scaleX", 1.0f, 1.2f).setDuration(800),
                ObjectAnimator.ofFloat(captionView, "scaleX", 1.0f, 1.2f).setDuration(800),
                ObjectAnimator.ofFloat(logoLine1, "scaleY", 1.0f, 1.2f).setDuration(800),
                ObjectAnimator.ofFloat(logoLine2, "scaleY", 1.0f, 1.2f).setDuration(800),
                ObjectAnimator.ofFloat(logoLine3, "scaleY", 1.0f, 1.2f).setDuration(800),
                ObjectAnimator.ofFloat(captionView, "scaleY", 1.0f, 1.2f).setDuration(800));
        
        fadeIn.playSequentially(ObjectAnimator.ofFloat(logoLine1, "alpha", 0, 1).setDuration(500),
                ObjectAnimator.ofFloat(logoLine2, "alpha", 0, 1).setDuration(500),
                ObjectAnimator.ofFloat(logoLine3, "alpha", 0, 1).setDuration(500),
                ObjectAnimator.ofFloat(captionView, "alpha", 0, 1).setDuration(500),
                scaleTranslate);
        
        fadeIn.addListener(new SplashAnimationListener(this));
        
        fadeIn.start();
        
        // The notice is sent as soon as the animation starts, not when it ends.
        ModelManager.getInstance().notifySplashShown();
    }
    
    @Override
    public void onResume()
    {
        // Clearing animating on every resume opens the app at once if init has already succeeded,
        // and lets a later success go straight through onStateChanged.
        resumeBoot();
        super.onResume();
    }
    
    final void resumeBoot()
    {
        animating = false;
        
        // Any other state leaves the page waiting for onStateChanged.
        if (ModelManager.getInstance().getState() == ModelState.STATE_USER_MODEL_INIT_SUCCESS)
        {
            enterApp();
        }
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        // A zero height means no layout yet, and animationPlayed keeps later measure passes from
        // restarting the animation; a measured height of 1600 gives a 400 px rise.
        if (getMeasuredHeight() != 0 && !animationPlayed)
        {
            startLogoAnimation(getMeasuredHeight() / 4);
            animationPlayed = true;
        }
    }
    
    private void enterApp()
    {
        if (sdCardMounted)
        {
            AppContext.getInstance().prepareBoot();
            
            // Both resumeBoot and onStateChanged can reach this point, and pages are pushed only
            // while the model is not in STATE_RUNNING.
            if (ModelManager.getInstance().getState() != ModelState.STATE_RUNNING)
            {
                LockFolderPage.openImageFolderPage();
                
                ImageFileListPage imageFileListPage = new ImageFileListPage(true,
                        null,
                        getContext());
                pageNavigator.showPage(imageFileListPage, null);
                
                // With a start path, a single-image page is shown on top of the file list.
                if (!TextUtils.isEmpty(startPath))
                {
                    pageNavigator.showPage(new SingleImageLockPage(getContext(),
                            startPath), null);
                }
                
                ModelManager.getInstance().startRunning();
            }
        }
    }
    
    @Override
    public boolean onBackPressed()
    {
        return true;
    }
    
    @Override
    public void onStateChanged(ModelState from,
                               ModelState to)
    {
        switch (to)
        {
            case STATE_USER_MODEL_INIT_SUCCESS:
                // While the logo is animating, success is ignored here and is picked up later by
                // resumeBoot, which checks the state again.
                if (!animating)
                {
                    enterApp();
                }
                break;
                
            case STATE_USER_MODEL_INIT_FAIL:
                // Each failure notice shows a new dialog whose button retries the boot.
                DialogUtils.createAlertDialog(getContext(),
                        R.string.note,
                        R.string.splash_page_boot_fail_dialog_msg,
                        new SplashBootFailListener(this)).show();
                break;
                
            default:
                break;
        }
    }
    
    private String startPath = null;
    
    private boolean sdCardMounted = false;
    
    private TypefaceTextView logoLine1 = null;
    
    private TypefaceTextView logoLine2 = null;
    
    private TypefaceTextView logoLine3 = null;
    
    private TextView captionView = null;
    
    private boolean animationPlayed = false;
    
    /**
     * True from the animation's start until resumeBoot runs; while it is true, onStateChanged does
     * not enter the app.
     */
    private boolean animating = false;
    
}
