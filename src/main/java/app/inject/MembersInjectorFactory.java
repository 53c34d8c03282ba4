/*
 * Dagger members injector that fills the app and gson fields of a BaseInjectable. injectMembers
 * asks each provider for a value on every call, so whether instances are shared depends on the
 * providers. The static inject methods each assign one field directly.
 */
package app.inject;

import com.google.gson.Gson;

import android.app.Application;

public final class MembersInjectorFactory implements dagger.MembersInjector<BaseInjectable> {
  public final javax.inject.Provider<Application> appProvider;

  public final javax.inject.Provider<Gson> gsonProvider;

  public MembersInjectorFactory(javax.inject.Provider<Application> appProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    this.appProvider = appProvider;
    this.gsonProvider = gsonProvider;
  }

  public static dagger.MembersInjector<BaseInjectable> create(javax.inject.Provider<Application> appProvider,
       javax.inject.Provider<Gson> gsonProvider) {
    return new MembersInjectorFactory(appProvider, gsonProvider);
  }

  @Override
  public void injectMembers(BaseInjectable instance) {
    // app is assigned before gson, so a gson provider that throws leaves app set and gson unset.
    injectApp(instance, appProvider.get());
    injectGson(instance, gsonProvider.get());
  }



  public static void injectApp(BaseInjectable instance, Application app) {
    instance.app = app;
  }

  public static void injectGson(BaseInjectable instance, Gson gson) {
    instance.gson = gson;
  }
}
