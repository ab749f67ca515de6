/*
 * Room database over seven entity tables, with one generated DAO getter for each of seven DAOs.
 * getDatabase builds it encrypted through SQLCipher, keyed by the secret's UTF-8 bytes. Version 1
 * is declared with no migrations added in the builder.
 */
package com.quabenix.kenyaairways.database;

import android.app.Application;

import java.nio.charset.StandardCharsets;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import net.sqlcipher.database.SupportFactory;

import app.conversation.ConversationGroupMember;
import app.conversation.ConversationGroupMemberDao;
import app.conversation.ConversationHome;
import app.conversation.ConversationHomeDao;
import app.conversation.ConversationLearner;
import app.conversation.ConversationLearnerDao;
import app.conversation.ConversationMessage;
import app.conversation.ConversationMessageDao;
import app.offline.media.MediaTrack;
import app.offline.media.MediaTrackDao;
import app.offline.reference.ReferenceTrackDao;
import app.offline.reference.DocumentProgress;
import offline.track.CourseTrackDao;
import offline.track.CourseTrackEntity;

/**
 * The app's one database, "QuabeNix_5.0", opened through SQLCipher with the given key. Room finds
 * the implementation, KenyaAirwaysAppDB_Impl, by name.
 */
@Database(entities = {MediaTrack.class, DocumentProgress.class, CourseTrackEntity.class,
        ConversationHome.class, ConversationMessage.class, ConversationLearner.class,
        ConversationGroupMember.class}, version = 1, exportSchema = false)
public abstract class KenyaAirwaysAppDB extends RoomDatabase {
    // Name of the file Room opens. A different name would open a separate, empty database.
    public static final String DATABASE_NAME = "QuabeNix_5.0";

    public abstract MediaTrackDao getMediaTrackDao();

    public abstract ReferenceTrackDao getReferenceTrackDao();

    public abstract CourseTrackDao getCourseTrackDao();

    public abstract ConversationHomeDao getConversationHomeDao();

    public abstract ConversationMessageDao getConversationMessageDao();

    public abstract ConversationGroupMemberDao getConversationGroupMemberDao();

    public abstract ConversationLearnerDao getConversationLearnerDao();

    /**
     * The DAOs are called from the main thread as well (the offline library reads its tracks in
     * onResume), so main-thread queries are allowed.
     */
    public static KenyaAirwaysAppDB getDatabase(Application application, String secretKey) {
        // The key is the secret's UTF-8 bytes, so the same string must be passed on every open. A
        // database written under one key cannot be read with another.
        SupportFactory factory = new SupportFactory(secretKey.getBytes(StandardCharsets.UTF_8));
        // Each call builds and returns a new instance, and nothing here caches it.
        return Room.databaseBuilder(application, KenyaAirwaysAppDB.class, DATABASE_NAME)
                .openHelperFactory(factory)
                .allowMainThreadQueries()
                .build();
    }
}
