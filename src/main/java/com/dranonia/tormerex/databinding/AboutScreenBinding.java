/*
 * Gives typed access to an about screen whose root is a ScrollView. bind looks up nine child views
 * by resource ID and passes them, with the root, to the constructor, and getRoot returns that
 * root. The lookups run in a fixed order. The first one that comes back null ends the method with
 * an exception naming that ID, so a binding returned by bind has every field non-null.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class AboutScreenBinding implements androidx.viewbinding.ViewBinding {
    public final TextView aboutTitle;
    public final RelativeLayout contentLayout;
    public final TextView contentText1;
    public final TextView contentText2;
    public final Space emptyView;
    public final ImageView logoImg;
    public final TextView privacyPolicyBtn;
    /**
     * This is the same object bind received, cast to ScrollView, and getRoot hands it out.
     */
    public final ScrollView rootView;
    public final TextView termsOfUseBtn;
    public final TextView versionName;

    @Override
    // androidx.viewbinding.ViewBinding
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Stores the views as given with no null checks, so any caller other than bind must supply
     * every view itself.
     */
    public AboutScreenBinding(ScrollView rootView2, TextView aboutTitle2, RelativeLayout contentLayout2, TextView contentText12, TextView contentText22, Space emptyView2, ImageView logoImg2, TextView privacyPolicyBtn2, TextView termsOfUseBtn2, TextView versionName2) {
        this.rootView = rootView2;
        this.aboutTitle = aboutTitle2;
        this.contentLayout = contentLayout2;
        this.contentText1 = contentText12;
        this.contentText2 = contentText22;
        this.emptyView = emptyView2;
        this.logoImg = logoImg2;
        this.privacyPolicyBtn = privacyPolicyBtn2;
        this.termsOfUseBtn = termsOfUseBtn2;
        this.versionName = versionName2;
    }

    public static AboutScreenBinding bind(View rootView2) {
        // i holds the ID of the lookup in progress, so when a lookup fails it still names that
        // view for the exception at the end.
        int i = R.id.aboutTitle;
        // findChildViewById returns null when no view with this ID exists under rootView2, and
        // each nested if below drops out on such a null.
        TextView aboutTitle2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.aboutTitle);
        if (aboutTitle2 != null) {
            i = R.id.contentLayout;
            RelativeLayout contentLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView2, R.id.contentLayout);
            if (contentLayout2 != null) {
                i = R.id.contentText1;
                TextView contentText12 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.contentText1);
                if (contentText12 != null) {
                    i = R.id.contentText2;
                    TextView contentText22 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.contentText2);
                    if (contentText22 != null) {
                        i = R.id.emptyView;
                        Space emptyView2 = (Space) ViewBindings.findChildViewById(rootView2, R.id.emptyView);
                        if (emptyView2 != null) {
                            i = R.id.logoImg;
                            ImageView logoImg2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.logoImg);
                            if (logoImg2 != null) {
                                i = R.id.privacyPolicyBtn;
                                TextView privacyPolicyBtn2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.privacyPolicyBtn);
                                if (privacyPolicyBtn2 != null) {
                                    i = R.id.termsOfUseBtn;
                                    TextView termsOfUseBtn2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.termsOfUseBtn);
                                    if (termsOfUseBtn2 != null) {
                                        i = R.id.versionName;
                                        TextView versionName2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.versionName);
                                        if (versionName2 != null) {
                                            // The ScrollView cast runs only after all nine lookups
                                            // succeed. A root of another type therefore fails here
                                            // with a ClassCastException, not the missing-view
                                            // exception.
                                            return new AboutScreenBinding((ScrollView) rootView2, aboutTitle2, contentLayout2, contentText12, contentText22, emptyView2, logoImg2, privacyPolicyBtn2, termsOfUseBtn2, versionName2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the saved ID into its
        // full resource name. Example: if aboutTitle through contentText1 are present and
        // contentText2 is absent, i is R.id.contentText2 and the message ends with that view's
        // id/contentText2 name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
