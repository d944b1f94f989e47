// Stand-in for the maker's base activity (com.mm.framework.base): runs the subclass's set-up hooks in order around an AppCompatActivity.
package com.mm.framework.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayoutResId();

    /** Reads the launching intent; runs before the layout is set. */
    protected abstract void getIntentData();

    /** False drops the window's title bar. */
    protected abstract boolean hasTitleBar();

    /** Runs before super.onCreate, while window features can still be requested. */
    protected abstract void beforeCreate(Bundle savedInstanceState);

    /**
     * Fills the views. Runs after the subclass's own onCreate has finished, so views it binds
     * there are ready.
     */
    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        beforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        if (!hasTitleBar()) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        getIntentData();
        setContentView(getLayoutResId());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initView();
    }
}
