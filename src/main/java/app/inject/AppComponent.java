/*
 * Builds one Gson per component and a members injector whose providers always return that Gson and
 * the Application, so every injected instance shares both.
 */
package app.inject;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

/**
 * The app's injection component: hands each BaseInjectable the Application and the app's one Gson.
 */
public class AppComponent {
    private final MembersInjector<BaseInjectable> baseInjectableMembersInjector;

    public AppComponent(Application app) {
        Gson gson = new Gson();
        baseInjectableMembersInjector = MembersInjectorFactory.create(() -> app, () -> gson);
    }

    public void inject(BaseInjectable instance) {
        baseInjectableMembersInjector.injectMembers(instance);
    }
}
