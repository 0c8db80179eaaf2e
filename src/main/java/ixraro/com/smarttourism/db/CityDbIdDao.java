/*
 * Maps city names to ids and back by reading the city table of a SQLite file named cityid.db in
 * the app's files directory. Each lookup opens the database read-only, runs one parameterised
 * query, takes only the first row and then closes both cursor and database.
 */
package ixraro.com.smarttourism.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ixraro.com.smarttourism.MyApplication;

public class CityDbIdDao {
	private static String path() {
		// Needs MyApplication.onCreate to have run, because getInstance is null before then.
		return MyApplication.getInstance().getFilesDir() + "/cityid.db";
	}

	/**
	 * 根据城市名查询城市id
	 *
	 * @return 城市id，查不到时为"0"
	 */
	public static String findCityId(String cityname) {
		String cityId = "0";

		SQLiteDatabase db = SQLiteDatabase
		// 第一个参数数据库的路径
		// 第二个参数 游标工厂,默认传null
		// 第三个参数 打开权限
				.openDatabase(path(), null,
						SQLiteDatabase.OPEN_READONLY);

		// 根据城市名查询 城市id
		Cursor cursor = db
				.rawQuery(" select id from city where name = ?",
						new String[] {cityname});

		if (cursor.moveToNext()) {

			cityId = cursor.getString(0);
		}
		cursor.close();
		db.close();

		return cityId;
	}
	
	public static String findCityName(String cityid) {
		// Returned when no row has this id.
		String cityName = "未知";

		SQLiteDatabase db = SQLiteDatabase
		// 第一个参数数据库的路径
		// 第二个参数 游标工厂,默认传null
		// 第三个参数 打开权限
				.openDatabase(path(), null,
						SQLiteDatabase.OPEN_READONLY);

		// 根据城市id查询 城市名
		Cursor cursor = db
				.rawQuery(" select name from city where id = ?",
						new String[] {cityid});

		if (cursor.moveToNext()) {

			cityName = cursor.getString(0);
		}
		cursor.close();
		db.close();

		return cityName;
	}
}
