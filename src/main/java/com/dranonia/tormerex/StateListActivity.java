/*
 * Lets the user pick a state from two tabs, US and Canada, each backed by a ViewPager page, and
 * returns the chosen code as the "state_code" extra with RESULT_OK. Tabs and pages are kept in
 * step both ways: selecting a tab moves the pager, and a page change selects the matching tab. In
 * landscape the action bar's internal tab spinner is also set, through reflection, to the same
 * position.
 */
package com.dranonia.tormerex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.Tab;
import com.actionbarsherlock.app.ActionBar.TabListener;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dranonia.tormerex.fragment.OnStateSelectedListener;
import com.dranonia.tormerex.util.ActivityUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StateListActivity extends BaseActivity2 implements TabListener, OnStateSelectedListener {
    private static final Logger logger = LoggerFactory.getLogger("StateListActivity");

    public enum TAB {
        US,
        CANADA;

        /**
         * Maps a position to its constant, e.g. 1 gives CANADA; an index outside 0 to 1 throws
         * ArrayIndexOutOfBoundsException.
         */
        public static TAB valueOf(int index) {
            return TAB.class.getEnumConstants()[index];
        }
    }

    private ViewPager pager;
    private StateListPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_list);
        pager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new StateListPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // Runs after the adapter is attached, since the tab count and titles come from
        // pagerAdapter.
        setupTabs(getSupportActionBar());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The keyboard is hidden before finishing so it does not stay up over the previous
                // screen.
                ActivityUtils.hideKeyboard((Activity) this);
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onStateSelected(String stateSelectedCode) {
        logger.debug("doStateSelected: stateSelectedCode = {}", stateSelectedCode);
        // The chosen code goes back to the caller in the "state_code" extra and the picker closes
        // at once.
        Intent data = new Intent();
        data.putExtra("state_code", stateSelectedCode);
        setResult(RESULT_OK, data);
        finish();
    }

    private void setupTabs(final ActionBar actionBar) {
        // Landscape means width strictly greater than height, so a square display gets the
        // portrait custom tab views.
        final boolean isLandscape = getWindowManager().getDefaultDisplay().getWidth() > getWindowManager().getDefaultDisplay().getHeight();

        // One tab per adapter page, so a tab's position equals its page index, which onTabSelected
        // relies on.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Tab tab = actionBar.newTab().setTabListener(this);
            if (isLandscape) {
                tab.setText(pagerAdapter.getPageTitle(i));
            } else {
                // In portrait each tab gets a centred TextView that ellipsizes at the end, so long
                // titles are cut rather than wrapped.
                TextView textView = new TextView(this, null, R.attr.actionBarTabTextStyle);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                textView.setLayoutParams(layoutParams);
                textView.setText(pagerAdapter.getPageTitle(i));
                textView.setGravity(Gravity.CENTER);
                tab.setCustomView(textView);
            }
            actionBar.addTab(tab);
        }

        // Tab navigation is switched on only after every tab has been added.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selecting the tab calls onTabSelected, which sets the pager to the same
                // position, so the two stay in step without a second page change.
                actionBar.setSelectedNavigationItem(position);
                if (isLandscape) {
                    setTabSpinnerSelection(position, false);
                }
            }
        });
        // Opens on the US page.
        pager.setCurrentItem(TAB.US.ordinal());
    }

    @Override
    public void onTabSelected(Tab tab, FragmentTransaction ft) {
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(Tab tab, FragmentTransaction ft) {
    }

    /**
     * Updates the action bar's tab spinner selection through reflection so it
     * stays in sync with the selected tab.
     * @param position the tab position to select
     * @param animate whether to animate any position changes
     */
    void setTabSpinnerSelection(int position, boolean animate) {
        try {
            // ActionBarSherlock's own action bar id is tried first, then the platform action bar
            // id looked up by name.
            View actionBar = findViewById(R.id.abs__action_bar);
            if (actionBar == null) {
                int actionBarId = getResources().getIdentifier("action_bar", "id", "android");
                actionBar = findViewById(actionBarId);
            }
            // getDeclaredField only sees fields declared on the runtime class itself, not its
            // superclasses.
            final Field mTabScrollViewId = actionBar.getClass().getDeclaredField("mTabScrollView");
            mTabScrollViewId.setAccessible(true);
            final Object mTabScrollView = mTabScrollViewId.get(actionBar);
            // A null tab scroll view or spinner means there is nothing to update, and the method
            // returns quietly.
            if (mTabScrollView != null) {
                final Field mTabSpinnerId = mTabScrollView.getClass().getDeclaredField("mTabSpinner");
                mTabSpinnerId.setAccessible(true);
                final Object mTabSpinner = mTabSpinnerId.get(mTabScrollView);
                if (mTabSpinner != null) {
                    // setSelection(int, boolean) and requestLayout are looked up on the spinner's
                    // direct superclass, then invoked on the spinner.
                    final Method setSelectionMethod = mTabSpinner.getClass().getSuperclass().getDeclaredMethod("setSelection", int.class, boolean.class);
                    setSelectionMethod.invoke(mTabSpinner, position, animate);
                    final Method requestLayoutMethod = mTabSpinner.getClass().getSuperclass().getDeclaredMethod("requestLayout");
                    requestLayoutMethod.invoke(mTabSpinner);
                }
            }
        } catch (IllegalArgumentException | InvocationTargetException | NoSuchMethodException | NoSuchFieldException | IllegalAccessException e) {
            logger.error("tab spinner selection", e);
        }
    }
}
