/*
 * Chooses one pronoun form for a language from a primary list, an alternate list and an optional
 * plural list, based on the children in scope.
 */
package app.replacement;

import java.util.List;

import org.meldafen.ecdc.data.model.user.Child;

public class PronounSelector {
    public List alternateForms;
    public List primaryForms;
    public List pluralForms;

    public PronounSelector(List primaryForms, List alternateForms, List pluralForms) {
        this.primaryForms = primaryForms;
        this.alternateForms = alternateForms;
        this.pluralForms = pluralForms;
    }

    /**
     * Precedence: no children and no plural list gives "primary or alternate". Any count other
     * than one, when plural forms exist, gives the plural. Otherwise the first child's gender
     * value 1 selects the primary form, and any other value selects the alternate. So, without
     * plural forms, two or more children follow the first child's gender. A null list throws.
     */
    public String selectForm(int languageIndex, List list, List orWords) {
        if (list.size() == 0 && this.pluralForms == null) {
            return ((String) this.primaryForms.get(languageIndex)) + " " + ((String) orWords.get(languageIndex)) + " " + ((String) this.alternateForms.get(languageIndex));
        } else if (list.size() != 1 && this.pluralForms != null) {
            return (String) this.pluralForms.get(languageIndex);
        } else {
            return (list.size() > 0 && ((Child) list.get(0)).getGender() == 1) ? (String) this.primaryForms.get(languageIndex) : (String) this.alternateForms.get(languageIndex);
        }
    }
}
