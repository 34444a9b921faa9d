package org.meldafen.ecdc.data.model.user;

import android.text.TextUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model of the account on this device (id 1): the server's user id and auth token, and the
 * external (Google) sign-in it was made from.
 */
public class User extends RealmObject {

    public static final String TABLE_NAME = "User";

    @PrimaryKey
    private int id;

    private int serverUserId;

    private String authToken;

    private String externalUserId;

    private String externalAuthToken;

    private int loginType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * True once the server has registered the account and handed out a token.
     */
    public boolean isAuthenticatedAtServer() {
        return !TextUtils.isEmpty(authToken);
    }

    public int getServerUserId() {
        return serverUserId;
    }

    public void setServerUserId(int serverUserId) {
        this.serverUserId = serverUserId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setExternalAuthToken(String externalAuthToken) {
        this.externalAuthToken = externalAuthToken;
    }

    public void setExternalUserId(String externalUserId) {
        this.externalUserId = externalUserId;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
}
