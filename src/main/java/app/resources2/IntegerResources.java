package app.resources2;

/** The integer ids (held in DimensionResources) under the name some callers use. */
public abstract class IntegerResources extends DimensionResources {
}
