package app.conversation;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface ConversationGroupMemberDao {

    /**
     * The client conditions are grouped, so rows with client 1 match only for the given learner.
     */
    @Query("SELECT * FROM CONVERSATION_GROUP_MEM_D WHERE " +
            "FK_LEARNERID IN (:learnId) AND " +
            "(FK_CLIENTID IN (:clientId) OR " +
            "FK_CLIENTID IN (1))"
    )
    List<ConversationGroupMember> getByLearnerAndClient(int learnId, int clientId);

    @Delete
    void deleteMember(ConversationGroupMember member);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAll(ConversationGroupMember... member);

    /**
     * This uses REPLACE, so an existing row that clashes is replaced by the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllReplace(ConversationGroupMember... member);

    @Update
    void updateMember(ConversationGroupMember member);

    /**
     * As with the list query, rows with client 1 match only for the given group and learner.
     */
    @Query("SELECT * FROM CONVERSATION_GROUP_MEM_D WHERE " +
            "FK_GROUP_ID IN(:groupId) AND " +
            "FK_LEARNERID IN (:learnId) AND " +
            "(FK_CLIENTID IN (:clientId) OR " +
            "FK_CLIENTID IN (1))"
    )
    ConversationGroupMember getByGroupLearnerClient(int learnId, int clientId, int groupId);

}
