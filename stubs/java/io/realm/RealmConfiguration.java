// Stand-in for Realm: the configuration of the in-memory Realm stand-in, which has nothing to configure.
package io.realm;

public class RealmConfiguration {

    public static class Builder {

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
