/*
 * Injects the ApiClientJson dependency into a SavedStateSender. create wraps a Provider, and
 * injectMembers requests a fresh value from it on each call before assigning the package-private
 * field through injectApiClientJson. That setter needs same-package access to the field.
 */
package org.meldafen.ecdc.data.connect.sender;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.meldafen.ecdc.data.connect.ApiClientJson;

public final class SavedStateSender_MembersInjector implements MembersInjector<SavedStateSender> {
  private final Provider<ApiClientJson> apiClientJsonProvider;

  public SavedStateSender_MembersInjector(Provider<ApiClientJson> apiClientJsonProvider) {

    this.apiClientJsonProvider = apiClientJsonProvider;
  }

  public static MembersInjector<SavedStateSender> create(Provider<ApiClientJson> apiClientJsonProvider) {

      return new SavedStateSender_MembersInjector(apiClientJsonProvider);
  }

  public static void injectApiClientJson(SavedStateSender instance, ApiClientJson apiClientJson) {
    instance.apiClientJson = apiClientJson;
  }

  @Override
  public void injectMembers(SavedStateSender instance) {
    injectApiClientJson(instance, apiClientJsonProvider.get());
  }
}
