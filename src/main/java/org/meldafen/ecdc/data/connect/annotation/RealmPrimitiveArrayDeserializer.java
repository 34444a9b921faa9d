/*
 * Gson deserializer that turns a JSON array of primitives into one comma-joined string, so that a
 * list can be held in a single String field.
 */
package org.meldafen.ecdc.data.connect.annotation;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

public class RealmPrimitiveArrayDeserializer implements JsonDeserializer<String> {

    private static final String KOMMA = ",";

    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonNull()) {
            return null;
        }

        // Non-primitive elements are dropped. For example, ["en", 2, {}] gives "en,2". An empty
        // array, or one holding only objects, gives null rather than an empty string.
        if (json.isJsonArray()) {
            StringBuilder stringBuilder = null;

            for (JsonElement primitiveElement: json.getAsJsonArray()) {
                if (primitiveElement.isJsonPrimitive()) {
                    if (stringBuilder == null) {
                        stringBuilder = new StringBuilder();
                    }

                    stringBuilder.append(primitiveElement.getAsString()).append(KOMMA);
                }
            }

            // Removes the comma left after the last element, so "en,2," becomes "en,2".
            if (stringBuilder != null && stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);

                return stringBuilder.toString();
            }

            return null;
        }

        // A lone primitive such as "en" is returned as its own string.
        return json.getAsString();
    }
}
