/*
 * Base class for the presenters. It holds the view, an optional activity and parent view, and a
 * CompositeDisposable, and it offers execute, which hands a ResultCallback to the RequestManager
 * singleton. The no-argument constructor leaves view, activity and parentView null for field
 * injection. The BaseView constructor fills all three and reports itself to the view.
 */
package com.sylatia.revenue.contract.presenter;

import android.app.Activity;

import app.api2.RequestManager;
import app.share.BaseView;
import app.share.ViewCallback;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class BasePresenter<V extends BaseView> implements ViewCallback {

    /**
     * Filled by field injection on the no-argument path. Subclass callbacks read it without null
     * checks.
     */
    @Inject
    public V view;

    /**
     * Set only by the BaseView constructor.
     */
    public Activity activity;
    public BaseView parentView;

    public final CompositeDisposable disposables  = new CompositeDisposable();


    public BasePresenter(){

    }

    public BasePresenter(BaseView view){
        parentView = view;
        // Unchecked cast: a view of the wrong type is not caught here and fails only where a
        // subclass calls a method on it.
        this.view = (V) view;
        // With a null view, activity stays null and onDataLoaded is not called.
        if(view!=null){
            activity = view.getActivity();
            parentView.onDataLoaded(this);
        }
    }

    @Override
    public void showMessages(String... msgs) {

    }

    @Override
    public void dismissLoading() {
        // CompositeDisposable.clear disposes the disposables it holds and leaves the container
        // usable for new ones.
        disposables.clear();
    }

    public void execute(final  ResultCallback callback ){
        RequestManager.getInstance().subscribe(callback);
    }



}
