/*
 * Injection helper that sets the presenter's profileRepo, which getModuleTitle later reads for
 * module labels.
 */
package app.progress2;

import app.content3.IdValueMap;

public abstract class ProgressPresenterBase implements dagger.MembersInjector {

    public static void injectProfileRepo(ProgressPresenterImpl progressPresenterBase, IdValueMap profileRepo) {
        progressPresenterBase.profileRepo = profileRepo;
    }
}
