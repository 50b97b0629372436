/*
 * Runs a ViewCallback.ResultCallback's getData() on the RxJava io scheduler and hands the outcome
 * back on the Android main thread. One shared instance from getInstance() keeps every subscription
 * in one CompositeDisposable, so dispose() cancels all of them at once.
 */
package app.api2;

import java.util.concurrent.Callable;

import app.share.ViewCallback;
import app.util2.Logger;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求管理器
 */
public class RequestManager {

    public final CompositeDisposable disposables = new CompositeDisposable();
    public static Observable<Object> toObservable(final ViewCallback.ResultCallback callback){
        // defer postpones getData() until subscription, so it runs on the io thread chosen in
        // subscribe rather than on the caller's. In RxJava 2, a null from getData makes just()
        // throw, which reaches onError.
        return Observable.defer(new Callable<ObservableSource<?>>() {
            @Override
            public ObservableSource<?> call() throws Exception {
                return Observable.just(callback.getData());
            }
        });
    }

    public static RequestManager instance;

    public static synchronized RequestManager getInstance() {
        if (instance == null){
            instance = new RequestManager();
        }
        return instance;
    }
    public void dispose(){
        // clear() disposes current subscriptions but leaves the container usable, so subscribe
        // still works afterwards; pending results of every caller are dropped.
        disposables.clear();
    }
    public void subscribe(final ViewCallback.ResultCallback callback){
       disposables.add( toObservable(callback).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        callback.onSuccess(o);
                    }

                    @Override
                    public void onError(Throwable e) {

                        Logger.error("onError()");
                        Logger.error(e.getMessage(), e);
                        // The message may be null for exceptions created without one.
                        callback.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


}
