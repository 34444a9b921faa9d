// Stand-in for ExoPlayer's DefaultDataSourceFactory (not served here); MediaPlayer reads the data
// itself, so it only carries the user agent.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory {
    public final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.userAgent = userAgent;
    }
}
