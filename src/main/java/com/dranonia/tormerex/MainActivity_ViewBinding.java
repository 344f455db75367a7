/*
 * Connects MainActivity's view fields and two click handlers to the inflated layout, and undoes
 * all of it on unbind. The constructor runs the base binding first, then looks up each view by id
 * in the given root. It assigns each view to the activity and keeps the fab and contact button
 * here so their listeners can be removed later. unbind can run only once per binding: it nulls the
 * activity fields, detaches both listeners, and only then hands off to the base class.
 */
package com.dranonia.tormerex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.dranonia.tormerex.feature.common.view.base.BaseActivity_ViewBinding;
import com.dranonia.tormerex.feature.common.view.custom.FoxBubbleCustomView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.mobile.main.ContactServicesClickListener;
import app.mobile.main.FabClickListener;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind treats a null value as a second call and
     * throws.
     */
    public MainActivity target;
    public View fabView;
    public View contactServicesButton;

    public MainActivity_ViewBinding(MainActivity mainActivity, View view) {
        super(mainActivity, view);
        this.target = mainActivity;
        mainActivity.drawerLayout = Utils.findRequiredViewAsType(view, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        mainActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.vehicleList, "field 'recyclerView'", RecyclerView.class);
        mainActivity.foxBubbleCardView = Utils.findRequiredView(view, R.id.foxBubbleCardView, "field 'foxBubbleCardView'");
        mainActivity.foxBubbleCustomView = Utils.findRequiredViewAsType(view, R.id.foxBubbleLayout, "field 'foxBubbleCustomView'", FoxBubbleCustomView.class);
        // The fab is fetched as a plain View and cast separately, so the same object serves both
        // as the typed activity field and as the stored click target in fabView. The description
        // text goes into the error Butter Knife raises when the id is missing from the layout.
        View fab = Utils.findRequiredView(view, R.id.fab, "field 'addACarFab' and method 'onFabClicked'");
        mainActivity.addACarFab = Utils.castView(fab, R.id.fab, "field 'addACarFab'", FloatingActionButton.class);
        this.fabView = fab;
        fab.setOnClickListener(new FabClickListener(this, mainActivity));
        mainActivity.listStatusView = Utils.findRequiredView(view, R.id.listStatusView, "field 'listStatusView'");
        mainActivity.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.srLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        mainActivity.scamUserLayout = Utils.findRequiredViewAsType(view, R.id.layoutScamUser, "field 'scamUserLayout'", ViewGroup.class);
        mainActivity.scamReportersNoticeText = Utils.findRequiredViewAsType(view, R.id.scamReportersNoticeText, "field 'scamReportersNoticeText'", TextView.class);
        mainActivity.scamErrorNotice = Utils.findRequiredViewAsType(view, R.id.scamErrorNoticeText, "field 'scamErrorNotice'", TextView.class);
        // This button has no activity field; it is looked up only to attach its click listener,
        // and the reference is kept only so unbind can detach it.
        View contactButton = Utils.findRequiredView(view, R.id.btnContactCorporateServices, "method 'onContactCorporateServicesClicked'");
        this.contactServicesButton = contactButton;
        contactButton.setOnClickListener(new ContactServicesClickListener(this, mainActivity));
    }

    @Override
    public void unbind() {
        MainActivity mainActivity = this.target;
        if (mainActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        mainActivity.drawerLayout = null;
        mainActivity.recyclerView = null;
        mainActivity.foxBubbleCardView = null;
        mainActivity.foxBubbleCustomView = null;
        mainActivity.addACarFab = null;
        mainActivity.listStatusView = null;
        mainActivity.swipeRefreshLayout = null;
        mainActivity.scamUserLayout = null;
        mainActivity.scamReportersNoticeText = null;
        mainActivity.scamErrorNotice = null;
        // Listeners are cleared before the references are dropped; each listener was built with
        // this binding and the activity, so leaving it attached would keep both reachable from the
        // view.
        this.fabView.setOnClickListener(null);
        this.fabView = null;
        this.contactServicesButton.setOnClickListener(null);
        this.contactServicesButton = null;
        // Base fields are released last, mirroring the constructor, which binds them first.
        super.unbind();
    }
}
