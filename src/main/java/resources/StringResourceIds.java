/*
 * Holds named int constants for string resource identifiers, so code can refer to them by name.
 */
package resources;

public abstract class StringResourceIds {

   public static final int abc_action_bar_home_description = 2131886081;
   public static final int abc_action_bar_up_description = 2131886082;
   public static final int abc_action_menu_overflow_description = 2131886083;
   public static final int abc_action_mode_done = 2131886084;
   public static final int abc_activity_chooser_view_see_all = 2131886085;
   public static final int abc_activitychooserview_choose_application = 2131886086;
   public static final int abc_capital_off = 2131886087;
   public static final int abc_capital_on = 2131886088;
   public static final int abc_search_hint = 2131886099;
   public static final int abc_searchview_description_clear = 2131886100;
   public static final int abc_searchview_description_query = 2131886101;
   public static final int abc_searchview_description_search = 2131886102;
   public static final int abc_searchview_description_submit = 2131886103;
   public static final int abc_searchview_description_voice = 2131886104;
   public static final int abc_shareactionprovider_share_with = 2131886105;
   public static final int abc_shareactionprovider_share_with_application = 2131886106;
   public static final int abc_toolbar_collapse_description = 2131886107;
   public static final int app_name = 2131886137;
   /**
    * Unlike its neighbours, this field is a blank final set in the static block, so it is not a
    * compile-time constant. Other classes read it at run time instead of inlining the literal, and
    * it can't be used as a switch case label.
    */
   public static final int check_icon;
   public static final int status_bar_notification_info_overflow = 2131886940;

   static {
      check_icon = 2131886168;
   }
}
