/*
 * Holds the account data carried in a deep link's query string and turns it into a Bundle keyed by
 * AccountManager constants. The constructor requires the account and email parameters and throws
 * IllegalArgumentException without them. The fsb, oas and token parameters are optional and stay
 * null when absent.
 */
package com.dranonia.tormerex.deeplink;

import android.accounts.AccountManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dranonia.tormerex.net.FacebookLoginRequests;

import java.io.Serializable;

public class DeepLinkAccount implements Serializable {

    private static final long serialVersionUID = -2977416635270283245L;

    private String oneAccountEmail;
    private String facebookId;
    private String oneAccountId;
    private String oneAccountLoginToken;
    private long accountId;


    public DeepLinkAccount(Uri uri) {
        String accountParam = uri.getQueryParameter("account");
        if (accountParam != null && !accountParam.isEmpty()) {
            // A non-numeric account value throws NumberFormatException, which DeepLink.parseIntent
            // catches along with the explicit throws below.
            this.accountId = Long.parseLong(accountParam);
        } else {
            throw new IllegalArgumentException("accountId param is required");
        }
        oneAccountEmail = uri.getQueryParameter("email");
        if (oneAccountEmail != null && !oneAccountEmail.isEmpty()) {
            // The email is kept lower-cased, so toBundle also puts the lower-case form under
            // KEY_ACCOUNT_NAME.
            oneAccountEmail = oneAccountEmail.toLowerCase();
        } else {
            throw new IllegalArgumentException("oneAccountEmail param is required");
        }
        facebookId = uri.getQueryParameter("fsb");
        oneAccountId = uri.getQueryParameter("oas");
        oneAccountLoginToken = uri.getQueryParameter("token");
    }


    @NonNull
    public String getOneAccountEmail() {
        return oneAccountEmail;
    }

    public Bundle toBundle() {
        Bundle extraBundle = new Bundle(3);
        extraBundle.putString(AccountManager.KEY_ACCOUNT_NAME, this.oneAccountEmail);

        // The auth token is added only when both oas and token are present, and here an empty
        // string still counts as present, unlike the facebook id check below.
        if (this.oneAccountId != null && this.oneAccountLoginToken != null) {
            extraBundle.putString(AccountManager.KEY_AUTHTOKEN, FacebookLoginRequests.buildAuthToken(this.oneAccountId, this.oneAccountLoginToken));
        }
        if (!TextUtils.isEmpty(this.facebookId)) {
            extraBundle.putString("facebook_id", this.facebookId);
        }

        return extraBundle;
    }
}
