/*
 * Runs the offline-contents screen's server requests and reports each outcome through one LiveData
 * stream. Each request method passes its input string to a shared ApiClient call. On success it
 * decrypts the payload with CryptoUtils and posts it as a Result tagged COURSE, MEDIA, REFERENCE
 * or DETAILS. A call error posts FAILURE with a null response. All callbacks write the shared
 * succeeded flag, which each request method returns right after starting its call.
 */
package com.quabenix.kenyaairways.ui.offlinecontents;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import net.garrobex.ApiClient;
import callback.ApiCallback;
import crypto.CryptoUtils;
import app.offline.media.MediaTrack;
import message.MessageResult;
import app.offline.reference.DocumentProgress;
import response.ApiResponse;

public class OfflineContentsViewModel extends ViewModel {

    public ApiClient client = ApiClient.getInstance();
    /**
     * Holds only the latest Result; observers dispatch on its action code.
     */
    public final MutableLiveData<Result> liveResults = new MutableLiveData<>();
    /**
     * Set by the callbacks; a decryption exception leaves it unchanged.
     */
    public Boolean succeeded = false;

    /**
     * Static accessor the anonymous callbacks use to reach the mutable LiveData.
     */
    public static MutableLiveData<Result> liveResultsOf(OfflineContentsViewModel viewModel) {
        return viewModel.liveResults;
    }

    /**
     * Sends the input through fetchHistory and posts the decrypted payload as DETAILS.
     */
    public boolean requestDetails(String courseInputData) {

        client.fetchHistory(ApiResponse.class, courseInputData, new ApiCallback() {
            @Override
            public void onSuccess(Object data, Boolean callbackResponse) {
                try {
                    OfflineContentsViewModel.liveResultsOf(OfflineContentsViewModel.this).setValue(
                            new OfflineContentsViewModel.Result(OfflineContentsViewModel.Result.DETAILS, CryptoUtils.decrypt(data.toString())));
                    succeeded = true;
                } catch (Exception e) {
                    // When decryption throws, the exception is only printed. No Result is posted,
                    // so observers receive nothing for this call.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                OfflineContentsViewModel.liveResultsOf(OfflineContentsViewModel.this).setValue(
                        new OfflineContentsViewModel.Result(Result.FAILURE, null));
                succeeded = false;
            }
        });

        // Returns succeeded as it stands here; only the callbacks assign it.
        return succeeded;
    }

    /**
     * Uses fetchSummary but tags success as DETAILS, the same code requestDetails and
     * requestProgress use.
     */
    public boolean requestStatus(String mediaInputData) {

        client.fetchSummary(ApiResponse.class, mediaInputData, new ApiCallback() {
            @Override
            public void onSuccess(Object data, Boolean callbackResponse) {
                try {
                    OfflineContentsViewModel.liveResultsOf(OfflineContentsViewModel.this).setValue(
                            new OfflineContentsViewModel.Result(OfflineContentsViewModel.Result.DETAILS, CryptoUtils.decrypt(data.toString())));
                    succeeded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                OfflineContentsViewModel.liveResultsOf(OfflineContentsViewModel.this).setValue(
                        new OfflineContentsViewModel.Result(Result.FAILURE, null));
                succeeded = false;
            }
        });

        return succeeded;
    }

    /**
     * Uses fetchStats and also reports success as DETAILS, so the action code alone can't show
     * which of the three requests answered.
     */
    public boolean requestProgress(String courseInputData) {

        client.fetchStats(ApiResponse.class, courseInputData, new ApiCallback() {
            @Override
            public void onSuccess(Object data, Boolean callbackResponse) {
                try {
                    OfflineContentsViewModel.liveResultsOf(OfflineContentsViewModel.this).setValue(
                            new OfflineContentsViewModel.Result(OfflineContentsViewModel.Result.DETAILS, CryptoUtils.decrypt(data.toString())));
                    succeeded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                OfflineContentsViewModel.liveResultsOf(OfflineContentsViewModel.this).setValue(
                        new OfflineContentsViewModel.Result(Result.FAILURE, null));
                succeeded = false;
            }
        });

        return succeeded;
    }

    /**
     * Read-only view of the stream for observers.
     */
    public LiveData<Result> getLiveResults() {
        return liveResults;
    }

    /**
     * Sends the course input through sendMessage with MessageResult as the response type and posts
     * success as COURSE.
     */
    public boolean requestCourse(String courseInputData) {

        client.sendMessage(MessageResult.class, courseInputData, new ApiCallback() {
            @Override
            public void onSuccess(Object data, Boolean callbackResponse) {
                try {
                    OfflineContentsViewModel.liveResultsOf(OfflineContentsViewModel.this).setValue(
                            new OfflineContentsViewModel.Result(OfflineContentsViewModel.Result.COURSE, CryptoUtils.decrypt(data.toString())));
                    succeeded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                OfflineContentsViewModel.liveResultsOf(OfflineContentsViewModel.this).setValue(
                        new OfflineContentsViewModel.Result(Result.FAILURE, null));
                succeeded = false;
            }
        });

        return succeeded;
    }

    /**
     * Sends the media input through postMessage with MediaTrack as the response type and posts
     * success as MEDIA.
     */
    public boolean requestMedia(String mediaInputData) {

        client.postMessage(MediaTrack.class, mediaInputData, new ApiCallback() {
            @Override
            public void onSuccess(Object data, Boolean callbackResponse) {
                try {
                    OfflineContentsViewModel.liveResultsOf(OfflineContentsViewModel.this).setValue(
                            new OfflineContentsViewModel.Result(Result.MEDIA, CryptoUtils.decrypt(data.toString())));
                    succeeded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                OfflineContentsViewModel.liveResultsOf(OfflineContentsViewModel.this).setValue(
                        new OfflineContentsViewModel.Result(Result.FAILURE, null));
                succeeded = false;
            }
        });

        return succeeded;
    }

    /**
     * Sends the input through sendRecord with DocumentProgress as the response type and posts
     * success as REFERENCE.
     */
    public boolean requestReference(String courseInputData) {

        client.sendRecord(DocumentProgress.class, courseInputData, new ApiCallback() {
            @Override
            public void onSuccess(Object data, Boolean callbackResponse) {
                try {
                    OfflineContentsViewModel.liveResultsOf(OfflineContentsViewModel.this).setValue(
                            new OfflineContentsViewModel.Result(OfflineContentsViewModel.Result.REFERENCE, CryptoUtils.decrypt(data.toString())));
                    succeeded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                OfflineContentsViewModel.liveResultsOf(OfflineContentsViewModel.this).setValue(
                        new OfflineContentsViewModel.Result(Result.FAILURE, null));
                succeeded = false;
            }
        });

        return succeeded;
    }

    /**
     * Pairs an action code with a decrypted payload. FAILURE is 3 and DETAILS is 4, and there is
     * no PARAMETERS code here.
     */
    public class Result {

        public static final int COURSE = 0;
        public static final int MEDIA = 1;
        public static final int REFERENCE = 2;
        public static final int DETAILS = 4;
        public static final int FAILURE = 3;

        /**
         * Not final, because clearResponse overwrites it after construction.
         */
        public String response;
        public final int action;

        public Result(int action, @Nullable String response) {
            this.action = action;
            this.response = response;
        }

        /**
         * Sets the response to an empty string rather than null, so getResponse afterwards returns
         * "" even for a FAILURE result built with null.
         */
        public void clearResponse() {
            this.response = "";
        }

        public String getResponse() {
            return response;
        }

        public int getAction() {
            return action;
        }
    }
}
