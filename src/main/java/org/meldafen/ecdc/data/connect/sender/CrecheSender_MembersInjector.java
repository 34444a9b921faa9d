/*
 * Supplies CrecheSender with its ApiClientJson. Each injectMembers call pulls a value from the
 * stored Provider and assigns it through the static setter. The setter reaches the package-private
 * field, so it must stay in CrecheSender's package.
 */
package org.meldafen.ecdc.data.connect.sender;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.meldafen.ecdc.data.connect.ApiClientJson;

public final class CrecheSender_MembersInjector implements MembersInjector<CrecheSender> {
  private final Provider<ApiClientJson> apiClientJsonProvider;

  public CrecheSender_MembersInjector(Provider<ApiClientJson> apiClientJsonProvider) {

    this.apiClientJsonProvider = apiClientJsonProvider;
  }

  public static MembersInjector<CrecheSender> create(Provider<ApiClientJson> apiClientJsonProvider) {

      return new CrecheSender_MembersInjector(apiClientJsonProvider);
  }

  public static void injectApiClientJson(CrecheSender instance, ApiClientJson apiClientJson) {
    instance.apiClientJson = apiClientJson;
  }

  @Override
  public void injectMembers(CrecheSender instance) {
    injectApiClientJson(instance, apiClientJsonProvider.get());
  }
}
