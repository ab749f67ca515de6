package app.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import adapters.ImagePreviewPagerAdapter;
import app.binding.MediaPreviewFragmentBinding;
import app.util.AppManager;

/**
 * Shows the chat media that the opening screen chose (AppManager's preview file path) in the
 * preview pager; the caption and send row belong to sending, so they stay hidden here.
 */
public class MediaPreviewFragment extends Fragment {
    public MediaPreviewFragmentBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MediaPreviewFragmentBinding.inflate(inflater, container, false);
        // The pager always gets exactly one entry, the stored preview path, so it shows one page.
        // A null path is still added as that entry.
        ArrayList<String> files = new ArrayList<>();
        files.add(AppManager.getInstance().getPreviewFilePath());
        binding.pagerMediaPreview.setAdapter(new ImagePreviewPagerAdapter(requireActivity(), files));
        binding.linearSendTextMessage.setVisibility(View.GONE);
        binding.txtSendMediapreview.setVisibility(View.GONE);
        binding.txtGalleryMediapreview.setVisibility(View.GONE);
        binding.txtCameraChatView.setVisibility(View.GONE);
        // Back pops the activity's fragment back stack instead of finishing the activity. With
        // nothing on the stack, the pop does nothing.
        binding.txtBackMediapreview.setOnClickListener(v -> requireActivity().getSupportFragmentManager().popBackStack());
        return binding.getRoot();
    }
}
