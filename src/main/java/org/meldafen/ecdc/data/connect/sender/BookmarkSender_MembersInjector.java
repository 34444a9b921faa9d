/*
 * Fills BookmarkSender's injected apiClientJson field from a Provider. injectMembers asks the
 * provider for a value on every call and passes it to the static setter. The setter writes the
 * package-private field directly, so it has to sit in the same package as BookmarkSender.
 */
package org.meldafen.ecdc.data.connect.sender;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.meldafen.ecdc.data.connect.ApiClientJson;

public final class BookmarkSender_MembersInjector implements MembersInjector<BookmarkSender> {
  private final Provider<ApiClientJson> apiClientJsonProvider;

  public BookmarkSender_MembersInjector(Provider<ApiClientJson> apiClientJsonProvider) {

    this.apiClientJsonProvider = apiClientJsonProvider;
  }

  public static MembersInjector<BookmarkSender> create(Provider<ApiClientJson> apiClientJsonProvider) {

      return new BookmarkSender_MembersInjector(apiClientJsonProvider);
  }

  public static void injectApiClientJson(BookmarkSender instance, ApiClientJson apiClientJson) {
    instance.apiClientJson = apiClientJson;
  }

  @Override
  public void injectMembers(BookmarkSender instance) {
    injectApiClientJson(instance, apiClientJsonProvider.get());
  }
}
