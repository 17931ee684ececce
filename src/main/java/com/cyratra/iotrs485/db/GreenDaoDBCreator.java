/*
 * Callbacks that DaoOpenHelper invokes when the database is first created or upgraded.
 */
package com.cyratra.iotrs485.db;

import org.greenrobot.greendao.database.Database;

public interface GreenDaoDBCreator {
    void onDBCreate(Database db);
    void onDBUpgrade(Database db);
}
