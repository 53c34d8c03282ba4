/*
 * Runs the SQL behind FavoritesDao against a RoomDatabase. The constructor builds the insert and
 * update adapters and two shared delete statements once. Each write method wraps its statement in
 * a transaction that commits only if setTransactionSuccessful is reached. The two queries bind
 * their arguments to a pooled RoomSQLiteQuery and copy cursor columns into new Favorite objects.
 * They close the cursor and release the query in finally blocks, so the pooled objects go back
 * even when mapping throws.
 */
package app.favorites;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class FavoritesDaoImpl extends FavoritesDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<Favorite> __insertionAdapterOfFavorite;

    public final EntityDeletionOrUpdateAdapter<Favorite> __updateAdapterOfFavorite;

    public final SharedSQLiteStatement __preparedStmtOfClear;

    public final SharedSQLiteStatement __preparedStmtOfDeleteFavourite;

    public FavoritesDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFavorite = new EntityInsertionAdapter<Favorite>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a new Favorite gets a fresh _id. A
                // non-zero id such as 5 replaces the row that already has _id 5.
                return "INSERT OR REPLACE INTO `tbl_favs`(`_id`,`current_user`,`chat_id`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Favorite value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getCurrentUser());
                stmt.bindLong(3, value.getChatId());
            }
        };
        this.__updateAdapterOfFavorite = new EntityDeletionOrUpdateAdapter<Favorite>(__db) {
            @Override
            public String createQuery() {
                // The row is found by its _id. If no row has that id, nothing changes. OR ABORT
                // makes a constraint violation fail the statement with an exception.
                return "UPDATE OR ABORT `tbl_favs` SET `_id` = ?,`current_user` = ?,`chat_id` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Favorite value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getCurrentUser());
                stmt.bindLong(3, value.getChatId());
                // The fourth placeholder is the WHERE _id, bound to the same id, so the key is
                // rewritten to the value it already has.
                stmt.bindLong(4, value.getId());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM tbl_favs";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteFavourite = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 is chat_id and placeholder 2 is current_user, the reverse of the
                // parameter order of deleteFavourite.
                final String _query = "DELETE FROM tbl_favs where chat_id=? and current_user=? ";
                return _query;
            }
        };
    }

    @Override
    public void insert(final Favorite fav) {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back; this method copies no generated id back into fav.
        __db.beginTransaction();
        try {
            __insertionAdapterOfFavorite.insert(fav);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final Favorite fav) {
        __db.beginTransaction();
        try {
            // Binds fav and runs the UPDATE once; a Favorite whose id matches no row leaves the
            // table unchanged without an error.
            __updateAdapterOfFavorite.handle(fav);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        // The shared statement is acquired before the transaction and released in finally after
        // endTransaction, so it is returned for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public void deleteFavourite(long currentUser, long chatId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavourite.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // chatId goes to index 1 and currentUser to index 2 to follow the SQL, not the method
            // signature; swapping them would match the wrong rows.
            _stmt.bindLong(_argIndex, chatId);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, currentUser);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteFavourite.release(_stmt);
        }
    }

    @Override
    public Favorite getFavoritesByChatId(long currentUser, long chatId) {
        final String _sql = "select * from tbl_favs where chat_id=? and current_user=?";
        // The 2 is the number of placeholders in _sql that will be bound below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, currentUser);
        final Cursor _cursor = __db.query(_statement);
        try {
            // getColumnIndexOrThrow fails before any row is read if the select * result lacks an
            // expected column.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfCurrentUser = _cursor.getColumnIndexOrThrow("current_user");
            final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chat_id");
            final Favorite _result;
            // Only the first matching row is mapped. With no match the method returns null, which
            // FavoritesRepository.isFavourite turns into false.
            if(_cursor.moveToFirst()) {
                _result = new Favorite();
                _result.setId(_cursor.getLong(_cursorIndexOfId));
                _result.setCurrentUser(_cursor.getLong(_cursorIndexOfCurrentUser));
                _result.setChatId(_cursor.getLong(_cursorIndexOfChatId));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Favorite> getAllFavorites() {
        final String _sql = "select * from tbl_favs ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfCurrentUser = _cursor.getColumnIndexOrThrow("current_user");
            final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chat_id");
            // Sized to the row count up front; an empty table yields an empty list, never null.
            final List<Favorite> _result = new ArrayList<Favorite>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Favorite _item = new Favorite();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setCurrentUser(_cursor.getLong(_cursorIndexOfCurrentUser));
                _item.setChatId(_cursor.getLong(_cursorIndexOfChatId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
