/*
 * Holds references to a home screen's tab layout and custom view pager inside a RelativeLayout
 * root. inflate creates the layout detached, attaches it only when asked, and passes the root to
 * bind. bind looks up the two children by id and throws an exception naming the first one that is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.quabenix.kenyaairways.R;
import com.quabenix.kenyaairways.utils.custom.CustomViewPager;

public final class HomeTabviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabLayoutActivityHome;

  @NonNull
  public final CustomViewPager viewpagerClassroom;

  private HomeTabviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout tabLayoutActivityHome, @NonNull CustomViewPager viewpagerClassroom) {
    this.rootView = rootView;
    this.tabLayoutActivityHome = tabLayoutActivityHome;
    this.viewpagerClassroom = viewpagerClassroom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_tabview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabviewBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if that view is missing.
    int id;
    // The tab layout is searched first, so if both children are missing the message names the tab
    // layout id; control reaches the constructor only when both are found.
    missingId: {
      id = R.id.tab_layout_activity_home;
      TabLayout tabLayoutActivityHome = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutActivityHome == null) {
        break missingId;
      }

      id = R.id.viewpager_classroom;
      CustomViewPager viewpagerClassroom = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerClassroom == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless it is a RelativeLayout.
      return new HomeTabviewBinding((RelativeLayout) rootView, tabLayoutActivityHome,
          viewpagerClassroom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
