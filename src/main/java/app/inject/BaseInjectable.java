/*
 * Base for objects that get the Application and a Gson instance by member injection while they are
 * constructed, through the component from ApplicationLoader. enabled records attachOnInit, and
 * attach and detach are empty hooks.
 */
package app.inject;

import com.google.gson.Gson;

import android.app.Application;

import org.telegram.messenger.ApplicationLoader;

public class BaseInjectable {
    public Application app;
    public Gson gson;
    public boolean enabled;

    public BaseInjectable() {
        this(false);
    }

    public BaseInjectable(boolean useParentComponent) {
        this(useParentComponent, false);
    }

    public BaseInjectable(boolean useParentComponent, boolean attachOnInit) {
        // Injection runs in this constructor, so app and gson are set before any subclass
        // constructor body runs.
        ApplicationLoader.getComponent().inject(this);
        enabled = attachOnInit;
    }

    public void attach() {
    }

    public void detach() {
    }
}
