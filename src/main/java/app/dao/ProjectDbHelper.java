/*
 * Keeps the local greenDAO project table in step with the Project entity and with a version-based
 * sync. Local writes go through toTable and are stamped with subversion 0, which marks a row as
 * pending. loadAll then gathers the pending rows of the current auth code, setSubversion stamps
 * them once a version is known, and upsertAll merges incoming rows without overwriting rows that
 * are still pending. Reads mostly start from the base class's validQueryBuilder and turn rows back
 * into Project objects with convert. All table access goes through the dao field, which the
 * constructor sets from the app's DaoSession.
 */
package app.dao;

import android.content.Context;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ProjectTable;
import com.sylatia.revenue.databaseEntity.ProjectTableDao;
import com.sylatia.revenue.entity.Project;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.util.StringUtils;
import app.util2.DateUtils;

public class ProjectDbHelper extends SyncableDao<ProjectTable> {

    public ProjectDbHelper instance;

    /**
     * Table access for every query and write here: getDao returns it and saveAll uses it directly,
     * so it must be set before any other call.
     */
    public ProjectTableDao dao;

    /**
     * 插入Project
     */
    public void insertProject(Project projectEntity) {
        // Subversion 0 flags the row as a local change still waiting to be sent, so loadAll and
        // setSubversion will pick it up.
        ProjectTable projectTable = toTable(projectEntity);
        projectTable.setSubversion(0);
        getDao().insert(projectTable);
    }

    /**
     * 更新Project
     */
    public void updateProject(Project projectEntity) {
        // greenDAO updates by primary key, so the id that toTable copies from the entity picks the
        // row to overwrite; resetting subversion to 0 queues the edit for upload again.
        ProjectTable projectTable = toTable(projectEntity);
        projectTable.setSubversion(0);
        getDao().update(projectTable);
    }

    /**
     * 插入Project列表
     */
    public boolean insertAll(List<Project> projects, boolean isPaging) {
        // Unlike insertProject, each row keeps the subversion carried by its entity, so entities
        // with a nonzero version are stored as already synced; true is returned once the loop
        // ends.
        for (int i = 0; i < projects.size(); i++) {
            Project item = projects.get(i);
            ProjectTable projectTable = toTable(item);
            getDao().insert(projectTable);
        }
        return true;
    }

    /**
     * 搜索Project列表
     */
    public List<Project> searchProjects(int pageIndex, int pageCount, Project condition) {
        QueryBuilder<ProjectTable> queryBuilder = validQueryBuilder();
        // The name filter is a substring match, so a name of "road" becomes the pattern %road%;
        // once a condition is given its status is always compared too, and with a null condition
        // every row from the base builder comes back, newest id first.
        if (condition != null && StringUtils.notBlank(condition.getName())) {
            queryBuilder.where(ProjectTableDao.Properties.Name.like("%"+condition.getName()+"%"));
        }
        if (condition != null) {
            queryBuilder.where(ProjectTableDao.Properties.Status.eq(condition.getStatus()));
        }

        queryBuilder.orderDesc(ProjectTableDao.Properties.Id);
        Query<ProjectTable> query = queryBuilder.build();
        List<ProjectTable> listProjectTables = query.list();
        return convertAll(listProjectTables);
    }

    /**
     * 返回所有项目列表
     */
    public List<Project> getAllProjects() {
        List<Project> itemList = new ArrayList<>();

        List<ProjectTable> listCompanyTable = validQueryBuilder().list();
        for (ProjectTable item : listCompanyTable) {
            itemList.add(convert(item));
        }
        return itemList;
    }

    /**
     * 根据UUID查询
     *
     * @param uuid 条件
     */
    public ProjectTable findByUuid(String uuid) {
        // Blank input returns null before any query is built.
        if (StringUtils.isBlank(uuid)) {
            return null;
        }

        List<ProjectTable> items = validQueryBuilder().where(ProjectTableDao.Properties.Uuid.eq(uuid)).limit(1).build().list();
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * 数据保存方法,已存在的记录更新,否则插入
     *
     * @param list       需要保存的项目列表
     * @param deleteFlag true时先清空项目表
     * @return 保存失败时返回false
     */
    public boolean saveAll(List<ProjectTable> list, boolean deleteFlag) {
        // deleteAll runs outside the try, so a failure there is thrown rather than turned into
        // false; inside the loop, rows written before a failing row stay written.
        if (deleteFlag) {
            dao.deleteAll();
        }
        try {
            for (ProjectTable item : list) {
                //如果uuid存在则更新,否则插入
                ProjectTable manageItem = this.findByUuid(item.getUuid());
                // The lookup goes through findByUuid and so through the base valid-row builder;
                // update then writes by the incoming row's primary key, not by its uuid.
                if (manageItem != null) {
                    dao.update(item);
                } else {
                    dao.insert(item);
                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 清除项目中的所有缓存数据
     */
    public void clearAll() {
        getDao().deleteAll();
    }

    public void setDao(ProjectTableDao dao) {
        this.dao = dao;
    }

    public ProjectDbHelper(Context context) {
        super(context);
        // The DAO comes from the application's shared DaoSession obtained through AppContext.
        setDao(AppContext.getInstance().getDaoSession().getProjectTableDao());
    }

    @Override
    public AbstractDao getDao() {
        return dao;
    }

    @Override
    public Property validProperty() {
        return ProjectTableDao.Properties.IsValid;
    }

    @Override
    public List<ProjectTable> loadAll() {
        return getDao().queryBuilder()
                .where(ProjectTableDao.Properties.Subversion.eq(0))
                .where(ProjectTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()))
                .list();
    }

    @Override
    public long getLatestSubversion() {
        QueryBuilder<ProjectTable> subversionQB = validQueryBuilder();
        subversionQB.orderDesc(ProjectTableDao.Properties.Subversion);
        subversionQB.limit(1);
        List<ProjectTable> subversionList = subversionQB.list();

        if (subversionList.size() > 0) {
            return subversionList.get(0).getSubversion();
        }
        return 0L;


    }

    @Override
    public void setSubversion(int subversion) {
        // Stamps every pending row of the current auth code, valid or not, with the version the
        // server returned, which marks them as synced.
        QueryBuilder<ProjectTable> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(ProjectTableDao.Properties.Subversion.eq(0));
        queryBuilder.where(ProjectTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        List<ProjectTable> list = queryBuilder.list();
        for (ProjectTable item : list) {
            item.setSubversion(subversion);
            getDao().update(item);
        }
    }

    @Override
    public void upsertAll(List<ProjectTable> projectTables) {
        for (ProjectTable projectTable : projectTables) {
            if (!projectTables.isEmpty() &&
                    (StringUtils.isBlank(AppContext.getInstance().getAuthCode()) ||
                            !AppContext.getInstance().getAuthCode().equals(projectTable.getAuthCode()))) {
                continue;
            }
            List<ProjectTable> projectTableList = getDao().queryBuilder()
                    .where(ProjectTableDao.Properties.Uuid.eq(projectTable.getUuid()))
                    .limit(1)
                    .build()
                    .list();
            if (!projectTableList.isEmpty()) {
                if (projectTableList.get(0).getSubversion() != 0) {
                    getDao().update(projectTable);
                }
            } else {
                getDao().insert(projectTable);
            }
        }

    }

    @Override
    public Project convert(ProjectTable table) {
        Project project = new Project();
        // A null table yields an empty Project rather than null.
        if (table == null) {
            return project;
        }

        String uuid = table.getUuid();
        // A blank uuid gets a fresh random one on each call, so converting the same row twice
        // gives two different guids.
        project.setGuid(StringUtils.isBlank(uuid) ? UUID.randomUUID().toString() : uuid);
        project.setId(StringUtils.toInt(table.getId()));
        project.setName(table.getName());
        project.setSerialNumber(table.getSerialNumber());
        project.setDescription(table.getDescription());
        project.setCompanyID(table.getCompanyID());
        // The sales id column supplies the Project's user id, as a trimmed string.
        project.setUserId(StringUtils.toTrimmedString(table.getSalesID()));
        project.setOpUserID(StringUtils.toTrimmedString(table.getOpUserID()));
        project.setAuthCode(table.getAuthCode());
        project.setCreatedTime(table.getCreateTime());
        project.setSubversion(StringUtils.toInt(table.getSubversion()));
        project.setStatus(StringUtils.toInt(table.getStatus()));
        project.setIsValid(StringUtils.toInt(table.getIsValid()));
        return project;
    }

    public ProjectTable toTable(Project projectEntity) {
        ProjectTable table = new ProjectTable();
        // Entities without a guid receive a random one here, so every row written through toTable
        // has a uuid.
        String guid = StringUtils.isBlank(projectEntity.getGuid()) ? UUID.randomUUID().toString() : projectEntity.getGuid();
        table.setId(StringUtils.toLong(projectEntity.getId()));
        table.setUuid(guid);
        table.setName(StringUtils.toTrimmedString(projectEntity.getName()));
        table.setCreateTime(StringUtils.toTrimmedString(projectEntity.getCreatedTime()));
        table.setAuthCode(StringUtils.toTrimmedString(projectEntity.getAuthCode()));
        table.setLastModifyTime(StringUtils.toTrimmedString(projectEntity.getModifyTime()));
        // When the creation time is blank, the modify time is replaced by the current time,
        // whatever getModifyTime returned.
        if (StringUtils.isBlank(projectEntity.getCreatedTime())) {
            table.setLastModifyTime(DateUtils.currentTime());
        }
        table.setDescription(projectEntity.getDescription());
        table.setSerialNumber(projectEntity.getSerialNumber());
        table.setCompanyID(projectEntity.getCompanyID());
        table.setIsValid(StringUtils.toInt(projectEntity.getIsValid()));
        table.setSubversion(StringUtils.toInt(projectEntity.getSubversion()));
        table.setStatus(StringUtils.toInt(projectEntity.getStatus()));
        // The user id string goes into the sales id column, the reverse of what convert does.
        table.setSalesID(StringUtils.toLong(projectEntity.getUserId()));
        table.setOpUserID(StringUtils.toLong(projectEntity.getOpUserID()));
        return table;
    }

    /**
     * 根据UUID将项目标记为无效
     */
    public void deleteByUuid(String UUID) {
        // Soft delete: matching rows stay in the table but are marked invalid, credited to the
        // current user and reset to subversion 0 so the deletion goes out with the next sync; the
        // plain builder is used, so rows that are already invalid are stamped again.
        List<ProjectTable> itemList = getDao().queryBuilder()
                .where(ProjectTableDao.Properties.Uuid.eq(UUID))
                .list();

        for (ProjectTable item : itemList) {
            item.setOpUserID(AppContext.getInstance().getCurrentUser().getId());
            item.setIsValid(0L);
            item.setLastModifyTime(DateUtils.currentTime());
            item.setSubversion(0);
            getDao().update(item);
        }
    }

    /**
     * 根据GUID查询Project
     */
    public Project findProjectByUuid(String uuid) {
        // Unlike findByUuid there is no blank check here, and the result is a converted Project,
        // or null when the base builder finds no match.
        QueryBuilder<ProjectTable> queryBuilder = validQueryBuilder();
        queryBuilder.where(ProjectTableDao.Properties.Uuid.eq(uuid));
        queryBuilder.limit(1);
        List<ProjectTable> list = queryBuilder.list();

        return list.size() > 0 ? convert(list.get(0)) : null;
    }

}
