/*
 * Binds the repair job details screen: a CoordinatorLayout root holding a pie chart with labor and
 * parts legends, estimate texts, summary and zip texts, a swipe refresh container, a compose
 * progress view and an included cost schedule layout. inflate creates the hierarchy and passes it
 * to bind. bind looks up each required child by resource id in a fixed order and binds the
 * included layout through its own binding class. It stops at the first missing view with an
 * exception naming it, and calls the constructor only once every lookup has succeeded.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.PieChartView;

public final class FragmentRepairJobDetailsBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ImageView arrow;

    /**
     * A ComposeView, so its content is set from Compose code rather than from the layout; it is
     * found under the same id name.
     */
    @NonNull
    public final ComposeView carfoxProgressBar;

    /**
     * Not a separate child: bind assigns the root view itself here, so container and rootView are
     * the same object.
     */
    @NonNull
    public final CoordinatorLayout container;

    /**
     * Found under R.id.disclaimer; field names in this class do not always match the id names bind
     * searches for.
     */
    @NonNull
    public final TextView disclaimerText;

    /**
     * Typed as plain View, so any view class carrying these ids is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View divider2;

    @NonNull
    public final LinearLayout estimateLayout;

    @NonNull
    public final TextView estimateTitleText;

    /**
     * The two value texts are found under R.id.estimateValue1 and R.id.estimateValue2.
     */
    @NonNull
    public final TextView estimateValue1Text;

    @NonNull
    public final TextView estimateValue2Text;

    /**
     * Found under R.id.findAShopView and assigned as a Button; a view of another type with that id
     * fails with ClassCastException in bind.
     */
    @NonNull
    public final Button findAShopButton;

    /**
     * A nested binding rather than a view, built by RepCostScheduleBinding.bind from the child
     * with id itemRepairCostLayout.
     */
    @NonNull
    public final RepCostScheduleBinding itemRepairCostBinding;

    @NonNull
    public final LinearLayout jobDetailsContent;

    /**
     * Found under R.id.legendLabor; its parts counterpart is found under R.id.legendParts.
     */
    @NonNull
    public final RelativeLayout legendLaborLayout;

    @NonNull
    public final ImageView legendLaborColor;

    @NonNull
    public final TextView legendLaborLabel;

    @NonNull
    public final TextView legendLaborValue;

    /**
     * Like every view here, it is found by searching from the root, so if an id appeared twice in
     * the layout the first match in traversal order would be bound.
     */
    @NonNull
    public final LinearLayout legendLayout;

    @NonNull
    public final RelativeLayout legendPartsLayout;

    /**
     * Unlike legendLaborColor, which is an ImageView, this parts color view is typed as a
     * TextView, so the layout must declare matching view types.
     */
    @NonNull
    public final TextView legendPartsColor;

    @NonNull
    public final TextView legendPartsLabel;

    @NonNull
    public final TextView legendPartsValue;

    /**
     * The custom pie chart view is found under R.id.pie.
     */
    @NonNull
    public final PieChartView pieChart;

    @NonNull
    public final LinearLayout pieLegendLayout;

    @NonNull
    public final TextView repairJobNameText;

    @NonNull
    public final TextView repairJobSummaryText;

    /**
     * Found under R.id.srLayout, as a descendant of the root rather than the root itself.
     */
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView summaryLabel;

    @NonNull
    public final LinearLayout topPart;

    @NonNull
    public final TextView zipCodeValueText;

    @NonNull
    public final TextView zipLabel;

    public FragmentRepairJobDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView arrow,
            @NonNull ComposeView carfoxProgressBar, @NonNull CoordinatorLayout container,
            @NonNull TextView disclaimerText, @NonNull View divider, @NonNull View divider2,
            @NonNull LinearLayout estimateLayout, @NonNull TextView estimateTitleText,
            @NonNull TextView estimateValue1Text, @NonNull TextView estimateValue2Text,
            @NonNull Button findAShopButton, @NonNull RepCostScheduleBinding itemRepairCostBinding,
            @NonNull LinearLayout jobDetailsContent, @NonNull RelativeLayout legendLaborLayout,
            @NonNull ImageView legendLaborColor, @NonNull TextView legendLaborLabel,
            @NonNull TextView legendLaborValue, @NonNull LinearLayout legendLayout,
            @NonNull RelativeLayout legendPartsLayout, @NonNull TextView legendPartsColor,
            @NonNull TextView legendPartsLabel, @NonNull TextView legendPartsValue,
            @NonNull PieChartView pieChart, @NonNull LinearLayout pieLegendLayout,
            @NonNull TextView repairJobNameText, @NonNull TextView repairJobSummaryText,
            @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView statusText,
            @NonNull TextView summaryLabel, @NonNull LinearLayout topPart,
            @NonNull TextView zipCodeValueText, @NonNull TextView zipLabel) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.carfoxProgressBar = carfoxProgressBar;
        this.container = container;
        this.disclaimerText = disclaimerText;
        this.divider = divider;
        this.divider2 = divider2;
        this.estimateLayout = estimateLayout;
        this.estimateTitleText = estimateTitleText;
        this.estimateValue1Text = estimateValue1Text;
        this.estimateValue2Text = estimateValue2Text;
        this.findAShopButton = findAShopButton;
        this.itemRepairCostBinding = itemRepairCostBinding;
        this.jobDetailsContent = jobDetailsContent;
        this.legendLaborLayout = legendLaborLayout;
        this.legendLaborColor = legendLaborColor;
        this.legendLaborLabel = legendLaborLabel;
        this.legendLaborValue = legendLaborValue;
        this.legendLayout = legendLayout;
        this.legendPartsLayout = legendPartsLayout;
        this.legendPartsColor = legendPartsColor;
        this.legendPartsLabel = legendPartsLabel;
        this.legendPartsValue = legendPartsValue;
        this.pieChart = pieChart;
        this.pieLegendLayout = pieLegendLayout;
        this.repairJobNameText = repairJobNameText;
        this.repairJobSummaryText = repairJobSummaryText;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.statusText = statusText;
        this.summaryLabel = summaryLabel;
        this.topPart = topPart;
        this.zipCodeValueText = zipCodeValueText;
        this.zipLabel = zipLabel;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRepairJobDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so a non-null parent only supplies layout parameters; when
        // attachToParent is true the root is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_repair_job_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the new root, so a layout lacking any required child fails here with the
        // missing id named.
        return bind(root);
    }

    /**
     * Works on any CoordinatorLayout whose descendants carry the 31 required ids; it creates
     * nothing, so it can also bind a hierarchy inflated elsewhere.
     */
    @NonNull
    public static FragmentRepairJobDetailsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        missingId: {
            // Lookup order fixes which id is reported: if both R.id.disclaimer and R.id.pie are
            // missing, the exception names disclaimer, because its lookup runs first and the block
            // is left at once.
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.carfoxProgressBar;
            ComposeView carfoxProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (carfoxProgressBar == null) {
                break missingId;
            }

            // The root itself serves as container. This cast happens after the arrow and progress
            // view lookups, so a root that is not a CoordinatorLayout throws ClassCastException
            // only if those two were found.
            CoordinatorLayout container = (CoordinatorLayout) rootView;

            id = R.id.disclaimer;
            TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
            if (disclaimerText == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.estimateLayout;
            LinearLayout estimateLayout = ViewBindings.findChildViewById(rootView, id);
            if (estimateLayout == null) {
                break missingId;
            }

            id = R.id.estimateTitle;
            TextView estimateTitleText = ViewBindings.findChildViewById(rootView, id);
            if (estimateTitleText == null) {
                break missingId;
            }

            id = R.id.estimateValue1;
            TextView estimateValue1Text = ViewBindings.findChildViewById(rootView, id);
            if (estimateValue1Text == null) {
                break missingId;
            }

            id = R.id.estimateValue2;
            TextView estimateValue2Text = ViewBindings.findChildViewById(rootView, id);
            if (estimateValue2Text == null) {
                break missingId;
            }

            // A missing findAShopView breaks out before the included layout is looked up, so the
            // nested binding is never created in that case.
            id = R.id.findAShopView;
            Button findAShopButton = ViewBindings.findChildViewById(rootView, id);
            if (findAShopButton == null) {
                break missingId;
            }

            id = R.id.itemRepairCostLayout;
            View itemRepairCostLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemRepairCostLayout == null) {
                break missingId;
            }
            // Lookup and binding of the included layout are separate steps: a missing
            // itemRepairCostLayout breaks out with its id, while any failure inside the nested
            // bind comes from that class, not from this block.
            RepCostScheduleBinding itemRepairCostBinding = RepCostScheduleBinding.bind(itemRepairCostLayout);

            id = R.id.jobDetailsContent;
            LinearLayout jobDetailsContent = ViewBindings.findChildViewById(rootView, id);
            if (jobDetailsContent == null) {
                break missingId;
            }

            id = R.id.legendLabor;
            RelativeLayout legendLaborLayout = ViewBindings.findChildViewById(rootView, id);
            if (legendLaborLayout == null) {
                break missingId;
            }

            id = R.id.legendLaborColor;
            ImageView legendLaborColor = ViewBindings.findChildViewById(rootView, id);
            if (legendLaborColor == null) {
                break missingId;
            }

            id = R.id.legendLaborLabel;
            TextView legendLaborLabel = ViewBindings.findChildViewById(rootView, id);
            if (legendLaborLabel == null) {
                break missingId;
            }

            id = R.id.legendLaborValue;
            TextView legendLaborValue = ViewBindings.findChildViewById(rootView, id);
            if (legendLaborValue == null) {
                break missingId;
            }

            id = R.id.legendLayout;
            LinearLayout legendLayout = ViewBindings.findChildViewById(rootView, id);
            if (legendLayout == null) {
                break missingId;
            }

            id = R.id.legendParts;
            RelativeLayout legendPartsLayout = ViewBindings.findChildViewById(rootView, id);
            if (legendPartsLayout == null) {
                break missingId;
            }

            id = R.id.legendPartsColor;
            // Assigned to a TextView variable, so a differently typed view with this id raises
            // ClassCastException here rather than the missing-view exception.
            TextView legendPartsColor = ViewBindings.findChildViewById(rootView, id);
            if (legendPartsColor == null) {
                break missingId;
            }

            id = R.id.legendPartsLabel;
            TextView legendPartsLabel = ViewBindings.findChildViewById(rootView, id);
            if (legendPartsLabel == null) {
                break missingId;
            }

            id = R.id.legendPartsValue;
            TextView legendPartsValue = ViewBindings.findChildViewById(rootView, id);
            if (legendPartsValue == null) {
                break missingId;
            }

            id = R.id.pie;
            PieChartView pieChart = ViewBindings.findChildViewById(rootView, id);
            if (pieChart == null) {
                break missingId;
            }

            id = R.id.pieLegendLayout;
            LinearLayout pieLegendLayout = ViewBindings.findChildViewById(rootView, id);
            if (pieLegendLayout == null) {
                break missingId;
            }

            id = R.id.repairJobNameText;
            TextView repairJobNameText = ViewBindings.findChildViewById(rootView, id);
            if (repairJobNameText == null) {
                break missingId;
            }

            id = R.id.repairJobSummaryText;
            TextView repairJobSummaryText = ViewBindings.findChildViewById(rootView, id);
            if (repairJobSummaryText == null) {
                break missingId;
            }

            id = R.id.srLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.summaryLabel;
            TextView summaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (summaryLabel == null) {
                break missingId;
            }

            id = R.id.topPart;
            LinearLayout topPart = ViewBindings.findChildViewById(rootView, id);
            if (topPart == null) {
                break missingId;
            }

            id = R.id.zipCodeValueText;
            TextView zipCodeValueText = ViewBindings.findChildViewById(rootView, id);
            if (zipCodeValueText == null) {
                break missingId;
            }

            id = R.id.zipLabel;
            TextView zipLabel = ViewBindings.findChildViewById(rootView, id);
            if (zipLabel == null) {
                break missingId;
            }

            // Reached only when all 31 child lookups succeeded; the root is cast again for the
            // rootView field and passed a second time as container.
            return new FragmentRepairJobDetailsBinding((CoordinatorLayout) rootView, arrow, carfoxProgressBar,
                    container, disclaimerText, divider, divider2, estimateLayout, estimateTitleText,
                    estimateValue1Text, estimateValue2Text, findAShopButton, itemRepairCostBinding, jobDetailsContent,
                    legendLaborLayout, legendLaborColor, legendLaborLabel, legendLaborValue, legendLayout,
                    legendPartsLayout, legendPartsColor, legendPartsLabel, legendPartsValue, pieChart, pieLegendLayout,
                    repairJobNameText, repairJobSummaryText, swipeRefreshLayout, statusText, summaryLabel, topPart,
                    zipCodeValueText, zipLabel);
        }
        // getResourceName turns the failed id into a package:type/entry string, e.g. one ending in
        // id/zipLabel when only the last lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
