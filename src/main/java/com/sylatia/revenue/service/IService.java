/*
 * An abstract Service base class that adds executeInBackground. It runs callback.getData on a
 * worker thread through an AsyncTask and hands the result to callback.onSuccess on the main
 * thread. If getData throws, the error is logged and null is delivered. Exceptions thrown by
 * onSuccess are logged and not rethrown.
 */
package com.sylatia.revenue.service;

import android.app.Service;
import android.os.AsyncTask;

import java.util.concurrent.Executors;

import app.share.ViewCallback;

import app.util2.Logger;

public abstract class IService extends Service {


    public void executeInBackground(final ViewCallback.ResultCallback callback) {
        AsyncTask task = new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] params) {
                try {
                    return callback.getData();
                } catch (Exception e) {
                    Logger.e(e.getMessage(),e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                try {
                    callback.onSuccess(result);
                } catch (Exception e) {
                    Logger.e(e.getMessage(),e);
                }
            }
        };
        // A new single-thread executor is made for each call, so calls neither queue behind each
        // other nor share a thread.
        task.executeOnExecutor(Executors.newSingleThreadExecutor());
    }
}
