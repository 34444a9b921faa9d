/*
 * Injects an ApiClientJson into a UserProfileSender. The injector keeps a Provider, asks it for a
 * value on each injectMembers call, and assigns the result to the instance's apiClientJson field
 * through the static injectApiClientJson.
 */
package org.meldafen.ecdc.data.connect.sender;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.meldafen.ecdc.data.connect.ApiClientJson;

public final class UserProfileSender_MembersInjector implements MembersInjector<UserProfileSender> {
  private final Provider<ApiClientJson> apiClientJsonProvider;

  public UserProfileSender_MembersInjector(Provider<ApiClientJson> apiClientJsonProvider) {

    this.apiClientJsonProvider = apiClientJsonProvider;
  }

  public static MembersInjector<UserProfileSender> create(Provider<ApiClientJson> apiClientJsonProvider) {

      return new UserProfileSender_MembersInjector(apiClientJsonProvider);
  }

  public static void injectApiClientJson(UserProfileSender instance, ApiClientJson apiClientJson) {
    instance.apiClientJson = apiClientJson;
  }

  @Override
  public void injectMembers(UserProfileSender instance) {
    injectApiClientJson(instance, apiClientJsonProvider.get());
  }
}
