/*
 * Creates, migrates and seeds the local SQLite database Mizuan.db through Android's
 * SQLiteOpenHelper, whose framework code calls onCreate when the file has no schema yet and
 * onUpgrade when the stored version is below 5; the class never calls either itself. onCreate
 * builds four tables, adconfig, downloadTaskInfo, goodInfos and citys, then fills citys through
 * insertCities; onUpgrade adds a column to adconfig for old databases and reaches the same citys
 * creation and seeding. getInstance keeps one shared helper in a static field. All schema work
 * runs inside the framework's transaction, and insertCities nests its own transaction within it.
 */
package com.syrotec.mz.dao;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opening is lazy: building the object touches no file, and the first getWritableDatabase or
 * getReadableDatabase call on it is what creates or migrates Mizuan.db by calling onCreate or
 * onUpgrade below. Those calls run on whatever thread opens the database, and seeding several
 * hundred city rows happens on that thread too.
 */
public class MizuanDatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Shared helper returned by getInstance; null until the first call, then set once and kept for
	 * as long as the class stays loaded. It is built with the Context given on that first call,
	 * and Contexts passed on later calls are not used.
	 */
	private static MizuanDatabaseHelper mInstance;

	/**
	 * Public, so code can also build helpers directly rather than through getInstance; each such
	 * object is a separate helper over the same file name, independent of the one held in
	 * mInstance.
	 */
	public MizuanDatabaseHelper(Context context) {
		// File name Mizuan.db, a null cursor factory so the framework's default cursors are used,
		// and schema version 5. The framework compares that 5 with the version stored in the file:
		// a lower stored number leads to onUpgrade with that number as oldVersion, and a higher
		// one leads to onDowngrade, which is not overridden here and by default throws.
		super(context, "Mizuan.db", null, 5);
	}

	/**
	 * Synchronized on the class, so two threads arriving together cannot both see null and store
	 * two different helpers; every call takes the lock, including those that only return the
	 * stored object.
	 */
	public static synchronized MizuanDatabaseHelper getInstance(Context context) {
		// True only on the first call; the check and the assignment below happen under the same
		// lock, so at most one helper is ever stored in the field.
		if (mInstance == null) {
			mInstance = new MizuanDatabaseHelper(context);
		}
		// Same object for every call after the first, whatever Context the caller passes.
		return mInstance;
	}

	/**
	 * Runs once per database file, when it has no recorded schema version, inside a transaction
	 * the framework begins; after it returns normally the framework records version 5 and commits.
	 * If any statement here throws, that transaction rolls back, no version is recorded, and the
	 * next open runs onCreate again from scratch. IF NOT EXISTS on each CREATE lets a table that
	 * is already present stay as it is instead of raising an error.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The concatenated pieces must join into one valid statement, so a missing comma or
		// parenthesis between them breaks the whole CREATE. _id numbers rows automatically; UNIQUE
		// on appid means inserting a second row with an appid already present fails unless the
		// insert names a conflict policy. Inserts must supply appid, appname, version, type and
		// adpicture, which are NOT NULL; playCount, taskCompleted and cache start at 0 when
		// omitted. SQLite does not enforce VARCHAR lengths, so a 60-character appname is stored
		// whole.
		db.execSQL("CREATE TABLE IF NOT EXISTS adconfig(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0,"
				+ "appid  INTEGER NOT NULL," + "appname  VARCHAR(50) NOT NULL," + "version  VARCHAR(30) NOT NULL,"
				+ "filesize  VARCHAR(30)," + "price  VARCHAR(20)," + "icon  VARCHAR(255)," + "type  INTEGER NOT NULL,"
				+ "file  VARCHAR(255)," + "url  VARCHAR(255)," + "hours  VARCHAR(255)," + "adpicture  VARCHAR(255) NOT NULL,"
				+ "playCount  int DEFAULT 0," + "bundle VARCHAR(80)," + "taskCompleted  int DEFAULT 0,"
				+ "startTime VARCHAR(20) DEFAULT ''," + "installTime VARCHAR(20)," + "cache int DEFAULT 0,"
				+ "title VARCHAR(50)," + "UNIQUE (appid ASC))");

		// taskId is NOT NULL and the only primary key column, so each task number can be stored
		// once and an insert reusing one fails unless a conflict policy is given; with its type
		// written exactly as INTEGER it also serves as the table's rowid. bytesWritten and
		// totalSize are declared long, which contains none of SQLite's affinity keywords, so they
		// get NUMERIC affinity; whole numbers written to them are still kept as integers.
		// taskName's bare VARCHAR gets TEXT affinity.
		db.execSQL("CREATE TABLE IF NOT EXISTS downloadTaskInfo (" + "taskId INTEGER NOT NULL," + "taskName  VARCHAR,"
				+ "bytesWritten  long," + "totalSize  long," + "status  int," + "apkUrl  VARCHAR(255),"
				+ "icon  VARCHAR(255)," + "price  VARCHAR(20)," + "bundle VARCHAR(80),"
				+ "PRIMARY KEY (taskId))");
		
		// No key and no unique constraint, and every column may be NULL, so inserting the same
		// goods twice yields two rows that only the implicit rowid tells apart. Every column,
		// price included, has TEXT affinity, so ordering by price compares strings: 10 sorts
		// before 9 because 1 comes before 9.
		db.execSQL("CREATE TABLE IF NOT EXISTS goodInfos (" + "goodsid  VARCHAR(255)," + "type  VARCHAR(255)," 
				+ "icon VARCHAR(255)," + "title  VARCHAR(255)," + "price  VARCHAR(255)," 
				+ "description  VARCHAR(255)," + "url  VARCHAR(255)," + "redirectrl VARCHAR(255))");
		
		// Three text columns and no key; the seeded rows differ only by their values. code is not
		// unique: wh, for instance, is stored for 武汉, 芜湖, 乌海 and 威海, so a query filtering on code
		// can return several rows.
		db.execSQL("CREATE TABLE IF NOT EXISTS citys (" + "name  VARCHAR(255)," 
				+ "pinyin  VARCHAR(255)," + "code VARCHAR(255))");
		// Seeding follows the CREATE in the same call, so its rows fall inside the framework's
		// transaction: if an insert throws, the tables created above roll back together with the
		// partial city list, and the exception leaves onCreate.
		insertCities(db);
		
	}

	/**
	 * Called when the stored version is between 1 and 4, with that number as oldVersion and 5 as
	 * newVersion, inside the framework's transaction; once it returns normally the framework
	 * records 5. Steps test oldVersion only and run top to bottom. From 3, both run: title is
	 * added, then citys is created and seeded. From 4, only the citys step runs, since 4 < 4 is
	 * false and 4 < 6 is true.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// One try wraps both steps, so an SQLException thrown by the ALTER jumps past the citys
		// step too; after the catch, onUpgrade returns normally.
		try {
			// Adds to older databases the title column that onCreate builds into adconfig
			// directly; rows already in the table get NULL in title, since the added column has no
			// default.
			if (oldVersion < 4) {
				// ALTER TABLE ADD COLUMN raises an SQLException if adconfig already has a column
				// named title, and the catch below takes it.
				db.execSQL("ALTER TABLE adconfig ADD COLUMN  title VARCHAR(50)");
			}
			// The threshold 6 is above the helper's version 5, so any upgrade that reaches this
			// method, with oldVersion from 1 to 4, takes this branch.
			if (oldVersion < 6) {
				// Same columns as the citys table in onCreate; IF NOT EXISTS leaves an existing
				// citys table untouched and lets the seeding below proceed.
				db.execSQL("CREATE TABLE IF NOT EXISTS citys (" + "name  VARCHAR(255)," + "pinyin  VARCHAR(255),"
						+ "code VARCHAR(255))");
				// If an insert fails, insertCities ends its nested transaction without marking it
				// successful; under Android's nesting rule the enclosing framework transaction
				// then rolls back as a whole, undoing the ALTER above as well, even though the
				// exception itself is caught below.
				insertCities(db);
			}

		} catch (SQLException e) {
			// Prints the stack trace to standard error and goes on: nothing is rethrown, so no
			// exception reaches the code that opened the database.
			e.printStackTrace();
		}
	}

	/**
	 * Inserts the fixed city list into citys: one parameterized INSERT per row of name, pinyin and
	 * code, about 500 rows in all. citys must already exist, because each insert fails without it;
	 * both callers create the table just before calling. Both callers run inside the framework's
	 * transaction, so the transaction begun here is nested within it.
	 */
	private void insertCities(SQLiteDatabase db) {
		// Groups every insert into one unit: either all rows are kept or, if one throws, none are.
		// It also spares SQLite a separate commit per statement, which would otherwise mean
		// hundreds of journal writes; when nested, the actual commit waits for the framework's
		// outer transaction.
		db.beginTransaction();
		// try with finally and no catch: an exception from any insert skips
		// setTransactionSuccessful, still runs endTransaction so the transaction is closed, and
		// then travels on to the caller.
		try{
			// The three values are bound to the ? placeholders rather than spliced into the SQL
			// text, so the Chinese characters need no quoting or escaping and each value is stored
			// as a string. pinyin is written in lowercase with no tones or spaces; code is a short
			// lowercase abbreviation, bj here.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "北京", "beijing", "bj"});
			// In rows such as this one the code takes the first letter of each syllable of the
			// pinyin but keeps zh, ch and sh whole: shang plus hai gives sh plus h, hence shh.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "上海", "shanghai", "shh"});
			// guang plus zhou gives g plus zh, so gzh.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "广州", "guangzhou", "gzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "深圳", "shenzhen", "shzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "天津", "tianjin", "tj"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "西安", "xian", "x"});
			// fuzhou is the plain spelling; 抚州 in the jiangxi group is stored as fuzhoufz, so a
			// pinyin match on fuzhou finds this row, while code fzh also finds that one.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "福州", "fuzhou", "fzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "重庆", "chongqing", "chq"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "杭州", "hangzhou", "hzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "宁波", "ningbo", "nb"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "无锡", "wuxi", "wx"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "南京", "nanjing", "nj"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "合肥", "hefei", "hf"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "武汉", "wuhan", "wh"});
			// chd is shared: 承德, 常德 and 昌都 further down carry the same code as 成都 here.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "成都", "chengdu", "chd"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "青岛", "qingdao", "qd"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "厦门", "xiamen", "xm"});
			// 大连 here and 大理 in the yunnan group both reduce to dl, da plus lian and da plus li.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "大连", "dalian", "dl"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "沈阳", "shenyang", "shy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "长沙", "changsha", "chs"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "郑州", "zhengzhou", "zhzh"});
			// Three syllables give three pieces: shi, jia and zhuang yield sh, j and zh, hence
			// shjzh.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "石家庄", "shijiazhuang", "shjzh"});
			// Plain suzhou; 宿州 in the anhui group carries suzhousz, and code szh is shared with it
			// and with 随州.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "苏州", "suzhou", "szh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "淄博", "zibo", "zb"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "南通", "nantong", "nt"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "南昌", "nanchang", "nch"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "保定", "baoding", "bd"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "蚌埠", "bengbu", "bb"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "常州", "changzhou", "chzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "大庆", "daqing", "dq"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "东莞", "dongguan", "dg"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "佛山", "foshan", "fsh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "桂林", "guilin", "gl"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "海口", "haikou", "hk"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "葫芦岛", "huludao", "hld"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "济南", "jinan", "jn"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "焦作", "jiaozuo", "jz"});
			// Plain jinzhou; 晋州 near the end is stored as jinzhoushi.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "锦州", "jinzhou", "jzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "南宁", "nanning", "nn"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "太原", "taiyuan", "ty"});
			// Same code wh as 武汉 a few rows up: wu plus hu and wu plus han both give w plus h.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "芜湖", "wuhu", "wh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "新乡", "xinxiang", "xx"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "烟台", "yantai", "yt"});
			// ha, er and bin give h, e and b; the syllable er contributes just e, as it does in
			// the qqhe of 齐齐哈尔.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "哈尔滨", "haerbin", "heb"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "廊坊", "langfang", "lf"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "贵阳", "guiyang", "gy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "珠海", "zhuhai", "zhh"});
			// Four syllables give four letters by the same rule: qi, qi, ha and er yield qqhe.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "齐齐哈尔", "qiqihaer", "qqhe"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "泉州", "quanzhou", "qzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "三亚", "sanya", "sy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "温州", "wenzhou", "wzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "中山", "zhongshan", "zhsh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "昆明", "kunming", "km"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "九江", "jiujiang", "jj"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "长春", "changchun", "chch"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "汕头", "shantou", "sht"});
			// xg recurs later for 孝感, so the code alone does not pick out this row.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "香港", "xianggang", "xg"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "徐州", "xuzhou", "xzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "扬州", "yangzhou", "yzh"});
			//hebei
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "唐山", "tangshan", "tsh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "秦皇岛", "qinhuangdao", "qhd"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "邯郸", "handan", "hd"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "邢台", "xingtai", "xt"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "张家口", "zhangjiakou", "zhjk"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "承德", "chengde", "chd"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "沧州", "cangzhou", "czh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "衡水", "hengshui", "hsh"});
			//shanxi
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "大同", "datong", "dt"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "阳泉", "yangquan", "yq"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "长治", "changzhi", "chzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "晋城", "jincheng", "jch"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "朔州", "shuozhou", "shzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "晋中", "jinzhong", "jzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "运城", "yuncheng", "ych"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "忻州", "xinzhou", "xzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "临汾", "linfen", "lf"});
			// The pinyin spells ü as v, so lvliang keeps this row's pinyin in plain ASCII letters.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "吕梁", "lvliang", "ll"});
			//neimenggu
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "呼和浩特", "huhehaote", "hhht"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "包头", "baotou", "bt"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "乌海", "wuhai", "wh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "赤峰", "chifeng", "chf"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "通辽", "tongliao", "tl"});
			// e, er, duo and si yield eeds; a syllable that starts with a vowel gives that vowel
			// as its letter.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "鄂尔多斯", "eerduosi", "eeds"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "呼伦贝尔", "hulunbeier", "hlbe"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "巴彦淖尔", "bayannaoer", "byne"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "乌兰察布", "wulanchabu", "wlchb"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "兴安盟", "xinganmeng", "xam"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "锡林郭勒", "xilinguolemeng", "xlgl"});
			//liaoning
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "鞍山", "anshan", "ash"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "抚顺", "fushun", "fsh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "本溪", "benxi", "bx"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "丹东", "dandong", "dd"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "营口", "yingkou", "yk"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "阜新", "fuxin", "fx"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "辽阳", "liaoyang", "ly"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "盘锦", "panjin", "pj"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "铁岭", "tieling", "tl"});
			// chao plus yang gives ch plus y, hence chy.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "朝阳", "chaoyang", "chy"});
			//jilin
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "吉林", "jilin", "jl"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "四平", "siping", "sp"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "辽源", "liaoyuan", "ly"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "通化", "tonghua", "th"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "白山", "baishan", "bsh"});
			// 松原 gets sy, the same code as 三亚 in the first block.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "松原", "songyuan", "sy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "白城", "baicheng", "bch"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "延边", "yanbian", "yb"});
			//heilongjiang
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "鸡西", "jixi", "jx"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "鹤岗", "hegang", "hg"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "双鸭山", "shuangyashan", "sysh"});
			// The yc suffix keeps this pinyin apart from yichun, stored later for 宜春; taizhoutz,
			// suzhousz, fuzhoufz, yulinyl, fuyangfy and jinzhoushi do the same for rows whose
			// plain spelling is already used. The codes are not suffixed, so both yichun rows
			// still have ych.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "伊春", "yichunyc", "ych"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "佳木斯", "jiamusi", "jms"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "七台河", "qitaihe", "qth"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "牡丹江", "mudanjiang", "mdj"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "黑河", "heihe", "hh"});
			// sui plus hua gives s plus h, which spells sh, the same two letters the sh digraph
			// yields in shanghai's shh; 三河 later also gets sh.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "绥化", "suihua", "sh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "大兴安岭", "daxinganling", "dxal"});
			//jiangsu
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "连云港", "lianyungang", "lyg"});
			// huai plus an gives h plus a, so ha; the vowel-initial syllable stands as its own
			// letter.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "淮安", "huaian", "ha"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "盐城", "yancheng", "ych"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "镇江", "zhenjiang", "zhj"});
			// Plain taizhou; 台州 in the zhejiang group is taizhoutz.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "泰州", "taizhou", "tzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "宿迁", "suqian", "sq"});
			//zhejiang
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "嘉兴", "jiaxing", "jx"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "湖州", "huzhou", "hzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "绍兴", "shaoxing", "shx"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "金华", "jinhua", "jh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "衢州", "quzhou", "qzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "舟山", "zhoushan", "zhsh"});
			// Paired with taizhou, stored for 泰州 in the jiangsu group; both rows have code tzh, so
			// only name and pinyin separate them.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "台州", "taizhoutz", "tzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "丽水", "lishui", "lsh"});
			//anhui
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "淮南", "huainan", "hn"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "马鞍山", "maanshan", "mash"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "淮北", "huaibei", "hb"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "铜陵", "tongling", "tl"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "安庆", "anqing", "aq"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "黄山", "huangshan", "hsh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "滁州", "chuzhou", "chzh"});
			// Plain fuyang; 富阳 near the end is fuyangfy, and both use fy.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "阜阳", "fuyang", "fy"});
			// Paired with suzhou for 苏州 in the first block; both rows carry code szh.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "宿州", "suzhousz", "szh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "巢湖", "chaohu", "chh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "六安", "liuan", "lan"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "亳州", "bozhou", "bzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "池州", "chizhou", "chzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "宣城", "xuancheng", "xch"});
			//fujian
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "莆田", "putian", "pt"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "三明", "sanming", "sm"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "漳州", "zhangzhou", "zhzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "南平", "nanping", "np"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "龙岩", "longyan", "ly"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "宁德", "ningde", "nd"});
			//jiangxi
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "景德镇", "jingdezhen", "jdzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "萍乡", "pingxiang", "px"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "新余", "xinyu", "xy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "鹰潭", "yingtan", "yt"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "赣州", "ganzhou", "gzh"});
			// The stored pinyin jian has no mark between ji and an, so the same string could be
			// read as one syllable; only the code ja shows the two-syllable split.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "吉安", "jian", "ja"});
			// Plain yichun; 伊春 in the heilongjiang group is yichunyc.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "宜春", "yichun", "ych"});
			// Paired with fuzhou for 福州 in the first block; both rows carry code fzh.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "抚州", "fuzhoufz", "fzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "上饶", "shangrao", "shr"});
			//shandong
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "枣庄", "zaozhuang", "zzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "东营", "dongying", "dy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "潍坊", "weifang", "wf"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "济宁", "jining", "jn"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "泰安", "taian", "ta"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "威海", "weihai", "wh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "日照", "rizhao", "rzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "莱芜", "laiwu", "lw"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "临沂", "linyi", "ly"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "德州", "dezhou", "dzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "聊城", "liaocheng", "lch"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "滨州", "binzhou", "bzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "菏泽", "heze", "hz"});
			//henan
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "开封", "kaifeng", "kf"});
			// ly is repeated widely: 辽阳, 辽源, 龙岩, 临沂, 溧阳 and 莱阳 carry it as well as 洛阳 here.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "洛阳", "luoyang", "ly"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "平顶山", "pingdingshan", "pdsh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "安阳", "anyang", "ay"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "鹤壁", "hebi", "hb"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "濮阳", "puyang", "py"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "许昌", "xuchang", "xch"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "漯河", "luohe", "lh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "三门峡", "sanmenxia", "smx"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "南阳", "nanyang", "ny"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "商丘", "shangqiu", "shq"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "信阳", "xinyang", "xy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "周口", "zhoukou", "zhk"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "驻马店", "zhumadian", "zhmd"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "济源", "jiyuan", "jy"});
			//hubei
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "黄石", "huangshi", "hsh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "十堰", "shiyan", "shy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "宜昌", "yichang", "ych"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "襄阳", "xiangyang", "xy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "鄂州", "ezhou", "ezh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "荆门", "jingmen", "jm"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "孝感", "xiaogan", "xg"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "荆州", "jingzhou", "jzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "黄冈", "huanggang", "hg"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "咸宁", "xianning", "xn"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "随州", "suizhou", "szh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "恩施", "enshi", "esh"});
			// san plus xia gives s plus x, so sx.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "三峡", "sanxia", "sx"});
			//hunan
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "株洲", "zhuzhou", "zhzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "湘潭", "xiangtan", "xt"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "衡阳", "hengyang", "hy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "邵阳", "shaoyang", "shy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "岳阳", "yueyang", "yy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "常德", "changde", "chd"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "张家界", "zhangjiajie", "zhjj"});
			// 益阳 shares yy with 岳阳 just above and with 余姚 further down.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "益阳", "yiyang", "yy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "郴州", "chenzhou", "chzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "永州", "yongzhou", "yzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "怀化", "huaihua", "hh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "娄底", "loudi", "ld"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "湘西", "xiangxi", "xx"});
			//guangdong
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "韶关", "shaoguan", "shg"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "江门", "jiangmen", "jm"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "湛江", "zhanjiang", "zhj"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "茂名", "maoming", "mm"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "肇庆", "zhaoqing", "zhq"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "惠州", "huizhou", "hzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "梅州", "meizhou", "mzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "汕尾", "shanwei", "shw"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "河源", "heyuan", "hy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "阳江", "yangjiang", "yj"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "清远", "qingyuan", "qy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "潮州", "chaozhou", "chzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "揭阳", "jieyang", "jy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "云浮", "yunfu", "yf"});
			//guangxi
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "柳州", "liuzhou", "lzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "梧州", "wuzhou", "wzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "北海", "beihai", "bh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "防城港", "fangchenggang", "fchg"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "钦州", "qinzhou", "qzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "贵港", "guigang", "gg"});
			// Plain yulin; 榆林 in the shaanxi group is yulinyl.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "玉林", "yulin", "yl"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "百色", "baise", "bs"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "贺州", "hezhou", "hzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "河池", "hechi", "hch"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "来宾", "laibin", "lb"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "崇左", "chongzuo", "chz"});
			//sichuan
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "自贡", "zigong", "zg"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "攀枝花", "panzhihua", "pzhh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "泸州", "luzhou", "lzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "德阳", "deyang", "dy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "绵阳", "mianyang", "my"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "广元", "guangyuan", "gy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "遂宁", "suining", "sn"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "内江", "neijiang", "nj"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "乐山", "leshan", "lsh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "南充", "nanchong", "nch"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "眉山", "meishan", "msh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "宜宾", "yibin", "yb"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "广安", "guangan", "ga"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "达州", "dazhou", "dzh"});
			// yaan for 雅安 and yanan for 延安 in the shaanxi group differ by one letter, and both
			// rows have code ya.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "雅安", "yaan", "ya"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "巴中", "bazhong", "bzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "资阳", "ziyang", "zy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "阿坝", "aba", "ab"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "甘孜", "ganzi", "gz"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "凉山", "liangshan", "lsh"});
			//guizhou
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "六盘水", "liupanshui", "lpsh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "遵义", "zunyi", "zy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "安顺", "anshun", "ash"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "铜仁", "tongrendiqu", "tr"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "黔西南", "qianxinan", "qxn"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "毕节", "bijiediqu", "bj"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "黔东南", "qiandongnan", "qdn"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "黔南", "qiannan", "qn"});
			//yunnan
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "曲靖", "qujing", "qj"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "玉溪", "yuxi", "yx"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "保山", "baoshan", "bsh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "昭通", "zhaotong", "zht"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "丽江", "lijiang", "lj"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "普洱", "puer", "pe"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "临沧", "lincang", "lc"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "楚雄", "chuxiong", "chx"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "红河", "honghe", "hh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "文山", "wenshan", "wsh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "西双版纳", "xishuangbanna", "xshbn"});
			// 大理 shares code dl with 大连 in the first block.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "大理", "dali", "dl"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "德宏", "dehong", "dh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "怒江", "nujiang", "nj"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "迪庆", "diqing", "dq"});
			//xizang
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "拉萨", "lasa", "ls"});
			// 昌都 adds a fourth row with chd.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "昌都", "changdu", "chd"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "山南", "shannan", "shn"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "日喀则", "rikaze", "rkz"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "那曲", "naqu", "nq"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "阿里", "ali", "al"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "林芝", "linzhi", "lzh"});
			//shaanxi
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "铜川", "tongchuan", "tch"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "宝鸡", "baoji", "bj"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "咸阳", "xianyang", "xy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "渭南", "weinan", "wn"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "延安", "yanan", "ya"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "汉中", "hanzhong", "hzh"});
			// Paired with yulin for 玉林 in the guangxi group; both rows carry code yl, as does 伊犁.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "榆林", "yulinyl", "yl"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "安康", "ankang", "ak"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "商洛", "shangluo", "shl"});
			//gansu
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "兰州", "lanzhou", "lzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "金昌", "jinchang", "jch"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "白银", "baiyin", "by"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "天水", "tianshui", "tsh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "武威", "wuwei", "ww"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "张掖", "zhangye", "zy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "平凉", "pingliang", "pl"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "酒泉", "jiuquan", "jq"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "庆阳", "qingyang", "qy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "定西", "dingxi", "dx"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "陇南", "longnan", "ln"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "临夏", "linxia", "lx"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "甘南", "gannan", "gn"});
			//qinghai
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "西宁", "xining", "xn"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "海东", "haidong", "hd"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "海北", "haibei", "hb"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "黄南", "huangnan", "hn"});
			// hai, nan and zhou give h, n and zh, so hnzh; the zh digraph is kept even at the end
			// of a code.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "海南州", "hainanzhou", "hnzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "果洛", "guoluo", "gl"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "玉树", "yushu", "ysh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "海西", "haixi", "hx"});
			//ningxia
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "银川", "yinchuan", "ych"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "石嘴山", "shizuishan", "shzsh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "吴忠", "wuzhong", "wzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "固原", "guyuan", "gy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "中卫", "zhongwei", "zhw"});
			//xinjiang
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "乌鲁木齐", "wulumuqi", "wlmq"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "克拉玛依", "kelamayi", "klmy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "吐鲁番", "tulufan", "tlf"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "哈密", "hami", "hm"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "昌吉", "changji", "chj"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "博尔塔拉", "boertala", "betl"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "阿克苏", "akesu", "aks"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "克州", "kezhou", "kzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "喀什", "kashi", "ksh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "和田", "hetian", "ht"});
			// 伊犁 also has yl, a third row with that code after 玉林 and 榆林.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "伊犁", "yili", "yl"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "塔城", "tacheng", "tch"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "阿勒泰", "aletai", "alt"});

			// The last block has no group label and follows the xinjiang group; rows come back in
			// this insertion order only when a query sorts by rowid, as SQLite promises no order
			// without ORDER BY.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "台北", "taibei", "tb"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "澳门", "aomen", "am"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "昆山", "kunshan", "ksh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "江阴", "jiangyin", "jy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "义乌", "yiwu", "yw"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "顺德", "shunde", "shd"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "石河子", "shihezi", "shhz"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "嘉峪关", "jiayuguan", "jyg"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "花都", "huadu", "hd"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "番禺", "panyu", "py"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "仙桃", "xiantao", "xt"});
			// Paired with fuyang for 阜阳 in the anhui group; both rows carry code fy.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "富阳", "fuyangfy", "fy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "峨眉山", "emeishan", "emsh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "琼海", "qionghai", "qh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "张家港", "zhangjiagang", "zhjg"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "晋江", "jinjiang", "jj"});
			// cong plus hua gives c plus h, so ch, the same letters the ch digraph yields in codes
			// like chd; code strings alone cannot be split back into syllables.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "从化", "conghua", "ch"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "常熟", "changshu", "chsh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "延吉", "yanji", "yj"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "海宁", "haining", "hn"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "桐乡", "tongxiang", "tx"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "涿州", "zhuozhou", "zhzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "涪陵", "fuling", "fl"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "万州", "wanzhou", "wzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "江宁", "jiangning", "jn"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "迁安", "qianan", "qa"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "丹阳", "danyang", "dy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "太仓", "taicang", "tc"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "吴江", "wujiang", "wj"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "敦煌", "dunhuang", "dh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "塘沽", "tanggu", "tg"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "靖江", "jingjiang", "jj"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "石狮", "shishi", "ss"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "武夷山", "wuyishan", "wysh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "萧山", "xiaoshan", "xsh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "武安", "wuan", "wan"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "溧阳", "liyang", "ly"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "慈溪", "cixi", "cx"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "长兴", "changxing", "chx"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "兖州", "yanzhou", "yzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "宜兴", "yixing", "yx"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "东阳", "dongyang", "dy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "上虞", "shangyu", "shy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "温岭", "wenling", "wl"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "永康", "yongkang", "yk"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "余姚", "yuyao", "yy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "金坛", "jintan", "jt"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "临海", "linhai", "lh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "福清", "fuqing", "fq"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "章丘", "zhangqiu", "zhq"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "阳朔", "yangshuo", "ysh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "德清", "deqing", "dq"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "诸暨", "zhuji", "zhj"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "瑞安", "ruian", "ra"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "乐清", "yueqing", "yq"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "惠东", "huidong", "hd"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "增城", "zengcheng", "zch"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "仁怀", "renhuai", "rh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "兰溪", "lanxi", "lx"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "大丰", "dafeng", "df"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "东台", "dongtai", "dt"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "婺源", "wuyuan", "wy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "凤凰", "fenghuang", "fh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "庐山", "lushan", "lsh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "腾冲", "tengchong", "tch"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "九寨沟", "jiuzhaigou", "jzhg"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "香格里拉", "xianggelila", "xgll"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "井冈山", "jinggangshan", "jgsh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "神农架", "shennongjia", "shnj"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "嘉善", "jiashan", "jsh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "安吉", "anji", "aj"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "龙口", "longkou", "lk"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "邳州", "pizhou", "pzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "枣阳", "zaoyang", "zy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "寿光", "shouguang", "shg"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "青州", "qingzhou", "qzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "荣成", "rongcheng", "rch"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "文登", "wendeng", "wd"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "乳山", "rushan", "rsh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "启东", "qidong", "qd"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "如皋", "rugao", "rg"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "开平", "kaiping", "kp"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "台山", "taishan", "tsh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "鹤山", "heshan", "hsh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "海城", "haicheng", "hch"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "曲阜", "qufu", "qf"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "邹平", "zouping", "zp"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "江山", "jiangshan", "jsh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "宁海", "ninghai", "nh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "乐昌", "lechang", "lch"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "英德", "yingde", "yd"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "句容", "jurong", "jr"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "伊川", "yichuan", "ych"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "兴化", "xinghua", "xh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "泰兴", "taixing", "tx"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "海门", "haimen", "hm"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "宁乡", "ningxiang", "nx"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "高邮", "gaoyou", "gy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "仪征", "yizheng", "yzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "新泰", "xintai", "xt"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "平湖", "pinghu", "ph"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "湘阴", "xiangyin", "xy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "诸城", "zhucheng", "zhch"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "昌邑", "changyi", "chy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "偃师", "yanshi", "ysh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "莱州", "laizhou", "lzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "嵊州", "shengzhou", "shzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "沭阳", "shuyang", "shy"});
			// 沭阳 just above and 射阳 here both get shy, from shu plus yang and she plus yang, so
			// adjacent rows share a code.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "射阳", "sheyang", "shy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "滨海", "binhai", "bh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "响水", "xiangshui", "xsh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "阜宁", "funing", "fn"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "建湖", "jianhu", "jh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "临清", "linqing", "lq"});
			// san plus he gives s plus h, matching the sh of 绥化.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "三河", "sanhe", "sh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "东港", "donggang", "dg"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "奉化", "fenghua", "fh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "广饶", "guangrao", "gr"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "临安", "linan", "la"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "辛集", "xinji", "xj"});
			// Paired with jinzhou for 锦州 in the first block; both rows carry code jzh, which 晋中,
			// 荆州 and 胶州 use too.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "晋州", "jinzhoushi", "jzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "肥城", "feicheng", "fch"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "普宁", "puning", "pn"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "南沙", "nansha", "nsh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "新沂", "xinyi", "xy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "滕州", "tengzhou", "tzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "潜江", "qianjiang", "qj"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "登封", "dengfeng", "df"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "巩义", "gongyi", "gy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "桐庐", "tonglu", "tl"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "新郑", "xinzheng", "xzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "新密", "xinmi", "xm"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "荥阳", "xingyang", "xy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "庄河", "zhuanghe", "zhh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "扬中", "yangzhong", "yzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "莱阳", "laiyang", "ly"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "兴宁", "xingning", "xn"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "漠河", "mohe", "mh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "华阴", "huayin", "hy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "吉首", "jishou", "jsh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "密山", "mishan", "msh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "陆丰", "lufeng", "lf"});
			// e, er, gu and na give eegn.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "额尔古纳", "eerguna", "eegn"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "韶山", "shaoshan", "shsh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "桂平", "guiping", "gp"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "儋州", "danzhou", "dzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "满洲里", "manzhouli", "mzhl"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "海阳", "haiyang", "hy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "新民", "xinmin", "xm"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "霸州", "bazhou", "bzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "都江堰", "dujiangyan", "djy"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "永城", "yongcheng", "ych"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "天门", "tianmen", "tm"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "侯马", "houma", "hm"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "项城", "xiangcheng", "xch"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "公主岭", "gongzhuling", "gzhl"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "平度", "pingdu", "pd"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "胶州", "jiaozhou", "jzh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "高密", "gaomi", "gm"});
			// zun plus hua gives z plus h; the resulting zh matches the digraph other codes use
			// for zhou and similar syllables.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "遵化", "zunhua", "zh"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "吴川", "wuchuan", "wch"});
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "河津", "hejin", "hj"});
			// Last insert; setTransactionSuccessful below is reached only if this statement and
			// every one above it returned without throwing.
			db.execSQL("INSERT INTO citys(name, pinyin, code) VALUES(?, ?, ?)", new Object[]{ "库尔勒", "kuerle", "kel"});

			// Marks the work for commit; without this mark endTransaction undoes every insert
			// above. No database work should come between it and endTransaction.
			db.setTransactionSuccessful();
		}finally{
			// Runs whether or not an insert threw, so the transaction begun here is always closed;
			// when nested, it only reports success or failure to the framework's outer
			// transaction, which does the real commit or rollback.
			db.endTransaction();
		}
	}
}
