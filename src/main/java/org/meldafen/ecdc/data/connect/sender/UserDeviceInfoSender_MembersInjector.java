/*
 * Sets UserDeviceInfoSender's apiClientJson field from a Provider. create builds the injector
 * around that provider. injectMembers fetches a value on every call and hands it to
 * injectApiClientJson, which assigns the package-private field and so relies on sharing the
 * package.
 */
package org.meldafen.ecdc.data.connect.sender;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.meldafen.ecdc.data.connect.ApiClientJson;

public final class UserDeviceInfoSender_MembersInjector implements MembersInjector<UserDeviceInfoSender> {
  private final Provider<ApiClientJson> apiClientJsonProvider;

  public UserDeviceInfoSender_MembersInjector(Provider<ApiClientJson> apiClientJsonProvider) {

    this.apiClientJsonProvider = apiClientJsonProvider;
  }

  public static MembersInjector<UserDeviceInfoSender> create(Provider<ApiClientJson> apiClientJsonProvider) {

      return new UserDeviceInfoSender_MembersInjector(apiClientJsonProvider);
  }

  public static void injectApiClientJson(UserDeviceInfoSender instance,
      ApiClientJson apiClientJson) {
    instance.apiClientJson = apiClientJson;
  }

  @Override
  public void injectMembers(UserDeviceInfoSender instance) {
    injectApiClientJson(instance, apiClientJsonProvider.get());
  }
}
