/*
 * Binds a registration form's view model to its views: name, phone and country rows, an action
 * button, a group of radio buttons for one numbered choice, and a pair of radio buttons for a
 * yes/no creche flag. Each change notice sets a bit in dirtyFlags, and executeBindings later reads
 * and clears those bits and updates only the views whose bits are set. The view model is observed
 * as local field 3, and the four included layouts are observed as local fields 0, 1, 2 and 4. Bit
 * 0x2000 means "rebind everything"; the constructor sets it through invalidateAll, so the first
 * pass fills every view.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.register.RegisterViewModel;
import app.ui.bindings.TouchFeedback;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources2.BR;
import app.resources2.ColorIds;
import app.resources2.LayoutIds;
import app.resources2.ResourceIds;
import app.resources2.StringResources2;

/**
 * 用于表单输入的布局。
 */
public class RegisterFormBinding extends SettingsBinding {

    /**
     * Says that the view at binding index 1 holds four included layouts, which are placed at
     * binding indices 13 to 16.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids of views that have no binding expressions to their slots (17 to 20) in the
     * bindings array, so mapBindings can still find them.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // The size 21 is the number of binding slots; it matches the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // Three rows use the form_input layout and one uses form_input_with_icon; the name, index
        // and layout arrays must stay the same length and in the same order.
        sIncludes.setIncludes(
                1,
                new String[]{"form_input", "form_input", "form_input", "form_input_with_icon"},
                new int[]{13, 14, 15, 16},
                new int[]{LayoutIds.form_input, LayoutIds.form_input, LayoutIds.form_input, LayoutIds.form_input_with_icon});
        // Any slot index added here must stay below the 21 slots that mapBindings is given.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.image_icon, 17);
        sViewsWithIds.put(ResourceIds.text_title, 18);
        sViewsWithIds.put(ResourceIds.input_creche_usage_title, 19);
        sViewsWithIds.put(ResourceIds.input_creche_usage_container, 20);
    }

    /**
     * Bit set of pending changes. 0x1, 0x2, 0x4 and 0x10 mark the included layouts, 0x8 marks the
     * whole view model, 0x20 to 0x1000 mark single view model properties, and 0x2000 marks a full
     * rebind. Higher bits only record which branch a computed value took. Every read or write is
     * done under the lock on this object.
     */
    public long dirtyFlags = -1L;
    public final ScrollView scrollView;

    /**
     * Finds every view and included binding under root and puts them into a 21-slot array, then
     * passes that array to the other constructor.
     */
    public RegisterFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    /**
     * The 5 passed to the superclass is the number of local fields this binding observes, which
     * are ids 0 to 4 in onFieldChange. Each array slot is cast to the type the superclass expects,
     * so a layout change that moves a view to another index makes a cast fail here.
     */
    public RegisterFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
                , (Button) bindings[12]
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[17]
                , (FormInputWithIconBinding) bindings[16]
                , (RadioGroup) bindings[20]
                , (TextView) bindings[19]
                , (TextPairBinding) bindings[13]
                , (TextPairBinding) bindings[14]
                , (RadioGroup) bindings[3]
                , (TextView) bindings[2]
                , (TextPairBinding) bindings[15]
                , (AppCompatRadioButton) bindings[6]
                , (AppCompatRadioButton) bindings[11]
                , (AppCompatRadioButton) bindings[10]
                , (AppCompatRadioButton) bindings[8]
                , (AppCompatRadioButton) bindings[9]
                , (AppCompatRadioButton) bindings[4]
                , (AppCompatRadioButton) bindings[5]
                , (AppCompatRadioButton) bindings[7]
                , (TextView) bindings[18]
        );
        // Clears the tag that the layout gave each bound view, so the views are not treated as
        // unbound when bindings are mapped.
        this.actionButton.setTag(null);
        this.container.setTag(null);
        // Attaches each included binding to this one so that it shares this binding's lifecycle
        // and rebind scheduling.
        setContainedBinding(toolbar);
        setContainedBinding(optionA);
        setContainedBinding(optionB);
        this.groupB.setTag(null);
        this.labelB.setTag(null);
        setContainedBinding(optionC);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.radioA.setTag(null);
        this.radioB.setTag(null);
        this.radioC.setTag(null);
        this.radioD.setTag(null);
        this.radioE.setTag(null);
        this.radioF.setTag(null);
        this.radioG.setTag(null);
        this.radioH.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first executeBindings, so no view keeps its
        // layout default once that pass has run.
        invalidateAll();
    }

    /**
     * Reports true if this binding has any dirty bit set, or if any of the four included bindings
     * still has work. The lock covers only the read of this object's own flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (optionA.hasPendingBindings()) {
            return true;
        }
        if (optionB.hasPendingBindings()) {
            return true;
        }
        if (optionC.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces all pending bits with the full-rebind bit alone, which every field mask in
     * executeBindings includes, marks each included binding as invalid too, and then schedules one
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2000L;
        }
        optionA.invalidateAll();
        optionB.invalidateAll();
        optionC.invalidateAll();
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Sends a change notice to the handler for the observed object's local id: 0, 1 and 4 are
     * text-row bindings, 2 is the icon-row binding and 3 is the view model. An unknown id returns
     * false, which means no rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeLastNameInput((TextPairBinding) object, fieldId);
            }
            case 1: {
                return this.onChangeFirstNameInput((TextPairBinding) object, fieldId);
            }
            case 2: {
                return this.onChangeIconInput((FormInputWithIconBinding) object, fieldId);
            }
            case 3: {
                return this.onChangeViewModelFields((RegisterViewModel) object, fieldId);
            }
            case 4: {
                return this.onChangeCountryInput((TextPairBinding) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; for any other id the value is ignored and false is returned,
     * so callers can tell that this layout has no such variable.
     */
    @Override
    public boolean setVariable(int fieldId, Object variable) {
        boolean isVariableSet = true;
        if (BR.viewModel == fieldId) {
            setViewModel((RegisterViewModel) variable);
        } else {
            isVariableSet = false;
        }
        return isVariableSet;
    }

    /**
     * Registering as local field 3 drops the listener on any earlier view model and listens to the
     * new one, which may be null. Setting bit 0x8 makes every view model field mask match, so the
     * next pass reads every property again.
     */
    @Override
    public void setViewModel(RegisterViewModel viewModel) {
        this.updateRegistration(3, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Only a whole-object change (BR._all) sets a bit; changes to single properties of the
     * included binding are ignored here. The same pattern is used in the three handlers below.
     */
    public final boolean onChangeIconInput(FormInputWithIconBinding IconInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x2 for local field 1. executeBindings tests no mask for this bit; the included
     * binding updates itself through executeBindingsOn at the end of that pass.
     */
    public final boolean onChangeFirstNameInput(TextPairBinding FirstNameInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x10 for local field 4 when the whole included object changes.
     */
    public final boolean onChangeCountryInput(TextPairBinding CountryInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x1 for local field 0 when the whole included object changes.
     */
    public final boolean onChangeLastNameInput(TextPairBinding LastNameInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Gives each view model property its own bit, so that a change to one property refreshes only
     * the views that depend on it. BR._all sets 0x8, which covers every property. Any property id
     * not listed returns false and causes no rebind.
     */
    public final boolean onChangeViewModelFields(RegisterViewModel viewModelObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.firstName) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.lastName) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.phoneNumber) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.optionsShown) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.selectedOption) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == BR.country) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == BR.crecheUsed) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == BR.buttonText) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the pending updates. It takes a snapshot of the bits, computes every value that the
     * dirty bits call for, and then writes only to the views whose masks match. Each mask is one
     * property bit OR 0x8 (view model replaced) OR 0x2000 (full rebind).
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the bits in one locked step. A change that arrives while views are
        // being written then sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RegisterViewModel viewModel = this.mViewModel;
        String phoneNumberText = null;
        String viewModelButtonText;
        String viewModelPhoneNumber;
        boolean optionFiveSelected;
        boolean optionThreeSelected;
        int radioCTextColor;
        boolean crecheNotUsed;
        int radioBTextColor;
        int radioATextColor;
        int radioDTextColor;
        int radioFTextColor;
        int radioGTextColor;
        boolean optionOtherSelected;
        int radioETextColor;
        int radioHTextColor;
        boolean countryEmpty;
        boolean lastNameEmpty;
        String lastNameText;
        String firstNameText;
        boolean firstNameEmpty;
        String countryText;
        boolean phoneNumberEmpty;
        boolean crecheUsed;
        boolean optionFourSelected;
        boolean optionTwoSelected;
        boolean optionOneSelected;
        int optionsVisibility;
        // 0x3fe8 is the union of every view model mask; if none of those bits is set, all derived
        // values keep their defaults (null, false or 0) and are not written below.
        if ((dirtyFlags & 0x3fe8L) != 0L) {
            // The button text is read only when buttonText (0x1000), the view model or a full
            // rebind is dirty; with a null view model it stays null.
            viewModelButtonText = (dirtyFlags & 0x3008L) != 0L && viewModel != null ? viewModel.getButtonText() : null;
            // Country mask: 0x400 (country) | 0x8 | 0x2000. A null view model is treated as an
            // empty country.
            long countryFlags = dirtyFlags & 0x2408L;
            if (countryFlags != 0L) {
                if (viewModel != null) {
                    countryText = viewModel.getCountry();
                } else {
                    countryText = null;
                }
                countryEmpty = TextUtils.isEmpty(countryText);
                if (countryFlags != 0L) {
                    // Records which branch the empty test took in a high bit, which only the later
                    // resource masks look at.
                    dirtyFlags |= countryEmpty ? 134217728L : 67108864L;
                }
            } else {
                countryText = null;
                countryEmpty = false;
            }
            long phoneNumberFlags = dirtyFlags & 0x2088L;
            if (phoneNumberFlags != 0L) {
                if (viewModel != null) {
                    viewModelPhoneNumber = viewModel.getPhoneNumber();
                } else {
                    viewModelPhoneNumber = null;
                }
                phoneNumberEmpty = TextUtils.isEmpty(viewModelPhoneNumber);
                if (phoneNumberFlags != 0L) {
                    // Records whether the phone number was empty; the visible text itself is
                    // chosen after this block.
                    dirtyFlags |= phoneNumberEmpty ? 562949953421312L : 281474976710656L;
                }
            } else {
                viewModelPhoneNumber = null;
                phoneNumberEmpty = false;
            }
            long firstNameFlags = dirtyFlags & 0x2028L;
            if (firstNameFlags != 0L) {
                if (viewModel != null) {
                    firstNameText = viewModel.getFirstName();
                } else {
                    firstNameText = null;
                }
                firstNameEmpty = TextUtils.isEmpty(firstNameText);
                if (firstNameFlags != 0L) {
                    dirtyFlags |= firstNameEmpty ? 8388608L : 4194304L;
                }
            } else {
                firstNameText = null;
                firstNameEmpty = false;
            }
            // A null view model counts as options hidden, so the group and its label become
            // View.GONE (8); otherwise they are View.VISIBLE (0).
            long optionsShownFlags = dirtyFlags & 0x2108L;
            if (optionsShownFlags != 0L) {
                boolean optionsShown;
                if (viewModel != null) {
                    optionsShown = viewModel.isOptionsShown();
                } else {
                    optionsShown = false;
                }
                if (optionsShownFlags != 0L) {
                    dirtyFlags |= optionsShown ? 524288L : 262144L;
                }
                if (!optionsShown) {
                    optionsVisibility = 8;
                } else {
                    optionsVisibility = 0;
                }
            } else {
                optionsVisibility = 0;
            }
            // Turns the chosen number into one checked state per radio: 1 selects radioF, 2
            // selects radioG, 3 selects radioA, 4 selects radioH, 5 selects radioD and 99 selects
            // radioE. Any other value, including 0 for a null view model, leaves all six
            // unchecked.
            long selectedOptionFlags = dirtyFlags & 0x2208L;
            if (selectedOptionFlags != 0L) {
                int selectedOption;
                if (viewModel != null) {
                    selectedOption = viewModel.getSelectedOption();
                } else {
                    selectedOption = 0;
                }
                // Starts as true and is cleared below unless the value equals 1, so the result is
                // the same as the equality tests above it.
                optionOneSelected = true;
                if (selectedOption == 4) {
                    optionFourSelected = true;
                } else {
                    optionFourSelected = false;
                }
                if (selectedOption == 3) {
                    optionThreeSelected = true;
                } else {
                    optionThreeSelected = false;
                }
                if (selectedOption == 5) {
                    optionFiveSelected = true;
                } else {
                    optionFiveSelected = false;
                }
                if (selectedOption == 99) {
                    optionOtherSelected = true;
                } else {
                    optionOtherSelected = false;
                }
                if (selectedOption == 2) {
                    optionTwoSelected = true;
                } else {
                    optionTwoSelected = false;
                }
                if (selectedOption != 1) {
                    optionOneSelected = false;
                }
                if (selectedOptionFlags != 0L) {
                    long flagsWithBranch;
                    long extraFlag;
                    // Each of these blocks only ORs branch-record bits into the local copy of the
                    // flags; they do not change any selected state or color.
                    if (optionFourSelected) {
                        flagsWithBranch = dirtyFlags | 0x20000L;
                        extraFlag = 8796093022208L;
                    } else {
                        flagsWithBranch = dirtyFlags | 0x10000L;
                        extraFlag = 4398046511104L;
                    }
                    dirtyFlags = flagsWithBranch | extraFlag;
                }
                if ((dirtyFlags & 0x2208L) != 0L) {
                    long flagsWithBranch;
                    long extraFlag;
                    if (optionThreeSelected) {
                        flagsWithBranch = dirtyFlags | 0x8000000000000L;
                        extraFlag = 9007199254740992L;
                    } else {
                        flagsWithBranch = dirtyFlags | 0x4000000000000L;
                        extraFlag = 4503599627370496L;
                    }
                    dirtyFlags = flagsWithBranch | extraFlag;
                }
                if ((dirtyFlags & 0x2208L) != 0L) {
                    long flagsWithBranch;
                    long extraFlag;
                    if (optionFiveSelected) {
                        flagsWithBranch = dirtyFlags | 0x8000L;
                        extraFlag = 2199023255552L;
                    } else {
                        flagsWithBranch = dirtyFlags | 0x4000L;
                        extraFlag = 1099511627776L;
                    }
                    dirtyFlags = flagsWithBranch | extraFlag;
                }
                if ((dirtyFlags & 0x2208L) != 0L) {
                    long flagsWithBranch;
                    long extraFlag;
                    if (optionOtherSelected) {
                        flagsWithBranch = dirtyFlags | 0x200000000000L;
                        extraFlag = 36028797018963968L;
                    } else {
                        flagsWithBranch = dirtyFlags | 0x100000000000L;
                        extraFlag = 18014398509481984L;
                    }
                    dirtyFlags = flagsWithBranch | extraFlag;
                }
                if ((dirtyFlags & 0x2208L) != 0L) {
                    long flagsWithBranch;
                    long extraFlag;
                    if (optionTwoSelected) {
                        flagsWithBranch = dirtyFlags | 0x80000000L;
                        extraFlag = 549755813888L;
                    } else {
                        flagsWithBranch = dirtyFlags | 0x40000000L;
                        extraFlag = 274877906944L;
                    }
                    dirtyFlags = flagsWithBranch | extraFlag;
                }
                if ((dirtyFlags & 0x2208L) != 0L) {
                    long flagsWithBranch;
                    long extraFlag;
                    if (optionOneSelected) {
                        flagsWithBranch = dirtyFlags | 0x20000000L;
                        extraFlag = 34359738368L;
                    } else {
                        flagsWithBranch = dirtyFlags | 0x10000000L;
                        extraFlag = 17179869184L;
                    }
                    dirtyFlags = flagsWithBranch | extraFlag;
                }
                // Each radio's text color is loaded from resources: the registerInputSet color
                // when that radio is the chosen one, and the registerRadioOther color otherwise.
                // For example, with value 3 radioA gets the input-set color and the other five get
                // the other color.
                radioHTextColor = ViewDataBinding.getColorFromResource(radioH, optionFourSelected ? ColorIds.registerInputSet : ColorIds.registerRadioOther);
                radioATextColor = optionThreeSelected ? ViewDataBinding.getColorFromResource(radioA, ColorIds.registerInputSet)
                        : ViewDataBinding.getColorFromResource(radioA, ColorIds.registerRadioOther);
                radioDTextColor = ViewDataBinding.getColorFromResource(radioD, optionFiveSelected ? ColorIds.registerInputSet : ColorIds.registerRadioOther);
                if (optionOtherSelected) {
                    radioETextColor = ViewDataBinding.getColorFromResource(radioE, ColorIds.registerInputSet);
                } else {
                    radioETextColor = ViewDataBinding.getColorFromResource(radioE, ColorIds.registerRadioOther);
                }
                radioGTextColor = ViewDataBinding.getColorFromResource(radioG, optionTwoSelected ? ColorIds.registerInputSet : ColorIds.registerRadioOther);
                if (optionOneSelected) {
                    radioFTextColor = ViewDataBinding.getColorFromResource(radioF, ColorIds.registerInputSet);
                } else {
                    radioFTextColor = ViewDataBinding.getColorFromResource(radioF, ColorIds.registerRadioOther);
                }
            } else {
                radioFTextColor = 0;
                radioGTextColor = 0;
                radioATextColor = 0;
                radioDTextColor = 0;
                optionTwoSelected = false;
                radioHTextColor = 0;
                optionFourSelected = false;
                optionOneSelected = false;
                optionThreeSelected = false;
                optionFiveSelected = false;
                radioETextColor = 0;
                optionOtherSelected = false;
            }
            // Creche mask: 0x800 (crecheUsed) | 0x8 | 0x2000. A null view model counts as not
            // used.
            long crecheFlags = dirtyFlags & 0x2808L;
            if (crecheFlags != 0L) {
                if (viewModel != null) {
                    crecheUsed = viewModel.isCrecheUsed();
                } else {
                    crecheUsed = false;
                }
                if (crecheFlags != 0L) {
                    long flagsWithBranch;
                    long extraFlag;
                    if (crecheUsed) {
                        flagsWithBranch = dirtyFlags | 0x2000000L | 0x200000000L | 0x2000000000L;
                        extraFlag = 140737488355328L;
                    } else {
                        flagsWithBranch = dirtyFlags | 0x1000000L | 0x100000000L | 0x1000000000L;
                        extraFlag = 70368744177664L;
                    }
                    dirtyFlags = flagsWithBranch | extraFlag;
                }
                // The two radios are opposites: radioB shows "not used" and radioC shows "used",
                // so their colors swap. When crecheUsed is false, radioB gets the input-set color
                // and radioC the other color.
                radioBTextColor = ViewDataBinding.getColorFromResource(radioB, crecheUsed ? ColorIds.registerRadioOther : ColorIds.registerInputSet);
                if (crecheUsed) {
                    radioCTextColor = ViewDataBinding.getColorFromResource(radioC, ColorIds.registerInputSet);
                } else {
                    radioCTextColor = ViewDataBinding.getColorFromResource(radioC, ColorIds.registerRadioOther);
                }
                // Kept as its own value because radioB's checked state is bound to the negation of
                // the flag.
                crecheNotUsed = !crecheUsed;
            } else {
                radioCTextColor = 0;
                crecheNotUsed = false;
                crecheUsed = false;
                radioBTextColor = 0;
            }
            // Last-name mask: 0x40 (lastName) | 0x8 | 0x2000.
            long lastNameFlags = dirtyFlags & 0x2048L;
            if (lastNameFlags != 0L) {
                if (viewModel != null) {
                    lastNameText = viewModel.getLastName();
                } else {
                    lastNameText = null;
                }
                lastNameEmpty = TextUtils.isEmpty(lastNameText);
                if (lastNameFlags != 0L) {
                    dirtyFlags |= lastNameEmpty ? 2097152L : 1048576L;
                }
            } else {
                lastNameText = null;
                lastNameEmpty = false;
            }
        } else {
            // No view model bit is dirty, so every derived value keeps a default, and the masks
            // below also fail, so none of these defaults reaches a view.
            viewModelButtonText = null;
            lastNameText = null;
            countryText = null;
            viewModelPhoneNumber = null;
            firstNameText = null;
            optionsVisibility = 0;
            firstNameEmpty = false;
            phoneNumberEmpty = false;
            optionOtherSelected = false;
            lastNameEmpty = false;
            crecheUsed = false;
            optionTwoSelected = false;
            countryEmpty = false;
            optionFourSelected = false;
            optionOneSelected = false;
            optionThreeSelected = false;
            optionFiveSelected = false;
            radioHTextColor = 0;
            radioGTextColor = 0;
            radioFTextColor = 0;
            radioETextColor = 0;
            radioDTextColor = 0;
            radioATextColor = 0;
            radioCTextColor = 0;
            crecheNotUsed = false;
            radioBTextColor = 0;
        }
        int registerInputSet;
        // The input-set color resource id is used only if one of the recorded branch bits that
        // needs it is set; otherwise it stays 0. The tints below take this id, not a resolved
        // color.
        if ((dirtyFlags & 0xa00a0982000000L) != 0L) {
            registerInputSet = ColorIds.registerInputSet;
        } else {
            registerInputSet = 0;
        }
        long lastNameFlags = dirtyFlags & 0x2048L;
        // An empty or null last name is replaced by the required-field string, so the row shows a
        // prompt while setIsEmpty still reports that it is empty.
        if (lastNameFlags != 0L) {
            if (lastNameEmpty) {
                lastNameText = getRoot().getResources().getString(StringResources2.register_required_field);
            }
        } else {
            lastNameText = null;
        }
        long firstNameFlags = dirtyFlags & 0x2028L;
        // Same rule for the first name: when it is empty the row shows the required-field string.
        if (firstNameFlags != 0L) {
            if (firstNameEmpty) {
                firstNameText = getRoot().getResources().getString(StringResources2.register_required_field);
            }
        } else {
            firstNameText = null;
        }
        long countryFlags = dirtyFlags & 0x2408L;
        // An empty country shows the "click to edit country" string in place of a value.
        if (countryFlags != 0L) {
            if (countryEmpty) {
                countryText = getRoot().getResources().getString(StringResources2.register_click_to_edit_country);
            }
        } else {
            countryText = null;
        }
        long phoneNumberFlags = dirtyFlags & 0x2088L;
        // An empty phone number shows "click to edit"; otherwise the raw number from the view
        // model is shown. When the mask does not match, the value stays null and is not written.
        if (phoneNumberFlags != 0L) {
            if (phoneNumberEmpty) {
                phoneNumberText = getRoot().getResources().getString(StringResources2.register_click_to_edit);
            } else {
                phoneNumberText = viewModelPhoneNumber;
            }
        }
        int registerRadioOther;
        // Same gating as registerInputSet, but for the resource id given to radios that are not
        // chosen.
        if ((dirtyFlags & 0x50050641000000L) != 0L) {
            registerRadioOther = ColorIds.registerRadioOther;
        } else {
            registerRadioOther = 0;
        }
        long crecheFlags = dirtyFlags & 0x2808L;
        int radioCTint;
        int radioBTint;
        if (crecheFlags != 0L) {
            // The tints follow the same rule as the text colors: the chosen creche radio gets the
            // input-set id and the other radio gets the other id.
            radioCTint = crecheUsed ? registerInputSet : registerRadioOther;
            radioBTint = crecheUsed ? registerRadioOther : registerInputSet;
        } else {
            radioCTint = 0;
            radioBTint = 0;
        }
        long selectedOptionFlags = dirtyFlags & 0x2208L;
        int radioETint;
        int radioGTint;
        int radioHTint;
        int radioDTint;
        int radioATint;
        int radioFTint;
        // A tint is worked out for each of the six option radios, with the same mapping from value
        // to radio as their checked states.
        if (selectedOptionFlags != 0L) {
            radioETint = optionOtherSelected ? registerInputSet : registerRadioOther;
            radioGTint = optionTwoSelected ? registerInputSet : registerRadioOther;
            radioHTint = optionFourSelected ? registerInputSet : registerRadioOther;
            radioDTint = optionFiveSelected ? registerInputSet : registerRadioOther;
            radioATint = optionThreeSelected ? registerInputSet : registerRadioOther;
            radioFTint = optionOneSelected ? registerInputSet : registerRadioOther;
        } else {
            radioATint = 0;
            radioDTint = 0;
            radioFTint = 0;
            radioETint = 0;
            radioGTint = 0;
            radioHTint = 0;
        }
        // The button label changes only when buttonText, the view model or a full rebind is dirty.
        // A null text is passed on as it is.
        if ((dirtyFlags & 0x3008L) != 0L) {
            TextViewBindingAdapter.setText(this.actionButton, viewModelButtonText);
        }
        // The row titles come from fixed strings, so they are set only on a full rebind, which
        // happens once at construction or after invalidateAll.
        if ((dirtyFlags & 0x2000L) != 0L) {
            toolbar.setTitle(getRoot().getResources().getString(StringResources2.register_country));
            optionA.setTitle(getRoot().getResources().getString(StringResources2.register_your_first_name));
            optionB.setTitle(getRoot().getResources().getString(StringResources2.register_your_last_name));
            optionC.setTitle(getRoot().getResources().getString(StringResources2.register_phone_number));
        }
        // Value and empty state are always written together, so a row never shows a prompt string
        // while marked as not empty, or a real value while marked as empty.
        if (countryFlags != 0L) {
            toolbar.setValue(countryText);
            toolbar.setIsEmpty(countryEmpty);
        }
        if (firstNameFlags != 0L) {
            optionA.setValue(firstNameText);
            optionA.setIsEmpty(firstNameEmpty);
        }
        if (lastNameFlags != 0L) {
            optionB.setValue(lastNameText);
            optionB.setIsEmpty(lastNameEmpty);
        }
        // The option group and its label share one visibility, so they always appear or disappear
        // together.
        if ((dirtyFlags & 0x2108L) != 0L) {
            this.groupB.setVisibility(optionsVisibility);
            this.labelB.setVisibility(optionsVisibility);
        }
        if (phoneNumberFlags != 0L) {
            optionC.setValue(phoneNumberText);
            optionC.setIsEmpty(phoneNumberEmpty);
        }
        // For each option radio the tint, checked state and text color are set together, so its
        // look always matches whether it is checked.
        if (selectedOptionFlags != 0L) {
            TouchFeedback.setButtonTint(radioA, radioATint);
            CompoundButtonBindingAdapter.setChecked(radioA, optionThreeSelected);
            this.radioA.setTextColor(radioATextColor);
            TouchFeedback.setButtonTint(radioD, radioDTint);
            CompoundButtonBindingAdapter.setChecked(radioD, optionFiveSelected);
            this.radioD.setTextColor(radioDTextColor);
            TouchFeedback.setButtonTint(radioE, radioETint);
            CompoundButtonBindingAdapter.setChecked(radioE, optionOtherSelected);
            this.radioE.setTextColor(radioETextColor);
            TouchFeedback.setButtonTint(radioF, radioFTint);
            CompoundButtonBindingAdapter.setChecked(radioF, optionOneSelected);
            this.radioF.setTextColor(radioFTextColor);
            TouchFeedback.setButtonTint(radioG, radioGTint);
            CompoundButtonBindingAdapter.setChecked(radioG, optionTwoSelected);
            this.radioG.setTextColor(radioGTextColor);
            TouchFeedback.setButtonTint(radioH, radioHTint);
            CompoundButtonBindingAdapter.setChecked(radioH, optionFourSelected);
            this.radioH.setTextColor(radioHTextColor);
        }
        // Exactly one of radioB and radioC is checked whenever the creche mask matches, since
        // their checked states are opposite values of the same flag.
        if (crecheFlags != 0L) {
            TouchFeedback.setButtonTint(radioB, radioBTint);
            CompoundButtonBindingAdapter.setChecked(radioB, crecheNotUsed);
            this.radioB.setTextColor(radioBTextColor);
            TouchFeedback.setButtonTint(radioC, radioCTint);
            CompoundButtonBindingAdapter.setChecked(radioC, crecheUsed);
            this.radioC.setTextColor(radioCTextColor);
        }
        // The included bindings run their own pending updates last, after this pass has pushed the
        // new titles and values into them, so in most cases they show this pass's values in the
        // same frame.
        ViewDataBinding.executeBindingsOn(optionA);
        ViewDataBinding.executeBindingsOn(optionB);
        ViewDataBinding.executeBindingsOn(optionC);
        ViewDataBinding.executeBindingsOn(toolbar);
    }
}
