package navigation;

import androidx.fragment.app.Fragment;

/**
 * The activity that hosts the home tabs: the fragments ask it to open a screen in its place.
 */
public interface ChatListHost {
    /**
     * ActivityHome shows the given fragment in frame_fragment_container, where the tests look it
     * up.
     */
    void navigateToFragment(Fragment fragment);
}
