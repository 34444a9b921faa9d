/*
 * Realm-stored record of a creche's id, name and provider number, with JSON keys set by
 * SerializedName, where the id and provider keys reuse the FIELD_ constants.
 */
package org.meldafen.ecdc.data.model.creche;

import io.realm.RealmObject;
import io.realm.org_meldafen_ecdc_data_model_creche_CrecheRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import com.google.gson.annotations.SerializedName;

public class Creche extends RealmObject implements org_meldafen_ecdc_data_model_creche_CrecheRealmProxyInterface{

    public static final String TABLE_NAME = "Creche";
    public static final String FIELD_ID = "id";
    public static final String FIELD_PROVIDER = "provider";

    /**
     * Leaves every field at its Java default, 0 or null, on a plain instance.
     */
    public Creche() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @SerializedName(FIELD_ID)
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName(FIELD_PROVIDER)
    private int provider;

    public int getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getProvider() {
        return realmGet$provider();
    }

    /**
     * Values go through realmSet$ so that a proxy instance stores them too; apart from the
     * realmSet$ accessors the class has no setters, so this constructor is the usual way to fill
     * an instance.
     */
    public Creche(final int id, final String name, final int provider) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$name(name);
        realmSet$provider(provider);
    }

    /**
     * These accessors read and write the fields directly; a Realm proxy subclass overrides them
     * when the object is managed, so the getters call these rather than the fields.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$provider() {
        return provider;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$provider(int provider) {
        this.provider = provider;
    }
}
