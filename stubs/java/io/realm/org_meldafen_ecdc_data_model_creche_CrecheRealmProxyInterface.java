// Stand-in for Realm: the accessor interface Realm generates for the Creche model (its proxy overrides these).
package io.realm;

public interface org_meldafen_ecdc_data_model_creche_CrecheRealmProxyInterface {
    int realmGet$id();
    String realmGet$name();
    int realmGet$provider();
    void realmSet$id(int id);
    void realmSet$name(String name);
    void realmSet$provider(int provider);
}
