/*
 * Shows the navigation drawer's menu rows, reports row clicks to the host activity, and links a
 * DrawerLayout to the action bar's home button. The host activity must implement
 * NavigationDrawerCallbacks, since onAttach casts it. After the fragment's view exists, the host
 * must call setUp; toggleDrawer, isDrawerOpen and onConfigurationChanged use fields assigned only
 * there. onCreateOptionsMenu saves the menu for setMenuGroupVisible, which posts its request for a
 * later pass if the menu does not exist yet.
 */
package com.dranonia.tormerex.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.dranonia.tormerex.BuildFlavor;
import com.dranonia.tormerex.R;

public class NavigationDrawerFragment extends SherlockFragment {

    private static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger("NavigationDrawerFragment");

    /**
     * Each ordinal indexes menuItemViews, so every constant needs a matching view assigned in
     * onCreateView.
     */
    public enum NavigationDrawerItem {
        GARAGE, ABOUT, SETTINGS, FEEDBACK, HELP, DOWNLOAD_CONSUMER_APP,
    }

    /**
     * Set to the host activity in onAttach and cleared in onDetach, so it is null while the
     * fragment is detached.
     */
    NavigationDrawerCallbacks callbacks;
    
    String title;

    View drawerView;

    DrawerLayout drawerLayout;

    ActionBarDrawerToggle drawerToggle;

    View[] menuItemViews;

    /**
     * Stays null until onCreateOptionsMenu runs, which is why setMenuGroupVisible may have to
     * defer.
     */
    Menu optionsMenu;

    public NavigationDrawerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // GARAGE is selected only on first creation, not when restoring from saved state; onAttach
        // runs before onCreate, so callbacks is normally set by now.
        if (savedInstanceState == null) {
            LOG.debug("onCreate: first call");
            if (callbacks != null) {
                callbacks.onNavigationDrawerItemSelected(NavigationDrawerItem.GARAGE);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and optionsMenu stays null.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);

        // All rows share one listener instance, which holds this fragment.
        MenuItemClickListener menuItemClickListener = new MenuItemClickListener(this);
        // There is one slot per enum constant, and the loop below calls setOnClickListener on
        // every slot, so a slot left unassigned would throw.
        menuItemViews = new View[NavigationDrawerItem.values().length];

        menuItemViews[NavigationDrawerItem.GARAGE.ordinal()] = ret.findViewById(R.id.btnMenuGarage);
        menuItemViews[NavigationDrawerItem.ABOUT.ordinal()] = ret.findViewById(R.id.btnMenuAbout);
        menuItemViews[NavigationDrawerItem.SETTINGS.ordinal()] = ret.findViewById(R.id.btnMenuSettings);
        menuItemViews[NavigationDrawerItem.FEEDBACK.ordinal()] = ret.findViewById(R.id.btnMenuFeedback);
        menuItemViews[NavigationDrawerItem.HELP.ordinal()] = ret.findViewById(R.id.btnMenuHelp);
        menuItemViews[NavigationDrawerItem.DOWNLOAD_CONSUMER_APP.ordinal()] = ret.findViewById(R.id.consumerDownloadView);

        for (View menuItemView : menuItemViews) {
            menuItemView.setOnClickListener(menuItemClickListener);
        }

        // Hiding consumerDownloadView with GONE also stops it from taking clicks, even though it
        // still has the shared listener.
        if (BuildFlavor.HIDE_CONSUMER_APP) {
            // hide the Download consumer app section
            ret.findViewById(R.id.consumerMessage).setVisibility(View.GONE);
            ret.findViewById(R.id.consumerDivider).setVisibility(View.GONE);
            ret.findViewById(R.id.consumerDownloadView).setVisibility(View.GONE);
        }

        return ret;
    }

    /**
     * drawerView is looked up in the activity by fragmentId, so this must run after the activity's
     * layout holds that view.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        drawerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        ActionBar actionBar = getActionBarCompat();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        drawerToggle = new DrawerToggle(this, getActivity(), this.drawerLayout, R.drawable.ic_drawer,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // This is posted to the drawer layout's queue, so it runs after setUp returns rather than
        // right away.
        this.drawerLayout.post(new SyncStateRunnable(this));

        this.drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            // Rethrown with a message that names the interface the activity must implement.
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // drawerToggle is null unless setUp has already run.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        optionsMenu = menu;
        super.onCreateOptionsMenu(menu, inflater);
    }

    final ActionBar getActionBarCompat() {
        SherlockFragmentActivity activity = getSherlockActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        return actionBar;
    }

    public void setMenuGroupVisible(boolean visible) {
        // If the menu exists, the group is changed at once; otherwise a GroupVisibilityRunnable
        // holding the flag is posted to a Handler on the current thread's looper.
        if (optionsMenu != null) {
            optionsMenu.setGroupVisible(0, visible);
        } else {
            // options menu not created yet, defer to a later loop
            new Handler().post(new GroupVisibilityRunnable(this, visible));
        }
    }

    public void toggleDrawer() {
        // The drawer is opened or closed through drawerView, the view found in setUp.
        if (drawerLayout.isDrawerOpen(drawerView)) {
            drawerLayout.closeDrawer(drawerView);
        } else {
            drawerLayout.openDrawer(drawerView);
        }
    }
    
    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(drawerView);
    }
    
}
