package app.conversation;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface ConversationHomeDao {
    /**
     * The learner's client 1 rows are included as well. Results are sorted by the text
     * value of DT_LAST_MSG, newest first.
     */
    @Query("SELECT * FROM CONVERSATION_HOME_D WHERE " +
            "FK_LEARNERID IN (:learnId) AND " +
            "(FK_CLIENTID IN (:clientId) OR " +
            "FK_CLIENTID IN (1)) " +
            "ORDER BY DT_LAST_MSG DESC"
    )
    List<ConversationHome> getByLearnerAndClient(int learnId, int clientId);


    /**
     * Rows with client 1 match for the given group and learner, and a single result is taken from
     * possibly many matches.
     */
    @Query("SELECT * FROM CONVERSATION_HOME_D WHERE " +
            "FK_GROUP_ID IN(:groupId) AND " +
            "FK_LEARNERID IN (:learnId) AND " +
            "(FK_CLIENTID IN (:clientId) OR " +
            "FK_CLIENTID IN (1))"
    )
    ConversationHome getByGroupLearnerClient(int learnId, int clientId, int groupId);

    /**
     * REPLACE removes any row that clashes on the key or the unique index and then inserts the new
     * one, so that row gets a new identity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOne(ConversationHome conversationHome);

    @Delete
    void deleteOne(ConversationHome conversationHome);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Iterable<ConversationHome> conversationHomes);

    /**
     * A REPLACE update that clashes with the unique index deletes the other row that holds that
     * combination.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateAll(ConversationHome... conversationHome);

}
