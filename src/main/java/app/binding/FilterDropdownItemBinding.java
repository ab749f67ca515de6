/*
 * Binds one inflated filter dropdown row whose root is a LinearLayout, holding typed references to
 * three child views found by id. Both inflate overloads end in bind, which checks every lookup
 * before building an instance, so an object exists only when all three views were found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.kenyaairways.R;

/**
 * A view binding object class for the layout file: item_filter_dropdown.xml
 * It holds a direct reference to each view that has an id.
 */
public final class FilterDropdownItemBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot, which is the view a caller adds to a container
     * or list row.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout linarFilterDropdown;

    @NonNull
    public final TextView txtFilterName;

    @NonNull
    public final TextView txtIconFilterSelected;

    private FilterDropdownItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout linarFilterDropdown, @NonNull TextView txtFilterName,
            @NonNull TextView txtIconFilterSelected) {
        this.rootView = rootView;
        this.linarFilterDropdown = linarFilterDropdown;
        this.txtFilterName = txtFilterName;
        this.txtIconFilterSelected = txtIconFilterSelected;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the row gets no layout params from a container and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so the parent only supplies layout params; attaching is done
        // below on request, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_filter_dropdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterDropdownItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break leaves the id of the first missing
        // view; later lookups are skipped.
        missingId: {
            id = R.id.linar_filter_dropdown;
            LinearLayout linarFilterDropdown = ViewBindings.findChildViewById(rootView, id);
            if (linarFilterDropdown == null) {
                break missingId;
            }

            id = R.id.txt_filter_name;
            TextView txtFilterName = ViewBindings.findChildViewById(rootView, id);
            if (txtFilterName == null) {
                break missingId;
            }

            id = R.id.txt_icon_filter_selected;
            TextView txtIconFilterSelected = ViewBindings.findChildViewById(rootView, id);
            if (txtIconFilterSelected == null) {
                break missingId;
            }

            return new FilterDropdownItemBinding((LinearLayout) rootView, linarFilterDropdown,
                    txtFilterName, txtIconFilterSelected);
        }
        // Only reached by a break; getResourceName turns the stored int into its readable
        // type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
