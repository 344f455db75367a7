/*
 * Holds typed references to the children of the custom_view_last_service_oil_tire layout, whose
 * LinearLayout root contains info and progress views, barriers, dividers, text buttons and one
 * included layout. inflate creates the root under an optional parent and hands it to bind. bind
 * looks up each required child by ID in a fixed order, with one nested null check per view. When
 * all thirty-three lookups succeed, bind passes them and the root to the constructor. The first
 * lookup that returns null ends the chain, and bind throws a NullPointerException naming that ID.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.custom.EventInfoCustomView;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.custom.EventProgressCustomView;

/**
 * Each final field is assigned once in the constructor and never reassigned, so a binding stays
 * tied to the one view tree it was built from.
 */
public final class CustomViewLastServiceOilTireBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout and returned by getRoot; unlike every other
     * field, it is not found by ID.
     */
    public final LinearLayout root;
    public final EventInfoCustomView brandView;
    /**
     * Barrier is a ConstraintLayout helper that positions itself from the views it references;
     * bind requires it like any other child view.
     */
    public final Barrier detailsBarrier;
    public final TextView diyBtn;
    /**
     * Plain View fields such as this divider are looked up without a cast, so the layout may
     * declare any view class at these IDs.
     */
    public final View diyDivider;
    /**
     * A nested binding rather than a view: bind builds it from the child with ID
     * drivenDistanceTimeView, and that child's own views are reached through it.
     */
    public final MileageYearsBinding drivenDistanceTime;
    public final Barrier eventAgeBarrier;
    public final EventProgressCustomView eventAgeProgressView;
    public final EventProgressCustomView eventMilesDrivenProgressView;
    public final TextView lastServiceBy;
    public final TextView lastServiceDateOdo;
    public final TextView lastServiceShop;
    public final EventInfoCustomView latestEvent1View;
    public final EventInfoCustomView latestEvent2View;
    public final EventInfoCustomView latestEvent3View;
    public final TextView latestEventsLabel;
    public final LinearLayout latestEventsLayout;
    /**
     * Found under ID layout_tiregroup, the one ID here that does not match its field name, so the
     * error message for it shows layout_tiregroup.
     */
    public final ConstraintLayout tireGroupLayout;
    public final EventInfoCustomView modelView;
    public final EventInfoCustomView receiptsInfoView;
    public final TextView serviceLabel;
    public final View showHideBottomDivider;
    public final LinearLayout showHideDetails;
    public final TextView showHideDetailsBtn;
    public final View showHideTopDivider;
    public final EventInfoCustomView sizeView;
    public final EventInfoCustomView threadLifeReminderView;
    public final EventInfoCustomView tinsInfoView;
    public final LinearLayout tireDetailsGroup;
    public final View tireInfoDividerOne;
    public final View tireInfoDividerTwo;
    public final LinearLayout tireWarrantyGroup;
    public final TextView tiresRemovedDate;
    public final EventInfoCustomView warrantyInfoView;

    /**
     * Only stores the arguments and checks nothing, so nulls passed directly become null fields.
     * Arguments of the same type must be given in exactly this order, because swapping two
     * EventInfoCustomView values would still compile.
     */
    public CustomViewLastServiceOilTireBinding(LinearLayout root, EventInfoCustomView brandView, Barrier detailsBarrier, TextView diyBtn, View diyDivider, MileageYearsBinding drivenDistanceTime, Barrier eventAgeBarrier, EventProgressCustomView eventAgeProgressView, EventProgressCustomView eventMilesDrivenProgressView, TextView lastServiceBy, TextView lastServiceDateOdo, TextView lastServiceShop, EventInfoCustomView latestEvent1View, EventInfoCustomView latestEvent2View, EventInfoCustomView latestEvent3View, TextView latestEventsLabel, LinearLayout latestEventsLayout, ConstraintLayout tireGroupLayout, EventInfoCustomView modelView, EventInfoCustomView receiptsInfoView, TextView serviceLabel, View showHideBottomDivider, LinearLayout showHideDetails, TextView showHideDetailsBtn, View showHideTopDivider, EventInfoCustomView sizeView, EventInfoCustomView threadLifeReminderView, EventInfoCustomView tinsInfoView, LinearLayout tireDetailsGroup, View tireInfoDividerOne, View tireInfoDividerTwo, LinearLayout tireWarrantyGroup, TextView tiresRemovedDate, EventInfoCustomView warrantyInfoView) {
        this.root = root;
        this.brandView = brandView;
        this.detailsBarrier = detailsBarrier;
        this.diyBtn = diyBtn;
        this.diyDivider = diyDivider;
        this.drivenDistanceTime = drivenDistanceTime;
        this.eventAgeBarrier = eventAgeBarrier;
        this.eventAgeProgressView = eventAgeProgressView;
        this.eventMilesDrivenProgressView = eventMilesDrivenProgressView;
        this.lastServiceBy = lastServiceBy;
        this.lastServiceDateOdo = lastServiceDateOdo;
        this.lastServiceShop = lastServiceShop;
        this.latestEvent1View = latestEvent1View;
        this.latestEvent2View = latestEvent2View;
        this.latestEvent3View = latestEvent3View;
        this.latestEventsLabel = latestEventsLabel;
        this.latestEventsLayout = latestEventsLayout;
        this.tireGroupLayout = tireGroupLayout;
        this.modelView = modelView;
        this.receiptsInfoView = receiptsInfoView;
        this.serviceLabel = serviceLabel;
        this.showHideBottomDivider = showHideBottomDivider;
        this.showHideDetails = showHideDetails;
        this.showHideDetailsBtn = showHideDetailsBtn;
        this.showHideTopDivider = showHideTopDivider;
        this.sizeView = sizeView;
        this.threadLifeReminderView = threadLifeReminderView;
        this.tinsInfoView = tinsInfoView;
        this.tireDetailsGroup = tireDetailsGroup;
        this.tireInfoDividerOne = tireInfoDividerOne;
        this.tireInfoDividerTwo = tireInfoDividerTwo;
        this.tireWarrantyGroup = tireWarrantyGroup;
        this.tiresRemovedDate = tiresRemovedDate;
        this.warrantyInfoView = warrantyInfoView;
    }

    /**
     * The argument must be the inflated root: ViewBindings.findChildViewById searches only the
     * descendants of a ViewGroup. A root that is not a ViewGroup makes the first lookup return
     * null, and bind throws naming brandView.
     */
    public static CustomViewLastServiceOilTireBinding bind(View view) {
        // i is set to each ID just before that ID is searched, so when a null check fails i still
        // holds it for the error message after the nested blocks.
        int i = R.id.brandView;
        // Each cast assumes the layout declares that class at the ID; a different class throws
        // ClassCastException here instead of the missing-view exception.
        EventInfoCustomView brandView = (EventInfoCustomView) ViewBindings.findChildViewById(view, R.id.brandView);
        if (brandView != null) {
            // Lookups run alphabetically by ID; layout_tiregroup, for example, falls between
            // latestEventsLayout and modelView. Every view must exist for bind to return, so the
            // order only decides which ID is reported.
            i = R.id.detailsBarrier;
            Barrier detailsBarrier = (Barrier) ViewBindings.findChildViewById(view, R.id.detailsBarrier);
            if (detailsBarrier != null) {
                i = R.id.diyBtn;
                TextView diyBtn = (TextView) ViewBindings.findChildViewById(view, R.id.diyBtn);
                if (diyBtn != null) {
                    i = R.id.diyDivider;
                    // No cast is applied, so any view class satisfies this lookup; only its
                    // absence fails.
                    View diyDivider = ViewBindings.findChildViewById(view, R.id.diyDivider);
                    if (diyDivider != null) {
                        i = R.id.drivenDistanceTimeView;
                        // The child found by ID drivenDistanceTimeView is bound at once as a
                        // MileageYearsBinding. Anything that call throws propagates out of this
                        // method; i is only used for nulls found here.
                        View drivenDistanceTimeView = ViewBindings.findChildViewById(view, R.id.drivenDistanceTimeView);
                        if (drivenDistanceTimeView != null) {
                            // The nested binding is built before eventAgeBarrier is searched, so
                            // it exists even in calls that fail later and is simply dropped when
                            // bind throws.
                            MileageYearsBinding drivenDistanceTime = MileageYearsBinding.bind(drivenDistanceTimeView);
                            i = R.id.eventAgeBarrier;
                            Barrier eventAgeBarrier = (Barrier) ViewBindings.findChildViewById(view, R.id.eventAgeBarrier);
                            if (eventAgeBarrier != null) {
                                i = R.id.eventAgeProgressView;
                                // eventAgeProgressView is searched before
                                // eventMilesDrivenProgressView, so if both are missing, the age
                                // view's ID is the one reported.
                                EventProgressCustomView eventAgeProgressView = (EventProgressCustomView) ViewBindings.findChildViewById(view, R.id.eventAgeProgressView);
                                if (eventAgeProgressView != null) {
                                    i = R.id.eventMilesDrivenProgressView;
                                    EventProgressCustomView eventMilesDrivenProgressView = (EventProgressCustomView) ViewBindings.findChildViewById(view, R.id.eventMilesDrivenProgressView);
                                    if (eventMilesDrivenProgressView != null) {
                                        i = R.id.lastServiceBy;
                                        TextView lastServiceBy = (TextView) ViewBindings.findChildViewById(view, R.id.lastServiceBy);
                                        if (lastServiceBy != null) {
                                            i = R.id.lastServiceDateOdo;
                                            TextView lastServiceDateOdo = (TextView) ViewBindings.findChildViewById(view, R.id.lastServiceDateOdo);
                                            if (lastServiceDateOdo != null) {
                                                i = R.id.lastServiceShop;
                                                TextView lastServiceShop = (TextView) ViewBindings.findChildViewById(view, R.id.lastServiceShop);
                                                if (lastServiceShop != null) {
                                                    i = R.id.latestEvent1View;
                                                    // Each of the three latest-event views is required
                                                    // separately. A layout without latestEvent2View
                                                    // passes latestEvent1View and then fails with i set
                                                    // to R.id.latestEvent2View.
                                                    EventInfoCustomView latestEvent1View = (EventInfoCustomView) ViewBindings.findChildViewById(view, R.id.latestEvent1View);
                                                    if (latestEvent1View != null) {
                                                        i = R.id.latestEvent2View;
                                                        EventInfoCustomView latestEvent2View = (EventInfoCustomView) ViewBindings.findChildViewById(view, R.id.latestEvent2View);
                                                        if (latestEvent2View != null) {
                                                            i = R.id.latestEvent3View;
                                                            EventInfoCustomView latestEvent3View = (EventInfoCustomView) ViewBindings.findChildViewById(view, R.id.latestEvent3View);
                                                            if (latestEvent3View != null) {
                                                                i = R.id.latestEventsLabel;
                                                                TextView latestEventsLabel = (TextView) ViewBindings.findChildViewById(view, R.id.latestEventsLabel);
                                                                if (latestEventsLabel != null) {
                                                                    i = R.id.latestEventsLayout;
                                                                    // Looked up after the three event views, so if one
                                                                    // of those is also missing, that one is reported
                                                                    // instead.
                                                                    LinearLayout latestEventsLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.latestEventsLayout);
                                                                    if (latestEventsLayout != null) {
                                                                        i = R.id.layout_tiregroup;
                                                                        // Cast to ConstraintLayout, the only
                                                                        // ConstraintLayout among the children bind requires.
                                                                        ConstraintLayout tireGroupLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_tiregroup);
                                                                        if (tireGroupLayout != null) {
                                                                            i = R.id.modelView;
                                                                            EventInfoCustomView modelView = (EventInfoCustomView) ViewBindings.findChildViewById(view, R.id.modelView);
                                                                            if (modelView != null) {
                                                                                i = R.id.receiptsInfoView;
                                                                                // One of ten EventInfoCustomView children, each
                                                                                // searched, cast and null-checked the same way.
                                                                                EventInfoCustomView receiptsInfoView = (EventInfoCustomView) ViewBindings.findChildViewById(view, R.id.receiptsInfoView);
                                                                                if (receiptsInfoView != null) {
                                                                                    i = R.id.serviceLabel;
                                                                                    TextView serviceLabel = (TextView) ViewBindings.findChildViewById(view, R.id.serviceLabel);
                                                                                    if (serviceLabel != null) {
                                                                                        i = R.id.showHideBottomDivider;
                                                                                        // showHideBottomDivider and showHideTopDivider are
                                                                                        // plain Views. Because of the alphabetical order,
                                                                                        // the bottom one is searched three lookups ahead of
                                                                                        // the top one.
                                                                                        View showHideBottomDivider = ViewBindings.findChildViewById(view, R.id.showHideBottomDivider);
                                                                                        if (showHideBottomDivider != null) {
                                                                                            i = R.id.showHideDetails;
                                                                                            // showHideDetails is a LinearLayout, and
                                                                                            // showHideDetailsBtn, searched next, is a TextView;
                                                                                            // they are separate IDs and both must exist.
                                                                                            LinearLayout showHideDetails = (LinearLayout) ViewBindings.findChildViewById(view, R.id.showHideDetails);
                                                                                            if (showHideDetails != null) {
                                                                                                i = R.id.showHideDetailsBtn;
                                                                                                TextView showHideDetailsBtn = (TextView) ViewBindings.findChildViewById(view, R.id.showHideDetailsBtn);
                                                                                                if (showHideDetailsBtn != null) {
                                                                                                    i = R.id.showHideTopDivider;
                                                                                                    View showHideTopDivider = ViewBindings.findChildViewById(view, R.id.showHideTopDivider);
                                                                                                    if (showHideTopDivider != null) {
                                                                                                        i = R.id.sizeView;
                                                                                                        EventInfoCustomView sizeView = (EventInfoCustomView) ViewBindings.findChildViewById(view, R.id.sizeView);
                                                                                                        if (sizeView != null) {
                                                                                                            i = R.id.threadLifeReminderView;
                                                                                                            EventInfoCustomView threadLifeReminderView = (EventInfoCustomView) ViewBindings.findChildViewById(view, R.id.threadLifeReminderView);
                                                                                                            if (threadLifeReminderView != null) {
                                                                                                                i = R.id.tinsInfoView;
                                                                                                                EventInfoCustomView tinsInfoView = (EventInfoCustomView) ViewBindings.findChildViewById(view, R.id.tinsInfoView);
                                                                                                                if (tinsInfoView != null) {
                                                                                                                    i = R.id.tireDetailsGroup;
                                                                                                                    // tireDetailsGroup and tireWarrantyGroup are both
                                                                                                                    // cast to LinearLayout, and the two plain divider
                                                                                                                    // views are looked up between them.
                                                                                                                    LinearLayout tireDetailsGroup = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tireDetailsGroup);
                                                                                                                    if (tireDetailsGroup != null) {
                                                                                                                        i = R.id.tireInfoDividerOne;
                                                                                                                        View tireInfoDividerOne = ViewBindings.findChildViewById(view, R.id.tireInfoDividerOne);
                                                                                                                        if (tireInfoDividerOne != null) {
                                                                                                                            i = R.id.tireInfoDividerTwo;
                                                                                                                            View tireInfoDividerTwo = ViewBindings.findChildViewById(view, R.id.tireInfoDividerTwo);
                                                                                                                            if (tireInfoDividerTwo != null) {
                                                                                                                                i = R.id.tireWarrantyGroup;
                                                                                                                                LinearLayout tireWarrantyGroup = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tireWarrantyGroup);
                                                                                                                                if (tireWarrantyGroup != null) {
                                                                                                                                    i = R.id.tiresRemovedDate;
                                                                                                                                    TextView tiresRemovedDate = (TextView) ViewBindings.findChildViewById(view, R.id.tiresRemovedDate);
                                                                                                                                    if (tiresRemovedDate != null) {
                                                                                                                                        i = R.id.warrantyInfoView;
                                                                                                                                        // The last lookup in the chain; reaching its null
                                                                                                                                        // check means all thirty-two earlier lookups
                                                                                                                                        // succeeded.
                                                                                                                                        EventInfoCustomView warrantyInfoView = (EventInfoCustomView) ViewBindings.findChildViewById(view, R.id.warrantyInfoView);
                                                                                                                                        if (warrantyInfoView != null) {
                                                                                                                                            // The root cast throws ClassCastException if the
                                                                                                                                            // layout's root is not a LinearLayout, even after
                                                                                                                                            // every child was found. The argument list mirrors
                                                                                                                                            // the constructor's parameter order one to one.
                                                                                                                                            return new CustomViewLastServiceOilTireBinding((LinearLayout) view, brandView, detailsBarrier, diyBtn, diyDivider, drivenDistanceTime, eventAgeBarrier, eventAgeProgressView, eventMilesDrivenProgressView, lastServiceBy, lastServiceDateOdo, lastServiceShop, latestEvent1View, latestEvent2View, latestEvent3View, latestEventsLabel, latestEventsLayout, tireGroupLayout, modelView, receiptsInfoView, serviceLabel, showHideBottomDivider, showHideDetails, showHideDetailsBtn, showHideTopDivider, sizeView, threadLifeReminderView, tinsInfoView, tireDetailsGroup, tireInfoDividerOne, tireInfoDividerTwo, tireWarrantyGroup, tiresRemovedDate, warrantyInfoView);
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any null check failed. For example, a layout lacking diyBtn passes
        // brandView and detailsBarrier, sets i to R.id.diyBtn, fails the check and falls through
        // to here. getResourceName then turns the ID into its package:type/entry name.
        String resourceName = view.getResources().getResourceName(i);
        // Only the first missing ID in lookup order is reported; lookups after it never run.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The only inflate variant here, so callers always supply a parent, which may be null, and an
     * attach flag.
     */
    public static CustomViewLastServiceOilTireBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached lets a non-null parent supply layout params for the root, while the
        // returned view stays the layout root that bind needs rather than the parent.
        View view = inflater.inflate(R.layout.custom_view_last_service_oil_tire, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation, so attachToParent true requires a
            // non-null parent for this call.
            parent.addView(view);
        }
        // bind runs after any attach, so if a required child is missing, the exception is thrown
        // with the view already added to the parent.
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the root with the narrower LinearLayout type that the ViewBinding override
        // allows, so callers need no cast.
        return root;
    }
}
