package api;

/** Handler of a call's parsed answer, kept by ApiClient for the call it makes. */
public interface ResultHandler<T> {
}
