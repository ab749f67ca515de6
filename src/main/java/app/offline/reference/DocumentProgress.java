package app.offline.reference;

import s4.e1_2;
import s4.j0_2;
import s4.l1_2;
import s4.v0_2;

/**
 * One row per reference, curriculum, client and learner. The unique index rejects a second row
 * with the same four ids, and Dao7 inserts resolve that through their conflict rule. trackId is
 * not part of that key.
 */
@v0_2(tableName = "LRN_REFERENCE_TRK_D",
        indices = {@e1_2(value = {"FK_REFERENCEID", "FK_CURRICULUMID", "FK_CLIENTID", "FK_LEARNERID"}, unique = true)})
public class DocumentProgress {
    // Not written by Dao7.updateProgress; it changes only when the whole row is inserted or
    // updated.
    @j0_2(name = "DT_UPDATED_ON")
    public String updatedOn;
    // An int column; not set by updateProgress, so only full-row writes change it.
    @j0_2(name = "TX_V_DOWN_STATUS")
    public int vDownStatus;
    // Written by updateProgress through its dataSynced argument.
    @j0_2(name = "NU_SYNCED_DATA")
    public int syncedData;
    // updateProgress sets every column it lists on each call, so callers must pass the stored
    // value for ones meant to stay unchanged.
    @j0_2(name = "NU_OFFLINE_TIME_SPENT")
    public int offlineTimeSpent;
    @j0_2(name = "NU_OFFLINE_ATTEMPTS")
    public int offlineAttempts;
    @j0_2(name = "DT_OFFLINE_STARTED_ON")
    public String offlineStartedOn;
    @j0_2(name = "DT_OFFLINE_COMPLETED_ON")
    public String offlineCompletedOn;
    @j0_2(name = "NU_CURRENT_PAGE")
    public int currentPage;
    // Like filePath, cpdPoints, mandatory, sequence and accessType, this is set at insert and left
    // untouched by updateProgress.
    @j0_2(name = "TX_TYPE_OF_DOC")
    public String typeOfDoc;
    @j0_2(name = "TX_CONTENT_RETIRAL_STATUS")
    public String retiralStatus;
    @j0_2(name = "TX_CONTENT_RETIRAL_EXPIRY_DATE")
    public String retiralExpiryDate;

    @j0_2(name = "TX_CONTENT_RETIRAL_EXPIRING_DAYS")
    public String retiralExpiringDays;
    // Generated key; updateProgress ignores it and finds rows by the four unique-index ids
    // instead.
    @l1_2(autoGenerate = true)
    public int trackId;
    // learnerId, clientId, referenceId and curriculumId together are the unique key. Changing one
    // on a stored object points updateProgress at a different logical row.
    @j0_2(name = "FK_LEARNERID")
    public int learnerId;
    @j0_2(name = "FK_CLIENTID")
    public int clientId;
    @j0_2(name = "FK_REFERENCEID")
    public int referenceId;
    @j0_2(name = "TX_REFERENCE_NAME")
    public String referenceName;
    @j0_2(name = "TX_REFERENCE_STATUS")
    public String referenceStatus;
    @j0_2(name = "TX_ACCESS_TYPE")
    public String accessType;
    // Dates are kept as String, so ordering and comparison depend on the text format callers
    // write.
    @j0_2(name = "DT_LAST_ACCESSED_ON")
    public String lastAccessedOn;
    @j0_2(name = "DT_STARTED_ON")
    public String startedOn;
    @j0_2(name = "DT_COMPLETED_ON")
    public String completedOn;
    // Online and offline time are separate columns; updateProgress writes both, each from its own
    // argument.
    @j0_2(name = "NU_TIME_SPENT")
    public int timeSpent;
    // attempts and offlineAttempts are likewise kept apart.
    @j0_2(name = "NU_ATTEMPTS")
    public int attempts;
    @j0_2(name = "TX_FILE_PATH")
    public String filePath;
    @j0_2(name = "NU_CPD_PTS")
    public int cpdPoints;
    @j0_2(name = "TX_MANDATORY")
    public String mandatory;
    @j0_2(name = "DT_SEQUENCE")
    public String sequence;
    @j0_2(name = "FK_CURRICULUMID")
    public int curriculumId;
    // Curriculum name, dates and certificate are stored in each progress row and are not refreshed
    // by updateProgress.
    @j0_2(name = "TX_CURR_NAME")
    public String curriculumName;
    @j0_2(name = "DT_CURR_START_DATE")
    public String currStartDate;
    @j0_2(name = "DT_CURR_END_DATE")
    public String currEndDate;
    @j0_2(name = "TX_CURR_CERTIFICATE")
    public String currCertificate;
    // currStatus and lrnCurrStatus are distinct columns; updateProgress sets them from separate
    // arguments.
    @j0_2(name = "TX_CURR_STATUS")
    public String currStatus;
    @j0_2(name = "TX_LRN_CURR_STATUS")
    public String lrnCurrStatus;
    @j0_2(name = "TX_CONT_SEAK_TIME")
    public String contSeekTime;
    @j0_2(name = "TX_PRE_CONT_STATUS")
    public String preContStatus;
    @j0_2(name = "TX_PRE_CONT_TYPE")
    public String preContType;

    // Fields are public, so these accessors are not the only way values reach the database
    // columns.
    public String getPreContStatus() {
        return preContStatus;
    }

    public String getPreContType() {
        return preContType;
    }

    public int getReferenceId() {
        return referenceId;
    }

    public String getReferenceName() {
        return referenceName;
    }

    public String getReferenceStatus() {
        return referenceStatus;
    }

    public String getSequence() {
        return sequence;
    }

    public String getStartedOn() {
        return startedOn;
    }

    public int getSyncedData() {
        return syncedData;
    }

    public int getTimeSpent() {
        return timeSpent;
    }

    public String getTypeOfDoc() {
        return typeOfDoc;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    public void setLastAccessedOn(String accessedOn) {
        this.lastAccessedOn = accessedOn;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public void setCompletedOn(String completedOn) {
        this.completedOn = completedOn;
    }

    public void setContSeekTime(String contSeakTime) {
        this.contSeekTime = contSeakTime;
    }

    public void setVDownStatus(int contentDownloadStatus) {
        this.vDownStatus = contentDownloadStatus;
    }

    public void setRetiralExpiringDays(String contentRetiralExpiringDays) {
        this.retiralExpiringDays = contentRetiralExpiringDays;
    }

    public void setRetiralExpiryDate(String contentRetiralExpiryDate) {
        this.retiralExpiryDate = contentRetiralExpiryDate;
    }

    public void setRetiralStatus(String contentRetiralStatus) {
        this.retiralStatus = contentRetiralStatus;
    }

    public void setCpdPoints(int cpdPoints) {
        this.cpdPoints = cpdPoints;
    }

    public void setCurrCertificate(String currCertificate) {
        this.currCertificate = currCertificate;
    }

    public void setCurrEndDate(String currEndDate) {
        this.currEndDate = currEndDate;
    }

    public void setCurrStartDate(String currStartDate) {
        this.currStartDate = currStartDate;
    }

    public void setCurrStatus(String currStatus) {
        this.currStatus = currStatus;
    }

    public String getAccessType() {
        return accessType;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getLastAccessedOn() {
        return lastAccessedOn;
    }

    public void setCurriculumId(int curriculumID) {
        this.curriculumId = curriculumID;
    }

    public int getAttempts() {
        return attempts;
    }

    public void setCurriculumName(String curriculumName) {
        this.curriculumName = curriculumName;
    }

    public int getClientId() {
        return clientId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getCompletedOn() {
        return completedOn;
    }

    public void setLearnerId(int learnerId) {
        this.learnerId = learnerId;
    }

    public String getContSeekTime() {
        return contSeekTime;
    }

    public void setLrnCurrStatus(String lrnCurrStatus) {
        this.lrnCurrStatus = lrnCurrStatus;
    }

    public int getVDownStatus() {
        return vDownStatus;
    }

    public void setMandatory(String mandatory) {
        this.mandatory = mandatory;
    }

    public String getRetiralExpiringDays() {
        return retiralExpiringDays;
    }

    public void setOfflineAttempts(int offlineAttempts) {
        this.offlineAttempts = offlineAttempts;
    }

    public String getRetiralExpiryDate() {
        return retiralExpiryDate;
    }

    public void setOfflineCompletedOn(String offlineCompletedOn) {
        this.offlineCompletedOn = offlineCompletedOn;
    }

    public String getRetiralStatus() {
        return retiralStatus;
    }

    public void setOfflineStartedOn(String offlineStartedOn) {
        this.offlineStartedOn = offlineStartedOn;
    }

    public int getCpdPoints() {
        return cpdPoints;
    }

    public void setOfflineTimeSpent(int offlineTimeSpent) {
        this.offlineTimeSpent = offlineTimeSpent;
    }

    public String getCurrCertificate() {
        return currCertificate;
    }

    public void setPreContStatus(String preContentStatus) {
        this.preContStatus = preContentStatus;
    }

    public String getCurrEndDate() {
        return currEndDate;
    }

    public void setPreContType(String preContentType) {
        this.preContType = preContentType;
    }

    public String getCurrStartDate() {
        return currStartDate;
    }

    public void setReferenceId(int referenceID) {
        this.referenceId = referenceID;
    }

    public String getCurrStatus() {
        return currStatus;
    }

    public void setReferenceName(String referenceName) {
        this.referenceName = referenceName;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setReferenceStatus(String referenceStatus) {
        this.referenceStatus = referenceStatus;
    }

    public int getCurriculumId() {
        return curriculumId;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getCurriculumName() {
        return curriculumName;
    }

    public void setStartedOn(String startedOn) {
        this.startedOn = startedOn;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setSyncedData(int syncedData) {
        this.syncedData = syncedData;
    }

    public int getLearnerId() {
        return learnerId;
    }

    public void setTimeSpent(int timeSpent) {
        this.timeSpent = timeSpent;
    }

    public String getLrnCurrStatus() {
        return lrnCurrStatus;
    }

    public void setTypeOfDoc(String typeOfDoc) {
        this.typeOfDoc = typeOfDoc;
    }

    public String getMandatory() {
        return mandatory;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public int getOfflineAttempts() {
        return offlineAttempts;
    }

    public String getOfflineCompletedOn() {
        return offlineCompletedOn;
    }

    public String getOfflineStartedOn() {
        return offlineStartedOn;
    }

    public int getOfflineTimeSpent() {
        return offlineTimeSpent;
    }
}
