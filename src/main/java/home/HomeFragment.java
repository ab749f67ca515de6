/*
 * Builds the home screen's tab bar and pager when its view is made, and keeps the two in step: a
 * page swipe selects the matching tab, and a tab tap moves the pager. The adapter is given the tab
 * count, so tab and page indexes line up in the order the tabs are added, with page 0 the LMS page
 * and page 3 the conversations. setVisibility and loadUrl both work through the view binding,
 * which onDestroyView clears, so they need a live view.
 */
package home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import adapters.TabPagerAdapter;

import app.binding.HomeTabviewBinding;
import app.util.AppManager;

import com.google.android.material.tabs.TabLayout;
import com.quabenix.kenyaairways.R;
import com.quabenix.kenyaairways.ui.lmswebview.LMSWebViewFragment;

/**
 * The home screen: the tab bar over the pager of the four tabs (LMS, offline content, calendar,
 * conversations).
 */
public class HomeFragment extends Fragment {

    /**
     * Both fields are public, so other code, the tests included, can reach the pager and its
     * pages.
     */
    public HomeTabviewBinding binding;
    public TabPagerAdapter pagerAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeTabviewBinding.inflate(inflater, container, false);
        TabLayout tabLayout = binding.tabLayoutActivityHome;
        // The order of these four calls fixes each tab's index: 0 learn, 1 offline, 2 calendar, 3
        // conversations.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.title_learn).setIcon(R.drawable.ic_learn));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.title_offline).setIcon(R.drawable.ic_downloads));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.title_calendar).setIcon(R.drawable.ic_calendar));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.title_conversation).setIcon(R.drawable.ic_conversation));
        // The first colour is for unselected tab text and the second for the selected tab, which
        // also colours the indicator below.
        tabLayout.setTabTextColors(ContextCompat.getColor(requireContext(), R.color.inactive_text_colour),
                ContextCompat.getColor(requireContext(), R.color.kenyaairways_theam_orange_colour));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), R.color.kenyaairways_theam_orange_colour));

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());
        binding.viewpagerClassroom.setAdapter(pagerAdapter);
        binding.viewpagerClassroom.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.viewpagerClassroom));
        return binding.getRoot();
    }

    /** Shows or hides the tab bar (the LMS tab hides it while its SSO bar or QR scanner is up). */
    public void setVisibility(int visibility) {
        binding.tabLayoutActivityHome.setVisibility(visibility);
    }

    /** Shows the LMS tab and loads the given portal page in it. */
    public void loadUrl(String url) {
        AppManager.getInstance().setPendingUrl(url);
        // This moves to page 0 first. instantiateItem then hands back the fragment for page 0, and
        // the cast depends on that page being the LMS page.
        binding.viewpagerClassroom.setCurrentItem(0);
        ((LMSWebViewFragment) pagerAdapter.instantiateItem(binding.viewpagerClassroom, 0)).loadLmsPage(url);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped along with the view. A later call to setVisibility or loadUrl
        // would find it null.
        binding = null;
    }
}
