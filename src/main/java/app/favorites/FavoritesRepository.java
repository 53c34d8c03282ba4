/*
 * Process-wide access point to favourites that forwards each call to a FavoritesDao. It fills in
 * UserConfig.selectedAccount as the user when adding by chat id, looking up or deleting.
 * getInstance(AppDatabase) must run first: it stores dao and instance on its first call only.
 * Until then the no-argument getInstance throws NullPointerException.
 */
package app.favorites;

import java.util.ArrayList;
import java.util.List;

import org.telegram.customization.db.AppDatabase;
import org.telegram.messenger.UserConfig;

public class FavoritesRepository {
    public static FavoritesRepository instance;
    public static FavoritesDao dao;

    public static FavoritesRepository getInstance(AppDatabase db) {
        // Later calls skip this block, so a different db passed after the first call is ignored
        // and the first dao stays in use.
        if (instance == null) {
            dao = db.FavoriteDao();
            instance = new FavoritesRepository();
        }
        return instance;
    }

    public static FavoritesRepository getInstance() {
        if (instance == null) {
            throw new NullPointerException("Repo not initiated");
        }
        return instance;
    }


    public void addFavourite(Favorite fav) {
        dao.insert(fav);
    }

    public void deleteFavourite(long chatId) {
        dao.deleteFavourite(UserConfig.selectedAccount, chatId);
    }

    public List<Favorite> getAllFavorites() {
        return dao.getAllFavorites();
    }

    public Favorite getFavoritesByChatId(long chatId) {
        return dao.getFavoritesByChatId(UserConfig.selectedAccount, chatId);
    }

    public ArrayList<Long> getFavouriteIds() {
        // Reads every row whatever its current_user, so the list holds the chat id of each stored
        // favourite, duplicates included.
        List<Favorite> favorites = getAllFavorites();
        ArrayList<Long> ids = new ArrayList<>();
        for (Favorite fav :
                favorites) {
            ids.add(fav.getChatId());
        }
        return ids;
    }

    /**
     * True when at least one row pairs the selected account with chatId.
     */
    public boolean isFavourite(long chatId) {
        Favorite fav = getFavoritesByChatId(chatId);
        return fav != null;
    }

    public void update(Favorite fav) {
        dao.update(fav);
    }


    public void addFavourite(long chatId) {
        addFavourite(Favorite.newBuilder().currentUser(UserConfig.selectedAccount).chatId(chatId).build());
    }


}
