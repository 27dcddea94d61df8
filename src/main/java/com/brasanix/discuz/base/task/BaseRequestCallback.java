package com.brasanix.discuz.base.task;

/** A request's callbacks on the main thread: onPreExecute before it is sent, onPostExecute with its result. */
public interface BaseRequestCallback<T> {
    void onPreExecute();

    /**
     * The result may be null; ConfigTask passes null when its request fails.
     */
    void onPostExecute(T result);
}
