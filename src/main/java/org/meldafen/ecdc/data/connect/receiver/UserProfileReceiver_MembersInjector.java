/*
 * Dagger members injector for UserProfileReceiver. injectMembers asks the provider for an
 * ApiClientJson on each call and writes it into the receiver's package-private field through
 * injectApiClientJson, which a component can also call directly.
 */
package org.meldafen.ecdc.data.connect.receiver;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.meldafen.ecdc.data.connect.ApiClientJson;

public final class UserProfileReceiver_MembersInjector implements MembersInjector<UserProfileReceiver> {
  private final Provider<ApiClientJson> apiClientJsonProvider;

  public UserProfileReceiver_MembersInjector(Provider<ApiClientJson> apiClientJsonProvider) {
    this.apiClientJsonProvider = apiClientJsonProvider;
  }

  public static MembersInjector<UserProfileReceiver> create(
      Provider<ApiClientJson> apiClientJsonProvider) {
    return new UserProfileReceiver_MembersInjector(apiClientJsonProvider);
  }

  @Override
  public void injectMembers(UserProfileReceiver instance) {
    injectApiClientJson(instance, apiClientJsonProvider.get());
  }

  public static void injectApiClientJson(
      UserProfileReceiver instance, ApiClientJson apiClientJson) {
    instance.apiClientJson = apiClientJson;
  }
}
