package com.huawei.hmf.tasks;

/**
 * Stand-in for HMS Core's task failure callback.
 */
public interface OnFailureListener {
    void onFailure(Exception e);
}
