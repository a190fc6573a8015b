/*
 * Opens the app database through greenDAO's generated DaoMaster.OpenHelper and overrides the
 * upgrade step. On a schema version change, both the search-history and city DAO classes are
 * passed to MigrationHelper. GreenDaoHelper.initDatabase builds its session only after this step
 * has run.
 */
package com.jalnorel.sbr.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jalnorel.sbr.model.dbdao.gen.CityEntityDao;
import com.jalnorel.sbr.model.dbdao.gen.DaoMaster;
import com.jalnorel.sbr.model.dbdao.gen.SearchHistoryEntityDao;
import com.jalnorel.sbr.utils.LogUtils;

import org.greenrobot.greendao.database.Database;

public class GreenDaoOpenHelper extends DaoMaster.OpenHelper {

    public GreenDaoOpenHelper(Context context, String name) {
        super(context, name);
    }

    public GreenDaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database database, int oldVersion, int newVersion) {
        LogUtils.info("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        MigrationHelper.migrate(database, SearchHistoryEntityDao.class, CityEntityDao.class);
    }
}
