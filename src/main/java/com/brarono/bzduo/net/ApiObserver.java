/*
 * Adapts a LiveData observer to one success callback. onChanged unwraps each emitted
 * ResourceResult and hands only non-null data to the subclass's onSuccess.
 */
package com.brarono.bzduo.net;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.net.ApiResponse;
import lib.arch.ResourceResult;

/**
 * Observes a LiveData request of ApiService: a parsed response goes to onSuccess; a failed
 * request (no data) is dropped.
 */
public abstract class ApiObserver<T> implements Observer<ResourceResult<ApiResponse<T>>> {

    public abstract void onSuccess(ApiResponse<T> response);

    @Override
    public void onChanged(@Nullable ResourceResult<ApiResponse<T>> result) {
        // A null result or null data means the request failed, and no callback runs.
        if (result != null && result.data != null) {
            onSuccess(result.data);
        }
    }
}
