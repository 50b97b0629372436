/*
 * Keeps one shared SQLiteDatabase open under a reference count. Each open call increments
 * mOpenCounter, and only the call that takes it from 0 to 1 actually opens a file and stores it in
 * mDatabase. Each close decrements the count and closes the file when it reaches 0. Which file
 * opens depends on the entry point and, for openDatabase, on a stored flag and the API mode. Open
 * and close calls must be paired, while closeData discards the count and the singleton altogether.
 */
package com.sylatia.jihetong.data.local.db;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.sylatia.jihetong.AppContext;
import com.sylatia.jihetong.utils.Storage;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 数据库管理
 * 
 */
public class DatabaseManager implements Closeable {


	private static final int newDemoVersion=1;
	private static DatabaseHelper mDatabaseHelper;
	private static SQLiteDatabase mDatabase;
	private static AtomicInteger mOpenCounter = new AtomicInteger();

	private static DatabaseManager instance;

	/**
	 * Stores the helper in a static field before returning the singleton; openDatabase needs it
	 * set when it takes the real-API branch.
	 */
	public static DatabaseManager getInstance(DatabaseHelper databaseHelper)
	{
		mDatabaseHelper=databaseHelper;
		return getInstance();
	}

	public static synchronized DatabaseManager getInstance()
	{
		if(instance==null) {
			synchronized (DatabaseManager.class) {
				if (instance == null) {
					instance= new DatabaseManager();
				}
			}
		}
		return instance;
	}


	/*****
	 * 此方法滞后调用openDatabase()方法每调用一次
	 * 后需要调用closeDatabase一次
	 * @return
	 */
	public synchronized SQLiteDatabase openDatabase()
	{
		// All three open methods share this counter and mDatabase, so whichever opens first
		// decides the file that later callers get until the count is back at 0.
		if (mOpenCounter.incrementAndGet() == 1)
		{
			String singleDemo= Storage.getString("ACTION_TARGET");
			if("TARGET_DEMO_USE".equals(singleDemo)){
				mDatabase = openOrCreateDemoDb();
			}else{
				if(AppContext.getInstance().isRealApi()){
					mDatabase = mDatabaseHelper.getWritableDatabase();
				}else{
					mDatabase = openOrCreateTestApiDb();
				}
			}
		}
		return mDatabase;
	}

	/***********
	 * 此方法滞后调用openDatabaseDemo()方法每调用一次
	 * 后需要调用closeDatabase一次
	 *
	 * 开启demo库时使用此方法
	 * @return
	 */
	public synchronized SQLiteDatabase openDatabaseDemo()
	{
		if (mOpenCounter.incrementAndGet() == 1)
		{
			mDatabase = openOrCreateDemoDb();
			TableCreateHelper.createTable(mDatabase);
			// The version gate makes the uuid column additions run once per file, since after
			// setVersion(1) later opens skip them. Because createTable's statements already
			// include uuid, the ALTER only fires for a table whose stored CREATE text lacks it.
			if(mDatabase.getVersion()<newDemoVersion){
				mDatabase.setVersion(newDemoVersion);
				new AlterTableHelper().alterReceiverTable(mDatabase,new String[]{"contracts"
				,"receivers","customers"},
						new String[]{"uuid","uuid","uuid"});
			}
		}
		return mDatabase;
	}

	/*****
	 * 此方法滞后调用openDatabaseTest()方法每调用一次
	 * 后需要调用closeDatabase一次
	 *
	 * 开启测试库时使用此方法
	 * @return
	 */
	public synchronized SQLiteDatabase openDatabaseTest()
	{
		if (mOpenCounter.incrementAndGet() == 1)
		{
			mDatabase = openOrCreateTestApiDb();
			TableCreateHelper.createTable(mDatabase);
			if(mDatabase.getVersion()<newDemoVersion){
				mDatabase.setVersion(newDemoVersion);
				new AlterTableHelper().alterReceiverTable(mDatabase,new String[]{"contracts"
				,"receivers","customers"},
						new String[]{"uuid","uuid","uuid"});
			}
		}
		return mDatabase;
	}

	public synchronized void clearData() {

		if(mDatabase!=null){
			TableCreateHelper.clearTable(mDatabase);
		}
	}

	/**
	 * @return demo库 "jihetong_demo.db"
	 */
	private  SQLiteDatabase openOrCreateDemoDb() {
		SQLiteDatabase db = AppContext.getInstance().getApplicationContext().openOrCreateDatabase("jihetong_demo.db", 0, null);
		return db;
	}

	/**
	 * @return 测试库 "jihetong_app_test.db"
	 */
	private  SQLiteDatabase openOrCreateTestApiDb() {
		SQLiteDatabase db = AppContext.getInstance().getApplicationContext().openOrCreateDatabase("jihetong_app_test.db", 0, null);
		return db;
	}

	public synchronized void closeDatabase()
	{
		try {
			close();
		}catch(Exception e){
			e.printStackTrace();

		}
	}
	/**
	 * 这个方法最好不要调用，使用closeDatabase
	 */
	@Override
	public void close() throws IOException {
		// Example: two opens make the count 2. The first close leaves it at 1 with the file still
		// open, and the second reaches 0 and closes the file. mDatabase keeps the closed handle
		// until the next first open replaces it.
		if (mOpenCounter.decrementAndGet() == 0&& mDatabase!=null)
		{
			// Closing database
			mDatabase.close();
		}
	}

	public void closeData(){
		// Drops any outstanding opens to 0 so that the next open call reopens a file. The static
		// helper stays set for the next instance.
		while (mOpenCounter.get() > 0) {
			mOpenCounter.decrementAndGet();
		}
		Log.i("mOpenCounter","---->"+mOpenCounter);
		if(mDatabase != null ) {
			mDatabase.close();
			mDatabase=null;
		}
		instance=null;
	}
}
