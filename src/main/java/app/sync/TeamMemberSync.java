/*
 * Downloads the members listed by the team-detail endpoint page by page and upserts them into the
 * local user table. startWithContext resets the page and reads the latest subversion from the DAO;
 * fetchPage requests 30 users at a time and calls itself for the next page until a page returns
 * fewer than 30, then reports success. Unlike the remind syncs there is no stored key, no upload
 * and no removal of invalid rows.
 */
package app.sync;

import android.content.Context;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.databaseEntity.UserTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dao.UserDao;
import app.net.ApiClient;
import app.net.HttpCallback;
import app.util.StringUtils;
import app.util2.Logger;

public class TeamMemberSync extends SyncTask {
    /**
     * Page to request next; reset to 1 on each start.
     */
    public int page;
    public UserDao userDao;
    public Context context;

    public TeamMemberSync(Context context) {
        this.context = context;
    }


    public TeamMemberSync(Context context, SyncCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void execute(SyncCallback callback){
        // A missing context only produces a log line; the callback is not called.
        if(context != null){
            this.startWithContext(context, callback);
        } else {
            Logger.log("[Async] need init with context");
        }
    }

    public void startWithContext(final Context context, SyncCallback callback) {
        this.callback = callback;

        page = 1;

        userDao = new UserDao(context);

        // The subversion is read straight from the DAO without any stored key.
        long subversion = userDao.getLatestSubversion();

        fetchPage(subversion, context);
    }

    @Override
    public int getCode() {
        return 2021;
    }

    @Override
    public void fetchPage(final long subversion, final Context context) {
        super.fetchPage(subversion, context);

        Map<String, Object> params = new HashMap<>();
        // Only page and size are sent; the subversion is carried from call to call but never added
        // to the request.
        params.put("page", page);
        params.put("size", 30);
        ApiClient.request("user/get_my_comany_team_detail", params, "get", new HttpCallback<HaoResult>() {
            @Override
            public void onError(HaoResult result, String error) {
                onSyncError(result, error);
            }

            @Override
            public void onSuccess(HaoResult result) {
                ArrayList listResult = result.findAsList("results>");

                List<UserTable> entities = parseUsers(listResult);
                userDao.upsertAll(entities);
                // For example 45 members arrive as 30 then 15, and success is reported after the
                // second page.
                if (entities.size() < 30) {//实际大小小于请求大小,说明分页结束了
                    onSyncSuccess();
                } else {
                    setPage(TeamMemberSync.this, getPage(TeamMemberSync.this) + 1);
                    fetchPage(subversion, context);
                }
            }
        }, context);
    }

    private List<UserTable> parseUsers(List<HaoResult> listResult) {
        List<UserTable> userList = new ArrayList<>();
        // Each result maps to one UserTable: id, companyID, level and userRole as longs, status as
        // an int, the rest as trimmed strings.
        for (HaoResult result : listResult) {
            UserTable userTable = new UserTable();
            userTable.setId(StringUtils.toLong(result.find("id")));
            userTable.setStatus(StringUtils.toInt(result.find("status")));
            userTable.setCompanyID(StringUtils.toLong(result.find("companyID")));
            userTable.setTelephone(StringUtils.toTrimmedString(result.find("telephone")));
            userTable.setUsername(StringUtils.toTrimmedString(result.find("username")));
            userTable.setLevel(StringUtils.toLong(result.find("level")));
            userTable.setLastLoginTime(StringUtils.toTrimmedString(result.find("lastLoginTime")));
            userTable.setCreateTime(StringUtils.toTrimmedString(result.find("createTime")));
            userTable.setAvatar(StringUtils.toTrimmedString(result.find("avatar")));
            userTable.setLastModifyTime(StringUtils.toTrimmedString(result.find("lastModifyTime")));
            userTable.setAuthCode(StringUtils.toTrimmedString(result.find("authCode")));
            userTable.setUuid(StringUtils.toTrimmedString(result.find("uuid")));
            userTable.setCompanyName(StringUtils.toTrimmedString(result.find("companyName")));
            userTable.setUserRole(StringUtils.toLong(result.find("userRole")));
            userList.add(userTable);
        }

        return userList;
    }

    /**
     * Static access to parsing and the page counter; parseUsersFrom takes and returns raw lists.
     */
    public static List parseUsersFrom(TeamMemberSync teamMemberSync, List list) {
        return teamMemberSync.parseUsers(list);
    }

    public static void setPage(TeamMemberSync teamMemberSync, int i) {
        teamMemberSync.page = i;
    }

    public static int getPage(TeamMemberSync teamMemberSync) {
        return teamMemberSync.page;
    }
}
