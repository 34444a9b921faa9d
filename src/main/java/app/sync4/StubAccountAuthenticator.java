/*
 * Account authenticator that performs no real authentication. addAccount and confirmCredentials
 * return null bundles, and every other operation throws UnsupportedOperationException.
 */
package app.sync4;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.content.Context;
import android.os.Bundle;

public class StubAccountAuthenticator extends AbstractAccountAuthenticator {

    public StubAccountAuthenticator(final Context context) {
        super(context);
    }

    @Override
    public Bundle addAccount(final AccountAuthenticatorResponse response, final String accountType, final String authTokenType, final String[] requiredFeatures, final Bundle options) {
        return null;
    }

    @Override
    public Bundle confirmCredentials(final AccountAuthenticatorResponse response, final Account account, final Bundle options) {
        return null;
    }

    /**
     * The remaining overrides throw, so any request for property editing, auth tokens, token
     * labels, features or credential updates on this authenticator fails with an exception.
     */
    @Override
    public Bundle editProperties(final AccountAuthenticatorResponse r, final String s) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle getAuthToken(final AccountAuthenticatorResponse response, final Account account, final String authTokenType, final Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getAuthTokenLabel(final String s) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle hasFeatures(final AccountAuthenticatorResponse r, final Account account, final String[] strings) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle updateCredentials(final AccountAuthenticatorResponse r, final Account account, final String s, final Bundle bundle) {
        throw new UnsupportedOperationException();
    }

}
