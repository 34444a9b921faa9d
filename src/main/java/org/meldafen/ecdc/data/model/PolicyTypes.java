/*
 * Lists the two policy kinds and exposes them as Kotlin EnumEntries, built once from values() when
 * the enum initialises.
 */
package org.meldafen.ecdc.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PolicyTypes {
    PRIVACY_POLICY,
    TERMS_AND_CONDITIONS;

    public static EnumEntries<PolicyTypes> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
