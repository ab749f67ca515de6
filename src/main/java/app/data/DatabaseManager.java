/*
 * Provides one process-wide access point to the app's local database: it opens the database once
 * and keeps one DAO per record kind. Inserts, updates and deletes run on AsyncTask worker threads,
 * while reads run synchronously on the caller's thread. Callers must call initializeInstance with
 * the Application before getInstance, which otherwise throws. Each write method builds a task
 * holding a DAO, a Class tag and a callback. The task's doInBackground picks the DAO call by
 * comparing that tag, and onPostExecute hands the same tag back to the callback on the main
 * thread. Read methods never return null: a missing list becomes an empty ArrayList and a missing
 * row becomes a freshly constructed entity.
 */
package app.data;

import android.app.Application;
import android.os.AsyncTask;

import com.quabenix.kenyaairways.database.KenyaAirwaysAppDB;

import java.util.ArrayList;
import java.util.List;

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
import app.util.AppUtils;
import offline.track.CourseTrackDao;
import offline.track.CourseTrackEntity;
import app.callback.ChatInsertCallback;
import callback.DataDeleteCallBack;
import app.callback.ResultCallback;

public class DatabaseManager {
    /**
     * The DAO fields are assigned once in the constructor from the same database object and are
     * public, so other classes can query them directly as well as through the methods below.
     */
    public final CourseTrackDao offlineCourseDao;
    public final MediaTrackDao offlineMediaDao;
    public final ReferenceTrackDao offlineReferenceMaterialDao;
    public final ConversationHomeDao conversationListHomeDao;
    public final ConversationMessageDao conversationMessageDao;
    public final ConversationLearnerDao conversationsLearnerDao;

    public final ConversationGroupMemberDao conversationGroupDao;

    /**
     * Assigned by initializeInstance and returned by getInstance. Both are synchronized on the
     * class, so two threads racing through the first initialization still produce a single
     * manager.
     */
    public static DatabaseManager instance;
    public ChatInsertCallback insertCallBack;

    /**
     * Opens the database through its static getDatabase factory, passing the Application and a key
     * string obtained from AppUtils. It then takes every DAO from that one database object, so all
     * DAOs share one underlying database.
     */
    public DatabaseManager(Application application) {
        AppUtils appUtils = new AppUtils();
        // The key is fetched at construction and passed straight to getDatabase; it is not kept in
        // any field of the manager.
        String secretKey = appUtils.getSecretKey();
        KenyaAirwaysAppDB db = KenyaAirwaysAppDB.getDatabase(application, secretKey);
        offlineMediaDao = db.getMediaTrackDao();
        offlineReferenceMaterialDao = db.getReferenceTrackDao();
        offlineCourseDao = db.getCourseTrackDao();
        conversationListHomeDao = db.getConversationHomeDao();
        conversationMessageDao = db.getConversationMessageDao();
        conversationGroupDao = db.getConversationGroupMemberDao();
        conversationsLearnerDao = db.getConversationLearnerDao();
    }

    /**
     * The singleton stays in place after this call, so getInstance keeps returning the same
     * manager and its DAOs.
     */
    public static synchronized void reset() {
        // Intentionally does nothing.
    }

    /**
     * Throws instead of creating the manager lazily, because construction needs an Application and
     * this method takes no arguments to supply one.
     */
    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(DatabaseManager.class.getSimpleName()
                    + " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }

    /**
     * Only the first call builds the manager. Later calls, even with a different Application,
     * leave the existing instance and its database untouched, so repeated calls from startup code
     * have no further effect.
     */
    public static synchronized void initializeInstance(Application application) {
        if (instance == null) {
            instance = new DatabaseManager(application);
        }
    }

    /**
     * The whole list is submitted as one task parameter, so doInBackground receives it as
     * params[0] and inserts it through insertAll as an Iterable. Example: a list of three homes
     * becomes one task, one insertAll call and one onDataInserted(ConversationHome.class)
     * callback.
     */
    public void insertConversationListHomes(List<ConversationHome> conversationListHome, ChatInsertCallback databaseDataInsertedCallBack) {
        // Only exceptions raised while building or submitting the task land in this catch. Errors
        // inside the database call happen later on the worker thread and are handled inside
        // InsertTask.
        try {
            InsertTask insertTask = new InsertTask(conversationListHomeDao, ConversationHome.class, databaseDataInsertedCallBack);
            // AsyncTask.execute must be called from the main thread and queues on the default
            // serial executor, so writes submitted here run one at a time in submission order. A
            // read made right afterwards on the caller's thread may run before this queued write
            // has finished.
            insertTask.execute(conversationListHome);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routed to the single-message branch of InsertTask, which calls upsertMessages. Lists of
     * messages go through insertConversationMessageStrings instead, which uses a different tag and
     * DAO method.
     */
    public void insertConversationMessages(ConversationMessage conversationMessages, ChatInsertCallback databaseDataInsertedCallBack) {
        try {
            InsertTask insertTask = new InsertTask(conversationMessageDao, ConversationMessage.class, databaseDataInsertedCallBack);
            insertTask.execute(conversationMessages);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts one course-track row through CourseTrackDao.insertRecord on a worker thread. The
     * callback receives CourseTrackEntity.class when the task finishes, whether or not the insert
     * threw, because InsertTask catches errors itself.
     */
    public void insertOfflineCourseTrack(CourseTrackEntity offlineCourseTrack, ChatInsertCallback databaseDataInsertedCallBack) {
        try {
            InsertTask insertTask = new InsertTask(offlineCourseDao, CourseTrackEntity.class, databaseDataInsertedCallBack);
            insertTask.execute(offlineCourseTrack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes a single member to the DAO's insertAllReplace method. The callback receives
     * ConversationGroupMember.class.
     */
    public void insertConversationGroupDetails(ConversationGroupMember conversationGroupDetails, ChatInsertCallback databaseDataInsertedCallBack) {
        try {
            InsertTask insertTask = new InsertTask(conversationGroupDao, ConversationGroupMember.class, databaseDataInsertedCallBack);
            insertTask.execute(conversationGroupDetails);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes a single learner to ConversationLearnerDao.insertAll. The callback receives
     * ConversationLearner.class.
     */
    public void insertConversationsLearnerDetails(ConversationLearner conversationsLearnerDetails, ChatInsertCallback databaseDataInsertedCallBack) {
        try {
            InsertTask insertTask = new InsertTask(conversationsLearnerDao, ConversationLearner.class, databaseDataInsertedCallBack);
            insertTask.execute(conversationsLearnerDetails);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts one media track through MediaTrackDao.insert. The callback receives
     * MediaTrack.class.
     */
    public void insertOfflineMediaTrack(MediaTrack offlineMediaTrack, ChatInsertCallback databaseDataInsertedCallBack) {
        try {
            InsertTask insertTask = new InsertTask(offlineMediaDao, MediaTrack.class, databaseDataInsertedCallBack);
            insertTask.execute(offlineMediaTrack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts one reference-material progress row through ReferenceTrackDao.insert. The callback
     * receives DocumentProgress.class.
     */
    public void insertOfflineReferenceMaterialTrack(DocumentProgress offlineReferenceMaterialTrack, ChatInsertCallback databaseDataInsertedCallBack) {
        try {
            InsertTask insertTask = new InsertTask(offlineReferenceMaterialDao, DocumentProgress.class, databaseDataInsertedCallBack);
            insertTask.execute(offlineReferenceMaterialTrack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores a callback on the manager. The write tasks take their callback from each call's own
     * argument, not from this field.
     */
    public void setInsertCallBack(ChatInsertCallback dataInsertedCallBack) {
        this.insertCallBack = dataInsertedCallBack;
    }

    /**
     * Passes fromSync as false. UpdateTask reads the flag only for media and reference tracks, so
     * for this kind the value makes no difference. ConversationHomeDao.updateAll receives the
     * single home.
     */
    public void updateConversationListHome(ConversationHome conversationListHome, ResultCallback databaseDataUpdatedCallBack) {
        try {
            UpdateTask updateTask = new UpdateTask(conversationListHomeDao, ConversationHome.class, databaseDataUpdatedCallBack, false);
            updateTask.execute(conversationListHome);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handled by UpdateTask's ConversationMessage branch. Afterwards the callback receives
     * ConversationMessage.class through onDataUpdated.
     */
    public void updateConversationMessages(ConversationMessage conversationMessages, ResultCallback databaseDataUpdatedCallBack) {
        try {
            UpdateTask updateTask = new UpdateTask(conversationMessageDao, ConversationMessage.class, databaseDataUpdatedCallBack, false);
            updateTask.execute(conversationMessages);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The task reads the entity's getters on the worker thread when it runs, not when this method
     * is called. Changes made to the same object after this call, but before the task starts, are
     * therefore written as well.
     */
    public void updateOfflineCourseTrack(boolean fromSync, CourseTrackEntity offlineCourseTrack, ResultCallback databaseDataUpdatedCallBack) {
        try {
            UpdateTask updateTask = new UpdateTask(offlineCourseDao, CourseTrackEntity.class, databaseDataUpdatedCallBack, fromSync);
            updateTask.execute(offlineCourseTrack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateConversationGroupDetails(ConversationGroupMember conversationGroupDetails, ResultCallback databaseDataUpdatedCallBack) {
        try {
            UpdateTask updateTask = new UpdateTask(conversationGroupDao, ConversationGroupMember.class, databaseDataUpdatedCallBack, false);
            updateTask.execute(conversationGroupDetails);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateConversationsLearnerDetails(ConversationLearner conversationsLearnerDetails, ResultCallback databaseDataUpdatedCallBack) {
        try {
            UpdateTask updateTask = new UpdateTask(conversationsLearnerDao, ConversationLearner.class, databaseDataUpdatedCallBack, false);
            updateTask.execute(conversationsLearnerDetails);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With fromSync true, the task calls MediaTrackDao.updateProgress with fields and ids read one
     * by one from the track. With false, it calls update(media) with the whole entity. Example:
     * updateOfflineMediaTrack(true, t, cb) ends in updateProgress(t.getVideoName(), ...,
     * t.getContSeakTime()) and then cb.onDataUpdated(MediaTrack.class).
     */
    public void updateOfflineMediaTrack(boolean fromSync, MediaTrack offlineMediaTrack, ResultCallback databaseDataUpdatedCallBack) {
        try {
            UpdateTask updateTask = new UpdateTask(offlineMediaDao, MediaTrack.class, databaseDataUpdatedCallBack, fromSync);
            updateTask.execute(offlineMediaTrack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same two-way choice as media tracks. sync true selects
     * ReferenceTrackDao.updateProgress, whose arguments include the current page; false selects
     * update(docTrack).
     */
    public void updateOfflineReferenceMaterialTrack(boolean sync, DocumentProgress offlineReferenceMaterialTrack, ResultCallback databaseDataUpdatedCallBack) {
        try {
            UpdateTask updateTask = new UpdateTask(offlineReferenceMaterialDao, DocumentProgress.class, databaseDataUpdatedCallBack, sync);
            updateTask.execute(offlineReferenceMaterialTrack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the insert and update methods, there is no try block here. An exception thrown while
     * creating or submitting the task reaches the caller.
     */
    public void deleteConversationMessages(ConversationMessage conversationMessages, DataDeleteCallBack databaseDataDeleteCallBack) {
        // DeleteTask is an inner class, so each task instance keeps a reference to this manager
        // for as long as it runs.
        DeleteTask deleteTask = new DeleteTask(conversationMessageDao, ConversationMessage.class, databaseDataDeleteCallBack);
        deleteTask.execute(conversationMessages);
    }

    /**
     * Deletes one course-track row through CourseTrackDao.deleteRecord. The callback receives
     * CourseTrackEntity.class.
     */
    public void deleteOfflineCourseTrack(CourseTrackEntity offlineCourseTrack, DataDeleteCallBack databaseDataDeleteCallBack) {
        DeleteTask deleteTask = new DeleteTask(offlineCourseDao, CourseTrackEntity.class, databaseDataDeleteCallBack);
        deleteTask.execute(offlineCourseTrack);
    }

    /**
     * Deletes one media track through MediaTrackDao.delete. The callback receives
     * MediaTrack.class.
     */
    public void deleteOfflineMediaTrack(MediaTrack offlineMediaTrack, DataDeleteCallBack databaseDataDeleteCallBack) {
        DeleteTask deleteTask = new DeleteTask(offlineMediaDao, MediaTrack.class, databaseDataDeleteCallBack);
        deleteTask.execute(offlineMediaTrack);
    }

    /**
     * Deletes one reference-material progress row through ReferenceTrackDao.delete. The callback
     * receives DocumentProgress.class.
     */
    public void deleteOfflineReferenceMaterialTrack(DocumentProgress offlineReferenceMaterialTrack, DataDeleteCallBack databaseDataDeleteCallBack) {
        DeleteTask deleteTask = new DeleteTask(offlineReferenceMaterialDao, DocumentProgress.class, databaseDataDeleteCallBack);
        deleteTask.execute(offlineReferenceMaterialTrack);
    }

    /**
     * The DAO query runs synchronously on the calling thread, unlike the writes, so this should be
     * called from a thread where blocking on the database is acceptable. The DAO's List is
     * returned through a cast rather than copied, so the caller holds the very list object the DAO
     * produced.
     */
    public ArrayList<ConversationMessage> getConversationMessages(int permanentPK, int clientId, int groupContentId, String type) {
        List<ConversationMessage> response = conversationMessageDao.getMessagesForGroup(permanentPK, clientId, groupContentId, type);
        // A null result becomes a new empty ArrayList, so callers can iterate without a null
        // check.
        if (response != null) {
            return (ArrayList<ConversationMessage>) response;
        }
        return new ArrayList<>();
    }

    /**
     * Lists conversation homes for one learner and client pair through getByLearnerAndClient, with
     * the same empty-list fallback.
     */
    public ArrayList<ConversationHome> getConversationListHomes(int permanentPK, int clientId) {
        List<ConversationHome> response = conversationListHomeDao.getByLearnerAndClient(permanentPK, clientId);
        if (response != null) {
            return (ArrayList<ConversationHome>) response;
        }
        return new ArrayList<>();
    }

    /**
     * A missing latest message yields a new ConversationMessage with default field values. Callers
     * must inspect its fields, not test for null, to detect that no row matched.
     */
    public ConversationMessage getConversationMessage(int permanentPK, int clientId, int groupContentId, String type) {
        ConversationMessage response = conversationMessageDao.getLatestMessage(permanentPK, clientId, groupContentId, type);
        if (response != null) {
            return response;
        }
        return new ConversationMessage();
    }

    /**
     * Loads messages through getMessagesWithReplies, using the same four filters as
     * getConversationMessages.
     */
    public ArrayList<ConversationMessage> getConversationMessagesLazy(int permanentPK, int clientId, int groupContentId, String type, int offset, int limit) {
        List<ConversationMessage> response = conversationMessageDao.getMessagesWithReplies(permanentPK, clientId, groupContentId, type);
        if (response != null) {
            return (ArrayList<ConversationMessage>) response;
        }
        return new ArrayList<>();
    }

    /**
     * Looks up one message by its own content id within a group and type. contentID is passed
     * between clientId and groupContentId, matching the DAO method's argument order.
     */
    public ConversationMessage getConversationMessageByContentId(int permanentPK, int clientId, int contentID, int groupContentId, String type) {
        ConversationMessage response = conversationMessageDao.getMessage(permanentPK, clientId, contentID, groupContentId, type);
        if (response != null) {
            return response;
        }
        return new ConversationMessage();
    }

    /**
     * Finds one conversation home for a group. When no row matches, it returns a blank
     * ConversationHome rather than null.
     */
    public ConversationHome getConversationListHomeByContentId(int permanentPK, int clientId, int contentID) {
        ConversationHome response = conversationListHomeDao.getByGroupLearnerClient(permanentPK, clientId, contentID);
        if (response != null) {
            return response;
        }
        return new ConversationHome();
    }

    /**
     * Lists every offline course track stored for the learner and client.
     */
    public ArrayList<CourseTrackEntity> getOfflineCourseTracks(int permanentPK, int clientId) {
        List<CourseTrackEntity> response = offlineCourseDao.findByLearnerAndClient(permanentPK, clientId);
        if (response != null) {
            return (ArrayList<CourseTrackEntity>) response;
        }
        return new ArrayList<>();
    }

    /**
     * Finds one course track by content id. A miss returns a new CourseTrackEntity whose getters
     * give default values.
     */
    public CourseTrackEntity getOfflineCourseTrackByContentId(int permanentPK, int clientId, int contentID) {
        CourseTrackEntity response = offlineCourseDao.findByCourseAndLearner(permanentPK, clientId, contentID);
        if (response != null) {
            return response;
        }
        return new CourseTrackEntity();
    }

    /**
     * Lists group-member rows for the learner and client, falling back to an empty list.
     */
    public ArrayList<ConversationGroupMember> getConversationGroupDetailsList(int permanentPK, int clientId) {
        List<ConversationGroupMember> response = conversationGroupDao.getByLearnerAndClient(permanentPK, clientId);
        if (response != null) {
            return (ArrayList<ConversationGroupMember>) response;
        }
        return new ArrayList<>();
    }

    /**
     * Finds one group-member row by content id. A miss returns a blank ConversationGroupMember.
     */
    public ConversationGroupMember getConversationGroupDetailsByContentId(int permanentPK, int clientId, int contentID) {
        ConversationGroupMember response = conversationGroupDao.getByGroupLearnerClient(permanentPK, clientId, contentID);
        if (response != null) {
            return response;
        }
        return new ConversationGroupMember();
    }

    /**
     * Lists learners through getLearnersInGroup, keyed by contentID.
     */
    public ArrayList<ConversationLearner> getConversationsLearnerDetailsList(int permanentPK, int clientId, int contentID) {
        List<ConversationLearner> response = conversationsLearnerDao.getLearnersInGroup(contentID);
        if (response != null) {
            return (ArrayList<ConversationLearner>) response;
        }
        return new ArrayList<>();
    }

    /**
     * Fetches one learner row by learner and client. A miss returns a blank ConversationLearner.
     */
    public ConversationLearner getConversationsLearnerDetails(int permanentPK, int clientId) {
        ConversationLearner response = conversationsLearnerDao.getLearner(permanentPK, clientId);
        if (response != null) {
            return response;
        }
        return new ConversationLearner();
    }

    /**
     * Returns messages for the group selected by the DAO's getNonTextMessages query for the given
     * type.
     */
    public ArrayList<ConversationMessage> getConversationMessagesForGroup(int permanentPK, int clientId, int contentID, String type) {
        List<ConversationMessage> response = conversationMessageDao.getNonTextMessages(permanentPK, clientId, contentID, type);
        if (response != null) {
            return (ArrayList<ConversationMessage>) response;
        }
        return new ArrayList<>();
    }

    /**
     * Lists offline media tracks for the learner and client, with an empty-list fallback.
     */
    public ArrayList<MediaTrack> getOfflineMediaTracks(int permanentPK, int clientId) {
        List<MediaTrack> response = offlineMediaDao.findByLearnerAndClient(permanentPK, clientId);
        if (response != null) {
            return (ArrayList<MediaTrack>) response;
        }
        return new ArrayList<>();
    }

    /**
     * Finds one media track by content id through findByVideoLearnerAndClient. A miss returns a
     * blank MediaTrack.
     */
    public MediaTrack getOfflineMediaTrackByContentId(int permanentPK, int clientId, int contentID) {
        MediaTrack response = offlineMediaDao.findByVideoLearnerAndClient(permanentPK, clientId, contentID);
        if (response != null) {
            return response;
        }
        return new MediaTrack();
    }

    /**
     * Takes the same filters as getConversationMessage but queries getLatestVisibleMessage. A miss
     * again returns a blank ConversationMessage.
     */
    public ConversationMessage getConversationMessageByGroup(int permanentPK, int clientId, int groupContentId, String type) {
        ConversationMessage response = conversationMessageDao.getLatestVisibleMessage(permanentPK, clientId, groupContentId, type);
        if (response != null) {
            return response;
        }
        return new ConversationMessage();
    }

    /**
     * Lists reference-material progress rows for the learner and client, with an empty-list
     * fallback.
     */
    public ArrayList<DocumentProgress> getOfflineReferenceMaterialTracks(int permanentPK, int clientId) {
        List<DocumentProgress> response = offlineReferenceMaterialDao.getByLearnerAndClient(permanentPK, clientId);
        if (response != null) {
            return (ArrayList<DocumentProgress>) response;
        }
        return new ArrayList<>();
    }

    /**
     * Finds one reference-material progress row by content id. A miss returns a blank
     * DocumentProgress.
     */
    public DocumentProgress getOfflineReferenceMaterialTrackByContentId(int permanentPK, int clientId, int contentID) {
        DocumentProgress response = offlineReferenceMaterialDao.getByReferenceLearnerAndClient(permanentPK, clientId, contentID);
        if (response != null) {
            return response;
        }
        return new DocumentProgress();
    }

    /**
     * Submits the whole list as one task parameter with String.class as the dispatch tag, which
     * InsertTask maps to ConversationMessageDao.upsertMessageList. The callback therefore receives
     * String.class, so a listener that compares against ConversationMessage.class will not match
     * this case.
     */
    public void insertConversationMessageStrings(List<ConversationMessage> lastSeenMessages, ChatInsertCallback databaseDataInsertedCallBack) {
        try {
            InsertTask insertTask = new InsertTask(conversationMessageDao, String.class, databaseDataInsertedCallBack);
            insertTask.execute(lastSeenMessages);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


// Data Insert Task

    public static class InsertTask<T> extends AsyncTask<T, Void, Void> {
        /**
         * Held as the generic type T and cast to the concrete DAO interface inside doInBackground,
         * based on daoClass.
         */
        public final T dao;
        /**
         * Names the record kind rather than the DAO's own class and serves only as a tag.
         * doInBackground compares it by identity, and onPostExecute hands it to the callback.
         */
        public final Class<T> daoClass;
        /**
         * May be null; onPostExecute checks it before calling.
         */
        public final ChatInsertCallback insertCallBack;
        public int categoryId = 0;

        /**
         * Every call site in the manager creates the task as a raw type. The compiler therefore
         * does not tie dao, daoClass and the executed parameter together, and each caller must
         * pair the right DAO with the right tag.
         */
        public InsertTask(T dao, Class<T> daoClass, ChatInsertCallback insertCallBack) {
            this.dao = dao;
            this.daoClass = daoClass;
            this.insertCallBack = insertCallBack;
        }

        /**
         * Runs on an AsyncTask worker thread and reads only params[0], so each execute call
         * carries one entity or one list. The if-chain runs at most one DAO call; a tag with no
         * branch writes nothing, yet the callback still fires.
         */
        @SuppressWarnings("unchecked")
        @SafeVarargs
        @Override
        public final Void doInBackground(T... params) {
            // Any exception from a cast or DAO call is printed and dropped. doInBackground
            // therefore always returns normally, and the callback is invoked even when nothing was
            // written.
            try {
                // Comparing Class objects with == works because a given class has one Class object
                // per class loader.
                if (daoClass == CourseTrackEntity.class) {
                    ((CourseTrackDao) dao).insertRecord((CourseTrackEntity) params[0]);
                } else if (daoClass == MediaTrack.class) {
                    ((MediaTrackDao) dao).insert((MediaTrack) params[0]);
                } else if (daoClass == DocumentProgress.class) {
                    ((ReferenceTrackDao) dao).insert((DocumentProgress) params[0]);
                } else if (daoClass == ConversationHome.class) {
                    ((ConversationHomeDao) dao).insertAll((Iterable<ConversationHome>) params[0]);
                } else if (daoClass == ConversationMessage.class) {
                    ((ConversationMessageDao) dao).upsertMessages((ConversationMessage) params[0]);
                } else if (daoClass == String.class) {
                    ((ConversationMessageDao) dao).upsertMessageList((Iterable<ConversationMessage>) params[0]);
                } else if (daoClass == ConversationGroupMember.class) {
                    ((ConversationGroupMemberDao) dao).insertAllReplace((ConversationGroupMember) params[0]);
                } else if (daoClass == ConversationLearner.class) {
                    ((ConversationLearnerDao) dao).insertAll((ConversationLearner) params[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns no value; completion reaches callers only through onPostExecute.
            return null;
        }

        /**
         * Runs on the main thread after doInBackground returns. Because it passes back the tag,
         * one callback object can serve several record kinds and branch on the Class it receives.
         */
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (insertCallBack != null) {
                insertCallBack.onDataInserted(daoClass);
            }
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }
    }

// Data Update Task

    public static class UpdateTask<T> extends AsyncTask<T, Void, Void> {
        public final T dao;
        public final Class<T> daoClass;
        public final ResultCallback updateCallBack;
        public final boolean fromSync;
        public int categoryId = 0;

        /**
         * Uses the same raw-type pairing of DAO, tag and callback as InsertTask, plus a fromSync
         * flag fixed at construction.
         */
        public UpdateTask(T dao, Class<T> daoClass, ResultCallback updateCallBack, boolean fromSync) {
            this.dao = dao;
            this.daoClass = daoClass;
            this.updateCallBack = updateCallBack;
            this.fromSync = fromSync;
        }

        /**
         * Reads only params[0]. Each branch casts it to the entity kind named by daoClass before
         * calling the matching DAO method.
         */
        @SuppressWarnings("unchecked")
        @SafeVarargs
        @Override
        public final Void doInBackground(T... params) {
            // Unlike InsertTask, this method catches nothing, so an exception from a DAO call
            // propagates out of doInBackground and onPostExecute is not reached.
            // Course tracks always take the field-by-field update, whatever fromSync says.
            // fromSync only changes the path for MediaTrack and DocumentProgress.
            if (daoClass == CourseTrackEntity.class) {
                // Course progress is written through updateCourseProgress with every value passed
                // by position. The argument order must match the DAO method's parameter list
                // exactly, because swapping two arguments of the same type would still compile.
                CourseTrackEntity courseTrack = (CourseTrackEntity) params[0];
                ((CourseTrackDao) dao)
                        .updateCourseProgress(
                                courseTrack.getCourseName(),
                                courseTrack.getCourseScoData(),
                                courseTrack.getCourseStatus(),
                                courseTrack.getLastAccessedOn(),
                                courseTrack.getStartedOn(),
                                courseTrack.getCompletedOn(),
                                courseTrack.getAttempts(),
                                courseTrack.getCurrName(),
                                courseTrack.getCurrStatus(),
                                courseTrack.getSyncedData(),
                                courseTrack.getPreContentStatus(),
                                courseTrack.getPreContentType(),
                                courseTrack.getTimeSpent(),
                                courseTrack.getOfflineTimeSpent(),
                                courseTrack.getOfflineAttempts(),
                                courseTrack.getOfflineStartedOn(),
                                courseTrack.getOfflineCompletedOn(),
                                courseTrack.getCourseId(),
                                courseTrack.getCurriculumId(),
                                courseTrack.getClientId(),
                                courseTrack.getLearnerId(),
                                courseTrack.getContentRetiralStatus(),
                                courseTrack.getContentRetiralExpiryDate(),
                                courseTrack.getContentRetiralExpiringDays(),
                                courseTrack.getSeekTime()
                        );
            } else if (daoClass == MediaTrack.class) {
                // The entity is read once here, and the branch below chooses between a
                // field-by-field update and a whole-entity update.
                MediaTrack media = (MediaTrack) params[0];
                // true passes individual getters, ending with getContSeakTime; false hands the
                // entity to update(media) in one piece.
                if (fromSync) {
                    ((MediaTrackDao) dao)
                            .updateProgress(
                                    media.getVideoName(),
                                    media.getVideoStatus(),
                                    media.getLastAccessedOn(),
                                    media.getStartedOn(),
                                    media.getCompletedOn(),
                                    media.getAttempts(),
                                    media.getCurriculumName(),
                                    media.getCurrStatus(),
                                    media.getLrnCurrStatus(),
                                    media.getSyncedData(),
                                    media.getPreContentStatus(),
                                    media.getPreContentType(),
                                    media.getTimeSpent(),
                                    media.getOfflineAttempts(),
                                    media.getOfflineStartedOn(),
                                    media.getOfflineCompletedOn(),
                                    media.getMediaPlayback(),

                                    media.getVideoId(),
                                    media.getCurriculumId(),
                                    media.getClientId(),
                                    media.getLearnerId(),
                                    media.getContentRetiralStatus(),
                                    media.getContentRetiralExpiryDate(),
                                    media.getContentRetiralExpiringDays(),
                                    media.getContSeakTime()
                            );
                } else {
                    ((MediaTrackDao) dao).update(media);
                }
            } else if (daoClass == DocumentProgress.class) {
                // This branch splits the same way as the media one. The sync path also passes
                // getCurrentPage and getOfflineTimeSpent, which the media path does not.
                DocumentProgress docTrack = (DocumentProgress) params[0];
                if (fromSync) {
                    ((ReferenceTrackDao) dao)
                            .updateProgress(
                                    docTrack.getReferenceName(),
                                    docTrack.getReferenceStatus(),
                                    docTrack.getLastAccessedOn(),
                                    docTrack.getStartedOn(),
                                    docTrack.getCompletedOn(),
                                    docTrack.getAttempts(),
                                    docTrack.getCurrStatus(),
                                    docTrack.getLrnCurrStatus(),
                                    docTrack.getSyncedData(),
                                    docTrack.getPreContStatus(),
                                    docTrack.getPreContType(),
                                    docTrack.getTimeSpent(),
                                    docTrack.getOfflineTimeSpent(),
                                    docTrack.getOfflineAttempts(),
                                    docTrack.getOfflineStartedOn(),
                                    docTrack.getOfflineCompletedOn(),
                                    docTrack.getReferenceId(),
                                    docTrack.getCurriculumId(),
                                    docTrack.getClientId(),
                                    docTrack.getLearnerId(),
                                    docTrack.getCurrentPage(),
                                    docTrack.getRetiralStatus(),
                                    docTrack.getRetiralExpiryDate(),
                                    docTrack.getRetiralExpiringDays(),
                                    docTrack.getContSeekTime()
                            );
                } else {
                    ((ReferenceTrackDao) dao).update(docTrack);
                }
            } else if (daoClass == ConversationHome.class) {
                ((ConversationHomeDao) dao).updateAll((ConversationHome) params[0]);
            } else if (daoClass == ConversationMessage.class) {
                ConversationMessage message = (ConversationMessage) params[0];
                ((ConversationMessageDao) dao).insertMessages(message);
            } else if (daoClass == ConversationGroupMember.class) {
                ((ConversationGroupMemberDao) dao).updateMember((ConversationGroupMember) params[0]);
            } else if (daoClass == ConversationLearner.class) {
                ((ConversationLearnerDao) dao).update((ConversationLearner) params[0]);
            }
            // Returns no value; completion is signalled only through onPostExecute.
            return null;
        }

        /**
         * Delivers daoClass to onDataUpdated on the main thread. A course or media update from
         * sync carries the same tag as a local one, so listeners cannot tell the two apart by the
         * tag.
         */
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (updateCallBack != null) {
                updateCallBack.onDataUpdated(daoClass);
            }
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }
    }

// Data Delete Task

    public class DeleteTask<T> extends AsyncTask<T, Void, Void> {
        public final T dao;
        public final Class<T> daoClass;
        public final DataDeleteCallBack deleteCallBack;

        /**
         * Stores the DAO, the tag and the callback for the single delete this task performs.
         */
        public DeleteTask(T dao, Class<T> daoClass, DataDeleteCallBack deleteCallBack) {
            this.dao = dao;
            this.daoClass = daoClass;
            this.deleteCallBack = deleteCallBack;
        }

        /**
         * Has no try block: an exception from a cast or DAO call escapes the worker thread,
         * onPostExecute is skipped and deleteCallBack is not called. Each branch deletes the
         * single entity passed as params[0].
         */
        @SuppressWarnings("unchecked")
        @SafeVarargs
        @Override
        public final Void doInBackground(T... params) {
            if (daoClass == CourseTrackEntity.class) {
                ((CourseTrackDao) dao).deleteRecord((CourseTrackEntity) params[0]);
            } else if (daoClass == MediaTrack.class) {
                ((MediaTrackDao) dao).delete((MediaTrack) params[0]);
            } else if (daoClass == DocumentProgress.class) {
                ((ReferenceTrackDao) dao).delete((DocumentProgress) params[0]);
            } else if (daoClass == ConversationHome.class) {
                ((ConversationHomeDao) dao).deleteOne((ConversationHome) params[0]);
            } else if (daoClass == ConversationMessage.class) {
                ((ConversationMessageDao) dao).deleteMessage((ConversationMessage) params[0]);
            } else if (daoClass == ConversationGroupMember.class) {
                ((ConversationGroupMemberDao) dao).deleteMember((ConversationGroupMember) params[0]);
            }
            // Returns no value; completion is reported only through onPostExecute.
            return null;
        }

        /**
         * Reports daoClass to onDataDeleted on the main thread. A tag with no matching branch in
         * doInBackground still reaches the callback.
         */
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (deleteCallBack != null) {
                deleteCallBack.onDataDeleted(daoClass);
            }
        }
    }
}
