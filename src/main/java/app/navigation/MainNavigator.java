package app.navigation;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts page requests on the EventBus; MainActivity receives them and opens the page. Callers
 * reach it statically, through INSTANCE or through Companion/companion: all are this one object.
 */
public final class MainNavigator {

    public static final MainNavigator INSTANCE = new MainNavigator();
    public static final MainNavigator Companion = INSTANCE;
    public static final MainNavigator companion = INSTANCE;

    private MainNavigator() {
    }

    public static void postNavigationRequest(PageState pageState) {
        EventBus.getDefault().post(pageState);
    }

    public static void navigate(PageState pageState) {
        postNavigationRequest(pageState);
    }

    public static void post(PageState pageState) {
        postNavigationRequest(pageState);
    }
}
