/*
 * Extracts a zip archive into a target directory on a background thread using Commons Compress.
 * unzip walks the entries in order, checks that each resolved path stays inside the target
 * directory, creates folders as needed and copies each file's bytes. It returns the target
 * directory on success and a single space if any entry fails.
 */
package app.media;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveException;
import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.ArchiveStreamFactory;

import org.apache.commons.compress.utils.IOUtils;

public class ZipExtractTask extends AsyncTask<String, Long, String> {

	public final Context mContext;
	public final String zipFile;
	public final String location;
	public static final int BUFFER_SIZE = 1024;

	public ZipExtractTask(Context mContext, String zipFile, String location) {
		this.mContext = mContext;
		this.zipFile = zipFile;
		this.location = location;
	}

	@Override
	public String doInBackground(String... arg0) {
		return unzip(zipFile, location);
	}

	/**
	 * An entry that resolves outside the target directory throws, which stops the whole
	 * extraction; files already written stay on disk, and the method returns a single space.
	 */
	public final String unzip(String zipFilePath, String destDirectory) {
		try {
			String filePath = "";
			try (InputStream is = new FileInputStream(zipFilePath);
				 ArchiveInputStream zis = new ArchiveStreamFactory().createArchiveInputStream("zip", is)) {
				ArchiveEntry entry;
				while ((entry = zis.getNextEntry()) != null) {
					// Entries whose data the stream cannot read, such as ones using an unsupported
					// method or encryption, are skipped silently.
					if(zis.canReadEntryData(entry)){
						String fileName = entry.getName();
						filePath = destDirectory + File.separator + fileName;
						File file = new File(filePath);
						if (!isInsideDirectory(destDirectory, file)) {
							throw new IOException("Entry is outside of the target dir: " + fileName);
						}

						if (entry.isDirectory()) {
							file.mkdirs();
						} else {
							File parentFile = file.getParentFile();
							if (!parentFile.exists()) {
								parentFile.mkdirs();
							}
							try (OutputStream os1 = new FileOutputStream(file)){
								// Copies from the archive stream, which at this point yields only
								// the current entry's bytes.
								IOUtils.copy(zis, os1);
							}

						}
					}
				}
			}
			return destDirectory;
		} catch (IOException | ArchiveException e) {
			e.printStackTrace();
		}
		return " ";
	}

	/**
	 * Compares canonical paths, which resolve .. segments and symbolic links. An entry ../x under
	 * /data/out resolves to /data/x and fails the check. The trailing separator on the prefix
	 * keeps /data/out2 from passing as a child of /data/out.
	 */
	private static boolean isInsideDirectory(String destDirectory, File file) throws IOException {
		String basePath = new File(destDirectory + File.separator).getCanonicalPath();
		String filePath = file.getCanonicalPath();
		if (filePath.equals(basePath)) {
			return true;
		}
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return filePath.startsWith(prefix);
	}
}
