package org.meldafen.ecdc.data.model.user;

import app.sync.SyncWindow;

import android.text.TextUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.org_meldafen_ecdc_data_model_user_UserProfileRealmProxyInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.util2.StringUtils;

import org.meldafen.ecdc.data.connect.annotation.ExcludeServer;
import org.meldafen.ecdc.data.model.Location;
import org.meldafen.ecdc.data.model.creche.Creche;
import org.meldafen.ecdc.ui.main.app.EcdcApplication;

/**
 * The 'UserProfile' class is used to store generic user information.
 */
public class UserProfile extends RealmObject implements org_meldafen_ecdc_data_model_user_UserProfileRealmProxyInterface {
    /**
     * Constant for getting the table name
     */
    public static final String TABLE_NAME = UserProfile.class.getSimpleName();
    /**
     * Constant for getting the field for the unique id
     */
    public static final String FIELD_ID = "id";
    /**
     * Constant for getting the field for the current module the user is on
     */
    public static final String FIELD_CURRENT_MODULE = "currentModule";
    /**
     * Constant for getting the field for the legal docs consent
     */
    public static final String FIELD_LEGAL_DOCS_CONSENT = "isLegalAgreementConsentGiven";
    /**
     * Constant for getting the field for the marketing consent
     */
    public static final String FIELD_MARKETING_CONSENT = "isMarketingConsentGiven";
    /**
     * The phone number for the user
     */
    private String phoneNumber;
    /**
     * The first name for the user
     */
    private String firstName;
    /**
     * The last name for the user
     */
    private String lastName;
    /**
     * The email for the user
     */
    private String email;
    /**
     * The country code for the user
     */
    private String countryCode;
    /**
     * The country name for the user
     */
    private String countryName;
    /**
     * The location of the user
     */
    private Location location;
    /**
     * The list of children for the user
     */
    private RealmList<Child> children;
    /**
     * The id for the user
     */
    @PrimaryKey
    @ExcludeServer
    private int id;
    /**
     * A flag to see if it is dirty (if any fields have changed)
     */
    private boolean isDirty;
    /**
     * The languages that the user knows
     */
    private String languages;
    /**
     * The other sort of the user if it is not listed in the type
     */
    private String otherType;
    /**
     * The type of user they are
     */
    private int type;
    /**
     * The current language that the user is using
     */
    private String currentLanguage;
    /**
     * The start date for the user on the app
     */
    private Date contentStartDate;
    /**
     * The current module that that user is on
     */
    @ExcludeServer
    private int currentModule;
    /**
     * If the user is using a creche
     */
    private boolean usesCreche;
    /**
     * The creche of the user.
     */
    private Creche creche;
    /**
     * A flag for seeing if the user has given the legal agreement consent
     */
    private boolean isLegalAgreementConsentGiven;
    /**
     * A flag for seeing if the user has given the marketing consent
     */
    private boolean isMarketingConsentGiven;
    /**
     * The level of permissions which this user has
     * 0=none
     * 1=send messages
     * 2=super user
     * 4=sync override
     */
    private int permissionLevel;

    /**
     * Constructor for creating a user profile.
     */
    public UserProfile() {
        // When Realm creates a managed proxy subclass, its object context must be injected before
        // any realmSet$ call below runs.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Defaults for a fresh profile: id 1, type 0, an empty child list, not dirty, and a creche
        // expected. isRegistered therefore needs a creche or an explicit setUsesCreche(false).
        realmSet$id(1);
        realmSet$type(0);
        realmSet$children(new RealmList<Child>());
        realmSet$isDirty(false);
        realmSet$usesCreche(true);
    }

    /**
     * Constructor for creating a user profile.
     *
     * @param type            The user type
     * @param currentLanguage The current language for the user
     * @param module          The current module for the user
     */
    public UserProfile(int type, String currentLanguage, int module) {
        // The context injection must come before the realmSet$ calls, as in the no-argument
        // constructor.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(1);
        realmSet$type(0);
        realmSet$children(new RealmList<Child>());
        realmSet$isDirty(false);
        realmSet$usesCreche(true);
        // These writes go through realmSet$ directly, so a newly built profile is never dirty.
        realmSet$type(type);
        realmSet$currentLanguage(currentLanguage);
        // The languages list starts out holding only the current language, so getLanguagesList
        // returns that one entry.
        realmSet$languages(currentLanguage);
        realmSet$currentModule(module);
        realmSet$children(new RealmList<Child>());
    }

    /**
     * Checks to see if any of the user's children are dirty
     *
     * @return True if a child is dirty, False otherwise
     */
    private boolean hasDirtyChild() {
        // Loop through the children
        for (Child child : getChildren()) {
            // Check if the child is dirty
            if (child.isDirty()) {
                // Return true as the child is dirty
                return true;
            }
        }

        // Return false as all the children are not dirty
        return false;
    }

    /**
     * Is the location associated with this dirty
     *
     * @return True if the location is dirty, False otherwise
     */
    private boolean hasDirtyLocation() {
        // A missing location counts as not dirty.
        return getLocation() != null && getLocation().isDirty();
    }

    /**
     * Adds a child to the user profile
     *
     * @param child The child that we are adding to the the profile
     */
    public void addChild(Child child) {
        // Membership uses Child.equals, so a child that is already present is ignored and leaves
        // the dirty flag alone.
        if (!getChildren().contains(child)) {
            getChildren().add(child);
            setDirty(true);
        }
    }

    /**
     * Gets the list of children
     *
     * @return The list of children the user has
     */
    public RealmList<Child> getChildren() {
        return realmGet$children();
    }

    /**
     * Gets the start date of the app
     *
     * @return The start date of the app
     */
    public Date getContentStartDate() {
        return realmGet$contentStartDate();
    }

    /**
     * Gets the country code for the user
     *
     * @return The country code of the user
     */
    public String getCountryCode() {
        return realmGet$countryCode();
    }

    /**
     * Gets the country name for the user
     *
     * @return The country name for the user
     */
    public String getCountryName() {
        return realmGet$countryName();
    }

    /**
     * Gets the creche for the user.
     *
     * @return The creche of the user, null if none
     */
    public Creche getCreche() {
        return realmGet$creche();
    }

    /**
     * Gets the current language of the user
     *
     * @return The current language of the user
     */
    public String getCurrentLanguage() {
        return realmGet$currentLanguage();
    }

    /**
     * Get's the current module number that the user is on
     *
     * @return Get's the current module number
     */
    public int getCurrentModule() {
        return realmGet$currentModule();
    }

    /**
     * Gets the display name of the user, based on their first and last names
     *
     * @return The display name of the user
     */
    public String getDisplayName() {
        // If both names are empty, this returns the first name as stored, which may be null or "".
        // Example: "Ann" and "Lee" give "Ann Lee"; only "Lee" gives "Lee".
        String name;
        // Check if they have no last name
        if (TextUtils.isEmpty(realmGet$lastName())) {
            // Just have the first name as the name
            name = realmGet$firstName();
        } else if (TextUtils.isEmpty(realmGet$firstName())) {
            // Just the user the last name as they have no first name
            name = realmGet$lastName();
        } else {
            // Have the name by combining the first name and last names
            name = realmGet$firstName() + " " + realmGet$lastName();
        }
        // Return the new name for the user
        return name;
    }

    /**
     * Gets the email of the user
     *
     * @return The email of the user
     */
    public String getEmail() {
        return realmGet$email();
    }

    /**
     * Gets the first name for the user
     *
     * @return The first name of the user
     */
    public String getFirstName() {
        return realmGet$firstName();
    }

    /**
     * The first name of the user or the display name of the user
     *
     * @return The first name of the user or their display name
     */
    public String getFirstNameOrDisplayName() {
        // Check if the first name is not empty
        String name;
        // This falls back to the display name only when the first name is null or "", so the
        // result is then the last name or that empty value.
        if (!TextUtils.isEmpty(getFirstName())) {
            // Set the name to the first name
            name = getFirstName();
        } else {
            // They have no first name so use their display name
            name = getDisplayName();
        }
        // Return the name for the user
        return name;
    }

    /**
     * Gets the id of the user
     *
     * @return The id of the user
     */
    public int getId() {
        return realmGet$id();
    }

    /**
     * Gets the languages for the user
     *
     * @return The languages of the user
     */
    public String getLanguages() {
        return realmGet$languages();
    }

    /**
     * Gets the list of languages that the user knows
     *
     * @return A list of the language that the user knows
     */
    public List<String> getLanguagesList() {
        List<String> list;
        // Check if there is any langauges that are specified
        if (realmGet$languages() == null) {
            // Create an empty list
            list = new ArrayList<>();
        } else {
            // Get the list
            list = Arrays.asList(realmGet$languages().split(","));
        }
        // split does not trim, so "en, zu" yields "en" and " zu". A stored "" gives a list with
        // one empty entry, not an empty list. The result cannot be modified.
        return Collections.unmodifiableList(list);
    }

    /**
     * Gets the languages of the user as a comma separated string
     *
     * @return The comma separated languages of the user
     */
    public String getLanguagesListStr() {
        return realmGet$languages();
    }

    /**
     * Get's the last name for the user
     *
     * @return The last name of the user
     */
    public String getLastName() {
        return realmGet$lastName();
    }

    /**
     * Get's the location for the user profile
     *
     * @return The location for the user
     */
    public Location getLocation() {
        return realmGet$location();
    }

    /**
     * Get's the other type of user which was specified if they had the type as other
     *
     * @return The other type string
     */
    public String getOtherType() {
        return realmGet$otherType();
    }

    /**
     * Get's the phone number for the user
     *
     * @return The phone number of the user
     */
    public String getPhoneNumber() {
        return realmGet$phoneNumber();
    }

    /**
     * Gets the type of user they are
     *
     * @return The type of user they are
     */
    public int getType() {
        return realmGet$type();
    }

    /**
     * Checks to see if this user has any changes which need to be saved
     *
     * @return True if it has changes, False otherwise
     */
    public boolean isDirty() {
        // The profile counts as changed if its own flag is set or if any child or the location
        // reports dirty. Clearing this flag alone does not make isDirty false.
        return realmGet$isDirty() || hasDirtyChild() || hasDirtyLocation();
    }

    /**
     * Checks to see if the legal agreement has been accepted
     *
     * @return True if the agreement has been accepted, False if it needs to be accepted
     */
    public boolean isLegalAgreementConsentGiven() {
        return realmGet$isLegalAgreementConsentGiven();
    }

    /**
     * Checks to see if the marketing consent has been given
     *
     * @return True if the consent is given, False otherwise
     */
    public boolean isMarketingConsentGiven() {
        return realmGet$isMarketingConsentGiven();
    }

    /**
     * Checks to see if the user uses a creche or not
     *
     * @return True if the user doesn't use a creche, False otherwise
     */
    public boolean isNoCrecheUser() {
        // This is the inverse of usesCreche, which is true by default.
        return !realmGet$usesCreche();
    }

    /**
     * Checks to see if the user is registered, i.e. have all the fields been filled out
     *
     * @return True if all the fields for the user have been filled out, False otherwise
     */
    public boolean isRegistered() {
        // Registration needs at least one name, a current language, either a creche or an explicit
        // no-creche choice, and a location whose isLocationSaved is true.
        return ((!TextUtils.isEmpty(realmGet$firstName()) || !TextUtils.isEmpty(realmGet$lastName())) &&
                !TextUtils.isEmpty(realmGet$currentLanguage()) &&
                (getCreche() != null || isNoCrecheUser()) && realmGet$location() != null &&
                realmGet$location().isLocationSaved());
    }

    /**
     * Checks to see if the user has super user capabilities
     *
     * @return True if they do, False otherwise
     */
    public boolean isSuperUser() {
        // permissionLevel is a bit set. Bit 0x2 grants super user; for example, a level of 6
        // grants it and 5 does not. The application-wide override grants it regardless of the
        // stored level.
        return ((realmGet$permissionLevel() & 0x2) == 0x2) || EcdcApplication.isSuperUserOverride();
    }

    /**
     * Check's to see if this user is a teacher or not
     *
     * @return True if this user is a teacher, False otherwise
     */
    public boolean isTeacher() {
        // 2 is UserType.TEACHER.
        return realmGet$type() == 2;
    }

    /**
     * Checks to make sure if they are using a creche
     *
     * @return True if the user is using a creche
     */
    public boolean isUsingCreche() {
        return realmGet$usesCreche();
    }

    /**
     * Checks to see if the user has permission to send messages
     *
     * @return True if the user has permission, False otherwise
     */
    public boolean maySendMessages() {
        // Bit 0x1 grants messaging; for example, a level of 3 or 5 grants it and 6 does not.
        return ((realmGet$permissionLevel() & 0x1) == 0x1);
    }


    /**
     * Removes a child from the user profile
     *
     * @param child The child that we are removing
     */
    public void removeChild(Child child) {
        // The index is looked up by equals, so the first equal child is removed.
        if (getChildren().contains(child)) {
            // Removing by index here calls remove(int), not remove(Object).
            getChildren().remove(getChildren().indexOf(child));
            setDirty(true);
        }
    }

    /**
     * Sets the children for the user
     *
     * @param children The list of children for the user
     */
    public void setChildren(RealmList<Child> children) {
        // Set it to be dirty if the list of children is different or the list of children differs to themselves
        setDirty(isDirty() || children.size() != getChildren().size() || !children.equals(getChildren()));
        // children must not be null, since its size is read above. isDirty() also counts dirty
        // children and location, so their state is folded into the profile's own flag before the
        // list is replaced.
        realmSet$children(children);
    }

    /**
     * Sets the content start date
     *
     * @param contentStartDate The content start date
     */
    public void setContentStartDate(Date contentStartDate) {
        // Check that we have changed the date
        if (contentStartDate == null) {
            // Set it to be dirty as we are clearing it, so we are changing it
            setDirty(true);
        } else if (realmGet$contentStartDate() == null) {
            // Set it to be dirty as we didn't have anything in it, so we are changing it
            setDirty(true);
        } else {
            // Check that they are not trying to change the date
            if (realmGet$contentStartDate().getTime() != contentStartDate.getTime()) {
                // Set it to be dirty as we are tyring to change it to another date
                setDirty(true);
            }
        }
        // Dates are compared by millisecond value. Passing null always marks the profile dirty,
        // even if the date was already null.
        realmSet$contentStartDate(contentStartDate);
    }

    /**
     * Sets the country code for the user
     *
     * @param countryCode The country code to set
     */
    public void setCountryCode(String countryCode) {
        // If they are not the same then set it to dirty as one of them has changed
        if (!TextUtils.equals(realmGet$countryCode(), countryCode)) {
            setDirty(true);
        }
        // TextUtils.equals treats two nulls as equal, so only a real change marks the profile
        // dirty. The same rule applies in the other string setters.
        realmSet$countryCode(countryCode);
    }

    /**
     * Sets the country name for the user
     *
     * @param countryName The country name to set
     */
    public void setCountryName(String countryName) {
        // If they are not the same then set it to dirty as one of them has changed
        if (!TextUtils.equals(realmGet$countryName(), countryName)) {
            setDirty(true);
        }
        realmSet$countryName(countryName);
    }

    /**
     * Sets the creche of the user.
     *
     * @param creche The creche of the user
     */
    public void setCreche(Creche creche) {
        // Check if the creche has changed
        if (creche == null) {
            // Set it to be dirty as we are clearing it, so we are changing it
            setDirty(true);
        } else if (realmGet$creche() == null) {
            // Set it to be dirty as we didn't have anything in it, so we are changing it
            setDirty(true);
        } else {
            // Check that they are the same creche
            if (realmGet$creche().getId() != creche.getId()) {
                // They are different, so the user profile has changed, so we need it to be dirty
                setDirty(true);
            }
        }
        // Creches are compared by getId only, so a different instance with the same id does not
        // mark the profile dirty. Passing null always marks it dirty.
        realmSet$creche(creche);
    }

    /**
     * Sets the current language for the user
     *
     * @param language The current language for the user
     */
    public void setCurrentLanguage(final String language) {
        // Setting the language does not mark the profile dirty by itself. Only a change in the
        // reordered languages string does that.
        realmSet$currentLanguage(language);
        // Get the list of languages
        final List<String> languages = getLanguagesList();
        // Get a copy of the list
        final List<String> copy = new ArrayList<>(languages);
        // Remove the current language from it, so we can add it at position 0
        copy.remove(language);
        // Add the language at position zero
        copy.add(0, language);
        // Set the languages for the new list
        setLanguagesFromList(copy);
    }

    /**
     * Sets the current module for the user they are on
     *
     * @param currentModule The module number they are on
     */
    public void setCurrentModule(int currentModule) {
        // Set the current module of the user
        realmSet$currentModule(currentModule);
    }

    /**
     * Sets if this user profile has been changed in anyway
     *
     * @param dirty True if it has been changed, False otherwise
     */
    public void setDirty(boolean dirty) {
        // This sets only the profile's own flag. Dirty children or a dirty location still make
        // isDirty() return true.
        realmSet$isDirty(dirty);
    }

    /**
     * Sets the email of the user
     *
     * @param email The email of the user
     */
    public void setEmail(String email) {
        // If they are not the same then set it to dirty as one of them has changed
        if (!TextUtils.equals(realmGet$email(), email)) {
            setDirty(true);
        }
        realmSet$email(email);
    }

    /**
     * Sets the first name for the user
     *
     * @param firstName The first name to set
     */
    public void setFirstName(String firstName) {
        // If they are not the same then set it to dirty as one of them has changed
        if (!TextUtils.equals(realmGet$firstName(), firstName)) {
            setDirty(true);
        }
        realmSet$firstName(firstName);
    }

    /**
     * Sets the id for the user
     *
     * @param id The id of the user
     */
    public void setId(int id) {
        // Unlike most setters here, this one, setCurrentModule, setUsesCreche and both consent
        // setters do not mark the profile dirty.
        realmSet$id(id);
    }

    /**
     * Sets if the user has given the legal agreement consent
     *
     * @param isLegalAgreementConsentGiven True if it they have given consent, False otherwise
     */
    public void setIsLegalAgreementConsentGiven(boolean isLegalAgreementConsentGiven) {
        realmSet$isLegalAgreementConsentGiven(isLegalAgreementConsentGiven);
    }

    /**
     * Sets the list of languages that the user knows
     *
     * @param languages The list of languages to set (As a String with each value seperated with a Comma)
     */
    public void setLanguages(String languages) {
        realmSet$languages(languages);
    }

    /**
     * Sets the list of languages that the user knows
     *
     * @param languages The list of languages to set
     */
    public void setLanguagesFromList(List<String> languages) {
        String languageList;
        if (languages == null) {
            // A null list is stored as "", not as null, and that differs from a stored null, so
            // the profile is marked dirty.
            languageList = "";
        } else {
            languageList = StringUtils.join(languages, ",");
        }

        // The comparison is on the joined string, so the same languages in a different order count
        // as a change.
        if (!TextUtils.equals(realmGet$languages(), languageList)) {
            setDirty(true);
        }

        setLanguages(languageList);
    }

    /**
     * Sets the last name for the user
     *
     * @param lastName The last name to set
     */
    public void setLastName(String lastName) {
        // If they are not the same then set it to dirty as one of them has changed
        if (!TextUtils.equals(realmGet$lastName(), lastName)) {
            setDirty(true);
        }

        realmSet$lastName(lastName);
    }

    /**
     * Sets the location for the user
     *
     * @param location The location to set
     */
    public void setLocation(Location location) {
        // Check if the two locations are different, i.e. null to a location, or a location to null, or 2 differing locations
        if (location != realmGet$location()) {
            // Only passing the same non-null instance that is already held leaves the dirty flag
            // alone. Any other call, including null over null, marks the profile dirty.
            setDirty(true);
        } else if (realmGet$location() == null) {
            setDirty(true);
        } else if (!realmGet$location().equals(location)) {
            setDirty(true);
        }
        realmSet$location(location);
    }

    /**
     * Sets the new state of the marketing consent
     *
     * @param isMarketingConsentGiven True of if it has been given, False otherwise
     */
    public void setMarketingConsentGiven(boolean isMarketingConsentGiven) {
        realmSet$isMarketingConsentGiven(isMarketingConsentGiven);
    }

    /**
     * Sets the other user type if they have selected other for their type
     *
     * @param otherType The other type string to set
     */
    public void setOtherType(String otherType) {
        // Check that the other types are different
        if (!TextUtils.equals(realmGet$otherType(), otherType)) {
            setDirty(true);
        }
        realmSet$otherType(otherType);
    }

    /**
     * Sets the permission level for this user
     *
     * @param permissionLevel The level of permissions which the user has
     */
    public void setPermissionLevel(int permissionLevel) {
        realmSet$permissionLevel(permissionLevel);
        // Only this setter passes bit 0x4 to SyncWindow. A level written through
        // realmSet$permissionLevel leaves the sync override unchanged. Permission changes never
        // mark the profile dirty.
        SyncWindow.setSyncOverride((permissionLevel & 0x4) == 0x4);
    }

    /**
     * Sets the phone number of the user
     *
     * @param phoneNumber The phone number of the user to set
     */
    public void setPhoneNumber(String phoneNumber) {
        // If they are not the same then set it to dirty as one of them has changed
        if (!TextUtils.equals(realmGet$phoneNumber(), phoneNumber)) {
            setDirty(true);
        }
        realmSet$phoneNumber(phoneNumber);
    }

    /**
     * Sets the type of the user
     *
     * @param type The type of the user
     */
    public void setType(final int type) {
        // Check that the types are different
        if (realmGet$type() != type) {
            setDirty(true);
        }
        // Any type change marks the profile dirty, including one made through the
        // constructor-assigned default of 0.
        realmSet$type(type);
    }

    /**
     * Sets if they are using a creche for the user
     *
     * @param usesCreche True if they are using a creche, False otherwise
     */
    public void setUsesCreche(final boolean usesCreche) {
        realmSet$usesCreche(usesCreche);
    }

    /**
     * Plain field accessors. The public getters and setters go through these so that a Realm proxy
     * subclass can redirect reads and writes to the database.
     */
    @Override
    public RealmList realmGet$children() {
        return children;
    }

    @Override
    public Date realmGet$contentStartDate() {
        return contentStartDate;
    }

    @Override
    public String realmGet$countryCode() {
        return countryCode;
    }

    @Override
    public String realmGet$countryName() {
        return countryName;
    }

    @Override
    public Creche realmGet$creche() {
        return creche;
    }

    @Override
    public String realmGet$currentLanguage() {
        return currentLanguage;
    }

    @Override
    public int realmGet$currentModule() {
        return currentModule;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$firstName() {
        return firstName;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isDirty() {
        return isDirty;
    }

    @Override
    public boolean realmGet$isLegalAgreementConsentGiven() {
        return isLegalAgreementConsentGiven;
    }

    @Override
    public boolean realmGet$isMarketingConsentGiven() {
        return isMarketingConsentGiven;
    }

    @Override
    public String realmGet$languages() {
        return languages;
    }

    @Override
    public String realmGet$lastName() {
        return lastName;
    }

    @Override
    public Location realmGet$location() {
        return location;
    }

    @Override
    public String realmGet$otherType() {
        return otherType;
    }

    @Override
    public int realmGet$permissionLevel() {
        return permissionLevel;
    }

    @Override
    public String realmGet$phoneNumber() {
        return phoneNumber;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public boolean realmGet$usesCreche() {
        return usesCreche;
    }

    @Override
    public void realmSet$children(RealmList value) {
        children = value;
    }

    @Override
    public void realmSet$contentStartDate(Date value) {
        contentStartDate = value;
    }

    @Override
    public void realmSet$countryCode(String value) {
        countryCode = value;
    }

    @Override
    public void realmSet$countryName(String value) {
        countryName = value;
    }

    @Override
    public void realmSet$creche(Creche value) {
        creche = value;
    }

    @Override
    public void realmSet$currentLanguage(String value) {
        currentLanguage = value;
    }

    @Override
    public void realmSet$currentModule(int value) {
        currentModule = value;
    }

    @Override
    public void realmSet$email(String value) {
        email = value;
    }

    @Override
    public void realmSet$firstName(String value) {
        firstName = value;
    }

    @Override
    public void realmSet$id(int value) {
        id = value;
    }

    @Override
    public void realmSet$isDirty(boolean value) {
        isDirty = value;
    }

    @Override
    public void realmSet$isLegalAgreementConsentGiven(boolean value) {
        isLegalAgreementConsentGiven = value;
    }

    @Override
    public void realmSet$isMarketingConsentGiven(boolean value) {
        isMarketingConsentGiven = value;
    }

    @Override
    public void realmSet$languages(String value) {
        languages = value;
    }

    @Override
    public void realmSet$lastName(String value) {
        lastName = value;
    }

    @Override
    public void realmSet$location(Location value) {
        location = value;
    }

    @Override
    public void realmSet$otherType(String value) {
        otherType = value;
    }

    @Override
    public void realmSet$permissionLevel(int value) {
        permissionLevel = value;
    }

    @Override
    public void realmSet$phoneNumber(String value) {
        phoneNumber = value;
    }

    @Override
    public void realmSet$type(int value) {
        type = value;
    }

    @Override
    public void realmSet$usesCreche(boolean value) {
        usesCreche = value;
    }
}
