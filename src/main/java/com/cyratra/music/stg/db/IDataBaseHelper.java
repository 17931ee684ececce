/*
 * Generic contract for a table helper: adding, existence checks, removal, listing and lookup by
 * device name.
 */
package com.cyratra.music.stg.db;

import java.util.List;

public interface IDataBaseHelper<T> {
    void add(T t);

    boolean check(T t);

    void remove(T t);

    List<T> getList();

    void checkAndAdd(T t);

    T findByName(String deviceName);

    boolean checkByName(String deviceName);

}
