package me;

import java.util.List;

/**
 * Result of one {@link DataLoader} page.
 */
public interface DataCallback {
    void onSuccess(List results, int start, int max);

    void onError();
}
