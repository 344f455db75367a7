package com.dranonia.tormerex;

import android.app.Activity;

import butterknife.ButterKnife;

/**
 * Base of the watch screens: binds their @BindView fields once the layout is set.
 */
public abstract class WearBaseActivity extends Activity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }
}
