/*
 * Binds the item_member_list layout, whose RelativeLayout root serves both as the binding root and
 * as the chatRowContainer field. inflate builds the tree and calls bind. bind looks up the card,
 * the profile image and two TextViews by id, and takes the container from the root by cast. Only
 * when every lookup succeeds does the private constructor run, so all six fields are non-null;
 * otherwise bind throws with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.kenyaairways.R;

/**
 * View binding for the item_member_list layout.
 */
public final class MemberListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardMemberListProfilePic;

  /**
   * Refers to the same object as the private rootView, giving callers a public typed handle on the
   * root.
   */
  @NonNull
  public final RelativeLayout chatRowContainer;

  @NonNull
  public final ImageView imgProfilePicMemberList;

  @NonNull
  public final TextView txtMemberEmail;

  @NonNull
  public final TextView txtMemberName;

  private MemberListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardMemberListProfilePic, @NonNull RelativeLayout chatRowContainer,
      @NonNull ImageView imgProfilePicMemberList, @NonNull TextView txtMemberEmail,
      @NonNull TextView txtMemberName) {
    this.rootView = rootView;
    this.cardMemberListProfilePic = cardMemberListProfilePic;
    this.chatRowContainer = chatRowContainer;
    this.imgProfilePicMemberList = imgProfilePicMemberList;
    this.txtMemberEmail = txtMemberEmail;
    this.txtMemberName = txtMemberName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; it gains the root just through the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_member_list_profile_pic;
      CardView cardMemberListProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (cardMemberListProfilePic == null) {
        break missingId;
      }

      // The root view itself is the chat row container.
      RelativeLayout chatRowContainer = (RelativeLayout) rootView;

      // The cast above has no id and no null check, so a wrong root type produces
      // ClassCastException rather than the missing-view error. id still holds the card id until it
      // is reassigned here.
      id = R.id.img_profile_pic_member_list;
      ImageView imgProfilePicMemberList = ViewBindings.findChildViewById(rootView, id);
      if (imgProfilePicMemberList == null) {
        break missingId;
      }

      id = R.id.txt_member_email;
      TextView txtMemberEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberEmail == null) {
        break missingId;
      }

      id = R.id.txt_member_name;
      TextView txtMemberName = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberName == null) {
        break missingId;
      }

      // rootView is cast a second time, so the first and second arguments are the same
      // RelativeLayout.
      return new MemberListItemBinding((RelativeLayout) rootView, cardMemberListProfilePic,
          chatRowContainer, imgProfilePicMemberList, txtMemberEmail, txtMemberName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
