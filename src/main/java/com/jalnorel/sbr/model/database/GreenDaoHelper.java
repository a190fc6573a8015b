/*
 * Keeps one greenDAO session for the search-history and city tables, and offers generic query and
 * write helpers that work on any DAO passed in. initDatabase must run first, because it opens the
 * writable database and creates the session that every other method reads. Calling any other
 * method before it fails on a null session. The city and search setters clear their table and then
 * bulk-insert the given list, so afterwards the table holds only that list.
 */
package com.jalnorel.sbr.model.database;

import android.content.Context;

import com.jalnorel.sbr.model.dbdao.gen.CityEntityDao;
import com.jalnorel.sbr.model.dbdao.gen.DaoMaster;
import com.jalnorel.sbr.model.dbdao.gen.DaoSession;
import com.jalnorel.sbr.model.dbdao.gen.SearchHistoryEntityDao;
import com.jalnorel.sbr.model.entiy.CityEntity;
import com.jalnorel.sbr.model.entiy.SearchHistoryEntity;
import com.jalnorel.sbr.other.AppConfig;
import com.jalnorel.sbr.utils.StringUtils;
import com.jalnorel.sbr.utils.Utils;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

public final class GreenDaoHelper {
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    public static GreenDaoHelper mInstance;

    public final String DB_NAME = StringUtils.toDatabaseName(AppConfig.getApplicationId());

    public DaoSession mDaoSession;

    /**
     * Clears the table, then inserts all rows in one transaction. An empty list leaves the table
     * empty, and rows that share a primary key collapse to the last one because of
     * insert-or-replace.
     */
    public void setSearchData(List<SearchHistoryEntity> list) {

        deleteSearchData();
        mDaoSession.getSearchHistoryEntityDao().insertOrReplaceInTx(list);
    }

    public void deleteSearchData() {
        mDaoSession.getSearchHistoryEntityDao().deleteAll();
    }

    public List<SearchHistoryEntity> getSearchData() {
        // Sorted by Id in descending order, so stored ids 1, 2, 3 come back as 3, 2, 1.
        return mDaoSession.getSearchHistoryEntityDao().queryBuilder().orderDesc(SearchHistoryEntityDao.Properties.Id).list();
    }

    public static GreenDaoHelper getInstance() {
        if (mInstance == null) {
            synchronized (GreenDaoHelper.class) {
                // The second null check inside the lock stops a thread that waited on the lock
                // from replacing an instance that another thread just created.
                if (mInstance == null)
                    mInstance = new GreenDaoHelper();
            }
        }
        return mInstance;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public <T> T getEntity(AbstractDao dao, WhereCondition cond, WhereCondition... condMore) {
        // unique() returns null when no row matches and throws when more than one row does. The
        // cast to T is unchecked, so a wrong T fails at the caller's assignment.
        return (T) dao.queryBuilder().where(cond, condMore).build().unique();
    }

    public <T> List<T> getEntityList(AbstractDao dao, WhereCondition cond, WhereCondition... condMore) {
        return dao.queryBuilder().where(cond, condMore).build().list();
    }

    public void insertOrReplace(AbstractDao dao, Object entity) {
        dao.insertOrReplace(entity);
    }

    public void save(AbstractDao dao, Object entity) {
        dao.save(entity);
    }

    public void delEntityByKey(AbstractDao dao, Object key) {
        dao.deleteByKey(key);
    }

    public void delEntity(AbstractDao dao, Object entity) {
        dao.delete(entity);
    }

    public void setCityListData(List<CityEntity> list) {
        //判断数据库中的是不是与当前证获取到的一样
        if (!Utils.isSameList(list, getCityListData())) {
            deleteCityData();
            mDaoSession.getCityEntityDao().insertOrReplaceInTx(list);
        }
    }

    public void deleteCityData() {
        mDaoSession.getCityEntityDao().deleteAll();
    }

    public List<CityEntity> getCityData(String parentId) {
        // Exact match on Parent_id, which gives an empty list when nothing matches.
        return mDaoSession.getCityEntityDao().queryBuilder().where(CityEntityDao.Properties.Parent_id.eq(parentId)).list();
    }

    public List<CityEntity> getCityListData() {
        return mDaoSession.getCityEntityDao().queryBuilder().list();
    }

    public CityEntity getCityEntity(String city_id) {
        return mDaoSession.getCityEntityDao().queryBuilder().where(CityEntityDao.Properties.City_id.eq(city_id)).unique();
    }

    public void initDatabase(Context context) {
        // getWritableDatabase opens or creates the file named DB_NAME and lets GreenDaoOpenHelper
        // create or upgrade the schema before the session is built.
        GreenDaoOpenHelper helper = new GreenDaoOpenHelper(context, DB_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
    }
}
