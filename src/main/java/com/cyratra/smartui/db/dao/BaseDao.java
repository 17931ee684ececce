/*
 * Wraps a greenDAO AbstractDao that subclasses bind through the constructor or init, then reuse
 * for deletes, updates, queries and key-aware saves. Each subclass supplies hasKey, which decides
 * for each entity whether a write is an update or an insert. Both save and saveInTx route through
 * it.
 */
package com.cyratra.smartui.db.dao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public abstract class BaseDao<T, K> {

    /**
     * Null until init or the second constructor sets it; every method dereferences it.
     */
    private AbstractDao<T, K> dao;

    public BaseDao() {
    }

    public BaseDao(AbstractDao<T, K> dao) {
        this.dao = dao;
    }

    public void init(AbstractDao<T, K> dao) {
        this.dao = dao;
    }

    /**
     * 根据实体对象删除单个对象
     */
    public void delete(T t) {
        dao.delete(t);
    }

    /**
     * 更新对象
     */
    public void update(T t) {
        dao.update(t);
    }

    /**
     * 查询所有
     */
    public List<T> queryAll() {
        return dao.loadAll();
    }

    public QueryBuilder<T> query() {
        return dao.queryBuilder();
    }

    public List<T> queryByWhere(WhereCondition cond, WhereCondition... condMore) {
        return dao.queryBuilder().where(cond, condMore).list();
    }

    public void save(T t) {
        if (hasKey(t)) {
            dao.update(t);
        } else {
            dao.insert(t);
        }
        // Reloads the entity's fields from the database after the write.
        dao.refresh(t);
    }

    public void saveInTx(T... t) {
        saveInTx(Arrays.asList(t));
    }

    public void saveInTx(Iterable<T> entities) {
        int update = 0;
        int save = 0;

        // This first pass only counts. hasKey runs again in the second pass, so the entities must
        // be iterable twice, and each one costs two key lookups.
        for (T t : entities) {
            if (hasKey(t)) {
                update++;
            } else {
                save++;
            }
        }
        // Mixed input, for example two existing entities and one new one (update=2, save=1), is
        // split into two batches that run inside one transaction. If either batch throws,
        // endTransaction in the finally block ends it without success being set.
        if (update > 0 && save > 0) {
            List<T> updates = new ArrayList<>(update);
            List<T> inserts = new ArrayList<>(save);

            for (T t : entities) {
                if (hasKey(t)) {
                    updates.add(t);
                } else {
                    inserts.add(t);
                }
            }
            dao.getDatabase().beginTransaction();
            try {
                updateInTx(updates);
                dao.insertInTx(inserts);
                dao.getDatabase().setTransactionSuccessful();
            } finally {
                dao.getDatabase().endTransaction();
            }
        } else if (save > 0) {
            dao.insertInTx(entities);
        } else if (update > 0) {
            updateInTx(entities);
        }
    }

    /**
     * Hook that subclasses can override to change how bulk updates run.
     */
    protected void updateInTx(Iterable<T> iTs) {
        dao.updateInTx(iTs);
    }

    public T load(K id) {
        return dao.load(id);
    }

    protected abstract boolean hasKey(T t);
}
