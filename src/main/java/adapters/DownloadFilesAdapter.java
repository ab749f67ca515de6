/*
 * Shows a list of DownloadItem rows in a RecyclerView. Each row gets a glyph chosen by file type,
 * the file name, a downloaded-of-total size line and a percentage progress bar, which gives way to
 * a completion mark once the item reaches 100. The adapter reads the list it was given on every
 * count and bind, so row content follows that list's current entries. Sub-views are looked up once
 * per inflated row in the holder and reused on each bind.
 */
package adapters;

import android.content.Context;
import android.text.Html;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quabenix.kenyaairways.R;

import androidx.annotation.NonNull;
import app.download.DownloadItem;

import java.util.ArrayList;

public class DownloadFilesAdapter extends RecyclerView.Adapter<DownloadFilesAdapter.DownloadViewHolder>  {

    /**
     * Used only to read the string resources that build the size line.
     */
    public final Context context;
    public final ArrayList<DownloadItem> downloadFiles;

    /**
     * Keeps the caller's list object itself rather than a copy, so item count and bindings read
     * whatever that list holds when RecyclerView asks.
     */
    public DownloadFilesAdapter(Context context, ArrayList<DownloadItem> downloadFilesTemps) {
        this.context = context;
        this.downloadFiles = downloadFilesTemps;
    }


    @NonNull
    @Override
    public DownloadFilesAdapter.DownloadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself; the
        // parent is still passed so the layout's params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_file_list, parent, false);
        return new DownloadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadFilesAdapter.DownloadViewHolder holder, int position) {
        // A null type skips the switch, and so does any type not listed below. Either way the icon
        // text stays as the previous binding of this recycled holder left it.
        if (downloadFiles.get(position).getFileType() != null ){
            switch (downloadFiles.get(position).getFileType()){
                case "audio":
                    // Some types set an HTML character entity parsed by Html.fromHtml into a
                    // spannable, while others set a single plain character directly.
                    holder.fileIconView.setText(Html.fromHtml("&#xe005;"),TextView.BufferType.SPANNABLE);
                    break;
                case "document":
                    holder.fileIconView.setText("_");
                    break;
                case "video":
                    holder.fileIconView.setText(";");
                    break;
                case "ppt":
                    holder.fileIconView.setText(Html.fromHtml("&#xe021;"), TextView.BufferType.SPANNABLE);
                    break;
                case "exel":
                    holder.fileIconView.setText(Html.fromHtml("&#xe020;"),TextView.BufferType.SPANNABLE);
                    break;
                case "html":
                    holder.fileIconView.setText("d");
                    break;
                case "pdf":
                    holder.fileIconView.setText("`");
                    break;
                case "word":
                    holder.fileIconView.setText(Html.fromHtml("&#xe01f;"),TextView.BufferType.SPANNABLE);
                    break;
            }
        }
        holder.fileNameView.setText(downloadFiles.get(position).getFileName());
        // Joins the downloaded size, the R.string.of text, the total size and the
        // R.string.downloaded text, with one space between each part.
        holder.fileSizeView.setText(downloadFiles.get(position).getDownloadedSize() + " "+context.getResources().getString(R.string.of)+" "+downloadFiles.get(position).getTotalSize()+ " "+  context.getResources().getString(R.string.downloaded));

        // The true flag asks the bar to animate to the new value instead of jumping to it.
        holder.progressBar.setProgress(downloadFiles.get(position).getDownloadPercentage(), true);
        // A percentage of 42, for example, shows as "42%".
        holder.progressTextView.setText(downloadFiles.get(position).getDownloadPercentage() + "%" );

        // At exactly 100 the progress bar is swapped for the complete mark; lower values show the
        // progress bar and hide the complete mark.
        if (downloadFiles.get(position).getDownloadPercentage() == 100){
            holder.progressLayout.setVisibility(View.GONE);
            holder.completeSignView.setVisibility(View.VISIBLE);
        } else {
            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.completeSignView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Follows the size of the shared list at the moment RecyclerView asks.
        return downloadFiles.size();
    }

    /**
     * Caches each row's sub-views so that onBindViewHolder can set them without searching the view
     * tree again.
     */
    public class DownloadViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {

        public final TextView fileIconView;
        public final TextView fileNameView;
        public final TextView fileSizeView;
        public final TextView progressTextView;
        public final TextView completeSignView;
        public final RelativeLayout progressLayout;
        public final ProgressBar progressBar;
        public final int activeStatus = 1;
        public final int inactiveStatus = -1;

        public DownloadViewHolder(final View view) {
            super(view);

            fileIconView = view.findViewById(R.id.txt_file_icon);
            fileNameView = view.findViewById(R.id.txt_download_file_name);
            fileSizeView = view.findViewById(R.id.txt_download_file_size);
            progressTextView = view.findViewById(R.id.txt_progress_item_download);
            completeSignView = view.findViewById(R.id.txt_download_complete_sign);
            progressBar = view.findViewById(R.id.progress_bar_download_item);
            progressLayout = view.findViewById(R.id.relative_progress_layout_download_item);
            // Registers this holder as the row's context-menu listener, so a long press on the row
            // reaches onCreateContextMenu below.
            view.setOnCreateContextMenuListener(this);

        }

        @Override
        public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo menuInfo) {

        }

    }

}
