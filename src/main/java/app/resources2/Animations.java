package app.resources2;

/** The style ids under the name some callers use. */
public abstract class Animations extends StyleIds {
}
