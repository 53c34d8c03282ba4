/*
 * Checks that favourites are stored for all accounts but queried per account. The plain add and
 * the lookups use the current account, here 0, while the entries built for account 1 still appear
 * in getFavouriteIds.
 */
package app.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoritesRepositoryTest {
    @Test
    public void keepsFavoritesPerAccount() {
        FavoritesRepository repository = FavoritesRepository.getInstance();
        repository.addFavourite(100);
        repository.addFavourite(Favorite.newBuilder().currentUser(1).chatId(100).build());
        repository.addFavourite(Favorite.newBuilder().currentUser(1).chatId(200).build());
        assertTrue(repository.isFavourite(100));
        assertFalse(repository.isFavourite(200));
        // Ids come back for every account in insertion order, with duplicates kept.
        assertEquals(Arrays.asList(100L, 100L, 200L), repository.getFavouriteIds());

        // Removes only account 0's entry for chat 100, leaving account 1's two rows, which have
        // distinct ids.
        repository.deleteFavourite(100);
        assertFalse(repository.isFavourite(100));
        List<Favorite> favorites = repository.getAllFavorites();
        assertEquals(2, favorites.size());
        assertNotEquals(favorites.get(0).getId(), favorites.get(1).getId());

        Favorite favorite = favorites.get(0);
        favorite.setCurrentUser(0);
        repository.update(favorite);
        // Moving the row to account 0 makes it the row found for chat 100.
        assertEquals(favorite.getId(), repository.getFavoritesByChatId(100).getId());

        FavoritesRepository.dao.clear();
        assertTrue(repository.getAllFavorites().isEmpty());
    }
}
