/*
 * Pairs a user view with a presenter that loads counts and local backups, verifies identity and
 * binds a User. The view gets the User with an int type, files, a count alone or with a User, a
 * raw backup List, and load, change and backup callbacks.
 */
package app.contract;

import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.User;

import java.util.List;

//用户约定
public interface UserContract {
    interface UserView extends BaseView<UserPresenter> {

        void onLoadStart();

        void onLoadFinish();

        void showUser(User user, int type);

        void showFiles(List<FileEntity> files);

        void showCount(int count);
        void showLocalBackups(List list);
        void onUserChanged();
        void showContractCount(User user, int count);
        void onBackupSuccess();
    }

    interface UserPresenter extends ViewCallback {
        void loadCount();
        void loadLocalBackups();
        void verifyIdentity();
        void bindUser(User user);
    }
}
