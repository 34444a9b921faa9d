/*
 * Finds and deletes content pages that no table-of-contents page reaches. findOrphanPages loads
 * pages of the module's valid types in all languages, narrows them to candidate types, and keeps
 * those for which isOrphan holds. removeOrphanPages deletes those pages' images and records
 * through ContentPageUtils. startCleanup must run first, because it stores the application context
 * that the other methods read.
 */
package app.content3;

import android.content.Context;

import app.database.ContentPageQueries;
import app.resources2.R;
import app.util2.CollectionUtils;

import io.realm.m0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.meldafen.ecdc.data.model.Language;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageType;

public final class OrphanPageRemover {
    /**
     * Null until startCleanup sets it, and isOrphan and removeOrphanPages read it.
     */
    public Context context;

    public static final Boolean removeOrphanPages(OrphanPageRemover remover) {
        try (m0_2 realm = m0_2.b1()) {
            List<ContentPage> orphanPages = remover.findOrphanPages(realm, remover.context);
            ti.a_2.a.a("Killing " + orphanPages.size() + " orphan content pages.");
            ContentPageUtils.removePages(remover.context, realm, orphanPages);
        }

        return true;
    }

    public final List<ContentPage> findOrphanPages(m0_2 realm, Context appContext) {
        // This boolean resource chooses both the table-of-contents types and the full set of valid
        // types.
        final boolean isIxrizaModule = appContext.getResources().getBoolean(R.bool.is_current_module_bird_seed);
        List<Integer> typesInTocs = ContentPageType.PAGES_IN_TOCS;
        Integer[] validPageTypes;

        if (isIxrizaModule) {
            typesInTocs = ContentPageType.IXRIZA_PAGES_IN_TOCS;
            validPageTypes = ContentPageType.ALL_IXRIZA_PAGE_TYPES;
        } else {
            validPageTypes = ContentPageType.ALL_PAGE_TYPES;
        }

        String[] allLanguages = Language.ALL;
        List<ContentPage> typedPages = ContentPageQueries.getPagesByTypeLanguagesAndDay(realm, validPageTypes, allLanguages, -1);
        // The valid types are copied into a new ArrayList so removeAll below can change it.
        List<Integer> validTypes = new ArrayList<>((Collection<Integer>) oc.j_2.f(Arrays.copyOf(validPageTypes, validPageTypes.length)));
        // Outside the ixriza module, table-of-contents types are dropped from the candidates. In
        // it they stay, but isOrphan never selects them.
        if (!isIxrizaModule) {
            validTypes.removeAll(typesInTocs);
        }

        // Candidates come from this second query, while typedPages, which includes parents, is
        // what isOrphan searches for parents.
        List<ContentPage> validPages = ContentPageQueries.getPagesByTypeLanguagesAndDay(realm, validTypes.toArray(new Integer[0]), allLanguages, -1);
        return selectRemovablePages(typedPages, validPages);
    }

    public final List<ContentPage> selectRemovablePages(List<ContentPage> typedPages, List<ContentPage> validPages) {
        List<ContentPage> removablePages = new ArrayList<>();
        for (ContentPage validPage : validPages) {
            if (isOrphan(validPage, typedPages)) {
                removablePages.add(validPage);
            }
        }
        return removablePages;
    }

    /**
     * A page is kept if its type is a table-of-contents type, if it is timed, or if any page
     * listing it as a child is itself kept. For a TOC page T listing A, and A listing B, B is kept
     * because A's parent T is kept. A page with no parent is an orphan. The resource is read again
     * on each recursive call.
     */
    public final boolean isOrphan(ContentPage pageToCheck, List<ContentPage> otherPages) {
        List<Integer> typesInTocs;
        if (context.getResources().getBoolean(R.bool.is_current_module_bird_seed)) {
            typesInTocs = ContentPageType.IXRIZA_PAGES_IN_TOCS;
        } else {
            typesInTocs = ContentPageType.PAGES_IN_TOCS;
        }

        if (typesInTocs.contains(pageToCheck.getType())) {
            return false;
        }
        if (pageToCheck.isTimedPage()) {
            return false;
        }
        for (ContentPage parentPage : otherPages) {
            if (parentPage.getChildPageIdsAsList().contains(pageToCheck.realmGet$id())) {
                if (!isOrphan(parentPage, otherPages)) {
                    return false;
                }
            }
        }
        return true;
    }

    public final void startCleanup(Context context) {
        Context appContext = context.getApplicationContext();
        // The field is set before the work is scheduled, because removeOrphanPages reads
        // remover.context on the background thread.
        this.context = appContext;
        final OrphanPageRemover remover = this;
        mb.e_2.h(() -> removeOrphanPages(remover))
                .s(dc.a_2.c())
                .m(ob.b_2.c())
                .o();
    }
}
