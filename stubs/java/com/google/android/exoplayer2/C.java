// Stand-in for ExoPlayer's constants (not served here): the "unknown time" value.
package com.google.android.exoplayer2;

public final class C {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
}
