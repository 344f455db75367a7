/*
 * Entry point for deep links: it turns the launching intent into a DeepLink, signs the linked
 * account in through AccountManager, loads the linked data and opens the matching screen.
 * onPostCreate and onNewIntent both call startLogin, and its AccountManager callback (run) starts
 * loader 0 on success. onCreateLoader picks a loader class from the link type, and the Bundle it
 * delivers becomes the extras of the target activity. If that Bundle lacks the key a screen needs,
 * navigateToDeepLink falls back one level at a time toward the garage and shows a toast. onClick
 * starts the login again.
 */
package com.dranonia.tormerex;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.dranonia.tormerex.deeplink.DashboardDeepLinkLoader;
import com.dranonia.tormerex.deeplink.DeepLink;
import com.dranonia.tormerex.deeplink.DeepLinkAccount;
import com.dranonia.tormerex.deeplink.ServiceRecordDeepLinkLoader;
import com.dranonia.tormerex.deeplink.ShopDetailsDeepLinkLoader;
import com.dranonia.tormerex.service.AccountService;
import com.dranonia.tormerex.service.DranoniaAccount;
import com.dranonia.tormerex.util.ActivityUtils;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LandingActivity extends SherlockFragmentActivity implements AccountManagerCallback<Bundle>, LoaderManager.LoaderCallbacks<Bundle>, View.OnClickListener {
    private static final Logger log = LoggerFactory.getLogger("LandingActivity");

    private AccountService accountService;
    /**
     * Replaced on each new intent; a null value means the intent held no supported link.
     */
    private DeepLink deepLink;

    SwipeRefreshLayout refreshLayout;

    TextView messageView;


    @Override
    public void onLoadFinished(Loader<Bundle> loader, Bundle data) {
        onDeepLinkLoaded(loader, data);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        log.debug("onCreate: savedInstanceState = {}", savedInstanceState);
        super.onCreate(savedInstanceState);
        accountService = ((TormeRexApplication)getApplication()).getAccountService();
        ActivityUtils.configureActivity(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
            actionBar.setIcon(R.drawable.carfox_logo);
            actionBar.setDisplayShowTitleEnabled(true);
        }

        setContentView(R.layout.activity_landing);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srLayout);
        ActivityUtils.setupRefreshLayout(refreshLayout);
        refreshLayout.setEnabled(false);

        messageView = (TextView) findViewById(R.id.message);

        deepLink = DeepLink.parseIntent(getIntent());
        if (deepLink == null) {
            Toast.makeText(this, "Link not supported. Please update the application.", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Login starts here, after onCreate has set up the refresh layout and message view that
        // startLogin uses.
        startLogin();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent's link replaces the old one before login runs again.
        deepLink = DeepLink.parseIntent(intent);
        startLogin();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    void setMessageAlpha(float value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            messageView.animate().alpha(value).start();
        }
    }

    public void startLogin() {
        log.debug("Deeplink Starting login process.");

        refreshLayout.post(new RefreshRunnable(this));
        // The message is faded out and its click handler removed while a login attempt is running.
        setMessageAlpha(0);
        messageView.setOnClickListener(null);

        DranoniaAccount dranoniaAccount = accountService.getDranoniaAccount();
        final DeepLinkAccount partnerAccount = deepLink.getAccount();

        AccountManager accountManager = AccountManager.get(this);
        // a different signed-in user needs a new account, the same user only needs a token
        if (!partnerAccount.getOneAccountEmail().equalsIgnoreCase(dranoniaAccount.getEmail())) {
            log.info("AccountManager.addAccount {}", this);
            // Passing the activity lets AccountManager show the add-account UI. With a null
            // handler, the callback comes back on the main thread. The link's account data is
            // passed as the options bundle.
            accountManager.addAccount("com.dranonia.tormerex", "TormeRex",
                    null, partnerAccount.toBundle(), this, LandingActivity.this, null);
        } else {
            log.info("AccountManager.getToken {}", this);
            accountManager.getAuthToken(dranoniaAccount.getAndroidAccount(), "TormeRex",
                    partnerAccount.toBundle(), LandingActivity.this, LandingActivity.this, null);
        }
    }

    private void startLoader() {
        // initLoader with id 0 reuses an existing loader and its last result instead of starting a
        // new load.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    /**
     * msgId 0 means no toast. When the needed key is missing, the method calls itself with a
     * broader type, and the message of the last fallback is the one shown. Example: a SHOP_DETAILS
     * link with neither "service_shop" nor "service_record" but with "vehicle" goes to
     * SERVICE_RECORD, then DASHBOARD, and opens VehicleSummaryActivity with
     * msg_service_record_not_found.
     */
    private void navigateToDeepLink(DeepLink.DeepLinkType linkType, Bundle extras, int msgId) {
        Intent intent = null;
        switch (linkType) {
            case GARAGE: {
                intent = new Intent(this, MainActivity.class);
                // These flags bring an existing MainActivity to the top, clearing the activities
                // above it, rather than stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            }
            case DASHBOARD:
            case SERVICE_HISTORY: {
                if (extras.containsKey("vehicle")) {
                    intent = new Intent(this, VehicleSummaryActivity.class);
                } else {
                    navigateToDeepLink(DeepLink.DeepLinkType.GARAGE, extras, R.string.msg_vehicle_not_found);
                    return;
                }
                break;
            }
            case SERVICE_RECORD:
            case RATE_SHOP: {
                if (extras.containsKey("service_record")) {
                    intent = new Intent(this, ServiceRecordDetailsActivity.class);
                } else {
                    navigateToDeepLink(DeepLink.DeepLinkType.DASHBOARD, extras, R.string.msg_service_record_not_found);
                    return;
                }
                break;
            }
            case SHOP_DETAILS: {
                if (extras.containsKey("service_shop")) {
                    intent = new Intent(this, ShopDetailsActivity.class);
                } else {
                    navigateToDeepLink(DeepLink.DeepLinkType.SERVICE_RECORD, extras, R.string.msg_service_shop_not_found);
                    return;
                }
                break;
            }
        }

        if (msgId != 0) {
            Toast.makeText(this, msgId, Toast.LENGTH_LONG).show();
        }
        // The loaded bundle becomes the target's extras. Finishing removes this screen from the
        // back stack, and the override applies a fade to the switch.
        intent.putExtras(extras);
        startActivity(intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        log.debug("onDestroy");
        super.onDestroy();
    }

    @Override
    public Loader<Bundle> onCreateLoader(int id, Bundle args) {
        Loader<Bundle> loader = null;
        // The loader class is chosen by the link's type; the id argument is not used.
        switch (deepLink.getLinkType()) {
            case SERVICE_HISTORY:
            case DASHBOARD: {
                loader = new DashboardDeepLinkLoader(this, deepLink);
                break;
            }
            case RATE_SHOP:
            case SERVICE_RECORD: {
                loader = new ServiceRecordDeepLinkLoader(this, deepLink);
                break;
            }
            case SHOP_DETAILS: {
                loader = new ShopDetailsDeepLinkLoader(this, deepLink);
                break;
            }
        }
        return loader;
    }

    public void onDeepLinkLoaded(Loader<Bundle> loader, Bundle bundle) {
        log.debug("onLoadFinished: intent = {}", bundle);
        // A null bundle leaves the activity on screen with no navigation.
        if (bundle != null) {
            navigateToDeepLink(deepLink.getLinkType(), bundle, 0);
        }
    }

    @Override
    public void onLoaderReset(Loader<Bundle> loader) {
        // leave blank
    }

    @Override
    public void run(AccountManagerFuture<Bundle> accountManagerFuture) {
        // Both a cancelled future and OperationCanceledException close the screen. IO and
        // authenticator failures show an error instead. On success the result is only logged, and
        // the data load starts.
        if (accountManagerFuture.isCancelled()) {
            log.info("AccountManagerCallback.run {} cancelled", this);
            finish();
        } else {
            try {
                Bundle result = accountManagerFuture.getResult();
                log.info("AccountManagerCallback.run {} {}", this, result);
                startLoader();
            } catch (OperationCanceledException e) {
                finish();
            } catch (IOException | AuthenticatorException e) {
                log.error("AccountManagerCallback.run {} {}", this, e);
                showLoginError(e);
            }
        }
    }

    void showLoginError(final Exception e) {
        // The error display is posted to run 500 ms later on the message view's queue.
        messageView.postDelayed(new LoginErrorRunnable(this, e), 500);
    }

    @Override
    public void onClick(View v) {
        // Any view that has this listener starts a new login attempt on click.
        startLogin();
    }

}
