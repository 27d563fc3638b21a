package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for HMS Core's asynchronous task: it completes on the main looper, after the caller
 * has added its listeners, with a result or an exception. A listener added later is answered at
 * once.
 */
public class Task<T> {
    private final List<OnSuccessListener<T>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    /**
     * A task that completes with result, or with exception when it is not null.
     */
    public static <T> Task<T> answer(T result, Exception exception) {
        Task<T> task = new Task<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            task.complete = true;
            task.result = result;
            task.exception = exception;
            for (OnSuccessListener<T> listener : task.successListeners) {
                task.addOnSuccessListener(listener);
            }
            for (OnFailureListener listener : task.failureListeners) {
                task.addOnFailureListener(listener);
            }
        });
        return task;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        if (!complete) {
            successListeners.add(listener);
        } else if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (!complete) {
            failureListeners.add(listener);
        } else if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }
}
