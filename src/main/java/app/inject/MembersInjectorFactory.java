package app.inject;

import ZUV.XTU_2;

import android.app.Application;

/**
 * Fills the app and gson fields of a BaseInjectable from the two providers.
 */
public final class MembersInjectorFactory implements ACL.MRR<BaseInjectable> {
  public final QBA.NZV<Application> appProvider;

  public final QBA.NZV<XTU_2> gsonProvider;

  public MembersInjectorFactory(QBA.NZV<Application> appProvider,
      QBA.NZV<XTU_2> gsonProvider) {
    this.appProvider = appProvider;
    this.gsonProvider = gsonProvider;
  }

  public static ACL.MRR<BaseInjectable> create(QBA.NZV<Application> appProvider,
       QBA.NZV<XTU_2> gsonProvider) {
    return new MembersInjectorFactory(appProvider, gsonProvider);
  }

  @Override
  public void injectMembers(BaseInjectable instance) {
    // Every call asks the providers again; whether values are shared depends on the providers.
    injectApp(instance, appProvider.get());
    injectGson(instance, gsonProvider.get());
  }



  /**
   * Static setters allow filling a single field without a factory instance.
   */
  public static void injectApp(BaseInjectable instance, Application app) {
    instance.app = app;
  }

  public static void injectGson(BaseInjectable instance, XTU_2 gson) {
    instance.gson = gson;
  }
}
