/*
 * Pairs a page type with a fragment class and builds a fresh fragment of that class by reflection,
 * using its no-argument constructor.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

import crash.CrashReporter;

public class PageFragment {
    public Class fragmentClass;
    public PageType pageType;

    public PageFragment(PageType pageType, Class fragmentClass) {
        this.pageType = pageType;
        this.fragmentClass = fragmentClass;
    }

    public Fragment createFragment() {
        Fragment f = null;

        try {
            // Any failure, such as a class with no public no-argument constructor or a class that
            // is not a Fragment, is reported and null is returned.
            f = (Fragment) fragmentClass.newInstance();
        } catch (Exception e) {
            CrashReporter.reportError("Failed to createOrUpdate Fragment", e);
        }

        return f;
    }

    public PageType getPageType() {
        return pageType;
    }
}
