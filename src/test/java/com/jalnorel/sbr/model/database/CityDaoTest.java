/*
 * Checks that the bundled city asset survives a round trip through the greenDAO table. It is read
 * level by level by parent code, stored twice without new rows, read through the picker's helper,
 * and kept across a schema upgrade. Each test opens the database itself through the shared helper,
 * and tearDown closes it and drops the singleton.
 */
package com.jalnorel.sbr.model.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;

import com.jalnorel.sbr.http.response.CityJsonBean;
import com.jalnorel.sbr.model.dbdao.gen.DaoMaster;
import com.jalnorel.sbr.model.entiy.CityEntity;
import com.jalnorel.sbr.utils.GsonUtil;
import com.jalnorel.sbr.widget.city.CityParseHelper;

import org.greenrobot.greendao.database.Database;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The city asset goes into the greenDAO table and comes back level by level, as the region
 * pickers read it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityDaoTest {

    @After
    public void tearDown() {
        // Closing and clearing mInstance gives the next test a new helper, which has to call
        // initDatabase again.
        GreenDaoHelper.getInstance().getDaoSession().getDatabase().close();
        GreenDaoHelper.mInstance = null;
    }

    /** The database opened and the city asset stored, as the app's start does. */
    private static CityJsonBean citiesStored(GreenDaoHelper helper) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        helper.initDatabase(context);
        // The asset is parsed from the app's assets as UTF-8 text, the same file the app stores.
        CityJsonBean bean = GsonUtil.fromJson(readAsset(context, "city_list.json"), CityJsonBean.class);
        helper.setCityListData(bean.result);
        return bean;
    }

    @Test
    public void provinceCitiesAndAreasComeBackFromTheDatabase() throws IOException {
        GreenDaoHelper helper = GreenDaoHelper.getInstance();
        CityJsonBean bean = citiesStored(helper);

        // Every entry of the asset comes back as one row, so the count matches.
        assertEquals(bean.result.size(), helper.getCityListData().size());
        // Parent code "0" is the top level: the provinces, in stored order.
        assertEquals(Arrays.asList("北京市", "天津市", "河北省"), names(helper.getCityData("0")).subList(0, 3));

        CityEntity guangdong = helper.getCityEntity("440000");
        assertNotNull(guangdong);
        // getCity_id() + "" turns the code into the string key that getCityData takes.
        assertEquals(Arrays.asList("广州市", "韶关市", "深圳市"), names(helper.getCityData(guangdong.getCity_id() + "")).subList(0, 3));
        assertEquals(Arrays.asList("荔湾区", "越秀区", "海珠区", "天河区"), names(helper.getCityData("440100")).subList(0, 4));

        CityEntity tianhe = helper.getCityEntity("440106");
        assertEquals("天河区", tianhe.getName());
        assertEquals("440100", tianhe.getParent_id());

        // The same list again is recognised as stored already, so the rows keep their ids
        CityJsonBean again = GsonUtil.fromJson(readAsset(RuntimeEnvironment.getApplication(), "city_list.json"), CityJsonBean.class);
        helper.setCityListData(again.result);
        // The same id after the second store shows that the existing rows were kept rather than
        // deleted and inserted again.
        assertEquals(tianhe.getId(), helper.getCityEntity("440106").getId());

        // The picker's helper reads them back with the provinces in its array
        CityParseHelper parse = new CityParseHelper();
        parse.loadCityData(RuntimeEnvironment.getApplication());
        assertEquals("北京市", parse.getProvinceArray()[0].getName());
    }

    @Test
    public void upgradeKeepsTheStoredCities() throws IOException {
        GreenDaoHelper helper = GreenDaoHelper.getInstance();
        CityJsonBean bean = citiesStored(helper);

        // A newer schema runs the app's onUpgrade on the open database; the next start reads what it left.
        Context context = RuntimeEnvironment.getApplication();
        Database db = helper.getDaoSession().getDatabase();
        // Runs the upgrade step from the current schema to one version higher on the open
        // database. Closing it and calling initDatabase again then reads the rows the way a later
        // start would.
        new GreenDaoOpenHelper(context, helper.DB_NAME).onUpgrade(db, DaoMaster.SCHEMA_VERSION, DaoMaster.SCHEMA_VERSION + 1);
        db.close();
        helper.initDatabase(context);

        assertEquals(bean.result.size(), helper.getCityListData().size());
        // Cities under one province, read after the upgrade, show that the parent links survived
        // as well as the row count.
        assertEquals(Arrays.asList("南京市", "无锡市"), names(helper.getCityData("320000")).subList(0, 2));
    }

    private static List<String> names(List<CityEntity> cities) {
        List<String> names = new ArrayList<>();
        for (CityEntity city : cities) {
            names.add(city.getName());
        }
        return names;
    }

    /**
     * The whole asset is buffered in 4096-byte chunks and decoded once at the end. Decoding chunk
     * by chunk could split a multi-byte UTF-8 character across a boundary.
     */
    private static String readAsset(Context context, String name) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
