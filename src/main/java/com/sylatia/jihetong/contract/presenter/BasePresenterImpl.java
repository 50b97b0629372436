/*
 * Shared base for the presenters: it wires a view in on construction and runs work through an
 * AsyncTask. The task's background step calls the listener's doInBackground, and its main-thread
 * step hands the result to onSuccess. The overloads differ only in whether progress is shown and
 * whether it is dismissed before onSuccess runs.
 */
package com.sylatia.jihetong.contract.presenter;

import android.app.Activity;
import android.os.AsyncTask;

import app.share.BaseView;
import com.sylatia.revenue.contract.presenter.BasePresenter;

import java.util.concurrent.Executors;

public class BasePresenterImpl extends BasePresenter {
    protected BaseView mBaseView;
    protected Activity mActivity;

    public BasePresenterImpl(){

    }

    public BasePresenterImpl(BaseView baseView){
        this.mBaseView = baseView;
        if(mBaseView != null){
            mActivity = mBaseView.getActivity();
            // This runs inside the superclass constructor, so fields that subclasses assign after
            // super(baseView), such as their typed view and data source, are still null at this
            // point.
            mBaseView.onDataLoaded(this);
        }
    }


    public void start(String... params) {

    }

    /**
     * Contract for one background job; onSuccess receives null both when the job returned null and
     * when it threw.
     */
    public interface OnAsyncTaskToDoListener{

        Object doInBackground(Object[] params);

        void onSuccess(Object o);

    }

    protected void requestAsyncTask(final boolean showProgress,
                                    final boolean stopProgressImme,
                                    final OnAsyncTaskToDoListener onAsyncTaskToDoListener,
                                    final String progressStr){
        AsyncTask asyncTask = new AsyncTask(){

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                try{
                    if(showProgress) {
                        showMessages(progressStr);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            protected Object doInBackground(Object[] params) {
                Object o = null;
                try {
                    // Exceptions are printed and dropped, leaving o null, so callers cannot tell a
                    // failure from an empty result.
                    o = onAsyncTaskToDoListener.doInBackground(params);
                }catch (Exception e){
                    e.printStackTrace();
                }
                return o;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);

                try {
                    // With stopProgressImme false, the listener owns dismissing the indicator. If
                    // onSuccess throws and progress was shown, the catch below dismisses it
                    // anyway.
                    if (showProgress && stopProgressImme) {
                        dismissLoading();
                    }
                    onAsyncTaskToDoListener.onSuccess(o);
                }catch (Exception e){
                    e.printStackTrace();
                    if(showProgress) {
                        dismissLoading();
                    }
                }
            }
        };

        // Each call builds its own single-thread executor, so separate requests do not queue
        // behind one another.
        asyncTask.executeOnExecutor(Executors.newSingleThreadExecutor());
    }

    protected void requestAsyncTaskNoProgress(final OnAsyncTaskToDoListener onAsyncTaskToDoListener){
        requestAsyncTask(false, false, onAsyncTaskToDoListener, "");
    }

    protected void requestAsyncTask(final OnAsyncTaskToDoListener onAsyncTaskToDoListener){
        requestAsyncTask(onAsyncTaskToDoListener, "");
    }

    protected void requestAsyncTask(final OnAsyncTaskToDoListener onAsyncTaskToDoListener, final String progressStr){
        // Shows progress and dismisses it before onSuccess runs.
        requestAsyncTask(true, true, onAsyncTaskToDoListener, progressStr);
    }
}
