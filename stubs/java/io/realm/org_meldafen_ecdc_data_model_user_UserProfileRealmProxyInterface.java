// Stand-in for Realm: the accessor interface Realm generates for the UserProfile model (its proxy overrides these).
package io.realm;

import java.util.Date;
import org.meldafen.ecdc.data.model.Location;
import org.meldafen.ecdc.data.model.creche.Creche;

/**
 * The children list is a raw RealmList here, while Realm's generated interface declares its
 * element type.
 */
public interface org_meldafen_ecdc_data_model_user_UserProfileRealmProxyInterface {
    RealmList realmGet$children();
    Date realmGet$contentStartDate();
    String realmGet$countryCode();
    String realmGet$countryName();
    Creche realmGet$creche();
    String realmGet$currentLanguage();
    int realmGet$currentModule();
    String realmGet$email();
    String realmGet$firstName();
    int realmGet$id();
    boolean realmGet$isDirty();
    boolean realmGet$isLegalAgreementConsentGiven();
    boolean realmGet$isMarketingConsentGiven();
    String realmGet$languages();
    String realmGet$lastName();
    Location realmGet$location();
    String realmGet$otherType();
    int realmGet$permissionLevel();
    String realmGet$phoneNumber();
    int realmGet$type();
    boolean realmGet$usesCreche();
    void realmSet$children(RealmList value);
    void realmSet$contentStartDate(Date value);
    void realmSet$countryCode(String value);
    void realmSet$countryName(String value);
    void realmSet$creche(Creche value);
    void realmSet$currentLanguage(String value);
    void realmSet$currentModule(int value);
    void realmSet$email(String value);
    void realmSet$firstName(String value);
    void realmSet$id(int value);
    void realmSet$isDirty(boolean value);
    void realmSet$isLegalAgreementConsentGiven(boolean value);
    void realmSet$isMarketingConsentGiven(boolean value);
    void realmSet$languages(String value);
    void realmSet$lastName(String value);
    void realmSet$location(Location value);
    void realmSet$otherType(String value);
    void realmSet$permissionLevel(int value);
    void realmSet$phoneNumber(String value);
    void realmSet$type(int value);
    void realmSet$usesCreche(boolean value);
}
