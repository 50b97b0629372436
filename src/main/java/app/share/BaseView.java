package app.share;

import androidx.fragment.app.FragmentActivity;

/**
 * Contract for screens that receive a loaded value of type T and redraw.
 */
public interface BaseView<T>{
    /**
     * The host activity; a Fragment view answers with its own final getActivity().
     */
    FragmentActivity getActivity();
    void showToast(String msg);
    void showToasts(String... msgs);

    void onDataLoaded(T data);
    void refreshView();
}
