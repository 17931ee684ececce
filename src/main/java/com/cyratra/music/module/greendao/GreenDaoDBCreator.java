/*
 * Callback pair that GreenDaoOpenHelper calls when the database is created or upgraded.
 */
package com.cyratra.music.module.greendao;

import org.greenrobot.greendao.database.Database;

/**
 * 接口
 */

public interface GreenDaoDBCreator {

    void onDBCreate(Database database);

    void onDBUpgrade(Database database);
}
