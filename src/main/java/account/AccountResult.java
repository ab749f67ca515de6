package account;

/** Answer of the account calls (ApiClient.fetchAccount, verifyAccount). */
public class AccountResult {
}
