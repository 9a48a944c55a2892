/*
 * Stores Wi-Fi entries (name, MAC, type, key) in one SQLite table and maps its rows to WifiEntity
 * objects by the column names in WifiModel. SQLiteOpenHelper calls onCreate when the database file
 * has no schema yet and onUpgrade when DB_VERSION rises. getInstance hands out one shared helper.
 * The query and write methods open the database themselves, run a single statement and, on their
 * normal path, close it again before returning, so callers need no setup or teardown.
 */
package com.daltarex.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.daltarex.app.bean.WifiEntity;

import java.util.ArrayList;
import java.util.List;

public class WifiDbHelper extends SQLiteOpenHelper{
	// 版本
	private static final int DB_VERSION = 1 ;
	// 库名
	private static final String DB_NAME = "EWIFI.db" ;
	// 实例化
	private static WifiDbHelper instance = null ;
	
	public WifiDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version) ;
	}
	
	public WifiDbHelper(Context context, String name, int version){
		this(context, name, null, version) ;
	}
	
	public static WifiDbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new WifiDbHelper(context, DB_NAME, DB_VERSION) ;
		}
		
		return instance ;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The id column autoincrements, so callers never supply it; insert leaves it out and
		// SQLite assigns it.
		StringBuffer tb_wifi_create = new StringBuffer("create table " + WifiModel.TB_WIFI_MODEL) ;
		tb_wifi_create.append("(") ;
		tb_wifi_create.append(WifiModel.WIFI_ID).append(" integer primary key autoincrement, ") ;
		tb_wifi_create.append(WifiModel.WIFI_NAME).append(" text, ") ;
		tb_wifi_create.append(WifiModel.WIFI_MAC).append(" text, ") ;
		tb_wifi_create.append(WifiModel.WIFI_TYPE).append(" integer, ") ;
		tb_wifi_create.append(WifiModel.WIFI_KEY).append(" text") ;
		tb_wifi_create.append(")") ;
		db.execSQL(tb_wifi_create.toString()) ;
	}
	
	public List<WifiEntity> searchWifiList(){
		SQLiteDatabase db = this.getReadableDatabase(); //以读的方式得到数据库对象
		List<WifiEntity> wifiList = new ArrayList<WifiEntity>() ;
		// Null columns, selection and ordering return every column of every row, in whatever order
		// SQLite yields them.
		Cursor cursor = db.query(WifiModel.TB_WIFI_MODEL, null, null, null, null, null, null) ; //找到表里的所有值
		while (cursor.moveToNext()) {
			WifiEntity entity = new WifiEntity() ;
			// Column indices are looked up by name on each row, so the table's column order does
			// not matter here.
			entity.setId(cursor.getInt(cursor.getColumnIndex(WifiModel.WIFI_ID))) ;
			entity.setWifiName(cursor.getString(cursor.getColumnIndex(WifiModel.WIFI_NAME))) ;
			entity.setMac(cursor.getString(cursor.getColumnIndex(WifiModel.WIFI_MAC))) ;
			entity.setKey(cursor.getString(cursor.getColumnIndex(WifiModel.WIFI_KEY))) ;
			entity.setWifiType(cursor.getInt(cursor.getColumnIndex(WifiModel.WIFI_TYPE))) ;
			wifiList.add(entity) ;
		}
		cursor.close() ;
		// Closing here means the next call reopens the database through getReadableDatabase or
		// getWritableDatabase.
		db.close() ;
		return wifiList ;
	}
	
	/**
	 * 根据mac查询对应的数据
	 * @param mac
	 */
	public WifiEntity searchByMac (String mac){
		WifiEntity entity = null ;
		SQLiteDatabase db = this.getReadableDatabase(); //以读的方式得到数据库对象
		//select * from tb_wifi where wifi_mac = mac;
		String selection = WifiModel.WIFI_MAC + " = ? " ;
		String[] selectionArgs = {
			mac	
		} ;
		Cursor cursor = db.query(WifiModel.TB_WIFI_MODEL, null, selection, selectionArgs, null, null, null, null) ;
		// If several rows share the MAC, only the first one returned is used; with no match the
		// method returns null.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst() ;
			entity = new WifiEntity() ;
			entity.setId(cursor.getInt(cursor.getColumnIndex(WifiModel.WIFI_ID))) ;
			entity.setWifiName(cursor.getString(cursor.getColumnIndex(WifiModel.WIFI_NAME))) ;
			entity.setMac(cursor.getString(cursor.getColumnIndex(WifiModel.WIFI_MAC))) ;
			entity.setKey(cursor.getString(cursor.getColumnIndex(WifiModel.WIFI_KEY))) ;
			entity.setWifiType(cursor.getInt(cursor.getColumnIndex(WifiModel.WIFI_TYPE))) ;
		}
		cursor.close() ;
		db.close() ;
		return entity ;
	}
	
	public List<WifiEntity> searchByMacs (String macs){
		SQLiteDatabase db = this.getReadableDatabase(); //以读的方式得到数据库对象
		List<WifiEntity> wifiList = new ArrayList<WifiEntity>() ;
		//select * from tb_wifi where wifi_mac in (macs);
		String[] strMacs = macs.split(",") ;
		StringBuffer buffer = new StringBuffer() ;
		List<String> macArgs = new ArrayList<String>() ;
		for (String mac : strMacs) {
			if (!"".equals(mac)) {
				buffer.append("?,") ;
				macArgs.add(mac) ;
			}
		}
		// With no non-empty MAC the method returns the empty list without querying; an IN clause
		// with no placeholders would be invalid SQL.
		if (buffer == null || buffer.toString().length() == 0) {
			return wifiList ;
		}
		// Cuts the trailing comma, so "?,?," becomes "?,?" and the selection reads "wifi_mac in
		// (?,?)".
		String placeholders = buffer.toString().substring(0, buffer.toString().lastIndexOf(",")) ;
		String selection = WifiModel.WIFI_MAC + " in (" + placeholders + ")" ;
		Cursor cursor = db.query(WifiModel.TB_WIFI_MODEL, null, selection, macArgs.toArray(new String[macArgs.size()]), null, null, null, null) ;
		while (cursor.moveToNext()) {
			WifiEntity entity = new WifiEntity() ;
			entity.setId(cursor.getInt(cursor.getColumnIndex(WifiModel.WIFI_ID))) ;
			entity.setWifiName(cursor.getString(cursor.getColumnIndex(WifiModel.WIFI_NAME))) ;
			entity.setMac(cursor.getString(cursor.getColumnIndex(WifiModel.WIFI_MAC))) ;
			entity.setKey(cursor.getString(cursor.getColumnIndex(WifiModel.WIFI_KEY))) ;
			entity.setWifiType(cursor.getInt(cursor.getColumnIndex(WifiModel.WIFI_TYPE))) ;
			wifiList.add(entity) ;
		}
		cursor.close() ;
		db.close() ;
		return wifiList ;
	}
	
	/**
	 * 插入数据
	 * @param wifiname
	 * @param mac
	 * @param wifitype
	 * @param key
	 * @return
	 */
	public long insert(String wifiname, String mac, int wifitype, String key) {
		SQLiteDatabase db = this.getWritableDatabase();  //以写的方式获得数据库对象
		 ContentValues cv = new ContentValues();  
		 cv.put(WifiModel.WIFI_NAME, wifiname);  
		 cv.put(WifiModel.WIFI_MAC, mac);  
		 cv.put(WifiModel.WIFI_TYPE, wifitype);  
		 cv.put(WifiModel.WIFI_KEY, key);  
		 // SQLiteDatabase.insert returns the new row id, or -1 if the insert failed.
		 long row = db.insert(WifiModel.TB_WIFI_MODEL, null, cv );  //往表里插入数据
		 db.close();
		 return row ;
	}
	
	/**
	 * 删除
	 * @param id
	 */
	public void delete(int id) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Bound as a string argument; if no row has this id, nothing is deleted and no error is
		// raised.
		String where = WifiModel.WIFI_ID + " = ?";
		String[] whereValue = { Integer.toString(id) };
		db.delete(WifiModel.TB_WIFI_MODEL, where, whereValue);
		db.close();
	}
	
	/**
	 * 删除
	 * @param mac
	 */
	public void deleteByMac(String mac) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes every row whose MAC equals the argument, not just the first one.
		String where = WifiModel.WIFI_MAC + " = ?";
		String[] whereValue = { mac };
		db.delete(WifiModel.TB_WIFI_MODEL, where, whereValue);
		db.close();
	}
	
	/**
	 * 修改
	 * @param id
	 * @param wifiname
	 * @param mac
	 * @param wifitype
	 * @param key
	 */
	public void update (int id, String wifiname, String mac, int wifitype, String key){
		SQLiteDatabase db = this.getWritableDatabase();
		// All four data columns of the row with this id are overwritten, so callers must pass
		// every value, not only the changed ones.
		String where = WifiModel.WIFI_ID + " = ?";
		String[] whereValue = { Integer.toString(id) };
		 
		 ContentValues cv = new ContentValues();  
		 cv.put(WifiModel.WIFI_NAME, wifiname);  
		 cv.put(WifiModel.WIFI_MAC, mac);  
		 cv.put(WifiModel.WIFI_TYPE, wifitype);  
		 cv.put(WifiModel.WIFI_KEY, key);  
		 db.update(WifiModel.TB_WIFI_MODEL, cv, where, whereValue);
		 db.close();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping the table discards every stored entry before onCreate rebuilds an empty one.
		String tb_wifi_drop = "DROP TABLE IF EXISTS "+WifiModel.TB_WIFI_MODEL ;
		db.execSQL(tb_wifi_drop) ;
		onCreate(db) ;
	}

}
