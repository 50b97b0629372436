/*
 * Stores project links in a relation table, where each row ties a project uuid to a foreign uuid
 * under a relation type, and follows the same sync protocol as the project table. Local changes
 * such as updateRelation, softDeleteByUuid and the two invalidate methods set subversion to 0, so
 * loadAll picks them up and setSubversion later stamps them. upsertAll merges incoming rows but
 * leaves rows that are still pending untouched. Reads go through the base class's
 * validQueryBuilder. Where Projects are returned, convert fills in only uuid, auth code, creation
 * time, subversion, validity and operator id. All access uses relationDao, which the constructor
 * sets from the app's DaoSession.
 */
package app.dao;

import android.content.Context;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ProjectRelationTable;
import com.sylatia.revenue.databaseEntity.ProjectRelationTableDao;
import com.sylatia.revenue.entity.Project;
import com.sylatia.revenue.entity.enumerate.CommonEnum;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.Logger;

public class ProjectRelationDbHelper extends SyncableDao<ProjectRelationTable> {

    public ProjectRelationDbHelper instance;

    /**
     * Table access for this helper: getDao returns it and saveAll uses it directly.
     */
    public ProjectRelationTableDao relationDao;

    public void softDeleteByUuid(String UUID) {
        // Marks matching rows invalid, credits the current user and resets subversion to 0 so the
        // change is uploaded; unlike ProjectDbHelper.deleteByUuid, it starts from
        // validQueryBuilder.
        QueryBuilder<ProjectRelationTable> queryBuilder = validQueryBuilder();
        List<ProjectRelationTable> tables = queryBuilder.where(ProjectRelationTableDao.Properties.Uuid.eq(UUID)).list();
        for (ProjectRelationTable item : tables) {
            item.setOpUserID(AppContext.getInstance().getCurrentUser().getId());
            item.setIsValid(0L);
            item.setLastModifyTime(DateUtils.currentTime());
            item.setSubversion(0);
            getDao().update(item);
        }
    }

    /**
     * 根据UUID查询项目
     */
    public Project findProjectByUuid(String uuid) {
        QueryBuilder<ProjectRelationTable> queryBuilder = validQueryBuilder();
        queryBuilder.where(ProjectRelationTableDao.Properties.Uuid.eq(uuid));
        queryBuilder.limit(1);
        List<ProjectRelationTable> list = queryBuilder.list();

        // convert copies only the sync fields of the relation row, so fields such as name or
        // status are not set on the returned Project.
        return list.size() > 0 ? convert(list.get(0)) : null;
    }

    /**
     * 将数据插入中间表
     *
     * @return 插入记录的行id
     */
    public long insertRelation(ProjectRelationTable projectRelation) {
        // The row is stored as passed, subversion included, and greenDAO returns the new row id.
        return getDao().insert(projectRelation);
    }

    /**
     * 插入Project列表
     */
    public boolean insertProjects(List<Project> projects, boolean isPaging) {
        // Each Project becomes a relation row through toRelationTable, so no project uuid, foreign
        // uuid or relation type is filled in; true is returned after the loop.
        for (int i = 0; i < projects.size(); i++) {
            Project item = projects.get(i);
            ProjectRelationTable projectRelationTable = toRelationTable(item);
            getDao().insert(projectRelationTable);
        }
        return true;
    }

    public boolean replaceAll(List<ProjectRelationTable> list, boolean deleteFlag) {
        // Unlike saveAll there is no uuid lookup: after the optional clearing, each row goes
        // straight to insert, and true is returned once the loop ends.
        if (deleteFlag) {
            getDao().deleteAll();
        }
        for (int i = 0; i < list.size(); i++) {
            ProjectRelationTable item = list.get(i);
            getDao().insert(item);
        }

        return true;
    }

    /**
     * 返回Project列表
     */
    public List<Project> searchProjects(int pageIndex, int pageCount, Project condition) {
        QueryBuilder<ProjectRelationTable> queryBuilder = validQueryBuilder();
        List<ProjectRelationTable> result = queryBuilder.build().list();
        return convertAll(result);
    }

    public List<Project> getValidProjects() {
        List<Project> projects = new ArrayList<>();
        QueryBuilder<ProjectRelationTable> queryBuilder = validQueryBuilder();
        // Adds an explicit test that IsValid equals the valid enum value, on top of the base
        // builder's own conditions.
        queryBuilder.where(ProjectRelationTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        List<ProjectRelationTable> list = queryBuilder.list();
        for (ProjectRelationTable item : list) {
            projects.add(convert(item));
        }
        return projects;
    }

    /**
     * 返回所有项目列表
     */
    public List<Project> getAllProjects() {
        List<Project> projects = new ArrayList<>();
        List<ProjectRelationTable> list = validQueryBuilder().list();
        for (ProjectRelationTable item : list) {
            projects.add(convert(item));
        }

        return projects;
    }

    public int countUnsynced() {
        // Counts the base builder's rows whose subversion is still 0, the local changes not yet
        // stamped by setSubversion; the long count is narrowed to int.
        return (int) validQueryBuilder().where(ProjectRelationTableDao.Properties.Subversion.eq(0)).count();
    }

    /**
     * 根据UUID查询
     *
     * @param guid 条件
     */
    public ProjectRelationTable findByUuid(String guid) {
        if (StringUtils.isBlank(guid)) {
            return null;
        }

        List<ProjectRelationTable> tables = validQueryBuilder().where(ProjectRelationTableDao.Properties.Uuid.eq(guid)).limit(1).build().list();

        return tables.isEmpty() ? null : tables.get(0);
    }

    // 根据项目查找关系表记录，返回外键数组
    public List<String> getForeignUuids(String projectUuid, int type) {
        // Collects the foreign uuid of each row linking projectUuid under the given relation type,
        // in query order; two matching rows give two entries, duplicates are kept, and no match
        // gives an empty list.
        List<String> result = new ArrayList<>();
        QueryBuilder<ProjectRelationTable> queryBuilder = validQueryBuilder();
        queryBuilder.where(ProjectRelationTableDao.Properties.ProjectUUID.eq(projectUuid));
        queryBuilder.where(ProjectRelationTableDao.Properties.RelationType.eq(type));
        List<ProjectRelationTable> relationTables = queryBuilder.list();
        for (ProjectRelationTable item : relationTables) {
            result.add(item.getForeignUUID());
        }
        return result;
    }

    public List<Project> getAllOrderedBySubversion() {
        List<Project> projects = new ArrayList<>();
        QueryBuilder<ProjectRelationTable> queryBuilder = validQueryBuilder();
        Property subversionIsNull = ProjectRelationTableDao.Properties.Subversion;
        // subversion为空或为空字符串的记录
        List<ProjectRelationTable> list = queryBuilder.whereOr(subversionIsNull.isNull(), subversionIsNull.eq("")).list();
        for (ProjectRelationTable item : list) {
            projects.add(convert(item));
        }
        return projects;
    }

    /**
     * 清除项目中的所有缓存数据
     */
    public void clearAll() {
        getDao().deleteAll();
    }

    /**
     * 数据保存方法,已存在的记录更新,否则插入
     *
     * @param list       需要保存的关系记录列表
     * @param deleteFlag true时先清空关系表
     * @return 保存失败时返回false
     */
    public boolean saveAll(List<ProjectRelationTable> list, boolean deleteFlag) {
        // As in ProjectDbHelper.saveAll, a failing deleteAll is thrown rather than turned into
        // false, and rows saved before a failing row stay saved.
        if (deleteFlag) {
            relationDao.deleteAll();
        }
        try {
            for (ProjectRelationTable item : list) {
                //如果uuid存在则更新,否则插入
                ProjectRelationTable manageItem = this.findByUuid(item.getUuid());
                if (manageItem != null) {
                    relationDao.update(item);
                } else {
                    relationDao.insert(item);
                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public void setDao(ProjectRelationTableDao dao) {
        this.relationDao = dao;
    }

    public ProjectRelationDbHelper(Context context) {
        super(context);
        // The DAO comes from the application's shared DaoSession obtained through AppContext.
        setDao(AppContext.getInstance().getDaoSession().getProjectRelationTableDao());
    }

    public void updateRelation(final ProjectRelationTable projectRelationTable) {
        // Resetting subversion to 0 queues the row for the next upload; update writes by primary
        // key, so the row must already carry its id.
        projectRelationTable.setSubversion(0);
        getDao().update(projectRelationTable);
    }

    public void updateFromProject(Project projectEntity) {
        // Copies the project's subversion and operator onto every row from the base builder whose
        // own uuid equals the project's guid; the descending id order only decides the order of
        // the updates.
        QueryBuilder<ProjectRelationTable> queryBuilder = validQueryBuilder();
        queryBuilder.where(ProjectRelationTableDao.Properties.Uuid.eq(projectEntity.getGuid()));
        queryBuilder.orderDesc(ProjectRelationTableDao.Properties.Id);
        List<ProjectRelationTable> relationTables = queryBuilder.list();

        for (ProjectRelationTable item : relationTables) {
            item.setSubversion(projectEntity.getSubversion());
            // A null, blank or non-numeric operator id is stored as 0, as toTable does.
            item.setOpUserID(StringUtils.toLong(projectEntity.getOpUserID()));
            getDao().update(item);
        }
    }

    @Override
    public AbstractDao getDao() {
        return relationDao;
    }

    @Override
    public Property validProperty() {
        return ProjectRelationTableDao.Properties.IsValid;
    }

    @Override
    public List<ProjectRelationTable> loadAll() {
        return getDao().queryBuilder()
                .where(ProjectRelationTableDao.Properties.Subversion.eq(0))
                .where(ProjectRelationTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()))
                .list();
    }

    @Override
    public long getLatestSubversion() {
        QueryBuilder<ProjectRelationTable> subversionQB = validQueryBuilder();
        subversionQB.orderDesc(ProjectRelationTableDao.Properties.Subversion);
        subversionQB.limit(1);
        List<ProjectRelationTable> subversionList = subversionQB.list();

        if (subversionList.size() > 0) {
            return subversionList.get(0).getSubversion();
        }
        return 0L;
    }

    @Override
    public void setSubversion(int subversion) {
        // Every row of the current auth code still at subversion 0 receives the given version,
        // whatever its validity.
        QueryBuilder<ProjectRelationTable> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(ProjectRelationTableDao.Properties.Subversion.eq(0));
        queryBuilder.where(ProjectRelationTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        List<ProjectRelationTable> list = queryBuilder.list();
        for (ProjectRelationTable item : list) {
            item.setSubversion(subversion);
            getDao().update(item);
        }
    }

    @Override
    public void upsertAll(List<ProjectRelationTable> projectRelationTables) {
        // As in ProjectDbHelper.upsertAll, the emptiness test always holds inside the loop, so
        // rows with another auth code, or any row while the current auth code is blank, are
        // skipped. An unknown uuid is inserted. A known uuid is overwritten only when the local
        // copy has a nonzero subversion, so pending local edits win.
        for (ProjectRelationTable projectRelationTable : projectRelationTables) {
            if (!projectRelationTables.isEmpty() &&
                    (StringUtils.isBlank(AppContext.getInstance().getAuthCode()) ||
                            !AppContext.getInstance().getAuthCode().equals(projectRelationTable.getAuthCode()))) {
                continue;
            }
            QueryBuilder<ProjectRelationTable> queryBuilder = getDao().queryBuilder();
            queryBuilder.where(ProjectRelationTableDao.Properties.Uuid.eq(projectRelationTable.getUuid()));
            queryBuilder.limit(1);
            List<ProjectRelationTable> projectRelationTableList = queryBuilder.list();
            if (projectRelationTableList.isEmpty()) {
                // Clearing the id keeps a server id from colliding with local rows; the row is
                // keyed by its uuid, so the id may stay null.
                projectRelationTable.setId(null);
                getDao().insert(projectRelationTable);
                // greenDAO sets the generated key on the entity during insert, so the log shows
                // the new local id.
                Logger.info("ProjectRelationDbHelper", "updateInfos: " + projectRelationTable.getId());
            } else {
                if (projectRelationTableList.get(0).getSubversion() != 0) {
                    getDao().update(projectRelationTable);
                }
            }
        }
    }

    public void invalidateByForeignUuid(String foreignUuid) {
        // The query runs once to test for matches and again to load them; each match gets the
        // invalid enum value and a fresh modify time, and updateRelation sets subversion to 0
        // before writing.
        QueryBuilder<ProjectRelationTable> queryBuilder = validQueryBuilder();
        queryBuilder.where(ProjectRelationTableDao.Properties.ForeignUUID.eq(foreignUuid));
        // Every valid link that shares this foreignUUID is invalidated.
        if (queryBuilder.list().size() == 0) {
            return;
        }

        List<ProjectRelationTable> tables = queryBuilder.list();
        for (ProjectRelationTable item : tables) {
            item.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
            item.setLastModifyTime(DateUtils.currentTime());
            item.setSubversion(0);
            updateRelation(item);
        }
    }

    public void invalidateRelation(String projectId, String foreignUUID) {
        // projectId is compared with ProjectUUID, and limit(1) means only the first valid link to
        // foreignUUID is invalidated; no match returns without writing.
        QueryBuilder<ProjectRelationTable> queryBuilder = validQueryBuilder();
        queryBuilder.where(ProjectRelationTableDao.Properties.ProjectUUID.eq(projectId));
        queryBuilder.where(ProjectRelationTableDao.Properties.ForeignUUID.eq(foreignUUID));
        queryBuilder.limit(1);
        if (!(queryBuilder.list().size() > 0)){
            return;
        }

        ProjectRelationTable item = queryBuilder.list().get(0);
        item.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
        item.setLastModifyTime(DateUtils.currentTime());
        item.setSubversion(0);
        updateRelation(item);
    }

    @Override
    public Project convert(ProjectRelationTable table) {
        // A null row gives an empty Project; a blank uuid gets a new random guid on each call, and
        // the operator id becomes a trimmed string.
        Project item = new Project();
        if (table == null) {
            return item;
        }
        String guid = table.getUuid();
        item.setGuid(StringUtils.isBlank(guid) ? UUID.randomUUID().toString() : guid);
        item.setAuthCode(table.getAuthCode());
        item.setCreatedTime(table.getCreateTime());
        item.setSubversion(StringUtils.toInt(table.getSubversion()));
        item.setIsValid(StringUtils.toInt(table.getIsValid()));
        item.setOpUserID(StringUtils.toTrimmedString(table.getOpUserID()));
        return item;
    }

    public ProjectRelationTable toRelationTable(Project projectEntity) {
        ProjectRelationTable table = new ProjectRelationTable();
        // A blank guid is replaced with a random uuid, and a blank creation time makes the modify
        // time the current time instead of the entity's; the project uuid, foreign uuid and
        // relation type are left unset here.
        table.setUuid(StringUtils.notBlank(projectEntity.getGuid()) ? projectEntity.getGuid() : UUID.randomUUID().toString());
        table.setCreateTime(StringUtils.toTrimmedString(projectEntity.getCreatedTime()));
        table.setLastModifyTime(StringUtils.toTrimmedString(projectEntity.getModifyTime()));
        table.setAuthCode(StringUtils.toTrimmedString(projectEntity.getAuthCode()));
        if (StringUtils.isBlank(projectEntity.getCreatedTime())) {
            table.setLastModifyTime(DateUtils.currentTime());
        }
        table.setIsValid(StringUtils.toInt(projectEntity.getIsValid()));
        table.setSubversion(StringUtils.toInt(projectEntity.getSubversion()));
        table.setOpUserID(StringUtils.toLong(projectEntity.getOpUserID()));
        return table;
    }

}
