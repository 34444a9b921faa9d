/*
 * Binds a PageViewModel to four rows whose views react to the codes "eng", "xho", "afr" and "zul":
 * a row's background and media icon follow the model's media list, its top icon follows the links
 * list and its plain icon follows the text-block list. A title and a position text show the
 * model's text and saved position, tinted when the model is marked today. Model property changes
 * arrive through onFieldChange, which sets one bit per property in dirtyFlags; setModel and
 * invalidateAll set bits too and request a rebind. executeBindings later takes and clears the bits
 * under the lock and updates only the views tied to the bits that are set.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.page.model.PageViewModel;
import app.resources2.BR;
import app.resources.R;

import java.util.List;

public class LanguageSelectionBinding extends LanguageBindingBase {

    /**
     * Both null: this layout passes no included-layout or id-only view tables to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // One bit per changed model property; the higher bits only record the branch taken while binding.
    public long dirtyFlags;
    /**
     * The four media icons, titleText and positionText used below are not declared here; they are
     * inherited from LanguageBindingBase, which receives six views from the bindings array.
     */
    public final LinearLayout rootLayout;
    public final ImageView xhosaTopIcon;
    public final RelativeLayout afrikaansRow;
    public final ImageView afrikaansIcon;
    public final ImageView afrikaansTopIcon;
    public final RelativeLayout zuluRow;
    public final ImageView zuluIcon;
    public final ImageView zuluTopIcon;
    public final RelativeLayout englishRow;
    public final ImageView englishIcon;
    public final ImageView englishTopIcon;
    public final RelativeLayout xhosaRow;
    public final ImageView xhosaIcon;

    /**
     * mapBindings fills a 19-slot array, indexes 0 to 18, which the next constructor casts to the
     * expected view types.
     */
    public LanguageSelectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public LanguageSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves one observable slot, index 0; setModel and onFieldChange use
        // that slot for the model.
        super(bindingComponent, root, 1,
                (ImageView) bindings[12],
                (ImageView) bindings[4],
                (ImageView) bindings[8],
                (ImageView) bindings[16],
                (TextView) bindings[2],
                (TextView) bindings[1]);
        // Set to all ones first, then replaced at the end of the constructor, when invalidateAll
        // leaves only the full-rebind bit 0x100.
        this.dirtyFlags = -1L;
        // Each view's tag is cleared once mapBindings has located it; only the root gets a new
        // tag, through setRootTag, which links the root view to this binding.
        this.afrikaansMediaIcon.setTag(null);
        this.englishMediaIcon.setTag(null);
        this.xhosaMediaIcon.setTag(null);
        this.zuluMediaIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.xhosaTopIcon = (ImageView) bindings[10];
        this.xhosaTopIcon.setTag(null);
        this.afrikaansRow = (RelativeLayout) bindings[11];
        this.afrikaansRow.setTag(null);
        this.afrikaansIcon = (ImageView) bindings[13];
        this.afrikaansIcon.setTag(null);
        this.afrikaansTopIcon = (ImageView) bindings[14];
        this.afrikaansTopIcon.setTag(null);
        this.zuluRow = (RelativeLayout) bindings[15];
        this.zuluRow.setTag(null);
        this.zuluIcon = (ImageView) bindings[17];
        this.zuluIcon.setTag(null);
        this.zuluTopIcon = (ImageView) bindings[18];
        this.zuluTopIcon.setTag(null);
        this.englishRow = (RelativeLayout) bindings[3];
        this.englishRow.setTag(null);
        this.englishIcon = (ImageView) bindings[5];
        this.englishIcon.setTag(null);
        this.englishTopIcon = (ImageView) bindings[6];
        this.englishTopIcon.setTag(null);
        this.xhosaRow = (RelativeLayout) bindings[7];
        this.xhosaRow.setTag(null);
        this.xhosaIcon = (ImageView) bindings[9];
        this.xhosaIcon.setTag(null);
        this.titleText.setTag(null);
        this.positionText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; no model value reaches a view until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writers, so bits set from other threads are seen.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The low nine bits mean: 0x1 model replaced or _all, 0x2 today, 0x4 savedPosition,
            // 0x8 text, 0x10 mediaFiles, 0x20 selectedIndex, 0x40 textBlocks, 0x80 links, 0x100
            // full rebind. Assigning 0x100, instead of OR-ing it in, still loses nothing, because
            // 0x100 is part of every view mask in executeBindings and so rebinds every view.
            dirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other localFieldId is ignored and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeModel((PageViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Returns true for the eight property ids it knows, so the base class schedules a rebind; any
     * other id returns false and causes no rebind. The Model argument is not read, because
     * executeBindings reads the current model field.
     */
    public final boolean onChangeModel(PageViewModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.today) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.savedPosition) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.text) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.mediaFiles) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.selectedIndex) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.textBlocks) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.links) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the pageViewModel variable is accepted; any other id returns false, telling the
        // caller that this binding did not take the variable.
        if (BR.pageViewModel == variableId) {
            setModel((PageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(PageViewModel Model) {
        // Moves observation in slot 0 from the old model to the new one, so the new model's
        // property changes reach onFieldChange; passing null ends observation.
        updateRegistration(0, Model);
        model = Model;
        synchronized (this) {
            // Bit 0x1 is in each of the seven property masks in executeBindings, so a new model
            // refreshes every model-driven view; the check icons, which depend on 0x100 alone, are
            // left as they are.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pageViewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Taking and zeroing the bits under the lock means a change arriving during this pass sets
        // a fresh bit in the field and causes another pass instead of being lost. Branch bits
        // added later go only into this local copy and are never written back.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once into a local, so all of this pass works on one model even if setModel runs in
        // the meantime.
        PageViewModel model = this.model;
        boolean selectedIndexIsThree = false;
        int selectedIndex;
        boolean selectedIndexIsOne;
        int englishLinksVisibility;
        int xhosaLinksVisibility;
        int afrikaansLinksVisibility;
        int zuluLinksVisibility;
        int positionBackgroundColor;
        int titleBackgroundColor;
        int englishMediaVisibility;
        int afrikaansMediaVisibility;
        int zuluMediaVisibility;
        int xhosaMediaVisibility;
        int englishRowColor;
        int afrikaansRowColor;
        int zuluRowColor;
        int xhosaRowColor;
        int zuluTextBlocksVisibility;
        int xhosaTextBlocksVisibility;
        int englishTextBlocksVisibility;
        int afrikaansTextBlocksVisibility;
        String text;
        String savedPositionText;

        // 0x1ff covers the nine low bits. If none is set, every value keeps its default below, and
        // no view block runs, because the branch bits that the later tests also check are only
        // added inside this block.
        if ((dirtyFlags & 0x1ffL) != 0L) {

            // selectedIndex picks the images of the four media icons; a null model counts as index
            // 0.
            long selectedIndexFlags = dirtyFlags & 0x121L;
            if (selectedIndexFlags != 0L) {
                if (model != null) {
                    selectedIndex = model.getSelectedIndex();
                } else {
                    selectedIndex = 0;
                }
                selectedIndexIsOne = selectedIndex == 1;
                if (selectedIndexFlags != 0L) {
                    // The else group (0x800000, 0x200000000000, 0x2000000000000, 0x8000000000000)
                    // is what later lets the index-3 test run, so the default images are loaded
                    // only when the index is not 1.
                    if (selectedIndexIsOne) {

                        dirtyFlags |= 0x1000000L;

                        dirtyFlags |= 0x400000000000L;

                        dirtyFlags |= 0x4000000000000L;

                        dirtyFlags |= 0x10000000000000L;
                    } else {

                        dirtyFlags |= 0x800000L;

                        dirtyFlags |= 0x200000000000L;

                        dirtyFlags |= 0x2000000000000L;

                        dirtyFlags |= 0x8000000000000L;
                    }
                }
            } else {
                selectedIndex = 0;
                selectedIndexIsOne = false;
            }

            long linksFlags = dirtyFlags & 0x181L;
            if (linksFlags != 0L) {
                // A null model or a null list leaves all four flags false, which hides every top
                // icon.
                List<?> links = model != null ? model.getLinks() : null;
                boolean linksEnglish = false;
                boolean linksXhosa = false;
                boolean linksAfrikaans = false;
                boolean linksZulu = false;
                if (links != null) {
                    // contains compares by equals against these exact lowercase codes, so an
                    // element such as "ENG" or "en" does not count as a match.
                    linksEnglish = links.contains("eng");
                    linksXhosa = links.contains("xho");
                    linksAfrikaans = links.contains("afr");
                    linksZulu = links.contains("zul");
                }
                if (linksFlags != 0L) {
                    dirtyFlags |= linksEnglish ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x181L) != 0L) {
                    dirtyFlags |= linksXhosa ? 0x40000000L : 0x20000000L;
                }
                if ((dirtyFlags & 0x181L) != 0L) {
                    dirtyFlags |= linksAfrikaans ? 0x1000000000000L : 0x800000000000L;
                }
                if ((dirtyFlags & 0x181L) != 0L) {
                    dirtyFlags |= linksZulu ? 0x4000000L : 0x2000000L;
                }
                // 0 and 4 are View.VISIBLE and View.INVISIBLE: an absent language keeps its space
                // in the row but its icon is not drawn.
                englishLinksVisibility = linksEnglish ? 0 : 4;
                xhosaLinksVisibility = linksXhosa ? 0 : 4;
                afrikaansLinksVisibility = linksAfrikaans ? 0 : 4;
                zuluLinksVisibility = linksZulu ? 0 : 4;
            }
            else {
                englishLinksVisibility = 0;
                xhosaLinksVisibility = 0;
                zuluLinksVisibility = 0;
                afrikaansLinksVisibility = 0;
            }

            // The today flag tints both the title and the position text, md_yellow_50 when true
            // and mainBackground otherwise; a null model counts as false.
            long todayFlags = dirtyFlags & 0x103L;
            if (todayFlags != 0L) {
                boolean today = false;
                if (model != null) {
                    today = model.isToday();
                }
                if (todayFlags != 0L) {
                    if (today) {

                        dirtyFlags |= 0x1000000000L;

                        dirtyFlags |= 0x100000000000000L;
                    } else {

                        dirtyFlags |= 0x800000000L;

                        dirtyFlags |= 0x80000000000000L;
                    }
                }
                // getColorFromResource resolves the color through the view's context, so the
                // result is a packed color int, not the resource id.
                positionBackgroundColor = getColorFromResource(positionText,
                        today ? R.color.md_yellow_50 : R.color.mainBackground);
                titleBackgroundColor = getColorFromResource(titleText,
                        today ? R.color.md_yellow_50 : R.color.mainBackground);
            }
            else {
                titleBackgroundColor = 0;
                positionBackgroundColor = 0;
            }

            // mediaFiles sets, per language, both the media icon's visibility and the row
            // background. Example: ["eng", "zul"] shows the English and Zulu media icons on
            // md_blue_200 and md_red_200 rows, and hides the Xhosa and Afrikaans icons over
            // md_white_1000 rows.
            long mediaFilesFlags = dirtyFlags & 0x111L;
            if (mediaFilesFlags != 0L) {
                List<?> mediaFiles = model != null ? model.getMediaFiles() : null;
                boolean mediaEnglish = false;
                boolean mediaAfrikaans = false;
                boolean mediaZulu = false;
                boolean mediaXhosa = false;
                if (mediaFiles != null) {
                    mediaEnglish = mediaFiles.contains("eng");
                    mediaAfrikaans = mediaFiles.contains("afr");
                    mediaZulu = mediaFiles.contains("zul");
                    mediaXhosa = mediaFiles.contains("xho");
                }
                if (mediaFilesFlags != 0L) {
                    if (mediaEnglish) {

                        dirtyFlags |= 0x400L;

                        dirtyFlags |= 0x400000L;
                    } else {

                        dirtyFlags |= 0x200L;

                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x111L) != 0L) {
                    if (mediaAfrikaans) {

                        dirtyFlags |= 0x100000L;

                        dirtyFlags |= 0x100000000000L;
                    } else {

                        dirtyFlags |= 0x80000L;

                        dirtyFlags |= 0x80000000000L;
                    }
                }
                if ((dirtyFlags & 0x111L) != 0L) {
                    if (mediaZulu) {

                        dirtyFlags |= 0x10000000L;

                        dirtyFlags |= 0x400000000000000L;
                    } else {

                        dirtyFlags |= 0x8000000L;

                        dirtyFlags |= 0x200000000000000L;
                    }
                }
                if ((dirtyFlags & 0x111L) != 0L) {
                    if (mediaXhosa) {

                        dirtyFlags |= 0x4000000000L;

                        dirtyFlags |= 0x40000000000L;
                    } else {

                        dirtyFlags |= 0x2000000000L;

                        dirtyFlags |= 0x20000000000L;
                    }
                }
                englishMediaVisibility = mediaEnglish ? 0 : 4;
                englishRowColor = getColorFromResource(englishRow,
                        mediaEnglish ? R.color.md_blue_200 : R.color.md_white_1000);
                afrikaansRowColor = getColorFromResource(afrikaansRow,
                        mediaAfrikaans ? R.color.md_green_400 : R.color.md_white_1000);
                afrikaansMediaVisibility = mediaAfrikaans ? 0 : 4;
                zuluRowColor = getColorFromResource(zuluRow,
                        mediaZulu ? R.color.md_red_200 : R.color.md_white_1000);
                zuluMediaVisibility = mediaZulu ? 0 : 4;
                xhosaRowColor = getColorFromResource(xhosaRow,
                        mediaXhosa ? R.color.md_yellow_700 : R.color.md_white_1000);
                xhosaMediaVisibility = mediaXhosa ? 0 : 4;
            }
            else {
                xhosaRowColor = 0;
                afrikaansRowColor = 0;
                zuluMediaVisibility = 0;
                xhosaMediaVisibility = 0;
                afrikaansMediaVisibility = 0;
                englishMediaVisibility = 0;
                englishRowColor = 0;
                zuluRowColor = 0;
            }

            // textBlocks controls only the visibility of the plain per-language icons, using the
            // same 0-or-4 rule as links.
            long textBlocksFlags = dirtyFlags & 0x141L;
            if (textBlocksFlags != 0L) {
                List<?> textBlocks = model != null ? model.getTextBlocks() : null;
                boolean textBlocksZulu = false;
                boolean textBlocksXhosa = false;
                boolean textBlocksEnglish = false;
                boolean textBlocksAfrikaans = false;

                if (textBlocks != null) {
                    textBlocksZulu = textBlocks.contains("zul");

                    textBlocksXhosa = textBlocks.contains("xho");

                    textBlocksEnglish = textBlocks.contains("eng");

                    textBlocksAfrikaans = textBlocks.contains("afr");
                }

                if (textBlocksFlags != 0L) {

                    dirtyFlags |= textBlocksZulu ? 0x1000000000000000L : 0x800000000000000L;
                }

                if ((dirtyFlags & 0x141L) != 0L) {

                    dirtyFlags |= textBlocksXhosa ? 0x10000L : 0x8000L;
                }

                if ((dirtyFlags & 0x141L) != 0L) {

                    dirtyFlags |= textBlocksEnglish ? 0x1000L : 0x800L;
                }

                if ((dirtyFlags & 0x141L) != 0L) {

                    dirtyFlags |= textBlocksAfrikaans ? 0x40000000000000L : 0x20000000000000L;
                }

                zuluTextBlocksVisibility = textBlocksZulu ? 0 : 4;
                xhosaTextBlocksVisibility = textBlocksXhosa ? 0 : 4;
                englishTextBlocksVisibility = textBlocksEnglish ? 0 : 4;
                afrikaansTextBlocksVisibility = textBlocksAfrikaans ? 0 : 4;
            }
            else {
                zuluTextBlocksVisibility = 0;
                afrikaansTextBlocksVisibility = 0;
                xhosaTextBlocksVisibility = 0;
                englishTextBlocksVisibility = 0;
            }

            // The text is fetched only when 0x8, 0x1 or 0x100 is set. With a null model it stays
            // null, and setting null clears the title.
            if ((dirtyFlags & 0x109L) != 0L && model != null) {
                text = model.getText();
            } else {
                text = null;
            }

            if ((dirtyFlags & 0x105L) != 0L) {
                int savedPosition = 0;
                if (model != null) {
                    savedPosition = model.getSavedPosition();
                }
                // Concatenation turns the int into text: a saved position of 12 shows "12", and a
                // null model shows "0".
                savedPositionText = "" + savedPosition;
            } else {
                savedPositionText = null;
            }
        } else {
            afrikaansMediaVisibility = 0;
            xhosaRowColor = 0;
            afrikaansTextBlocksVisibility = 0;
            zuluTextBlocksVisibility = 0;
            englishLinksVisibility = 0;
            xhosaLinksVisibility = 0;
            zuluLinksVisibility = 0;
            selectedIndex = 0;
            afrikaansLinksVisibility = 0;
            englishTextBlocksVisibility = 0;
            zuluMediaVisibility = 0;
            xhosaMediaVisibility = 0;
            englishMediaVisibility = 0;
            savedPositionText = null;
            selectedIndexIsOne = false;
            text = null;
            positionBackgroundColor = 0;
            englishRowColor = 0;
            zuluRowColor = 0;
            titleBackgroundColor = 0;
            xhosaTextBlocksVisibility = 0;
            afrikaansRowColor = 0;
        }

        Drawable afrikaansDefaultDrawable;
        Drawable zuluDefaultDrawable;
        Drawable englishDefaultDrawable;
        Drawable xhosaMediaDrawable;
        // This test passes only after the branch for an index other than 1 has run. Example: index
        // 3 sets selectedIndexIsThree and all four defaults become ic_library_books; index 0, 2 or
        // any other value gives ic_import_contacts.
        if ((dirtyFlags & 0xa200000800000L) != 0L) {
            if (selectedIndex == 3) {
                selectedIndexIsThree = true;
            }
            if ((dirtyFlags & 0x200000000000L) != 0L) {

                dirtyFlags |= selectedIndexIsThree ? 0x40000L : 0x20000L;
            }
            if ((dirtyFlags & 0x800000L) != 0L) {

                dirtyFlags |= selectedIndexIsThree ? 0x100000000L : 0x80000000L;
            }
            if ((dirtyFlags & 0x8000000000000L) != 0L) {

                dirtyFlags |= selectedIndexIsThree ? 0x400000000L : 0x200000000L;
            }
            if ((dirtyFlags & 0x2000000000000L) != 0L) {

                dirtyFlags |= selectedIndexIsThree ? 0x10000000000L : 0x8000000000L;
            }
            // Each inner bit test is true whenever this block runs, since the four bits are set
            // together; the Xhosa result goes straight into xhosaMediaDrawable, the other three
            // into defaults chosen from below.
            afrikaansDefaultDrawable = (dirtyFlags & 0x200000000000L) != 0L ? (selectedIndexIsThree ?
                    AppCompatResources.getDrawable(afrikaansMediaIcon.getContext(), R.drawable.ic_library_books_white_24dp) :
                    AppCompatResources.getDrawable(afrikaansMediaIcon.getContext(), R.drawable.ic_import_contacts_white_24dp)) : null;
            xhosaMediaDrawable = (dirtyFlags & 0x800000L) != 0L ? (selectedIndexIsThree ?
                    AppCompatResources.getDrawable(xhosaMediaIcon.getContext(), R.drawable.ic_library_books_white_24dp) :
                    AppCompatResources.getDrawable(xhosaMediaIcon.getContext(), R.drawable.ic_import_contacts_white_24dp)) : null;
            englishDefaultDrawable = (dirtyFlags & 0x8000000000000L) != 0L ? (selectedIndexIsThree ?
                    AppCompatResources.getDrawable(englishMediaIcon.getContext(), R.drawable.ic_library_books_white_24dp) :
                    AppCompatResources.getDrawable(englishMediaIcon.getContext(), R.drawable.ic_import_contacts_white_24dp)) : null;
            zuluDefaultDrawable = (dirtyFlags & 0x2000000000000L) != 0L ? (selectedIndexIsThree ?
                    AppCompatResources.getDrawable(zuluMediaIcon.getContext(), R.drawable.ic_library_books_white_24dp) :
                    AppCompatResources.getDrawable(zuluMediaIcon.getContext(), R.drawable.ic_import_contacts_white_24dp)) : null;
        }
        else {
            zuluDefaultDrawable = null;
            englishDefaultDrawable = null;
            xhosaMediaDrawable = null;
            afrikaansDefaultDrawable = null;
        }

        long selectedIndexFlags = dirtyFlags & 0x121L;
        Drawable afrikaansMediaDrawable;
        Drawable englishMediaDrawable;
        Drawable zuluMediaDrawable;
        // Final image for each media icon: index 1 gives ic_mail for all four, otherwise the
        // defaults above. When none of 0x1, 0x20 or 0x100 is set, for example when only mediaFiles
        // changed, the drawables stay null and are also not applied, because the block below uses
        // the same test.
        if (selectedIndexFlags != 0L) {
            if (selectedIndexIsOne) {

                xhosaMediaDrawable = AppCompatResources.getDrawable(xhosaMediaIcon.getContext(), R.drawable.ic_mail_white_24dp);
            }
            afrikaansMediaDrawable = selectedIndexIsOne ? AppCompatResources.getDrawable(afrikaansMediaIcon.getContext(), R.drawable.ic_mail_white_24dp) : afrikaansDefaultDrawable;
            zuluMediaDrawable = selectedIndexIsOne ? AppCompatResources.getDrawable(zuluMediaIcon.getContext(), R.drawable.ic_mail_white_24dp) : zuluDefaultDrawable;
            englishMediaDrawable = selectedIndexIsOne ? AppCompatResources.getDrawable(englishMediaIcon.getContext(), R.drawable.ic_mail_white_24dp) : englishDefaultDrawable;
        }
        else {
            zuluMediaDrawable = null;
            xhosaMediaDrawable = null;
            afrikaansMediaDrawable = null;
            englishMediaDrawable = null;
        }

        if (selectedIndexFlags != 0L) {
            ImageViewBindingAdapter.setImageDrawable(afrikaansMediaIcon, afrikaansMediaDrawable);
            ImageViewBindingAdapter.setImageDrawable(englishMediaIcon, englishMediaDrawable);
            ImageViewBindingAdapter.setImageDrawable(xhosaMediaIcon, xhosaMediaDrawable);
            ImageViewBindingAdapter.setImageDrawable(zuluMediaIcon, zuluMediaDrawable);
        }

        // Visibility and row backgrounds come from the same mediaFiles values;
        // convertColorToDrawable wraps each color int in a drawable for setBackground.
        if ((dirtyFlags & 0x111L) != 0L) {

            afrikaansMediaIcon.setVisibility(afrikaansMediaVisibility);

            englishMediaIcon.setVisibility(englishMediaVisibility);

            xhosaMediaIcon.setVisibility(xhosaMediaVisibility);

            zuluMediaIcon.setVisibility(zuluMediaVisibility);

            ViewBindingAdapter.setBackground(afrikaansRow, Converters.convertColorToDrawable(afrikaansRowColor));

            ViewBindingAdapter.setBackground(zuluRow, Converters.convertColorToDrawable(zuluRowColor));

            ViewBindingAdapter.setBackground(englishRow, Converters.convertColorToDrawable(englishRowColor));

            ViewBindingAdapter.setBackground(xhosaRow, Converters.convertColorToDrawable(xhosaRowColor));
        }

        // The check images never depend on the model, so only a full rebind (0x100) sets them; a
        // new model alone, bit 0x1, does not reload them.
        if ((dirtyFlags & 0x100L) != 0L) {

            ImageViewBindingAdapter.setImageDrawable(xhosaTopIcon, AppCompatResources.getDrawable(xhosaTopIcon.getContext(), R.drawable.ic_check_white_24dp));

            ImageViewBindingAdapter.setImageDrawable(afrikaansIcon, AppCompatResources.getDrawable(afrikaansIcon.getContext(), R.drawable.ic_check_white_24dp));

            ImageViewBindingAdapter.setImageDrawable(afrikaansTopIcon, AppCompatResources.getDrawable(afrikaansTopIcon.getContext(), R.drawable.ic_check_white_24dp));

            ImageViewBindingAdapter.setImageDrawable(zuluIcon, AppCompatResources.getDrawable(zuluIcon.getContext(), R.drawable.ic_check_white_24dp));

            ImageViewBindingAdapter.setImageDrawable(zuluTopIcon, AppCompatResources.getDrawable(zuluTopIcon.getContext(), R.drawable.ic_check_white_24dp));

            ImageViewBindingAdapter.setImageDrawable(englishIcon, AppCompatResources.getDrawable(englishIcon.getContext(), R.drawable.ic_check_white_24dp));

            ImageViewBindingAdapter.setImageDrawable(englishTopIcon, AppCompatResources.getDrawable(englishTopIcon.getContext(), R.drawable.ic_check_white_24dp));

            ImageViewBindingAdapter.setImageDrawable(xhosaIcon, AppCompatResources.getDrawable(xhosaIcon.getContext(), R.drawable.ic_check_white_24dp));
        }

        // The links list decides the top icons; the next block uses textBlocks for the plain
        // icons.
        if ((dirtyFlags & 0x181L) != 0L) {

            xhosaTopIcon.setVisibility(xhosaLinksVisibility);
            afrikaansTopIcon.setVisibility(afrikaansLinksVisibility);
            zuluTopIcon.setVisibility(zuluLinksVisibility);
            englishTopIcon.setVisibility(englishLinksVisibility);
        }

        if ((dirtyFlags & 0x141L) != 0L) {

            afrikaansIcon.setVisibility(afrikaansTextBlocksVisibility);
            zuluIcon.setVisibility(zuluTextBlocksVisibility);
            englishIcon.setVisibility(englishTextBlocksVisibility);
            xhosaIcon.setVisibility(xhosaTextBlocksVisibility);
        }
        if ((dirtyFlags & 0x103L) != 0L) {

            ViewBindingAdapter.setBackground(titleText, Converters.convertColorToDrawable(titleBackgroundColor));

            ViewBindingAdapter.setBackground(positionText, Converters.convertColorToDrawable(positionBackgroundColor));
        }
        // Bit 0x8 (text), 0x1 or 0x100 writes the title, and the position text follows 0x4, 0x1 or
        // 0x100 below, so a change to one property leaves the other text view alone.
        if ((dirtyFlags & 0x109L) != 0L) {

            TextViewBindingAdapter.setText(titleText, text);
        }
        if ((dirtyFlags & 0x105L) != 0L) {

            TextViewBindingAdapter.setText(positionText, savedPositionText);
        }
    }
}
