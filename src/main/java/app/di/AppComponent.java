package app.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.content3.ContentStartDateSync;
import app.content3.ContentStartDateSyncInjector;

import org.meldafen.ecdc.data.connect.ApiClientJson;

/**
 * Hand-written component. AppComponentBuilder takes an AppModule and builds an AppComponentImpl,
 * which fills dependencies into objects created elsewhere.
 */
public abstract class AppComponent {

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    public static final class AppComponentBuilder {
        public AppModule module;

        /**
         * Returns the builder so calls can be chained.
         */
        public AppComponentBuilder setModule(AppModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Creates a new AppComponentImpl on every call, each with its own set of providers.
         */
        public AppInjector build() {
            Preconditions.checkBuilderRequirement(module, AppModule.class);
            return new AppComponentImpl(module);
        }
    }

    /**
     * Holds one provider per dependency type. Every inject method calls the matching provider's
     * get() at injection time and casts the result. A provider that yields the wrong type fails at
     * that cast with ClassCastException, not at setup.
     */
    public static final class AppComponentImpl implements AppInjector {
        public final AppComponentImpl self = this;
        public Provider timerStoreProvider;
        public Provider apiClientJsonProvider;
        public Provider contextProvider;
        public Provider apiClientJsonTimeProvider;
        public Provider moduleConfigProvider;
        public Provider sharedPreferencesProvider;
        public Provider apiClientTextProvider;

        /**
         * All providers are set up before the constructor returns, so inject methods can be called
         * right away.
         */
        public AppComponentImpl(AppModule module) {
            initialize(module);
        }

        /**
         * Each injectXInto helper returns the same instance it was given, so it can be chained.
         * The AppInjector methods below ignore that return value.
         */
        public final ContentStartDateSync injectApiClientIntoLoader(ContentStartDateSync instance) {
            ContentStartDateSyncInjector.injectApiClient(instance, (ApiClientJson) apiClientJsonProvider.get());
            return instance;
        }

        /**
         * The interface methods from here on only delegate to the final helpers. A new injectable
         * type needs a method in AppInjector, a helper here and a delegating override.
         */

        @Override
        public void inject(ContentStartDateSync contentStartDateSync) {
            injectApiClientIntoLoader(contentStartDateSync);
        }

        /**
         * Order matters here. Two providers are created inside the arguments of other calls and
         * then reused. Moving a line that reads contextProvider above the line that assigns it
         * would pass null into that provider.
         */
        public final void initialize(AppModule module) {
            // sharedPreferencesProvider is assigned as the argument, so TimerStoreProvider
            // receives it rather than null.
            this.timerStoreProvider = DoubleCheck.provider(TimerStoreProvider.create(module, sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesProvider.create(module))));
            // contextProvider is created here and must exist before the next three providers are
            // built from it.
            this.apiClientJsonProvider = DoubleCheck.provider(ApiClientJsonProvider.create(module, contextProvider = DoubleCheck.provider(ContextProvider.create(module))));
            this.apiClientJsonTimeProvider = DoubleCheck.provider(ApiClientJsonTimeProvider.create(module, contextProvider));
            this.moduleConfigProvider = DoubleCheck.provider(ModuleConfigProvider.create(module, contextProvider));
            this.apiClientTextProvider = DoubleCheck.provider(ApiClientTextProvider.create(module, contextProvider));
        }

    }
}
