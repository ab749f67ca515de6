package response;

import com.google.gson.annotations.SerializedName;

/** Kind of answer expected from the download-status calls (ApiClient.fetchHistory, fetchSummary, fetchStats) and the password calls. */
public class ApiResponse {
    /**
     * Either field is null when the answer has no such key.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("errorCode")
    private String errorCode;

    public String getStatus() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
