/*
 * Shows each conversation member as a row with name, email and profile picture. A blank picture
 * value gets the placeholder drawable straight away. Otherwise ImageLoadTask loads the picture
 * into the row's image view and falls back to the placeholder when the load yields no bitmap.
 */
package adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.conversation.ConversationLearner;
import app.media.ImageLoadTask;

import com.quabenix.kenyaairways.R;

import java.util.ArrayList;

public class MemberListAdapter extends BaseAdapter {

    public final Context context;
    public final ArrayList<ConversationLearner> members;
    /**
     * Overwritten by every getView call, so after a redraw it refers to the last row built, not to
     * any particular member.
     */
    public ImageView profileImage;

    public MemberListAdapter(Context mContext, ArrayList<ConversationLearner> mArrayListConversationsLearnerDetails) {
        context = mContext;
        members = mArrayListConversationsLearnerDetails;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on each call; convertView is ignored.
        View view = View.inflate(context, R.layout.item_member_list, null);

        profileImage = view.findViewById(R.id.img_profile_pic_member_list);
        TextView name = view.findViewById(R.id.txt_member_name);
        TextView email = view.findViewById(R.id.txt_member_email);

        // trim() makes a whitespace-only value count as blank; a null value would throw here.
        if (members.get(position).getProfilePic().trim().isEmpty()) {
            profileImage.setImageDrawable(context.getResources().getDrawable(R.drawable.profileplaceholder));
        } else {
            // Keep this row's image; the field is replaced by later rows before the load finishes
            final ImageView rowImage = profileImage;
            new ImageLoadTask(members.get(position).getProfilePic(), profileImage) {
                @Override
                public void onPostExecute(Bitmap bitmap) {
                    super.onPostExecute(bitmap);

                    // A null bitmap means the load failed, so the captured row view gets the
                    // placeholder.
                    if (bitmap == null) {
                        rowImage.setImageDrawable(context.getResources().getDrawable(R.drawable.profileplaceholder));
                    }
                }
            }.execute();
        }

        name.setText(members.get(position).getName());
        email.setText(members.get(position).getEmail());

        return view;
    }
}
