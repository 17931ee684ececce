/*
 * Generic contract for a helper over one entity type T: add, remove, list all, find or check by a
 * name-like property, and add only after checking for a match.
 */
package com.cyratra.music.huateng.db;

import java.util.List;

public interface IDataBaseHelper<T> {
    //增
    void add(T t);

    //删
    void remove(T t);

    //查询所有
    List<T> getList();

    //根据某一属性值进行查询
    T findByName(String name);

    //检查是否存在相同属性值的类型
    boolean check(T t);

    //检查某一属性值是否存在
    boolean checkByName(String name);

    //检查后添加
    void checkAndAdd(T t);
}
