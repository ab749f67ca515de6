/*
 * Holds typed references to the views of the fragment_offline_content layout, so callers reach
 * each view through a field instead of repeating id lookups. A caller can inflate the layout with
 * one of the two inflate methods, which both end in bind, or pass an already inflated tree
 * straight to bind. bind looks up each child view by its R.id, checks each one whose field is
 * @NonNull, and then passes all references to the private constructor in one call, so an instance
 * exists only once every required view is present. When a required id cannot be found, bind throws
 * a NullPointerException naming the first such id and returns nothing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.kenyaairways.R;

/**
 * Wraps one inflated tree whose root must be a ConstraintLayout. Instances come only from bind,
 * since the constructor is private. Every field is final and public and is set once in the
 * constructor, so a binding stays tied to the tree it was built from; inflating again yields a new
 * binding over new views.
 */
public final class OfflineContentBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. It is the same object as
     * constrainLayoutMainOffline, because bind passes the one root view into both constructor
     * parameters.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * May be null. bind looks it up without a null check, so callers must test it before use. The
     * field keeps its capital first letter, and the constructor parameter matches it.
     */
    @Nullable
    public final LinearLayout LinearOne;

    /**
     * Required, and the first view bind checks. If it is missing, the exception names
     * R.id.btn_get_offline_courses even when later required views are absent as well.
     */
    @NonNull
    public final AppCompatButton btnGetOfflineCourses;

    /**
     * Nullable and unchecked by bind, unlike btnGetOfflineCourses above. A successful bind
     * therefore says nothing about whether this button exists.
     */
    @Nullable
    public final AppCompatButton btnGetOfflineCoursesFilter;

    /**
     * Not looked up by id: bind casts the root view itself into this field. It is never null once
     * bind returns, and it is identical to getRoot().
     */
    @NonNull
    public final ConstraintLayout constrainLayoutMainOffline;

    /**
     * Nullable, like cardTwo below. bind reads R.id.cardOne and R.id.cardTwo with no check, so
     * either may be null on a valid binding.
     */
    @Nullable
    public final CardView cardOne;

    @Nullable
    public final CardView cardTwo;

    /**
     * Required. It is the second id bind checks, right after the root cast, so a layout without it
     * fails before any image lookup.
     */
    @NonNull
    public final AppCompatEditText edtSearchOfflineData;

    /**
     * Required, like each image field from here to imgVideoIncomplete. bind checks them in the
     * same order they are declared here.
     */
    @NonNull
    public final ImageView imgContentInfoThumbnail;

    @NonNull
    public final ImageView imgCourseComplete;

    @NonNull
    public final ImageView imgCourseIncomplete;

    @NonNull
    public final ImageView imgOfflinePageProfilePic;

    /**
     * Typed as AppCompatImageView rather than ImageView, so the view behind
     * R.id.img_portal_logo_offline_page must be that class or a subclass, or the assignment in
     * bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatImageView imgPortalLogoOfflinePage;

    @NonNull
    public final ImageView imgVideoComplete;

    @NonNull
    public final ImageView imgVideoIncomplete;

    /**
     * LinearLayoutCompat does not extend LinearLayout, so this field cannot be treated as one of
     * the LinearLayout fields. The view with this id must be a LinearLayoutCompat or a subclass.
     */
    @NonNull
    public final LinearLayoutCompat linearActionbarOfflineFragment;

    /**
     * Required, as is linearCourseCompleteBtnDiveder below. Each is found through an R.id with the
     * same spelling as the field.
     */
    @NonNull
    public final LinearLayout linearContentCompleteBtnDiveder;

    @NonNull
    public final LinearLayout linearCourseCompleteBtnDiveder;

    /**
     * First of six required LinearLayout fields named for Cpd points. There is one each for
     * content, course and reference, in a complete and an incomplete form, and bind checks all six
     * in this order.
     */
    @NonNull
    public final LinearLayout linearCpdPointsContentComplete;

    @NonNull
    public final LinearLayout linearCpdPointsContentIncomplete;

    @NonNull
    public final LinearLayout linearCpdPointsCourseComplete;

    @NonNull
    public final LinearLayout linearCpdPointsCourseIncomplete;

    @NonNull
    public final LinearLayout linearCpdPointsReferenceComplete;

    @NonNull
    public final LinearLayout linearCpdPointsReferenceIncomplete;

    /**
     * linearFive, linearFour, linearSix, linearThree and linearTwo are nullable, as LinearOne is.
     * bind reads them with no check, so each may be null on a binding that bind returned normally.
     */
    @Nullable
    public final LinearLayout linearFive;

    @Nullable
    public final LinearLayout linearFour;

    /**
     * Required, as is linearOfflineFilters below. bind checks both between the optional linearFour
     * and linearSix lookups, and those optional lookups do not affect which id a failure reports.
     */
    @NonNull
    public final LinearLayout linearOfflineFilterSpinner;

    @NonNull
    public final LinearLayout linearOfflineFilters;

    @Nullable
    public final LinearLayout linearSix;

    @Nullable
    public final LinearLayout linearThree;

    @Nullable
    public final LinearLayout linearTwo;

    /**
     * A ListView, unlike the RecyclerView in recyclerOfflineData. bind only finds it and sets no
     * adapter on it.
     */
    @NonNull
    public final ListView listOfflineFileTypes;

    /**
     * Required. bind does not touch its visibility or progress, so it starts in whatever state the
     * layout declares.
     */
    @NonNull
    public final ProgressBar progressSyncOfflineData;

    /**
     * Required. bind attaches no adapter or layout manager, so the view stays empty until a caller
     * supplies them.
     */
    @NonNull
    public final RecyclerView recyclerOfflineData;

    /**
     * Required container. Its child views are bound as separate fields, for example
     * imgContentInfoThumbnail and txtPopupContentName, so this field and those are all direct
     * references into the same tree.
     */
    @NonNull
    public final RelativeLayout relativeInfoPopup;

    /**
     * Required, while the filter variant below is nullable and the search variant is required.
     * Code that handles all three must null-check only relativeNoOfflineDataByFilter.
     */
    @NonNull
    public final RelativeLayout relativeNoOfflineData;

    /**
     * Nullable. Its lookup sits between the two required no-data checks and leaves id unchanged,
     * so a failure on the search variant still names the search id.
     */
    @Nullable
    public final RelativeLayout relativeNoOfflineDataByFilter;

    @NonNull
    public final RelativeLayout relativeNoOfflineDataBySearch;

    /**
     * Nullable, as are relativeThree and relativeTwo further down. bind reads all three without
     * checks.
     */
    @Nullable
    public final RelativeLayout relativeOne;

    /**
     * First of six required popup containers: course, reference and video, each in a complete and
     * an incomplete form. bind checks them in field order, before relativeSyncData.
     */
    @NonNull
    public final RelativeLayout relativePopupCourseComplete;

    @NonNull
    public final RelativeLayout relativePopupCourseIncomplete;

    @NonNull
    public final RelativeLayout relativePopupReferenceComplete;

    @NonNull
    public final RelativeLayout relativePopupReferenceIncomplete;

    @NonNull
    public final RelativeLayout relativePopupVideoComplete;

    @NonNull
    public final RelativeLayout relativePopupVideoIncomplete;

    /**
     * Required. It is the last RelativeLayout bind checks before moving on to the TextView
     * lookups.
     */
    @NonNull
    public final RelativeLayout relativeSyncData;

    @Nullable
    public final RelativeLayout relativeThree;

    @Nullable
    public final RelativeLayout relativeTwo;

    /**
     * Required, like every TextView field except txtSegment. bind checks the TextViews in the
     * order declared here, so when several are missing, the one listed first is the one reported.
     */
    @NonNull
    public final TextView txtCloseSearchOfflineDataIcon;

    /**
     * Required, and paired with txtCompletedReferenceTitle below. Both are found by separate ids,
     * so each must exist on its own.
     */
    @NonNull
    public final TextView txtCompletedReferenceName;

    @NonNull
    public final TextView txtCompletedReferenceTitle;

    @NonNull
    public final TextView txtContentCompleteContinue;

    @NonNull
    public final TextView txtContentCompleteLaunchNext;

    @NonNull
    public final TextView txtContentIncompleteLaunchAgain;

    /**
     * Paired with txtContentIncompleteMessageWithoutcpd below. Both are required, so bind fails if
     * either id is absent, even though they differ only in the Withcpd and Withoutcpd suffix.
     */
    @NonNull
    public final TextView txtContentIncompleteMessageWithcpd;

    @NonNull
    public final TextView txtContentIncompleteMessageWithoutcpd;

    @NonNull
    public final TextView txtContentIncompleteSkip;

    @NonNull
    public final TextView txtContentInfoIcons;

    /**
     * A view separate from txtContentInfoPopupSeekTime below, with its own id. Both are required
     * and checked one after the other.
     */
    @NonNull
    public final TextView txtContentInfoNonmediaPopupSeekTime;

    @NonNull
    public final TextView txtContentInfoPopupSeekTime;

    @NonNull
    public final TextView txtCourseCompleteContinue;

    @NonNull
    public final TextView txtCourseGoodjobTitle;

    @NonNull
    public final TextView txtCourseIncompleteLaunchAgain;

    /**
     * Same Withcpd and Withoutcpd pairing as the content messages above, here for the course. Both
     * views of the pair are required.
     */
    @NonNull
    public final TextView txtCourseIncompleteMessageWithcpd;

    @NonNull
    public final TextView txtCourseIncompleteMessageWithoutcpd;

    @NonNull
    public final TextView txtCourseIncompleteSkip;

    @NonNull
    public final TextView txtCourseLaunchNext;

    @NonNull
    public final TextView txtCpdPointsContentIncomplete;

    @NonNull
    public final TextView txtCpdPointsCourseIncomplete;

    /**
     * Required. bind sets no text on it; it shows what the layout declares until a caller changes
     * it.
     */
    @NonNull
    public final TextView txtFilterSelectedFileType;

    @NonNull
    public final TextView txtGoodjobTitle;

    @NonNull
    public final TextView txtIncompletedReferenceName;

    @NonNull
    public final TextView txtIncompletedReferenceTitle;

    @NonNull
    public final TextView txtInfoContentStatus;

    @NonNull
    public final TextView txtInfoContinueBtn;

    @NonNull
    public final TextView txtInfoCpdPointIcon;

    @NonNull
    public final TextView txtInfoCpdPoints;

    @NonNull
    public final TextView txtInfoCpdPointsContentComplete;

    @NonNull
    public final TextView txtInfoCpdPointsCourseComplete;

    @NonNull
    public final TextView txtInfoCpdPointsReferenceComplete;

    @NonNull
    public final TextView txtInfoCpdPointsReferenceIncomplete;

    @NonNull
    public final TextView txtInfoViewCurriculumBtn;

    @NonNull
    public final TextView txtOpenFilterDownArrow;

    /**
     * Start of six required popup message fields: content, course and reference completion, each
     * in a Withcpd and a Withoutcpd form. The reference incomplete pair follows them.
     */
    @NonNull
    public final TextView txtPopupContentCompleteMessageWithcpd;

    @NonNull
    public final TextView txtPopupContentCompleteMessageWithoutcpd;

    @NonNull
    public final TextView txtPopupContentDescription;

    @NonNull
    public final TextView txtPopupContentName;

    @NonNull
    public final TextView txtPopupCourseCompleteMessageWithcpd;

    @NonNull
    public final TextView txtPopupCourseCompleteMessageWithoutcpd;

    @NonNull
    public final TextView txtPopupReferenceCompleteMessageWithcpd;

    @NonNull
    public final TextView txtPopupReferenceCompleteMessageWithoutcpd;

    @NonNull
    public final TextView txtPopupReferenceIncompleteMessageWithcpd;

    @NonNull
    public final TextView txtPopupReferenceIncompleteMessageWithoutcpd;

    /**
     * Required, and distinct from txtReferenceSkipForNow further down. Each has its own id and its
     * own null check.
     */
    @NonNull
    public final TextView txtReferenceIncompleteSkipForNow;

    @NonNull
    public final TextView txtReferenceMarkAsComplete;

    @NonNull
    public final TextView txtReferenceOpenAgain;

    @NonNull
    public final TextView txtReferenceSkipForNow;

    @NonNull
    public final TextView txtSearchOfflineDataIcon;

    /**
     * The only nullable TextView. bind reads R.id.txtSegment without a check, between two required
     * lookups, and leaves id unchanged.
     */
    @Nullable
    public final TextView txtSegment;

    /**
     * The last required view bind checks. Once it is found, the constructor call follows at once.
     */
    @NonNull
    public final TextView txtSyncOfflineDataIcon;

    /**
     * Parameter order differs from the field order above: cardOne and cardTwo come before
     * constrainLayoutMainOffline here. bind passes arguments by position, and many parameters
     * share a type such as TextView or RelativeLayout, so a swapped argument would still compile
     * and silently put the wrong view in a field. Any change to this list needs the same change at
     * the call in bind.
     */
    private OfflineContentBinding(@NonNull ConstraintLayout rootView, @Nullable LinearLayout LinearOne,
            @NonNull AppCompatButton btnGetOfflineCourses,
            @Nullable AppCompatButton btnGetOfflineCoursesFilter, @Nullable CardView cardOne,
            @Nullable CardView cardTwo, @NonNull ConstraintLayout constrainLayoutMainOffline,
            @NonNull AppCompatEditText edtSearchOfflineData, @NonNull ImageView imgContentInfoThumbnail,
            @NonNull ImageView imgCourseComplete, @NonNull ImageView imgCourseIncomplete,
            @NonNull ImageView imgOfflinePageProfilePic,
            @NonNull AppCompatImageView imgPortalLogoOfflinePage, @NonNull ImageView imgVideoComplete,
            @NonNull ImageView imgVideoIncomplete,
            @NonNull LinearLayoutCompat linearActionbarOfflineFragment,
            @NonNull LinearLayout linearContentCompleteBtnDiveder,
            @NonNull LinearLayout linearCourseCompleteBtnDiveder,
            @NonNull LinearLayout linearCpdPointsContentComplete,
            @NonNull LinearLayout linearCpdPointsContentIncomplete,
            @NonNull LinearLayout linearCpdPointsCourseComplete,
            @NonNull LinearLayout linearCpdPointsCourseIncomplete,
            @NonNull LinearLayout linearCpdPointsReferenceComplete,
            @NonNull LinearLayout linearCpdPointsReferenceIncomplete, @Nullable LinearLayout linearFive,
            @Nullable LinearLayout linearFour, @NonNull LinearLayout linearOfflineFilterSpinner,
            @NonNull LinearLayout linearOfflineFilters, @Nullable LinearLayout linearSix,
            @Nullable LinearLayout linearThree, @Nullable LinearLayout linearTwo,
            @NonNull ListView listOfflineFileTypes,
            @NonNull ProgressBar progressSyncOfflineData,
            @NonNull RecyclerView recyclerOfflineData,
            @NonNull RelativeLayout relativeInfoPopup, @NonNull RelativeLayout relativeNoOfflineData,
            @Nullable RelativeLayout relativeNoOfflineDataByFilter,
            @NonNull RelativeLayout relativeNoOfflineDataBySearch, @Nullable RelativeLayout relativeOne,
            @NonNull RelativeLayout relativePopupCourseComplete,
            @NonNull RelativeLayout relativePopupCourseIncomplete,
            @NonNull RelativeLayout relativePopupReferenceComplete,
            @NonNull RelativeLayout relativePopupReferenceIncomplete,
            @NonNull RelativeLayout relativePopupVideoComplete,
            @NonNull RelativeLayout relativePopupVideoIncomplete, @NonNull RelativeLayout relativeSyncData,
            @Nullable RelativeLayout relativeThree, @Nullable RelativeLayout relativeTwo,
            @NonNull TextView txtCloseSearchOfflineDataIcon,
            @NonNull TextView txtCompletedReferenceName,
            @NonNull TextView txtCompletedReferenceTitle,
            @NonNull TextView txtContentCompleteContinue,
            @NonNull TextView txtContentCompleteLaunchNext,
            @NonNull TextView txtContentIncompleteLaunchAgain,
            @NonNull TextView txtContentIncompleteMessageWithcpd,
            @NonNull TextView txtContentIncompleteMessageWithoutcpd,
            @NonNull TextView txtContentIncompleteSkip, @NonNull TextView txtContentInfoIcons,
            @NonNull TextView txtContentInfoNonmediaPopupSeekTime,
            @NonNull TextView txtContentInfoPopupSeekTime,
            @NonNull TextView txtCourseCompleteContinue, @NonNull TextView txtCourseGoodjobTitle,
            @NonNull TextView txtCourseIncompleteLaunchAgain,
            @NonNull TextView txtCourseIncompleteMessageWithcpd,
            @NonNull TextView txtCourseIncompleteMessageWithoutcpd,
            @NonNull TextView txtCourseIncompleteSkip, @NonNull TextView txtCourseLaunchNext,
            @NonNull TextView txtCpdPointsContentIncomplete,
            @NonNull TextView txtCpdPointsCourseIncomplete,
            @NonNull TextView txtFilterSelectedFileType, @NonNull TextView txtGoodjobTitle,
            @NonNull TextView txtIncompletedReferenceName,
            @NonNull TextView txtIncompletedReferenceTitle, @NonNull TextView txtInfoContentStatus,
            @NonNull TextView txtInfoContinueBtn, @NonNull TextView txtInfoCpdPointIcon,
            @NonNull TextView txtInfoCpdPoints, @NonNull TextView txtInfoCpdPointsContentComplete,
            @NonNull TextView txtInfoCpdPointsCourseComplete,
            @NonNull TextView txtInfoCpdPointsReferenceComplete,
            @NonNull TextView txtInfoCpdPointsReferenceIncomplete,
            @NonNull TextView txtInfoViewCurriculumBtn, @NonNull TextView txtOpenFilterDownArrow,
            @NonNull TextView txtPopupContentCompleteMessageWithcpd,
            @NonNull TextView txtPopupContentCompleteMessageWithoutcpd,
            @NonNull TextView txtPopupContentDescription, @NonNull TextView txtPopupContentName,
            @NonNull TextView txtPopupCourseCompleteMessageWithcpd,
            @NonNull TextView txtPopupCourseCompleteMessageWithoutcpd,
            @NonNull TextView txtPopupReferenceCompleteMessageWithcpd,
            @NonNull TextView txtPopupReferenceCompleteMessageWithoutcpd,
            @NonNull TextView txtPopupReferenceIncompleteMessageWithcpd,
            @NonNull TextView txtPopupReferenceIncompleteMessageWithoutcpd,
            @NonNull TextView txtReferenceIncompleteSkipForNow,
            @NonNull TextView txtReferenceMarkAsComplete, @NonNull TextView txtReferenceOpenAgain,
            @NonNull TextView txtReferenceSkipForNow, @NonNull TextView txtSearchOfflineDataIcon,
            @Nullable TextView txtSegment, @NonNull TextView txtSyncOfflineDataIcon) {
        // Plain assignments with no checks. The @NonNull guarantees rest on the null checks in
        // bind, which is the only caller shown.
        this.rootView = rootView;
        // Nullable references are stored as given. A null here means bind found no view with that
        // id.
        this.LinearOne = LinearOne;
        this.btnGetOfflineCourses = btnGetOfflineCourses;
        this.btnGetOfflineCoursesFilter = btnGetOfflineCoursesFilter;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        // Receives the same object as rootView, so this field and getRoot() always return one
        // view.
        this.constrainLayoutMainOffline = constrainLayoutMainOffline;
        this.edtSearchOfflineData = edtSearchOfflineData;
        this.imgContentInfoThumbnail = imgContentInfoThumbnail;
        this.imgCourseComplete = imgCourseComplete;
        this.imgCourseIncomplete = imgCourseIncomplete;
        this.imgOfflinePageProfilePic = imgOfflinePageProfilePic;
        this.imgPortalLogoOfflinePage = imgPortalLogoOfflinePage;
        this.imgVideoComplete = imgVideoComplete;
        this.imgVideoIncomplete = imgVideoIncomplete;
        this.linearActionbarOfflineFragment = linearActionbarOfflineFragment;
        this.linearContentCompleteBtnDiveder = linearContentCompleteBtnDiveder;
        this.linearCourseCompleteBtnDiveder = linearCourseCompleteBtnDiveder;
        this.linearCpdPointsContentComplete = linearCpdPointsContentComplete;
        this.linearCpdPointsContentIncomplete = linearCpdPointsContentIncomplete;
        this.linearCpdPointsCourseComplete = linearCpdPointsCourseComplete;
        this.linearCpdPointsCourseIncomplete = linearCpdPointsCourseIncomplete;
        this.linearCpdPointsReferenceComplete = linearCpdPointsReferenceComplete;
        this.linearCpdPointsReferenceIncomplete = linearCpdPointsReferenceIncomplete;
        this.linearFive = linearFive;
        this.linearFour = linearFour;
        this.linearOfflineFilterSpinner = linearOfflineFilterSpinner;
        this.linearOfflineFilters = linearOfflineFilters;
        this.linearSix = linearSix;
        this.linearThree = linearThree;
        this.linearTwo = linearTwo;
        this.listOfflineFileTypes = listOfflineFileTypes;
        this.progressSyncOfflineData = progressSyncOfflineData;
        this.recyclerOfflineData = recyclerOfflineData;
        this.relativeInfoPopup = relativeInfoPopup;
        this.relativeNoOfflineData = relativeNoOfflineData;
        this.relativeNoOfflineDataByFilter = relativeNoOfflineDataByFilter;
        this.relativeNoOfflineDataBySearch = relativeNoOfflineDataBySearch;
        this.relativeOne = relativeOne;
        this.relativePopupCourseComplete = relativePopupCourseComplete;
        this.relativePopupCourseIncomplete = relativePopupCourseIncomplete;
        this.relativePopupReferenceComplete = relativePopupReferenceComplete;
        this.relativePopupReferenceIncomplete = relativePopupReferenceIncomplete;
        this.relativePopupVideoComplete = relativePopupVideoComplete;
        this.relativePopupVideoIncomplete = relativePopupVideoIncomplete;
        this.relativeSyncData = relativeSyncData;
        this.relativeThree = relativeThree;
        this.relativeTwo = relativeTwo;
        this.txtCloseSearchOfflineDataIcon = txtCloseSearchOfflineDataIcon;
        this.txtCompletedReferenceName = txtCompletedReferenceName;
        this.txtCompletedReferenceTitle = txtCompletedReferenceTitle;
        this.txtContentCompleteContinue = txtContentCompleteContinue;
        this.txtContentCompleteLaunchNext = txtContentCompleteLaunchNext;
        this.txtContentIncompleteLaunchAgain = txtContentIncompleteLaunchAgain;
        this.txtContentIncompleteMessageWithcpd = txtContentIncompleteMessageWithcpd;
        this.txtContentIncompleteMessageWithoutcpd = txtContentIncompleteMessageWithoutcpd;
        this.txtContentIncompleteSkip = txtContentIncompleteSkip;
        this.txtContentInfoIcons = txtContentInfoIcons;
        this.txtContentInfoNonmediaPopupSeekTime = txtContentInfoNonmediaPopupSeekTime;
        this.txtContentInfoPopupSeekTime = txtContentInfoPopupSeekTime;
        this.txtCourseCompleteContinue = txtCourseCompleteContinue;
        this.txtCourseGoodjobTitle = txtCourseGoodjobTitle;
        this.txtCourseIncompleteLaunchAgain = txtCourseIncompleteLaunchAgain;
        this.txtCourseIncompleteMessageWithcpd = txtCourseIncompleteMessageWithcpd;
        this.txtCourseIncompleteMessageWithoutcpd = txtCourseIncompleteMessageWithoutcpd;
        this.txtCourseIncompleteSkip = txtCourseIncompleteSkip;
        this.txtCourseLaunchNext = txtCourseLaunchNext;
        this.txtCpdPointsContentIncomplete = txtCpdPointsContentIncomplete;
        this.txtCpdPointsCourseIncomplete = txtCpdPointsCourseIncomplete;
        this.txtFilterSelectedFileType = txtFilterSelectedFileType;
        this.txtGoodjobTitle = txtGoodjobTitle;
        this.txtIncompletedReferenceName = txtIncompletedReferenceName;
        this.txtIncompletedReferenceTitle = txtIncompletedReferenceTitle;
        this.txtInfoContentStatus = txtInfoContentStatus;
        this.txtInfoContinueBtn = txtInfoContinueBtn;
        this.txtInfoCpdPointIcon = txtInfoCpdPointIcon;
        this.txtInfoCpdPoints = txtInfoCpdPoints;
        this.txtInfoCpdPointsContentComplete = txtInfoCpdPointsContentComplete;
        this.txtInfoCpdPointsCourseComplete = txtInfoCpdPointsCourseComplete;
        this.txtInfoCpdPointsReferenceComplete = txtInfoCpdPointsReferenceComplete;
        this.txtInfoCpdPointsReferenceIncomplete = txtInfoCpdPointsReferenceIncomplete;
        this.txtInfoViewCurriculumBtn = txtInfoViewCurriculumBtn;
        this.txtOpenFilterDownArrow = txtOpenFilterDownArrow;
        this.txtPopupContentCompleteMessageWithcpd = txtPopupContentCompleteMessageWithcpd;
        this.txtPopupContentCompleteMessageWithoutcpd = txtPopupContentCompleteMessageWithoutcpd;
        this.txtPopupContentDescription = txtPopupContentDescription;
        this.txtPopupContentName = txtPopupContentName;
        this.txtPopupCourseCompleteMessageWithcpd = txtPopupCourseCompleteMessageWithcpd;
        this.txtPopupCourseCompleteMessageWithoutcpd = txtPopupCourseCompleteMessageWithoutcpd;
        this.txtPopupReferenceCompleteMessageWithcpd = txtPopupReferenceCompleteMessageWithcpd;
        this.txtPopupReferenceCompleteMessageWithoutcpd = txtPopupReferenceCompleteMessageWithoutcpd;
        this.txtPopupReferenceIncompleteMessageWithcpd = txtPopupReferenceIncompleteMessageWithcpd;
        this.txtPopupReferenceIncompleteMessageWithoutcpd = txtPopupReferenceIncompleteMessageWithoutcpd;
        this.txtReferenceIncompleteSkipForNow = txtReferenceIncompleteSkipForNow;
        this.txtReferenceMarkAsComplete = txtReferenceMarkAsComplete;
        this.txtReferenceOpenAgain = txtReferenceOpenAgain;
        this.txtReferenceSkipForNow = txtReferenceSkipForNow;
        this.txtSearchOfflineDataIcon = txtSearchOfflineDataIcon;
        this.txtSegment = txtSegment;
        this.txtSyncOfflineDataIcon = txtSyncOfflineDataIcon;
    }

    /**
     * Satisfies ViewBinding by returning the stored root, typed as ConstraintLayout so callers
     * need no cast. Every call returns the same object and does no lookup.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. The root therefore gets no layout params
     * generated for a parent container; use the three-argument form when the future parent is
     * known.
     */
    @NonNull
    public static OfflineContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates fragment_offline_content and binds it in one step. Passing parent even with
     * attachToParent false lets the inflater create the root's layout params for that parent
     * without adding the view to it.
     */
    @NonNull
    public static OfflineContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root itself rather
        // than parent. bind needs that root, because its children are what it searches; attaching
        // is done by hand below.
        View root = inflater.inflate(R.layout.fragment_offline_content, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException. addView runs before bind, so if bind then throws for a missing id,
        // root is already a child of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing required view shows up here as the NullPointerException from bind. A
        // successful call returns a binding whose getRoot() is the view just inflated.
        return bind(root);
    }

    /**
     * Works on a tree inflated elsewhere as well as on one from inflate. rootView must be a
     * ConstraintLayout whose descendants include every required id; otherwise a ClassCastException
     * or a NullPointerException escapes and nothing is returned.
     */
    @NonNull
    public static OfflineContentBinding bind(@NonNull View rootView) {
        // Holds the id of the required view looked up most recently. Every break follows an
        // assignment to it, which lets the compiler accept its use after the block and makes the
        // exception name exactly the missing view. A new required lookup must set id before its
        // null check, or the message would name the previous view.
        int id;
        // Labelled block used as an early exit. Each failed required lookup breaks out to the
        // throw after the block, while reaching the end of the block returns the finished binding,
        // so the code after the block only runs on failure.
        missingId: {
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, and returns null when nothing matches, including when rootView is
            // not a ViewGroup. Optional views like this one pass R.id directly and leave id
            // untouched.
            LinearLayout LinearOne = ViewBindings.findChildViewById(rootView, R.id.LinearOne);
            // Example: if the layout lacks btn_get_offline_courses, id holds
            // R.id.btn_get_offline_courses when the break runs, and the exception message ends
            // with that entry's full resource name.
            id = R.id.btn_get_offline_courses;
            // The generic lookup returns whatever type the variable asks for, and the cast happens
            // at this assignment. A view with this id but of another class throws
            // ClassCastException here instead of taking the break.
            AppCompatButton btnGetOfflineCourses = ViewBindings.findChildViewById(rootView, id);
            if (btnGetOfflineCourses == null) {
                break missingId;
            }
            // Optional. It stays null when absent and does not stop the binding.
            AppCompatButton btnGetOfflineCoursesFilter = ViewBindings.findChildViewById(rootView, R.id.btn_get_offline_courses_filter);
            CardView cardOne = ViewBindings.findChildViewById(rootView, R.id.cardOne);
            CardView cardTwo = ViewBindings.findChildViewById(rootView, R.id.cardTwo);
            // Cast rather than looked up, because findChildViewById never matches rootView itself.
            // A root that is not a ConstraintLayout throws ClassCastException here, after the
            // button check above has passed. If rootView is not a ViewGroup at all, that check
            // already failed.
            ConstraintLayout constrainLayoutMainOffline = (ConstraintLayout) rootView;
            // From here on the pattern repeats: set id, look up, break on null. Lookups run in a
            // fixed order, so when several required views are missing, only the first in this
            // order is reported; adding it may bring the next one to light.
            id = R.id.edt_search_offline_data;
            AppCompatEditText edtSearchOfflineData = ViewBindings.findChildViewById(rootView, id);
            if (edtSearchOfflineData == null) {
                break missingId;
            }
            id = R.id.img_content_info_thumbnail;
            ImageView imgContentInfoThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (imgContentInfoThumbnail == null) {
                break missingId;
            }
            id = R.id.img_course_complete;
            ImageView imgCourseComplete = ViewBindings.findChildViewById(rootView, id);
            if (imgCourseComplete == null) {
                break missingId;
            }
            id = R.id.img_course_incomplete;
            ImageView imgCourseIncomplete = ViewBindings.findChildViewById(rootView, id);
            if (imgCourseIncomplete == null) {
                break missingId;
            }
            id = R.id.img_offline_page_profile_pic;
            ImageView imgOfflinePageProfilePic = ViewBindings.findChildViewById(rootView, id);
            if (imgOfflinePageProfilePic == null) {
                break missingId;
            }
            id = R.id.img_portal_logo_offline_page;
            AppCompatImageView imgPortalLogoOfflinePage = ViewBindings.findChildViewById(rootView, id);
            if (imgPortalLogoOfflinePage == null) {
                break missingId;
            }
            id = R.id.img_video_complete;
            ImageView imgVideoComplete = ViewBindings.findChildViewById(rootView, id);
            if (imgVideoComplete == null) {
                break missingId;
            }
            id = R.id.img_video_incomplete;
            ImageView imgVideoIncomplete = ViewBindings.findChildViewById(rootView, id);
            if (imgVideoIncomplete == null) {
                break missingId;
            }
            id = R.id.linear_actionbar_offline_fragment;
            // The variable's type makes the cast at this assignment require a LinearLayoutCompat.
            // A plain LinearLayout with this id would fail with ClassCastException, not with the
            // missing-id exception.
            LinearLayoutCompat linearActionbarOfflineFragment = ViewBindings.findChildViewById(rootView, id);
            if (linearActionbarOfflineFragment == null) {
                break missingId;
            }
            id = R.id.linear_content_complete_btn_diveder;
            LinearLayout linearContentCompleteBtnDiveder = ViewBindings.findChildViewById(rootView, id);
            if (linearContentCompleteBtnDiveder == null) {
                break missingId;
            }
            id = R.id.linear_course_complete_btn_diveder;
            LinearLayout linearCourseCompleteBtnDiveder = ViewBindings.findChildViewById(rootView, id);
            if (linearCourseCompleteBtnDiveder == null) {
                break missingId;
            }
            id = R.id.linear_cpd_points_content_complete;
            LinearLayout linearCpdPointsContentComplete = ViewBindings.findChildViewById(rootView, id);
            if (linearCpdPointsContentComplete == null) {
                break missingId;
            }
            id = R.id.linear_cpd_points_content_incomplete;
            LinearLayout linearCpdPointsContentIncomplete = ViewBindings.findChildViewById(rootView, id);
            if (linearCpdPointsContentIncomplete == null) {
                break missingId;
            }
            id = R.id.linear_cpd_points_course_complete;
            LinearLayout linearCpdPointsCourseComplete = ViewBindings.findChildViewById(rootView, id);
            if (linearCpdPointsCourseComplete == null) {
                break missingId;
            }
            id = R.id.linear_cpd_points_course_incomplete;
            LinearLayout linearCpdPointsCourseIncomplete = ViewBindings.findChildViewById(rootView, id);
            if (linearCpdPointsCourseIncomplete == null) {
                break missingId;
            }
            id = R.id.linear_cpd_points_reference_complete;
            LinearLayout linearCpdPointsReferenceComplete = ViewBindings.findChildViewById(rootView, id);
            if (linearCpdPointsReferenceComplete == null) {
                break missingId;
            }
            id = R.id.linear_cpd_points_reference_incomplete;
            LinearLayout linearCpdPointsReferenceIncomplete = ViewBindings.findChildViewById(rootView, id);
            if (linearCpdPointsReferenceIncomplete == null) {
                break missingId;
            }
            // linearFive and linearFour are optional and read without touching id. They sit
            // between required lookups without changing which id a later failure reports.
            LinearLayout linearFive = ViewBindings.findChildViewById(rootView, R.id.linearFive);
            LinearLayout linearFour = ViewBindings.findChildViewById(rootView, R.id.linearFour);
            id = R.id.linear_offline_filter_spinner;
            LinearLayout linearOfflineFilterSpinner = ViewBindings.findChildViewById(rootView, id);
            if (linearOfflineFilterSpinner == null) {
                break missingId;
            }
            id = R.id.linear_offline_filters;
            LinearLayout linearOfflineFilters = ViewBindings.findChildViewById(rootView, id);
            if (linearOfflineFilters == null) {
                break missingId;
            }
            // Three more optional lookups, all kept as null when absent. None of them can cause
            // the missing-id exception.
            LinearLayout linearSix = ViewBindings.findChildViewById(rootView, R.id.linearSix);
            LinearLayout linearThree = ViewBindings.findChildViewById(rootView, R.id.linearThree);
            LinearLayout linearTwo = ViewBindings.findChildViewById(rootView, R.id.linearTwo);
            id = R.id.list_offline_file_types;
            ListView listOfflineFileTypes = ViewBindings.findChildViewById(rootView, id);
            if (listOfflineFileTypes == null) {
                break missingId;
            }
            id = R.id.progress_sync_offline_data;
            ProgressBar progressSyncOfflineData = ViewBindings.findChildViewById(rootView, id);
            if (progressSyncOfflineData == null) {
                break missingId;
            }
            id = R.id.recycler_offline_data;
            // Required. bind only finds the view; nothing here configures it.
            RecyclerView recyclerOfflineData = ViewBindings.findChildViewById(rootView, id);
            if (recyclerOfflineData == null) {
                break missingId;
            }
            id = R.id.relative_info_popup;
            RelativeLayout relativeInfoPopup = ViewBindings.findChildViewById(rootView, id);
            if (relativeInfoPopup == null) {
                break missingId;
            }
            id = R.id.relative_no_offline_data;
            RelativeLayout relativeNoOfflineData = ViewBindings.findChildViewById(rootView, id);
            if (relativeNoOfflineData == null) {
                break missingId;
            }
            // Unlike the no-data containers for relative_no_offline_data and
            // relative_no_offline_data_by_search, this one is optional, so it is the only one of
            // the three that can be null after bind.
            RelativeLayout relativeNoOfflineDataByFilter = ViewBindings.findChildViewById(rootView, R.id.relative_no_offline_data_by_filter);
            id = R.id.relative_no_offline_data_by_search;
            RelativeLayout relativeNoOfflineDataBySearch = ViewBindings.findChildViewById(rootView, id);
            if (relativeNoOfflineDataBySearch == null) {
                break missingId;
            }
            // Optional, and looked up between the search container and the first popup container
            // without affecting either check.
            RelativeLayout relativeOne = ViewBindings.findChildViewById(rootView, R.id.relativeOne);
            id = R.id.relative_popup_course_complete;
            RelativeLayout relativePopupCourseComplete = ViewBindings.findChildViewById(rootView, id);
            if (relativePopupCourseComplete == null) {
                break missingId;
            }
            id = R.id.relative_popup_course_incomplete;
            RelativeLayout relativePopupCourseIncomplete = ViewBindings.findChildViewById(rootView, id);
            if (relativePopupCourseIncomplete == null) {
                break missingId;
            }
            id = R.id.relative_popup_reference_complete;
            RelativeLayout relativePopupReferenceComplete = ViewBindings.findChildViewById(rootView, id);
            if (relativePopupReferenceComplete == null) {
                break missingId;
            }
            id = R.id.relative_popup_reference_incomplete;
            RelativeLayout relativePopupReferenceIncomplete = ViewBindings.findChildViewById(rootView, id);
            if (relativePopupReferenceIncomplete == null) {
                break missingId;
            }
            id = R.id.relative_popup_video_complete;
            RelativeLayout relativePopupVideoComplete = ViewBindings.findChildViewById(rootView, id);
            if (relativePopupVideoComplete == null) {
                break missingId;
            }
            id = R.id.relative_popup_video_incomplete;
            RelativeLayout relativePopupVideoIncomplete = ViewBindings.findChildViewById(rootView, id);
            if (relativePopupVideoIncomplete == null) {
                break missingId;
            }
            id = R.id.relative_sync_data;
            RelativeLayout relativeSyncData = ViewBindings.findChildViewById(rootView, id);
            if (relativeSyncData == null) {
                break missingId;
            }
            // relativeThree and relativeTwo are optional, read just before the long run of
            // required TextView lookups.
            RelativeLayout relativeThree = ViewBindings.findChildViewById(rootView, R.id.relativeThree);
            RelativeLayout relativeTwo = ViewBindings.findChildViewById(rootView, R.id.relativeTwo);
            id = R.id.txt_close_search_offline_data_icon;
            TextView txtCloseSearchOfflineDataIcon = ViewBindings.findChildViewById(rootView, id);
            if (txtCloseSearchOfflineDataIcon == null) {
                break missingId;
            }
            id = R.id.txt_completed_reference_name;
            TextView txtCompletedReferenceName = ViewBindings.findChildViewById(rootView, id);
            if (txtCompletedReferenceName == null) {
                break missingId;
            }
            id = R.id.txt_completed_reference_title;
            TextView txtCompletedReferenceTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtCompletedReferenceTitle == null) {
                break missingId;
            }
            id = R.id.txt_content_complete_continue;
            TextView txtContentCompleteContinue = ViewBindings.findChildViewById(rootView, id);
            if (txtContentCompleteContinue == null) {
                break missingId;
            }
            id = R.id.txt_content_complete_launch_next;
            TextView txtContentCompleteLaunchNext = ViewBindings.findChildViewById(rootView, id);
            if (txtContentCompleteLaunchNext == null) {
                break missingId;
            }
            id = R.id.txt_content_incomplete_launch_again;
            TextView txtContentIncompleteLaunchAgain = ViewBindings.findChildViewById(rootView, id);
            if (txtContentIncompleteLaunchAgain == null) {
                break missingId;
            }
            id = R.id.txt_content_incomplete_message_withcpd;
            TextView txtContentIncompleteMessageWithcpd = ViewBindings.findChildViewById(rootView, id);
            if (txtContentIncompleteMessageWithcpd == null) {
                break missingId;
            }
            id = R.id.txt_content_incomplete_message_withoutcpd;
            TextView txtContentIncompleteMessageWithoutcpd = ViewBindings.findChildViewById(rootView, id);
            if (txtContentIncompleteMessageWithoutcpd == null) {
                break missingId;
            }
            id = R.id.txt_content_incomplete_skip;
            TextView txtContentIncompleteSkip = ViewBindings.findChildViewById(rootView, id);
            if (txtContentIncompleteSkip == null) {
                break missingId;
            }
            id = R.id.txt_content_info_icons;
            TextView txtContentInfoIcons = ViewBindings.findChildViewById(rootView, id);
            if (txtContentInfoIcons == null) {
                break missingId;
            }
            id = R.id.txt_content_info_nonmedia_popup_seek_time;
            TextView txtContentInfoNonmediaPopupSeekTime = ViewBindings.findChildViewById(rootView, id);
            if (txtContentInfoNonmediaPopupSeekTime == null) {
                break missingId;
            }
            id = R.id.txt_content_info_popup_seek_time;
            TextView txtContentInfoPopupSeekTime = ViewBindings.findChildViewById(rootView, id);
            if (txtContentInfoPopupSeekTime == null) {
                break missingId;
            }
            id = R.id.txt_course_complete_continue;
            TextView txtCourseCompleteContinue = ViewBindings.findChildViewById(rootView, id);
            if (txtCourseCompleteContinue == null) {
                break missingId;
            }
            id = R.id.txt_course_goodjob_title;
            TextView txtCourseGoodjobTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtCourseGoodjobTitle == null) {
                break missingId;
            }
            id = R.id.txt_course_incomplete_launch_again;
            TextView txtCourseIncompleteLaunchAgain = ViewBindings.findChildViewById(rootView, id);
            if (txtCourseIncompleteLaunchAgain == null) {
                break missingId;
            }
            id = R.id.txt_course_incomplete_message_withcpd;
            TextView txtCourseIncompleteMessageWithcpd = ViewBindings.findChildViewById(rootView, id);
            if (txtCourseIncompleteMessageWithcpd == null) {
                break missingId;
            }
            id = R.id.txt_course_incomplete_message_withoutcpd;
            TextView txtCourseIncompleteMessageWithoutcpd = ViewBindings.findChildViewById(rootView, id);
            if (txtCourseIncompleteMessageWithoutcpd == null) {
                break missingId;
            }
            id = R.id.txt_course_incomplete_skip;
            TextView txtCourseIncompleteSkip = ViewBindings.findChildViewById(rootView, id);
            if (txtCourseIncompleteSkip == null) {
                break missingId;
            }
            id = R.id.txt_course_launch_next;
            TextView txtCourseLaunchNext = ViewBindings.findChildViewById(rootView, id);
            if (txtCourseLaunchNext == null) {
                break missingId;
            }
            id = R.id.txt_cpd_points_content_incomplete;
            TextView txtCpdPointsContentIncomplete = ViewBindings.findChildViewById(rootView, id);
            if (txtCpdPointsContentIncomplete == null) {
                break missingId;
            }
            id = R.id.txt_cpd_points_course_incomplete;
            TextView txtCpdPointsCourseIncomplete = ViewBindings.findChildViewById(rootView, id);
            if (txtCpdPointsCourseIncomplete == null) {
                break missingId;
            }
            id = R.id.txt_filter_selected_file_type;
            TextView txtFilterSelectedFileType = ViewBindings.findChildViewById(rootView, id);
            if (txtFilterSelectedFileType == null) {
                break missingId;
            }
            id = R.id.txt_goodjob_title;
            TextView txtGoodjobTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtGoodjobTitle == null) {
                break missingId;
            }
            id = R.id.txt_incompleted_reference_name;
            TextView txtIncompletedReferenceName = ViewBindings.findChildViewById(rootView, id);
            if (txtIncompletedReferenceName == null) {
                break missingId;
            }
            id = R.id.txt_incompleted_reference_title;
            TextView txtIncompletedReferenceTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtIncompletedReferenceTitle == null) {
                break missingId;
            }
            id = R.id.txt_info_content_status;
            TextView txtInfoContentStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtInfoContentStatus == null) {
                break missingId;
            }
            id = R.id.txt_info_continue_btn;
            TextView txtInfoContinueBtn = ViewBindings.findChildViewById(rootView, id);
            if (txtInfoContinueBtn == null) {
                break missingId;
            }
            id = R.id.txt_info_cpd_point_icon;
            TextView txtInfoCpdPointIcon = ViewBindings.findChildViewById(rootView, id);
            if (txtInfoCpdPointIcon == null) {
                break missingId;
            }
            id = R.id.txt_info_cpd_points;
            TextView txtInfoCpdPoints = ViewBindings.findChildViewById(rootView, id);
            if (txtInfoCpdPoints == null) {
                break missingId;
            }
            id = R.id.txt_info_cpd_points_content_complete;
            TextView txtInfoCpdPointsContentComplete = ViewBindings.findChildViewById(rootView, id);
            if (txtInfoCpdPointsContentComplete == null) {
                break missingId;
            }
            id = R.id.txt_info_cpd_points_course_complete;
            TextView txtInfoCpdPointsCourseComplete = ViewBindings.findChildViewById(rootView, id);
            if (txtInfoCpdPointsCourseComplete == null) {
                break missingId;
            }
            id = R.id.txt_info_cpd_points_reference_complete;
            TextView txtInfoCpdPointsReferenceComplete = ViewBindings.findChildViewById(rootView, id);
            if (txtInfoCpdPointsReferenceComplete == null) {
                break missingId;
            }
            id = R.id.txt_info_cpd_points_reference_incomplete;
            TextView txtInfoCpdPointsReferenceIncomplete = ViewBindings.findChildViewById(rootView, id);
            if (txtInfoCpdPointsReferenceIncomplete == null) {
                break missingId;
            }
            id = R.id.txt_info_view_curriculum_btn;
            TextView txtInfoViewCurriculumBtn = ViewBindings.findChildViewById(rootView, id);
            if (txtInfoViewCurriculumBtn == null) {
                break missingId;
            }
            id = R.id.txt_open_filter_down_arrow;
            TextView txtOpenFilterDownArrow = ViewBindings.findChildViewById(rootView, id);
            if (txtOpenFilterDownArrow == null) {
                break missingId;
            }
            id = R.id.txt_popup_content_complete_message_withcpd;
            TextView txtPopupContentCompleteMessageWithcpd = ViewBindings.findChildViewById(rootView, id);
            if (txtPopupContentCompleteMessageWithcpd == null) {
                break missingId;
            }
            id = R.id.txt_popup_content_complete_message_withoutcpd;
            TextView txtPopupContentCompleteMessageWithoutcpd = ViewBindings.findChildViewById(rootView, id);
            if (txtPopupContentCompleteMessageWithoutcpd == null) {
                break missingId;
            }
            id = R.id.txt_popup_content_description;
            TextView txtPopupContentDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtPopupContentDescription == null) {
                break missingId;
            }
            id = R.id.txt_popup_content_name;
            TextView txtPopupContentName = ViewBindings.findChildViewById(rootView, id);
            if (txtPopupContentName == null) {
                break missingId;
            }
            id = R.id.txt_popup_course_complete_message_withcpd;
            TextView txtPopupCourseCompleteMessageWithcpd = ViewBindings.findChildViewById(rootView, id);
            if (txtPopupCourseCompleteMessageWithcpd == null) {
                break missingId;
            }
            id = R.id.txt_popup_course_complete_message_withoutcpd;
            TextView txtPopupCourseCompleteMessageWithoutcpd = ViewBindings.findChildViewById(rootView, id);
            if (txtPopupCourseCompleteMessageWithoutcpd == null) {
                break missingId;
            }
            id = R.id.txt_popup_reference_complete_message_withcpd;
            TextView txtPopupReferenceCompleteMessageWithcpd = ViewBindings.findChildViewById(rootView, id);
            if (txtPopupReferenceCompleteMessageWithcpd == null) {
                break missingId;
            }
            id = R.id.txt_popup_reference_complete_message_withoutcpd;
            TextView txtPopupReferenceCompleteMessageWithoutcpd = ViewBindings.findChildViewById(rootView, id);
            if (txtPopupReferenceCompleteMessageWithoutcpd == null) {
                break missingId;
            }
            id = R.id.txt_popup_reference_incomplete_message_withcpd;
            TextView txtPopupReferenceIncompleteMessageWithcpd = ViewBindings.findChildViewById(rootView, id);
            if (txtPopupReferenceIncompleteMessageWithcpd == null) {
                break missingId;
            }
            id = R.id.txt_popup_reference_incomplete_message_withoutcpd;
            TextView txtPopupReferenceIncompleteMessageWithoutcpd = ViewBindings.findChildViewById(rootView, id);
            if (txtPopupReferenceIncompleteMessageWithoutcpd == null) {
                break missingId;
            }
            id = R.id.txt_reference_incomplete_skip_for_now;
            TextView txtReferenceIncompleteSkipForNow = ViewBindings.findChildViewById(rootView, id);
            if (txtReferenceIncompleteSkipForNow == null) {
                break missingId;
            }
            id = R.id.txt_reference_mark_as_complete;
            TextView txtReferenceMarkAsComplete = ViewBindings.findChildViewById(rootView, id);
            if (txtReferenceMarkAsComplete == null) {
                break missingId;
            }
            id = R.id.txt_reference_open_again;
            TextView txtReferenceOpenAgain = ViewBindings.findChildViewById(rootView, id);
            if (txtReferenceOpenAgain == null) {
                break missingId;
            }
            id = R.id.txt_reference_skip_for_now;
            TextView txtReferenceSkipForNow = ViewBindings.findChildViewById(rootView, id);
            if (txtReferenceSkipForNow == null) {
                break missingId;
            }
            id = R.id.txt_search_offline_data_icon;
            TextView txtSearchOfflineDataIcon = ViewBindings.findChildViewById(rootView, id);
            if (txtSearchOfflineDataIcon == null) {
                break missingId;
            }
            // The only optional TextView lookup. It uses R.id.txtSegment directly, so id still
            // holds R.id.txt_search_offline_data_icon until the next assignment.
            TextView txtSegment = ViewBindings.findChildViewById(rootView, R.id.txtSegment);
            id = R.id.txt_sync_offline_data_icon;
            // Last required lookup. If it fails, id names R.id.txt_sync_offline_data_icon; if it
            // passes, no break can follow and the binding is built.
            TextView txtSyncOfflineDataIcon = ViewBindings.findChildViewById(rootView, id);
            if (txtSyncOfflineDataIcon == null) {
                break missingId;
            }
            // Reached only when no required lookup failed. The root is cast again for the rootView
            // parameter, and the same object also fills constrainLayoutMainOffline. Arguments
            // follow the constructor's parameter order, so cardOne and cardTwo precede
            // constrainLayoutMainOffline here too.
            return new OfflineContentBinding((ConstraintLayout) rootView, LinearOne,
                    btnGetOfflineCourses, btnGetOfflineCoursesFilter, cardOne, cardTwo,
                    constrainLayoutMainOffline, edtSearchOfflineData, imgContentInfoThumbnail,
                    imgCourseComplete, imgCourseIncomplete, imgOfflinePageProfilePic,
                    imgPortalLogoOfflinePage, imgVideoComplete, imgVideoIncomplete,
                    linearActionbarOfflineFragment, linearContentCompleteBtnDiveder,
                    linearCourseCompleteBtnDiveder, linearCpdPointsContentComplete,
                    linearCpdPointsContentIncomplete, linearCpdPointsCourseComplete,
                    linearCpdPointsCourseIncomplete, linearCpdPointsReferenceComplete,
                    linearCpdPointsReferenceIncomplete, linearFive, linearFour,
                    linearOfflineFilterSpinner, linearOfflineFilters, linearSix, linearThree,
                    linearTwo, listOfflineFileTypes, progressSyncOfflineData, recyclerOfflineData,
                    relativeInfoPopup, relativeNoOfflineData, relativeNoOfflineDataByFilter,
                    relativeNoOfflineDataBySearch, relativeOne, relativePopupCourseComplete,
                    relativePopupCourseIncomplete, relativePopupReferenceComplete,
                    relativePopupReferenceIncomplete, relativePopupVideoComplete,
                    relativePopupVideoIncomplete, relativeSyncData, relativeThree, relativeTwo,
                    txtCloseSearchOfflineDataIcon, txtCompletedReferenceName,
                    txtCompletedReferenceTitle, txtContentCompleteContinue,
                    txtContentCompleteLaunchNext, txtContentIncompleteLaunchAgain,
                    txtContentIncompleteMessageWithcpd, txtContentIncompleteMessageWithoutcpd,
                    txtContentIncompleteSkip, txtContentInfoIcons,
                    txtContentInfoNonmediaPopupSeekTime, txtContentInfoPopupSeekTime,
                    txtCourseCompleteContinue, txtCourseGoodjobTitle,
                    txtCourseIncompleteLaunchAgain, txtCourseIncompleteMessageWithcpd,
                    txtCourseIncompleteMessageWithoutcpd, txtCourseIncompleteSkip,
                    txtCourseLaunchNext, txtCpdPointsContentIncomplete,
                    txtCpdPointsCourseIncomplete, txtFilterSelectedFileType, txtGoodjobTitle,
                    txtIncompletedReferenceName, txtIncompletedReferenceTitle,
                    txtInfoContentStatus, txtInfoContinueBtn, txtInfoCpdPointIcon,
                    txtInfoCpdPoints, txtInfoCpdPointsContentComplete,
                    txtInfoCpdPointsCourseComplete, txtInfoCpdPointsReferenceComplete,
                    txtInfoCpdPointsReferenceIncomplete, txtInfoViewCurriculumBtn,
                    txtOpenFilterDownArrow, txtPopupContentCompleteMessageWithcpd,
                    txtPopupContentCompleteMessageWithoutcpd, txtPopupContentDescription,
                    txtPopupContentName, txtPopupCourseCompleteMessageWithcpd,
                    txtPopupCourseCompleteMessageWithoutcpd, txtPopupReferenceCompleteMessageWithcpd,
                    txtPopupReferenceCompleteMessageWithoutcpd, txtPopupReferenceIncompleteMessageWithcpd,
                    txtPopupReferenceIncompleteMessageWithoutcpd, txtReferenceIncompleteSkipForNow,
                    txtReferenceMarkAsComplete, txtReferenceOpenAgain, txtReferenceSkipForNow,
                    txtSearchOfflineDataIcon, txtSegment, txtSyncOfflineDataIcon);
        }
        // Runs only after a break. getResourceName turns the id into a full name of the form
        // package:type/entry, for example one ending in id/edt_search_offline_data when that view
        // was missing. It throws Resources.NotFoundException if rootView's Resources do not know
        // the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and of both inflate methods
        // never get a binding with a required field left null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
