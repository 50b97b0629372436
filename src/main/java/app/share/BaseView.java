package app.share;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Contract for screens that receive a loaded value of type T and redraw.
 */
public interface BaseView<T>{
    AppCompatActivity getActivity();
    void showToast(String msg);
    void showToasts(String... msgs);

    void onDataLoaded(T data);
    void refreshView();
}
