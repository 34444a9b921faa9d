/*
 * Drives the creche registration form from a Callbacks model and a CrecheLocationPresenter through
 * data binding. Setters and change listeners set bits in mDirtyFlags under a lock, and a later
 * executeBindings takes and clears those bits. It reads only the model values whose bits are set
 * and pushes them to the header, texts, buttons and the three included inputs for name, area and
 * province. Empty model values are replaced by hint texts, and extra local bits record which
 * branch was chosen. The add button's click returns to onItemClick, which asks the presenter to
 * show the creche list.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.ui.click.ItemClickListener;
import app.ui.bindings.LayoutWeights;
import app.register.model.Callbacks;
import app.register.creche.CrecheLocationPresenter;
import app.resources2.BR;
import res.DimenIds;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringResources2;

public class RegisterCrecheBinding extends ButtonRowBinding implements ItemClickListener.ItemClickCallback {

    // Fields
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray SPARSE_INCLUDES;
    public final View.OnClickListener clickListener;
    public final ScrollView scrollView;
    public final FrameLayout frameContainer;
    public final ProgressBarLoaderBinding headerBinding;
    /**
     * Bits: 0x1, 0x2 and 0x4 for the name, area and province inputs; 0x8 for the callbacks object;
     * 0x10 for the presenter; 0x20 to 0x4000 for single callbacks properties; 0x8000 for a full
     * refresh. Higher bits are only set locally inside executeBindings. The initial -1 is replaced
     * with 0x8000 by the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    // Constructor
    public RegisterCrecheBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated tree into a 12-slot array, using INCLUDES to place the
        // three included inputs. The next constructor then unpacks that array.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, RegisterCrecheBinding.INCLUDES, RegisterCrecheBinding.SPARSE_INCLUDES));
    }

    public RegisterCrecheBinding(DataBindingComponent bindingComponent, View view, Object[] array) {
        // The 4 is the count of observed fields, which matches local ids 0 to 3 in onFieldChange.
        // The other arguments take views from fixed array slots.
        super(bindingComponent, view, 4, (Button)array[7], (Button)array[6], (LabelledFieldBinding)array[11], (LabelledFieldBinding)array[10], (LabelledFieldBinding)array[9], (LinearLayout)array[2], (ImageView)array[3], (TextView)array[5], (TextView)array[4]);

        primaryButton.setTag(null);
        addButton.setTag(null);
        this.setContainedBinding(nameInput);
        this.setContainedBinding(areaInput);
        this.setContainedBinding(provinceInput);
        formContainer.setTag(null);
        headerImage.setTag(null);
        this.scrollView = (ScrollView)array[0];
        this.scrollView.setTag(null);
        this.frameContainer = (FrameLayout)array[1];
        this.frameContainer.setTag(null);
        headerBinding = (array[8] != null) ? ProgressBarLoaderBinding.bind((View)array[8]) : null;
        titleText.setTag(null);
        descriptionText.setTag(null);
        this.setRootTag(view);
        // The listener reports back to onItemClick on this binding. It is attached to the add
        // button only during a full refresh.
        this.clickListener = new ItemClickListener(this, 1);
        // Starting with a full invalidation makes the first pass set every view, including the
        // one-time subtitles and the click listener.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the same lock the setters use. Only when none are set are
        // the three inputs asked, so a pending input also counts as pending here.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (provinceInput.hasPendingBindings()) {
            return true;
        }
        if (areaInput.hasPendingBindings()) {
            return true;
        }
        return nameInput.hasPendingBindings();
    }

    // Marks every binding as dirty
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x8000 is part of every base mask in executeBindings, so
            // that bit alone refreshes all views.
            this.mDirtyFlags = 32768L;
        }
        this.provinceInput.invalidateAll();
        this.areaInput.invalidateAll();
        this.nameInput.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, Object o, int fieldId) {
        // Id 3 is the callbacks object registered in setCallbacks; ids 0 to 2 are the name, area
        // and province inputs. Any other id reports no change.
        switch (variableId) {
            case 3:
                return this.onChangeFormItem((Callbacks) o, fieldId);
            case 2:
                return this.onChangeCrecheProvince((LabelledFieldBinding) o, fieldId);
            case 1:
                return this.onChangeCrecheArea((LabelledFieldBinding) o, fieldId);
            case 0:
                return this.onChangeCrecheName((LabelledFieldBinding) o, fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {

        // The presenter is copied to a local so the null check and the call use the same
        // reference. Position and view are not used.
        CrecheLocationPresenter presenter = this.presenter;

        if (presenter != null) {
            presenter.showCrecheList();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object o) {

        // Returns true only for presenter and callbacks, so other variable ids are reported as not
        // handled.
        if (BR.presenter == variableId) {
            this.setPresenter((CrecheLocationPresenter) o);
        } else {
            if (BR.callbacks != variableId) {
                return false;
            }
            this.setCallbacks((Callbacks) o);
        }
        return true;
    }

    @Override
    public void setPresenter(CrecheLocationPresenter presenter) {

        this.presenter = presenter;
        synchronized (this) {
            // 0x10 matches none of the masks in executeBindings, so a new presenter changes no
            // view. The presenter is read only when the add button is clicked.
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setCallbacks(Callbacks callbacks) {
        // Registering under local id 3 routes property changes on the callbacks object to
        // onFieldChange and then to onChangeFormItem. Any previously registered object is
        // replaced.
        this.updateRegistration(3, callbacks);
        this.callbacks = callbacks;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(BR.callbacks);
        super.requestRebind();
    }

    public final boolean onChangeCrecheArea(LabelledFieldBinding input, int err) {

        if (err == BR._all) {

            synchronized (this) {
                // Only whole-object changes of an input are tracked. The 0x1, 0x2 and 0x4 bits are
                // tested by no mask in executeBindings; they only keep hasPendingBindings true
                // until the next pass.
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCrecheName(LabelledFieldBinding input, int err) {

        if (err == BR._all) {

            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCrecheProvince(LabelledFieldBinding input, int err) {

        if (err == BR._all) {

            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    // Field Change
    public final boolean onChangeFormItem(Callbacks callbacks, int component) {

        // check which property changed
        if (component == BR._all) {

            // A whole-object notification reuses the 0x8 bit of setCallbacks and refreshes every
            // model-driven view. Each named property below sets its own bit, so only the views
            // that depend on it are recomputed.
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (component == BR.newCreche) {

            synchronized (this) {
                // For example, a newCreche change sets 0x20, which executeBindings matches only
                // through 0x8028, so only the header image and the background are reloaded.
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (component == BR.description) {

            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (component == BR.title) {

            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (component == BR.province) {

            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (component == BR.alternateHint) {

            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (component == BR.selectedProvinceId) {

            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (component == BR.area) {

            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (component == BR.name) {

            synchronized (this) {
                this.mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (component == BR.addButtonVisible) {

            synchronized (this) {
                this.mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (component == BR.buttonText) {

            synchronized (this) {
                this.mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    // Method to refresh ui
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are taken and cleared in one locked step, so a change that arrives during the
            // pass sets fresh bits that stay pending for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Callbacks callbacks = this.callbacks;
        String noText = null;
        String province;
        boolean hasProvince;
        String name;
        Drawable headerDrawable;
        Drawable backgroundDrawable;
        float buttonPadding;
        int addButtonShown;
        String buttonText;
        int addButtonVisibility;
        boolean hasArea;
        boolean hasName;
        String area;
        boolean hasProvinceId;
        String description;
        String title;
        // 0xffe8 covers the callbacks bit 0x8, the property bits 0x20 to 0x4000 and the
        // full-refresh bit 0x8000. A pass triggered only by the presenter or by an input's own
        // change skips every model read.
        if ((0xffe8L & dirtyFlags) != 0L) {
            // 0x8308 joins province (0x100) and alternateHint (0x200) with the general bits,
            // because either one can alter the province row text.
            long provinceFlags = dirtyFlags & 0x8308L;
            if (provinceFlags != 0L) {
                if (callbacks != null) {
                    province = callbacks.getProvince();
                } else {
                    province = null;
                }
                hasProvince = !TextUtils.isEmpty(province);
                if (provinceFlags != 0L) {
                    if (hasProvince) {
                        // Local bits record which text wins: 0x80000 when a province is present
                        // and 0x40000 when it is empty. 0x40000 later makes the province hint
                        // load.
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            } else {
                province = null;
                hasProvince = false;
            }
            // The title is read only for bit 0x80 or a general bit. Otherwise it stays null, and
            // the title view is left untouched below.
            if ((dirtyFlags & 0x8088L) != 0L && callbacks != null) {
                title = callbacks.getTitle();
            } else {
                title = null;
            }
            // Area depends on area (0x800) and alternateHint (0x200). An empty area sets
            // 0x10000000, which makes the area hint load further down.
            long areaFlags = dirtyFlags & 0x8a08L;
            if (areaFlags != 0L) {
                if (callbacks != null) {
                    area = callbacks.getArea();
                } else {
                    area = null;
                }
                hasArea = !TextUtils.isEmpty(area);
                if (areaFlags != 0L) {
                    if (hasArea) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
            } else {
                area = null;
                hasArea = false;
            }
            description = (dirtyFlags & 0x8048L) != 0L && callbacks != null ? callbacks.getDescription() : null;
            // Only whether a province id is selected is kept: 0x200000000 when one is present,
            // 0x100000000 when not. The first bit later causes the area to be read again.
            long provinceIdFlags = dirtyFlags & 0x8c08L;
            if (provinceIdFlags != 0L) {
                hasProvinceId = !TextUtils.isEmpty(callbacks != null ? callbacks.getSelectedProvinceId() : null);
                if (provinceIdFlags != 0L) {
                    if (hasProvinceId) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
            } else {
                hasProvinceId = false;
            }
            buttonText = (dirtyFlags & 0xc008L) != 0L && callbacks != null ? callbacks.getButtonText() : null;
            // For example, a visible add button gives visibility 0 (VISIBLE) and the zero
            // dimension as padding. A hidden one gives 8 (GONE) and the horizontal register
            // padding.
            long buttonFlags = dirtyFlags & 0xa008L;
            if (buttonFlags != 0L) {
                if (callbacks != null) {
                    addButtonShown = callbacks.isAddButtonVisible() ? 1 : 0;
                } else {
                    addButtonShown = 0;
                }
                if (buttonFlags != 0L) {
                    long shownFlags;
                    long paddingFlag;
                    if (addButtonShown != 0) {
                        shownFlags = dirtyFlags | 0x800000L | 0x2000000L;
                        paddingFlag = 134217728L;
                    } else {
                        shownFlags = dirtyFlags | 0x400000L | 0x1000000L;
                        paddingFlag = 67108864L;
                    }
                    dirtyFlags = shownFlags | paddingFlag;
                }
                addButtonVisibility = addButtonShown != 0 ? 0 : 8;
                buttonPadding = primaryButton.getResources().getDimension(addButtonShown != 0 ? DimenIds.zero : DimenIds.register_button_padding_hor);
            } else {
                buttonPadding = 0.0F;
                addButtonShown = 0;
                addButtonVisibility = 0;
            }
            // Name depends on name (0x1000). An empty name sets 0x100000, which fetches the name
            // hint after this block.
            long nameFlags = dirtyFlags & 0x9008L;
            if (nameFlags != 0L) {
                if (callbacks != null) {
                    name = callbacks.getName();
                } else {
                    name = null;
                }
                hasName = !TextUtils.isEmpty(name);
                if (nameFlags != 0L) {
                    if (hasName) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                name = null;
                hasName = false;
            }
            // isNewCreche picks both the header image and the scroll view background. A null
            // callbacks object counts as an existing creche.
            long headerFlags = dirtyFlags & 0x8028L;
            if (headerFlags != 0L) {
                boolean isNew;
                if (callbacks != null) {
                    isNew = callbacks.isNewCreche();
                } else {
                    isNew = false;
                }
                if (headerFlags != 0L) {
                    long imageFlag;
                    long backgroundFlag;
                    if (isNew) {
                        imageFlag = dirtyFlags | 0x20000L;
                        backgroundFlag = 2147483648L;
                    } else {
                        imageFlag = dirtyFlags | 0x10000L;
                        backgroundFlag = 1073741824L;
                    }
                    dirtyFlags = imageFlag | backgroundFlag;
                }
                headerDrawable = isNew ? AppCompatResources.getDrawable(headerImage.getContext(), DrawableIds.ic_register_creche_new_header)
                        : AppCompatResources.getDrawable(headerImage.getContext(), DrawableIds.ic_register_creche_existing_header);
                backgroundDrawable = AppCompatResources.getDrawable(scrollView.getContext(), isNew ? DrawableIds.bg_register_new : DrawableIds.bg_register);
            } else {
                headerDrawable = null;
                backgroundDrawable = null;
            }
        } else {
            // With no model bit set, every value is cleared. Each view update below is guarded by
            // a mask inside 0xffe8, so none of these defaults reach a view.
            title = null;
            area = null;
            headerDrawable = null;
            backgroundDrawable = null;
            description = null;
            province = null;
            name = null;
            buttonText = null;
            addButtonShown = 0;
            buttonPadding = 0.0F;
            hasProvince = false;
            hasArea = false;
            hasProvinceId = false;
            addButtonVisibility = 0;
            hasName = false;
        }
        // The name hint is fetched only when this pass found the name empty (0x100000), and it is
        // given the root view's Context.
        String nameHint = (dirtyFlags & 0x100000L) != 0L && callbacks != null ? callbacks.getNameHint(getRoot().getContext()) : null;
        // When a province id is selected, the area is read again and hasArea recomputed; with null
        // callbacks the earlier area value is kept. A selectedProvinceId change alone (0x400)
        // skips the area block above, and this re-read still gives nameEnabled a current hasArea.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            if (callbacks != null) {
                area = callbacks.getArea();
            }
            hasArea = !TextUtils.isEmpty(area);
            if ((dirtyFlags & 0x8a08L) != 0L) {
                if (hasArea) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
        }
        String provinceHint;
        boolean alternateHint;
        // The province hint loads only when the province was found empty (0x40000). alternateHint
        // is passed to getProvinceHint and defaults to false without callbacks.
        if ((dirtyFlags & 0x40000L) != 0L) {
            if (callbacks != null) {
                alternateHint = callbacks.isAlternateHint();
            } else {
                alternateHint = false;
            }
            provinceHint = callbacks != null ? callbacks.getProvinceHint(getRoot().getContext(), alternateHint) : null;
        } else {
            provinceHint = null;
            alternateHint = false;
        }
        long provinceFlags = dirtyFlags & 0x8308L;
        // Shows the province when it is present, otherwise the hint. For example, an empty
        // province with callbacks present yields getProvinceHint's text.
        String provinceText = provinceFlags != 0L ? !hasProvince ? provinceHint : province : null;
        long nameFlags = dirtyFlags & 0x9008L;
        String nameText;
        if (nameFlags != 0L) {
            nameText = !hasName ? nameHint : name;
        } else {
            nameText = null;
        }
        long provinceIdFlags = dirtyFlags & 0x8c08L;
        boolean nameEnabled;
        if (provinceIdFlags != 0L) {
            // True only when a province id is selected and an area is present. With no selected id
            // it is false whatever the area, and the value is given to the name input's
            // setLoading.
            nameEnabled = hasProvinceId ? hasArea : false;
        } else {
            nameEnabled = false;
        }
        String areaHint;
        if ((dirtyFlags & 0x10000000L) != 0L) {
            // isAlternateHint is read again from callbacks, because alternateHint is only filled
            // when the province was empty.
            boolean areaHintFlag = callbacks != null ? callbacks.isAlternateHint() : alternateHint;
            if (callbacks != null) {
                areaHint = callbacks.getAreaHint(getRoot().getContext(), areaHintFlag);
            } else {
                areaHint = null;
            }
        } else {
            areaHint = null;
        }
        long areaFlags = dirtyFlags & 0x8a08L;
        // A present area wins over its hint. With no area bit set, the text is noText, which is
        // null, and the area title is then not applied.
        String areaText = areaFlags != 0L ? hasArea ? area : areaHint : noText;
        if ((dirtyFlags & 0xa008L) != 0L) {
            // The add-button flag, 1 or 0, is handed to LayoutWeights with the primary button.
            // Padding start and padding end both get the chosen dimension.
            LayoutWeights.setWeight(this.primaryButton, addButtonShown);
            ViewBindingAdapter.setPaddingStart(this.primaryButton, buttonPadding);
            ViewBindingAdapter.setPaddingEnd(this.primaryButton, buttonPadding);
            this.addButton.setVisibility(addButtonVisibility);
        }

        // text binding
        if ((0xc008L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.primaryButton, buttonText);
        }

        // Only a full refresh sets the click listener, the three fixed subtitles and the province
        // loading state, since none of these depend on the model.
        if ((0x8000L & dirtyFlags) != 0L) {
            this.addButton.setOnClickListener(clickListener);
            this.nameInput.setSubtitle(this.getRoot().getResources().getString(StringResources2.register_creche_name));
            this.areaInput.setSubtitle(this.getRoot().getResources().getString(StringResources2.register_creche_area));
            this.provinceInput.setSubtitle(this.getRoot().getResources().getString(StringResources2.register_creche_province));
            this.provinceInput.setLoading(true);
        }

        if (nameFlags != 0L) {

            this.nameInput.setTitle(nameText);
            this.nameInput.setEnabled(hasName);
        }

        if (provinceIdFlags != 0L) {
            this.nameInput.setLoading(nameEnabled);
        }

        if (areaFlags != 0L) {
            this.areaInput.setTitle(areaText);
        }

        // 0x8408 ties both the area loading state and the province enabled state to whether a
        // province id is selected.
        if ((0x8408L & dirtyFlags) != 0L) {

            this.areaInput.setLoading(hasProvinceId);
            this.provinceInput.setEnabled(hasProvinceId);
        }

        if ((0x8808L & dirtyFlags) != 0L) {
            this.areaInput.setEnabled(hasArea);
        }

        if (provinceFlags != 0L) {
            this.provinceInput.setTitle(provinceText);
        }

        if ((0x8028L & dirtyFlags) != 0L) {

            ImageViewBindingAdapter.setImageDrawable(this.headerImage, headerDrawable);
            ViewBindingAdapter.setBackground(this.scrollView, backgroundDrawable);
        }

        // text binding
        if ((dirtyFlags & 0x8088L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }

        // text binding
        if ((dirtyFlags & 0x8048L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionText, description);
        }

        // The included inputs run their own pending bindings last, after this pass has set their
        // titles, subtitles and states.
        ViewDataBinding.executeBindingsOn(provinceInput);
        ViewDataBinding.executeBindingsOn(areaInput);
        ViewDataBinding.executeBindingsOn(nameInput);
    }

    // Init value
    static {

        // The three includes share one layout. setIncludes places them under view slot 2 and maps
        // them to slots 9, 10 and 11, which the constructor reads as the input bindings.
        String[] withSubComponents = {"form_input_register_creche", "form_input_register_creche", "form_input_register_creche"};
        int[] begin = new int[]{9, 10, 11};
        int[] description = new int[]{LayoutIds.form_input_register_creche, LayoutIds.form_input_register_creche, LayoutIds.form_input_register_creche};
        INCLUDES = new ViewDataBinding.IncludedLayouts(12);
        INCLUDES.setIncludes(2, withSubComponents, begin, description);
        SPARSE_INCLUDES = null;
    }


}
