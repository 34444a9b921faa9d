/*
 * Sets up Realm's default configuration and upgrades stored data step by step to schema version 4.
 * initRealm stores the default module id in a static field and builds the configuration with this
 * class as migration. It opens a DynamicRealm once and deletes the file when m0() returns 0.
 * migrate runs one block per stored version, each advancing a local counter so older files pass
 * through every later block in order. The static helpers are the per-object transforms those
 * blocks use.
 */
package app.realm;

import android.content.Context;

import app.content3.ContentPageThemeUtils;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import org.meldafen.ecdc.data.model.user.User;
import org.meldafen.ecdc.data.model.user.UserProfile;

import app.resources2.DimensionResources;

public class AppRealmMigration implements RealmMigration {


    public static int defaultModuleId;

    public static void initRealm(Context context) {
        // Must be set before any Realm opens, because the migration transforms copy it into rows.
        defaultModuleId = context.getResources().getInteger(DimensionResources.config_default_module_id);
        Realm.init(context);
        RealmConfiguration config;
        config = new RealmConfiguration.Builder().a(true).schemaVersion(4).migration(new AppRealmMigration()).build();
        Realm.setDefaultConfiguration(config);
        RealmConfiguration realmConfig = config;
        DynamicRealm dynamicRealm = DynamicRealm.getInstance(realmConfig);
        boolean isDbCorrupted = dynamicRealm.m0() == 0L;
        dynamicRealm.close();
        if (isDbCorrupted) {
            // reset db
            Realm.deleteRealm(realmConfig);
        }

        // Opening and closing the typed instance makes any pending migration run here at startup.
        Realm.getInstance(realmConfig).close();
    }
    public static void copyIdToGroupId(DynamicRealmObject obj) {
        obj.set("groupId", obj.getInt("id"));
    }
    public static void copyGroupIdFromDay(DynamicRealm realm, DynamicRealmObject obj) {
        // Bookmarks with no ContentPage of the same dayNumber keep the new field's default value.
        DynamicRealmObject page = (DynamicRealmObject)realm.where("ContentPage").equalTo("dayNumber", obj.getInt("dayNumber")).findFirst();
        if (page != null) {
            obj.set("groupId", page.getInt("id"));
        }
    }

    public static void setCurrentModuleDefault(DynamicRealmObject obj) {
        obj.set("currentModule", defaultModuleId);
    }
    public static void applyThemeDefaults(DynamicRealm realm, DynamicRealmObject obj) {
        int themeId = obj.getInt("themeId");
        String language = obj.getString("language");
        final String themeKey = ContentPageThemeUtils.themeKey(themeId, language);
        DynamicRealmObject theme = (DynamicRealmObject)realm.where("ContentPageTheme").equalTo("id", themeKey).findFirst();
        // A missing theme is created with a fixed title and colour; later pages with the same
        // themeId and language find this row instead of creating another.
        if (theme == null) {
            theme = realm.createObject("ContentPageTheme", themeKey);
            theme.setInt("serverId", themeId);
            theme.setString("language", language);
            theme.setString("title", "General");
            theme.setString("colorHex", "#cccccc");
        }

        obj.setObject("theme", theme);

        int moduleId = obj.getInt("moduleId");
        if (moduleId == 0) {
            obj.set("moduleId", defaultModuleId);
        }
    }
    public static void setForceMigrateSync(DynamicRealmObject obj) {
        obj.set("forceMigrateSync", true);
    }
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema;
        schema = realm.getSchema();
        // This is a working copy of the stored version: a file at version 1 skips the first block
        // and runs the rest.
        long oldVer = oldVersion;


        if (oldVer == 0L) {
            // The transform copies id into groupId for each existing ContentPage, so groupId must
            // be added before it runs.
            schema.get("ContentPage").addField("groupId", Integer.TYPE).addField("tools", String.class).addField("displayType", Integer.TYPE).addField("images", String.class).addField("urls", String.class).addField("durationSeconds", Integer.TYPE).addField("activityLocationId", Integer.TYPE).addField("reference", String.class).addField("groupSize", Integer.TYPE).removeField("isHeaderImageDownloaded").addField("isImagesDownloaded", Boolean.TYPE).transform(it -> copyIdToGroupId(it));
            // The transform reads dayNumber, so it must run before removeField drops that field.
            schema.get("Bookmark").addField("groupId", Integer.TYPE).transform(obj -> copyGroupIdFromDay(realm, obj)).removeField("dayNumber");
            schema.get("SavedState").addField("userComment", String.class).renameField("lastEditTimeStampSeconds", "lastEditTimeStampMs");
            ++oldVer;
        }

        if (oldVer == 1L) {
            RealmObjectSchema theme = schema.create("ContentPageTheme").addField("id", String.class, new FieldAttribute[]{FieldAttribute.PRIMARY_KEY}).addField("colorHex", String.class).addField("imageUrl", String.class).addField("title", String.class).addField("language", String.class).addField("serverId", Integer.TYPE).addField("description", String.class).addField("isImagesDownloaded", Boolean.TYPE);
            RealmObjectSchema category = schema.create("ContentPageCategory").addField("id", String.class, new FieldAttribute[]{FieldAttribute.PRIMARY_KEY}).addField("title", String.class).addField("language", String.class).addField("serverId", Integer.TYPE);

            schema.get("SavedState").addField("viewed", Boolean.TYPE);
            schema.get(UserProfile.TABLE_NAME).addField("currentModule", Integer.TYPE).transform(it -> setCurrentModuleDefault(it));
            schema.get(User.TABLE_NAME).addField("forceMigrateSync", Boolean.TYPE);
            schema.get("Child").addField("modules", String.class);
            // applyThemeDefaults reads themeId and sets theme, so both must exist during the
            // transform, and themeId is removed only afterwards.
            schema.get("ContentPage").addRealmObjectField("theme", theme).addRealmObjectField("category", category).transform(page -> applyThemeDefaults(realm, page)).removeField("themeId");
            ++oldVer;
        }


        // Tests the oldVersion argument, not the counter, so it covers files that started at 0 or
        // 1, and it runs after block 1 has added forceMigrateSync.
        if (oldVersion < 2L) {
            schema.get(User.TABLE_NAME).transform(it -> setForceMigrateSync(it));
        }


        if (oldVer == 2L) {
            // The hasField checks let this block run against schemas that already contain some of
            // these fields without adding them twice.
            if (schema.get("ContentPage").hasField("providerId") && schema.get("ContentPage").l("providerId")) {
                schema.get("ContentPage").p("providerId");
            }

            if (!schema.get("ContentPage").hasField("providerId")) {
                schema.get("ContentPage").addField("providerId", Integer.TYPE);
                if (schema.get("ContentPage").l("providerId")) {
                    schema.get("ContentPage").p("providerId");
                }
            }

            if (!schema.get("Creche").hasField("provider")) {
                schema.get("Creche").addField("provider", Integer.TYPE);
            }

            if (!schema.get("Message").hasField("provider")) {
                schema.get("Message").addField("provider", Integer.TYPE);
            }
            ++oldVer;
        }

        if (oldVer == 3L) {
            // This is the last step for version 4, so the counter is not advanced; a block for a
            // later version would rely on that increment.
            schema.get(UserProfile.TABLE_NAME).addField("isLegalAgreementConsentGiven", Boolean.TYPE).addField("isMarketingConsentGiven", Boolean.TYPE);
        }

    }
}
