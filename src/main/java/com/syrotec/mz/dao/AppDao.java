/*
 * Wraps one writable SQLite database holding ad entries, download tasks, goods and cities, turning
 * rows into AdConfig, DownloadTaskInfo, GoodsInfo and city-name lists and writing changes back
 * with SQL. Each public read pairs a private query that builds a Cursor with a reader that walks
 * it, builds objects and closes it. Each write runs inside its own transaction, committed only if
 * the statement completes. Ad rows carry playCount, taskCompleted, startTime and installTime,
 * which the mark, increment and reset methods update and the type, hours and time queries filter
 * on. Some methods also hold a class-wide lock, so those calls are serialized against each other
 * across every instance.
 */
package com.syrotec.mz.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.syrotec.mz.pojo.AdConfig;
import com.syrotec.mz.pojo.DownloadTaskInfo;
import com.syrotec.mz.pojo.GoodsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库表操作封装类
 * 
 */
public class AppDao {
	/**
	 * Shared helper from MizuanDatabaseHelper.getInstance; the writable database is opened once here and
	 * reused by every method.
	 */
	private MizuanDatabaseHelper helper;
	private SQLiteDatabase database;
	/**
	 * Static, so one monitor is shared by all AppDao instances; only the blocks wrapped in
	 * synchronized(LOCK) exclude one another, and the rest run without it.
	 */
	private static final byte[] LOCK = new byte[] {};

	public AppDao(Context context) {
		helper = MizuanDatabaseHelper.getInstance(context);
		// Opened once per instance; every later call uses this handle until closeDatabase closes
		// it.
		database = helper.getWritableDatabase();
	}

	public void insertAdConfig(AdConfig adConfig) {
		synchronized (LOCK) {
			// Begin, mark successful, end in finally: if execSQL throws, endTransaction runs
			// without the success mark and SQLite rolls back, so no partial row is kept.
			database.beginTransaction();
			try {
				database.execSQL(
						"INSERT INTO adconfig(appid,appname, bundle, version, filesize,price,icon,type,file,url,hours, adpicture, cache, title) VALUES(?, ?, ?, ?, ?, ?,?, ?, ?, ?, ?, ?, ?, ?)",
						new Object[] { adConfig.getAppid(), adConfig.getAppname(), adConfig.getBundle(), adConfig.getVersion(),
								adConfig.getFilesize(), adConfig.getPrice(), adConfig.getIcon(), adConfig.getType(), adConfig.getFile(), adConfig.getUrl(), adConfig.getHours(), adConfig.getAdpicture(), adConfig.getCache(), adConfig.getTitle() });
				database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
		}
	}

	/**
	 * Compares the new config with the old one field by field and builds an UPDATE from the
	 * differences, keyed on the new appid; appname, bundle, version, filesize, type, url, hours
	 * and title are compared with equals, so the new object must return non-null values for them.
	 * Price, icon, file and adpicture are not compared.
	 */
	public void updateAdConfig(AdConfig adConfig, AdConfig oldAdconfig) {
		synchronized (LOCK) {
			database.beginTransaction();
			StringBuilder sb = new StringBuilder("UPDATE adconfig SET ");
			ArrayList<Object> params = new ArrayList<Object>();
			boolean flag = false;
			try {
				// appid=? is written first so each later clause can start with a comma. It alone
				// never sets flag, so an appid-only difference leaves the SQL unrun.
				sb.append("appid=?");
				params.add(adConfig.getAppid());
				if (!adConfig.getAppname().equals(oldAdconfig.getAppname())) {
					sb.append(", appname=?");
					params.add(adConfig.getAppname());
					flag = true;
				}
				if (!adConfig.getBundle().equals(oldAdconfig.getBundle())) {
					sb.append(", bundle=?");
					params.add(adConfig.getBundle());
					flag = true;
				}
				if (!adConfig.getVersion().equals(oldAdconfig.getVersion())) {
					sb.append(", version=?");
					params.add(adConfig.getVersion());
					flag = true;
				}
				if (!adConfig.getFilesize().equals(oldAdconfig.getFilesize())) {
					sb.append(", filesize=?");
					params.add(adConfig.getFilesize());
					flag = true;
				}
				if(!adConfig.getType().equals(oldAdconfig.getType())){
					sb.append(", type=?");
					params.add(adConfig.getType());
					flag = true;
				}
				if(!adConfig.getUrl().equals(oldAdconfig.getUrl())){
					sb.append(", url=?");
					params.add(adConfig.getUrl());
					flag = true;
				}
				if(!adConfig.getHours().equals(oldAdconfig.getHours())){
					sb.append(", hours=?");
					params.add(adConfig.getHours());
					flag = true;
				}
				// cache is compared with != rather than equals, unlike the other fields.
				if(adConfig.getCache() !=oldAdconfig.getCache()){
					sb.append(", cache=?");
					params.add(adConfig.getCache());
					flag = true;
				}
				if(!adConfig.getTitle().equals(oldAdconfig.getTitle())){
					sb.append(", title=?");
					Log.e("title................", adConfig.getTitle() +"   "+ oldAdconfig.getTitle());
					params.add(adConfig.getTitle());
					flag = true;
				}
				// The WHERE uses the new appid too. Example: if only hours differ, the SQL is
				// "UPDATE adconfig SET appid=?, hours=? where appid=?" with parameters appid, new
				// hours, appid.
				sb.append(" where appid=?");
				params.add(adConfig.getAppid());
				// Runs only when a compared field changed; otherwise the empty transaction is
				// still marked successful and ended.
				if (flag) {
					Log.e("OK................",sb.toString());
					database.execSQL(sb.toString(), params.toArray());
				}
				database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
		}
	}

	
	/**
	 * 删除指定的ID的数据
	 * @param appid
	 */
	public void deleteAdConfig(String appid) {
		// Not under LOCK. Removes every adconfig row with this appid inside a transaction.
		database.beginTransaction();
		try {
			database.execSQL("DELETE FROM adconfig where appid=?", new Object[] { appid });
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	public void deleteAllAdConfigs() {
		database.beginTransaction();
		try {
			database.execSQL("DELETE FROM adconfig");
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * The only ad read held under LOCK, so it cannot interleave with the synchronized inserts and
	 * updates.
	 */
	public List<AdConfig> getAllAdConfigs() {
		synchronized (LOCK) {
			return readAdConfigs(queryAllAdConfigs());
		}
	}

	public List<AdConfig> getAdConfigsByBundle(String bundle) {
		return readAdConfigs(queryAdConfigsByBundle(bundle));
	}

	public List<AdConfig> getAdConfigsByHours(String hours) {
		return readAdConfigs(queryAdConfigsByHours(hours));
	}

	
	/**
	 * 实现记录应用播放次数的累加1
	 * @param appid
	 */
	public void incrementPlayCount(String appid) {
		database.beginTransaction();
		try {
			// Adds one in SQL, so the count comes from the stored value rather than a possibly
			// stale object; appids matching no row change nothing.
			database.execSQL("UPDATE adconfig SET playCount = playCount+1 where appid=?", new Object[] { appid });
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Both statements share one transaction, so either both reset or neither. Rows of types 1, 5
	 * and 6 keep their taskCompleted value, while playCount returns to 0 on every row.
	 */
	public void resetDailyCounters() {
		database.beginTransaction();
		try {
			// 将类型不为1、5、6的任务标为未完成
			database.execSQL("UPDATE adconfig SET taskCompleted = 0 where type not in(1, 5, 6)");
			// 将所有应用播放次数归0
			database.execSQL("UPDATE adconfig SET playCount=0");
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	public void markTaskCompleted(String appid) {
		database.beginTransaction();
		try {
			// Sets the flag only; markTaskStarted also writes startTime.
			database.execSQL("UPDATE adconfig SET taskCompleted = 1 where appid=?", new Object[] { appid });
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	public void markTaskStarted(String appid,String startTime) {
		database.beginTransaction();
		try {
			// Sets taskCompleted to 1 as well as storing startTime, so rows filtered on
			// taskCompleted = 0 drop out afterwards.
			database.execSQL("UPDATE adconfig SET taskCompleted = 1, startTime=?  where appid=?", new Object[] { startTime,appid });
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}
	
	public void markInstalled(String bundle, String installTime) {
		database.beginTransaction();
		try {
			// Keyed on bundle, not appid, so every ad row sharing the bundle gets the same
			// installTime and taskCompleted = 1.
			database.execSQL("UPDATE adconfig SET taskCompleted = 1, installTime=?  where bundle=?", new Object[] { installTime, bundle });
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	public void markTaskIncomplete(String appid) {
		database.beginTransaction();
		try {
			// Reverses markTaskCompleted for one appid, putting the row back into the
			// taskCompleted = 0 filters of the type and hours queries.
			database.execSQL("UPDATE adconfig SET taskCompleted = 0 where appid=?", new Object[] { appid });
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}
	
	/**
	 * 根据应用类型从数据库中获取应用对象列表
	 * @param type
	 * @return
	 */
	public List<AdConfig> getAdConfigsByType(String type) {
		// Returns an empty list when nothing matches; ordering and filtering come from
		// queryAdConfigsByType.
		return readAdConfigs(queryAdConfigsByType(type));
	}

	//根据类型查询应用广告相关的信息
	private Cursor queryAdConfigsByType(String type) {
		//类型5、6不按完成状态过滤
		if (type.equals("5") || type.equals("6")) {
			// Types 5 and 6 return every row of that type; any other type returns only rows with
			// taskCompleted = 0. Both order by playCount then _id, so the least-played ad comes
			// first and ties go to the earlier row.
			return database.rawQuery("SELECT * from adconfig where type = ? ORDER BY playCount ASC, _id ASC", new String[] { type });
		}
		return database.rawQuery("SELECT * from adconfig where type = ? and taskCompleted = 0 ORDER BY playCount ASC, _id ASC", new String[] { type });
	}

	private Cursor queryAdConfigsByHours(String hours) {
		// hours matches as a substring. Example: hours "9" becomes "%9%" and matches "9", "19" or
		// "8,9,10". Rows of types other than 1, 5 and 6 always qualify; those types need
		// taskCompleted = 0. limit 0,1 returns at most one row, the least-played.
		return database.rawQuery("SELECT * from adconfig where hours LIKE ? and (type not in(1, 5, 6) or taskCompleted=0) ORDER BY playCount ASC, _id ASC limit 0,1",
				new String[] { String.format("%%%s%%", hours) });
	}

	private Cursor queryAdConfigsByBundle(String bundle) {
		// Exact bundle match, no completion filter and no ordering.
		return database.rawQuery("SELECT * from adconfig where bundle = ?", new String[] { bundle });
	}

	public void closeDatabase() {
		// Closes the helper and then this handle; any later call on this instance uses a closed
		// database, so the DAO must not be used after this.
		helper.close();
		database.close();
	}

	private Cursor queryAllAdConfigs() {
		return database.rawQuery("SELECT * FROM adconfig", null);
	}

	/**
	 * Walks the cursor from before its first row and closes it when done, so each cursor is read
	 * once; an empty cursor gives an empty list. appid and type are read with getInt and turned
	 * back into strings with String.valueOf.
	 */
	private ArrayList<AdConfig> readAdConfigs(Cursor cursor) {
		ArrayList<AdConfig> queryResults = new ArrayList<AdConfig>();
		while (cursor.moveToNext()) {
			AdConfig adConfig = new AdConfig();
			adConfig.setAppid(String.valueOf(cursor.getInt(cursor.getColumnIndex("appid"))));
			adConfig.setAppname(cursor.getString(cursor.getColumnIndex("appname")));
			adConfig.setVersion(cursor.getString(cursor.getColumnIndex("version")));
			adConfig.setFilesize(cursor.getString(cursor.getColumnIndex("filesize")));
			adConfig.setPrice(cursor.getString(cursor.getColumnIndex("price")));
			adConfig.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
			adConfig.setType(String.valueOf(cursor.getInt(cursor.getColumnIndex("type"))));
			adConfig.setFile(cursor.getString(cursor.getColumnIndex("file")));
			adConfig.setUrl(cursor.getString(cursor.getColumnIndex("url")));
			adConfig.setHours(cursor.getString(cursor.getColumnIndex("hours")));
			adConfig.setAdPicture(cursor.getString(cursor.getColumnIndex("adpicture")));
			adConfig.setPlayCount(cursor.getInt(cursor.getColumnIndex("playCount")));
			adConfig.setBundle(cursor.getString(cursor.getColumnIndex("bundle")));
			adConfig.setTaskCompleted(cursor.getInt(cursor.getColumnIndex("taskCompleted")));
			adConfig.setStartTime(cursor.getString(cursor.getColumnIndex("startTime")));
			adConfig.setInstallTime(cursor.getString(cursor.getColumnIndex("installTime")));
			adConfig.setCache(cursor.getInt(cursor.getColumnIndex("cache")));
			adConfig.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			queryResults.add(adConfig);
		}
		cursor.close();
		return queryResults;
	}

	
	/**
	 * Held under LOCK alongside updateDownloadTaskStatus, so an insert and a status change for the
	 * same task do not interleave.
	 */
	public void insertDownloadTask(DownloadTaskInfo downloadTaskInfo) {
		synchronized (LOCK) {
			database.beginTransaction();
			try {
				database.execSQL(
						"INSERT INTO downloadTaskInfo(taskId,taskName, bytesWritten, totalSize, status,apkUrl,icon, price, bundle) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)",
						new Object[] { downloadTaskInfo.getTaskId(), downloadTaskInfo.getTaskName(), downloadTaskInfo.getBytesWritten(),
								downloadTaskInfo.getTotalSize(), downloadTaskInfo.getStatus(), downloadTaskInfo.getApkUrl(), downloadTaskInfo.getIcon(),
								downloadTaskInfo.getPrice(), downloadTaskInfo.getBundle() });
				database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
		}
	}

	public List<DownloadTaskInfo> getDownloadTasksById(String taskId) {
		return readDownloadTasks(queryDownloadTasksById(taskId));
	}

	public List<DownloadTaskInfo> getAllDownloadTasks() {
		return readDownloadTasks(queryAllDownloadTasks());  //查询
	}

	public List<AdConfig> getRecentInstalledAdConfigs(String currrentTime) {
		return readAdConfigs(queryRecentInstalledAdConfigs(currrentTime));
	}

	/**
	 * 根据系统时间删除已到期的应用信息
	 * @param currrentTime
	 */
	public void deleteExpiredAdConfigs(String currrentTime) {
		database.beginTransaction();
		try {
			// julianday converts both timestamps to day numbers, so a row is removed once more
			// than 6 days have passed since installTime. Example: 6.5 days stays and 7 days is
			// deleted. A NULL or unparseable installTime gives NULL, so the row stays, and rows
			// with an empty or NULL startTime are never matched.
			database.execSQL("DELETE FROM adconfig where startTime != '' and (julianday(?)-julianday(installTime))>6", new String[] {  currrentTime });
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	//更新下载任务的状态
	public void updateDownloadTaskStatus(DownloadTaskInfo downloadTaskInfo) {
		synchronized (LOCK) {
			database.beginTransaction();  //同步事务
			try {
				// Changes status only; the byte counts stored at insert are not touched here.
				database.execSQL("UPDATE downloadTaskInfo SET status = ? where taskId=?", new Object[] { downloadTaskInfo.getStatus(), downloadTaskInfo.getTaskId() });
				database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
		}
	}
	
	public void markDownloadTaskFinished(String bundle) {
		synchronized (LOCK) {
			database.beginTransaction();
			try {
				// Writes status 4 to every download row with this bundle, not to one taskId.
				database.execSQL("UPDATE downloadTaskInfo SET status = ? where bundle=?", new Object[] { 4, bundle });
				database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
		}
		
	}

	
	/**
	 * 删除数据库中指定taskId的下载纪录
	 * @param taskId
	 */
	public void deleteDownloadTask(String taskId) {
		database.beginTransaction();
		try {
			// Not under LOCK. Removes all download rows with this taskId.
			database.execSQL("DELETE FROM downloadTaskInfo where taskId=?", new Object[] { taskId });
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}
	//根据taskId查询下载纪录
	private Cursor queryDownloadTasksById(String taskId) {
		return database.rawQuery("SELECT * from downloadTaskInfo where taskId=?", new String[] { taskId });
	}

	private Cursor queryAllDownloadTasks() {
		return database.rawQuery("SELECT * from downloadTaskInfo", null);
	}

	private Cursor queryRecentInstalledAdConfigs(String currrentTime) {
		// Keeps started rows installed less than 7 days before the current time whose startTime is
		// strictly earlier than the current time. The same string fills both placeholders, and
		// NULL install or start times make the test NULL, which excludes the row.
		return database.rawQuery("SELECT * from adconfig where startTime != '' and (julianday(?)-julianday(installTime))<7 and (julianday(?)-julianday(startTime)>0)",
				new String[] { currrentTime, currrentTime });
	}

	/**
	 * Same pattern as readAdConfigs: taskId goes through getInt and String.valueOf, and the sizes
	 * are read as longs so values beyond int range survive.
	 */
	private ArrayList<DownloadTaskInfo> readDownloadTasks(Cursor cursor) {
		ArrayList<DownloadTaskInfo> queryResults = new ArrayList<DownloadTaskInfo>();
		while (cursor.moveToNext()) {
			DownloadTaskInfo downloadTaskInfo = new DownloadTaskInfo();
			downloadTaskInfo.setTaskId(String.valueOf(cursor.getInt(cursor.getColumnIndex("taskId"))));
			downloadTaskInfo.setTaskName(cursor.getString(cursor.getColumnIndex("taskName")));
			downloadTaskInfo.setBytesWritten(cursor.getLong(cursor.getColumnIndex("bytesWritten")));
			downloadTaskInfo.setTotalSize(cursor.getLong(cursor.getColumnIndex("totalSize")));
			downloadTaskInfo.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
			downloadTaskInfo.setApkUrl(cursor.getString(cursor.getColumnIndex("apkUrl")));
			downloadTaskInfo.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
			downloadTaskInfo.setPrice(cursor.getString(cursor.getColumnIndex("price")));
			downloadTaskInfo.setBundle(cursor.getString(cursor.getColumnIndex("bundle")));
			queryResults.add(downloadTaskInfo);
		}
		cursor.close();
		return queryResults;
	}

	//根据类型查询
	public List<GoodsInfo> getGoodsByType(String type){
		return readGoods(queryGoodsByType(type));
	}
	
	/**
	 * The redirect URL comes from the column redirectrl, the same column name insertGoods writes.
	 */
	private  List<GoodsInfo> readGoods(Cursor cursor){
		List<GoodsInfo> goodsInfos = new ArrayList<GoodsInfo>();
		while(cursor.moveToNext()){
			GoodsInfo goodsInfo = new GoodsInfo();
			goodsInfo.setGoodsid(cursor.getString(cursor.getColumnIndex("goodsid")));
			goodsInfo.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
			goodsInfo.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			goodsInfo.setPrice(cursor.getString(cursor.getColumnIndex("price")));
			goodsInfo.setDescription(cursor.getString(cursor.getColumnIndex("description")));
			goodsInfo.setUrl(cursor.getString(cursor.getColumnIndex("url")));
			goodsInfo.setRedirecturl(cursor.getString(cursor.getColumnIndex("redirectrl")));
			goodsInfos.add(goodsInfo);
		}
		cursor.close();
		return goodsInfos;
	}
	
	// type=-1 时查询 type 为 1 或 4 的记录
	private Cursor queryGoodsByType(String type){
		// equalsIgnoreCase on "-1" selects types 1 and 4 together; any other value is bound as an
		// exact type match.
		if(type.equalsIgnoreCase("-1")){
			return database.rawQuery("SELECT * from goodInfos where type in (1, 4)",null);
		}
		return database.rawQuery("SELECT * from goodInfos where type=?", new String[]{type});
	}
	
	/**
	 * All rows go in one transaction, so an exception on any element rolls back the whole batch;
	 * an empty list commits nothing. No existing rows are removed first, so callers clear by type
	 * or in full before reinserting to avoid duplicates.
	 */
	public void insertGoods(List<GoodsInfo> goodsInfos) {
		synchronized (LOCK) {
			database.beginTransaction();
			try {
				for (GoodsInfo goodInfo : goodsInfos) {
					database.execSQL(
							"INSERT INTO goodInfos(goodsid,type,icon,title,price,description,url,redirectrl) VALUES(?, ?, ?, ?, ?, ?, ?,?)",
							new Object[] {goodInfo.getGoodsid(),goodInfo.getType(), goodInfo.getIcon(), goodInfo.getTitle(),
							goodInfo.getPrice(), goodInfo.getDescription(),goodInfo.getUrl(), goodInfo.getRedirecturl()});
				}
				database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
		}
	}	
	public void deleteGoodsByType(String type) {
		database.beginTransaction();
		try {
			// Not under LOCK. Removes every goods row of one type.
			database.execSQL("DELETE FROM goodInfos where type=?", new Object[] { type });
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}
	public void deleteAllGoods() {
		database.beginTransaction();
		try {
			database.execSQL("DELETE FROM goodInfos");
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}
	public List<String> searchCityNames(String keyword){
		return readCityNames(queryCitiesByKeyword(keyword));
	}
	private Cursor queryCitiesByKeyword(String keyword) {
		//名称模糊匹配，拼音和编码前缀匹配
		return database.rawQuery("SELECT * FROM citys where name like ? or pinyin like ? or code like ? limit 0,10", new String[] { String.format("%%%s%%", keyword),String.format("%s%%", keyword), String.format("%s%%", keyword)});
	}

	/**
	 * Keeps only the name column, in cursor order, and closes the cursor after reading.
	 */
	private ArrayList<String> readCityNames(Cursor cursor) {
		ArrayList<String> queryResults = new ArrayList<String>();
		while (cursor.moveToNext()) {
			queryResults.add(cursor.getString(cursor.getColumnIndex("name")));
		}
		cursor.close();
		return queryResults;
	}
}
