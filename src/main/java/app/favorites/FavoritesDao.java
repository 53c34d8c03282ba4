/*
 * Abstract data-access contract for tbl_favs that FavoritesDaoImpl implements with SQL; the lookup
 * and the single delete are keyed by a (currentUser, chatId) pair.
 */
package app.favorites;

import java.util.List;

public abstract class FavoritesDao {
    public abstract void insert(Favorite fav);

    public abstract void update(Favorite fav);

    public abstract void clear();

    public abstract void deleteFavourite(long currentUser, long chatId);

    public abstract Favorite getFavoritesByChatId(long currentUser, long chatId);

    public abstract List<Favorite> getAllFavorites();
}
