/*
 * Shows one activity page inside a pager. onCreateView first resolves the ContentPage: either the
 * page passed to the constructor or, after recreation, the page found by the id that
 * onSaveInstanceState stored. It then inflates the binding, fills the title, subtitle, HTML body
 * and image, and logs the page. The fill methods all read the shared page and binding fields, so
 * both must be set before they run, and onCreateView's order of steps ensures that. Tapping the
 * image opens a zoom dialog with the image path and the magenta colour value.
 */
package app.activities;

import androidx.core.content.ContextCompat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.content3.ContentPageUtils;
import app.database.ContentPageQueries;
import app.dialog.ImageZoomDialogFragment;
import app.resources2.ColorIds;
import app.resources2.StringResources2;
import app.ui.base.BaseFragment;
import app.ui.binding.ArticleActivityBinding;
import app.util2.StringUtils;

import java.io.File;
import java.util.List;

import kotlin.Unit;

import org.meldafen.ecdc.data.model.content.ContentPage;

public final class ActivityPageFragment extends Fragment {
   /**
    * Set by the one-argument constructor or, when still null at view creation, reloaded from the
    * saved page id.
    */
   public ContentPage page;
   public ArticleActivityBinding binding;

   public static final void onImageClicked(ActivityPageFragment this$0, String imagePath, int color, View it) {
      this$0.openImageDialog(imagePath, color);
   }

   public final void openImageDialog(String imagePath, int color) {
      // The dialog is shown only when isResumed() is true and isRemoving() is false.
      if (this.isResumed() && !this.isRemoving()) {
         ImageZoomDialogFragment dialog = ImageZoomDialogFragment.factory.newInstance(imagePath, color);
         FragmentManager fragmentManager = this.getParentFragmentManager();
         dialog.show(fragmentManager, ImageZoomDialogFragment.TAG);
      }

   }

   /**
    * Only the first image name is used, and an empty list gives null, which loadImage treats as no
    * image. The path joins the app's internal files directory, the page's group id and the image
    * name, then passes through replaceUserDataPath.
    */
   public final String getImagePath(ContentPage page) {
      List<String> images = page.getImagesAsList();
      String imageName = (String) kotlin.collections.CollectionsKt.firstOrNull(images);
      return imageName != null
              ? StringUtils.replaceUserDataPath(ContentPageUtils.imageFileUrl(this.requireContext().getFilesDir().getPath(),
                      page.getGroupId(), imageName))
              : null;
   }

   /**
    * Checks the page text for marker strings in a fixed order: before, during, after, extension,
    * instructions. The first marker found picks the subtitle, so text holding both the during and
    * after markers gets subtitle_during. Null text or no marker falls back to the extension
    * subtitle.
    */
   public final CharSequence getSubtitle() {
      String subtitle;
      String text = page.getText();
      if (text != null && text.contains(getString(StringResources2.before))) {
         subtitle = getString(StringResources2.subtitle_before);
      } else {
         text = page.getText();
         if (text != null && text.contains(getString(StringResources2.during))) {
            subtitle = getString(StringResources2.subtitle_during);
         } else {
            text = page.getText();
            if (text != null && text.contains(getString(StringResources2.after))) {
               subtitle = getString(StringResources2.subtitle_after);
            } else {
               text = page.getText();
               if (text != null && text.contains(getString(StringResources2.extension))) {
                  subtitle = getString(StringResources2.subtitle_extension);
               } else {
                  text = page.getText();
                  if (text != null && text.contains(getString(StringResources2.instructions))) {
                     subtitle = getString(StringResources2.subtitle_instructions);
                  } else {
                     subtitle = getString(StringResources2.subtitle_extension);
                  }
               }
            }
         }
      }

      return subtitle;
   }

   public final void logPageDetails() {
      timber.log.Timber.tag("activity").e("selectedActivityPage::pageId::" + page.getId() + "::" + page.getTitle() + "::day::" + page.getDayNumber() + "::type::" + page.getType() + "::children::" + page.getChildPageIdsAsList());
      timber.log.Timber.tag("activity").e("selectedActivityPage::text::" + page.getText());
   }

   public final void showHtmlBody() {
      WebView webView = binding.webDetails;
      String header = getResources().getString(StringResources2.ixriza_activity_html_header);
      String end = getResources().getString(StringResources2.ixriza_activity_html_end);
      // Brace sections are stripped from the page text before it is placed between the header and
      // end strings.
      String htmlData = header + StringUtils.removeBraceSection(page.getText()) + end;
      WebSettings settings = webView.getSettings();
      settings.setJavaScriptEnabled(true);
      // The markup is passed inline as UTF-8 HTML with no base URL, so nothing is fetched to get
      // the page itself.
      webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
   }

   public final void loadImage() {
      String imagePath = this.getImagePath(page);
      Unit result;
      if (imagePath != null) {
         // A path can be built for a file that is not on disk; the view is then hidden, but the
         // click listener below is still set.
         if ((new File(imagePath)).exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            binding.image.setImageBitmap(bitmap);
         } else {
            binding.image.setVisibility(8);
         }

         setImageClickListener(imagePath);
         // result records that a path existed; only a null path leaves it null, which hides the
         // view below.
         result = Unit.INSTANCE;
      } else {
         result = null;
      }

      // no image for this page
      if (result == null) {
         binding.image.setVisibility(8);
      }

   }

   public final void setImageClickListener(String imagePath) {
      int magenta = ContextCompat.getColor(this.requireContext(), ColorIds.magenta);
      binding.image.setOnClickListener(view -> onImageClicked(this, imagePath, magenta, view));
   }

   public final void bindTitleAndSubtitle() {
      binding.title.setText(page.getTitle());
      binding.subTitle.setText(getSubtitle());
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Re-created by the system (a rotation), the fragment has only the page id it saved.
      if (this.page == null) {
         // Needs the parent to be a BaseFragment, whose realm is used for the lookup, and
         // savedInstanceState to hold pageId.
         this.page = ContentPageQueries.findPageById(((BaseFragment) this.requireParentFragment()).getRealm2(), savedInstanceState.getInt("pageId"));
      }
      // The binding must exist before the calls below, which all write into its views.
      this.binding = ArticleActivityBinding.inflate(inflater, container, false);
      this.bindTitleAndSubtitle();
      this.showHtmlBody();
      this.loadImage();
      this.logPageDetails();
      CardView root = this.binding.getRoot();
      return root;
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putInt("pageId", this.page.getId());
   }

   /**
    * No-argument constructor the system uses when it recreates the fragment; page stays null until
    * onCreateView restores it.
    */
   public ActivityPageFragment() {
      super();
   }

   public ActivityPageFragment(ContentPage page) {
      super();
      this.page = page;
   }
}
