/*
 * Realm model for one analytics event. It stores category, subcategory and action ids, the item's
 * day number and id, two free strings, a language, a session, a duration and a createdAt primary
 * key. The public getters and setters never touch fields directly; they call short-named or
 * realmGet$/realmSet$ methods that read and write them. toString renders the ids through
 * EventLabels.
 */
package app.realm;

import analytics.EventLabels;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_realm_RealmAnalyticsEventRealmProxyInterface;

public class RealmAnalyticsEvent extends RealmObject implements app_realm_RealmAnalyticsEventRealmProxyInterface {


    public long sessionId;

    public long durationSeconds;

    public int categoryId;

    public int subCategoryId;

    public int action;

    public long itemDayNumber;

    public long itemId;

    public String stringOne;

    public String stringTwo;

    public String language;



    /**
     * Neither constructor sets this primary key, so it stays 0 until setCreatedAt is called, and
     * two stored events with the same value collide.
     */
    @PrimaryKey
    public long createdAt;

    /**
     * Sets sessionId to 0 plus the given ids, action and language; duration, both strings and
     * createdAt keep their defaults.
     */
    public RealmAnalyticsEvent(int categoryId, int subCategoryId, int action, String language, long itemDayNumber, long itemId) {
        // When Realm instantiates its generated proxy subclass, the object context is injected
        // before any setter runs.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        b(0);
        a(categoryId);
        y(subCategoryId);
        realmSet$action(action);
        realmSet$language(language);
        l(itemDayNumber);
        p(itemId);

    }
    /**
     * Realm model classes need a no-argument constructor to create instances.
     */
    public RealmAnalyticsEvent() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public long realmGet$createdAt() {
        return this.createdAt;
    }

    public int getCategoryId() {
        return f();
    }

    public long getSessionId() {
        return z();
    }

    public long getDurationSeconds() {
        return realmGet$durationSeconds();
    }

    public long getItemDayNumber() {
        return j();
    }

    public long getItemId() {
        return i();
    }

    public long getCreatedAt() {
        return realmGet$createdAt();
    }

    public String getStringOne() {
        return c();
    }

    public String getStringTwo() {
        return d();
    }

    public int getSubCategoryId() {
        return o();
    }

    /**
     * Named setters exist only for these five fields; the ids, action and language are set in the
     * constructor or through the short-named and realmSet$ methods.
     */
    public void setSessionId(long sessionId) {
        b(sessionId);
    }

    public void setDurationSeconds(long durationSeconds) {
        n(durationSeconds);
    }

    public void setCreatedAt(long createdAt) {
        u(createdAt);
    }

    public void setStringOne(String stringOne) {
        k(stringOne);
    }

    public void setStringTwo(String stringTwo) {
        e(stringTwo);
    }

    public int getAction() {
        return realmGet$action();
    }

    public String getLanguage() {
        return realmGet$language();
    }

    /**
     * These methods back the public accessors, paired as follows: a and f for categoryId, b and z
     * for sessionId, k and c for stringOne, e and d for stringTwo, l and j for itemDayNumber, p
     * and i for itemId, n for durationSeconds, y and o for subCategoryId, and u for createdAt.
     */
    public void a(int categoryId) {
        this.categoryId = categoryId;
    }

    public void b(long sessionId) {
        this.sessionId = sessionId;
    }

    public String c() {
        return this.stringOne;
    }

    public String d() {
        return this.stringTwo;
    }

    public void e(String stringTwo) {
        this.stringTwo = stringTwo;
    }

    public int f() {
        return this.categoryId;
    }

    public long i() {
        return this.itemId;
    }

    public long j() {
        return this.itemDayNumber;
    }

    public void k(String stringOne) {
        this.stringOne = stringOne;
    }

    public void l(long itemDayNumber) {
        this.itemDayNumber = itemDayNumber;
    }

    public void n(long durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public int o() {
        return this.subCategoryId;
    }

    public void p(long itemId) {
        this.itemId = itemId;
    }

    public int realmGet$action() {
        return this.action;
    }

    public long realmGet$durationSeconds() {
        return this.durationSeconds;
    }

    public String realmGet$language() {
        return this.language;
    }

    public void realmSet$action(int action) {
        this.action = action;
    }

    public void realmSet$language(String language) {
        this.language = language;
    }

    /**
     * Each id line shows the EventLabels name followed by the raw number in brackets; createdAt
     * and sessionId are not printed.
     */
    public String toString() {
        return "RealmAnalyticsEvent{\n\n" +
                EventLabels.categoryName(f()) + " (" + f() + ") : categoryId \n" +
                EventLabels.subCategoryName(o()) + " (" + o() + ") : subCategoryId \n" +
                EventLabels.actionName(realmGet$action()) + " (" + realmGet$action() + ") : action \n" +
                j() + " : itemDayNumber \n" +
                i() + " : itemId \n" +
                c() + " : s1 \n" +
                d() + " : s2 \n" +
                realmGet$language() + " : language \n" +
                realmGet$durationSeconds() + " : durationSeconds \n" +
                "\n}";
    }

    public void u(long createdAt) {
        this.createdAt = createdAt;
    }

    public void y(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public long z() {
        return this.sessionId;
    }
}
