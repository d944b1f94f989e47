/*
 * Subclasses supply the layout and the setup. onCreate sets the content view, binds the activity's
 * annotated views with ButterKnife, and only then calls initV, so initV can use the bound fields.
 * setImmersive and showShortToast are helpers that a subclass may call afterwards.
 */
package com.zallero.findmee.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Activity base of the other-version screens: sets layoutRes(), binds it with ButterKnife, then
 * runs initV().
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int layoutRes();

    public abstract void initV();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before bind, or the finder finds no views.
        setContentView(layoutRes());
        ButterKnife.bind(this);
        initV();
    }

    /**
     * A transparent status bar over the screen; lightBar asks for dark status-bar icons.
     */
    public void setImmersive(boolean lightBar) {
        // From Lollipop the window draws its own status-bar background, which setStatusBarColor
        // needs, and that background is made transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            // Layout fullscreen and stable let the content draw under the status bar. The OR keeps
            // the flags already set.
            int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // The light-bar flag exists from Marshmallow. Passing false removes it, so a screen
            // can switch back to light icons.
            flags = lightBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    public void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
