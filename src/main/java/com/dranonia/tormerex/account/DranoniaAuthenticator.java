/*
 * Serves as Android's AccountManager authenticator for one account type, handing out tokens for
 * two token types. addAccount either completes a deep-link login from options, reusing a matching
 * account's cached token when one exists, or, with no account on the device, returns an intent
 * that starts onboarding. getAuthToken first returns a cached token. Failing that, it logs in
 * again with the stored password or the current Facebook token, then with a token passed in
 * options, and finally falls back to an intent for the matching login screen. getActiveAccount and
 * its helpers pick the first account that has an account_id and remove those that lack one.
 */
package com.dranonia.tormerex.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import support.login.LoginRequests;

import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.R;
import com.dranonia.tormerex.entity.api.receive.LoginData;
import com.dranonia.tormerex.entity.domain.UserLogin;
import com.dranonia.tormerex.feature.onboarding.DranoniaLoginActivity;
import com.dranonia.tormerex.feature.onboarding.StartupCardsActivity;
import com.dranonia.tormerex.feature.onboarding.TransparentFacebookLoginActivity;
import com.dranonia.tormerex.repository.remote.error.ServerException;
import com.facebook.AccessToken;

import app.mobile.main.account.AccountCreator;
import app.mobile.main.account.UserAccountManager;
import app.mobile.main.di.component.AppComponent;
import app.mobile.main.repository.remote.client.api.RestClient;

import org.springframework.web.client.RestClientException;

import logging.core.AppLogger;

/**
 * Authenticator for ACCOUNT_TYPE, serving the TormeRex and SecuredDranonia token types. Only one
 * account of this type is allowed per device.
 */
public class DranoniaAuthenticator extends AbstractAccountAuthenticator {

    /**
     * Set only through the component's inject(this) call in the constructor; nothing in this class
     * assigns them.
     */
    public RestClient restClient;
    public UserAccountManager dranoniaAccountManager;

    public Context context;

    public static final String ACCOUNT_TYPE = "com.dranonia.tormerex";

    public static final String AUTHTOKEN_TYPE_DRANONIA = "SecuredDranonia";
    public static final String AUTHTOKEN_TYPE_TORMEREX = "TormeRex";
    public static final String AUTHTOKEN_TYPE_DRANONIA_LABEL = "Access to Acme Reports";
    public static final String AUTHTOKEN_TYPE_TORMEREX_LABEL = "Access to MyAcme";



    public DranoniaAuthenticator(Context context) {
        super(context);
        ((AppComponent) TormeRexApplication.getComponent(context)).inject(this);
        this.context = context;
    }

    /**
     * Returns null when no valid account exists; because validation removes accounts without
     * account_id, calling this can change the device's account list.
     */
    public static Account getActiveAccount(Context context) {
        AccountManager am = AccountManager.get(context);
        return filterAccounts(am, am.getAccountsByType(ACCOUNT_TYPE));
    }

    public static Account filterAccounts(AccountManager am , Account[] accounts) {
        if (accounts != null) {
            for (Account account : accounts) {
                if (ACCOUNT_TYPE.equals(account.type) && validateAccount(am, account)) {
                    return account;
                }
            }
        }
        return null;
    }

    public static boolean validateAccount(AccountManager am, Account account) {
        // all account must have accountId
        boolean v = !TextUtils.isEmpty(am.getUserData(account, "account_id"));
        if (!v) {
            AppLogger.log.warn("validateAccount() has called removeAccount: %s", account);
            // Removal is started with no callback or handler and runs asynchronously, so the
            // account may still be listed when this returns false.
            am.removeAccount(account, null, null);
        }
        return v;
    }

    @Override
    public Bundle addAccount(
            AccountAuthenticatorResponse response,
            String accountType,
            String authTokenType,
            String[] requiredFeatures,
            Bundle options) throws NetworkErrorException {

        AppLogger.log.info("addAccount %s:%s features %s", accountType, authTokenType, requiredFeatures);

        // if Deeplink provided
        if (options != null && options.containsKey("authAccount")) {
            // A deep-link request is recognised by the authAccount key and bypasses the
            // single-account check below.
            String email = options.getString("authAccount");

            // check existing account credentials
            Bundle bundle = findAccountByEmail(email);
            // Returns early only when the active account's name matches ignoring case and it
            // already has a cached TormeRex token; otherwise the deep-link token is exchanged in a
            // new login.
            if (bundle != null)
                return bundle;

            // Otherwise add the account by logging in with the deep link token
            return addDeepLinkAccount(response, options);
        }

        AccountManager accountManager = AccountManager.get(context);

        final Bundle bundle = new Bundle(2);
        // Counts every account of this type, including ones that validateAccount would reject.
        Account[] existingAccounts = accountManager.getAccountsByType(ACCOUNT_TYPE);
        // We only allow single account per device, no more.
        if (existingAccounts.length > 0) {
            bundle.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION);
            bundle.putString(AccountManager.KEY_ERROR_MESSAGE, context.getString(R.string.msg_auth_settings_one_account));

            // Authenticator methods can be called off the main thread, so the toast is posted to
            // the main looper.
            new Handler(context.getMainLooper()).post(()-> {
                Toast.makeText(context, R.string.msg_auth_settings_one_account, Toast.LENGTH_LONG).show();
            });

        } else if (AUTHTOKEN_TYPE_TORMEREX.equals(authTokenType)) {
            final Intent intent = new Intent(context, StartupCardsActivity.class);
            // The response travels with the intent so the launched activity can report the result
            // back to AccountManager.
            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
            bundle.putParcelable(AccountManager.KEY_INTENT, intent);

        } else {
            // Any other token type gets an empty bundle, with no error code and no intent, only
            // the toast.
            new Handler(context.getMainLooper()).post(() -> {
                Toast.makeText(context, R.string.msg_auth_settings_cannot_create_account, Toast.LENGTH_LONG).show();
            });
        }
        return bundle;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response,
                                     Account account,
                                     Bundle options) throws NetworkErrorException {
        return null;

    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public Bundle getAuthToken(
            AccountAuthenticatorResponse response,
            Account account,
            String authTokenType,
            Bundle options) throws NetworkErrorException {

        AppLogger.log.info("getAuthToken %s:%s options %s", account, authTokenType,
                options == null ? null : options.keySet());

        // support secured report and account calls
        if (!authTokenType.equals(AUTHTOKEN_TYPE_DRANONIA) && !authTokenType.equals(AUTHTOKEN_TYPE_TORMEREX)) {
            // Types other than the two constants get an error message with no error code, and no
            // token lookup happens.
            final Bundle errorBundle = new Bundle();
            errorBundle.putString(AccountManager.KEY_ERROR_MESSAGE, "invalid authTokenType " + authTokenType);
            return errorBundle;
        }

        final Bundle result = new Bundle();
        final AccountManager am = AccountManager.get(context);
        // peekAuthToken only reads AccountManager's cache and never calls back into the
        // authenticator or the server.
        final String cachedAuthToken = am.peekAuthToken(account, authTokenType);

        String authToken = cachedAuthToken;

        // 1. a cached authToken of the account is used as is
        String facebookId = am.getUserData(account, "facebook_id");

        AppLogger.log.info("getAuthToken > peekAuthToken returned %s", cachedAuthToken == null ? null : "[hidden]");


        // 2. If cachedAuthToken is null, try to get password from account manager
        //    (some use cases password from account manager can be null)
        //
        if (cachedAuthToken == null) {

            // An account with facebook_id stored logs in again with the current Facebook access
            // token instead of a password, and later gets the Facebook login screen.
            if (facebookId == null) {
                final String password = am.getPassword(account);
                if (password != null) {
                    AppLogger.log.info("getAuthToken > re-authenticating with the existing password");
                    try {
                        // A server rejection only leaves authToken null, so the flow continues to
                        // the options token and then the login intent; a RestClientException
                        // instead ends the call as a network error.
                        authToken = restClient.login(LoginRequests.forPassword(account.name, password)).getToken();
                    } catch (ServerException e) {
                        AppLogger.log.error(e, "getAuthToken error");
                    } catch (RestClientException e) {
                        throw new NetworkErrorException(e);
                    }
                }
            } else {
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                if (accessToken!= null) {
                    // Exceptions from this login are not caught here and reach the caller as
                    // thrown.
                    authToken = restClient.login(LoginRequests.forFacebook(facebookId, accessToken.getToken())).getToken();
                }
            }
        }

        // Use deeplink login authToken
        if (authToken == null && options != null && options.containsKey(AccountManager.KEY_AUTHTOKEN)) {
            // Tried only when the cached and re-login paths yield nothing; any failure is logged
            // and leads to the login intent.
            String token = options.getString(AccountManager.KEY_AUTHTOKEN);
            try {
                authToken = restClient.loginWithToken(token).getToken();
            } catch (Exception e) {
                AppLogger.log.error(e, "getAuthToken error");
            }
        }

        if (authToken != null) {
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
        } else {
            AppLogger.log.info("getAuthToken > prompt for password");
            // Without a token the caller gets a login screen matching the account; for example, a
            // Facebook account with no current access token gets TransparentFacebookLoginActivity.
            Intent intent = buildLoginIntent(account.name, facebookId, response);
            result.putParcelable(AccountManager.KEY_INTENT, intent);
            result.putString(AccountManager.KEY_AUTHFAILED_MESSAGE,
                    context.getResources().getString(R.string.authenticator_notification_subtitle));
        }
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        switch (authTokenType) {
            case AUTHTOKEN_TYPE_TORMEREX:
                return AUTHTOKEN_TYPE_TORMEREX_LABEL;
            case AUTHTOKEN_TYPE_DRANONIA:
                return AUTHTOKEN_TYPE_DRANONIA_LABEL;
            default:
                // Unknown types are echoed with a suffix, e.g. "Foo" becomes "Foo (Label)".
                return authTokenType + " (Label)";
        }
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features)
            throws NetworkErrorException {
        final Bundle result = new Bundle(1);
        // No feature is ever reported as supported, whatever is asked for.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        return null;
    }


    private Bundle addDeepLinkAccount(AccountAuthenticatorResponse response, Bundle options) throws NetworkErrorException{
        AppLogger.log.info("addDeepLinkAccount %s %s started", response, options.keySet());

        // addAccount only calls this when authAccount is present; the token and facebook_id may be
        // absent, and a null facebook_id selects the password-style UserLogin and login screen.
        String email = options.getString("authAccount");
        String authToken = options.getString(AccountManager.KEY_AUTHTOKEN);
        String facebookId = options.getString("facebook_id");

        final Bundle result = new Bundle();
        // Built before the try so the ServerException branch can return it.
        Intent intent = buildLoginIntent(email, facebookId, response);
        LoginData loginData;

        try {

            loginData = restClient.loginWithToken(authToken);
            UserLogin user;
            if (facebookId == null) {
                user = new UserLogin(loginData.getId(), loginData.getOneAccountId(), loginData.getToken(), email, null);
            } else {
                user = new UserLogin(loginData.getId(), loginData.getOneAccountId(), loginData.getToken(), email, facebookId, null);
            }
            AppLogger.log.debug("Create acme account, subscribers will be notified");
            // The account is created before the result bundle is filled; if creation throws, the
            // catch-all below reports it as a network error.
            AccountCreator.create(context, user);

            result.putString(AccountManager.KEY_ACCOUNT_NAME, email);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, ACCOUNT_TYPE);
            result.putString(AccountManager.KEY_AUTHTOKEN, loginData.getToken());

        } catch (ServerException exception) {
            // invalid token received
            AppLogger.log.error(exception, "DeepLink error while logging in with token");

            // A server rejection is rethrown only when the device already holds an account for a
            // different email, compared case-sensitively; otherwise the caller gets the login
            // intent.
            boolean hasAccount = dranoniaAccountManager.hasAccount();
            if (hasAccount && !dranoniaAccountManager.userAccount.getEmail().equals(email)) {
                // already have another account on device
                Handler h = new Handler(context.getMainLooper());
                h.post(()-> Toast.makeText(context, R.string.msg_deeplink_auth_failure, Toast.LENGTH_LONG).show());
                // Thrown from a catch clause, so the catch-all below does not wrap it and it
                // reaches the caller as a ServerException.
                throw exception;
            }

            // no account at all or account is equal to the DL account, pass the login intent up to caller
            result.putParcelable(AccountManager.KEY_INTENT, intent);
        }  catch (Exception e) {
            // Every other failure, including one from AccountCreator.create, is wrapped as a
            // network error.
            throw new NetworkErrorException(e);
        }

        AppLogger.log.info("addDeepLinkAccount %s %s ended", response, options.keySet());

        return result;
    }

    /** Build login intent based on facebookId */
    private Intent buildLoginIntent(String email, String facebookId, AccountAuthenticatorResponse response) {
        final Intent intent;
        if (facebookId != null) {
            intent = new Intent(context, TransparentFacebookLoginActivity.class);
        } else {
            intent = DranoniaLoginActivity.newIntent(context, email);
        }
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        return intent;
    }


    /** Find existing account by email */
    private Bundle findAccountByEmail(String email) {
        Account account = getActiveAccount(context);
        if (account != null && email.equalsIgnoreCase(account.name)) {
            // Only the TormeRex token is checked; a cached SecuredDranonia token alone does not
            // count as an existing login.
            String authToken = AccountManager.get(context).peekAuthToken(account, AUTHTOKEN_TYPE_TORMEREX);
            if (authToken != null) {
                Bundle result = new Bundle(3);
                result.putString(AccountManager.KEY_ACCOUNT_NAME, email);
                result.putString(AccountManager.KEY_ACCOUNT_TYPE, ACCOUNT_TYPE);
                result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
                return result;
            }
        }
        return null;
    }
}
