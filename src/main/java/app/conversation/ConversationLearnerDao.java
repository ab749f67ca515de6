/*
 * Declares the Room operations on learner rows: inserts that replace rows clashing on the key or
 * on the client and learner pair, delete and update matched by row id, and reads by learner and
 * client or by group membership. Room generates the implementation, which runs each write in its
 * own transaction.
 */
package app.conversation;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

/**
 * The group read joins CONVERSATION_GROUP_MEM_D on both learner id and client id, so a membership
 * row counts only when both match. getLearner returns the first matching row, or null when none
 * match.
 */
@Dao
public interface ConversationLearnerDao {
    //Insert Group Learner
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ConversationLearner... conversationsLearnerDetails);

    //Delete Group Learner
    @Delete
    void delete(ConversationLearner conversationsLearnerDetails);

    /**
     * Same REPLACE strategy as insertAll, so both run one insert statement. A passed row with id 0
     * is inserted as new, and a row that clashes on client and learner displaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllOrReplace(ConversationLearner... conversationsLearnerDetails);

    //Get Learners of a Specific Group
    @Query("SELECT CONVERSATION_LEARNERS_M.PK_CONVERSATION_LEARNERS_M_ID, " +
            "CONVERSATION_LEARNERS_M.FK_LEARNERID, " +
            "CONVERSATION_LEARNERS_M.FK_CLIENTID, " +
            "CONVERSATION_LEARNERS_M.TX_NAME, " +
            "CONVERSATION_LEARNERS_M.TX_DESIGNATION, " +
            "CONVERSATION_LEARNERS_M.TX_PROFILE_PIC, " +
            "CONVERSATION_LEARNERS_M.TX_FIRSTNAME, " +
            "CONVERSATION_LEARNERS_M.TX_LASTNAME, " +
            "CONVERSATION_LEARNERS_M.TX_EMAIL FROM CONVERSATION_LEARNERS_M " +
            "INNER JOIN CONVERSATION_GROUP_MEM_D " +
            "ON CONVERSATION_LEARNERS_M.FK_LEARNERID IN(CONVERSATION_GROUP_MEM_D.FK_LEARNERID)  " +
            "AND CONVERSATION_LEARNERS_M.FK_CLIENTID IN(CONVERSATION_GROUP_MEM_D.FK_CLIENTID) " +
            "WHERE CONVERSATION_GROUP_MEM_D.FK_GROUP_ID IN(:groupId)")
    List<ConversationLearner> getLearnersInGroup(int groupId);

    //Get Learners
    @Query("SELECT * FROM CONVERSATION_LEARNERS_M WHERE FK_LEARNERID IN (:learnId) AND (FK_CLIENTID IN (:clientId) OR FK_CLIENTID IN (1))")
    List<ConversationLearner> getLearners(int learnId, int clientId);

    //Update Group Learner
    @Update
    void update(ConversationLearner conversationsLearnerDetails);

    //Get Learner
    @Query("SELECT * FROM CONVERSATION_LEARNERS_M WHERE FK_LEARNERID IN (:learnId) AND (FK_CLIENTID IN (:clientId) OR FK_CLIENTID IN (1))")
    ConversationLearner getLearner(int learnId, int clientId);
}
