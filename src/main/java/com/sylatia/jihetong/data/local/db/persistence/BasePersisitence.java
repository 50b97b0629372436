package com.sylatia.jihetong.data.local.db.persistence;

import android.provider.BaseColumns;

/**
 * 存储基类
 * 联系人 合同共有字段
 */
public class BasePersisitence implements BaseColumns {
    /**
     * uuid 字段
     */
    public static final String COLUMN_UUID = "uuid";
    /**
     * 创建时间
     */
    public static final String COLUMN_CREATEDTIME = "createdTime";
    /**
     * 最新修改时间
     */
    public static final String COLUMN_LASTMODIFYTIME = "lastModifyTime";
    /**
     * 删除字段
     */
    public static final String COLUMN_IS_DELETED = "isdeleted";
    /**
     * 所属用户
     */
    public static final String COLUMN_BELONG_UID = "uid";
    /**
     * 公司标识
     */
    public static final String COLUMN_COMPANY_ID = "companyId";
}
