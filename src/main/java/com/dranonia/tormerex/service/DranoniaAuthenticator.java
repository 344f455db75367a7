package com.dranonia.tormerex.service;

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

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.account.DranoniaAccount;
import com.dranonia.tormerex.login.LoginActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles authentication with the Dranonia server.
 */
public class DranoniaAuthenticator extends AbstractAccountAuthenticator {

    /**
     * Log tag is a fixed string, so renaming the class does not change it.
     */
    private static final Logger logger = LoggerFactory.getLogger("DranoniaAuthenticator");

    /**
     * Every account lookup and every result bundle in this class uses this type, and at most one
     * account of it is allowed.
     */
    public static final String ACCOUNT_TYPE = "com.dranonia.tormerex";

    /**
     * getAuthToken accepts only this type and the one below; any other type gets an error message
     * and no token.
     */
    public static final String AUTHTOKEN_TYPE_TORMEREX = "TormeRex";
    public static final String AUTHTOKEN_TYPE_TORMEREX_LABEL = "Access to TormeRex";

    public static final String AUTHTOKEN_TYPE_DRANONIA = "SecuredDranonia";
    public static final String AUTHTOKEN_TYPE_DRANONIA_LABEL = "Access to Dranonia Reports";

    Context context;

    public DranoniaAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    /**
     * Add a Dranonia account to AccountManager.
     */
    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType,
            String authTokenType, String[] requiredFeatures, Bundle options)
            throws NetworkErrorException {
        // With an email in the options, an existing matching account is reused or a token login is
        // tried. Without one, the user is sent to the startup screen, but only when no account
        // exists yet.
        logger.debug("addAccount {}:{} features {}", accountType, authTokenType, requiredFeatures);

        Bundle result;

        // account details were supplied by the caller
        if (options != null && options.containsKey(AccountManager.KEY_ACCOUNT_NAME)) {
            // Reuse the active account only if its name equals the email (ignoring case) and it
            // already has a cached token; otherwise log in with the supplied token.
            result = findAccountByEmail(options.getString(AccountManager.KEY_ACCOUNT_NAME));
            if (result == null) {
                result = addDeepLinkAccount(response, options);
            }
        }
        // no account details supplied
        else {
            AccountManager accountManager = AccountManager.get(context);
            // The size is only a capacity hint; the error branch fills both slots.
            result = new Bundle(2);

            // Only one account of this type is allowed. A Toast needs a Looper thread and this
            // callback may arrive on a binder thread, so the toast is posted to the main looper.
            if (accountManager.getAccountsByType(ACCOUNT_TYPE).length > 0) {
                result.putInt(AccountManager.KEY_ERROR_CODE, 6);

                result.putString(AccountManager.KEY_ERROR_MESSAGE,
                        context.getString(R.string.msg_auth_settings_one_account));

                // show error message using toast on a main handler
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, R.string.msg_auth_settings_one_account, Toast.LENGTH_LONG).show();
                    }
                });
            }
            else if (AUTHTOKEN_TYPE_TORMEREX.equals(authTokenType)) {
                // AccountManager starts this activity and passes it the response, so the activity
                // can report the outcome of the add.
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
                result.putParcelable(AccountManager.KEY_INTENT, intent);
            }
            else {
                // unsupported token type: show an error toast and do not create an account
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, R.string.msg_auth_settings_invalid, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }

        // For an unsupported token type the bundle is empty: it carries no intent, no account and
        // no error code.
        return result;
    }

    /**
     * Add an external account to AccountManager.
     * 
     * @param options Contains details for the account. Not optional.
     * @return bundle to be returned for addAccount intent
     */
    private Bundle addDeepLinkAccount(AccountAuthenticatorResponse response, Bundle options)
            throws NetworkErrorException {
        logger.debug("addDeepLinkAccount {} {} started", response, options);

        // The name must be present; facebook_id is optional.
        String email = options.getString(AccountManager.KEY_ACCOUNT_NAME);
        // Whether facebook_id is present picks which extra pre-fills the login screen.
        String fbid = options.getString("facebook_id");
        Bundle result = new Bundle();

        // A given external token is not exchanged: the live sign-in is Auth0, whose stored
        // credentials give the token; without them the user is sent to the login screen.
        String token = peekAuth0Token();
        if (token != null) {
            // These three keys form the success result for the add request.
            result.putString(AccountManager.KEY_ACCOUNT_NAME, email);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, ACCOUNT_TYPE);
            result.putString(AccountManager.KEY_AUTHTOKEN, token);
        } else {
            logger.error("DeepLink: no Auth0 credentials for {}", email);

            // prompt for the token
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
            // pre-populate the id of the failed account
            if(fbid != null)
                intent.putExtra("facebook_id", fbid);
            else
                intent.putExtra("email", email);
            result.putParcelable(AccountManager.KEY_INTENT, intent);
        }

        logger.debug("addDeepLinkAccount {} {} ended", response, options);
        return result;
    }

    /**
     * Returns null when no active account exists, the email differs, or no token is cached. The
     * email must not be null because it is dereferenced.
     */
    private Bundle findAccountByEmail(String email) {
        Account activeDranoniaAccount = getActiveAccount(context);
        Bundle result = null;
        if (activeDranoniaAccount != null && email.equalsIgnoreCase(activeDranoniaAccount.name)) {
            AccountManager accountManager = AccountManager.get(context);
            // Only a cached token is read here; no server call is made.
            String token = accountManager.peekAuthToken(activeDranoniaAccount, AUTHTOKEN_TYPE_TORMEREX);
            if (token != null) {
                result = new Bundle(3);
                result.putString(AccountManager.KEY_ACCOUNT_NAME, email);
                result.putString(AccountManager.KEY_ACCOUNT_TYPE, ACCOUNT_TYPE);
                result.putString(AccountManager.KEY_AUTHTOKEN, token);
            }
        }
        return result;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account,
            Bundle options) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account,
            String authTokenType, Bundle options) throws NetworkErrorException {
        logger.debug("getAuthToken {}:{} options {}", account, authTokenType, options);

        // Lookup order: cached token, then the token of the Auth0 credentials, and finally the
        // login screen.
        Bundle result = new Bundle();

        // authTokenType must not be null; it is dereferenced before any check.
        if (authTokenType.equals(DranoniaAuthenticator.AUTHTOKEN_TYPE_DRANONIA)
                || authTokenType.equals(DranoniaAuthenticator.AUTHTOKEN_TYPE_TORMEREX)) {
            AccountManager accountManager = AccountManager.get(context);

            String token = accountManager.peekAuthToken(account, authTokenType);
            logger.debug("getAuthToken > peekAuthToken returned {}", token);

            // no cached token: take the one of the Auth0 credentials (the live sign-in)
            if (token == null) {
                token = peekAuth0Token();
            }

            // without a token the user has to log in through the login activity
            if (token != null) {
                result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
                result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
                result.putString(AccountManager.KEY_AUTHTOKEN, token);
            } else {
                logger.debug("getAuthToken > prompt for password");
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
                // pre-populate email
                String fbid = accountManager.getUserData(account, "facebook_id");
                // Accounts with facebook_id user data pre-fill that extra instead of the email.
                if(fbid != null)
                    intent.putExtra("facebook_id", fbid);
                else
                    intent.putExtra("email", account.name);
                result.putParcelable(AccountManager.KEY_INTENT, intent);
            }
        } else {
            // An unsupported type yields only an error message, with no error code and no intent.
            result.putString(AccountManager.KEY_ERROR_MESSAGE, "invalid authTokenType "
                    + authTokenType);
        }

        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        String label;
        switch (authTokenType) {
        case AUTHTOKEN_TYPE_TORMEREX:
            label = AUTHTOKEN_TYPE_TORMEREX_LABEL;
            break;
        case AUTHTOKEN_TYPE_DRANONIA:
            label = AUTHTOKEN_TYPE_DRANONIA_LABEL;
            break;
        default:
            // For example, "Foo" yields "Foo (Label)".
            label = authTokenType + " (Label)";
            break;
        }
        return label;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account,
            String authTokenType, Bundle options) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account,
            String[] features) {
        final Bundle result = new Bundle(1);
        // No features are supported, so the answer is always false.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }

    /**
     * Returns the first account of ACCOUNT_TYPE that passes validateAccount. Returns null for
     * null, empty or all-invalid input. Invalid accounts met before it are removed; accounts after
     * it are not checked.
     */
    public static Account filterAccounts(AccountManager accountManager, Account[] accounts) {
        Account activeAccount = null;
        if(accounts != null) {
            for (Account account : accounts) {
                if (ACCOUNT_TYPE.equals(account.type) && validateAccount(accountManager, account)) {
                    activeAccount = account;
                    break;
                }
            }
        }
        return activeAccount;
    }

    /**
     * @return false if the account is invalid and was removed from the account list
     * true otherwise
     */
    static boolean validateAccount(AccountManager accountManager, Account account) {
        // remove the account if no id was saved for it
        boolean result = true;
        // A null or empty account_id causes removal. The removal is asynchronous with no callback,
        // so the account may still be listed right after this returns.
        String id = accountManager.getUserData(account, "account_id");
        if (TextUtils.isEmpty(id)) {
            // remove said account
            accountManager.removeAccount(account, null, null);
            result = false;
        }
        return result;
    }

    /** Auth0's token for the signed-in user, or null (it gives "" without credentials). */
    private String peekAuth0Token() {
        String token = new DranoniaAccount(context, null).peekAuthToken();
        return TextUtils.isEmpty(token) ? null : token;
    }

    /**
     * Get the account associated with the user or null if the user is not logged in.
     */
    public static Account getActiveAccount(Context context) {
        // Can remove invalid accounts as a side effect.
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType(ACCOUNT_TYPE);
        return filterAccounts(accountManager, accounts);
    }
}
