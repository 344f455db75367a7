/*
 * Serves as the common base for the app's activities. onCreate injects dependencies through the
 * application's activity injector before anything else, moves non-English locales to an English
 * one, builds an app-indexing client and logs notification opens. Each setContentView variant
 * binds the annotated views and keeps the unbinder for onDestroy. A subclass turns on app indexing
 * by returning both an SEO path and an SEO name; onStart then connects and starts a view action,
 * and onStop ends it and disconnects. Progress is shown through one tagged dialog fragment, and
 * browser intents are sent to a helper instead of the normal start.
 */
package com.dranonia.tormerex.feature.common.view.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.analytics.FirebaseTrackingHelper;
import com.dranonia.tormerex.feature.util.QuickReturnBehavior;
import com.dranonia.tormerex.injection.module.DranoniaAndroidInjector;
import com.dranonia.tormerex.util.Settings;
import com.dranonia.tormerex.util.Utils;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

import app.core.mobile.account.AccountManager;
import com.quamevo.utils.AnalyticsTracker;
import app.core.mobile.analytics.PushHashHelper;
import com.bradalor.rest.queue.RequestQueue;
import app.core.mobile.feature.common.view.dialog.ProgressDialogFragment;
import app.core.mobile.push.tracking.PushTokenRegistrar;
import app.jobs.queue.core.JobManager;
import app.platform.cloud.service.CloudService;

import dagger.Lazy;
import dagger.android.AndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.support.HasSupportFragmentInjector;
import dagger.internal.Preconditions;

import timber.log.Timber;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity implements HasSupportFragmentInjector {
    public RequestQueue requestQueue;

    public JobManager jobManager;

    public AccountManager accountManager;

    @BindView(R.id.coordinatorLayout)
    public CoordinatorLayout coordinatorLayout;

    public AnalyticsTracker eventTracker;

    /**
     * Each Lazy wrapper defers creating its helper until the first get() call.
     */
    public Lazy<AppEventsLogger> facebookLoggerProvider;

    public Lazy<PushHashHelper> pushHashProvider;

    public DranoniaAndroidInjector<Fragment> fragmentInjector;

    public Lazy<PushTokenRegistrar> pushTrackerProvider;

    public Lazy<CloudService> cloudServiceProvider;

    public Lazy<Settings> settingsProvider;

    public Lazy<FirebaseTrackingHelper> firebaseTrackingHelperProvider;

    public GoogleApiClient googleApiClient;

    /**
     * Holds the binding from the most recent setContentView call; onDestroy unbinds it if it is
     * set.
     */
    public Unbinder unbinder;

    public void logFacebookEvent(String event) {

        Object[] args = {event};
        Timber.d("logFacebookEvent: event=%s", args);
        // The first call creates the logger through the lazy provider.
        facebookLoggerProvider.get().logEvent(event);

    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {

        getDelegate().addContentView(view, params);
        // Binds again after views are added, so fields found in the new views get filled; the
        // returned unbinder is not kept.
        ButterKnife.bind(this);

    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {

        return fragmentInjector;

    }

    @Override
    public void finish() {

        super.finish();
        // Activities that implement the SlideBackActivity marker get the slide-back animation. The
        // override comes right after finish() so the transition applies to this exit.
        if (this instanceof SlideBackActivity) {
            overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
        }

    }

    /**
     * Builds the indexing action from the subclass's SEO name, description and path. getSeoPath()
     * is appended straight onto the fixed URL prefix with no separator added.
     */
    public Action buildViewAction() {

        Thing.Builder thingBuilder = new Thing.Builder().setName(getSeoName());

        thingBuilder.put("description", getSeoDescription());
        Thing objectToView = thingBuilder
                .setUrl(Uri.parse("android-app://com.dranonia.tormerex/https/www.autohistory.example" + getSeoPath()))
                .build();
        Action.Builder actionBuilder = new Action.Builder("http://schema.org/ViewAction");

        actionBuilder.setObject(objectToView);
        return actionBuilder.setActionStatus("http://schema.org/CompletedActionStatus").build();

    }

    /**
     * Returns the coordinator layout when the layout has one, since the binding treats it as
     * optional. Otherwise it falls back to the window's content view, so callers get a view in
     * both cases.
     */
    public View getContainerView() {

        View coordinatorLayout = this.coordinatorLayout;
        return coordinatorLayout == null ? getWindow().getDecorView().findViewById(android.R.id.content)
                : coordinatorLayout;

    }

    public String getSeoDescription() {

        return getString(R.string.seo_description);

    }

    /**
     * Does nothing when no dialog with the tag exists. Dismissing with state loss allowed lets
     * this run even after the activity's state has been saved.
     */
    public void hideProgressDialog() {

        String FRAGMENT_NAME = ProgressDialogFragment.TAG;
        ProgressDialogFragment dialogFragment =
                (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_NAME);
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dagger activity injection through the application's injector
        Preconditions.checkNotNull(this, "activity");
        Application application = getApplication();
        // Fails at once, naming the application class, when the application cannot supply an
        // activity injector.
        if (!(application instanceof HasActivityInjector)) {
            throw new RuntimeException(String.format("%s does not implement %s",
                    application.getClass().getCanonicalName(), HasActivityInjector.class.getCanonicalName()));
        }
        AndroidInjector<Activity> activityInjector = ((HasActivityInjector) application).activityInjector();
        Preconditions.checkNotNull(activityInjector, "%s.activityInjector() returned null", application.getClass());
        activityInjector.inject(this);
        // Injection comes before super.onCreate so the injected fields are set before the
        // superclass's own creation work runs.
        super.onCreate(savedInstanceState);

        // Non-English devices fall back to an English locale
        Locale defaultLocale = Locale.getDefault();
        // Any English-language locale is left as it is. Otherwise the country picks the result:
        // French in Canada becomes Locale.CANADA, Spanish in the US becomes Locale.US, and German
        // in Germany becomes plain Locale.ENGLISH.
        if (!defaultLocale.getLanguage().startsWith(Locale.ENGLISH.getLanguage())) {
            if (defaultLocale.getCountry().equals(Locale.CANADA.getCountry())) {
                Locale.setDefault(Locale.CANADA);
            } else {
                if (defaultLocale.getCountry().equals(Locale.US.getCountry())) {
                    Locale.setDefault(Locale.US);
                } else {
                    Locale.setDefault(Locale.ENGLISH);
                }
            }
        }
        // Built on every create, but connected in onStart only when indexing is enabled.
        googleApiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        // Runs only on a fresh launch, so a notification open is not tracked again when the
        // activity is recreated from saved state.
        if (savedInstanceState == null) {
            String trackingTag = null;
            if (getIntent() != null) {
                trackingTag = getIntent().getStringExtra("notification_tracking_tag");
            }
            // A missing or empty tag skips all notification tracking, including the push-opened
            // call.
            if (!TextUtils.isEmpty(trackingTag)) {
                String partnerClientId = null;
                if (getIntent() != null) {
                    partnerClientId = getIntent().getStringExtra("notification_hash");
                }
                Object[] args = {trackingTag, partnerClientId};
                Timber.d("onCreate: trackingTag=%s & pushHash=%s", args);
                // A capacity of 1 fits the single notification label entry.
                Map params = new HashMap<>(1);
                params.put("notification", eventTracker.formatLabel(trackingTag, "Open"));
                eventTracker.trackEvent("Notification", params);
                // The push-opened callback needs the hash; without it only the analytics event is
                // sent.
                if (!TextUtils.isEmpty(partnerClientId)) {
                    pushTrackerProvider.get().onPushOpened(partnerClientId);
                }
            }
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Stays null if no setContentView overload has run, in which case there is nothing to
        // unbind.
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    @Override
    public void onPause() {

        // The tracker is paused before super.onPause and resumed after super.onResume, so tracking
        // brackets the activity's foreground time.
        eventTracker.onPause(this);
        super.onPause();

    }

    @Override
    public void onResume() {

        super.onResume();
        eventTracker.onResume(this);

    }

    @Override
    public void onStart() {

        super.onStart();
        String seoPath = getSeoPath();
        String seoName = getSeoName();
        // Both values must be non-null. The defaults below return null, so indexing stays off
        // unless a subclass overrides both getters.
        boolean isAssistantEnabled = seoPath != null && seoName != null;
        if (isAssistantEnabled) {
            googleApiClient.connect();
            AppIndex.AppIndexApi.start(googleApiClient, buildViewAction());
        }

    }

    @Override
    public void onStop() {

        String seoPath = getSeoPath();
        String seoName = getSeoName();
        // Uses the same test as onStart, so end and disconnect run when start and connect ran, as
        // long as the getters return the same values.
        boolean isAssistantEnabled = seoPath != null && seoName != null;
        if (isAssistantEnabled) {
            AppIndex.AppIndexApi.end(googleApiClient, buildViewAction());
            googleApiClient.disconnect();
        }
        super.onStop();

    }

    @Override
    public void setContentView(int layoutResID) {

        getDelegate().setContentView(layoutResID);
        unbinder = ButterKnife.bind(this);

    }

    @Override
    public void startActivity(Intent intent) {

        // Intents that Utils.isBrowserIntent matches are passed to the helper with their data URI
        // as a string. All other intents go through the normal start.
        if (Utils.isBrowserIntent(intent)) {
            Utils.Companion.openBrowser(this, intent.getData().toString(), false, false);
        } else {
            super.startActivity(intent);
        }

    }

    @Override
    public void setContentView(View view) {

        getDelegate().setContentView(view);
        unbinder = ButterKnife.bind(this);

    }

    public void showQuickReturnView(View view) {

        // Requires the view's direct parent to be a CoordinatorLayout; any other layout params
        // type makes this cast throw.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof QuickReturnBehavior) {
            QuickReturnBehavior quickReturnBehavior = (QuickReturnBehavior) behavior;
            // Shows the view only when it is currently hidden, so repeated calls have no effect.
            if (quickReturnBehavior.isHidden()) {
                quickReturnBehavior.show(view);
            }
        }

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {

        getDelegate().setContentView(view, params);
        unbinder = ButterKnife.bind(this);

    }

    /**
     * true shows the dialog with the generic requesting message; false hides any dialog that is
     * showing.
     */
    public void setProgressVisible(boolean inProgress) {

        if (inProgress) {
            showProgressDialog(R.string.msg_progress_requesting);
        } else {
            hideProgressDialog();
        }

    }

    public void showProgressDialog(int messageRes) {

        // No dialog is added while the activity is being recreated for a configuration change.
        if (isChangingConfigurations()) {
            return;
        }

        String FRAGMENT_NAME = ProgressDialogFragment.TAG;
        ProgressDialogFragment dialogFragment =
                (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_NAME);
        // If a dialog is already showing, it is kept and the new message is ignored rather than
        // replacing its text.
        if (dialogFragment == null) {
            ProgressDialogFragment.newInstance(getString(messageRes)).show(this);
        }

    }

    /**
     * Returns null by default; overriding both this and getSeoName turns on app indexing for the
     * screen.
     */
    public String getSeoPath() {

        return null;

    }

    public String getSeoName() {

        return null;

    }

    /**
     * A marker with no methods; finish() checks for it to choose the slide-back animation.
     */
    public interface SlideBackActivity {

    }

}
