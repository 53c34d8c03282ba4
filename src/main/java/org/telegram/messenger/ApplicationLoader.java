/*
 * Process entry point that publishes the static context, builds the injection component and opens
 * the Room database that backs the favorites repository.
 */
package org.telegram.messenger;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import org.telegram.customization.db.AppDatabase;

import app.favorites.FavoritesRepository;
import app.inject.AppComponent;

public class ApplicationLoader extends Application {
    public static volatile Context applicationContext;
    private static AppComponent component;

    public static AppComponent getComponent() {
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, since AndroidUtilities, UserConfig and the message code read
        // this field statically.
        applicationContext = getApplicationContext();
        component = new AppComponent(this);
        // The repository's callers are UI code, so queries run on the main thread.
        AppDatabase db = Room.databaseBuilder(this, AppDatabase.class, "app.db").allowMainThreadQueries().build();
        FavoritesRepository.getInstance(db);
    }
}
