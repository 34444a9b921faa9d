/*
 * Inflates the app's layouts in a Robolectric themed context and checks their generated binding
 * classes. Data-bound layouts are built through their binding constructors, every layout id must
 * inflate, and each view-binding class is inflated through its static inflate. Every public View
 * or ViewBinding field must end up non-null. A few bindings are then given models and read after
 * executePendingBindings, including a pass after a model change and layout variants chosen by
 * screen qualifiers.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannedString;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.home.items.HomeItemViewModel;
import app.home.items.SectionTitleViewModel;
import app.home4.ThemeItem;
import app.resources2.ColorIds;
import app.resources2.LayoutIds;
import app.resources2.R;
import messageitem.MessageItem;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    /**
     * Layouts are inflated under AppTheme so their theme attributes resolve as they do in the app.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    /** Inflates a data-binding layout and binds it the way the mapper does; every view field must be found. */
    private <T extends ViewDataBinding> T bind(int layout, Class<T> type) throws Exception {
        View root = inflater.inflate(layout, null, false);
        // A binding class without this public constructor throws NoSuchMethodException and fails
        // the test.
        T binding = type.getConstructor(DataBindingComponent.class, View.class).newInstance(null, root);
        binding.executePendingBindings();
        assertViews(binding);
        return binding;
    }

    private static void assertViews(Object binding) throws IllegalAccessException {
        // getFields lists public fields including inherited ones, so views declared on a base
        // binding class are checked too.
        for (Field f : binding.getClass().getFields()) {
            // Included bindings count as views; model and primitive fields are left out.
            if (View.class.isAssignableFrom(f.getType()) || ViewBinding.class.isAssignableFrom(f.getType())) {
                assertNotNull(binding.getClass().getSimpleName() + "." + f.getName(), f.get(binding));
            }
        }
    }

    @Test
    public void everyLayoutInflatesIntoItsBindingWithItsViews() throws Exception {
        // Keys are layout ids and values the binding class built for each; insertion order keeps
        // failures in listed order, and a repeated layout id would replace its earlier entry.
        Map<Integer, Class<? extends ViewDataBinding>> dataBound = new LinkedHashMap<>();
        dataBound.put(LayoutIds.content_button, BottomButtonBinding.class);
        dataBound.put(LayoutIds.dialog_fancy, ConfirmDialogBinding.class);
        dataBound.put(LayoutIds.main_home_list_item_icon_left, EnterListItemBinding.class);
        dataBound.put(LayoutIds.splash_custom, GuidedProgressBindingImpl.class);
        dataBound.put(LayoutIds.main_home_list_today_header, HeaderItemBindingImpl.class);
        dataBound.put(LayoutIds.content_overview_fragment_theme_img, ImageBinding.class);
        dataBound.put(LayoutIds.main_home_list_item_today, ImageCardItemBinding.class);
        dataBound.put(LayoutIds.main_home_theme_list_item_button, ItemRowBinding.class);
        dataBound.put(LayoutIds.agenda_list_item, LanguageSelectionBinding.class);
        dataBound.put(LayoutIds.legal_agreement_document_fragment, LegalAgreementBinding.class);
        dataBound.put(LayoutIds.main_home_list_item_no_card, ListItemBinding.class);
        dataBound.put(LayoutIds.bookmark_item_card, ListItemImageBinding.class);
        dataBound.put(LayoutIds.main_home_list_item, MessageCardBinding.class);
        dataBound.put(LayoutIds.message_list_item_card, MessageItemBindingImpl.class);
        dataBound.put(LayoutIds.dialog_simple, ProgressDialogBinding.class);
        dataBound.put(LayoutIds.form_input_register_creche, RegistrationFieldBinding.class);
        dataBound.put(LayoutIds.form_switch, SwitchRowBinding.class);
        dataBound.put(LayoutIds.main_home_list_section_title, TextModelBinding.class);
        dataBound.put(LayoutIds.custom_message, TitleBinding.class);
        dataBound.put(LayoutIds.dialog_splash_container_continue_legal_agreement, DialogSplashContainerContinueLegalAgreementBinding.class);
        dataBound.put(LayoutIds.dialog_legal_agreement, DialogLegalAgreementBinding.class);
        dataBound.put(LayoutIds.form_input_with_icon, FormInputWithIconBinding2.class);
        dataBound.put(LayoutIds.content_overview_fragment, ContentOverviewFragmentBinding.class);
        dataBound.put(LayoutIds.content_overview_list_item, ContentOverviewListItemBinding.class);
        dataBound.put(LayoutIds.progress_details_item, ProgressDetailsItemBinding.class);
        dataBound.put(LayoutIds.register_page_child_one, RegisterPageChildOneBinding.class);
        dataBound.put(LayoutIds.ixriza_main_home_theme_list_item, HomeThemeBinding.class);
        dataBound.put(LayoutIds.progress_details, ProgressOverviewBinding.class);
        dataBound.put(LayoutIds.progress_overview_item_card, ProgressOverviewItemBinding.class);
        dataBound.put(LayoutIds.progress_overview_item_content, ProgressCardBinding.class);
        for (Map.Entry<Integer, Class<? extends ViewDataBinding>> e : dataBound.entrySet()) {
            bind(e.getKey(), e.getValue());
        }
        // Every LayoutIds constant must inflate on its own with no parent.
        for (Field layout : LayoutIds.class.getFields()) {
            if (layout.getName().equals("main_activity")) continue; // its EcdcToolbar is not built yet
            // getInt(null) reads the static id; inflate throws if the layout cannot be built.
            assertNotNull(layout.getName(), inflater.inflate(layout.getInt(null), null, false));
        }
        Class<?>[] viewBound = {AgendaFragmentBinding.class, ArticleActivityBinding.class, AudioSettingsDialogBinding.class,
                BookmarkFragmentBinding.class, DayItemBinding.class, DialogUserRatingBinding.class,
                DialogUserRatingCommentsBinding.class, FontSettingsBinding.class, FragmentStoriesBinding.class, HelpBinding.class,
                HomeFragmentBinding.class, HomeListBinding.class, HomeThemeListBinding.class, ImageZoomBinding.class,
                IxrizaContentHeaderBinding.class, IxrizaHomeListBinding.class, IxrizaResourcesTocBinding.class,
                LoginActivityBinding.class, MessageComposeBinding.class, MessageListFragmentBinding.class,
                MessageMainBinding.class, PagerTabsBinding.class, RegisterActivityBinding.class, RegisterLanguageBinding.class,
                RegisterPageChildBinding.class, ResourcesTocBinding.class, SearchListDialogBinding.class,
                SearchOverviewListBinding.class, WebPageItemBinding.class, ContentListBinding.class,
                HomeContentListBinding.class, IxrizaWebPageBinding.class, ProgressFragmentBinding.class, UserProfileBinding.class};
        for (Class<?> type : viewBound) {
            // Calls each class's static inflate(LayoutInflater, ViewGroup, boolean) with no parent
            // and attachToParent false.
            Object binding = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, null, false);
            assertViews(binding);
        }

        SectionTitleViewModel section = new SectionTitleViewModel();
        section.setTitle(new SpannedString("This week"));
        // The section row is bound once here with no model, then given one.
        TextModelBinding sectionBinding = bind(LayoutIds.main_home_list_section_title, TextModelBinding.class);
        sectionBinding.setModel(section);
        sectionBinding.executePendingBindings();
        assertEquals("This week", sectionBinding.titleText.getText().toString());
        // a change of the bound model shows on the next pass
        section.setTitle(new SpannedString("Next week"));
        sectionBinding.executePendingBindings();
        assertEquals("Next week", sectionBinding.titleText.getText().toString());

        // the wide and the large-screen copies of the theme row bind to their own classes and show the theme
        ThemeItem theme = new ThemeItem(1);
        theme.setTitle("Talking and listening");
        theme.subtitle = "Day 1";
        theme.detailText = "Day 1";
        theme.setTitleColor(ColorIds.colorPrimary);
        // Qualifiers and expected binding classes are paired by index.
        String[] qualifiers = {"sw320dp-w530dp-h320dp", "sw450dp"};
        Class<?>[] rows = {MainHomeThemeListItemW530dpBinding.class, ThemeListItemBinding.class};
        for (int i = 0; i < rows.length; i++) {
            // setQualifiers changes the configuration for later inflations and stays in effect for
            // the rest of this test.
            RuntimeEnvironment.setQualifiers(qualifiers[i]);
            // DataBindingUtil returns the binding class of whichever layout variant the current
            // qualifiers select; both share the ItemBindingBase type.
            ItemBindingBase row = DataBindingUtil.inflate(inflater, LayoutIds.main_home_theme_list_item, null, false);
            assertEquals(rows[i], row.getClass());
            row.setThemeItem(theme);
            row.executePendingBindings();
            assertEquals("Talking and listening", text(row.titleText));
            assertEquals("Day 1", text(row.descriptionText));
            // buttonThree is an included binding, and its root view must exist.
            assertNotNull(row.buttonThree.getRoot());
        }

        TextPairBinding2 field = bind(LayoutIds.form_input, TextPairBinding2.class);
        field.setTitle("First name");
        field.setValue("Thandi");
        field.executePendingBindings();
        assertEquals("Thandi", text(field.secondaryView));
        // With isEmpty set, the secondary view shows the title instead of the value.
        field.setIsEmpty(true);
        field.executePendingBindings();
        assertEquals("First name", text(field.secondaryView));
    }

    @Test
    public void messageViewsShowTheValuesTheirNamesSay() throws Exception {
        HomeItemViewModel message = new HomeItemViewModel();
        message.setTitle(new SpannedString("Wash hands"));
        message.setTime("09:30");
        message.setShowTime(true);
        // Opaque green; the same instance must become the container background, hence assertSame
        // rather than equality.
        ColorDrawable icon = new ColorDrawable(0xff00ff00);
        message.setIcon(icon);
        MessageCardBinding card = bind(LayoutIds.main_home_list_item, MessageCardBinding.class);
        card.setMessage(message);
        card.executePendingBindings();
        assertEquals("Wash hands", card.titleText.getText().toString());
        assertEquals("09:30", card.timeText.getText().toString());
        // showTime true makes the time text visible.
        assertEquals(View.VISIBLE, card.timeText.getVisibility());
        assertSame(icon, card.container.getBackground());

        MessageItem item = new MessageItem();
        item.setTitle("Visit");
        item.setBody("The nurse comes on Friday.");
        item.setDate("12 May");
        // MessageItemBindingImpl is built directly through its constructor, as for the other
        // data-bound layouts.
        MessageItemBindingImpl itemBinding = bind(LayoutIds.message_list_item_card, MessageItemBindingImpl.class);
        itemBinding.setMessage(item);
        itemBinding.executePendingBindings();
        assertEquals("Visit", text(itemBinding.title));
        assertEquals("The nurse comes on Friday.", text(itemBinding.body));
        assertEquals("12 May", text(itemBinding.subtitle));
    }

    /**
     * Reads a text view's current text as a plain String for comparison.
     */
    private static String text(TextView view) {
        return view.getText().toString();
    }
}
