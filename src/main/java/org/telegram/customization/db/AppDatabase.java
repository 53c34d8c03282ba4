/*
 * Room database holding the Favorite table at schema version 1. It hands out one FavoritesDao,
 * built on first request under the instance lock so that concurrent first calls share it.
 */
package org.telegram.customization.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.favorites.Favorite;
import app.favorites.FavoritesDao;
import app.favorites.FavoritesDaoImpl;

@Database(entities = {Favorite.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private FavoritesDao favoritesDao;

    public synchronized FavoritesDao FavoriteDao() {
        if (favoritesDao == null) {
            favoritesDao = new FavoritesDaoImpl(this);
        }
        return favoritesDao;
    }
}
