/*
 * Names the users table; COLUMN_USER_UUID holds the same "uuid" string as the inherited
 * COLUMN_UUID.
 */
package com.sylatia.jihetong.data.local.db.persistence;

public class PersistenceUser extends BasePersisitence {
    public static final String TABLE_NAME = "users";
    public static final String COLUMN_USER_NAME = "name";
    public static final String COLUMN_USER_UUID = "uuid";
}
