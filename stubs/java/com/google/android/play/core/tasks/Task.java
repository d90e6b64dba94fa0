/*
 * Stand-in for Google Play's in-app update service, which is not served here: it always answers
 * that no update is available. Only what the app calls is here.
 */
package com.google.android.play.core.tasks;

/**
 * A task that is complete from the start: its listeners get the result at once.
 */
public class Task<ResultT> {
    private final ResultT result;

    public Task(ResultT result) {
        this.result = result;
    }

    public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        listener.onSuccess(result);
        return this;
    }
}
