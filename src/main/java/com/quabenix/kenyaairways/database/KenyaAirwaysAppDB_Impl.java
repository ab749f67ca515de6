/*
 * Supplies the concrete Room schema and DAO access for the abstract database class it extends.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates seven tables with one unique index
 * each, plus room_master_table. The delegate drops the tables on a destructive rebuild, runs the
 * builder's callbacks, and checks every table against an expected TableInfo when the file is
 * opened. createInvalidationTracker names the same seven tables for change observation, and
 * clearAllTables empties them in one transaction before checkpointing and vacuuming. Seven getters
 * each build their DAO implementation on first use, under a lock on this instance, and cache it in
 * a volatile field so later calls return the same object.
 */
package com.quabenix.kenyaairways.database;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.conversation.ConversationGroupMemberDao;
import app.conversation.ConversationGroupMemberDaoImpl;
import app.conversation.ConversationHomeDao;
import app.conversation.ConversationListHomeDao_Impl;
import app.conversation.ConversationMessageDao;
import app.conversation.ConversationMessageDao_Impl;
import app.conversation.ConversationLearnerDao;
import app.conversation.ConversationLearnerDao_Impl;
import offline.track.CourseTrackDao;
import offline.track.CourseTrackDaoImpl;
import app.offline.media.MediaTrackDao;
import app.offline.media.OfflineMediaTrackDaoImpl;
import app.offline.reference.ReferenceTrackDao;
import app.offline.reference.ReferenceTrackDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Builds seven tables: three tracking tables and four conversation tables. The CREATE statements
 * in createAllTables, the drops in dropAllTables, the checks in onValidateSchema, the table list
 * in createInvalidationTracker and the deletes in clearAllTables must all list
 * the same tables with the same columns.
 */
public final class KenyaAirwaysAppDB_Impl extends KenyaAirwaysAppDB {
  /**
   * Null until getMediaTrackDao first runs, then holds the one OfflineMediaTrackDaoImpl. It is
   * volatile so that the getter's unlocked first check can see an instance that another thread
   * published inside the synchronized block.
   */
  public volatile MediaTrackDao _offlineMediaTrackDao;

  /**
   * Written only by getReferenceTrackDao, under the same monitor on this instance that guards the
   * other six DAO fields.
   */
  public volatile ReferenceTrackDao _offlineReferenceTrackDao;

  /**
   * Written only by getCourseTrackDao; once set, it is returned without taking the lock.
   */
  public volatile CourseTrackDao _offlineCourseTrackDao;

  /**
   * Typed as ConversationHomeDao but filled with a ConversationListHomeDao_Impl by
   * getConversationHomeDao.
   */
  public volatile ConversationHomeDao _conversationHomeDao;

  /**
   * Filled lazily by getConversationMessageDao with a ConversationMessageDao_Impl.
   */
  public volatile ConversationMessageDao _conversationMessageDao;

  /**
   * Filled lazily by getConversationGroupMemberDao with a ConversationGroupMemberDaoImpl.
   */
  public volatile ConversationGroupMemberDao _conversationGroupMemberDao;

  /**
   * Filled by getConversationLearnerDao. The field name is plural while the getter's is not, so
   * trace it through the getter.
   */
  public volatile ConversationLearnerDao _conversationLearnersDao;

  /**
   * The Room base class calls this while it initialises, passing the builder's configuration. Only
   * config.context, config.name and config.sqliteOpenHelperFactory are read here.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 given to Delegate is the schema version. RoomOpenHelper compares it with the version
    // stored in the file to choose between creating, upgrading or just opening. The two strings
    // after the delegate are the identity hash and a second hash that RoomOpenHelper also accepts
    // when it checks room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Runs for a brand-new file, before the delegate's onCreate. IF NOT EXISTS on every
      // statement makes each one a no-op for an object that is already present, as
      // room_master_table is after a destructive rebuild.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT means SQLite hands a new row one more than the largest id ever used in
        // this table, as kept in sqlite_sequence, and does not reuse ids. Example: after ids 1 to
        // 10 and a clearAllTables, the next row gets 11. Every column here must reappear with the
        // same type and NOT NULL state in the media block of onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LRN_MEDIA_TRK_D` (`PK_TRACKID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `FK_LEARNERID` INTEGER NOT NULL, `FK_CLIENTID` INTEGER NOT NULL, `FK_VIDEOID` INTEGER NOT NULL, `TX_VIDEO_NAME` TEXT, `TX_VIDEO_STATUS` TEXT, `TX_TYPE` TEXT, `DT_LAST_ACCESSED_ON` TEXT, `DT_STARTED_ON` TEXT, `DT_COMPLETED_ON` TEXT, `NU_TIME_SPENT` INTEGER NOT NULL, `NU_SEEK_TIME` INTEGER NOT NULL, `NU_ATTEMPTS` INTEGER NOT NULL, `TX_FILE_PATH` TEXT, `NU_CPD_PTS` INTEGER NOT NULL, `TX_MANDATORY` TEXT, `DT_SEQUENCE` TEXT, `FK_CURRICULUMID` INTEGER NOT NULL, `TX_CURR_NAME` TEXT, `DT_CURR_START_DATE` TEXT, `DT_CURR_END_DATE` TEXT, `TX_CURR_CERTIFICATE` TEXT, `TX_CURR_STATUS` TEXT, `TX_LRN_CURR_STATUS` TEXT, `TX_CONT_SEAK_TIME` TEXT, `TX_PRE_CONT_STATUS` TEXT, `TX_PRE_CONT_TYPE` TEXT, `DT_UPDATED_ON` TEXT, `TX_V_DOWN_STATUS` INTEGER NOT NULL, `NU_SYNCED_DATA` INTEGER NOT NULL, `NU_OFFLINE_TIME_SPENT` INTEGER NOT NULL, `NU_OFFLINE_ATTEMPTS` INTEGER NOT NULL, `DT_OFFLINE_STARTED_ON` TEXT, `DT_OFFLINE_COMPLETED_ON` TEXT, `TX_TYPE_OF_DOC` TEXT, `TX_TYPE_MEDIA_PLAYBACK` TEXT, `TX_CONTENT_RETIRAL_STATUS` TEXT, `TX_CONTENT_RETIRAL_EXPIRY_DATE` TEXT, `TX_CONTENT_RETIRAL_EXPIRING_DAYS` TEXT)");
        // The key spans video, curriculum, client and learner together. Example: (7, 3, 1, 100)
        // and (7, 4, 1, 100) can both be stored, but a second (7, 3, 1, 100) violates the index.
        // What a DAO does on that conflict is set by its own insert statements.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_LRN_MEDIA_TRK_D_FK_VIDEOID_FK_CURRICULUMID_FK_CLIENTID_FK_LEARNERID` ON `LRN_MEDIA_TRK_D` (`FK_VIDEOID`, `FK_CURRICULUMID`, `FK_CLIENTID`, `FK_LEARNERID`)");
        // Shares most columns with the media table. It has TX_ACCESS_TYPE where the media table
        // has TX_TYPE, drops NU_SEEK_TIME and TX_TYPE_MEDIA_PLAYBACK, and adds NU_CURRENT_PAGE,
        // which gives 38 columns against 39.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LRN_REFERENCE_TRK_D` (`PK_TRACKID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `FK_LEARNERID` INTEGER NOT NULL, `FK_CLIENTID` INTEGER NOT NULL, `FK_REFERENCEID` INTEGER NOT NULL, `TX_REFERENCE_NAME` TEXT, `TX_REFERENCE_STATUS` TEXT, `TX_ACCESS_TYPE` TEXT, `DT_LAST_ACCESSED_ON` TEXT, `DT_STARTED_ON` TEXT, `DT_COMPLETED_ON` TEXT, `NU_TIME_SPENT` INTEGER NOT NULL, `NU_ATTEMPTS` INTEGER NOT NULL, `TX_FILE_PATH` TEXT, `NU_CPD_PTS` INTEGER NOT NULL, `TX_MANDATORY` TEXT, `DT_SEQUENCE` TEXT, `FK_CURRICULUMID` INTEGER NOT NULL, `TX_CURR_NAME` TEXT, `DT_CURR_START_DATE` TEXT, `DT_CURR_END_DATE` TEXT, `TX_CURR_CERTIFICATE` TEXT, `TX_CURR_STATUS` TEXT, `TX_LRN_CURR_STATUS` TEXT, `TX_CONT_SEAK_TIME` TEXT, `TX_PRE_CONT_STATUS` TEXT, `TX_PRE_CONT_TYPE` TEXT, `DT_UPDATED_ON` TEXT, `TX_V_DOWN_STATUS` INTEGER NOT NULL, `NU_SYNCED_DATA` INTEGER NOT NULL, `NU_OFFLINE_TIME_SPENT` INTEGER NOT NULL, `NU_OFFLINE_ATTEMPTS` INTEGER NOT NULL, `DT_OFFLINE_STARTED_ON` TEXT, `DT_OFFLINE_COMPLETED_ON` TEXT, `NU_CURRENT_PAGE` INTEGER NOT NULL, `TX_TYPE_OF_DOC` TEXT, `TX_CONTENT_RETIRAL_STATUS` TEXT, `TX_CONTENT_RETIRAL_EXPIRY_DATE` TEXT, `TX_CONTENT_RETIRAL_EXPIRING_DAYS` TEXT)");
        // Same four-part key shape as the media index, led by FK_REFERENCEID instead of
        // FK_VIDEOID.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_LRN_REFERENCE_TRK_D_FK_REFERENCEID_FK_CURRICULUMID_FK_CLIENTID_FK_LEARNERID` ON `LRN_REFERENCE_TRK_D` (`FK_REFERENCEID`, `FK_CURRICULUMID`, `FK_CLIENTID`, `FK_LEARNERID`)");
        // The widest table, with 42 columns. It keeps separate online and offline file paths and
        // adds NU_SEEK_HOURS and NU_UNZIP_FILE. Its download status column, TX_CRS_DOWN_STATUS, is
        // nullable TEXT, while the other two tracking tables hold TX_V_DOWN_STATUS as INTEGER NOT
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LRN_COURSE_TRK_D` (`PK_TRACKID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `FK_LEARNERID` INTEGER NOT NULL, `FK_CLIENTID` INTEGER NOT NULL, `FK_COURSEID` INTEGER NOT NULL, `TX_COURSE_NAME` TEXT, `TX_COURSE_STATUS` TEXT, `TX_COURSE_ACCESS_STATUS` TEXT, `TX_TYPE` TEXT, `DT_LAST_ACCESSED_ON` TEXT, `DT_STARTED_ON` TEXT, `DT_COMPLETED_ON` TEXT, `NU_TIME_SPENT` INTEGER NOT NULL, `NU_SEEK_TIME` INTEGER NOT NULL, `NU_SEEK_HOURS` INTEGER NOT NULL, `NU_ATTEMPTS` INTEGER NOT NULL, `TX_ONLINE_FILE_PATH` TEXT, `TX_OFFLINE_FILE_PATH` TEXT, `NU_CPD_PTS` INTEGER NOT NULL, `TX_MANDATORY` TEXT, `DT_SEQUENCE` TEXT, `FK_CURRICULUMID` INTEGER NOT NULL, `TX_CURR_NAME` TEXT, `TX_COURSE_IMAGE` TEXT, `TX_COURSE_SCODATA` TEXT, `TX_NUMBEROFDAYS` TEXT, `TX_PRE_CONT_STATUS` TEXT, `TX_PRE_CONT_TYPE` TEXT, `DT_UPDATED_ON` TEXT, `TX_CRS_DOWN_STATUS` TEXT, `DT_CURR_START_DATE` TEXT, `DT_CURR_END_DATE` TEXT, `TX_CURR_CERTIFICATE` TEXT, `TX_CURR_STATUS` TEXT, `NU_SYNCED_DATA` INTEGER NOT NULL, `NU_OFFLINE_TIME_SPENT` INTEGER NOT NULL, `NU_OFFLINE_ATTEMPTS` INTEGER NOT NULL, `DT_OFFLINE_STARTED_ON` TEXT, `DT_OFFLINE_COMPLETED_ON` TEXT, `NU_UNZIP_FILE` INTEGER NOT NULL, `TX_CONTENT_RETIRAL_STATUS` TEXT, `TX_CONTENT_RETIRAL_EXPIRY_DATE` TEXT, `TX_CONTENT_RETIRAL_EXPIRING_DAYS` TEXT)");
        // One tracking row per course, curriculum, client and learner. The leading FK_COURSEID
        // lets SQLite use this index for lookups that filter on the course id alone.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_LRN_COURSE_TRK_D_FK_COURSEID_FK_CURRICULUMID_FK_CLIENTID_FK_LEARNERID` ON `LRN_COURSE_TRK_D` (`FK_COURSEID`, `FK_CURRICULUMID`, `FK_CLIENTID`, `FK_LEARNERID`)");
        // Of the conversation tables, only this one carries NU_UNREAD_MSG_COUNT and the
        // last-message columns; its 19 columns must match the 19 entries built in
        // onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CONVERSATION_HOME_D` (`PK_CONVERSATION_HOME_D_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `FK_LEARNERID` INTEGER NOT NULL, `FK_CLIENTID` INTEGER NOT NULL, `TX_GROUP_NAME` TEXT, `FK_GROUP_ID` INTEGER NOT NULL, `TX_GROUP_TYPE` TEXT, `TX_PROFILE_PIC` TEXT, `NU_GROUP_MEMBERS` INTEGER NOT NULL, `FK_MOBILE_CONV_D_ID` INTEGER NOT NULL, `NU_UNREAD_MSG_COUNT` INTEGER NOT NULL, `TX_GROUP_ACTIVE_STATUS` TEXT, `DT_UPDATEDON` TEXT, `TX_LAST_MSG` TEXT, `DT_LAST_MSG` TEXT, `TX_LAST_MSG_TYPE` TEXT, `TX_LAST_MSG_FROM` TEXT, `TX_GROUP_DESCRIPTION` TEXT, `TX_GROUP_MEMBERS_NAMES` TEXT, `SELECTED_FOR_SEND_MESSAGE` INTEGER NOT NULL)");
        // TX_GROUP_TYPE is nullable, and SQLite treats NULLs in a unique index as distinct from
        // each other. Example: two rows with group 5, a NULL type and the same client and learner
        // do not collide, so the key only binds rows whose type is set.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CONVERSATION_HOME_D_FK_GROUP_ID_TX_GROUP_TYPE_FK_CLIENTID_FK_LEARNERID` ON `CONVERSATION_HOME_D` (`FK_GROUP_ID`, `TX_GROUP_TYPE`, `FK_CLIENTID`, `FK_LEARNERID`)");
        // Most columns use upper-case prefixes, but chatMessageSelected and replyDetails are lower
        // camel case. The validation map below is keyed by exact Java strings, so any rename must
        // keep both spellings identical.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CONVERSATION_MSG_D` (`PK_CONVERSATION_MSG_D_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `FK_MOBILE_CONV_D_ID` INTEGER NOT NULL, `FK_LEARNERID` INTEGER NOT NULL, `FK_CLIENTID` INTEGER NOT NULL, `FK_GROUP_ID` INTEGER NOT NULL, `TX_GROUP_TYPE` TEXT, `FK_SENDER_LEARNERID` INTEGER NOT NULL, `FK_SENDER_CLIENTID` INTEGER NOT NULL, `FK_LEARNERNAME` TEXT, `FK_LEARNERPHOTO` TEXT, `TX_MEDIA` TEXT, `TX_MEDIA_TYPE` TEXT, `TX_CAPTION` TEXT, `TX_MESSAGE_TIME` TEXT, `TX_MEDIA_THUMBNAIL` TEXT, `NU_MEDIA_SIZE` TEXT, `TX_MEDIA_DURATION` TEXT, `DT_UPDATEDON` TEXT, `FK_REPLY_ID` INTEGER NOT NULL, `MEDIA_DOWNLOADED` INTEGER NOT NULL, `TX_MESSAGE_DELETED` INTEGER NOT NULL, `TX_MESSAGE_DATE` TEXT, `TX_MEDIA_OFFLINE` TEXT, `TX_SERVER_THUMBNAIL_PATH` TEXT, `chatMessageSelected` INTEGER NOT NULL, `replyDetails` TEXT)");
        // A five-part key: FK_MOBILE_CONV_D_ID is added to the group, type, client and learner
        // columns, so one group can hold many messages per learner. The NULL rule for
        // TX_GROUP_TYPE applies here as well.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CONVERSATION_MSG_D_FK_GROUP_ID_TX_GROUP_TYPE_FK_MOBILE_CONV_D_ID_FK_CLIENTID_FK_LEARNERID` ON `CONVERSATION_MSG_D` (`FK_GROUP_ID`, `TX_GROUP_TYPE`, `FK_MOBILE_CONV_D_ID`, `FK_CLIENTID`, `FK_LEARNERID`)");
        // Nine columns. Apart from the id pair, every column is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CONVERSATION_LEARNERS_M` (`PK_CONVERSATION_LEARNERS_M_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `FK_LEARNERID` INTEGER NOT NULL, `FK_CLIENTID` INTEGER NOT NULL, `TX_NAME` TEXT, `TX_DESIGNATION` TEXT, `TX_PROFILE_PIC` TEXT, `TX_FIRSTNAME` TEXT, `TX_LASTNAME` TEXT, `TX_EMAIL` TEXT)");
        // One learner row per client and learner id, whatever the learner's name.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CONVERSATION_LEARNERS_M_FK_CLIENTID_FK_LEARNERID` ON `CONVERSATION_LEARNERS_M` (`FK_CLIENTID`, `FK_LEARNERID`)");
        // Every column besides the primary key sits in the unique index, so each row records one
        // membership and nothing more. The same NULL rule for TX_GROUP_TYPE applies.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CONVERSATION_GROUP_MEM_D` (`PK_CONVERSATION_GROUP_MEM_D_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `FK_LEARNERID` INTEGER NOT NULL, `FK_CLIENTID` INTEGER NOT NULL, `FK_GROUP_ID` INTEGER NOT NULL, `TX_GROUP_TYPE` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CONVERSATION_GROUP_MEM_D_FK_GROUP_ID_TX_GROUP_TYPE_FK_CLIENTID_FK_LEARNERID` ON `CONVERSATION_GROUP_MEM_D` (`FK_GROUP_ID`, `TX_GROUP_TYPE`, `FK_CLIENTID`, `FK_LEARNERID`)");
        // dropAllTables leaves this table in place, so after a destructive rebuild this CREATE
        // does nothing and the insert below overwrites the stored hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This literal must stay byte-for-byte equal to the first string passed to RoomOpenHelper below.
        // A database already made opens only while both match the hash stored in it, as there is
        // one version and no migration, so both are kept when an index changes for new databases
        // only. The row id is fixed at 42, so INSERT OR REPLACE keeps the table at exactly one row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dd7f29f4252b2ff7a1f38311c6d5ecfd')");
      }

      // Drops every entity table but not room_master_table. Then it calls onDestructiveMigration on each
      // element of mCallbacks, in list order, when mCallbacks is not null.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets a file that lacks some of these tables still be rebuilt. Dropping a table
        // also drops its unique index, so no DROP INDEX statements are needed.
        _db.execSQL("DROP TABLE IF EXISTS `LRN_MEDIA_TRK_D`");
        _db.execSQL("DROP TABLE IF EXISTS `LRN_REFERENCE_TRK_D`");
        _db.execSQL("DROP TABLE IF EXISTS `LRN_COURSE_TRK_D`");
        _db.execSQL("DROP TABLE IF EXISTS `CONVERSATION_HOME_D`");
        _db.execSQL("DROP TABLE IF EXISTS `CONVERSATION_MSG_D`");
        _db.execSQL("DROP TABLE IF EXISTS `CONVERSATION_LEARNERS_M`");
        _db.execSQL("DROP TABLE IF EXISTS `CONVERSATION_GROUP_MEM_D`");
        // mCallbacks is the Room base class's list of callbacks registered on the builder; it is
        // null-checked because no callback may have been added.
        if (KenyaAirwaysAppDB_Impl.this.mCallbacks != null) {
          // _size is read once, so a callback appended while the loop runs is not visited.
          for (int _i = 0, _size = KenyaAirwaysAppDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            KenyaAirwaysAppDB_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Calls onCreate on each element of mCallbacks in order. When mCallbacks is null, nothing happens.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // RoomOpenHelper reaches this after createAllTables, so callbacks run on a database whose
        // seven tables already exist and can write into them.
        if (KenyaAirwaysAppDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = KenyaAirwaysAppDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            KenyaAirwaysAppDB_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Stores _db in mDatabase, then calls internalInitInvalidationTracker, then calls onOpen on each
      // element of mCallbacks. The fields are set
      // before the loop, so each element sees them already assigned.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        KenyaAirwaysAppDB_Impl.this.mDatabase = _db;
        // This runs before the callbacks, so the tracker is set up on this connection before any
        // callback code touches the tables.
        KenyaAirwaysAppDB_Impl.this.internalInitInvalidationTracker(_db);
        if (KenyaAirwaysAppDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = KenyaAirwaysAppDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            KenyaAirwaysAppDB_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Left empty: nothing has to be prepared before Room runs migrations on an upgrade.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      // Passes _db to DBUtil.dropFtsSyncTriggers. That is the only work done here.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // The checks run table by table in the order of createAllTables and return at the first
      // mismatch, so a failure message names one table even when several are wrong. Each expected
      // TableInfo is built from a column map, an empty foreign-key set and one index. It is then
      // compared by equals with what TableInfo.read finds in the open file.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Compares each table's expected schema with the one found in the database.
        final HashMap<String, TableInfo.Column> _columnsLRN_MEDIA_TRK_D = new HashMap<String, TableInfo.Column>(39);
        // The Column arguments here are the name, the declared type, the not-null flag, the
        // primary-key position, the default and a last value, which is 1 for every column.
        // PK_TRACKID alone has position 1. Every other column has 0, and no column declares a SQL
        // default, so each default is null.
        _columnsLRN_MEDIA_TRK_D.put("PK_TRACKID", new TableInfo.Column("PK_TRACKID", "INTEGER", true, 1, null, 1));
        // FK_LEARNERID is INTEGER NOT NULL in the CREATE, so its flag is true. A flag that
        // disagreed with the SQL would make equals fail for every database built by
        // createAllTables.
        _columnsLRN_MEDIA_TRK_D.put("FK_LEARNERID", new TableInfo.Column("FK_LEARNERID", "INTEGER", true, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("FK_CLIENTID", new TableInfo.Column("FK_CLIENTID", "INTEGER", true, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("FK_VIDEOID", new TableInfo.Column("FK_VIDEOID", "INTEGER", true, 0, null, 1));
        // Nullable TEXT columns carry false. Adding NOT NULL to one in the CREATE means flipping
        // its flag here too.
        _columnsLRN_MEDIA_TRK_D.put("TX_VIDEO_NAME", new TableInfo.Column("TX_VIDEO_NAME", "TEXT", false, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("TX_VIDEO_STATUS", new TableInfo.Column("TX_VIDEO_STATUS", "TEXT", false, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("TX_TYPE", new TableInfo.Column("TX_TYPE", "TEXT", false, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("DT_LAST_ACCESSED_ON", new TableInfo.Column("DT_LAST_ACCESSED_ON", "TEXT", false, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("DT_STARTED_ON", new TableInfo.Column("DT_STARTED_ON", "TEXT", false, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("DT_COMPLETED_ON", new TableInfo.Column("DT_COMPLETED_ON", "TEXT", false, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("NU_TIME_SPENT", new TableInfo.Column("NU_TIME_SPENT", "INTEGER", true, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("NU_SEEK_TIME", new TableInfo.Column("NU_SEEK_TIME", "INTEGER", true, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("NU_ATTEMPTS", new TableInfo.Column("NU_ATTEMPTS", "INTEGER", true, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("TX_FILE_PATH", new TableInfo.Column("TX_FILE_PATH", "TEXT", false, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("NU_CPD_PTS", new TableInfo.Column("NU_CPD_PTS", "INTEGER", true, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("TX_MANDATORY", new TableInfo.Column("TX_MANDATORY", "TEXT", false, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("DT_SEQUENCE", new TableInfo.Column("DT_SEQUENCE", "TEXT", false, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("FK_CURRICULUMID", new TableInfo.Column("FK_CURRICULUMID", "INTEGER", true, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("TX_CURR_NAME", new TableInfo.Column("TX_CURR_NAME", "TEXT", false, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("DT_CURR_START_DATE", new TableInfo.Column("DT_CURR_START_DATE", "TEXT", false, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("DT_CURR_END_DATE", new TableInfo.Column("DT_CURR_END_DATE", "TEXT", false, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("TX_CURR_CERTIFICATE", new TableInfo.Column("TX_CURR_CERTIFICATE", "TEXT", false, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("TX_CURR_STATUS", new TableInfo.Column("TX_CURR_STATUS", "TEXT", false, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("TX_LRN_CURR_STATUS", new TableInfo.Column("TX_LRN_CURR_STATUS", "TEXT", false, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("TX_CONT_SEAK_TIME", new TableInfo.Column("TX_CONT_SEAK_TIME", "TEXT", false, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("TX_PRE_CONT_STATUS", new TableInfo.Column("TX_PRE_CONT_STATUS", "TEXT", false, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("TX_PRE_CONT_TYPE", new TableInfo.Column("TX_PRE_CONT_TYPE", "TEXT", false, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("DT_UPDATED_ON", new TableInfo.Column("DT_UPDATED_ON", "TEXT", false, 0, null, 1));
        // Despite its TX_ prefix, this is INTEGER NOT NULL, matching the CREATE statement rather
        // than the naming pattern.
        _columnsLRN_MEDIA_TRK_D.put("TX_V_DOWN_STATUS", new TableInfo.Column("TX_V_DOWN_STATUS", "INTEGER", true, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("NU_SYNCED_DATA", new TableInfo.Column("NU_SYNCED_DATA", "INTEGER", true, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("NU_OFFLINE_TIME_SPENT", new TableInfo.Column("NU_OFFLINE_TIME_SPENT", "INTEGER", true, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("NU_OFFLINE_ATTEMPTS", new TableInfo.Column("NU_OFFLINE_ATTEMPTS", "INTEGER", true, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("DT_OFFLINE_STARTED_ON", new TableInfo.Column("DT_OFFLINE_STARTED_ON", "TEXT", false, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("DT_OFFLINE_COMPLETED_ON", new TableInfo.Column("DT_OFFLINE_COMPLETED_ON", "TEXT", false, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("TX_TYPE_OF_DOC", new TableInfo.Column("TX_TYPE_OF_DOC", "TEXT", false, 0, null, 1));
        // TX_TYPE_MEDIA_PLAYBACK exists only in the media table, not in the reference or course
        // blocks.
        _columnsLRN_MEDIA_TRK_D.put("TX_TYPE_MEDIA_PLAYBACK", new TableInfo.Column("TX_TYPE_MEDIA_PLAYBACK", "TEXT", false, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("TX_CONTENT_RETIRAL_STATUS", new TableInfo.Column("TX_CONTENT_RETIRAL_STATUS", "TEXT", false, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("TX_CONTENT_RETIRAL_EXPIRY_DATE", new TableInfo.Column("TX_CONTENT_RETIRAL_EXPIRY_DATE", "TEXT", false, 0, null, 1));
        _columnsLRN_MEDIA_TRK_D.put("TX_CONTENT_RETIRAL_EXPIRING_DAYS", new TableInfo.Column("TX_CONTENT_RETIRAL_EXPIRING_DAYS", "TEXT", false, 0, null, 1));
        // Empty for this table and for every other table in this method. No table declares a
        // foreign key, which also leaves the DELETE order in clearAllTables free.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLRN_MEDIA_TRK_D = new HashSet<TableInfo.ForeignKey>(0);
        // Each table expects exactly one index, so the set holds one entry.
        final HashSet<TableInfo.Index> _indicesLRN_MEDIA_TRK_D = new HashSet<TableInfo.Index>(1);
        // The index name, its uniqueness, its column order and the per-column ASC order all take
        // part in equals. A CREATE INDEX that renames or reorders the columns would fail
        // validation until this line is changed the same way.
        _indicesLRN_MEDIA_TRK_D.add(new TableInfo.Index("index_LRN_MEDIA_TRK_D_FK_VIDEOID_FK_CURRICULUMID_FK_CLIENTID_FK_LEARNERID", true, Arrays.asList("FK_VIDEOID", "FK_CURRICULUMID", "FK_CLIENTID", "FK_LEARNERID"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoLRN_MEDIA_TRK_D = new TableInfo("LRN_MEDIA_TRK_D", _columnsLRN_MEDIA_TRK_D, _foreignKeysLRN_MEDIA_TRK_D, _indicesLRN_MEDIA_TRK_D);
        // TableInfo.read pulls the live columns, foreign keys and indices of the named table from
        // the open database. A table missing from the file cannot yield the 39 columns expected
        // here.
        final TableInfo _existingLRN_MEDIA_TRK_D = TableInfo.read(_db, "LRN_MEDIA_TRK_D");
        if (! _infoLRN_MEDIA_TRK_D.equals(_existingLRN_MEDIA_TRK_D)) {
          // RoomOpenHelper turns a false result into an exception carrying this text. It names the
          // table, then a class in parentheses, then dumps of the expected and found schemas on
          // separate lines.
          return new RoomOpenHelper.ValidationResult(false, "LRN_MEDIA_TRK_D(com.quabenix.kenyaairways.database.dao.media.OfflineMediaTrack).\n"
                  + " Expected:\n" + _infoLRN_MEDIA_TRK_D + "\n"
                  + " Found:\n" + _existingLRN_MEDIA_TRK_D);
        }
        // The capacity of 38 equals the number of puts that follow. A HashMap grows as needed, so
        // a different number only changes sizing, but matching counts are a quick check against a
        // dropped column.
        final HashMap<String, TableInfo.Column> _columnsLRN_REFERENCE_TRK_D = new HashMap<String, TableInfo.Column>(38);
        // The same primary-key rule as the media table: position 1 and not-null, on PK_TRACKID
        // only.
        _columnsLRN_REFERENCE_TRK_D.put("PK_TRACKID", new TableInfo.Column("PK_TRACKID", "INTEGER", true, 1, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("FK_LEARNERID", new TableInfo.Column("FK_LEARNERID", "INTEGER", true, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("FK_CLIENTID", new TableInfo.Column("FK_CLIENTID", "INTEGER", true, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("FK_REFERENCEID", new TableInfo.Column("FK_REFERENCEID", "INTEGER", true, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("TX_REFERENCE_NAME", new TableInfo.Column("TX_REFERENCE_NAME", "TEXT", false, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("TX_REFERENCE_STATUS", new TableInfo.Column("TX_REFERENCE_STATUS", "TEXT", false, 0, null, 1));
        // TX_ACCESS_TYPE stands where the media table has TX_TYPE. Columns are matched by map key,
        // not by position in the CREATE.
        _columnsLRN_REFERENCE_TRK_D.put("TX_ACCESS_TYPE", new TableInfo.Column("TX_ACCESS_TYPE", "TEXT", false, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("DT_LAST_ACCESSED_ON", new TableInfo.Column("DT_LAST_ACCESSED_ON", "TEXT", false, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("DT_STARTED_ON", new TableInfo.Column("DT_STARTED_ON", "TEXT", false, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("DT_COMPLETED_ON", new TableInfo.Column("DT_COMPLETED_ON", "TEXT", false, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("NU_TIME_SPENT", new TableInfo.Column("NU_TIME_SPENT", "INTEGER", true, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("NU_ATTEMPTS", new TableInfo.Column("NU_ATTEMPTS", "INTEGER", true, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("TX_FILE_PATH", new TableInfo.Column("TX_FILE_PATH", "TEXT", false, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("NU_CPD_PTS", new TableInfo.Column("NU_CPD_PTS", "INTEGER", true, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("TX_MANDATORY", new TableInfo.Column("TX_MANDATORY", "TEXT", false, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("DT_SEQUENCE", new TableInfo.Column("DT_SEQUENCE", "TEXT", false, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("FK_CURRICULUMID", new TableInfo.Column("FK_CURRICULUMID", "INTEGER", true, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("TX_CURR_NAME", new TableInfo.Column("TX_CURR_NAME", "TEXT", false, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("DT_CURR_START_DATE", new TableInfo.Column("DT_CURR_START_DATE", "TEXT", false, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("DT_CURR_END_DATE", new TableInfo.Column("DT_CURR_END_DATE", "TEXT", false, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("TX_CURR_CERTIFICATE", new TableInfo.Column("TX_CURR_CERTIFICATE", "TEXT", false, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("TX_CURR_STATUS", new TableInfo.Column("TX_CURR_STATUS", "TEXT", false, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("TX_LRN_CURR_STATUS", new TableInfo.Column("TX_LRN_CURR_STATUS", "TEXT", false, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("TX_CONT_SEAK_TIME", new TableInfo.Column("TX_CONT_SEAK_TIME", "TEXT", false, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("TX_PRE_CONT_STATUS", new TableInfo.Column("TX_PRE_CONT_STATUS", "TEXT", false, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("TX_PRE_CONT_TYPE", new TableInfo.Column("TX_PRE_CONT_TYPE", "TEXT", false, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("DT_UPDATED_ON", new TableInfo.Column("DT_UPDATED_ON", "TEXT", false, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("TX_V_DOWN_STATUS", new TableInfo.Column("TX_V_DOWN_STATUS", "INTEGER", true, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("NU_SYNCED_DATA", new TableInfo.Column("NU_SYNCED_DATA", "INTEGER", true, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("NU_OFFLINE_TIME_SPENT", new TableInfo.Column("NU_OFFLINE_TIME_SPENT", "INTEGER", true, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("NU_OFFLINE_ATTEMPTS", new TableInfo.Column("NU_OFFLINE_ATTEMPTS", "INTEGER", true, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("DT_OFFLINE_STARTED_ON", new TableInfo.Column("DT_OFFLINE_STARTED_ON", "TEXT", false, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("DT_OFFLINE_COMPLETED_ON", new TableInfo.Column("DT_OFFLINE_COMPLETED_ON", "TEXT", false, 0, null, 1));
        // NU_CURRENT_PAGE is the one column found only in this table and is INTEGER NOT NULL.
        _columnsLRN_REFERENCE_TRK_D.put("NU_CURRENT_PAGE", new TableInfo.Column("NU_CURRENT_PAGE", "INTEGER", true, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("TX_TYPE_OF_DOC", new TableInfo.Column("TX_TYPE_OF_DOC", "TEXT", false, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("TX_CONTENT_RETIRAL_STATUS", new TableInfo.Column("TX_CONTENT_RETIRAL_STATUS", "TEXT", false, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("TX_CONTENT_RETIRAL_EXPIRY_DATE", new TableInfo.Column("TX_CONTENT_RETIRAL_EXPIRY_DATE", "TEXT", false, 0, null, 1));
        _columnsLRN_REFERENCE_TRK_D.put("TX_CONTENT_RETIRAL_EXPIRING_DAYS", new TableInfo.Column("TX_CONTENT_RETIRAL_EXPIRING_DAYS", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLRN_REFERENCE_TRK_D = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLRN_REFERENCE_TRK_D = new HashSet<TableInfo.Index>(1);
        // Keyed by FK_REFERENCEID first; the other three columns and all four ASC entries follow
        // the media index.
        _indicesLRN_REFERENCE_TRK_D.add(new TableInfo.Index("index_LRN_REFERENCE_TRK_D_FK_REFERENCEID_FK_CURRICULUMID_FK_CLIENTID_FK_LEARNERID", true, Arrays.asList("FK_REFERENCEID", "FK_CURRICULUMID", "FK_CLIENTID", "FK_LEARNERID"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoLRN_REFERENCE_TRK_D = new TableInfo("LRN_REFERENCE_TRK_D", _columnsLRN_REFERENCE_TRK_D, _foreignKeysLRN_REFERENCE_TRK_D, _indicesLRN_REFERENCE_TRK_D);
        final TableInfo _existingLRN_REFERENCE_TRK_D = TableInfo.read(_db, "LRN_REFERENCE_TRK_D");
        if (! _infoLRN_REFERENCE_TRK_D.equals(_existingLRN_REFERENCE_TRK_D)) {
          // A different table name and class name from the media message, in the same format.
          return new RoomOpenHelper.ValidationResult(false, "LRN_REFERENCE_TRK_D(com.quabenix.kenyaairways.database.dao.referancematerial.OfflineReferenceMaterialTrack).\n"
                  + " Expected:\n" + _infoLRN_REFERENCE_TRK_D + "\n"
                  + " Found:\n" + _existingLRN_REFERENCE_TRK_D);
        }
        // The capacity of 42 matches the 42 puts for the course table.
        final HashMap<String, TableInfo.Column> _columnsLRN_COURSE_TRK_D = new HashMap<String, TableInfo.Column>(42);
        _columnsLRN_COURSE_TRK_D.put("PK_TRACKID", new TableInfo.Column("PK_TRACKID", "INTEGER", true, 1, null, 1));
        _columnsLRN_COURSE_TRK_D.put("FK_LEARNERID", new TableInfo.Column("FK_LEARNERID", "INTEGER", true, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("FK_CLIENTID", new TableInfo.Column("FK_CLIENTID", "INTEGER", true, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("FK_COURSEID", new TableInfo.Column("FK_COURSEID", "INTEGER", true, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("TX_COURSE_NAME", new TableInfo.Column("TX_COURSE_NAME", "TEXT", false, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("TX_COURSE_STATUS", new TableInfo.Column("TX_COURSE_STATUS", "TEXT", false, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("TX_COURSE_ACCESS_STATUS", new TableInfo.Column("TX_COURSE_ACCESS_STATUS", "TEXT", false, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("TX_TYPE", new TableInfo.Column("TX_TYPE", "TEXT", false, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("DT_LAST_ACCESSED_ON", new TableInfo.Column("DT_LAST_ACCESSED_ON", "TEXT", false, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("DT_STARTED_ON", new TableInfo.Column("DT_STARTED_ON", "TEXT", false, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("DT_COMPLETED_ON", new TableInfo.Column("DT_COMPLETED_ON", "TEXT", false, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("NU_TIME_SPENT", new TableInfo.Column("NU_TIME_SPENT", "INTEGER", true, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("NU_SEEK_TIME", new TableInfo.Column("NU_SEEK_TIME", "INTEGER", true, 0, null, 1));
        // NU_SEEK_HOURS is NOT NULL and appears only in the course table.
        _columnsLRN_COURSE_TRK_D.put("NU_SEEK_HOURS", new TableInfo.Column("NU_SEEK_HOURS", "INTEGER", true, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("NU_ATTEMPTS", new TableInfo.Column("NU_ATTEMPTS", "INTEGER", true, 0, null, 1));
        // The course table splits the file path into online and offline columns, where the other
        // two tracking tables have a single TX_FILE_PATH.
        _columnsLRN_COURSE_TRK_D.put("TX_ONLINE_FILE_PATH", new TableInfo.Column("TX_ONLINE_FILE_PATH", "TEXT", false, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("TX_OFFLINE_FILE_PATH", new TableInfo.Column("TX_OFFLINE_FILE_PATH", "TEXT", false, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("NU_CPD_PTS", new TableInfo.Column("NU_CPD_PTS", "INTEGER", true, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("TX_MANDATORY", new TableInfo.Column("TX_MANDATORY", "TEXT", false, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("DT_SEQUENCE", new TableInfo.Column("DT_SEQUENCE", "TEXT", false, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("FK_CURRICULUMID", new TableInfo.Column("FK_CURRICULUMID", "INTEGER", true, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("TX_CURR_NAME", new TableInfo.Column("TX_CURR_NAME", "TEXT", false, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("TX_COURSE_IMAGE", new TableInfo.Column("TX_COURSE_IMAGE", "TEXT", false, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("TX_COURSE_SCODATA", new TableInfo.Column("TX_COURSE_SCODATA", "TEXT", false, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("TX_NUMBEROFDAYS", new TableInfo.Column("TX_NUMBEROFDAYS", "TEXT", false, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("TX_PRE_CONT_STATUS", new TableInfo.Column("TX_PRE_CONT_STATUS", "TEXT", false, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("TX_PRE_CONT_TYPE", new TableInfo.Column("TX_PRE_CONT_TYPE", "TEXT", false, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("DT_UPDATED_ON", new TableInfo.Column("DT_UPDATED_ON", "TEXT", false, 0, null, 1));
        // Nullable TEXT, so its flag is false, unlike the INTEGER NOT NULL download status in the
        // media and reference tables.
        _columnsLRN_COURSE_TRK_D.put("TX_CRS_DOWN_STATUS", new TableInfo.Column("TX_CRS_DOWN_STATUS", "TEXT", false, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("DT_CURR_START_DATE", new TableInfo.Column("DT_CURR_START_DATE", "TEXT", false, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("DT_CURR_END_DATE", new TableInfo.Column("DT_CURR_END_DATE", "TEXT", false, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("TX_CURR_CERTIFICATE", new TableInfo.Column("TX_CURR_CERTIFICATE", "TEXT", false, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("TX_CURR_STATUS", new TableInfo.Column("TX_CURR_STATUS", "TEXT", false, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("NU_SYNCED_DATA", new TableInfo.Column("NU_SYNCED_DATA", "INTEGER", true, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("NU_OFFLINE_TIME_SPENT", new TableInfo.Column("NU_OFFLINE_TIME_SPENT", "INTEGER", true, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("NU_OFFLINE_ATTEMPTS", new TableInfo.Column("NU_OFFLINE_ATTEMPTS", "INTEGER", true, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("DT_OFFLINE_STARTED_ON", new TableInfo.Column("DT_OFFLINE_STARTED_ON", "TEXT", false, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("DT_OFFLINE_COMPLETED_ON", new TableInfo.Column("DT_OFFLINE_COMPLETED_ON", "TEXT", false, 0, null, 1));
        // NU_UNZIP_FILE is INTEGER NOT NULL and exists only in this table.
        _columnsLRN_COURSE_TRK_D.put("NU_UNZIP_FILE", new TableInfo.Column("NU_UNZIP_FILE", "INTEGER", true, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("TX_CONTENT_RETIRAL_STATUS", new TableInfo.Column("TX_CONTENT_RETIRAL_STATUS", "TEXT", false, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("TX_CONTENT_RETIRAL_EXPIRY_DATE", new TableInfo.Column("TX_CONTENT_RETIRAL_EXPIRY_DATE", "TEXT", false, 0, null, 1));
        _columnsLRN_COURSE_TRK_D.put("TX_CONTENT_RETIRAL_EXPIRING_DAYS", new TableInfo.Column("TX_CONTENT_RETIRAL_EXPIRING_DAYS", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLRN_COURSE_TRK_D = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLRN_COURSE_TRK_D = new HashSet<TableInfo.Index>(1);
        // Led by FK_COURSEID; the remaining order matches the CREATE INDEX for this table.
        _indicesLRN_COURSE_TRK_D.add(new TableInfo.Index("index_LRN_COURSE_TRK_D_FK_COURSEID_FK_CURRICULUMID_FK_CLIENTID_FK_LEARNERID", true, Arrays.asList("FK_COURSEID", "FK_CURRICULUMID", "FK_CLIENTID", "FK_LEARNERID"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoLRN_COURSE_TRK_D = new TableInfo("LRN_COURSE_TRK_D", _columnsLRN_COURSE_TRK_D, _foreignKeysLRN_COURSE_TRK_D, _indicesLRN_COURSE_TRK_D);
        final TableInfo _existingLRN_COURSE_TRK_D = TableInfo.read(_db, "LRN_COURSE_TRK_D");
        if (! _infoLRN_COURSE_TRK_D.equals(_existingLRN_COURSE_TRK_D)) {
          return new RoomOpenHelper.ValidationResult(false, "LRN_COURSE_TRK_D(com.quabenix.kenyaairways.database.dao.courses.OfflineCourseTrack).\n"
                  + " Expected:\n" + _infoLRN_COURSE_TRK_D + "\n"
                  + " Found:\n" + _existingLRN_COURSE_TRK_D);
        }
        // The capacity of 19 matches the 19 columns of the conversation home table.
        final HashMap<String, TableInfo.Column> _columnsCONVERSATION_HOME_D = new HashMap<String, TableInfo.Column>(19);
        _columnsCONVERSATION_HOME_D.put("PK_CONVERSATION_HOME_D_ID", new TableInfo.Column("PK_CONVERSATION_HOME_D_ID", "INTEGER", true, 1, null, 1));
        _columnsCONVERSATION_HOME_D.put("FK_LEARNERID", new TableInfo.Column("FK_LEARNERID", "INTEGER", true, 0, null, 1));
        _columnsCONVERSATION_HOME_D.put("FK_CLIENTID", new TableInfo.Column("FK_CLIENTID", "INTEGER", true, 0, null, 1));
        _columnsCONVERSATION_HOME_D.put("TX_GROUP_NAME", new TableInfo.Column("TX_GROUP_NAME", "TEXT", false, 0, null, 1));
        _columnsCONVERSATION_HOME_D.put("FK_GROUP_ID", new TableInfo.Column("FK_GROUP_ID", "INTEGER", true, 0, null, 1));
        // TX_GROUP_TYPE is false here because the CREATE leaves it nullable, even though it is
        // part of the unique index.
        _columnsCONVERSATION_HOME_D.put("TX_GROUP_TYPE", new TableInfo.Column("TX_GROUP_TYPE", "TEXT", false, 0, null, 1));
        _columnsCONVERSATION_HOME_D.put("TX_PROFILE_PIC", new TableInfo.Column("TX_PROFILE_PIC", "TEXT", false, 0, null, 1));
        _columnsCONVERSATION_HOME_D.put("NU_GROUP_MEMBERS", new TableInfo.Column("NU_GROUP_MEMBERS", "INTEGER", true, 0, null, 1));
        _columnsCONVERSATION_HOME_D.put("FK_MOBILE_CONV_D_ID", new TableInfo.Column("FK_MOBILE_CONV_D_ID", "INTEGER", true, 0, null, 1));
        // NU_UNREAD_MSG_COUNT is NOT NULL, so every row must carry a number and cannot leave it
        // empty.
        _columnsCONVERSATION_HOME_D.put("NU_UNREAD_MSG_COUNT", new TableInfo.Column("NU_UNREAD_MSG_COUNT", "INTEGER", true, 0, null, 1));
        _columnsCONVERSATION_HOME_D.put("TX_GROUP_ACTIVE_STATUS", new TableInfo.Column("TX_GROUP_ACTIVE_STATUS", "TEXT", false, 0, null, 1));
        _columnsCONVERSATION_HOME_D.put("DT_UPDATEDON", new TableInfo.Column("DT_UPDATEDON", "TEXT", false, 0, null, 1));
        _columnsCONVERSATION_HOME_D.put("TX_LAST_MSG", new TableInfo.Column("TX_LAST_MSG", "TEXT", false, 0, null, 1));
        _columnsCONVERSATION_HOME_D.put("DT_LAST_MSG", new TableInfo.Column("DT_LAST_MSG", "TEXT", false, 0, null, 1));
        _columnsCONVERSATION_HOME_D.put("TX_LAST_MSG_TYPE", new TableInfo.Column("TX_LAST_MSG_TYPE", "TEXT", false, 0, null, 1));
        _columnsCONVERSATION_HOME_D.put("TX_LAST_MSG_FROM", new TableInfo.Column("TX_LAST_MSG_FROM", "TEXT", false, 0, null, 1));
        _columnsCONVERSATION_HOME_D.put("TX_GROUP_DESCRIPTION", new TableInfo.Column("TX_GROUP_DESCRIPTION", "TEXT", false, 0, null, 1));
        _columnsCONVERSATION_HOME_D.put("TX_GROUP_MEMBERS_NAMES", new TableInfo.Column("TX_GROUP_MEMBERS_NAMES", "TEXT", false, 0, null, 1));
        // SELECTED_FOR_SEND_MESSAGE has no prefix yet is INTEGER NOT NULL, as in the CREATE.
        _columnsCONVERSATION_HOME_D.put("SELECTED_FOR_SEND_MESSAGE", new TableInfo.Column("SELECTED_FOR_SEND_MESSAGE", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCONVERSATION_HOME_D = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCONVERSATION_HOME_D = new HashSet<TableInfo.Index>(1);
        // The index starts with FK_GROUP_ID and TX_GROUP_TYPE, not with the client or learner ids.
        _indicesCONVERSATION_HOME_D.add(new TableInfo.Index("index_CONVERSATION_HOME_D_FK_GROUP_ID_TX_GROUP_TYPE_FK_CLIENTID_FK_LEARNERID", true, Arrays.asList("FK_GROUP_ID", "TX_GROUP_TYPE", "FK_CLIENTID", "FK_LEARNERID"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoCONVERSATION_HOME_D = new TableInfo("CONVERSATION_HOME_D", _columnsCONVERSATION_HOME_D, _foreignKeysCONVERSATION_HOME_D, _indicesCONVERSATION_HOME_D);
        final TableInfo _existingCONVERSATION_HOME_D = TableInfo.read(_db, "CONVERSATION_HOME_D");
        if (! _infoCONVERSATION_HOME_D.equals(_existingCONVERSATION_HOME_D)) {
          return new RoomOpenHelper.ValidationResult(false, "CONVERSATION_HOME_D(com.quabenix.kenyaairways.database.dao.conversations.ConversationListHome).\n"
                  + " Expected:\n" + _infoCONVERSATION_HOME_D + "\n"
                  + " Found:\n" + _existingCONVERSATION_HOME_D);
        }
        // The capacity of 26 matches the message table's column count.
        final HashMap<String, TableInfo.Column> _columnsCONVERSATION_MSG_D = new HashMap<String, TableInfo.Column>(26);
        _columnsCONVERSATION_MSG_D.put("PK_CONVERSATION_MSG_D_ID", new TableInfo.Column("PK_CONVERSATION_MSG_D_ID", "INTEGER", true, 1, null, 1));
        _columnsCONVERSATION_MSG_D.put("FK_MOBILE_CONV_D_ID", new TableInfo.Column("FK_MOBILE_CONV_D_ID", "INTEGER", true, 0, null, 1));
        _columnsCONVERSATION_MSG_D.put("FK_LEARNERID", new TableInfo.Column("FK_LEARNERID", "INTEGER", true, 0, null, 1));
        _columnsCONVERSATION_MSG_D.put("FK_CLIENTID", new TableInfo.Column("FK_CLIENTID", "INTEGER", true, 0, null, 1));
        _columnsCONVERSATION_MSG_D.put("FK_GROUP_ID", new TableInfo.Column("FK_GROUP_ID", "INTEGER", true, 0, null, 1));
        _columnsCONVERSATION_MSG_D.put("TX_GROUP_TYPE", new TableInfo.Column("TX_GROUP_TYPE", "TEXT", false, 0, null, 1));
        _columnsCONVERSATION_MSG_D.put("FK_SENDER_LEARNERID", new TableInfo.Column("FK_SENDER_LEARNERID", "INTEGER", true, 0, null, 1));
        _columnsCONVERSATION_MSG_D.put("FK_SENDER_CLIENTID", new TableInfo.Column("FK_SENDER_CLIENTID", "INTEGER", true, 0, null, 1));
        // FK_LEARNERNAME and FK_LEARNERPHOTO are nullable TEXT despite the FK_ prefix. The type
        // comes from the CREATE, not from the name.
        _columnsCONVERSATION_MSG_D.put("FK_LEARNERNAME", new TableInfo.Column("FK_LEARNERNAME", "TEXT", false, 0, null, 1));
        _columnsCONVERSATION_MSG_D.put("FK_LEARNERPHOTO", new TableInfo.Column("FK_LEARNERPHOTO", "TEXT", false, 0, null, 1));
        _columnsCONVERSATION_MSG_D.put("TX_MEDIA", new TableInfo.Column("TX_MEDIA", "TEXT", false, 0, null, 1));
        _columnsCONVERSATION_MSG_D.put("TX_MEDIA_TYPE", new TableInfo.Column("TX_MEDIA_TYPE", "TEXT", false, 0, null, 1));
        _columnsCONVERSATION_MSG_D.put("TX_CAPTION", new TableInfo.Column("TX_CAPTION", "TEXT", false, 0, null, 1));
        _columnsCONVERSATION_MSG_D.put("TX_MESSAGE_TIME", new TableInfo.Column("TX_MESSAGE_TIME", "TEXT", false, 0, null, 1));
        _columnsCONVERSATION_MSG_D.put("TX_MEDIA_THUMBNAIL", new TableInfo.Column("TX_MEDIA_THUMBNAIL", "TEXT", false, 0, null, 1));
        // NU_MEDIA_SIZE is TEXT and nullable, unlike the other NU_ columns, which are INTEGER NOT
        // NULL.
        _columnsCONVERSATION_MSG_D.put("NU_MEDIA_SIZE", new TableInfo.Column("NU_MEDIA_SIZE", "TEXT", false, 0, null, 1));
        _columnsCONVERSATION_MSG_D.put("TX_MEDIA_DURATION", new TableInfo.Column("TX_MEDIA_DURATION", "TEXT", false, 0, null, 1));
        _columnsCONVERSATION_MSG_D.put("DT_UPDATEDON", new TableInfo.Column("DT_UPDATEDON", "TEXT", false, 0, null, 1));
        // FK_REPLY_ID is NOT NULL, so a message row always holds some reply id value.
        _columnsCONVERSATION_MSG_D.put("FK_REPLY_ID", new TableInfo.Column("FK_REPLY_ID", "INTEGER", true, 0, null, 1));
        _columnsCONVERSATION_MSG_D.put("MEDIA_DOWNLOADED", new TableInfo.Column("MEDIA_DOWNLOADED", "INTEGER", true, 0, null, 1));
        // TX_MESSAGE_DELETED is INTEGER NOT NULL, matching the CREATE, despite its TX_ prefix.
        _columnsCONVERSATION_MSG_D.put("TX_MESSAGE_DELETED", new TableInfo.Column("TX_MESSAGE_DELETED", "INTEGER", true, 0, null, 1));
        _columnsCONVERSATION_MSG_D.put("TX_MESSAGE_DATE", new TableInfo.Column("TX_MESSAGE_DATE", "TEXT", false, 0, null, 1));
        _columnsCONVERSATION_MSG_D.put("TX_MEDIA_OFFLINE", new TableInfo.Column("TX_MEDIA_OFFLINE", "TEXT", false, 0, null, 1));
        _columnsCONVERSATION_MSG_D.put("TX_SERVER_THUMBNAIL_PATH", new TableInfo.Column("TX_SERVER_THUMBNAIL_PATH", "TEXT", false, 0, null, 1));
        // This key is in lower camel case. Java map keys compare case-sensitively, so it must
        // match the spelling in the CREATE exactly.
        _columnsCONVERSATION_MSG_D.put("chatMessageSelected", new TableInfo.Column("chatMessageSelected", "INTEGER", true, 0, null, 1));
        _columnsCONVERSATION_MSG_D.put("replyDetails", new TableInfo.Column("replyDetails", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCONVERSATION_MSG_D = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCONVERSATION_MSG_D = new HashSet<TableInfo.Index>(1);
        // Five columns, so five ASC entries. The two lists must stay the same length and in the
        // same order as the CREATE INDEX.
        _indicesCONVERSATION_MSG_D.add(new TableInfo.Index("index_CONVERSATION_MSG_D_FK_GROUP_ID_TX_GROUP_TYPE_FK_MOBILE_CONV_D_ID_FK_CLIENTID_FK_LEARNERID", true, Arrays.asList("FK_GROUP_ID", "TX_GROUP_TYPE", "FK_MOBILE_CONV_D_ID", "FK_CLIENTID", "FK_LEARNERID"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoCONVERSATION_MSG_D = new TableInfo("CONVERSATION_MSG_D", _columnsCONVERSATION_MSG_D, _foreignKeysCONVERSATION_MSG_D, _indicesCONVERSATION_MSG_D);
        final TableInfo _existingCONVERSATION_MSG_D = TableInfo.read(_db, "CONVERSATION_MSG_D");
        if (! _infoCONVERSATION_MSG_D.equals(_existingCONVERSATION_MSG_D)) {
          return new RoomOpenHelper.ValidationResult(false, "CONVERSATION_MSG_D(com.quabenix.kenyaairways.database.dao.conversations.ConversationMessages).\n"
                  + " Expected:\n" + _infoCONVERSATION_MSG_D + "\n"
                  + " Found:\n" + _existingCONVERSATION_MSG_D);
        }
        // The capacity of 9 matches the learner table's column count.
        final HashMap<String, TableInfo.Column> _columnsCONVERSATION_LEARNERS_M = new HashMap<String, TableInfo.Column>(9);
        _columnsCONVERSATION_LEARNERS_M.put("PK_CONVERSATION_LEARNERS_M_ID", new TableInfo.Column("PK_CONVERSATION_LEARNERS_M_ID", "INTEGER", true, 1, null, 1));
        _columnsCONVERSATION_LEARNERS_M.put("FK_LEARNERID", new TableInfo.Column("FK_LEARNERID", "INTEGER", true, 0, null, 1));
        _columnsCONVERSATION_LEARNERS_M.put("FK_CLIENTID", new TableInfo.Column("FK_CLIENTID", "INTEGER", true, 0, null, 1));
        _columnsCONVERSATION_LEARNERS_M.put("TX_NAME", new TableInfo.Column("TX_NAME", "TEXT", false, 0, null, 1));
        _columnsCONVERSATION_LEARNERS_M.put("TX_DESIGNATION", new TableInfo.Column("TX_DESIGNATION", "TEXT", false, 0, null, 1));
        _columnsCONVERSATION_LEARNERS_M.put("TX_PROFILE_PIC", new TableInfo.Column("TX_PROFILE_PIC", "TEXT", false, 0, null, 1));
        _columnsCONVERSATION_LEARNERS_M.put("TX_FIRSTNAME", new TableInfo.Column("TX_FIRSTNAME", "TEXT", false, 0, null, 1));
        _columnsCONVERSATION_LEARNERS_M.put("TX_LASTNAME", new TableInfo.Column("TX_LASTNAME", "TEXT", false, 0, null, 1));
        _columnsCONVERSATION_LEARNERS_M.put("TX_EMAIL", new TableInfo.Column("TX_EMAIL", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCONVERSATION_LEARNERS_M = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCONVERSATION_LEARNERS_M = new HashSet<TableInfo.Index>(1);
        // The only two-column index in the schema: one row per client and learner pair.
        _indicesCONVERSATION_LEARNERS_M.add(new TableInfo.Index("index_CONVERSATION_LEARNERS_M_FK_CLIENTID_FK_LEARNERID", true, Arrays.asList("FK_CLIENTID", "FK_LEARNERID"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoCONVERSATION_LEARNERS_M = new TableInfo("CONVERSATION_LEARNERS_M", _columnsCONVERSATION_LEARNERS_M, _foreignKeysCONVERSATION_LEARNERS_M, _indicesCONVERSATION_LEARNERS_M);
        final TableInfo _existingCONVERSATION_LEARNERS_M = TableInfo.read(_db, "CONVERSATION_LEARNERS_M");
        if (! _infoCONVERSATION_LEARNERS_M.equals(_existingCONVERSATION_LEARNERS_M)) {
          return new RoomOpenHelper.ValidationResult(false, "CONVERSATION_LEARNERS_M(com.quabenix.kenyaairways.database.dao.conversations.ConversationsLearnerDetails).\n"
                  + " Expected:\n" + _infoCONVERSATION_LEARNERS_M + "\n"
                  + " Found:\n" + _existingCONVERSATION_LEARNERS_M);
        }
        // The capacity of 5 matches the group member table, the smallest of the seven.
        final HashMap<String, TableInfo.Column> _columnsCONVERSATION_GROUP_MEM_D = new HashMap<String, TableInfo.Column>(5);
        _columnsCONVERSATION_GROUP_MEM_D.put("PK_CONVERSATION_GROUP_MEM_D_ID", new TableInfo.Column("PK_CONVERSATION_GROUP_MEM_D_ID", "INTEGER", true, 1, null, 1));
        _columnsCONVERSATION_GROUP_MEM_D.put("FK_LEARNERID", new TableInfo.Column("FK_LEARNERID", "INTEGER", true, 0, null, 1));
        _columnsCONVERSATION_GROUP_MEM_D.put("FK_CLIENTID", new TableInfo.Column("FK_CLIENTID", "INTEGER", true, 0, null, 1));
        _columnsCONVERSATION_GROUP_MEM_D.put("FK_GROUP_ID", new TableInfo.Column("FK_GROUP_ID", "INTEGER", true, 0, null, 1));
        _columnsCONVERSATION_GROUP_MEM_D.put("TX_GROUP_TYPE", new TableInfo.Column("TX_GROUP_TYPE", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCONVERSATION_GROUP_MEM_D = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCONVERSATION_GROUP_MEM_D = new HashSet<TableInfo.Index>(1);
        // All four non-key columns form the unique key, in the same order as the conversation home
        // index.
        _indicesCONVERSATION_GROUP_MEM_D.add(new TableInfo.Index("index_CONVERSATION_GROUP_MEM_D_FK_GROUP_ID_TX_GROUP_TYPE_FK_CLIENTID_FK_LEARNERID", true, Arrays.asList("FK_GROUP_ID", "TX_GROUP_TYPE", "FK_CLIENTID", "FK_LEARNERID"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoCONVERSATION_GROUP_MEM_D = new TableInfo("CONVERSATION_GROUP_MEM_D", _columnsCONVERSATION_GROUP_MEM_D, _foreignKeysCONVERSATION_GROUP_MEM_D, _indicesCONVERSATION_GROUP_MEM_D);
        final TableInfo _existingCONVERSATION_GROUP_MEM_D = TableInfo.read(_db, "CONVERSATION_GROUP_MEM_D");
        if (! _infoCONVERSATION_GROUP_MEM_D.equals(_existingCONVERSATION_GROUP_MEM_D)) {
          return new RoomOpenHelper.ValidationResult(false, "CONVERSATION_GROUP_MEM_D(com.quabenix.kenyaairways.database.dao.conversations.ConversationGroupDetails).\n"
                  + " Expected:\n" + _infoCONVERSATION_GROUP_MEM_D + "\n"
                  + " Found:\n" + _existingCONVERSATION_GROUP_MEM_D);
        }
        // Reached only when all seven tables matched. The message is null because there is nothing
        // to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dd7f29f4252b2ff7a1f38311c6d5ecfd", "0d22e8d474daa1214568dd7d579495be");
    // Builds the open-helper configuration from config.context and config.name, together with the callback
    // defined above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the builder's configuration, so the SQLite implementation behind the
    // database is chosen outside this class. The helper returned here is what getOpenHelper later
    // hands to clearAllTables.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the seven entity tables by name. There are no shadow tables and no views, so both maps
   * are empty. A new table must be added to this list as well as to createAllTables, dropAllTables, onValidateSchema and
   * clearAllTables.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Empty: no table here has FTS shadow tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty: the schema defines no views, so no view depends on these tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker watches tables by these exact names. A table left out here would not notify
    // observers when its rows change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LRN_MEDIA_TRK_D","LRN_REFERENCE_TRK_D","LRN_COURSE_TRK_D","CONVERSATION_HOME_D","CONVERSATION_MSG_D","CONVERSATION_LEARNERS_M","CONVERSATION_GROUP_MEM_D");
  }

  /**
   * Empties every table but keeps the schema and room_master_table, so the next open needs no
   * re-creation. DELETE does not reset sqlite_sequence, so new rows continue after the highest id
   * ever used in each table.
   */
  @Override
  public void clearAllTables() {
    // super.assertNotMainThread() runs before the writable database is fetched, so its own checks happen before any
    // delete.
    super.assertNotMainThread();
    // Fetched before the try block, so a failure to get the database leaves no transaction to end
    // in the finally block.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All seven DELETEs sit between beginTransaction() and setTransactionSuccessful(), with
    // endTransaction() in the finally block. If one DELETE throws, setTransactionSuccessful() is
    // never reached. Keep any new table's DELETE inside this
    // block.
    try {
      // Starting the transaction through the Room base class rather than through _db lets the
      // invalidation tracker see it, so observers of these tables can be told of the deletes once
      // it ends.
      super.beginTransaction();
      // The statement order carries no meaning: no table declares a foreign key, so no DELETE
      // depends on another having run first.
      _db.execSQL("DELETE FROM `LRN_MEDIA_TRK_D`");
      _db.execSQL("DELETE FROM `LRN_REFERENCE_TRK_D`");
      _db.execSQL("DELETE FROM `LRN_COURSE_TRK_D`");
      _db.execSQL("DELETE FROM `CONVERSATION_HOME_D`");
      _db.execSQL("DELETE FROM `CONVERSATION_MSG_D`");
      _db.execSQL("DELETE FROM `CONVERSATION_LEARNERS_M`");
      _db.execSQL("DELETE FROM `CONVERSATION_GROUP_MEM_D`");
      // Marks the work for commit. If any DELETE above throws, this is skipped and endTransaction
      // rolls all seven back together.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction, committing when it was marked successful and rolling back otherwise.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses to run VACUUM inside a transaction. When clearAllTables is called inside an
      // outer transaction, endTransaction above closes only the inner level, so this check skips
      // the VACUUM instead of letting it fail.
      if (!_db.inTransaction()) {
        // Rebuilds the file so that the pages freed by the deletes are returned to the file system
        // rather than kept for reuse.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The spec map is not read, because no automatic migration is declared.
   */
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList() with no arguments gives a fixed-size empty list, so callers cannot add to
    // it.
    return Arrays.asList();
  }

  /**
   * No automatic migration exists, so no spec class has to be supplied on the builder.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // A new empty set on every call, so a change by one caller does not reach the next.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Room uses this map while building the database to check that each converter class a DAO asks
   * for was given to the builder; a missing one stops the build with an error.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keys are DAO interfaces and values come from each implementation's static
    // getRequiredConverters. Each pairing must match the class that the matching getter below
    // instantiates; for example, MediaTrackDao goes with OfflineMediaTrackDaoImpl.
    _typeConvertersMap.put(MediaTrackDao.class, OfflineMediaTrackDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ReferenceTrackDao.class, ReferenceTrackDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CourseTrackDao.class, CourseTrackDaoImpl.getRequiredConverters());
    // ConversationHomeDao pairs with ConversationListHomeDao_Impl, the same class that
    // getConversationHomeDao constructs.
    _typeConvertersMap.put(ConversationHomeDao.class, ConversationListHomeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConversationMessageDao.class, ConversationMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConversationGroupMemberDao.class, ConversationGroupMemberDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ConversationLearnerDao.class, ConversationLearnerDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * The seven getters share one pattern: an unlocked check, then a second check inside
   * synchronized(this), so at most one instance is built per DAO. All of them lock the same
   * monitor on this database object, so first calls to different getters wait for each other.
   */
  @Override
  public ConversationGroupMemberDao getConversationGroupMemberDao() {
    // Fast path: once the field is set, calls return it without taking the lock.
    if (_conversationGroupMemberDao != null) {
      return _conversationGroupMemberDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock. When two threads both saw null above, the second one to enter
        // finds the field already set and returns the first thread's instance.
        if(_conversationGroupMemberDao == null) {
          // Constructed with this database instance, so the DAO works against this database
          // object.
          _conversationGroupMemberDao = new ConversationGroupMemberDaoImpl(this);
        }
        // Returning inside the block gives the caller the value just written or found while still
        // holding the lock.
        return _conversationGroupMemberDao;
      }
    }
  }

  /**
   * Same double-checked pattern; the instance stored is a ConversationListHomeDao_Impl, the class
   * also named for ConversationHomeDao in getRequiredTypeConverters.
   */
  @Override
  public ConversationHomeDao getConversationHomeDao() {
    if (_conversationHomeDao != null) {
      return _conversationHomeDao;
    } else {
      synchronized(this) {
        if(_conversationHomeDao == null) {
          _conversationHomeDao = new ConversationListHomeDao_Impl(this);
        }
        return _conversationHomeDao;
      }
    }
  }

  /**
   * Same pattern as the other getters, caching one ConversationMessageDao_Impl in
   * _conversationMessageDao.
   */
  @Override
  public ConversationMessageDao getConversationMessageDao() {
    if (_conversationMessageDao != null) {
      return _conversationMessageDao;
    } else {
      synchronized(this) {
        if(_conversationMessageDao == null) {
          _conversationMessageDao = new ConversationMessageDao_Impl(this);
        }
        return _conversationMessageDao;
      }
    }
  }

  /**
   * Same pattern, storing into _conversationLearnersDao, whose plural name differs from this
   * getter's.
   */
  @Override
  public ConversationLearnerDao getConversationLearnerDao() {
    if (_conversationLearnersDao != null) {
      return _conversationLearnersDao;
    } else {
      synchronized(this) {
        if(_conversationLearnersDao == null) {
          _conversationLearnersDao = new ConversationLearnerDao_Impl(this);
        }
        return _conversationLearnersDao;
      }
    }
  }

  /**
   * Same pattern, caching one CourseTrackDaoImpl in _offlineCourseTrackDao after the first call.
   */
  @Override
  public CourseTrackDao getCourseTrackDao() {
    if (_offlineCourseTrackDao != null) {
      return _offlineCourseTrackDao;
    } else {
      synchronized(this) {
        if(_offlineCourseTrackDao == null) {
          _offlineCourseTrackDao = new CourseTrackDaoImpl(this);
        }
        return _offlineCourseTrackDao;
      }
    }
  }

  /**
   * Same pattern, creating OfflineMediaTrackDaoImpl only on the first call that finds the field
   * null.
   */
  @Override
  public MediaTrackDao getMediaTrackDao() {
    if (_offlineMediaTrackDao != null) {
      return _offlineMediaTrackDao;
    } else {
      synchronized(this) {
        if(_offlineMediaTrackDao == null) {
          _offlineMediaTrackDao = new OfflineMediaTrackDaoImpl(this);
        }
        return _offlineMediaTrackDao;
      }
    }
  }

  /**
   * Same pattern, caching one ReferenceTrackDaoImpl. Every later call takes the unlocked branch.
   */
  @Override
  public ReferenceTrackDao getReferenceTrackDao() {
    if (_offlineReferenceTrackDao != null) {
      return _offlineReferenceTrackDao;
    } else {
      synchronized(this) {
        if(_offlineReferenceTrackDao == null) {
          _offlineReferenceTrackDao = new ReferenceTrackDaoImpl(this);
        }
        return _offlineReferenceTrackDao;
      }
    }
  }
}
