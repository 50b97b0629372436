/*
 * Defines paged listing, saving with an int status, and lookup by id for stored entities.
 */
package com.sylatia.jihetong.data;

import androidx.annotation.NonNull;

import java.util.List;

public interface DataSource<T> {
    List<T> loadList(int off, T entity);

    int saveEntity(@NonNull T entity);

    T loadDetail(@NonNull String id);
}
