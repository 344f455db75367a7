/*
 * Binds the fragment_service_history layout: a root ConstraintLayout, sixteen child views and two
 * nested bindings for included layouts. inflate builds the tree and passes its root to bind. bind
 * looks up eighteen ids in a fixed order. For the two included layouts, it binds the found view
 * with that layout's own binding class and stores the nested binding. The first id not found stops
 * the process with an error naming that id; if all are found, the full binding is built.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.SearchTextView;
import com.dranonia.tormerex.feature.widget.DranoniaProgressView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentServiceHistoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button addRecordBtn;

    @NonNull
    public final AppBarLayout appbar;

    /**
     * Holds a ComposeView, which shows Compose content; the binding only finds the view, and its
     * content has to be set elsewhere.
     */
    @NonNull
    public final ComposeView carfoxProgressBar;

    /**
     * Typed as a plain View, so only View methods are available without a cast, and any view class
     * with this id is accepted.
     */
    @NonNull
    public final View dividerTabActions;

    @NonNull
    public final LinearLayout historyContainer;

    /**
     * A nested binding rather than a View: reach the included layout's root and children through
     * BannerBinding.
     */
    @NonNull
    public final BannerBinding missingServiceRecordBanner;

    @NonNull
    public final DranoniaProgressView progressView;

    @NonNull
    public final RecyclerView recordsList;

    @NonNull
    public final FrameLayout recordsListFrame;

    @NonNull
    public final Button requestShopBtn;

    @NonNull
    public final SearchTextView serviceHistoryListSearch;

    @NonNull
    public final TextInputLayout serviceHistoryListSearchLayout;

    @NonNull
    public final SwipeRefreshLayout srLayout;

    @NonNull
    public final LinearLayout tabActions;

    @NonNull
    public final LinearLayout tabActionsContainer;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ComposeView unverifiedHistoryLayout;

    /**
     * Despite the field name, the type is UnverifiedAccGarageBannerBinding; the included layout's
     * children are read through that class.
     */
    @NonNull
    public final UnverifiedAccGarageBannerBinding verifiedAccountBanner;

    /**
     * Stores every argument as given with no null checks; bind is the path that guarantees each
     * one was found.
     */
    public FragmentServiceHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button addRecordBtn, @NonNull AppBarLayout appbar,
            @NonNull ComposeView carfoxProgressBar, @NonNull View dividerTabActions,
            @NonNull LinearLayout historyContainer,
            @NonNull BannerBinding missingServiceRecordBanner,
            @NonNull DranoniaProgressView progressView, @NonNull RecyclerView recordsList,
            @NonNull FrameLayout recordsListFrame, @NonNull Button requestShopBtn,
            @NonNull SearchTextView serviceHistoryListSearch,
            @NonNull TextInputLayout serviceHistoryListSearchLayout,
            @NonNull SwipeRefreshLayout srLayout, @NonNull LinearLayout tabActions,
            @NonNull LinearLayout tabActionsContainer, @NonNull Toolbar toolbar,
            @NonNull ComposeView unverifiedHistoryLayout,
            @NonNull UnverifiedAccGarageBannerBinding verifiedAccountBanner) {
        this.rootView = rootView;
        this.addRecordBtn = addRecordBtn;
        this.appbar = appbar;
        this.carfoxProgressBar = carfoxProgressBar;
        this.dividerTabActions = dividerTabActions;
        this.historyContainer = historyContainer;
        this.missingServiceRecordBanner = missingServiceRecordBanner;
        this.progressView = progressView;
        this.recordsList = recordsList;
        this.recordsListFrame = recordsListFrame;
        this.requestShopBtn = requestShopBtn;
        this.serviceHistoryListSearch = serviceHistoryListSearch;
        this.serviceHistoryListSearchLayout = serviceHistoryListSearchLayout;
        this.srLayout = srLayout;
        this.tabActions = tabActions;
        this.tabActionsContainer = tabActionsContainer;
        this.toolbar = toolbar;
        this.unverifiedHistoryLayout = unverifiedHistoryLayout;
        this.verifiedAccountBanner = verifiedAccountBanner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentServiceHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so the parent only supplies layout params; addView below
        // attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_service_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentServiceHistoryBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below with the id that was looked up last.
        int id;
        // The eighteen lookups run in field order, so when several ids are missing, only the first
        // one checked is reported.
        missingId: {
            id = R.id.addRecordBtn;
            // findChildViewById searches the root's descendants. Its result is cast to the
            // declared type on assignment, so a view with this id but an incompatible class throws
            // ClassCastException instead of the missing-view error.
            Button addRecordBtn = ViewBindings.findChildViewById(rootView, id);
            if (addRecordBtn == null) {
                break missingId;
            }

            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.carfoxProgressBar;
            ComposeView carfoxProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (carfoxProgressBar == null) {
                break missingId;
            }

            id = R.id.dividerTabActions;
            View dividerTabActions = ViewBindings.findChildViewById(rootView, id);
            if (dividerTabActions == null) {
                break missingId;
            }

            id = R.id.historyContainer;
            LinearLayout historyContainer = ViewBindings.findChildViewById(rootView, id);
            if (historyContainer == null) {
                break missingId;
            }

            // This id uses the snake_case name missing_service_record_banner, unlike the camelCase
            // ids around it, so an error for it names the id in that form.
            id = R.id.missing_service_record_banner;
            View missingServiceRecordBanner = ViewBindings.findChildViewById(rootView, id);
            if (missingServiceRecordBanner == null) {
                break missingId;
            }
            // The found include root goes to BannerBinding.bind right away, before the later
            // lookups run. So if that call throws, its error surfaces ahead of any missing
            // progressView or later view.
            BannerBinding binding_missingServiceRecordBanner = BannerBinding.bind(missingServiceRecordBanner);

            id = R.id.progressView;
            DranoniaProgressView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.recordsList;
            RecyclerView recordsList = ViewBindings.findChildViewById(rootView, id);
            if (recordsList == null) {
                break missingId;
            }

            id = R.id.recordsListFrame;
            FrameLayout recordsListFrame = ViewBindings.findChildViewById(rootView, id);
            if (recordsListFrame == null) {
                break missingId;
            }

            id = R.id.requestShopBtn;
            Button requestShopBtn = ViewBindings.findChildViewById(rootView, id);
            if (requestShopBtn == null) {
                break missingId;
            }

            id = R.id.serviceHistoryListSearch;
            // SearchTextView is the app's own view class; the layout view with this id must be
            // that class or a subclass.
            SearchTextView serviceHistoryListSearch = ViewBindings.findChildViewById(rootView, id);
            if (serviceHistoryListSearch == null) {
                break missingId;
            }

            id = R.id.serviceHistoryListSearchLayout;
            TextInputLayout serviceHistoryListSearchLayout = ViewBindings.findChildViewById(rootView, id);
            if (serviceHistoryListSearchLayout == null) {
                break missingId;
            }

            id = R.id.srLayout;
            SwipeRefreshLayout srLayout = ViewBindings.findChildViewById(rootView, id);
            if (srLayout == null) {
                break missingId;
            }

            id = R.id.tabActions;
            LinearLayout tabActions = ViewBindings.findChildViewById(rootView, id);
            if (tabActions == null) {
                break missingId;
            }

            id = R.id.tabActionsContainer;
            LinearLayout tabActionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabActionsContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.unverifiedHistoryLayout;
            ComposeView unverifiedHistoryLayout = ViewBindings.findChildViewById(rootView, id);
            if (unverifiedHistoryLayout == null) {
                break missingId;
            }

            id = R.id.verifiedAccountBanner;
            // Fetched as a plain View first, because it is the root of an included layout that is
            // bound as a unit on the next line.
            View verifiedAccountBanner = ViewBindings.findChildViewById(rootView, id);
            if (verifiedAccountBanner == null) {
                break missingId;
            }
            // Only the nested binding is stored, not the View found above; its root is the same
            // view that findChildViewById returned.
            UnverifiedAccGarageBannerBinding binding_verifiedAccountBanner = UnverifiedAccGarageBannerBinding.bind(verifiedAccountBanner);

            // Reached only when all eighteen lookups and both nested binds succeed. The root is
            // cast to ConstraintLayout only here, so a root of another type fails last.
            return new FragmentServiceHistoryBinding((ConstraintLayout) rootView, addRecordBtn,
                    appbar, carfoxProgressBar, dividerTabActions, historyContainer,
                    binding_missingServiceRecordBanner, progressView, recordsList, recordsListFrame,
                    requestShopBtn, serviceHistoryListSearch, serviceHistoryListSearchLayout,
                    srLayout, tabActions, tabActionsContainer, toolbar, unverifiedHistoryLayout,
                    binding_verifiedAccountBanner);
        }
        // The numeric id is turned into its resource name so the exception identifies which
        // required view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
