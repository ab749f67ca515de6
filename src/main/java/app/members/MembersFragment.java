/*
 * Builds a bare ListView for the group of the selected conversation. The list is filled once from
 * DatabaseManager's rows for that group id and does not refresh while it is shown.
 */
package app.members;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import adapters.MemberListAdapter;
import app.conversation.ConversationHome;
import app.data.DatabaseManager;
import app.util.AppManager;

/**
 * All members of the selected group, as GroupInfoFragment stored them, in one list of
 * member_list_item rows.
 */
public class MembersFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ConversationHome group = AppManager.getInstance().getSelectedConversation();
        ListView listView = new ListView(requireActivity());
        // The group comes from AppManager, so a conversation must be selected before this fragment
        // opens. The two leading zeros are passed as they stand.
        listView.setAdapter(new MemberListAdapter(requireActivity(), DatabaseManager.getInstance().getConversationsLearnerDetailsList(0, 0, group.getGroupId())));
        return listView;
    }
}
