package com.tf.thinkdroid.write.ni.format;

/**
 * NumDB 필드의 표시 서식은
 * 
 * NumDB_Prefix + index[첨자] + NumDB_Postfix 으로 시작한다.
 * 
 */

public class NumDBList
{
	private static NumDBList instance;
	public static String NumDB_Prefix	 = "'NumDB";
	public static String NumDB_Postfix = "'";
	
	/**
	 * Never assigned, so it keeps the default 0, which is the only row in numDB.
	 */
	public static int TYPE_CHINESE_CHARACTOR;
	
	private static String[][] numDB;
	
	
	public synchronized static NumDBList getInstance()
	{
		if (instance == null) {
			instance = new NumDBList();
			// numDB is filled only here and stays null until getInstance has run.
			init();
		}
		
		return instance;
	}
	
	private static void init()
	{		
		numDB = new String[][]{{"〇","一","二","三","四","五","六","七","八","九"}};
	}
	
	
	/**
	 * 표시 서식에 따른 넘버링 값의 variable 값
	 * [0] : 〇 一 二 三 四 五 六 七 八 九
	 */
	public String[] getNumDB( int _key )
	{
		// Only key 0 exists. Any other key throws ArrayIndexOutOfBoundsException.
		return numDB[_key];
	}
	
	
	/**
	 * String pattern을 현재 인스턴스의 NumDB 양식대로 변경한다.
	 */
	public String createNumDBString( String _strPattern, int _key )
	{
		// For example, key 0 and "yy" give "'NumDB0'yy". The single quotes make the marker literal
		// text in a date pattern.
		return	NumDB_Prefix+ String.valueOf(_key) +NumDB_Postfix + _strPattern;
	}
	

}
