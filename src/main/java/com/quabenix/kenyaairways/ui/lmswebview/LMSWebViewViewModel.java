/*
 * Holds the server requests and view animations behind the LMS web view screen. Each request
 * method passes its input string to a shared ApiClient call. On success it decrypts the payload
 * with CryptoUtils and posts it on liveResults as a Result tagged with an action code. On failure
 * it posts a Result with a null response. Every callback writes the shared succeeded flag, which
 * each request method returns once its call has been started. The four animation helpers only
 * change a view's height or vertical position and keep no state here.
 */
package com.quabenix.kenyaairways.ui.lmswebview;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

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

public class LMSWebViewViewModel extends ViewModel {

    public ApiClient client = ApiClient.getInstance();
    /**
     * One stream carries the outcome of every request, and observers tell the results apart by
     * Result.action. LiveData keeps only the latest value, so a newer result replaces an older
     * one.
     */
    public final MutableLiveData<LMSWebViewViewModel.Result> liveResults = new MutableLiveData<>();
    /**
     * Shared by all the request callbacks below; each assigns it true or false.
     */
    public Boolean succeeded = false;

    /**
     * Static accessor the anonymous callbacks use to reach the mutable LiveData.
     */
    public static MutableLiveData<LMSWebViewViewModel.Result> liveResultsOf(LMSWebViewViewModel viewModel) {
        return viewModel.liveResults;
    }

    /**
     * Shrinks the view from its current measured height to nothing, then hides it.
     */
    public void collapse(final View view) {

        // Captured once before the animation starts, so every frame interpolates from the same
        // starting height.
        final int initialHeight = view.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view is set to GONE rather than left at height 0. Earlier
                // frames shrink it linearly: 300 px at interpolatedTime 0.5 gives 300 - 150 = 150
                // px.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // The duration in milliseconds equals the height in dp, so 300 px at density 2 collapses
        // in 150 ms.
        a.setDuration((int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(a);
    }

    /**
     * Grows a view from 1 px to its natural height and makes it visible.
     */
    public void expand(final View view) {

        // Measures at the parent's exact width with unbounded height to find the height the
        // content needs. The parent must be a View that has been laid out, or its width is 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();

        // Starts at 1 px before becoming visible, so the view doesn't appear at full size for a
        // frame before the animation begins.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // The final frame switches to WRAP_CONTENT so the view keeps following its content
                // afterwards. Earlier frames scale linearly: a 200 px target at 0.25 gives 50 px.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        a.setDuration((int) (targetHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(a);
    }

    /**
     * Fetches parameters through fetchConversationMessage. Unlike the other requests, both failure
     * paths post PARAMETERS with a null response rather than FAILURE, so observers must check the
     * response for null.
     */
    public boolean requestParameters(String mParameters) {

        client.fetchConversationMessage(String.class, mParameters, new ApiCallback() {
            @Override
            public void onSuccess(Object data, Boolean callbackResponse) {
                try {
                    LMSWebViewViewModel.liveResultsOf(LMSWebViewViewModel.this).setValue(
                            new LMSWebViewViewModel.Result(LMSWebViewViewModel.Result.PARAMETERS, CryptoUtils.decrypt(data.toString())));
                    succeeded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    succeeded = false;
                    LMSWebViewViewModel.liveResultsOf(LMSWebViewViewModel.this).setValue(
                            new LMSWebViewViewModel.Result(LMSWebViewViewModel.Result.PARAMETERS, null));
                }
            }

            @Override
            public void onError(Throwable t) {
                LMSWebViewViewModel.liveResultsOf(LMSWebViewViewModel.this).setValue(
                        new LMSWebViewViewModel.Result(LMSWebViewViewModel.Result.PARAMETERS, null));
                succeeded = false;
            }
        });

        // Returns succeeded as it stands when this line runs; only the callbacks change it.
        return succeeded;
    }

    /**
     * Exposes the stream as read-only LiveData, so observers cannot post to it.
     */
    public LiveData<LMSWebViewViewModel.Result> getLiveResults() {
        return liveResults;
    }

    /**
     * Sends the course input through uploadData. A decrypted payload is posted as COURSE; a call
     * error or decryption exception posts FAILURE with a null response.
     */
    public boolean requestCourse(String courseInputData) {

        client.uploadData(MessageResult.class, courseInputData, new ApiCallback() {
            @Override
            public void onSuccess(Object data, Boolean callbackResponse) {
                try {
                    LMSWebViewViewModel.liveResultsOf(LMSWebViewViewModel.this).setValue(
                            new LMSWebViewViewModel.Result(LMSWebViewViewModel.Result.COURSE, CryptoUtils.decrypt(data.toString())));
                    succeeded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    succeeded = false;
                    LMSWebViewViewModel.liveResultsOf(LMSWebViewViewModel.this).setValue(
                            new LMSWebViewViewModel.Result(LMSWebViewViewModel.Result.FAILURE, null));
                }
            }

            @Override
            public void onError(Throwable t) {
                LMSWebViewViewModel.liveResultsOf(LMSWebViewViewModel.this).setValue(
                        new LMSWebViewViewModel.Result(LMSWebViewViewModel.Result.FAILURE, null));
                succeeded = false;
            }
        });

        return succeeded;
    }

    public boolean requestMedia(String mediaInputData) {

        // Posts MEDIA on success; decryption errors post FAILURE with a null response.
        client.fetchSettings(MediaTrack.class, mediaInputData, new ApiCallback() {
            // The request goes through fetchSettings with MediaTrack as the response type.
            @Override
            public void onSuccess(Object data, Boolean callbackResponse) {
                try {
                    LMSWebViewViewModel.liveResultsOf(LMSWebViewViewModel.this).setValue(
                            new LMSWebViewViewModel.Result(Result.MEDIA, CryptoUtils.decrypt(data.toString())));
                    succeeded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    succeeded = false;
                    LMSWebViewViewModel.liveResultsOf(LMSWebViewViewModel.this).setValue(
                            new LMSWebViewViewModel.Result(Result.FAILURE, null));
                }
            }

            @Override
            public void onError(Throwable t) {
                LMSWebViewViewModel.liveResultsOf(LMSWebViewViewModel.this).setValue(
                        new LMSWebViewViewModel.Result(Result.FAILURE, null));
                succeeded = false;
            }
        });

        return succeeded;
    }

    /**
     * Sends the reference input through removeRecord with DocumentProgress as the response type.
     * Success posts REFERENCE; errors and decryption exceptions post FAILURE.
     */
    public boolean requestReference(String referenceInputData) {

        client.removeRecord(DocumentProgress.class, referenceInputData, new ApiCallback() {
            @Override
            public void onSuccess(Object data, Boolean callbackResponse) {
                try {
                    LMSWebViewViewModel.liveResultsOf(LMSWebViewViewModel.this).setValue(
                            new LMSWebViewViewModel.Result(Result.REFERENCE, CryptoUtils.decrypt(data.toString())));
                    succeeded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    succeeded = false;
                    LMSWebViewViewModel.liveResultsOf(LMSWebViewViewModel.this).setValue(
                            new LMSWebViewViewModel.Result(Result.FAILURE, null));
                }
            }

            @Override
            public void onError(Throwable t) {
                LMSWebViewViewModel.liveResultsOf(LMSWebViewViewModel.this).setValue(
                        new LMSWebViewViewModel.Result(Result.FAILURE, null));
                succeeded = false;
            }
        });

        return succeeded;
    }

    /**
     * Sends the input through fetchHistory and posts the decrypted payload as DETAILS, or FAILURE
     * on any error.
     */
    public boolean requestDetails(String courseInputData) {

        client.fetchHistory(ApiResponse.class, courseInputData, new ApiCallback() {
            @Override
            public void onSuccess(Object data, Boolean callbackResponse) {
                try {
                    LMSWebViewViewModel.liveResultsOf(LMSWebViewViewModel.this).setValue(
                            new LMSWebViewViewModel.Result(Result.DETAILS, CryptoUtils.decrypt(data.toString())));
                    succeeded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    succeeded = false;
                    LMSWebViewViewModel.liveResultsOf(LMSWebViewViewModel.this).setValue(
                            new LMSWebViewViewModel.Result(Result.FAILURE, null));
                }
            }

            @Override
            public void onError(Throwable t) {
                LMSWebViewViewModel.liveResultsOf(LMSWebViewViewModel.this).setValue(
                        new LMSWebViewViewModel.Result(Result.FAILURE, null));
                succeeded = false;
            }
        });

        return succeeded;
    }

    /**
     * Uses fetchSummary but also posts DETAILS on success, so its result cannot be told apart by
     * action from requestDetails or requestProgress.
     */
    public boolean requestStatus(String mediaInputData) {

        client.fetchSummary(ApiResponse.class, mediaInputData, new ApiCallback() {
            @Override
            public void onSuccess(Object data, Boolean callbackResponse) {
                try {
                    LMSWebViewViewModel.liveResultsOf(LMSWebViewViewModel.this).setValue(
                            new LMSWebViewViewModel.Result(Result.DETAILS, CryptoUtils.decrypt(data.toString())));
                    succeeded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    succeeded = false;
                    LMSWebViewViewModel.liveResultsOf(LMSWebViewViewModel.this).setValue(
                            new LMSWebViewViewModel.Result(Result.FAILURE, null));
                }
            }

            @Override
            public void onError(Throwable t) {
                LMSWebViewViewModel.liveResultsOf(LMSWebViewViewModel.this).setValue(
                        new LMSWebViewViewModel.Result(Result.FAILURE, null));
                succeeded = false;
            }
        });

        return succeeded;
    }

    /**
     * Uses fetchStats and, like requestStatus, posts DETAILS on success and FAILURE otherwise.
     */
    public boolean requestProgress(String referenceInputData) {

        client.fetchStats(ApiResponse.class, referenceInputData, new ApiCallback() {
            @Override
            public void onSuccess(Object data, Boolean callbackResponse) {
                try {
                    LMSWebViewViewModel.liveResultsOf(LMSWebViewViewModel.this).setValue(
                            new LMSWebViewViewModel.Result(Result.DETAILS, CryptoUtils.decrypt(data.toString())));
                    succeeded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    succeeded = false;
                    LMSWebViewViewModel.liveResultsOf(LMSWebViewViewModel.this).setValue(
                            new LMSWebViewViewModel.Result(Result.FAILURE, null));
                }
            }

            @Override
            public void onError(Throwable t) {
                LMSWebViewViewModel.liveResultsOf(LMSWebViewViewModel.this).setValue(
                        new LMSWebViewViewModel.Result(Result.FAILURE, null));
                succeeded = false;
            }
        });

        return succeeded;
    }

    /**
     * Tags one request outcome with an action code and the decrypted payload, which is null on
     * failure. It is an inner class, so each instance needs an enclosing view model. The codes are
     * not in request order: FAILURE is 3, between REFERENCE 2 and DETAILS 4, and PARAMETERS is 5.
     */
    public class Result {

        public static final int COURSE = 0;
        public static final int MEDIA = 1;
        public static final int REFERENCE = 2;
        public static final int DETAILS = 4;
        public static final int PARAMETERS = 5;
        public static final int FAILURE = 3;

        public final String response;
        public final int action;

        public Result(int action, @Nullable String response) {
            this.action = action;
            this.response = response;
        }

        public String getResponse() {
            return response;
        }

        public int getAction() {
            return action;
        }
    }

    /**
     * Slides the view down by its own height over 500 ms. setFillAfter keeps it drawn at the end
     * position, but its visibility is unchanged, so it still takes up layout space.
     */
    public void slideOut(View view) {
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                0,
                view.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    public void slideIn(View view) {
        // Made visible first, so the slide is seen. The view then moves from one height below its
        // place back to 0 over 500 ms.
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                view.getHeight(),
                0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }
}
