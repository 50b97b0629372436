/*
 * The presenter restores data from a file path; the view receives two lists on success or a
 * failure call with no arguments.
 */
package com.sylatia.jihetong.contract;

import app.share.ViewCallback;
import app.share.BaseView;

import java.util.ArrayList;

public interface MainContract {

    interface Presenter extends ViewCallback {

        /**
         * 恢复数据
         *
         * @param path
         */
        void doRecovingData(String path);
    }

    interface View extends BaseView<Presenter> {

        /**
         * Both lists are raw ArrayList types with no element type, so implementers must cast what
         * they read from them.
         */
        void recovingDataSuccess(ArrayList data, ArrayList others);

        void recovingDataFail();
    }
}
