/*
 * Shows the learner's downloaded courses, media files and reference documents in one sorted list,
 * and keeps their progress in step with the server. Each resume reads the three kinds of track
 * from the local database, using the learner and client ids stored encrypted in AppConfig, and
 * wraps every row as a ContentEntry in the shared contentItems list. It then either follows up on
 * the item the learner just left, which AppManager holds, or starts a sync. A sync is a chain:
 * courses, then media, then references, each posting an encrypted JSON batch through the view
 * model. The LiveData observer saves each returned record back to the database, and each save
 * rebuilds the list. Adapter callbacks, the filter, the search box and the completion popups all
 * index into contentItems, so that list must always match what the adapter shows.
 */
package com.quabenix.kenyaairways.ui.offlinecontents;

import content.ContentEntry;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.FilterDropdownAdapter;
import adapters.OfflineContentAdapter;

import app.media.FilterItem;
import app.media.ZipExtractTask;

import com.quabenix.kenyaairways.R;

import offline.track.CourseTrackEntity;

import app.data.DatabaseManager;

import app.binding.OfflineContentBinding;

import app.offline.OfflineDocumentFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import home.HomeFragment;

import java.io.File;

import org.apache.commons.io.FileUtils;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

import app.offline.media.MediaTrack;

import navigation.ChatListHost;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.offline.player.OfflinePlayerFragment;

import app.offline.reference.DocumentProgress;

import app.course.scorm.ScormPlayerFragment;

import crypto.CryptoUtils;

import app.util.AppConfig;
import app.util.AppManager;
import app.util.AppUtils;
import app.util.DateHelper;

/**
 * Must be attached to a context that implements ChatListHost, because onAttach casts it. The
 * buttons that open the course listing or a curriculum cast getParentFragment to HomeFragment, so
 * this fragment also has to sit inside one.
 */
public class OfflineContentFragment extends Fragment {
    /**
     * Sends the encrypted sync and download-status requests. Its results come back through
     * getLiveResults, which setupUi observes for the lifetime of the view.
     */
    protected OfflineContentsViewModel viewModel;
    /**
     * Inflated in onCreateView. Every view, panel and popup on this screen is reached through it.
     */
    protected OfflineContentBinding binding;

    /**
     * Replaced with a new instance each time the list is redrawn. The delete methods notify the
     * current instance before refreshAdapter swaps in the next one.
     */
    private OfflineContentAdapter contentAdapter;
    /**
     * Rows last read from the local database. syncCourses serialises exactly this list, so it has
     * to be loaded before any sync starts; onResume and refreshContent do the loading.
     */
    private ArrayList<CourseTrackEntity> courses;
    /**
     * Media rows last read from the database. syncMedia serialises this list, and the media filter
     * reloads it directly.
     */
    private ArrayList<MediaTrack> mediaList;
    /**
     * Reference rows last read from the database. syncReferences serialises this list, which is
     * why the reference popups reread it before they start a sync.
     */
    private ArrayList<DocumentProgress> referenceList;
    /**
     * The list the adapter shows. Every index passed to openContent, showContentInfo and the
     * delete methods is a position in this list. It is sorted in place with Collections.sort
     * before display, so its order comes from ContentEntry's natural ordering.
     */
    private ArrayList<ContentEntry> contentItems;

    private ProgressBar syncProgressBar;
    private final boolean syncFlag = false;

    /**
     * The three flags follow one rule. A flag is set to true when its batch is sent and set back
     * to false when the matching result arrives, or at once when there is nothing to send. Every
     * entry point checks the flag, so a second request of the same kind is not posted while one is
     * still in flight.
     */
    private boolean coursesSyncing = false;
    private boolean referencesSyncing = false;
    private boolean mediaSyncing = false;
    TextView selectedFilterText, syncIcon, searchIcon;
    ListView filterListView;
    LinearLayout filterSpinner;
    RecyclerView recyclerView;
    /**
     * Holds four entries in a fixed order: all files, course, media and reference. After each
     * click in the dropdown, only the clicked entry is marked selected.
     */
    ArrayList<FilterItem> filterTypes;
    /**
     * Set in onAttach and used for every navigation to a player or document fragment.
     */
    ChatListHost listener;


    /**
     * The view model has to exist before setupUi runs, because setupUi registers its observer.
     * AppConfig is initialised first because setupUi reads branding, the ids and the logo from it
     * straight away.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        viewModel = new ViewModelProvider(this).get(OfflineContentsViewModel.class);
        binding = OfflineContentBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        AppConfig.initializeInstance(requireActivity());
        setupUi();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Rebuilds contentItems from all three tables on every resume, then picks one follow-up. A
     * course, media item or reference left in AppManager gets its popup or a sync; otherwise a
     * full sync starts. The list is redrawn last. Any exception, such as a non-numeric decrypted
     * id, is printed, and the rest of the method is skipped.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Each id is decrypted and parsed as an int for every query. A blank or non-numeric id
            // throws NumberFormatException before the first assignment completes, so the previous
            // lists stay as they were.
            courses = DatabaseManager.getInstance().getOfflineCourseTracks(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))));
            mediaList = DatabaseManager.getInstance().getOfflineMediaTracks(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))));
            referenceList = DatabaseManager.getInstance().getOfflineReferenceMaterialTracks(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))));
            contentItems = new ArrayList<>();
            if (courses.size() > 0) {

                for (int i = 0; i < courses.size(); i++) {
                    ContentEntry contentItem = new ContentEntry();
                    contentItem.setCourseTrack(courses.get(i));
                    contentItem.setContentType("course");
                    contentItem.setStatus(courses.get(i).getCourseStatus());
                    contentItem.setName(courses.get(i).getCourseName());
                    // The index is 1-based and counts across all kinds, because it uses the
                    // running size of contentItems. For example, with two courses and one media
                    // file, the courses get 1 and 2 and the media row gets 3.
                    contentItem.setIndex(contentItems.size() + 1);
                    contentItem.setAccessStatus(courses.get(i).getCourseAccessStatus());
                    contentItem.setExpiryDate(courses.get(i).getContentRetiralExpiryDate());
                    contentItem.setExpiringDays(courses.get(i).getContentRetiralExpiringDays());
                    // A blank last-accessed string is never handed to DateHelper. Every such row
                    // gets the same fixed value instead, so blank rows all carry an equal time.
                    if (courses.get(i).getLastAccessedOn().trim().isEmpty()) {
                        contentItem.setLastAccessedMillis(1673173832);
                    } else {
                        contentItem.setLastAccessedMillis(DateHelper.parseMillis(courses.get(i).getLastAccessedOn()));
                    }
                    contentItems.add(contentItem);
                }

            }

            // Media rows come after all course rows in this pass. Their access status is taken
            // from the content retiral status, whereas course rows use the course access status.
            if (mediaList.size() > 0) {

                for (int i = 0; i < mediaList.size(); i++) {
                    ContentEntry contentItem = new ContentEntry();
                    contentItem.setMediaTrack(mediaList.get(i));
                    contentItem.setContentType("media");
                    contentItem.setStatus(mediaList.get(i).getVideoStatus());
                    contentItem.setName(mediaList.get(i).getVideoName());
                    contentItem.setIndex(contentItems.size() + 1);
                    contentItem.setAccessStatus(mediaList.get(i).getContentRetiralStatus());
                    contentItem.setExpiryDate(mediaList.get(i).getContentRetiralExpiryDate());
                    contentItem.setExpiringDays(mediaList.get(i).getContentRetiralExpiringDays());
                    if (mediaList.get(i).getLastAccessedOn().trim().isEmpty()) {
                        contentItem.setLastAccessedMillis(1673173832);
                    } else {
                        contentItem.setLastAccessedMillis(DateHelper.parseMillis(mediaList.get(i).getLastAccessedOn()));
                    }
                    contentItems.add(contentItem);
                }

            }

            // Reference rows are appended last. Their status, retiral and expiry fields come from
            // the reference track's own getters, which have different names from the media ones.
            if (referenceList.size() > 0) {

                for (int i = 0; i < referenceList.size(); i++) {
                    ContentEntry contentItem = new ContentEntry();
                    contentItem.setReferenceTrack(referenceList.get(i));
                    contentItem.setContentType("reference");
                    contentItem.setStatus(referenceList.get(i).getReferenceStatus());
                    contentItem.setName(referenceList.get(i).getReferenceName());
                    contentItem.setIndex(contentItems.size() + 1);
                    contentItem.setAccessStatus(referenceList.get(i).getRetiralStatus());
                    contentItem.setExpiryDate(referenceList.get(i).getRetiralExpiryDate());
                    contentItem.setExpiringDays(referenceList.get(i).getRetiralExpiringDays());
                    if (referenceList.get(i).getLastAccessedOn().trim().isEmpty()) {
                        contentItem.setLastAccessedMillis(1673173832);
                    } else {
                        contentItem.setLastAccessedMillis(DateHelper.parseMillis(referenceList.get(i).getLastAccessedOn()));
                    }
                    contentItems.add(contentItem);
                }

            }

            // Follow up on the content the learner just returned from, otherwise sync pending progress
            if (AppManager.getInstance().getCurrentCourse() != null) {
                // When AppManager marks the item as previously completed, no popup is shown and
                // only the course sync starts. That sync then chains on to media and references.
                if (AppManager.getInstance().isPreviouslyCompleted()) {
                    if (!coursesSyncing) {
                        syncCourses();
                    }
                } else {
                    // The second check is the exact opposite of the first, so exactly one of the
                    // two course popups is shown.
                    if (AppManager.getInstance().isCourseCompleted()) {
                        showCourseCompletePopup();
                    } else if (!AppManager.getInstance().isCourseCompleted()) {
                        showCourseIncompletePopup();
                    }
                }
            } else if (AppManager.getInstance().getCurrentMedia() != null) {
                // Media follows the same pattern as courses: previously completed items only sync;
                // otherwise either the complete popup or the incomplete popup is shown.
                if (AppManager.getInstance().isPreviouslyCompleted()) {
                    if (!mediaSyncing) {
                        syncMedia();
                    }
                } else {
                    if (AppManager.getInstance().isMediaCompleted()) {
                        showVideoCompletePopup();
                    } else {
                        showVideoIncompletePopup();
                    }
                }
            } else if (AppManager.getInstance().getCurrentReference() != null) {
                // A reference that was already completed gets no popup.
                if (!AppManager.getInstance().isDocumentCompleted()) {
                    // For a reference, the choice of popup rests on AppManager's completion-popup
                    // flag, not on a completed flag of the reference itself.
                    if (AppManager.getInstance().isShowCompletionPopup()) {
                        showReferenceCompletePopup();
                    } else {
                        showReferenceIncompletePopup();
                    }
                }
            } else if (courses.size() > 0) {
                if (!coursesSyncing) {
                    syncCourses();
                }
            } else if (!mediaSyncing) {
                syncMedia();
            }


            // Runs whether or not a sync was just started. Records saved later by the sync call
            // refreshContent again and redraw the list once more.
            refreshAdapter();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement ChatListHost.
        listener = (ChatListHost) context;

    }

    /**
     * Builds the whole screen once per view: branding, the first list load, the empty-state
     * panels, the sync-result observer, the filter dropdown, the search box and the buttons.
     * contentItems must be loaded before the empty-state check and before the first adapter is
     * built, and both come later in this method.
     */
    private void setupUi() {

        contentItems = new ArrayList<>();

        // The brandingKeys value is parsed as a JSON object. A missing topBar key or a colour
        // string that Color.parseColor rejects is caught below and leaves the bar colour
        // unchanged. The profile picture is only set inside this block, so it is set only when
        // branding keys exist.
        if (!AppConfig.getInstance().getValue("brandingKeys").isEmpty()) {
            try {
                JSONObject keys = new JSONObject(String.valueOf(AppConfig.getInstance().getValue("brandingKeys")));
                binding.linearActionbarOfflineFragment.setBackgroundColor(Color.parseColor(keys.getString("topBar")));
                if (AppConfig.getInstance().getValue("profilepic") != null && !AppConfig.getInstance().getValue("profilepic").trim().isEmpty()) {
                    // A non-blank profilepic value is decoded from base64 into a bitmap; a blank
                    // one gets the placeholder drawable.
                    binding.imgOfflinePageProfilePic.setImageBitmap(new AppUtils().base64ToBitmap(AppConfig.getInstance().getValue("profilepic")));
                } else {
                    binding.imgOfflinePageProfilePic.setImageDrawable(requireActivity().getResources().getDrawable(R.drawable.profileplaceholder));
                }


            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        try {
            // With a blank learner id, contentItems stays empty, so the no-data panel shows and
            // the filters are hidden.
            if (!CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid")).trim().isEmpty()) {
                loadLocalContent();
            } else {
                contentItems = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The general no-data panel and the filter bar are kept mutually exclusive here, based on
        // the freshly loaded list.
        if (contentItems.size() == 0) {
            binding.relativeNoOfflineData.setVisibility(View.VISIBLE);
            binding.linearOfflineFilters.setVisibility(View.GONE);
        } else {
            binding.linearOfflineFilters.setVisibility(View.VISIBLE);
            binding.relativeNoOfflineData.setVisibility(View.GONE);
        }

        // The observer is tied to the view's lifecycle, so results stop arriving once the view is
        // destroyed. Each non-null result is passed to handleSyncResult.
        viewModel.getLiveResults().observe(getViewLifecycleOwner(), new Observer<OfflineContentsViewModel.Result>() {
            @Override
            public void onChanged(@Nullable final OfflineContentsViewModel.Result actionResponse) {
                if (actionResponse != null) {
                    handleSyncResult(actionResponse);
                }
            }
        });

        recyclerView = binding.recyclerOfflineData;
        selectedFilterText = binding.txtFilterSelectedFileType;
        filterListView = binding.listOfflineFileTypes;
        filterSpinner = binding.linearOfflineFilterSpinner;
        syncIcon = binding.txtSyncOfflineDataIcon;
        searchIcon = binding.txtSearchOfflineDataIcon;
        syncProgressBar = binding.progressSyncOfflineData;


        // The click handler below identifies each filter by comparing its name with these same
        // string resources, ignoring case. The labels here and the checks there must therefore use
        // the same resources.
        selectedFilterText.setText(requireActivity().getResources().getString(R.string.all_files));
        filterTypes = new ArrayList<>();
        FilterItem filterItem;
        filterItem = new FilterItem();
        filterItem.setFilterName(requireActivity().getResources().getString(R.string.all_files));
        filterItem.setSelected(true);
        FilterItem courseFilter = new FilterItem();
        courseFilter.setFilterName(requireActivity().getResources().getString(R.string.course));
        courseFilter.setSelected(false);
        FilterItem mediaFilter = new FilterItem();
        mediaFilter.setFilterName(requireActivity().getResources().getString(R.string.media));
        mediaFilter.setSelected(false);
        FilterItem referenceFilter = new FilterItem();
        referenceFilter.setFilterName(requireActivity().getResources().getString(R.string.reference));
        referenceFilter.setSelected(false);
        filterTypes.add(filterItem);
        filterTypes.add(courseFilter);
        filterTypes.add(mediaFilter);
        filterTypes.add(referenceFilter);
        FilterDropdownAdapter filterAdapter = new FilterDropdownAdapter(filterTypes, requireActivity());
        filterListView.setAdapter(filterAdapter);

        // Tapping the spinner makes the dropdown visible and then runs expandView on it.
        filterSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterListView.setVisibility(View.VISIBLE);
                expandView(filterListView);
            }
        });
        // Each filter rebuilds contentItems straight from the database for the chosen kind rather
        // than filtering the current list. Afterwards contentItems holds only that kind, and every
        // adapter index, as well as the search box, works within it.
        filterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    selectedFilterText.setText(filterTypes.get(position).getFilterName());
                    for (int i = 0; i < filterTypes.size(); i++) {
                        if (i == position) {
                            filterTypes.get(i).setSelected(true);
                            filterAdapter.notifyDataSetChanged();
                        } else {
                            filterTypes.get(i).setSelected(false);
                        }
                    }

                    // Any name other than all files goes to one of three branches. A name that
                    // matches none of them leaves contentItems unchanged.
                    if (!filterTypes.get(position).getFilterName().equalsIgnoreCase(requireActivity().getResources().getString(R.string.all_files))) {

                        // The media branch leaves sorting and adapter creation to refreshAdapter,
                        // which it calls only when at least one media row exists. When there are
                        // none, only the by-filter empty panel is shown.
                        if (filterTypes.get(position).getFilterName().equalsIgnoreCase(requireActivity().getResources().getString(R.string.media))) {
                            mediaList = DatabaseManager.getInstance().getOfflineMediaTracks(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))));
                            contentItems = new ArrayList<>();
                            if (!mediaList.isEmpty()) {
                                filterSpinner.setVisibility(View.VISIBLE);
                                binding.relativeNoOfflineDataByFilter.setVisibility(View.GONE);
                                for (int i = 0; i < mediaList.size(); i++) {
                                    ContentEntry contentItem = new ContentEntry();
                                    contentItem.setMediaTrack(mediaList.get(i));
                                    contentItem.setContentType("media");
                                    contentItem.setStatus(mediaList.get(i).getVideoStatus());
                                    contentItem.setName(mediaList.get(i).getVideoName());
                                    // This index counts only within the filtered media list,
                                    // starting at 1.
                                    contentItem.setIndex(contentItems.size() + 1);
                                    contentItem.setAccessStatus(mediaList.get(i).getContentRetiralStatus());
                                    contentItem.setExpiryDate(mediaList.get(i).getContentRetiralExpiryDate());
                                    contentItem.setExpiringDays(mediaList.get(i).getContentRetiralExpiringDays());
                                    if (mediaList.get(i).getLastAccessedOn().trim().isEmpty()) {
                                        contentItem.setLastAccessedMillis(1673173832);
                                    } else {
                                        contentItem.setLastAccessedMillis(DateHelper.parseMillis(mediaList.get(i).getLastAccessedOn()));
                                    }
                                    contentItems.add(contentItem);
                                }
                            } else {
                                filterSpinner.setVisibility(View.VISIBLE);
                                binding.relativeNoOfflineDataByFilter.setVisibility(View.VISIBLE);
                            }
                            if (contentItems.size() > 0) {
                                refreshAdapter();
                            }

                        } else if (filterTypes.get(position).getFilterName().equalsIgnoreCase(requireActivity().getResources().getString(R.string.reference))) {

                            referenceList = DatabaseManager.getInstance().getOfflineReferenceMaterialTracks(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))));
                            contentItems = new ArrayList<>();
                            if (referenceList.size() > 0) {
                                filterSpinner.setVisibility(View.VISIBLE);
                                binding.relativeNoOfflineDataByFilter.setVisibility(View.GONE);
                                for (int i = 0; i < referenceList.size(); i++) {
                                    ContentEntry contentItem = new ContentEntry();
                                    contentItem.setReferenceTrack(referenceList.get(i));
                                    contentItem.setContentType("reference");
                                    contentItem.setStatus(referenceList.get(i).getReferenceStatus());
                                    contentItem.setName(referenceList.get(i).getReferenceName());
                                    contentItem.setIndex(contentItems.size() + 1);
                                    contentItem.setAccessStatus(referenceList.get(i).getRetiralStatus());
                                    contentItem.setExpiryDate(referenceList.get(i).getRetiralExpiryDate());
                                    contentItem.setExpiringDays(referenceList.get(i).getRetiralExpiringDays());
                                    if (referenceList.get(i).getLastAccessedOn().trim().isEmpty()) {
                                        contentItem.setLastAccessedMillis(1673173832);
                                    } else {
                                        contentItem.setLastAccessedMillis(DateHelper.parseMillis(referenceList.get(i).getLastAccessedOn()));
                                    }
                                    contentItems.add(contentItem);
                                }
                            } else {
                                filterSpinner.setVisibility(View.VISIBLE);
                                binding.relativeNoOfflineDataByFilter.setVisibility(View.VISIBLE);

                            }

                            // Sorting happens before the adapter is built so that adapter rows and
                            // contentItems positions line up for the callbacks.
                            if (contentItems.size() > 0) {

                                Collections.sort(contentItems);

                                // This anonymous subclass routes the adapter's delete, open and
                                // details callbacks to this fragment's methods. Because the
                                // overrides run on this instance, they read whatever contentItems
                                // holds at the moment of the tap.
                                contentAdapter = new OfflineContentAdapter(requireActivity(), contentItems, new OfflineContentFragment()) {

                                    @Override
                                    public void onDeleteContent(int index) {
                                        super.onDeleteContent(index);
                                        showDeleteConfirmDialog(index);
                                    }

                                    @Override
                                    public void onOpenContent(int index) {

                                        super.onOpenContent(index);

                                        // Stores the row after the opened one in AppManager so
                                        // that a later launch-next button can open it. The last
                                        // row wraps to 0. For example, with five rows, opening
                                        // index 2 stores 3 and opening index 4 stores 0.
                                        if (index < contentItems.size() -1) {
                                            AppManager.getInstance().setCurrentIndex(index + 1);
                                        } else if (index == contentItems.size() -1) {
                                            AppManager.getInstance().setCurrentIndex(0);
                                        }

                                        openContent(index);


                                    }

                                    @Override
                                    public void onViewDetails(int index) {
                                        super.onViewDetails(index);
                                        showContentInfo(index);
                                    }
                                };

                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
                                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                recyclerView.setLayoutManager(linearLayoutManager);
                                recyclerView.setAdapter(contentAdapter);
                                contentAdapter.notifyDataSetChanged();
                            } else {
                                // No rows of this kind, so the general no-data panel is shown as
                                // well as the by-filter panel set above.
                                binding.relativeNoOfflineData.setVisibility(View.VISIBLE);
                            }

                        } else if (filterTypes.get(position).getFilterName().equalsIgnoreCase(requireActivity().getResources().getString(R.string.course))) {

                            courses = DatabaseManager.getInstance().getOfflineCourseTracks(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))));
                            contentItems = new ArrayList<>();
                            if (courses.size() > 0) {

                                for (int i = 0; i < courses.size(); i++) {
                                    ContentEntry contentItem = new ContentEntry();
                                    contentItem.setCourseTrack(courses.get(i));
                                    contentItem.setContentType("course");
                                    contentItem.setStatus(courses.get(i).getCourseStatus());
                                    contentItem.setName(courses.get(i).getCourseName());
                                    // As in every rebuild, the index is the 1-based position in
                                    // the list being built, which here holds only courses.
                                    contentItem.setIndex(contentItems.size() + 1);
                                    contentItem.setAccessStatus(courses.get(i).getCourseAccessStatus());
                                    contentItem.setExpiryDate(courses.get(i).getContentRetiralExpiryDate());
                                    contentItem.setExpiringDays(courses.get(i).getContentRetiralExpiringDays());
                                    if (courses.get(i).getLastAccessedOn().trim().isEmpty()) {
                                        contentItem.setLastAccessedMillis(1673173832);
                                    } else {
                                        contentItem.setLastAccessedMillis(DateHelper.parseMillis(courses.get(i).getLastAccessedOn()));
                                    }
                                    contentItems.add(contentItem);
                                }

                            } else {
                                filterSpinner.setVisibility(View.VISIBLE);
                                binding.relativeNoOfflineDataByFilter.setVisibility(View.VISIBLE);
                            }
                            if (contentItems.size() > 0) {

                                Collections.sort(contentItems);

                                contentAdapter = new OfflineContentAdapter(requireActivity(), contentItems, new OfflineContentFragment()) {

                                    @Override
                                    public void onDeleteContent(int index) {
                                        super.onDeleteContent(index);
                                        showDeleteConfirmDialog(index);
                                    }

                                    @Override
                                    public void onOpenContent(int index) {

                                        super.onOpenContent(index);
                                        if (index < contentItems.size() -1) {
                                            AppManager.getInstance().setCurrentIndex(index + 1);
                                        } else if (index == contentItems.size() -1) {
                                            AppManager.getInstance().setCurrentIndex(0);
                                        }
                                        openContent(index);


                                    }

                                    @Override
                                    public void onViewDetails(int index) {
                                        super.onViewDetails(index);
                                        showContentInfo(index);
                                    }
                                };

                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
                                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                recyclerView.setLayoutManager(linearLayoutManager);
                                recyclerView.setAdapter(contentAdapter);
                                contentAdapter.notifyDataSetChanged();
                            } else {
                                binding.relativeNoOfflineData.setVisibility(View.VISIBLE);
                            }

                        }
                    } else {
                        // All files reloads every kind through loadLocalContent, which replaces
                        // contentItems. A blank learner id skips the reload and keeps the current
                        // list.
                        try {
                            if (!CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid")).trim().isEmpty()) {
                                loadLocalContent();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (contentItems.size() > 0) {

                            filterSpinner.setVisibility(View.VISIBLE);
                            binding.relativeNoOfflineDataByFilter.setVisibility(View.GONE);
                            // Only this branch hides the by-filter panel again before the full
                            // list is shown.
                            Collections.sort(contentItems);

                            contentAdapter = new OfflineContentAdapter(requireActivity(), contentItems, new OfflineContentFragment()) {

                                @Override
                                public void onDeleteContent(int index) {
                                    super.onDeleteContent(index);
                                    showDeleteConfirmDialog(index);
                                }

                                @Override
                                public void onOpenContent(int index) {

                                    super.onOpenContent(index);
                                    if (index < contentItems.size() -1) {
                                        AppManager.getInstance().setCurrentIndex(index + 1);
                                    } else if (index == contentItems.size() -1) {
                                        AppManager.getInstance().setCurrentIndex(0);
                                    }
                                    openContent(index);


                                }

                                @Override
                                public void onViewDetails(int index) {
                                    super.onViewDetails(index);
                                    showContentInfo(index);
                                }
                            };

                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setAdapter(contentAdapter);
                        } else {
                            binding.relativeNoOfflineData.setVisibility(View.VISIBLE);
                        }
                    }
                    // The dropdown collapses after any handled selection, including one whose
                    // branch found nothing to show.
                    collapseView(filterListView);
                    filterListView.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

        // The client logo is stored as base64 and decoded into a bitmap each time the view is
        // built.
        binding.imgPortalLogoOfflinePage.setImageBitmap(new AppUtils().base64ToBitmap(AppConfig.getInstance().getValue("clientLogo")));

        // First display of the list. The adapter is built only when loading produced rows;
        // otherwise the no-data panel is shown again.
        if (contentItems.size() > 0) {

            Collections.sort(contentItems);
            contentAdapter = new OfflineContentAdapter(requireActivity(), contentItems, new OfflineContentFragment()) {

                @Override
                public void onDeleteContent(int index) {
                    super.onDeleteContent(index);
                    showDeleteConfirmDialog(index);
                }

                @Override
                public void onOpenContent(int index) {
                    super.onOpenContent(index);
                    if (index < contentItems.size() -1) {
                        AppManager.getInstance().setCurrentIndex(index + 1);
                    } else if (index == contentItems.size() -1) {
                        AppManager.getInstance().setCurrentIndex(0);
                    }
                    openContent(index);
                }

                @Override
                public void onViewDetails(int index) {
                    super.onViewDetails(index);
                    showContentInfo(index);
                }
            };
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(contentAdapter);
        } else {
            binding.relativeNoOfflineData.setVisibility(View.VISIBLE);
        }

        // The sync overlay appears on every tap, but the chained sync and the timed progress bar
        // start only when no course sync is already in flight.
        syncIcon.setOnClickListener(view -> {
            binding.relativeSyncData.setVisibility(View.VISIBLE);
            if (!coursesSyncing) {
                syncCourses();
                startSyncProgress();
            }
        });

        // Stores the course listing address in AppManager as pending, then asks the parent
        // HomeFragment to load the same address. The cast succeeds only when the parent is a
        // HomeFragment.
        binding.btnGetOfflineCourses.setOnClickListener(view -> {
            AppManager.getInstance().setPendingUrl(AppConfig.getInstance().getValue("baseurl") + "/lr/my_learning.jsp?resourceTypeFromURL=Course");
            ((HomeFragment) getParentFragment()).loadUrl(AppConfig.getInstance().getValue("baseurl") + "/lr/my_learning.jsp?resourceTypeFromURL=Course");
        });

        // The same action, reached from the empty panel that a filter with no results shows.
        binding.btnGetOfflineCoursesFilter.setOnClickListener(view -> {
            AppManager.getInstance().setPendingUrl(AppConfig.getInstance().getValue("baseurl") + "/lr/my_learning.jsp?resourceTypeFromURL=Course");
            ((HomeFragment) getParentFragment()).loadUrl(AppConfig.getInstance().getValue("baseurl") + "/lr/my_learning.jsp?resourceTypeFromURL=Course");
        });


        // Swaps the filter spinner and the sync and search icons for the search field and its
        // close icon.
        binding.txtSearchOfflineDataIcon.setOnClickListener(view -> {

            binding.linearOfflineFilterSpinner.setVisibility(View.GONE);
            binding.txtSyncOfflineDataIcon.setVisibility(View.GONE);
            binding.txtSearchOfflineDataIcon.setVisibility(View.GONE);
            binding.edtSearchOfflineData.setVisibility(View.VISIBLE);
            binding.txtCloseSearchOfflineDataIcon.setVisibility(View.VISIBLE);
        });

        // Restores the toolbar and clears the field. Setting the text to empty fires onTextChanged
        // with a zero length, which rebuilds the adapter over the whole current list. The keyboard
        // is then hidden using the field's window token.
        binding.txtCloseSearchOfflineDataIcon.setOnClickListener(view -> {

            binding.linearOfflineFilterSpinner.setVisibility(View.VISIBLE);
            binding.txtSyncOfflineDataIcon.setVisibility(View.VISIBLE);
            binding.txtSearchOfflineDataIcon.setVisibility(View.VISIBLE);
            binding.edtSearchOfflineData.setText("");
            binding.edtSearchOfflineData.clearFocus();
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.edtSearchOfflineData.getWindowToken(), 0);

            binding.edtSearchOfflineData.setVisibility(View.GONE);
            binding.txtCloseSearchOfflineDataIcon.setVisibility(View.GONE);
        });


        TextView searchEditText = binding.edtSearchOfflineData;

        if (searchEditText != null) {
            searchEditText.addTextChangedListener(new TextWatcher() {

                // Matches names with a case-sensitive substring test against the current
                // contentItems, so after a filter it searches only that kind. For example, typing
                // Safe matches Safety Basics but not safety basics.
                @Override
                public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                    // When user changed the Text
                    if (cs.length() > 0) {
                        ArrayList<ContentEntry> contentsList = new ArrayList<>();

                        for (int i = 0; i < contentItems.size(); i++) {

                            if (contentItems.get(i).getName().contains(cs.toString())) {
                                contentsList.add(contentItems.get(i));
                            }

                        }

                        // contentsList holds the same ContentEntry objects as contentItems, so the
                        // overrides below use indexOf to map each shown row back to its position
                        // in contentItems before deleting, opening or showing details.
                        Collections.sort(contentsList);

                        contentAdapter = new OfflineContentAdapter(requireActivity(), contentsList, new OfflineContentFragment()) {

                            @Override
                            public void onDeleteContent(int index) {
                                super.onDeleteContent(index);
                                showDeleteConfirmDialog(contentItems.indexOf(contentsList.get(index)));
                            }

                            @Override
                            public void onOpenContent(int index) {
                                super.onOpenContent(index);
                                // The next index is counted within the full list, which "launch
                                // next" opens from.
                                int fullIndex = contentItems.indexOf(contentsList.get(index));
                                if (fullIndex < contentItems.size() -1) {
                                    AppManager.getInstance().setCurrentIndex(fullIndex + 1);
                                } else if (fullIndex == contentItems.size() -1) {
                                    AppManager.getInstance().setCurrentIndex(0);
                                }
                                openContent(fullIndex);
                            }

                            @Override
                            public void onViewDetails(int index) {
                                super.onViewDetails(index);
                                showContentInfo(contentItems.indexOf(contentsList.get(index)));
                            }
                        };
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(contentAdapter);
                        filterAdapter.notifyDataSetChanged();

                    } else {

                        // An empty query restores an adapter over the whole current list, sorted
                        // first so that positions match the callbacks.
                        Collections.sort(contentItems);
                        contentAdapter = new OfflineContentAdapter(requireActivity(), contentItems, new OfflineContentFragment()) {

                            @Override
                            public void onDeleteContent(int index) {
                                super.onDeleteContent(index);
                                showDeleteConfirmDialog(index);
                            }

                            @Override
                            public void onOpenContent(int index) {
                                super.onOpenContent(index);
                                if (index < contentItems.size() -1) {
                                    AppManager.getInstance().setCurrentIndex(index + 1);
                                } else if (index == contentItems.size() -1) {
                                    AppManager.getInstance().setCurrentIndex(0);
                                }
                                openContent(index);
                            }

                            @Override
                            public void onViewDetails(int index) {
                                super.onViewDetails(index);
                                showContentInfo(index);
                            }
                        };
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(contentAdapter);
                        filterAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                }

                @Override
                public void afterTextChanged(Editable arg0) {
                }
            });

        }
    }


    /**
     * Performs onResume's rebuild without its follow-up logic. It rereads all three tables,
     * rebuilds contentItems and, only when the list is non-empty, sorts it and installs a new
     * adapter. Each save method calls it from its database callback, once for every saved record.
     * An empty result leaves the previous adapter and panels as they were.
     */
    public void refreshContent() {
        try {
            courses = DatabaseManager.getInstance().getOfflineCourseTracks(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))));
            mediaList = DatabaseManager.getInstance().getOfflineMediaTracks(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))));
            referenceList = DatabaseManager.getInstance().getOfflineReferenceMaterialTracks(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))));
            contentItems = new ArrayList<>();
            if (courses.size() > 0) {

                for (int i = 0; i < courses.size(); i++) {
                    ContentEntry contentItem = new ContentEntry();
                    contentItem.setCourseTrack(courses.get(i));
                    contentItem.setContentType("course");
                    contentItem.setStatus(courses.get(i).getCourseStatus());
                    contentItem.setName(courses.get(i).getCourseName());
                    // Each row is numbered with the 1-based running count across all kinds, so the
                    // numbering matches onResume's.
                    contentItem.setIndex(contentItems.size() + 1);
                    contentItem.setAccessStatus(courses.get(i).getCourseAccessStatus());
                    contentItem.setExpiryDate(courses.get(i).getContentRetiralExpiryDate());
                    contentItem.setExpiringDays(courses.get(i).getContentRetiralExpiringDays());
                    if (courses.get(i).getLastAccessedOn().trim().isEmpty()) {
                        contentItem.setLastAccessedMillis(1673173832);
                    } else {
                        contentItem.setLastAccessedMillis(DateHelper.parseMillis(courses.get(i).getLastAccessedOn()));
                    }
                    contentItems.add(contentItem);
                }

            }

            if (mediaList.size() > 0) {

                for (int i = 0; i < mediaList.size(); i++) {
                    ContentEntry contentItem = new ContentEntry();
                    contentItem.setMediaTrack(mediaList.get(i));
                    contentItem.setContentType("media");
                    contentItem.setStatus(mediaList.get(i).getVideoStatus());
                    contentItem.setName(mediaList.get(i).getVideoName());
                    contentItem.setIndex(contentItems.size() + 1);
                    contentItem.setAccessStatus(mediaList.get(i).getContentRetiralStatus());
                    contentItem.setExpiryDate(mediaList.get(i).getContentRetiralExpiryDate());
                    contentItem.setExpiringDays(mediaList.get(i).getContentRetiralExpiringDays());
                    if (mediaList.get(i).getLastAccessedOn().trim().isEmpty()) {
                        contentItem.setLastAccessedMillis(1673173832);
                    } else {
                        contentItem.setLastAccessedMillis(DateHelper.parseMillis(mediaList.get(i).getLastAccessedOn()));
                    }
                    contentItems.add(contentItem);
                }

            }

            if (referenceList.size() > 0) {

                for (int i = 0; i < referenceList.size(); i++) {
                    ContentEntry contentItem = new ContentEntry();
                    contentItem.setReferenceTrack(referenceList.get(i));
                    contentItem.setContentType("reference");
                    contentItem.setStatus(referenceList.get(i).getReferenceStatus());
                    contentItem.setName(referenceList.get(i).getReferenceName());
                    contentItem.setIndex(contentItems.size() + 1);
                    contentItem.setAccessStatus(referenceList.get(i).getRetiralStatus());
                    contentItem.setExpiryDate(referenceList.get(i).getRetiralExpiryDate());
                    contentItem.setExpiringDays(referenceList.get(i).getRetiralExpiringDays());
                    if (referenceList.get(i).getLastAccessedOn().trim().isEmpty()) {
                        contentItem.setLastAccessedMillis(1673173832);
                    } else {
                        contentItem.setLastAccessedMillis(DateHelper.parseMillis(referenceList.get(i).getLastAccessedOn()));
                    }
                    contentItems.add(contentItem);
                }

            }

            // Unlike refreshAdapter, this does not change the empty-state panels; it only replaces
            // the adapter.
            if (contentItems.size() > 0) {

                Collections.sort(contentItems);
                contentAdapter = new OfflineContentAdapter(requireActivity(), contentItems, new OfflineContentFragment()) {

                    @Override
                    public void onDeleteContent(int index) {
                        super.onDeleteContent(index);
                        showDeleteConfirmDialog(index);
                    }

                    @Override
                    public void onOpenContent(int index) {
                        super.onOpenContent(index);
                        if (index < contentItems.size() -1) {
                            AppManager.getInstance().setCurrentIndex(index + 1);
                        } else if (index == contentItems.size() -1) {
                            AppManager.getInstance().setCurrentIndex(0);
                        }
                        openContent(index);
                    }

                    @Override
                    public void onViewDetails(int index) {
                        super.onViewDetails(index);
                        showContentInfo(index);
                    }
                };
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(contentAdapter);
                contentAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Performs the same three-table rebuild as refreshContent but touches no adapter; it only
     * shows the no-data panel when nothing was found. setupUi and the all-files filter call it and
     * then build their own adapter from the result.
     */
    private void loadLocalContent() {
        try {
            courses = DatabaseManager.getInstance().getOfflineCourseTracks(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))));
            mediaList = DatabaseManager.getInstance().getOfflineMediaTracks(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))));
            referenceList = DatabaseManager.getInstance().getOfflineReferenceMaterialTracks(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))));
            contentItems = new ArrayList<>();
            if (courses.size() > 0) {

                for (int i = 0; i < courses.size(); i++) {
                    ContentEntry contentItem = new ContentEntry();
                    contentItem.setCourseTrack(courses.get(i));
                    contentItem.setContentType("course");
                    contentItem.setStatus(courses.get(i).getCourseStatus());
                    contentItem.setName(courses.get(i).getCourseName());
                    contentItem.setIndex(contentItems.size() + 1);
                    contentItem.setAccessStatus(courses.get(i).getCourseAccessStatus());
                    contentItem.setExpiryDate(courses.get(i).getContentRetiralExpiryDate());
                    contentItem.setExpiringDays(courses.get(i).getContentRetiralExpiringDays());
                    if (courses.get(i).getLastAccessedOn().trim().isEmpty()) {
                        contentItem.setLastAccessedMillis(1673173832);
                    } else {
                        contentItem.setLastAccessedMillis(DateHelper.parseMillis(courses.get(i).getLastAccessedOn()));
                    }
                    contentItems.add(contentItem);
                }

            }

            if (mediaList.size() > 0) {

                for (int i = 0; i < mediaList.size(); i++) {
                    ContentEntry contentItem = new ContentEntry();
                    contentItem.setMediaTrack(mediaList.get(i));
                    contentItem.setContentType("media");
                    contentItem.setStatus(mediaList.get(i).getVideoStatus());
                    contentItem.setName(mediaList.get(i).getVideoName());
                    contentItem.setIndex(contentItems.size() + 1);
                    contentItem.setAccessStatus(mediaList.get(i).getContentRetiralStatus());
                    contentItem.setExpiryDate(mediaList.get(i).getContentRetiralExpiryDate());
                    contentItem.setExpiringDays(mediaList.get(i).getContentRetiralExpiringDays());
                    if (mediaList.get(i).getLastAccessedOn().trim().isEmpty()) {
                        contentItem.setLastAccessedMillis(1673173832);
                    } else {
                        contentItem.setLastAccessedMillis(DateHelper.parseMillis(mediaList.get(i).getLastAccessedOn()));
                    }
                    contentItems.add(contentItem);
                }

            }

            if (referenceList.size() > 0) {

                for (int i = 0; i < referenceList.size(); i++) {
                    ContentEntry contentItem = new ContentEntry();
                    contentItem.setReferenceTrack(referenceList.get(i));
                    contentItem.setContentType("reference");
                    contentItem.setStatus(referenceList.get(i).getReferenceStatus());
                    contentItem.setName(referenceList.get(i).getReferenceName());
                    contentItem.setIndex(contentItems.size() + 1);
                    contentItem.setAccessStatus(referenceList.get(i).getRetiralStatus());
                    contentItem.setExpiryDate(referenceList.get(i).getRetiralExpiryDate());
                    contentItem.setExpiringDays(referenceList.get(i).getRetiralExpiringDays());
                    if (referenceList.get(i).getLastAccessedOn().trim().isEmpty()) {
                        contentItem.setLastAccessedMillis(1673173832);
                    } else {
                        contentItem.setLastAccessedMillis(DateHelper.parseMillis(referenceList.get(i).getLastAccessedOn()));
                    }
                    contentItems.add(contentItem);
                }

            }

            // The panel is only ever shown from here. The caller decides whether to hide it again
            // once rows exist.
            if (contentItems.size() <= 0) {
                binding.relativeNoOfflineData.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the row at this position of contentItems after two gates. First, the curriculum
     * status must not be unavailable, unassigned or removed; otherwise the access-denied dialog
     * offers deletion. Second, if the previous content is mandatory it must be complete; otherwise
     * the learner is asked to complete it first. The chosen track is put into AppManager before
     * navigating, which is how onResume later knows what the learner returned from.
     */
    public void openContent(int index) {

        ContentEntry contentItem = contentItems.get(index);
        // Content types are compared ignoring case. A type that matches none of the three branches
        // does nothing.
        if (contentItem.getContentType().equalsIgnoreCase("course")) {
            CourseTrackEntity courseTrackEntity = contentItem.getCourseTrack();
            if (!courseTrackEntity.getCurrStatus().equalsIgnoreCase("unavailable") && !courseTrackEntity.getCurrStatus().equalsIgnoreCase("unassigned") && !courseTrackEntity.getCurrStatus().equalsIgnoreCase("removed")) {

                // For a course, either completed or complete counts as a finished previous item.
                if (courseTrackEntity.getPreContentType().equalsIgnoreCase("mandatory") && (!courseTrackEntity.getPreContentStatus().equalsIgnoreCase("completed") && !courseTrackEntity.getPreContentStatus().equalsIgnoreCase("complete"))) {
                    showCompletePreviousDialog(index);
                } else {
                    // A value of 1 in fileUnZipped means the package has already been extracted.
                    // Any other value means the zip is unpacked before launching.
                    if (courseTrackEntity.getFileUnZipped() != 1) {
                        // The course package is still zipped; extract it before launching
                        String extractedFolderPath = requireActivity().getFilesDir().getAbsolutePath() + "/QuabeNixCourses/";
                        // Example: an offline path ".../abc/Course1.zip" gives a zip at
                        // files/QuabeNixCourses/Course1.zip, which is extracted to
                        // files/QuabeNixCourses/Course1.
                        String fileToUnzipPath = extractedFolderPath + courseTrackEntity.getOfflineFilePath().substring(courseTrackEntity.getOfflineFilePath().lastIndexOf("/") + 1);
                        // Takes the same file name with .zip removed as the target folder.
                        // deleteCourse rebuilds this path the same way to remove the folder.
                        String unzipExtractedFolderPath = extractedFolderPath + courseTrackEntity.getOfflineFilePath().substring(courseTrackEntity.getOfflineFilePath().lastIndexOf("/") + 1).replace(".zip", "");

                        // Extraction runs as a task, and navigation happens only in its callback
                        // after the database write completes. The player therefore opens only once
                        // the track points at the extracted folder.
                        new ZipExtractTask(requireActivity(), fileToUnzipPath, unzipExtractedFolderPath) {
                            @Override
                            public void onPostExecute(String response) {
                                super.onPostExecute(response);
                                // A null or blank result is treated as a failed extraction. The
                                // track stays marked as zipped, so the next open tries again.
                                if (response != null && !response.trim().isEmpty()) {
                                    // The stored offline path now points at the extracted folder.
                                    // deleteCourse takes the last segment of this path, so it
                                    // still finds both the folder and the zip.
                                    courseTrackEntity.setOfflineFilePath(unzipExtractedFolderPath);
                                    courseTrackEntity.setFileUnZipped(1);
                                    DatabaseManager.getInstance().updateOfflineCourseTrack(false, courseTrackEntity, classname -> {
                                        AppManager.getInstance().setCurrentCourse(courseTrackEntity);
                                        listener.navigateToFragment(new ScormPlayerFragment());
                                    });
                                }

                            }
                        }.execute("");
                    } else {
                        // Already extracted: the course is put into AppManager and the player
                        // opens at once.
                        AppManager.getInstance().setCurrentCourse(courseTrackEntity);
                        listener.navigateToFragment(new ScormPlayerFragment());
                    }
                }

            } else {
                showAccessDeniedDialog(index);
            }

        } else if (contentItem.getContentType().equalsIgnoreCase("media")) {

            MediaTrack mediaTrack = contentItem.getMediaTrack();
            if (!mediaTrack.getCurrStatus().equalsIgnoreCase("unavailable") && !mediaTrack.getCurrStatus().equalsIgnoreCase("unassigned") && !mediaTrack.getCurrStatus().equalsIgnoreCase("removed")) {

                // Media uses the same gate as courses: a mandatory previous item must be completed
                // or complete.
                if (mediaTrack.getPreContentType().equalsIgnoreCase("mandatory") && (!mediaTrack.getPreContentStatus().equalsIgnoreCase("completed") && !mediaTrack.getPreContentStatus().equalsIgnoreCase("complete"))) {
                    showCompletePreviousDialog(index);

                } else {
                    // The media track goes into AppManager first. When the learner comes back,
                    // onResume checks that slot to choose a popup or a sync.
                    AppManager.getInstance().setCurrentMedia(mediaTrack);
                    listener.navigateToFragment(new OfflinePlayerFragment());
                }
            } else {
                showAccessDeniedDialog(index);
            }
        } else if (contentItem.getContentType().equalsIgnoreCase("reference")) {

            DocumentProgress documentProgress = contentItem.getReferenceTrack();
            if (!documentProgress.getCurrStatus().equalsIgnoreCase("unavailable") && !documentProgress.getCurrStatus().equalsIgnoreCase("unassigned") && !documentProgress.getCurrStatus().equalsIgnoreCase("removed")) {

                new StringBuilder().append("Data is ===== ").append(documentProgress.getPreContType().equalsIgnoreCase("mandatory")).append(" && ").append(documentProgress.getPreContStatus()).append(" || ").append(!documentProgress.getPreContStatus().equalsIgnoreCase("complete"));
                // References check their own pre-content fields and accept only complete, ignoring
                // case, as a finished previous item.
                if (documentProgress.getPreContType().equalsIgnoreCase("mandatory") && !documentProgress.getPreContStatus().equalsIgnoreCase("complete")) {
                    showCompletePreviousDialog(index);
                } else {
                    // The reference is stored in AppManager for onResume's follow-up before the
                    // document view opens.
                    AppManager.getInstance().setCurrentReference(documentProgress);
                    listener.navigateToFragment(new OfflineDocumentFragment());
                }
            } else {
                showAccessDeniedDialog(index);
            }
        }
    }

    /**
     * Fills the info overlay for the row at this position: title, status, CPD points, curriculum
     * name and seat time for each kind, plus the icon or thumbnail. It then wires the overlay's
     * two buttons. A row of an unknown type gets blank strings, so no status text is set and the
     * seat time is hidden.
     */
    private void showContentInfo(int pos) {

        binding.relativeInfoPopup.setVisibility(View.VISIBLE);

        ContentEntry contentItem = contentItems.get(pos);
        String status, cpdPoints, title, curriculum, seekTime, curriculumId;

        if (contentItem.getContentType().equalsIgnoreCase("course")) {
            status = contentItem.getCourseTrack().getCourseStatus();
            // The formatted points string is compared with 0 further down to choose the message
            // without points.
            cpdPoints = "" + new AppUtils().formatCompactNumber(contentItem.getCourseTrack().getCpdPoints());
            title = contentItem.getCourseTrack().getCourseName();
            curriculum = contentItem.getCourseTrack().getCurrName();
            seekTime = "" + contentItem.getCourseTrack().getSeekTime();
            curriculumId = "" + contentItem.getCourseTrack().getCurriculumId();
            binding.imgContentInfoThumbnail.setVisibility(View.GONE);
            binding.txtContentInfoIcons.setVisibility(View.VISIBLE);
            // Courses show a glyph in the icon text view instead of a thumbnail.
            binding.txtContentInfoIcons.setText("d");
        } else if (contentItem.getContentType().equalsIgnoreCase("media")) {
            status = contentItem.getMediaTrack().getVideoStatus();
            cpdPoints = "" + new AppUtils().formatCompactNumber(contentItem.getMediaTrack().getCpdPoints());
            title = contentItem.getMediaTrack().getVideoName();
            curriculum = contentItem.getMediaTrack().getCurriculumName();
            seekTime = "" + contentItem.getMediaTrack().getSeekTime();
            curriculumId = "" + contentItem.getMediaTrack().getCurriculumId();
            binding.imgContentInfoThumbnail.setVisibility(View.VISIBLE);
            binding.txtContentInfoIcons.setVisibility(View.GONE);
            // Only paths containing .mp4 get a frame thumbnail. Kind 1 is ThumbnailUtils' mini
            // size. If no frame can be read, null is returned and the image view is cleared.
            if (contentItem.getMediaTrack().getFilePath().contains(".mp4")) {
                Bitmap bmThumbnail = ThumbnailUtils.createVideoThumbnail(contentItem.getMediaTrack().getFilePath(), 1);
                binding.imgContentInfoThumbnail.setImageBitmap(bmThumbnail);
            } else {
                binding.txtContentInfoIcons.setVisibility(View.VISIBLE);
                binding.imgContentInfoThumbnail.setVisibility(View.GONE);
                // Non-mp4 media show an HTML entity glyph. It is parsed with Html.fromHtml and set
                // as spannable text.
                binding.txtContentInfoIcons.setText(Html.fromHtml("&#xe005;"), TextView.BufferType.SPANNABLE);
            }
        } else if (contentItem.getContentType().equalsIgnoreCase("reference")) {
            status = contentItem.getReferenceTrack().getReferenceStatus();
            cpdPoints = "" + new AppUtils().formatCompactNumber(contentItem.getReferenceTrack().getCpdPoints());
            title = contentItem.getReferenceTrack().getReferenceName();
            curriculum = contentItem.getReferenceTrack().getCurriculumName();
            seekTime = "" + contentItem.getReferenceTrack().getContSeekTime();
            curriculumId = "" + contentItem.getReferenceTrack().getCurriculumId();
            binding.imgContentInfoThumbnail.setVisibility(View.GONE);
            binding.txtContentInfoIcons.setVisibility(View.VISIBLE);

            // The typeOfDoc strings are written by saveReferenceFromJson, so the values checked
            // here must match the ones it stores, spelling included.
            String type = contentItem.getReferenceTrack().getTypeOfDoc();
            String icon;
            if (type.equalsIgnoreCase("pdf")) {
                icon = "`";

            } else if (type.equalsIgnoreCase("exel")) {
                icon = "&#xe020;";

            } else if (type.equalsIgnoreCase("word")) {
                icon = "&#xe01f;";

            } else if (type.equalsIgnoreCase("ppt")) {
                icon = "&#xe021;";
            } else {
                icon = "_";
            }
            // Entity strings such as those in the excel, word and ppt branches are set here as
            // plain text, without Html.fromHtml.
            binding.txtContentInfoIcons.setText(icon);

        } else {
            status = "";
            cpdPoints = "";
            title = "";
            curriculum = "";
            seekTime = "";
            curriculumId = "";
        }

        // Statuses outside the listed ones leave the status view with whatever text and colour it
        // last had.
        if (status.equalsIgnoreCase("complete") || status.equalsIgnoreCase("completed")) {
            binding.txtInfoContentStatus.setTextColor(requireActivity().getResources().getColor(R.color.status_completed));
            binding.txtInfoContentStatus.setText(requireActivity().getResources().getString(R.string.completed));
        } else if (status.equalsIgnoreCase("started")) {
            binding.txtInfoContentStatus.setTextColor(requireActivity().getResources().getColor(R.color.status_started));
            binding.txtInfoContentStatus.setText(requireActivity().getResources().getString(R.string.started));
        } else if (status.equalsIgnoreCase("not started") || status.equalsIgnoreCase("not accessed") || status.equalsIgnoreCase("incomplete")) {
            binding.txtInfoContentStatus.setTextColor(requireActivity().getResources().getColor(R.color.status_notstarted));
            // Incomplete shares the not-started colour but has its own label.
            if (status.equalsIgnoreCase("incomplete")) {
                binding.txtInfoContentStatus.setText(requireActivity().getResources().getString(R.string.incomplete));
            } else {
                binding.txtInfoContentStatus.setText(requireActivity().getResources().getString(R.string.not_started));
            }
        }

        // Chooses between two messages. For example, 0 points gives the curriculum line plus the
        // sync note, while 12 points gives the curriculum line plus a bold line naming 12 CPD
        // points.
        if (cpdPoints.equalsIgnoreCase("0")) {

            binding.txtPopupContentName.setText(title);
            binding.txtInfoCpdPoints.setText("");
            binding.txtInfoCpdPointIcon.setText("");

            String text = requireActivity().getResources().getString(R.string.this_course_is_part_of) + " <b>" + curriculum + "</b><br>" + requireActivity().getResources().getString(R.string.sync_data_accross_all_devices);
            binding.txtPopupContentDescription.setText(Html.fromHtml(text));
        } else {
            binding.txtPopupContentName.setText(title);
            binding.txtInfoCpdPointIcon.setText("");

            String text = requireActivity().getResources().getString(R.string.this_course_is_part_of) + " <b>" + curriculum + "</b><br><br>" + requireActivity().getResources().getString(R.string.by_completing_content) + " <b>" + cpdPoints + " " + requireActivity().getResources().getString(R.string.cpd_points) + "</b><br>";
            binding.txtPopupContentDescription.setText(Html.fromHtml(text));
        }
        // Media and other kinds use separate seat-time views, and only one of them is visible at a
        // time.
        if (contentItem.getContentType().equalsIgnoreCase("media")) {
            binding.txtContentInfoPopupSeekTime.setVisibility(View.VISIBLE);
            binding.txtContentInfoNonmediaPopupSeekTime.setVisibility(View.GONE);

            // A seat time of 0 or 00 hides the media seat time. Any other value is shown with 00:
            // in front, so 15 becomes 00:15.
            if (seekTime.trim().equalsIgnoreCase("0") || seekTime.trim().equalsIgnoreCase("00")) {
                binding.txtContentInfoPopupSeekTime.setText("");
                binding.txtContentInfoPopupSeekTime.setVisibility(View.GONE);
                binding.txtContentInfoNonmediaPopupSeekTime.setVisibility(View.GONE);

            } else {
                binding.txtContentInfoPopupSeekTime.setText("00:" + seekTime);
            }

        } else {
            binding.txtContentInfoPopupSeekTime.setVisibility(View.GONE);
            binding.txtContentInfoNonmediaPopupSeekTime.setVisibility(View.VISIBLE);
            // Non-media rows keep their seat-time view visible and only blank its text for 0 or
            // 00.
            if (seekTime.trim().equalsIgnoreCase("0") || seekTime.trim().equalsIgnoreCase("00")) {
                binding.txtContentInfoNonmediaPopupSeekTime.setText("");

            } else {
                binding.txtContentInfoNonmediaPopupSeekTime.setText("00:" + seekTime);
            }

        }

        // The listeners are replaced each time the overlay opens, so they act on the current row's
        // curriculum id.
        binding.txtInfoContinueBtn.setOnClickListener(view -> binding.relativeInfoPopup.setVisibility(View.GONE));
        // Hides the overlay and has the parent HomeFragment load the learning page for this row's
        // curriculum id.
        binding.txtInfoViewCurriculumBtn.setOnClickListener(view -> {
            binding.relativeInfoPopup.setVisibility(View.GONE);
            ((HomeFragment) getParentFragment()).loadUrl(AppConfig.getInstance().getValue("baseurl") + "/lr/my_learning.jsp?currId=" + curriculumId);
        });
    }

    /**
     * Animates a view's height from its measured height down to zero and hides it on the final
     * frame. The duration in milliseconds equals the height in dp: for example, 300 px at density
     * 2 gives 150 ms.
     */
    public void collapseView(final View v) {
        final int mHeight = v.getMeasuredHeight();

        Animation animation = new Animation() {
            @Override
            public boolean willChangeBounds() {
                return true;
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view is set to GONE instead of being given a height of
                // zero.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    // The height shrinks linearly. For example, 300 px at an interpolated time of
                    // 0.25 gives 225 px.
                    v.getLayoutParams().height = mHeight - (int) (mHeight * interpolatedTime);
                    v.requestLayout();
                }
            }
        };

        // 1dp/ms
        animation.setDuration((int) (mHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(animation);
    }

    /**
     * Measures the view against the parent's width with an exact height spec of 0, then animates
     * the layout height as the measured height times the interpolated time. On the final frame it
     * switches to WRAP_CONTENT, so the view ends at its content height.
     */
    public void expandView(final View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
        final int mHeight = v.getMeasuredHeight();

        // The layout height is set before the view becomes visible, so its first layout pass uses
        // this small height.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            public boolean willChangeBounds() {
                return true;
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // WRAP_CONTENT on the last frame keeps later changes to the list contents from
                // being clipped by a fixed height.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (mHeight * interpolatedTime);
                v.requestLayout();
            }
        };

        // 1dp/ms
        animation.setDuration((int) (mHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(animation);
    }


    /**
     * Offers deletion of content the learner can no longer open. The delete button routes by kind
     * to the same methods as the delete confirmation, without a second confirmation; close only
     * dismisses the dialog.
     */
    private void showAccessDeniedDialog(int index) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle( requireActivity().getResources().getString(R.string.access_denied));
        builder.setMessage(requireActivity().getResources().getString(R.string.curriculum_expired_content_not_accessible));
        builder.setPositiveButton(requireActivity().getResources().getString(R.string.delete_content), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (contentItems.get(index).getContentType().equalsIgnoreCase("course")) {
                    deleteCourse(index);
                } else if (contentItems.get(index).getContentType().equalsIgnoreCase("media")) {
                    deleteMedia(index);
                } else if (contentItems.get(index).getContentType().equalsIgnoreCase("reference")) {
                    deleteReference(index);
                }
            }
        });

        builder.setNegativeButton(requireActivity().getResources().getString(R.string.close), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.show();

    }

    /**
     * The index is a position in contentItems, not an adapter row. That is why the search adapter
     * maps rows with indexOf before it calls this method.
     */
    public void showDeleteConfirmDialog(int index) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle( requireActivity().getResources().getString(R.string.are_you_sure));
        builder.setMessage(requireActivity().getResources().getString(R.string.confirm_to_delete_content));
        builder.setPositiveButton(requireActivity().getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The kind is read when the button is tapped, so the index must still point at the
                // same row at that moment.
                if (contentItems.get(index).getContentType().equalsIgnoreCase("course")) {
                    deleteCourse(index);
                } else if (contentItems.get(index).getContentType().equalsIgnoreCase("media")) {
                    deleteMedia(index);
                } else if (contentItems.get(index).getContentType().equalsIgnoreCase("reference")) {
                    deleteReference(index);
                }
            }
        });

        builder.setNegativeButton(requireActivity().getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.show();

    }

    /**
     * Deletes the course track from the database first. Only in its callback does it remove the
     * row, redraw, delete the extracted folder and the zip, and tell the server the course is no
     * longer downloaded. The folder path is worked out before the row is removed, while the
     * position still points at the course.
     */
    private void deleteCourse(int position) {
        try {

            // Built from the last path segment with .zip removed, so it names the extracted folder
            // whether the offline path holds the zip or the folder. For example, a path ending in
            // Course1 or in Course1.zip gives the folder Course1 and the zip Course1.zip in the
            // courses folder under getFilesDir.
            String file = requireActivity().getFilesDir().getAbsolutePath() + "/QuabeNixCourses/" + contentItems.get(position).getCourseTrack().getOfflineFilePath().substring(contentItems.get(position).getCourseTrack().getOfflineFilePath().lastIndexOf("/") + 1).replace(".zip", "");
            CourseTrackEntity mCourseTrack = contentItems.get(position).getCourseTrack();
            DatabaseManager.getInstance().deleteOfflineCourseTrack(mCourseTrack, classname ->
            {
                // The notify calls go to the old adapter; refreshAdapter then installs a new
                // adapter over the same list, or shows the no-data panel when the list is now
                // empty.
                contentItems.remove(position);
                contentAdapter.notifyItemRemoved(position);
                contentAdapter.notifyItemRangeChanged(position, contentItems.size());
                contentAdapter.notifyDataSetChanged();
                refreshAdapter();
                File deleteFolder = new File(file);
                if (deleteFolder.exists()) {
                    // The extracted folder goes with everything in it.
                    if (FileUtils.deleteQuietly(deleteFolder)) {
                        System.out.println("Folder Deleted :" + file);
                    } else {
                        System.out.println("Folder not Deleted :" + file);
                    }
                }
                // The zip is removed on its own. A leftover zip would otherwise stay on disk after
                // the folder was deleted.
                File deleteFile = new File(file + ".zip");
                if (deleteFile.exists()) {
                    if (deleteFile.delete()) {
                        System.out.println("file Deleted :" + file);
                    } else {
                        System.out.println("file not Deleted :" + file);
                    }
                }

                try {
                    // Courses send cDownloadStatus set to no. Media and references use
                    // vDownloadStatus and refdownloadStatus.
                    JSONObject requestObject = new JSONObject();
                    requestObject.put("clientId", mCourseTrack.getClientId());
                    requestObject.put("currId", mCourseTrack.getCurriculumId());
                    requestObject.put("contentId", mCourseTrack.getCourseId());
                    requestObject.put("learnerId", mCourseTrack.getLearnerId());
                    requestObject.put("cDownloadStatus", "no");

                    // The whole payload is encrypted before it is passed to the view model. An
                    // encryption or JSON failure is printed after the local deletion has already
                    // happened.
                    viewModel.requestDetails(CryptoUtils.encrypt(requestObject.toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same order as deleteCourse for a single file. The path and track are read before
     * the row is removed, because the callback removes that position.
     */
    private void deleteMedia(int position) {
        // Media files sit under QuabeNixMedia; the track stores the file's full path.
        String file = contentItems.get(position).getMediaTrack().getFilePath();
        MediaTrack mMediaTrack = contentItems.get(position).getMediaTrack();
        DatabaseManager.getInstance().deleteOfflineMediaTrack(mMediaTrack, classname ->
        {
            contentItems.remove(position);
            contentAdapter.notifyItemRemoved(position);
            contentAdapter.notifyItemRangeChanged(position, contentItems.size());
            contentAdapter.notifyDataSetChanged();
            refreshAdapter();
            // Only the single stored file is deleted; there is no folder or zip for media.
            File deleteFile = new File(file);
            if (deleteFile.exists()) {
                if (deleteFile.delete()) {
                    System.out.println("file Deleted :" + file);
                } else {
                    System.out.println("file not Deleted :" + file);
                }
            }

            try {
                JSONObject requestObject = new JSONObject();
                requestObject.put("clientId", mMediaTrack.getClientId());
                requestObject.put("currId", mMediaTrack.getCurriculumId());
                requestObject.put("contentId", mMediaTrack.getVideoId());
                requestObject.put("learnerId", mMediaTrack.getLearnerId());
                // The download status key for media is vDownloadStatus, and the request goes
                // through requestStatus.
                requestObject.put("vDownloadStatus", "no");

                viewModel.requestStatus(CryptoUtils.encrypt(requestObject.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Follows the same order as deleteMedia, with the reference's own track getters and delete
     * call.
     */
    private void deleteReference(int position) {
        // The track stores the reference file's full path.
        String file = contentItems.get(position).getReferenceTrack().getFilePath();
        DocumentProgress mDocumentProgress = contentItems.get(position).getReferenceTrack();
        DatabaseManager.getInstance().deleteOfflineReferenceMaterialTrack(mDocumentProgress, classname ->
        {
            contentItems.remove(position);
            contentAdapter.notifyItemRemoved(position);
            contentAdapter.notifyItemRangeChanged(position, contentItems.size());
            contentAdapter.notifyDataSetChanged();
            refreshAdapter();
            File deleteFile = new File(file);
            if (deleteFile.exists()) {
                if (deleteFile.delete()) {
                    System.out.println("file Deleted :" + file);
                } else {
                    System.out.println("file not Deleted :" + file);
                }
            }

            try {
                JSONObject requestObject = new JSONObject();
                requestObject.put("clientId", mDocumentProgress.getClientId());
                requestObject.put("currId", mDocumentProgress.getCurriculumId());
                requestObject.put("contentId", mDocumentProgress.getReferenceId());
                requestObject.put("learnerId", mDocumentProgress.getLearnerId());
                // The download status key for references is refdownloadStatus, and the request
                // goes through requestProgress.
                requestObject.put("refdownloadStatus", "no");

                viewModel.requestProgress(CryptoUtils.encrypt(requestObject.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The dialog only informs the learner; OK closes it and nothing is opened.
     */
    private void showCompletePreviousDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle( requireActivity().getResources().getString(R.string.access_denied));
        builder.setMessage(requireActivity().getResources().getString(R.string.need_to_complete_previous_content));
        builder.setPositiveButton(requireActivity().getResources().getString(R.string.label_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Handles one view-model result according to its action code. Every sync case clears its
     * in-flight flag first. A course result then starts the media sync, and a media result starts
     * the reference sync before it parses anything, so the chain goes on even when a response is
     * empty or malformed.
     */
    private void handleSyncResult(@NonNull final OfflineContentsViewModel.Result actionResponse) {

        String response = actionResponse.getResponse();
        int action = actionResponse.getAction();

        switch (action) {
            case OfflineContentsViewModel.Result.COURSE:
                coursesSyncing = false;
                // An empty response saves nothing and shows no toast. A response that parses to an
                // empty array shows the server-error toast.
                if (!response.isEmpty()) {

                    try {
                        JSONArray coursesArray = new JSONArray(response);
                        // The response is cleared once it has parsed. If LiveData delivers the
                        // same value again, for example to a new observer, it finds an empty
                        // response and saves nothing twice. A parse failure skips the clear.
                        actionResponse.clearResponse();

                        if (coursesArray.length() > 0) {
                            for (int i = 0; i < coursesArray.length(); i++) {
                                JSONObject mJsonObjectCourse = coursesArray.getJSONObject(i);
                                // Each record is written with its own refresh callback, so N
                                // records trigger N list rebuilds.
                                saveCourseFromJson(mJsonObjectCourse);
                            }

                        } else {
                            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // After courses comes the media step of the chain.
                if (!mediaSyncing) {
                    syncMedia();
                }
                break;
            case OfflineContentsViewModel.Result.MEDIA:
                mediaSyncing = false;
                // The reference sync is started before the media records are saved, so it sends
                // the reference rows as they stood beforehand.
                if (!referencesSyncing) {
                    syncReferences("Line 1435");
                }
                if (!response.isEmpty()) {

                    try {
                        JSONArray mediaArray = new JSONArray(response);
                        actionResponse.clearResponse();

                        if (mediaArray.length() > 0) {
                            for (int i = 0; i < mediaArray.length(); i++) {
                                JSONObject mJsonObjectMedia = mediaArray.getJSONObject(i);
                                saveMediaFromJson(mJsonObjectMedia);
                            }

                        } else {
                            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case OfflineContentsViewModel.Result.REFERENCE:
                // References are the last step; nothing is chained after them.
                referencesSyncing = false;
                if (!response.isEmpty()) {

                    try {
                        JSONArray referenceArray = new JSONArray(response);
                        actionResponse.clearResponse();
                        if (referenceArray.length() > 0) {
                            for (int i = 0; i < referenceArray.length(); i++) {
                                JSONObject mJsonObjectReference = referenceArray.getJSONObject(i);
                                saveReferenceFromJson(mJsonObjectReference);
                            }

                        } else {
                            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            // Download-status replies are only parsed here. A JSONException is printed.
            case OfflineContentsViewModel.Result.DETAILS:
                if (!response.isEmpty()) {

                    try {
                        JSONObject mJsonObjectReference = new JSONObject(response);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Maps one server course record onto a new CourseTrackEntity and writes it with refreshContent
     * as the callback. A missing key makes getString throw JSONException, which skips this record.
     * An id that is not an integer throws NumberFormatException, which neither this method nor
     * handleSyncResult catches.
     */
    public void saveCourseFromJson(JSONObject mJsonObjectCourse) {
        CourseTrackEntity mCourseTrack = new CourseTrackEntity();
        try {
            mCourseTrack.setClientId(Integer.parseInt(mJsonObjectCourse.getString("clientId")));
            mCourseTrack.setLearnerId(Integer.parseInt(mJsonObjectCourse.getString("learnerId")));
            mCourseTrack.setCourseId(Integer.parseInt(mJsonObjectCourse.getString("contentId")));
            mCourseTrack.setCurriculumId(Integer.parseInt(mJsonObjectCourse.getString("currId")));
            mCourseTrack.setCurrName(mJsonObjectCourse.getString("currName"));
            // CPD points may arrive as a decimal string. They are parsed as a double and truncated
            // toward zero: 2.75 gives 2, and a blank value gives 0.
            mCourseTrack.setCpdPoints(mJsonObjectCourse.getString("cpdPoints").trim().isEmpty() ? 0 : new BigDecimal(Double.parseDouble(mJsonObjectCourse.getString("cpdPoints"))).intValue());
            // Empty count and duration fields are stored as 0 instead of being parsed.
            mCourseTrack.setAttempts(mJsonObjectCourse.getString("attempts").isEmpty() ? 0 : Integer.parseInt(mJsonObjectCourse.getString("attempts")));
            mCourseTrack.setUpdatedOn(mJsonObjectCourse.getString("dtUpdatedON"));
            mCourseTrack.setCourseName(mJsonObjectCourse.getString("courseName"));
            mCourseTrack.setType(mJsonObjectCourse.getString("courseType"));
            mCourseTrack.setCourseImagePath(mJsonObjectCourse.getString("image"));
            mCourseTrack.setSeekTimeHours(mJsonObjectCourse.getString("seathours").isEmpty() ? 0 : Integer.parseInt(mJsonObjectCourse.getString("seathours")));
            mCourseTrack.setSeekTime(mJsonObjectCourse.getString("seatmins").isEmpty() ? 0 : Integer.parseInt(mJsonObjectCourse.getString("seatmins")));
            mCourseTrack.setOnlineFilePath(mJsonObjectCourse.getString("onlineFilePath"));
            mCourseTrack.setMandatory(mJsonObjectCourse.getString("mandatory"));
            mCourseTrack.setSequence(mJsonObjectCourse.getString("sequence"));
            // Both the course status and the course access status take the server's accessStatus
            // value.
            mCourseTrack.setCourseStatus(mJsonObjectCourse.getString("accessStatus"));
            mCourseTrack.setCourseAccessStatus(mJsonObjectCourse.getString("accessStatus"));
            mCourseTrack.setCurrStatus(mJsonObjectCourse.getString("currStatus"));
            mCourseTrack.setCurrStartDate(mJsonObjectCourse.getString("currStartDate"));
            mCourseTrack.setCurrEndDate(mJsonObjectCourse.getString("currEndDate"));
            mCourseTrack.setStartedOn(mJsonObjectCourse.getString("startedOn"));
            mCourseTrack.setCompletedOn(mJsonObjectCourse.getString("completedOn"));
            mCourseTrack.setLastAccessedOn(mJsonObjectCourse.getString("lastAccessedOn"));
            // This method reads the timesepnt key and syncCourses writes it, so both must change
            // together.
            mCourseTrack.setTimeSpent(mJsonObjectCourse.getString("timesepnt").isEmpty() ? 0 : Integer.parseInt(mJsonObjectCourse.getString("timesepnt")));
            mCourseTrack.setCourseScoData(mJsonObjectCourse.getString("Scodata"));
            mCourseTrack.setPreContentStatus(mJsonObjectCourse.getString("previousContentStatus"));
            mCourseTrack.setPreContentType(mJsonObjectCourse.getString("previousContentType"));
            // Offline attempt and time counters start at 0 for each saved record. syncCourses
            // sends these offline counters back, not the server totals.
            mCourseTrack.setOfflineAttempts(0);
            mCourseTrack.setOfflineTimeSpent(0);
            // The retiral fields are optional. When they are absent, empty strings are stored.
            // When present, the expiry date is reformatted for display before it is stored.
            if (mJsonObjectCourse.has("contentRetiralStatus")) {
                mCourseTrack.setContentRetiralStatus(mJsonObjectCourse.getString("contentRetiralStatus"));
                mCourseTrack.setContentRetiralExpiryDate(DateHelper.formatDisplayDate(mJsonObjectCourse.getString("contentRetiralExpiryDate")));
                mCourseTrack.setContentRetiralExpiringDays(mJsonObjectCourse.getString("contentRetiralExpiringDays"));
            } else {
                mCourseTrack.setContentRetiralStatus("");
                mCourseTrack.setContentRetiralExpiryDate("");
                mCourseTrack.setContentRetiralExpiringDays("");
            }


            // Each saved course triggers refreshContent once its write completes.
            DatabaseManager.getInstance().updateOfflineCourseTrack(true, mCourseTrack, classname -> refreshContent());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same pattern as saveCourseFromJson for media. Some key names differ from the
     * course record, such as contentCPDPoints, contentName, learnerContStatus and dtStartedOn.
     */
    public void saveMediaFromJson(JSONObject mJsonObjectMedia) {

        MediaTrack mMediaTrack = new MediaTrack();
        try {
            mMediaTrack.setClientId(Integer.parseInt(mJsonObjectMedia.getString("clientId")));
            mMediaTrack.setLearnerId(Integer.parseInt(mJsonObjectMedia.getString("learnerId")));
            mMediaTrack.setVideoId(Integer.parseInt(mJsonObjectMedia.getString("contentId")));
            mMediaTrack.setCurriculumId(Integer.parseInt(mJsonObjectMedia.getString("currId")));
            mMediaTrack.setCurriculumName(mJsonObjectMedia.getString("currName"));
            mMediaTrack.setCpdPoints(mJsonObjectMedia.getString("contentCPDPoints").trim().isEmpty() ? 0 : new BigDecimal(Double.parseDouble(mJsonObjectMedia.getString("contentCPDPoints"))).intValue());
            mMediaTrack.setAttempts(mJsonObjectMedia.getString("attempts").isEmpty() ? 0 : Integer.parseInt(mJsonObjectMedia.getString("attempts")));
            mMediaTrack.setUpdatedOn(mJsonObjectMedia.getString("dtUpdatedOn"));
            mMediaTrack.setVideoName(mJsonObjectMedia.getString("contentName"));
            mMediaTrack.setType(mJsonObjectMedia.getString("type"));
            mMediaTrack.setSeekTime(mJsonObjectMedia.getString("seekTime").isEmpty() ? 0 : Integer.parseInt(mJsonObjectMedia.getString("seekTime")));
            // An empty contentSeatTime is stored as 00:00.
            mMediaTrack.setContSeakTime(mJsonObjectMedia.getString("contentSeatTime").isEmpty() ? "00:00" : mJsonObjectMedia.getString("contentSeatTime"));
            mMediaTrack.setFilePath(mJsonObjectMedia.getString("filepath"));
            mMediaTrack.setMandatory(mJsonObjectMedia.getString("mandatory"));
            mMediaTrack.setSequence(mJsonObjectMedia.getString("sequence"));
            mMediaTrack.setVideoStatus(mJsonObjectMedia.getString("learnerContStatus"));
            mMediaTrack.setCurrStatus(mJsonObjectMedia.getString("currStatus"));
            // The server's currStatus fills both the curriculum status and the learner curriculum
            // status.
            mMediaTrack.setLrnCurrStatus(mJsonObjectMedia.getString("currStatus"));
            mMediaTrack.setCurrStartDate(mJsonObjectMedia.getString("currStartDate"));
            mMediaTrack.setCurrEndDate(mJsonObjectMedia.getString("currEndDate"));
            mMediaTrack.setStartedOn(mJsonObjectMedia.getString("dtStartedOn"));
            mMediaTrack.setCompletedOn(mJsonObjectMedia.getString("dtCompletedOn"));
            mMediaTrack.setLastAccessedOn(mJsonObjectMedia.getString("lastAccessedOn"));
            mMediaTrack.setTimeSpent(mJsonObjectMedia.getString("timespent").isEmpty() ? 0 : Integer.parseInt(mJsonObjectMedia.getString("timespent")));
            mMediaTrack.setPreContentStatus(mJsonObjectMedia.getString("previousContentStatus"));
            mMediaTrack.setPreContentType(mJsonObjectMedia.getString("previousContentType"));
            mMediaTrack.setCurrCertificate(mJsonObjectMedia.getString("currCertification"));
            // Every saved media record is marked as downloaded and synced with 1. References below
            // save synced as 0.
            mMediaTrack.setContentDownloadStatus(1);
            mMediaTrack.setSyncedData(1);
            mMediaTrack.setOfflineAttempts(0);
            mMediaTrack.setOfflineTimeSpent(0);
            // typeOfDoc is set to video for every media record, whatever its file extension.
            mMediaTrack.setTypeOfDoc("video");
            // Playback defaults to no when the record has no mediaPlayback key.
            if (mJsonObjectMedia.has("mediaPlayback")) {
                mMediaTrack.setMediaPlayback(mJsonObjectMedia.getString("mediaPlayback"));
            } else {
                mMediaTrack.setMediaPlayback("no");
            }
            if (mJsonObjectMedia.has("contentRetiralStatus")) {
                mMediaTrack.setContentRetiralStatus(mJsonObjectMedia.getString("contentRetiralStatus"));
                mMediaTrack.setContentRetiralExpiryDate(DateHelper.formatDisplayDate(mJsonObjectMedia.getString("contentRetiralExpiryDate")));
                mMediaTrack.setContentRetiralExpiringDays(mJsonObjectMedia.getString("contentRetiralExpiringDays"));
            } else {
                mMediaTrack.setContentRetiralStatus("");
                mMediaTrack.setContentRetiralExpiryDate("");
                mMediaTrack.setContentRetiralExpiringDays("");
            }

            DatabaseManager.getInstance().updateOfflineMediaTrack(true, mMediaTrack, classname -> refreshContent());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same pattern for reference documents. The document type is then derived from the
     * file path, and the record is written with refreshContent as its callback.
     */
    public void saveReferenceFromJson(JSONObject mJsonObjectReference) {
        DocumentProgress mDocumentProgress = new DocumentProgress();
        try {
            mDocumentProgress.setClientId(Integer.parseInt(mJsonObjectReference.getString("clientId")));
            mDocumentProgress.setLearnerId(Integer.parseInt(mJsonObjectReference.getString("learnerId")));
            mDocumentProgress.setReferenceId(Integer.parseInt(mJsonObjectReference.getString("contentId")));
            mDocumentProgress.setCurriculumId(Integer.parseInt(mJsonObjectReference.getString("currId")));
            mDocumentProgress.setCurriculumName(mJsonObjectReference.getString("currName"));
            mDocumentProgress.setCpdPoints(mJsonObjectReference.getString("contentCPDPoints").trim().isEmpty() ? 0 : new BigDecimal(Double.parseDouble(mJsonObjectReference.getString("contentCPDPoints"))).intValue());
            mDocumentProgress.setAttempts(mJsonObjectReference.getString("attempts").isEmpty() ? 0 : Integer.parseInt(mJsonObjectReference.getString("attempts")));
            mDocumentProgress.setUpdatedOn(mJsonObjectReference.getString("dtUpdatedOn"));
            mDocumentProgress.setReferenceName(mJsonObjectReference.getString("contentName"));
            // The server's contentType is stored as the access type. syncReferences sends it back
            // as accessType and always sends contentType as ReferenceMaterial.
            mDocumentProgress.setAccessType(mJsonObjectReference.getString("contentType"));
            mDocumentProgress.setContSeekTime(mJsonObjectReference.getString("contentSeatTime").isEmpty() ? "00:00" : mJsonObjectReference.getString("contentSeatTime"));
            mDocumentProgress.setFilePath(mJsonObjectReference.getString("filepath"));
            mDocumentProgress.setMandatory(mJsonObjectReference.getString("mandatory"));
            mDocumentProgress.setSequence(mJsonObjectReference.getString("sequence"));
            mDocumentProgress.setReferenceStatus(mJsonObjectReference.getString("learnerContStatus"));
            mDocumentProgress.setCurrStatus(mJsonObjectReference.getString("currStatus"));
            mDocumentProgress.setLrnCurrStatus(mJsonObjectReference.getString("currStatus"));
            mDocumentProgress.setCurrStartDate(mJsonObjectReference.getString("currStartDate"));
            mDocumentProgress.setCurrEndDate(mJsonObjectReference.getString("currEndDate"));
            mDocumentProgress.setStartedOn(mJsonObjectReference.getString("dtStartedOn"));
            mDocumentProgress.setCompletedOn(mJsonObjectReference.getString("dtCompletedOn"));
            mDocumentProgress.setLastAccessedOn(mJsonObjectReference.getString("lastAccessedOn"));
            mDocumentProgress.setTimeSpent(mJsonObjectReference.getString("timespent").isEmpty() ? 0 : Integer.parseInt(mJsonObjectReference.getString("timespent")));
            mDocumentProgress.setPreContStatus(mJsonObjectReference.getString("previousContentStatus"));
            mDocumentProgress.setPreContType(mJsonObjectReference.getString("previousContentType"));
            // This record reads CurrCertification with a capital C, while the media parser reads
            // currCertification.
            mDocumentProgress.setCurrCertificate(mJsonObjectReference.getString("CurrCertification"));
            mDocumentProgress.setOfflineAttempts(0);
            mDocumentProgress.setSyncedData(0);
            mDocumentProgress.setOfflineTimeSpent(0);
            if (mJsonObjectReference.has("contentRetiralStatus")) {
                mDocumentProgress.setRetiralStatus(mJsonObjectReference.getString("contentRetiralStatus"));
                mDocumentProgress.setRetiralExpiryDate(DateHelper.formatDisplayDate(mJsonObjectReference.getString("contentRetiralExpiryDate")));
                mDocumentProgress.setRetiralExpiringDays(mJsonObjectReference.getString("contentRetiralExpiringDays"));
            } else {
                mDocumentProgress.setRetiralStatus("");
                mDocumentProgress.setRetiralExpiryDate("");
                mDocumentProgress.setRetiralExpiringDays("");
            }

            // The type comes from substring tests on the path, and the first match wins. For
            // example, notes.xlsx contains .xls and is stored as exel, while a.txt matches nothing
            // and is stored as document. showContentInfo maps these same strings to icons.
            String type;
            if (mJsonObjectReference.getString("filepath").contains(".pdf")) {
                type = "pdf";
            } else if (mJsonObjectReference.getString("filepath").contains(".xls")) {
                type = "exel";
            } else if (mJsonObjectReference.getString("filepath").contains(".docs")) {
                type = "word";
            } else if (mJsonObjectReference.getString("filepath").contains(".ppt")) {
                type = "ppt";
            } else {
                type = "document";
            }
            mDocumentProgress.setTypeOfDoc(type);
            DatabaseManager.getInstance().updateOfflineReferenceMaterialTrack(true, mDocumentProgress, classname -> refreshContent());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the bar forward on a fixed 24-second timer with one-second ticks and hides the sync
     * overlay when the timer ends, regardless of when the sync results arrive. The starting values
     * are 4 and 8.
     */
    public void startSyncProgress() {
        syncProgressBar.setProgress(4, true);
        syncProgressBar.setSecondaryProgress(8);

        new CountDownTimer(24000, 1000) {
            int progress = 4;
            int secondaryProgress = progress + 4;

            // Each tick adds 4 to the progress, giving 8, 12, 16 and so on, and keeps the
            // secondary progress 4 ahead.
            public void onTick(long millisUntilFinished) {
                progress = progress + 4;
                secondaryProgress = progress + 4;
                syncProgressBar.setProgress(progress, true);
                syncProgressBar.setSecondaryProgress(secondaryProgress);
            }

            // Only the overlay is hidden; the in-flight sync flags are left unchanged.
            public void onFinish() {
                binding.relativeSyncData.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Serialises every row of referenceList into a referenceMaterialdto array and posts it
     * encrypted. The REFERENCE result that comes back clears the flag. With no references, the
     * flag is reset and nothing is sent, which ends the chain.
     */
    public void syncReferences(String causeDetail) {
        referencesSyncing = true;

        if (referenceList.size() > 0) {
            try {

                JSONArray referenceAray = new JSONArray();
                for (int i = 0; i < referenceList.size(); i++) {
                    referenceList.get(i).getLastAccessedOn();
                    // Append the device time zone unless the timestamp already carries an offset
                    String lastAccessedOn = !referenceList.get(i).getLastAccessedOn().contains("+") && referenceList.get(i).getLastAccessedOn().trim().length() != 0 ? referenceList.get(i).getLastAccessedOn() + " " + AppConfig.getInstance().getValue("timezone") : referenceList.get(i).getLastAccessedOn();

                    JSONObject objReference = new JSONObject();
                    objReference.put("clientId", referenceList.get(i).getClientId());
                    objReference.put("learnerId", referenceList.get(i).getLearnerId());
                    objReference.put("learnerContStatus", referenceList.get(i).getReferenceStatus());
                    objReference.put("attempts", referenceList.get(i).getAttempts());
                    objReference.put("contentType", "ReferenceMaterial");
                    objReference.put("lmsDefaultView", "mylearning");
                    objReference.put("dtCompletedOn", referenceList.get(i).getCompletedOn());
                    objReference.put("contentId", referenceList.get(i).getReferenceId());
                    objReference.put("contentName", referenceList.get(i).getReferenceName());
                    // The stored access type is sent as accessType; the fixed ReferenceMaterial
                    // value goes under contentType.
                    objReference.put("accessType", referenceList.get(i).getAccessType());
                    objReference.put("contentCPDPoints", referenceList.get(i).getCpdPoints());
                    objReference.put("currEndDate", referenceList.get(i).getCurrEndDate());
                    objReference.put("currId", referenceList.get(i).getCurriculumId());
                    objReference.put("currName", referenceList.get(i).getCurriculumName());
                    objReference.put("currStartDate", referenceList.get(i).getCurrStartDate());
                    objReference.put("currStatus", referenceList.get(i).getCurrStatus());
                    objReference.put("dtUpdatedON", referenceList.get(i).getUpdatedOn());
                    objReference.put("currCertification", referenceList.get(i).getCurrCertificate());
                    objReference.put("contentSeatTime", referenceList.get(i).getContSeekTime());
                    // This sends the adjusted timestamp from above, not the raw field. A value
                    // without a plus sign gets a space and the stored timezone appended; a blank
                    // value or one containing a plus sign is sent unchanged.
                    objReference.put("lastAccessedOn", lastAccessedOn);
                    objReference.put("mandatory", referenceList.get(i).getMandatory());
                    objReference.put("refdownloadStatus", referenceList.get(i).getVDownStatus());
                    objReference.put("previousContentStatus", referenceList.get(i).getPreContStatus());
                    objReference.put("previousContentType", referenceList.get(i).getPreContType());
                    objReference.put("learnerCurrStatus", referenceList.get(i).getLrnCurrStatus());
                    objReference.put("sequence", referenceList.get(i).getSequence());
                    objReference.put("dtStartedOn", referenceList.get(i).getStartedOn());
                    // References send the stored attempts and time spent, not offline counters as
                    // courses and media do.
                    objReference.put("timespent", referenceList.get(i).getTimeSpent());

                    referenceAray.put(objReference);
                }


                JSONObject requestReferenceParent = new JSONObject();
                requestReferenceParent.put("referenceMaterialdto", referenceAray);

                viewModel.requestReference(CryptoUtils.encrypt(requestReferenceParent.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // No references to send, so the flag is cleared at once and a later call can run.
            referencesSyncing = false;
        }
    }

    /**
     * First step of the sync chain. It serialises every course under getCoursedto, posts the batch
     * encrypted, and the COURSE result then starts media. With no courses, it clears its flag and
     * moves straight on to media.
     */
    public void syncCourses() {

        coursesSyncing = true;

        if (courses.size() > 0) {
            try {

                JSONArray coursesAray = new JSONArray();

                for (int i = 0; i < courses.size(); i++) {

                    JSONObject objCourse = new JSONObject();

                    objCourse.put("clientId", courses.get(i).getClientId());
                    objCourse.put("learnerId", courses.get(i).getLearnerId());
                    objCourse.put("accessStatus", courses.get(i).getCourseStatus());
                    // Attempts and time spent come from the offline counters, which
                    // saveCourseFromJson resets to 0.
                    objCourse.put("attempts", courses.get(i).getOfflineAttempts());
                    // availfrom, availto and duration are always sent as empty strings.
                    objCourse.put("availfrom", "");
                    objCourse.put("availto", "");
                    objCourse.put("completedOn", courses.get(i).getCompletedOn());
                    objCourse.put("contentId", courses.get(i).getCourseId());
                    objCourse.put("courseName", courses.get(i).getCourseName());
                    objCourse.put("courseType", courses.get(i).getType());
                    objCourse.put("cpdPoints", courses.get(i).getCpdPoints());
                    objCourse.put("currEndDate", courses.get(i).getCurrEndDate());
                    objCourse.put("currId", courses.get(i).getCurriculumId());
                    objCourse.put("currName", courses.get(i).getCurrName());
                    objCourse.put("currStartDate", courses.get(i).getCurrStartDate());
                    objCourse.put("currStatus", courses.get(i).getCurrStatus());
                    objCourse.put("dtUpdatedON", courses.get(i).getUpdatedOn());
                    objCourse.put("duration", "");
                    objCourse.put("image", courses.get(i).getCourseImagePath());
                    // lastAccessedOn is sent as stored, without the timezone suffix that
                    // references get.
                    objCourse.put("lastAccessedOn", courses.get(i).getLastAccessedOn());
                    objCourse.put("mandatory", courses.get(i).getMandatory());
                    objCourse.put("onlineFilePath", courses.get(i).getOnlineFilePath());
                    objCourse.put("previousContentStatus", courses.get(i).getPreContentStatus());
                    objCourse.put("previousContentType", courses.get(i).getPreContentType());
                    objCourse.put("Scodata", courses.get(i).getCourseScoData());
                    objCourse.put("seatmins", courses.get(i).getSeekTime());
                    objCourse.put("sequence", courses.get(i).getSequence());
                    objCourse.put("startedOn", courses.get(i).getStartedOn());
                    objCourse.put("timesepnt", courses.get(i).getOfflineTimeSpent());

                    coursesAray.put(objCourse);
                }

                JSONObject requestCourseAray = new JSONObject();
                requestCourseAray.put("getCoursedto", coursesAray);


                viewModel.requestCourse(CryptoUtils.encrypt(requestCourseAray.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            coursesSyncing = false;
            if (!mediaSyncing) {
                syncMedia();
            }
        }
    }

    /**
     * Second step of the chain. It serialises mediaList under getVideodto. clientId and learnerId
     * are the decrypted AppConfig strings rather than the track's ids. With no media, it clears
     * its flag and starts the reference sync.
     */
    public void syncMedia() {
        mediaSyncing = true;

        if (mediaList.size() > 0) {
            try {

                JSONArray mediaAray = new JSONArray();
                for (int i = 0; i < mediaList.size(); i++) {
                    String contType;
                    // Any path containing .mp4 is sent as Video; every other path is sent as
                    // podcast.
                    if (mediaList.get(i).getFilePath().contains(".mp4")) {
                        contType = "Video";
                    } else {
                        contType = "podcast";
                    }


                    JSONObject objMedia = new JSONObject();
                    objMedia.put("clientId", CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid")));
                    objMedia.put("learnerId", CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid")));
                    objMedia.put("learnerContStatus", mediaList.get(i).getVideoStatus());
                    objMedia.put("attempts", mediaList.get(i).getOfflineAttempts());
                    objMedia.put("type", mediaList.get(i).getType());
                    objMedia.put("seekTime", mediaList.get(i).getSeekTime());
                    objMedia.put("dtCompletedOn", mediaList.get(i).getCompletedOn());
                    objMedia.put("contentId", mediaList.get(i).getVideoId());
                    objMedia.put("contentName", mediaList.get(i).getVideoName());
                    objMedia.put("contentType", contType);
                    objMedia.put("contentCPDPoints", mediaList.get(i).getCpdPoints());
                    objMedia.put("currEndDate", mediaList.get(i).getCurrEndDate());
                    objMedia.put("currId", mediaList.get(i).getCurriculumId());
                    objMedia.put("currName", mediaList.get(i).getCurriculumName());
                    objMedia.put("currStartDate", mediaList.get(i).getCurrStartDate());
                    // learnerCurrStatus carries the media's own status here.
                    objMedia.put("learnerCurrStatus", mediaList.get(i).getVideoStatus());
                    objMedia.put("dtUpdatedON", mediaList.get(i).getUpdatedOn());
                    objMedia.put("duration", "");
                    objMedia.put("currCertification", mediaList.get(i).getCurrCertificate());
                    objMedia.put("lastAccessedOn", mediaList.get(i).getLastAccessedOn());
                    objMedia.put("mandatory", mediaList.get(i).getMandatory());
                    objMedia.put("previousContentStatus", mediaList.get(i).getPreContentStatus());
                    objMedia.put("previousContentType", mediaList.get(i).getPreContentType());
                    objMedia.put("lmsDefaultView", "mylearning");
                    // The seek time goes under both the seekTime and contentSeatTime keys.
                    objMedia.put("contentSeatTime", mediaList.get(i).getSeekTime());
                    objMedia.put("sequence", mediaList.get(i).getSequence());
                    objMedia.put("dtStartedOn", mediaList.get(i).getStartedOn());
                    objMedia.put("timespent", mediaList.get(i).getOfflineTimeSpent());

                    mediaAray.put(objMedia);
                }

                JSONObject requestMediaParent = new JSONObject();
                requestMediaParent.put("getVideodto", mediaAray);


                viewModel.requestMedia(CryptoUtils.encrypt(requestMediaParent.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mediaSyncing = false;
            if (!referencesSyncing) {
                syncReferences("Line 1884");
            }
        }
    }


    /**
     * Hides all three empty panels, shows the filters, sorts contentItems in place and installs a
     * new adapter. With no items, it shows only the general no-data panel. Sorting in place
     * matters because the adapter and every callback index share this one list.
     */
    public void refreshAdapter() {
        if (contentItems.size() > 0) {

            binding.relativeNoOfflineDataBySearch.setVisibility(View.GONE);
            binding.relativeNoOfflineData.setVisibility(View.GONE);
            binding.relativeNoOfflineDataByFilter.setVisibility(View.GONE);
            binding.linearOfflineFilters.setVisibility(View.VISIBLE);

            Collections.sort(contentItems);
            contentAdapter = new OfflineContentAdapter(requireActivity(), contentItems, new OfflineContentFragment()) {

                @Override
                public void onDeleteContent(int index) {
                    super.onDeleteContent(index);
                    showDeleteConfirmDialog(index);
                }

                @Override
                public void onOpenContent(int index) {
                    super.onOpenContent(index);

                    // Stores the next position for launch next, wrapping from the last row to 0,
                    // exactly as in the other adapters.
                    if (index < contentItems.size() -1) {
                        AppManager.getInstance().setCurrentIndex(index + 1);
                    } else if (index == contentItems.size() -1) {
                        AppManager.getInstance().setCurrentIndex(0);
                    }

                    openContent(index);

                }

                @Override
                public void onViewDetails(int index) {
                    super.onViewDetails(index);
                    showContentInfo(index);
                }
            };

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(contentAdapter);

        } else {
            binding.relativeNoOfflineData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * onResume shows this popup when the current course was completed in this session. Both
     * buttons start a course sync unless one is running, and both clear the current course so the
     * next resume does not show the popup again.
     */
    public void showCourseCompletePopup() {
        CourseTrackEntity currentCourse = AppManager.getInstance().getCurrentCourse();
        binding.relativePopupCourseComplete.setVisibility(View.VISIBLE);


        String msg = requireActivity().getResources().getString(R.string.good_job) + " " + AppConfig.getInstance().getValue("learnerName");
        binding.txtCourseGoodjobTitle.setText(msg);
        // A course with positive CPD points shows the message that names the points; otherwise the
        // message without points is shown.
        if (currentCourse.getCpdPoints() > 0) {
            binding.txtPopupCourseCompleteMessageWithcpd.setVisibility(View.VISIBLE);
            binding.txtPopupCourseCompleteMessageWithoutcpd.setVisibility(View.GONE);
            binding.linearCpdPointsCourseComplete.setVisibility(View.VISIBLE);
            String cpds = new AppUtils().formatCompactNumber(currentCourse.getCpdPoints()) + " " + requireActivity().getResources().getString(R.string.cpd_points);
            binding.txtInfoCpdPointsCourseComplete.setText(cpds);
        } else {
            binding.txtPopupCourseCompleteMessageWithcpd.setVisibility(View.GONE);
            binding.txtPopupCourseCompleteMessageWithoutcpd.setVisibility(View.VISIBLE);
            binding.linearCpdPointsCourseComplete.setVisibility(View.GONE);
        }

        binding.txtCourseCompleteContinue.setOnClickListener(view -> {
            if (!coursesSyncing) {
                syncCourses();
            }
            AppManager.getInstance().setCurrentCourse(null);
            binding.relativePopupCourseComplete.setVisibility(View.GONE);
        });
        // Opens the position stored when the finished course was opened, then moves the stored
        // position one step further so that repeated launch next walks down the list. For example,
        // with four rows and a course opened at 1, the stored position is 2; launch next opens 2
        // and stores 3.
        binding.txtCourseLaunchNext.setOnClickListener(view -> {
            if (!coursesSyncing) {
                syncCourses();
            }
            AppManager.getInstance().setCurrentCourse(null);
            binding.relativePopupCourseComplete.setVisibility(View.GONE);
            openContent(AppManager.getInstance().getCurrentIndex());
            if (AppManager.getInstance().getCurrentIndex() < contentItems.size() -1) {
                AppManager.getInstance().setCurrentIndex(AppManager.getInstance().getCurrentIndex() + 1);
            } else if (AppManager.getInstance().getCurrentIndex() == contentItems.size() -1) {
                AppManager.getInstance().setCurrentIndex(0);
            }
        });

    }

    /**
     * Launch again returns to the player without clearing the current course, so on return
     * onResume checks the same course again. Skip starts a course sync and clears the course.
     */
    public void showCourseIncompletePopup() {
        CourseTrackEntity currentCourse = AppManager.getInstance().getCurrentCourse();
        binding.relativePopupCourseIncomplete.setVisibility(View.VISIBLE);

        if (currentCourse != null) {


            if (currentCourse.getCpdPoints() > 0) {
                binding.txtCourseIncompleteMessageWithcpd.setVisibility(View.VISIBLE);
                binding.txtCourseIncompleteMessageWithoutcpd.setVisibility(View.GONE);
                binding.linearCpdPointsCourseIncomplete.setVisibility(View.VISIBLE);
                String cpds = new AppUtils().formatCompactNumber(currentCourse.getCpdPoints()) + " " + requireActivity().getResources().getString(R.string.cpd_points);
                binding.txtCpdPointsCourseIncomplete.setText(cpds);
            } else if (currentCourse.getCpdPoints() == 0) {
                binding.txtCourseIncompleteMessageWithcpd.setVisibility(View.GONE);
                binding.txtCourseIncompleteMessageWithoutcpd.setVisibility(View.VISIBLE);
                binding.linearCpdPointsCourseIncomplete.setVisibility(View.GONE);
            }
        }

        binding.txtCourseIncompleteLaunchAgain.setOnClickListener(view -> {
            listener.navigateToFragment(new ScormPlayerFragment());
            binding.relativePopupCourseIncomplete.setVisibility(View.GONE);
        });
        binding.txtCourseIncompleteSkip.setOnClickListener(view -> {
            if (!coursesSyncing) {
                syncCourses();
            }
            AppManager.getInstance().setCurrentCourse(null);
            binding.relativePopupCourseIncomplete.setVisibility(View.GONE);
        });
    }

    /**
     * The media counterpart of the course-complete popup. Both buttons start a media sync unless
     * one is running and clear the current media.
     */
    public void showVideoCompletePopup() {
        MediaTrack video = AppManager.getInstance().getCurrentMedia();
        binding.relativePopupVideoComplete.setVisibility(View.VISIBLE);


        String msg = requireActivity().getResources().getString(R.string.good_job) + " " + AppConfig.getInstance().getValue("learnerName");
        binding.txtGoodjobTitle.setText(msg);
        if (video.getCpdPoints() > 0) {
            binding.txtPopupContentCompleteMessageWithcpd.setVisibility(View.VISIBLE);
            binding.txtPopupContentCompleteMessageWithoutcpd.setVisibility(View.GONE);
            binding.linearCpdPointsContentComplete.setVisibility(View.VISIBLE);
            String cpds = new AppUtils().formatCompactNumber(video.getCpdPoints()) + " " + requireActivity().getResources().getString(R.string.cpd_points);
            binding.txtInfoCpdPointsContentComplete.setText(cpds);
        } else {
            binding.txtPopupContentCompleteMessageWithcpd.setVisibility(View.GONE);
            binding.txtPopupContentCompleteMessageWithoutcpd.setVisibility(View.VISIBLE);
            binding.linearCpdPointsContentComplete.setVisibility(View.GONE);
        }

        binding.txtContentCompleteContinue.setOnClickListener(view -> {
            if (!mediaSyncing) {
                syncMedia();
            }
            AppManager.getInstance().setCurrentMedia(null);
            binding.relativePopupVideoComplete.setVisibility(View.GONE);
        });
        // Opens the stored next position, then advances it with wrap-around, the same way as the
        // course popup.
        binding.txtContentCompleteLaunchNext.setOnClickListener(view -> {
            if (!mediaSyncing) {
                syncMedia();
            }
            AppManager.getInstance().setCurrentMedia(null);
            binding.relativePopupVideoComplete.setVisibility(View.GONE);
            openContent(AppManager.getInstance().getCurrentIndex());
            if (AppManager.getInstance().getCurrentIndex() < contentItems.size() -1) {
                AppManager.getInstance().setCurrentIndex(AppManager.getInstance().getCurrentIndex() + 1);
            } else if (AppManager.getInstance().getCurrentIndex() == contentItems.size() -1) {
                AppManager.getInstance().setCurrentIndex(0);
            }
        });

    }

    /**
     * Launch again keeps the current media, so onResume shows this check again on return. Skip
     * starts a media sync and clears the media.
     */
    public void showVideoIncompletePopup() {
        MediaTrack video = AppManager.getInstance().getCurrentMedia();
        binding.relativePopupVideoIncomplete.setVisibility(View.VISIBLE);

        if (video != null) {


            if (video.getCpdPoints() > 0) {
                binding.txtContentIncompleteMessageWithcpd.setVisibility(View.VISIBLE);
                binding.txtContentIncompleteMessageWithoutcpd.setVisibility(View.GONE);
                binding.linearCpdPointsContentIncomplete.setVisibility(View.VISIBLE);
                String cpds = new AppUtils().formatCompactNumber(video.getCpdPoints()) + " " + requireActivity().getResources().getString(R.string.cpd_points);
                binding.txtCpdPointsContentIncomplete.setText(cpds);
            } else if (video.getCpdPoints() == 0) {
                binding.txtContentIncompleteMessageWithcpd.setVisibility(View.GONE);
                binding.txtContentIncompleteMessageWithoutcpd.setVisibility(View.VISIBLE);
                binding.linearCpdPointsContentIncomplete.setVisibility(View.GONE);
            }
        }

        binding.txtContentIncompleteLaunchAgain.setOnClickListener(view -> {
            listener.navigateToFragment(new OfflinePlayerFragment());
            binding.relativePopupVideoIncomplete.setVisibility(View.GONE);
        });
        binding.txtContentIncompleteSkip.setOnClickListener(view -> {
            if (!mediaSyncing) {
                syncMedia();
            }
            AppManager.getInstance().setCurrentMedia(null);
            binding.relativePopupVideoIncomplete.setVisibility(View.GONE);
        });
    }

    /**
     * Both buttons set a status on the current reference, save it, and in the save callback reread
     * references, rebuild the list and start a reference sync. Skip for now sets Started and mark
     * as complete sets Complete. The current reference is cleared as soon as the save is
     * requested, before its callback runs.
     */
    public void showReferenceCompletePopup() {
        final DocumentProgress reference = AppManager.getInstance().getCurrentReference();
        binding.relativePopupReferenceComplete.setVisibility(View.VISIBLE);

        binding.txtCompletedReferenceName.setText(reference.getReferenceName());
        if (reference.getCpdPoints() > 0) {
            binding.txtPopupReferenceCompleteMessageWithcpd.setVisibility(View.VISIBLE);
            binding.txtPopupContentCompleteMessageWithoutcpd.setVisibility(View.GONE);
            binding.linearCpdPointsReferenceComplete.setVisibility(View.VISIBLE);
            String cpds = new AppUtils().formatCompactNumber(reference.getCpdPoints()) + " " + requireActivity().getResources().getString(R.string.cpd_points);
            binding.txtInfoCpdPointsReferenceComplete.setText(cpds);
        } else {
            binding.txtPopupReferenceCompleteMessageWithcpd.setVisibility(View.GONE);
            binding.txtPopupContentCompleteMessageWithoutcpd.setVisibility(View.VISIBLE);
            binding.linearCpdPointsReferenceComplete.setVisibility(View.GONE);
        }

        binding.txtReferenceSkipForNow.setOnClickListener(view -> {
            // Status strings are capitalised here. Comparisons elsewhere ignore case, so they
            // still match the started and complete checks.
            reference.setReferenceStatus("Started");

            DatabaseManager.getInstance().updateOfflineReferenceMaterialTrack(false, reference, classname -> {
                try {

                    // referenceList is reread before syncReferences, which serialises that field,
                    // so the batch it sends includes the status just saved.
                    referenceList = DatabaseManager.getInstance().getOfflineReferenceMaterialTracks(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))));

                    refreshContent();
                    if (!referencesSyncing) {
                        syncReferences("Line 2090");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            AppManager.getInstance().setCurrentReference(null);
            binding.relativePopupReferenceComplete.setVisibility(View.GONE);
        });
        binding.txtReferenceMarkAsComplete.setOnClickListener(view -> {
            // Marking as complete takes the same save, reread, rebuild and sync route as skipping.
            reference.setReferenceStatus("Complete");

            DatabaseManager.getInstance().updateOfflineReferenceMaterialTrack(false, reference, classname -> {
                try {

                    referenceList = DatabaseManager.getInstance().getOfflineReferenceMaterialTracks(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))));

                    refreshContent();
                    if (!referencesSyncing) {
                        syncReferences("Line 2116");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            AppManager.getInstance().setCurrentReference(null);
            binding.relativePopupReferenceComplete.setVisibility(View.GONE);
        });

    }

    /**
     * Skip for now saves the reference as Started and syncs it. Open again returns to the document
     * view and keeps the reference set, so the next resume repeats this check.
     */
    public void showReferenceIncompletePopup() {
        final DocumentProgress reference = AppManager.getInstance().getCurrentReference();
        binding.relativePopupReferenceIncomplete.setVisibility(View.VISIBLE);

        if (reference != null) {

            if (reference.getCpdPoints() > 0) {
                binding.txtPopupReferenceIncompleteMessageWithcpd.setVisibility(View.VISIBLE);
                binding.txtPopupReferenceIncompleteMessageWithoutcpd.setVisibility(View.GONE);
                binding.linearCpdPointsReferenceIncomplete.setVisibility(View.VISIBLE);
                String cpds = new AppUtils().formatCompactNumber(reference.getCpdPoints()) + " " + requireActivity().getResources().getString(R.string.cpd_points);
                binding.txtInfoCpdPointsReferenceIncomplete.setText(cpds);
            } else if (reference.getCpdPoints() == 0) {
                binding.txtPopupReferenceIncompleteMessageWithcpd.setVisibility(View.GONE);
                binding.txtPopupReferenceIncompleteMessageWithoutcpd.setVisibility(View.VISIBLE);
                binding.linearCpdPointsReferenceIncomplete.setVisibility(View.GONE);
            }
        }

        binding.txtReferenceIncompleteSkipForNow.setOnClickListener(view -> {

            // The status is written to the same object AppManager holds; the slot is cleared
            // straight after the save is requested.
            reference.setReferenceStatus("Started");

            DatabaseManager.getInstance().updateOfflineReferenceMaterialTrack(false, reference, classname -> {
                try {

                    referenceList = DatabaseManager.getInstance().getOfflineReferenceMaterialTracks(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))));

                    refreshContent();
                    if (!referencesSyncing) {
                        syncReferences("Line 2164");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            AppManager.getInstance().setCurrentReference(null);
            binding.relativePopupReferenceIncomplete.setVisibility(View.GONE);
        });
        // Navigating without clearing the current reference makes onResume show a reference popup
        // again on return.
        binding.txtReferenceOpenAgain.setOnClickListener(view -> {
            listener.navigateToFragment(new OfflineDocumentFragment());
            binding.relativePopupReferenceIncomplete.setVisibility(View.GONE);
        });
    }

}
