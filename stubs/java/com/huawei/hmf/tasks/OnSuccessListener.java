package com.huawei.hmf.tasks;

/**
 * Stand-in for HMS Core's task success callback.
 */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
