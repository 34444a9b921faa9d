package org.meldafen.ecdc.data.connect.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A model field kept only on the device: AnnotationExclusionStrategy leaves it out of server JSON
 * both ways.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ExcludeServer {
}
