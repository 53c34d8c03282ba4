package app.favorites;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "tbl_favs")
public class Favorite {
    /**
     * An id of 0 means the row is not stored yet: the insert query turns 0 into NULL, so SQLite
     * picks the key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public long id;
    @ColumnInfo(name = "current_user")
    public long currentUser;
    @ColumnInfo(name = "chat_id")
    public long chatId;

    public static FavoriteBuilder newBuilder() {
        return new FavoriteBuilder();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(long currentUser) {
        this.currentUser = currentUser;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public static class FavoriteBuilder {
        /**
         * build() returns this same instance, not a copy, so calling a builder method after
         * build() still changes the object already returned.
         */
        public Favorite favorite = new Favorite();

        public Favorite build() {
            return favorite;
        }

        public FavoriteBuilder chatId(long chatId) {
            favorite.setChatId(chatId);
            return this;
        }

        public FavoriteBuilder currentUser(long id) {
            favorite.setCurrentUser(id);
            return this;
        }
    }
}
