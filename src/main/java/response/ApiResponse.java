package response;

/** Kind of answer expected from the download-status calls (ApiClient.fetchHistory, fetchSummary, fetchStats) and the password calls. */
public class ApiResponse {
}
