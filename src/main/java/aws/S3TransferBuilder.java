package aws;

import android.content.Context;
import android.net.Uri;

import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;

import app.util.AppConfig;

/**
 * Builds the S3 transfer utility for media stored in S3. The S3 endpoint is the host of the
 * organisation's address (the baseurl setting), reached with path-style requests; the bucket is
 * the organisation's path on that host.
 */
public class S3TransferBuilder {

    public static String getBucketName() {
        return Uri.parse(AppConfig.getInstance().getString("baseurl")).getPathSegments().get(0);
    }

    public TransferUtility getTransferUtility(Context context) {
        Uri baseUrl = Uri.parse(AppConfig.getInstance().getString("baseurl"));
        AmazonS3Client s3Client = new AmazonS3Client(new AnonymousAWSCredentials());
        s3Client.setEndpoint(baseUrl.getScheme() + "://" + baseUrl.getAuthority());
        // Path-style requests put the bucket in the path rather than in the host name, which
        // matches a bucket taken from baseurl's path.
        s3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        // The transfer utility pauses and resumes transfers when the network goes and comes back.
        TransferNetworkLossHandler.getInstance(context.getApplicationContext());
        return TransferUtility.builder().context(context.getApplicationContext()).s3Client(s3Client).build();
    }
}
