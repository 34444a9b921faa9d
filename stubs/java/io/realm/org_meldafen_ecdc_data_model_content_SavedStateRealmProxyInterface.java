// Stand-in for Realm: the accessor interface Realm generates for the SavedState model (its proxy overrides these).
package io.realm;

public interface org_meldafen_ecdc_data_model_content_SavedStateRealmProxyInterface {
    int realmGet$audioConsumedStates();
    long realmGet$buttonConsumedStates();
    boolean realmGet$isDirty();
    long realmGet$lastEditTimeStampMs();
    int realmGet$pageId();
    String realmGet$userComment();
    int realmGet$userRating();
    boolean realmGet$viewed();
    void realmSet$audioConsumedStates(int audioConsumedStates);
    void realmSet$buttonConsumedStates(long buttonConsumedStates);
    void realmSet$isDirty(boolean isDirty);
    void realmSet$lastEditTimeStampMs(long lastEditTimeStampMs);
    void realmSet$pageId(int pageId);
    void realmSet$userComment(String userComment);
    void realmSet$userRating(int userRating);
    void realmSet$viewed(boolean viewed);
}
