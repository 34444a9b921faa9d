package app.util2;

import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.resources2.R;

public abstract class YouTubeUtils {

    /**
     * Extracts the video id from a YouTube URL, which comes in several forms, for example:
     *
     ** https://www.youtube.com/watch?v=ZsPWsdh_SbU
     ** https://youtu.be/ZsPWsdh_SbU
     ** https://www.youtube.com/embed/ZsPWsdh_SbU?modestbranding=1
     */
    public static String extractYouTubeId(String mediaUrl) {

        if(mediaUrl == null)
            return null;

        // Find the path in the url using a regular expression
        String pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        // The lookbehind returns only the id, so "youtu.be/ZsPWsdh_SbU?t=3" gives "ZsPWsdh_SbU".
        // The dot in "youtu.be" matches any character.
        String youtubeId = findPatternMatch(mediaUrl, pattern);
        if(youtubeId != null)
            return youtubeId;

        // Tried only when the first pattern finds nothing; the id is its seventh group.
        Matcher fallback = Pattern.compile("^.*((youtu.be\\/)|(v\\/)|(\\/u\\/w\\/)|(embed\\/)|(watch\\?))\\??v?=?([^#\\&\\?]*).*").matcher(mediaUrl);
        return fallback.matches() ? fallback.group(7) : null;
    }

    /**
     * Returns the whole text of the first match (group 0), or null when nothing matches.
     */
    public static String findPatternMatch(String mediaUrl, String pattern) {
        Matcher urlMatcher = Pattern.compile(pattern).matcher(mediaUrl);
        if (urlMatcher.find()) {
            return urlMatcher.group();
        }
        return null;
    }

    public static String getYouTubeThumbnailUrl(Resources resources, String videoUrl) {
        return resources.getString(R.string.youtube_thumb_url, extractYouTubeId(videoUrl));
    }

    /**
     * Check if given URL points to a YouTube video.
     *
     * @param videoUrl YouTube video URL.
     * @return a boolean indicating whether url points to a YouTube video.
     */
    public static boolean isYouTubeUrl(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl))
            return false;
        // Add missing HTTP url protocol so that the host is parsed correctly
        String urlWithProtocol = videoUrl.startsWith("http") ? videoUrl : "http://" + videoUrl;
        Uri uri = Uri.parse(urlWithProtocol);
        String host = uri.getHost();
        // Only these three exact hosts count. A subdomain such as "m.youtube.com" returns false.
        return TextUtils.equals(host, "www.youtube.com") ||
                TextUtils.equals(host, "youtube.com") ||
                TextUtils.equals(host, "youtu.be");
    }

}
