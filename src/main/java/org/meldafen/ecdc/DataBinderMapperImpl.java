/*
 * Maps Android layout resources and their root view tags to the binding classes that wrap them,
 * acting as a DataBinderMapper. A static block fills two lookup tables once, at class
 * initialization, before any method can read them. The first maps each R.layout id to a small
 * local number from 1 to 47. The second maps each root tag string to its R.layout id.
 * getDataBinder turns a layout id into its local number, switches on it, and checks the view's tag
 * against that layout's accepted tag strings to choose which binding class to construct;
 * getLayoutId answers the reverse question from a tag alone, and collectDependencies supplies one
 * further library mapper.
 */
package org.meldafen.ecdc;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.R;
import app.ui.binding.ImageItemBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.ListItemBinding;
import app.ui.binding.ProgressOverviewBinding;
import app.ui.binding.ImageBinding;
import app.ui.binding.ProgressDialogBinding;
import app.ui.binding.ImageCardItemBinding;
import app.ui.binding.ProgressDetailsItemBinding;
import app.ui.binding.ContentOverviewListItemBinding;
import app.ui.binding.DialogSplashContainerContinueLegalAgreementBinding;
import app.ui.binding.SearchOverviewListItemBinding;
import app.ui.binding.LanguageSelectionBinding;
import app.ui.binding.ContentPageItemFragmentBinding;
import app.ui.binding.ProgressOverviewItemBinding;
import app.ui.binding.GuidedProgressBindingImpl;
import app.ui.binding.HeaderItemBindingImpl;
import app.ui.binding.PageBottomSheetBinding;
import app.ui.binding.ProgressCardBinding;
import app.ui.binding.IxrizaPageBinding;
import app.ui.binding.ContentItemBinding;
import app.ui.binding.RegistrationFieldBinding;
import app.ui.binding.DataContainerBinding;
import app.ui.binding.ContentPageFragmentBinding;
import app.ui.binding.ContentPageItemFragmentItemImgBinding;
import app.ui.binding.FormInputWithIconBinding2;
import app.ui.binding.HomeThemeItemBinding;
import app.ui.binding.RegisterPageChildOneBinding;
import app.ui.binding.ContentPageItemFragmentItemImgSw321dpBinding;
import app.ui.binding.TextModelBinding;
import app.ui.binding.SingleRowBinding;
import app.ui.binding.SwitchRowBinding;
import app.ui.binding.MainHomeThemeListItemW530dpBinding;
import app.ui.binding.RegisterCrecheBinding;
import app.ui.binding.ItemRowBinding;
import app.ui.binding.TitleBinding;
import app.ui.binding.LegalAgreementBinding;
import app.ui.binding.RegisterFormBinding;
import app.ui.binding.HomeThemeBinding;
import app.ui.binding.MessageItemBindingImpl;
import app.ui.binding.ConfirmDialogBinding;
import app.ui.binding.PageTextBinding;
import app.ui.binding.ListItemImageBinding;
import app.ui.binding.MessageCardBinding;
import app.ui.binding.ExpandableItemBinding;
import app.ui.binding.BottomButtonBinding;
import app.ui.binding.EnterListItemBinding;
import app.ui.binding.SearchDetailsListBinding;
import app.ui.binding.ContentOverviewFragmentBinding;
import app.ui.binding.DialogLegalAgreementBinding;
import app.ui.binding.TextPairBinding2;
import app.ui.binding.ThemeListItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding DataBinderMapper, so binding lookups for this package's layouts resolve
 * here; for layouts missing from its table both getDataBinder methods return null instead of
 * throwing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each LAYOUT_ constant is the local number stored for one layout and used as a case label in
   * the single-view getDataBinder. The numbers run densely from 1 to 47 with no repeats. None may
   * be 0, because SparseIntArray.get returns 0 for a layout id that was never put, and
   * getDataBinder treats any value not above 0 as unknown.
   */
  private static final int LAYOUT_AGENDALISTITEM = 1;

  /**
   * The constants with the BIRDSEED prefix are paired in the static block with layouts whose names
   * start with ixriza_; only that put links a constant to its layout, not the constant's name.
   */
  private static final int LAYOUT_BIRDSEEDCONTENTPAGEITEMFRAGMENTBASIC = 2;

  private static final int LAYOUT_BIRDSEEDCONTENTPAGEITEMFRAGMENTBOTTOMSHEET = 3;

  private static final int LAYOUT_BIRDSEEDEMPTYTHEMEHEADER = 4;

  private static final int LAYOUT_BIRDSEEDMAINHOMETHEMELISTITEM = 5;

  private static final int LAYOUT_BOOKMARKITEMCARD = 6;

  private static final int LAYOUT_CONTENTBUTTON = 7;

  private static final int LAYOUT_CONTENTOVERVIEWFRAGMENT = 8;

  private static final int LAYOUT_CONTENTOVERVIEWFRAGMENTTHEMEIMG = 9;

  private static final int LAYOUT_CONTENTOVERVIEWLISTITEM = 10;

  private static final int LAYOUT_CONTENTPAGEITEMFRAGMENTBASIC = 11;

  private static final int LAYOUT_CONTENTPAGEITEMFRAGMENTBOTTOMSHEET = 12;

  private static final int LAYOUT_CONTENTPAGEITEMFRAGMENTITEMBASIC = 13;

  private static final int LAYOUT_CONTENTPAGEITEMFRAGMENTITEMIMG = 14;

  private static final int LAYOUT_CUSTOMMESSAGE = 15;

  private static final int LAYOUT_DIALOGFANCY = 16;

  private static final int LAYOUT_DIALOGLEGALAGREEMENT = 17;

  private static final int LAYOUT_DIALOGSIMPLE = 18;

  private static final int LAYOUT_DIALOGSPLASHCONTAINERCONTINUELEGALAGREEMENT = 19;

  private static final int LAYOUT_FORMINPUT = 20;

  private static final int LAYOUT_FORMINPUTREGISTERCRECHE = 21;

  private static final int LAYOUT_FORMINPUTWITHICON = 22;

  private static final int LAYOUT_FORMSWITCH = 23;

  private static final int LAYOUT_LEGALAGREEMENTDOCUMENTFRAGMENT = 24;

  private static final int LAYOUT_MAINHOMELISTITEM = 25;

  private static final int LAYOUT_MAINHOMELISTITEMICONLEFT = 26;

  private static final int LAYOUT_MAINHOMELISTITEMNOCARD = 27;

  private static final int LAYOUT_MAINHOMELISTITEMTODAY = 28;

  private static final int LAYOUT_MAINHOMELISTSECTIONTITLE = 29;

  private static final int LAYOUT_MAINHOMELISTTODAYHEADER = 30;

  private static final int LAYOUT_MAINHOMETHEMELISTHEADER = 31;

  private static final int LAYOUT_MAINHOMETHEMELISTITEM = 32;

  private static final int LAYOUT_MAINHOMETHEMELISTITEMBUTTON = 33;

  private static final int LAYOUT_MESSAGELISTITEMCARD = 34;

  private static final int LAYOUT_PROGRESSDETAILS = 35;

  private static final int LAYOUT_PROGRESSDETAILSITEM = 36;

  private static final int LAYOUT_PROGRESSOVERVIEWITEMCARD = 37;

  private static final int LAYOUT_PROGRESSOVERVIEWITEMCONTENT = 38;

  private static final int LAYOUT_REGISTERPAGECHILDONE = 39;

  private static final int LAYOUT_REGISTERPAGECRECHE = 40;

  private static final int LAYOUT_REGISTERPAGEUSER = 41;

  private static final int LAYOUT_RESOURCESTOCITEMEXPCONTENT = 42;

  private static final int LAYOUT_RESOURCESTOCITEMEXPTITLE = 43;

  private static final int LAYOUT_SEARCHDETAILSLIST = 44;

  private static final int LAYOUT_SEARCHDETAILSLISTITEM = 45;

  private static final int LAYOUT_SEARCHOVERVIEWLISTITEM = 46;

  private static final int LAYOUT_SPLASHCUSTOM = 47;

  /**
   * Keyed by R.layout id, valued by the LAYOUT_ numbers, and sized for the 47 puts in the static
   * block; a layout id absent from it reads back as 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  /**
   * Holds 51 tags for 47 layouts, because three layouts have more than one resource variant, each
   * with its own tag. content_overview_fragment_theme_img and content_page_item_fragment_item_img
   * have two each, and main_home_theme_list_item has three, so several keys share one R.layout id.
   */
  private static final HashMap<String, Integer> TAG_LAYOUT_ID_LOOKUP = new HashMap<String, Integer>(51);

  static {
    // Each put ties one R.layout id to its LAYOUT_ number. A layout left out of this list looks up
    // as 0, and getDataBinder then returns null for it even though a case for its number exists
    // below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.agenda_list_item, LAYOUT_AGENDALISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ixriza_content_page_item_fragment_basic, LAYOUT_BIRDSEEDCONTENTPAGEITEMFRAGMENTBASIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ixriza_content_page_item_fragment_bottom_sheet, LAYOUT_BIRDSEEDCONTENTPAGEITEMFRAGMENTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ixriza_empty_theme_header, LAYOUT_BIRDSEEDEMPTYTHEMEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ixriza_main_home_theme_list_item, LAYOUT_BIRDSEEDMAINHOMETHEMELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookmark_item_card, LAYOUT_BOOKMARKITEMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_button, LAYOUT_CONTENTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_overview_fragment, LAYOUT_CONTENTOVERVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_overview_fragment_theme_img, LAYOUT_CONTENTOVERVIEWFRAGMENTTHEMEIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_overview_list_item, LAYOUT_CONTENTOVERVIEWLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_page_item_fragment_basic, LAYOUT_CONTENTPAGEITEMFRAGMENTBASIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_page_item_fragment_bottom_sheet, LAYOUT_CONTENTPAGEITEMFRAGMENTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_page_item_fragment_item_basic, LAYOUT_CONTENTPAGEITEMFRAGMENTITEMBASIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_page_item_fragment_item_img, LAYOUT_CONTENTPAGEITEMFRAGMENTITEMIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_message, LAYOUT_CUSTOMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fancy, LAYOUT_DIALOGFANCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_legal_agreement, LAYOUT_DIALOGLEGALAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_simple, LAYOUT_DIALOGSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_splash_container_continue_legal_agreement, LAYOUT_DIALOGSPLASHCONTAINERCONTINUELEGALAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_input, LAYOUT_FORMINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_input_register_creche, LAYOUT_FORMINPUTREGISTERCRECHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_input_with_icon, LAYOUT_FORMINPUTWITHICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_switch, LAYOUT_FORMSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.legal_agreement_document_fragment, LAYOUT_LEGALAGREEMENTDOCUMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_list_item, LAYOUT_MAINHOMELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_list_item_icon_left, LAYOUT_MAINHOMELISTITEMICONLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_list_item_no_card, LAYOUT_MAINHOMELISTITEMNOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_list_item_today, LAYOUT_MAINHOMELISTITEMTODAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_list_section_title, LAYOUT_MAINHOMELISTSECTIONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_list_today_header, LAYOUT_MAINHOMELISTTODAYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_theme_list_header, LAYOUT_MAINHOMETHEMELISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_theme_list_item, LAYOUT_MAINHOMETHEMELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_theme_list_item_button, LAYOUT_MAINHOMETHEMELISTITEMBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_list_item_card, LAYOUT_MESSAGELISTITEMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_details, LAYOUT_PROGRESSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_details_item, LAYOUT_PROGRESSDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_overview_item_card, LAYOUT_PROGRESSOVERVIEWITEMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_overview_item_content, LAYOUT_PROGRESSOVERVIEWITEMCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_page_child_one, LAYOUT_REGISTERPAGECHILDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_page_creche, LAYOUT_REGISTERPAGECRECHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_page_user, LAYOUT_REGISTERPAGEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resources_toc_item_exp_content, LAYOUT_RESOURCESTOCITEMEXPCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resources_toc_item_exp_title, LAYOUT_RESOURCESTOCITEMEXPTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_details_list, LAYOUT_SEARCHDETAILSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_details_list_item, LAYOUT_SEARCHDETAILSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_overview_list_item, LAYOUT_SEARCHOVERVIEWLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_custom, LAYOUT_SPLASHCUSTOM);
    // Root view tags, one per layout variant, mapped back to their R.layout ids for getLayoutId.
    TAG_LAYOUT_ID_LOOKUP.put("layout/agenda_list_item_0", R.layout.agenda_list_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/ixriza_content_page_item_fragment_basic_0", R.layout.ixriza_content_page_item_fragment_basic);
    TAG_LAYOUT_ID_LOOKUP.put("layout/ixriza_content_page_item_fragment_bottom_sheet_0", R.layout.ixriza_content_page_item_fragment_bottom_sheet);
    TAG_LAYOUT_ID_LOOKUP.put("layout/ixriza_empty_theme_header_0", R.layout.ixriza_empty_theme_header);
    TAG_LAYOUT_ID_LOOKUP.put("layout/ixriza_main_home_theme_list_item_0", R.layout.ixriza_main_home_theme_list_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/bookmark_item_card_0", R.layout.bookmark_item_card);
    TAG_LAYOUT_ID_LOOKUP.put("layout/content_button_0", R.layout.content_button);
    TAG_LAYOUT_ID_LOOKUP.put("layout/content_overview_fragment_0", R.layout.content_overview_fragment);
    TAG_LAYOUT_ID_LOOKUP.put("layout/content_overview_fragment_theme_img_0", R.layout.content_overview_fragment_theme_img);
    // The v21 variant shares the plain variant's layout id, so getLayoutId gives the same result
    // for either tag, while getDataBinder tells them apart by tag and builds a different binding
    // class for each.
    TAG_LAYOUT_ID_LOOKUP.put("layout-v21/content_overview_fragment_theme_img_0", R.layout.content_overview_fragment_theme_img);
    TAG_LAYOUT_ID_LOOKUP.put("layout/content_overview_list_item_0", R.layout.content_overview_list_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/content_page_item_fragment_basic_0", R.layout.content_page_item_fragment_basic);
    TAG_LAYOUT_ID_LOOKUP.put("layout/content_page_item_fragment_bottom_sheet_0", R.layout.content_page_item_fragment_bottom_sheet);
    TAG_LAYOUT_ID_LOOKUP.put("layout/content_page_item_fragment_item_basic_0", R.layout.content_page_item_fragment_item_basic);
    TAG_LAYOUT_ID_LOOKUP.put("layout/content_page_item_fragment_item_img_0", R.layout.content_page_item_fragment_item_img);
    // The sw321dp variant of content_page_item_fragment_item_img shares
    // R.layout.content_page_item_fragment_item_img with the plain tag above it, in the same way.
    TAG_LAYOUT_ID_LOOKUP.put("layout-sw321dp/content_page_item_fragment_item_img_0", R.layout.content_page_item_fragment_item_img);
    TAG_LAYOUT_ID_LOOKUP.put("layout/custom_message_0", R.layout.custom_message);
    TAG_LAYOUT_ID_LOOKUP.put("layout/dialog_fancy_0", R.layout.dialog_fancy);
    TAG_LAYOUT_ID_LOOKUP.put("layout/dialog_legal_agreement_0", R.layout.dialog_legal_agreement);
    // Only the layout-v16 tag is listed for dialog_simple, matching the single tag its case in
    // getDataBinder accepts; a plain "layout/dialog_simple_0" tag gets 0 from getLayoutId.
    TAG_LAYOUT_ID_LOOKUP.put("layout-v16/dialog_simple_0", R.layout.dialog_simple);
    TAG_LAYOUT_ID_LOOKUP.put("layout/dialog_splash_container_continue_legal_agreement_0", R.layout.dialog_splash_container_continue_legal_agreement);
    TAG_LAYOUT_ID_LOOKUP.put("layout/form_input_0", R.layout.form_input);
    TAG_LAYOUT_ID_LOOKUP.put("layout/form_input_register_creche_0", R.layout.form_input_register_creche);
    TAG_LAYOUT_ID_LOOKUP.put("layout/form_input_with_icon_0", R.layout.form_input_with_icon);
    TAG_LAYOUT_ID_LOOKUP.put("layout/form_switch_0", R.layout.form_switch);
    TAG_LAYOUT_ID_LOOKUP.put("layout/legal_agreement_document_fragment_0", R.layout.legal_agreement_document_fragment);
    TAG_LAYOUT_ID_LOOKUP.put("layout/main_home_list_item_0", R.layout.main_home_list_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/main_home_list_item_icon_left_0", R.layout.main_home_list_item_icon_left);
    TAG_LAYOUT_ID_LOOKUP.put("layout/main_home_list_item_no_card_0", R.layout.main_home_list_item_no_card);
    TAG_LAYOUT_ID_LOOKUP.put("layout/main_home_list_item_today_0", R.layout.main_home_list_item_today);
    TAG_LAYOUT_ID_LOOKUP.put("layout/main_home_list_section_title_0", R.layout.main_home_list_section_title);
    TAG_LAYOUT_ID_LOOKUP.put("layout/main_home_list_today_header_0", R.layout.main_home_list_today_header);
    TAG_LAYOUT_ID_LOOKUP.put("layout/main_home_theme_list_header_0", R.layout.main_home_theme_list_header);
    // The w530dp, plain and sw450dp tags all map to R.layout.main_home_theme_list_item. The order
    // of these three puts does not matter, since their keys differ.
    TAG_LAYOUT_ID_LOOKUP.put("layout-w530dp/main_home_theme_list_item_0", R.layout.main_home_theme_list_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/main_home_theme_list_item_0", R.layout.main_home_theme_list_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout-sw450dp/main_home_theme_list_item_0", R.layout.main_home_theme_list_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/main_home_theme_list_item_button_0", R.layout.main_home_theme_list_item_button);
    TAG_LAYOUT_ID_LOOKUP.put("layout/message_list_item_card_0", R.layout.message_list_item_card);
    TAG_LAYOUT_ID_LOOKUP.put("layout/progress_details_0", R.layout.progress_details);
    TAG_LAYOUT_ID_LOOKUP.put("layout/progress_details_item_0", R.layout.progress_details_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/progress_overview_item_card_0", R.layout.progress_overview_item_card);
    TAG_LAYOUT_ID_LOOKUP.put("layout/progress_overview_item_content_0", R.layout.progress_overview_item_content);
    TAG_LAYOUT_ID_LOOKUP.put("layout/register_page_child_one_0", R.layout.register_page_child_one);
    TAG_LAYOUT_ID_LOOKUP.put("layout/register_page_creche_0", R.layout.register_page_creche);
    TAG_LAYOUT_ID_LOOKUP.put("layout/register_page_user_0", R.layout.register_page_user);
    TAG_LAYOUT_ID_LOOKUP.put("layout/resources_toc_item_exp_content_0", R.layout.resources_toc_item_exp_content);
    TAG_LAYOUT_ID_LOOKUP.put("layout/resources_toc_item_exp_title_0", R.layout.resources_toc_item_exp_title);
    TAG_LAYOUT_ID_LOOKUP.put("layout/search_details_list_0", R.layout.search_details_list);
    TAG_LAYOUT_ID_LOOKUP.put("layout/search_details_list_item_0", R.layout.search_details_list_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/search_overview_list_item_0", R.layout.search_overview_list_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/splash_custom_0", R.layout.splash_custom);
  }

  /**
   * Returns a new list on each call holding one newly created mapper from the data binding
   * library's baseAdapters package. A caller that combines mappers can then consult that mapper
   * for layouts and ids this class leaves unresolved.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1, because exactly one dependency is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated root view, where layoutId is an R.layout id. For an id
   * missing from INTERNAL_LAYOUT_ID_LOOKUP the result is null. For any of the 47 known layouts the
   * method either returns a new binding built from bindingComponent and view or throws; it does
   * not return null, because every local number has a case and every case returns or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, so an unknown layout id,
    // including 0 itself, yields 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are local numbers from the static block. The tag is read only after
    // this check, so views of unknown layouts are not required to carry a tag.
    if(localizedLayoutId > 0) {
      // The root tag names which resource variant was inflated, for example
      // "layout-sw450dp/main_home_theme_list_item_0" versus "layout/main_home_theme_list_item_0";
      // the layout id alone cannot tell these apart.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to any variant, so the method fails
      // here with a RuntimeException instead of picking one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with the literal tag strings of its layout, then either returns
      // a new binding or throws IllegalArgumentException. No case falls through to the next one,
      // so for a number from 1 to 47 the final return is never reached.
      switch(localizedLayoutId) {
        // Example: R.layout.agenda_list_item looks up to 1 and lands here, and with the tag
        // "layout/agenda_list_item_0" it yields a LanguageSelectionBinding. The class built is set
        // by this case, not by any likeness between the layout name and the class name.
        case LAYOUT_AGENDALISTITEM: {
          // Calling equals on the literal means a tag that is not a String never matches: an
          // Integer tag, for instance, compares unequal and reaches the throw below.
          if ("layout/agenda_list_item_0".equals(tag)) {
            return new LanguageSelectionBinding(bindingComponent, view);
          }
          // For a view tagged "layout/other_0", the message reads "The tag for agenda_list_item is
          // invalid. Received: layout/other_0", with the tag appended through string
          // concatenation.
          throw new IllegalArgumentException("The tag for agenda_list_item is invalid. Received: " + tag);
        }
        case LAYOUT_BIRDSEEDCONTENTPAGEITEMFRAGMENTBASIC: {
          if ("layout/ixriza_content_page_item_fragment_basic_0".equals(tag)) {
            return new IxrizaPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ixriza_content_page_item_fragment_basic is invalid. Received: " + tag);
        }
        // This ixriza bottom-sheet layout builds ContentPageFragmentBinding, while
        // content_page_item_fragment_bottom_sheet further down builds PageBottomSheetBinding. They
        // are separate layout ids with separate cases.
        case LAYOUT_BIRDSEEDCONTENTPAGEITEMFRAGMENTBOTTOMSHEET: {
          if ("layout/ixriza_content_page_item_fragment_bottom_sheet_0".equals(tag)) {
            return new ContentPageFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ixriza_content_page_item_fragment_bottom_sheet is invalid. Received: " + tag);
        }
        case LAYOUT_BIRDSEEDEMPTYTHEMEHEADER: {
          if ("layout/ixriza_empty_theme_header_0".equals(tag)) {
            return new SingleRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ixriza_empty_theme_header is invalid. Received: " + tag);
        }
        case LAYOUT_BIRDSEEDMAINHOMETHEMELISTITEM: {
          if ("layout/ixriza_main_home_theme_list_item_0".equals(tag)) {
            return new HomeThemeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ixriza_main_home_theme_list_item is invalid. Received: " + tag);
        }
        case LAYOUT_BOOKMARKITEMCARD: {
          if ("layout/bookmark_item_card_0".equals(tag)) {
            return new ListItemImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bookmark_item_card is invalid. Received: " + tag);
        }
        case LAYOUT_CONTENTBUTTON: {
          if ("layout/content_button_0".equals(tag)) {
            return new BottomButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_button is invalid. Received: " + tag);
        }
        case LAYOUT_CONTENTOVERVIEWFRAGMENT: {
          if ("layout/content_overview_fragment_0".equals(tag)) {
            return new ContentOverviewFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_overview_fragment is invalid. Received: " + tag);
        }
        // Two variants share this layout id: the plain tag builds ImageItemBinding and the
        // layout-v21 tag builds ImageBinding. The two checks cannot both match, so their order
        // does not change the result.
        case LAYOUT_CONTENTOVERVIEWFRAGMENTTHEMEIMG: {
          if ("layout/content_overview_fragment_theme_img_0".equals(tag)) {
            return new ImageItemBinding(bindingComponent, view);
          }
          if ("layout-v21/content_overview_fragment_theme_img_0".equals(tag)) {
            return new ImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_overview_fragment_theme_img is invalid. Received: " + tag);
        }
        case LAYOUT_CONTENTOVERVIEWLISTITEM: {
          if ("layout/content_overview_list_item_0".equals(tag)) {
            return new ContentOverviewListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_overview_list_item is invalid. Received: " + tag);
        }
        case LAYOUT_CONTENTPAGEITEMFRAGMENTBASIC: {
          if ("layout/content_page_item_fragment_basic_0".equals(tag)) {
            return new ContentPageItemFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_page_item_fragment_basic is invalid. Received: " + tag);
        }
        case LAYOUT_CONTENTPAGEITEMFRAGMENTBOTTOMSHEET: {
          if ("layout/content_page_item_fragment_bottom_sheet_0".equals(tag)) {
            return new PageBottomSheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_page_item_fragment_bottom_sheet is invalid. Received: " + tag);
        }
        case LAYOUT_CONTENTPAGEITEMFRAGMENTITEMBASIC: {
          if ("layout/content_page_item_fragment_item_basic_0".equals(tag)) {
            return new ContentItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_page_item_fragment_item_basic is invalid. Received: " + tag);
        }
        // Uses the same two-tag shape: the plain tag gives ContentPageItemFragmentItemImgBinding
        // and the layout-sw321dp tag gives ContentPageItemFragmentItemImgSw321dpBinding.
        case LAYOUT_CONTENTPAGEITEMFRAGMENTITEMIMG: {
          if ("layout/content_page_item_fragment_item_img_0".equals(tag)) {
            return new ContentPageItemFragmentItemImgBinding(bindingComponent, view);
          }
          if ("layout-sw321dp/content_page_item_fragment_item_img_0".equals(tag)) {
            return new ContentPageItemFragmentItemImgSw321dpBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_page_item_fragment_item_img is invalid. Received: " + tag);
        }
        case LAYOUT_CUSTOMMESSAGE: {
          if ("layout/custom_message_0".equals(tag)) {
            return new TitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_message is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGFANCY: {
          if ("layout/dialog_fancy_0".equals(tag)) {
            return new ConfirmDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fancy is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGLEGALAGREEMENT: {
          if ("layout/dialog_legal_agreement_0".equals(tag)) {
            return new DialogLegalAgreementBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_legal_agreement is invalid. Received: " + tag);
        }
        // Only the layout-v16 tag is accepted here, the one tag put for dialog_simple in the
        // static block; a view tagged "layout/dialog_simple_0" reaches the throw.
        case LAYOUT_DIALOGSIMPLE: {
          if ("layout-v16/dialog_simple_0".equals(tag)) {
            return new ProgressDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_simple is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGSPLASHCONTAINERCONTINUELEGALAGREEMENT: {
          if ("layout/dialog_splash_container_continue_legal_agreement_0".equals(tag)) {
            return new DialogSplashContainerContinueLegalAgreementBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_splash_container_continue_legal_agreement is invalid. Received: " + tag);
        }
        case LAYOUT_FORMINPUT: {
          if ("layout/form_input_0".equals(tag)) {
            return new TextPairBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for form_input is invalid. Received: " + tag);
        }
        case LAYOUT_FORMINPUTREGISTERCRECHE: {
          if ("layout/form_input_register_creche_0".equals(tag)) {
            return new RegistrationFieldBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for form_input_register_creche is invalid. Received: " + tag);
        }
        case LAYOUT_FORMINPUTWITHICON: {
          if ("layout/form_input_with_icon_0".equals(tag)) {
            return new FormInputWithIconBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for form_input_with_icon is invalid. Received: " + tag);
        }
        case LAYOUT_FORMSWITCH: {
          if ("layout/form_switch_0".equals(tag)) {
            return new SwitchRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for form_switch is invalid. Received: " + tag);
        }
        case LAYOUT_LEGALAGREEMENTDOCUMENTFRAGMENT: {
          if ("layout/legal_agreement_document_fragment_0".equals(tag)) {
            return new LegalAgreementBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for legal_agreement_document_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_MAINHOMELISTITEM: {
          if ("layout/main_home_list_item_0".equals(tag)) {
            return new MessageCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_home_list_item is invalid. Received: " + tag);
        }
        case LAYOUT_MAINHOMELISTITEMICONLEFT: {
          if ("layout/main_home_list_item_icon_left_0".equals(tag)) {
            return new EnterListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_home_list_item_icon_left is invalid. Received: " + tag);
        }
        case LAYOUT_MAINHOMELISTITEMNOCARD: {
          if ("layout/main_home_list_item_no_card_0".equals(tag)) {
            return new ListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_home_list_item_no_card is invalid. Received: " + tag);
        }
        case LAYOUT_MAINHOMELISTITEMTODAY: {
          if ("layout/main_home_list_item_today_0".equals(tag)) {
            return new ImageCardItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_home_list_item_today is invalid. Received: " + tag);
        }
        case LAYOUT_MAINHOMELISTSECTIONTITLE: {
          if ("layout/main_home_list_section_title_0".equals(tag)) {
            return new TextModelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_home_list_section_title is invalid. Received: " + tag);
        }
        case LAYOUT_MAINHOMELISTTODAYHEADER: {
          if ("layout/main_home_list_today_header_0".equals(tag)) {
            return new HeaderItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_home_list_today_header is invalid. Received: " + tag);
        }
        case LAYOUT_MAINHOMETHEMELISTHEADER: {
          if ("layout/main_home_theme_list_header_0".equals(tag)) {
            return new DataContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_home_theme_list_header is invalid. Received: " + tag);
        }
        // Worked case: R.layout.main_home_theme_list_item maps to 32. A root tagged
        // "layout-sw450dp/main_home_theme_list_item_0" fails the first two comparisons and builds
        // a ThemeListItemBinding at the third. A tag such as
        // "layout-w600dp/main_home_theme_list_item_0" matches none of them and is reported in the
        // exception below.
        case LAYOUT_MAINHOMETHEMELISTITEM: {
          if ("layout-w530dp/main_home_theme_list_item_0".equals(tag)) {
            return new MainHomeThemeListItemW530dpBinding(bindingComponent, view);
          }
          if ("layout/main_home_theme_list_item_0".equals(tag)) {
            return new HomeThemeItemBinding(bindingComponent, view);
          }
          if ("layout-sw450dp/main_home_theme_list_item_0".equals(tag)) {
            return new ThemeListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_home_theme_list_item is invalid. Received: " + tag);
        }
        case LAYOUT_MAINHOMETHEMELISTITEMBUTTON: {
          if ("layout/main_home_theme_list_item_button_0".equals(tag)) {
            return new ItemRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_home_theme_list_item_button is invalid. Received: " + tag);
        }
        case LAYOUT_MESSAGELISTITEMCARD: {
          if ("layout/message_list_item_card_0".equals(tag)) {
            return new MessageItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for message_list_item_card is invalid. Received: " + tag);
        }
        case LAYOUT_PROGRESSDETAILS: {
          if ("layout/progress_details_0".equals(tag)) {
            return new ProgressOverviewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for progress_details is invalid. Received: " + tag);
        }
        case LAYOUT_PROGRESSDETAILSITEM: {
          if ("layout/progress_details_item_0".equals(tag)) {
            return new ProgressDetailsItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for progress_details_item is invalid. Received: " + tag);
        }
        case LAYOUT_PROGRESSOVERVIEWITEMCARD: {
          if ("layout/progress_overview_item_card_0".equals(tag)) {
            return new ProgressOverviewItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for progress_overview_item_card is invalid. Received: " + tag);
        }
        case LAYOUT_PROGRESSOVERVIEWITEMCONTENT: {
          if ("layout/progress_overview_item_content_0".equals(tag)) {
            return new ProgressCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for progress_overview_item_content is invalid. Received: " + tag);
        }
        case LAYOUT_REGISTERPAGECHILDONE: {
          if ("layout/register_page_child_one_0".equals(tag)) {
            return new RegisterPageChildOneBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for register_page_child_one is invalid. Received: " + tag);
        }
        case LAYOUT_REGISTERPAGECRECHE: {
          if ("layout/register_page_creche_0".equals(tag)) {
            return new RegisterCrecheBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for register_page_creche is invalid. Received: " + tag);
        }
        case LAYOUT_REGISTERPAGEUSER: {
          if ("layout/register_page_user_0".equals(tag)) {
            return new RegisterFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for register_page_user is invalid. Received: " + tag);
        }
        case LAYOUT_RESOURCESTOCITEMEXPCONTENT: {
          if ("layout/resources_toc_item_exp_content_0".equals(tag)) {
            return new PageTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for resources_toc_item_exp_content is invalid. Received: " + tag);
        }
        case LAYOUT_RESOURCESTOCITEMEXPTITLE: {
          if ("layout/resources_toc_item_exp_title_0".equals(tag)) {
            return new ExpandableItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for resources_toc_item_exp_title is invalid. Received: " + tag);
        }
        case LAYOUT_SEARCHDETAILSLIST: {
          if ("layout/search_details_list_0".equals(tag)) {
            return new SearchDetailsListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_details_list is invalid. Received: " + tag);
        }
        case LAYOUT_SEARCHDETAILSLISTITEM: {
          if ("layout/search_details_list_item_0".equals(tag)) {
            return new CardItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_details_list_item is invalid. Received: " + tag);
        }
        case LAYOUT_SEARCHOVERVIEWLISTITEM: {
          if ("layout/search_overview_list_item_0".equals(tag)) {
            return new SearchOverviewListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_overview_list_item is invalid. Received: " + tag);
        }
        // This is the last case, number 47. A layout added later needs a new constant that
        // collides with none of 1 to 47, plus a put in each table and a case here.
        case LAYOUT_SPLASHCUSTOM: {
          if ("layout/splash_custom_0".equals(tag)) {
            return new GuidedProgressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for splash_custom is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is not positive, meaning this mapper's table has no
    // entry for the layout. Null signals that the layout belongs elsewhere, not that an error
    // occurred.
    return null;
  }

  /**
   * Variant for layouts whose root is several views. Null or empty input returns null before any
   * lookup, so views[0] below is never read from an empty array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view method, giving 0 for ids not in the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked; the other views in the array are not
      // examined.
      final Object tag = views[0].getTag();
      // Follows the same rule as the single-view method: a known layout whose first view has no
      // tag throws, even though no case below reads the tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout with a tagged first view control still
      // reaches the null return below. The only visible effect of a known layout is the
      // missing-tag exception above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Performs the reverse lookup from a root tag string to its R.layout id, with 0 standing for no
   * match. Example: both "layout/content_overview_fragment_theme_img_0" and
   * "layout-v21/content_overview_fragment_theme_img_0" give
   * R.layout.content_overview_fragment_theme_img, while "layout/dialog_simple_0" gives 0 because
   * only the v16 tag is listed.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, without consulting the map.
    if(tag == null) {
      return 0;
    }
    // Matching is exact and case-sensitive on the whole string, including the resource qualifier
    // prefix and the trailing _0.
    Integer tmpVal = TAG_LAYOUT_ID_LOOKUP.get(tag);
    // The null check guards the unboxing, since returning a missing Integer directly as an int
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  // Binding variable ids are not named here; null lets the merged mapper ask the dependencies.
  @Override
  public String convertBrIdToString(int localId) {
    // Every localId gets null here, known or not, with no lookup of any kind.
    return null;
  }
}
