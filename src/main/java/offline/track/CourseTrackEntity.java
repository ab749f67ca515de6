package offline.track;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "LRN_COURSE_TRK_D", indices = {@Index(value = {"FK_COURSEID", "FK_CURRICULUMID", "FK_CLIENTID", "FK_LEARNERID"}, unique = true)})
public class CourseTrackEntity {
    // Zero means unset, so Room assigns a new id on insert. updateRecord and deleteRecord find the
    // row by this value alone, so an entity built by hand, and left at 0, will not match a row
    // that Room created.
    @PrimaryKey(autoGenerate = true)
    public int trackId;

    // This is the first of the four columns in the unique index. When insertRecord or
    // insertRecords meets an entity with the same course, curriculum, client and learner ids, the
    // DAO skips it and leaves the stored row unchanged.
    @ColumnInfo(name = "FK_COURSEID")
    public int courseId;

    @ColumnInfo(name = "TX_COURSE_NAME")
    public String courseName;

    // updateCourseProgress never writes this column, nor the access status, updated date, seek
    // hours, file paths, CPD points, mandatory flag, sequence, image, download status, unzip flag,
    // curriculum dates, certificate or day count. These change only through an insert or through
    // updateRecord with a whole entity.
    @ColumnInfo(name = "TX_TYPE")
    public String type;

    @ColumnInfo(name = "TX_COURSE_STATUS")
    public String courseStatus;

    @ColumnInfo(name = "TX_COURSE_ACCESS_STATUS")
    public String courseAccessStatus;

    // Dates here and in the other DT_ columns are stored as plain text with no conversion, so any
    // SQL ordering or comparison on them is by characters, not by time.
    @ColumnInfo(name = "DT_LAST_ACCESSED_ON")
    public String lastAccessedOn;

    @ColumnInfo(name = "DT_STARTED_ON")
    public String startedOn;

    @ColumnInfo(name = "DT_UPDATED_ON")
    public String updatedOn;

    @ColumnInfo(name = "DT_COMPLETED_ON")
    public String completedOn;

    // Online and offline figures are kept in separate columns: timeSpent and offlineTimeSpent,
    // attempts and offlineAttempts, startedOn and offlineStartedOn. updateCourseProgress
    // overwrites both sets with its arguments rather than adding to the stored values.
    @ColumnInfo(name = "NU_TIME_SPENT")
    public int timeSpent;

    // updateCourseProgress writes NU_SEEK_TIME but not NU_SEEK_HOURS below, so seekTimeHours keeps
    // its earlier value through that call.
    @ColumnInfo(name = "NU_SEEK_TIME")
    public int seekTime;

    @ColumnInfo(name = "NU_SEEK_HOURS")
    public int seekTimeHours;

    @ColumnInfo(name = "NU_ATTEMPTS")
    public int attempts;

    @ColumnInfo(name = "TX_ONLINE_FILE_PATH")
    public String onlineFilePath;

    @ColumnInfo(name = "TX_OFFLINE_FILE_PATH")
    public String offlineFilePath;

    @ColumnInfo(name = "NU_CPD_PTS")
    public int cpdPoints;

    @ColumnInfo(name = "TX_MANDATORY")
    public String mandatory;

    @ColumnInfo(name = "DT_SEQUENCE")
    public String sequence;

    // updateCourseProgress uses the four id columns only to find rows and never rewrites them, so
    // only updateRecord can change a row's key.
    @ColumnInfo(name = "FK_CURRICULUMID")
    public int curriculumId;

    @ColumnInfo(name = "TX_CURR_NAME")
    public String currName;

    // updateCourseProgress and both DAO lookups also accept rows stored with client 1. Such a row
    // is found and updated for whatever client id is passed with its learner and course.
    @ColumnInfo(name = "FK_CLIENTID")
    public int clientId;

    @ColumnInfo(name = "TX_COURSE_IMAGE")
    public String courseImagePath;

    @ColumnInfo(name = "TX_COURSE_SCODATA")
    public String courseScoData;

    @ColumnInfo(name = "TX_CRS_DOWN_STATUS")
    public String courseDownloadStatus;

    @ColumnInfo(name = "NU_UNZIP_FILE")
    public int fileUnZipped;

    // Like the other int ids, this defaults to 0 when never set. That 0 is stored and takes part
    // in the unique index like any other value.
    @ColumnInfo(name = "FK_LEARNERID")
    public int learnerId;

    @ColumnInfo(name = "NU_SYNCED_DATA")
    public int syncedData;

    @ColumnInfo(name = "TX_PRE_CONT_STATUS")
    public String preContentStatus;

    @ColumnInfo(name = "TX_PRE_CONT_TYPE")
    public String preContentType;

    @ColumnInfo(name = "DT_CURR_START_DATE")
    public String currStartDate;

    @ColumnInfo(name = "DT_CURR_END_DATE")
    public String currEndDate;

    @ColumnInfo(name = "TX_CURR_CERTIFICATE")
    public String currCertificate;

    @ColumnInfo(name = "TX_CURR_STATUS")
    public String currStatus;

    @ColumnInfo(name = "TX_NUMBEROFDAYS")
    public String numberOfDays;

    @ColumnInfo(name = "NU_OFFLINE_TIME_SPENT")
    public int offlineTimeSpent;

    @ColumnInfo(name = "NU_OFFLINE_ATTEMPTS")
    public int offlineAttempts;

    @ColumnInfo(name = "DT_OFFLINE_STARTED_ON")
    public String offlineStartedOn;

    @ColumnInfo(name = "DT_OFFLINE_COMPLETED_ON")
    public String offlineCompletedOn;

    @ColumnInfo(name = "TX_CONTENT_RETIRAL_STATUS")
    public String contentRetiralStatus;

    @ColumnInfo(name = "TX_CONTENT_RETIRAL_EXPIRY_DATE")
    public String contentRetiralExpiryDate;

    @ColumnInfo(name = "TX_CONTENT_RETIRAL_EXPIRING_DAYS")
    public String contentRetiralExpiringDays;

    public String getOfflineCompletedOn() {
        return this.offlineCompletedOn;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getOfflineFilePath() {
        return this.offlineFilePath;
    }

    public void setStartedOn(String startedOn) {
        this.startedOn = startedOn;
    }

    public String getOfflineStartedOn() {
        return this.offlineStartedOn;
    }

    public void setSyncedData(int syncedData) {
        this.syncedData = syncedData;
    }

    public int getOfflineTimeSpent() {
        return this.offlineTimeSpent;
    }

    public void setTimeSpent(int timeSpent) {
        this.timeSpent = timeSpent;
    }

    public String getOnlineFilePath() {
        return this.onlineFilePath;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTrackId() {
        return this.trackId;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getPreContentStatus() {
        return this.preContentStatus;
    }

    public String getPreContentType() {
        return this.preContentType;
    }

    public int getSeekTime() {
        return this.seekTime;
    }

    public int getSeekTimeHours() {
        return this.seekTimeHours;
    }

    public String getSequence() {
        return this.sequence;
    }

    public String getStartedOn() {
        return this.startedOn;
    }

    public int getSyncedData() {
        return this.syncedData;
    }

    public int getTimeSpent() {
        return this.timeSpent;
    }

    public String getType() {
        return this.type;
    }

    public String getUpdatedOn() {
        return this.updatedOn;
    }

    public void setLastAccessedOn(String lastAccessedOn) {
        this.lastAccessedOn = lastAccessedOn;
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

    public void setContentRetiralExpiringDays(String contentRetiralExpiringDays) {
        this.contentRetiralExpiringDays = contentRetiralExpiringDays;
    }

    public void setContentRetiralExpiryDate(String contentRetiralExpiryDate) {
        this.contentRetiralExpiryDate = contentRetiralExpiryDate;
    }

    public void setContentRetiralStatus(String contentRetiralStatus) {
        this.contentRetiralStatus = contentRetiralStatus;
    }

    public void setCourseAccessStatus(String courseAccessStatus) {
        this.courseAccessStatus = courseAccessStatus;
    }

    public void setCourseDownloadStatus(String courseDownloadStatus) {
        this.courseDownloadStatus = courseDownloadStatus;
    }

    // If any of the four key fields is changed and updateRecord is then called, that row's key is
    // rewritten. If another row already holds the new combination, the unique index rejects the
    // change and Room's default abort strategy throws.
    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getLastAccessedOn() {
        return this.lastAccessedOn;
    }

    public void setCourseImagePath(String courseImagePath) {
        this.courseImagePath = courseImagePath;
    }

    public int getAttempts() {
        return this.attempts;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getClientId() {
        return this.clientId;
    }

    public void setCourseScoData(String courseScoData) {
        this.courseScoData = courseScoData;
    }

    public String getCompletedOn() {
        return this.completedOn;
    }

    public void setCourseStatus(String courseStatus) {
        this.courseStatus = courseStatus;
    }

    public String getContentRetiralExpiringDays() {
        return this.contentRetiralExpiringDays;
    }

    public void setCpdPoints(int cpdPoints) {
        this.cpdPoints = cpdPoints;
    }

    public String getContentRetiralExpiryDate() {
        return this.contentRetiralExpiryDate;
    }

    public void setCurrCertificate(String currCertificate) {
        this.currCertificate = currCertificate;
    }

    public String getContentRetiralStatus() {
        return this.contentRetiralStatus;
    }

    public void setCurrEndDate(String currEndDate) {
        this.currEndDate = currEndDate;
    }

    public String getCourseAccessStatus() {
        return this.courseAccessStatus;
    }

    public void setCurrStartDate(String currStartDate) {
        this.currStartDate = currStartDate;
    }

    public String getCourseDownloadStatus() {
        return this.courseDownloadStatus;
    }

    public void setCurrStatus(String currStatus) {
        this.currStatus = currStatus;
    }

    public int getCourseId() {
        return this.courseId;
    }

    public void setCurriculumId(int curriculumId) {
        this.curriculumId = curriculumId;
    }

    public String getCourseImagePath() {
        return this.courseImagePath;
    }

    public void setCurrName(String currName) {
        this.currName = currName;
    }

    public String getCourseName() {
        return this.courseName;
    }

    public void setFileUnZipped(int fileUnZipped) {
        this.fileUnZipped = fileUnZipped;
    }

    public String getCourseScoData() {
        return this.courseScoData;
    }

    public void setLearnerId(int learnerId) {
        this.learnerId = learnerId;
    }

    public String getCourseStatus() {
        return this.courseStatus;
    }

    public void setMandatory(String mandatory) {
        this.mandatory = mandatory;
    }

    public int getCpdPoints() {
        return this.cpdPoints;
    }

    public void setNumberOfDays(String numberOfDays) {
        this.numberOfDays = numberOfDays;
    }

    public String getCurrCertificate() {
        return this.currCertificate;
    }

    public void setOfflineAttempts(int offlineAttempts) {
        this.offlineAttempts = offlineAttempts;
    }

    public String getCurrEndDate() {
        return this.currEndDate;
    }

    public void setOfflineCompletedOn(String offlineCompletedOn) {
        this.offlineCompletedOn = offlineCompletedOn;
    }

    public String getCurrStartDate() {
        return this.currStartDate;
    }

    public void setOfflineFilePath(String offlineFilePath) {
        this.offlineFilePath = offlineFilePath;
    }

    public String getCurrStatus() {
        return this.currStatus;
    }

    public void setOfflineStartedOn(String offlineStartedOn) {
        this.offlineStartedOn = offlineStartedOn;
    }

    public int getCurriculumId() {
        return this.curriculumId;
    }

    public void setOfflineTimeSpent(int offlineTimeSpent) {
        this.offlineTimeSpent = offlineTimeSpent;
    }

    public String getCurrName() {
        return this.currName;
    }

    public void setOnlineFilePath(String onlineFilePath) {
        this.onlineFilePath = onlineFilePath;
    }

    public int getFileUnZipped() {
        return this.fileUnZipped;
    }

    // Setting this before updateRecord or deleteRecord points the call at the row with that id. If
    // no row has it, nothing is changed and no error is raised.
    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

    public int getLearnerId() {
        return this.learnerId;
    }

    public void setPreContentStatus(String preContentStatus) {
        this.preContentStatus = preContentStatus;
    }

    public String getMandatory() {
        return this.mandatory;
    }

    public void setPreContentType(String preContentType) {
        this.preContentType = preContentType;
    }

    public String getNumberOfDays() {
        return this.numberOfDays;
    }

    public void setSeekTime(int seekTime) {
        this.seekTime = seekTime;
    }

    public int getOfflineAttempts() {
        return this.offlineAttempts;
    }

    // Setting this and then calling updateRecord is the only way shown here to change
    // NU_SEEK_HOURS after insert.
    public void setSeekTimeHours(int seekTimeHours) {
        this.seekTimeHours = seekTimeHours;
    }

}
