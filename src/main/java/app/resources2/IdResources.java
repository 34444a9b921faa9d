/*
 * Names six consecutive int ids, 2131623936 through 2131623941, in declaration order; as static
 * final literals, they are inlined into any class that reads them.
 */
package app.resources2;

public abstract class IdResources {
    public static final int action_delete = 2131623936;
    public static final int activity_bottom_navigation = 2131623937;
    public static final int activity_main_drawer = 2131623938;
    public static final int ixriza_menu = 2131623939;
    public static final int custom_popup_menu = 2131623940;
    public static final int main = 2131623941;

    public IdResources() {
    }
}
