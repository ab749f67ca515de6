/*
 * Supplies tab fragments to a ViewPager by position, creating a new fragment instance whenever the
 * pager asks for one, while FragmentStatePagerAdapter saves and restores their state.
 */
package adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.chatlist.ChatListFragment;

import com.quabenix.kenyaairways.ui.calendar.CalendarFragment;
import com.quabenix.kenyaairways.ui.lmswebview.LMSWebViewFragment;
import com.quabenix.kenyaairways.ui.offlinecontents.OfflineContentFragment;

import androidx.annotation.NonNull;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Page count reported to the pager, taken as given from the caller.
     */
    public final int tabCount;

    public TabPagerAdapter(@NonNull FragmentManager fm, int tabCount) {
        // behavior 1: only the current fragment is resumed
        super(fm, 1);
        this.tabCount = tabCount;

    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public Fragment getItem(int position) {

        // Positions 0 to 3 map to fixed fragments and any other position returns null, so getItem
        // only yields a fragment for every page when tabCount is at most 4.
        switch (position) {
            case 0:
                return new LMSWebViewFragment();
            case 1:
                return new OfflineContentFragment();
            case 2:
                return new CalendarFragment();
            case 3:
                return new ChatListFragment();
            default:
                return null;
        }
    }
}
