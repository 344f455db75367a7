/*
 * Binds the startup screen's views to the activity's fields and attaches click listeners to the
 * Facebook button and the login text. Those two views are also kept here so unbind can remove
 * their listeners. Unbind clears target9 first, so a repeated call throws. It then nulls every
 * bound field and finishes with the parent binding.
 */
package com.dranonia.tormerex.feature.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.dranonia.tormerex.R;

public class StartupCardsActivity_ViewBinding extends BaseLoginActivity_ViewBinding {
  public StartupCardsActivity target9;

  public View loginFbButtonView;

  public View loginLinkView;

  public StartupCardsActivity_ViewBinding(StartupCardsActivity target, View source) {
    super(target, source);

    this.target9 = target;

    target.buttonSignup = Utils.findRequiredViewAsType(source, R.id.btnStartupCreateAccount, "field 'buttonSignup'", Button.class);
    View view;
    // A single lookup serves both the field and the click handler. castView checks the type, and
    // the description names both uses in any failure message.
    view = Utils.findRequiredView(source, R.id.btnSignInWithFacebook, "field 'loginFbBtn' and method 'onSignInWithFacebook'");
    target.loginFbBtn = Utils.castView(view, R.id.btnSignInWithFacebook, "field 'loginFbBtn'", Button.class);
    this.loginFbButtonView = view;
    view.setOnClickListener(new FacebookSignInClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.textViewLogin, "field 'textViewLogin' and method 'doLogin'");
    target.textViewLogin = Utils.castView(view, R.id.textViewLogin, "field 'textViewLogin'", TextView.class);
    this.loginLinkView = view;
    view.setOnClickListener(new LoginClickListener(this, target));
    target.textViewAgree = Utils.findRequiredViewAsType(source, R.id.msgIAgree, "field 'textViewAgree'", TextView.class);
    target.imageViewLogo = Utils.findRequiredViewAsType(source, R.id.imageViewLogo, "field 'imageViewLogo'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.dotsLayout = Utils.findRequiredViewAsType(source, R.id.dotsLayout, "field 'dotsLayout'", LinearLayout.class);
    // content and createAccWithLabel are bound as plain View, so no type cast is done for them.
    target.content = Utils.findRequiredView(source, R.id.rootLayout, "field 'content'");
    target.cardView = Utils.findRequiredViewAsType(source, R.id.bottom_area, "field 'cardView'", CardView.class);
    target.createAccWithLabel = Utils.findRequiredView(source, R.id.createAccWithLabel, "field 'createAccWithLabel'");
  }

  @Override
  public void unbind() {
    StartupCardsActivity target = this.target9;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target9 = null;

    target.buttonSignup = null;
    target.loginFbBtn = null;
    target.textViewLogin = null;
    target.textViewAgree = null;
    target.imageViewLogo = null;
    target.viewPager = null;
    target.dotsLayout = null;
    target.content = null;
    target.cardView = null;
    target.createAccWithLabel = null;

    // The views kept from the constructor are used here, because the target's fields were already
    // nulled above.
    this.loginFbButtonView.setOnClickListener(null);
    this.loginFbButtonView = null;
    this.loginLinkView.setOnClickListener(null);
    this.loginLinkView = null;

    super.unbind();
  }
}
