/*
 * Gson exclusion rule: any field annotated with ExcludeServer is skipped wherever this strategy is
 * registered, and no class is ever skipped as a whole.
 */
package org.meldafen.ecdc.data.connect.annotation;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class AnnotationExclusionStrategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getAnnotation(ExcludeServer.class) != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
