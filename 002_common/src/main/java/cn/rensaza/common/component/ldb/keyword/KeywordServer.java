/*
 * Keeps a two-way word index in one shared embedded environment: for each type, a keyword database
 * maps a keyword to its KeywordContent and aliases, and an alias database maps each alias to a
 * KeywordContent whose alias list holds the keywords that use it. Database names are the type
 * followed by a fixed suffix, or the bare suffix when the type is null. Each public method opens
 * the databases it needs, does its work and closes them, writing the keyword side first and then
 * adjusting the alias side. The environment is static and opened once when the class loads.
 */
package cn.rensaza.common.component.ldb.keyword;

import cn.rensaza.common.component.array.StringArray;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.ldb.EmbedDB;
import cn.rensaza.common.component.ldb.EmbedDBSpace;
import cn.rensaza.common.component.ldb.EmbedEntry;
import cn.rensaza.common.component.ldb.EmbedEnvironment;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

import java.util.Arrays;
import java.util.HashMap;

/**
 * 词库服务器
 *
 */
public class KeywordServer {
	/**
	 * 缺省的日志
	 */
	protected static final LOG log =LogFactory.getLogger(KeywordServer.class.getName());

	/**
	 * 缺省的数据库文件名称
	 */
	private static final String defaultDbName="keyword.jdb";

	/**
	 * 缺省的常用词数据库file
	 */
	private static final String keywordDB="keywordDB";

	/**
	 * 缺省的别名数据库file
	 */
	private static final String aliasDB="aliasDB";

	/**
	 * 缺省的数据环境
	 */
	private static EmbedEnvironment de=null;
	
	static {
		try	{
			// If opening fails the error is only logged and de stays null, so every later method
			// throws a NullPointerException on its first use of de.
			de = EmbedDBSpace.getEnvironment(defaultDbName, KeywordContent.class, false, false);
		} catch (TxnException te) {
			log.error("打开常用词数据库["+defaultDbName+"]时错误",te);
		}
	}
	
	/**
	 * Close failures are logged and swallowed, so a close inside finally cannot replace the
	 * exception or result already produced.
	 */
	private void closeDatabase(EmbedDB db){
		try {
			db.close();
		} catch(Throwable e) {
			log.error("关闭数据库时错误",e);
		}
	}

	/**
	 * 取所有数据库的列表
	 */
	public String[] getDatabaseList() throws TxnException{
		String[] l = de.getDbSpace().getDatabaseList();
		if(l == null){
			return null;
		}
		StringArray r = new StringArray();
		for (int ii = 0; ii < l.length; ii++) {
			// Only keyword databases are listed; the suffix is stripped to recover the type, so
			// "citykeywordDB" yields "city". Alias databases are skipped, and null is returned
			// rather than an empty array when nothing matches.
			if(l[ii].endsWith(keywordDB)){
				r.add(l[ii].substring(0,l[ii].length() - keywordDB.length()));
			}
		}	
		if(r.size()>0){
			return r.toArray();
		}else{
			return null;
		}
	}
	/**
	 * 新建数据库
	 * @param dbName 数据库名称
	 */
	public void createDatabase(String dbName) throws TxnException{
		String keyNameDB =(dbName ==null?keywordDB:dbName+keywordDB);
		String aliasNameDB =(dbName ==null ?aliasDB:dbName+aliasDB);
		// The database is created and closed at once; it only has to exist for later open calls.
		EmbedDB db =de.getDbSpace().createDatabase(keyNameDB);
		closeDatabase(db);
		try{
			db =de.getDbSpace().createDatabase(aliasNameDB);
			closeDatabase(db);
		}catch(TxnException te){
			// When the alias database cannot be created, the keyword database made just before is
			// removed, so a type never keeps only half of its pair.
			de.getDbSpace().removeDatabase(keyNameDB);
			throw te;
		}
		
	}
	
	/**
	 * 删除数据库
	 * @param dbName 数据库名称
	 */
	public void removeDatabase(String dbName) throws TxnException{
		String keyNameDB =(dbName ==null?keywordDB:dbName+keywordDB);
		// The keyword database goes first; if its removal throws, the alias database is not
		// touched.
		de.getDbSpace().removeDatabase(keyNameDB);
		String aliasNameDB =(dbName ==null ?aliasDB:dbName+aliasDB);
		de.getDbSpace().removeDatabase(aliasNameDB);
	}
	
	/**
	 * 增加关键词
	 * @param type 类型
	 * @param keyName 关键词
	 * @param alias 别名
	 */
	public void addKeyword(String type, String keyName, String[] alias) throws TxnException {
		KeywordContent keyword = new KeywordContent(keyName, alias);
		String dbName =(type ==null?keywordDB:type+keywordDB);
		EmbedDB db = de.openDatabase(dbName);
		try {
			// The keyword is stored before any alias, so an alias failure below leaves the keyword
			// saved with its aliases only partly indexed.
			db.insert(keyName, keyword);
		} finally {
			closeDatabase(db);
		}
		if(alias !=null){
			dbName =(type ==null?aliasDB:type+aliasDB);
			db = de.openDatabase(dbName);
			// Each alias failure is logged with its cause and passed on to the caller.
			try {
				for(int ii = alias.length-1; ii >=0; ii--){
					try {
						addAlias(db, alias[ii], keyName);
					} catch(TxnException e) {
						log.error("增加别名["+keyName+"]["+alias[ii]+"]时错误", e);
						throw e;
					}
				}
			} finally {
				closeDatabase(db);
			}
		}
	}
	
	/**
	 * 更新关键词
	 * @param type 类型
	 * @param keyName 关键词
	 * @param alias 别名
	 */
	public void updateKeyword(String type, String keyName, String[] alias) throws TxnException {
		String[] oldValue = null;
		KeywordContent keyword = new KeywordContent(keyName, alias);
		String dbName =(type ==null?keywordDB:type+keywordDB);
		EmbedDB db = de.openDatabase(dbName);
		try {
			// The old aliases are read before the update overwrites them, because the alias
			// database is adjusted by the difference between old and new.
			EmbedEntry ee=db.get(keyName);
			if(ee!=null){
				oldValue = ((KeywordContent)ee.getValue()).getAliasName();	
			}
			db.update(keyName, keyword);
		} finally {
			closeDatabase(db);
		}
		StringArray deleteWords =new StringArray();
		StringArray addWords =new StringArray();
		// Example: old {a, b} and new {b, c} give addWords {c} and deleteWords {a}; unchanged
		// aliases cause no alias writes.
		getDiffWords(oldValue, alias, deleteWords,addWords);
		if(addWords.size()>0 || deleteWords.size()>0){
			dbName =(type ==null?aliasDB:type+aliasDB);
			db = de.openDatabase(dbName);
			alias = addWords.toArray();
			// Additions run before deletions, and each failure is logged and skipped, so the
			// remaining aliases are still processed.
			for(int ii = alias.length-1; ii >=0; ii--){
				try {
					addAlias(db, alias[ii], keyName);
				} catch(Throwable e) {
					log.error("增加别名["+keyName+"]["+alias[ii]+"]时错误");
				}
			}
			alias = deleteWords.toArray();
			for(int ii = alias.length-1; ii >=0; ii--){
				try {
					deleteAlias(db, alias[ii], keyName);
				} catch(Throwable e) {
					log.error("删除别名["+keyName+"]["+alias[ii]+"]时错误");
				}
			}
			closeDatabase(db);
		}
	}

	/**
	 * 删除关键词
	 * @param type 类型
	 * @param keyName 关键词
	 */
	public void deleteKeyword(String type, String keyName) throws TxnException {
		String[] oldValue = null;
		String dbName =(type ==null?keywordDB:type+keywordDB);
		EmbedDB db = de.openDatabase(dbName);
		try {
			// The aliases are captured before removal so each alias entry can drop its reference
			// to this keyword afterwards.
			EmbedEntry ee=db.get(keyName);
			if(ee!=null){
				oldValue = ((KeywordContent)ee.getValue()).getAliasName();	
			}
			db.remove(keyName);
		} finally {
			closeDatabase(db);
		}
		if(oldValue !=null){
			dbName =(type ==null?aliasDB:type+aliasDB);
			db = de.openDatabase(dbName);
			for(int ii = oldValue.length-1; ii >=0; ii--){
				try {
					deleteAlias(db, oldValue[ii], keyName);
				} catch(Throwable e) {
					log.error("删除别名["+keyName+"]["+oldValue[ii]+"]时错误");
				}
			}
			closeDatabase(db);
		}
	}
	
	/**
	 * 从指定库中分页取出与keyName匹配的关键词集合
	 * @param type 类型
	 * @param keyName 关键词
	 * @param startRow 起始行
	 * @param pageSize 一页大小
	 * @return 常用词集合
	 */
	public KeywordContent[] getWords(String type, String keyName, int startRow, int pageSize) throws TxnException {
		int size=0;
		KeywordContent[] result = new KeywordContent[pageSize];
		String dbName =(type ==null?keywordDB:type+keywordDB);
		EmbedDB db = de.openDatabase(dbName);
		try {
			EmbedEntry ee=db.search(keyName);
			// startRow counts from 1: startRow 1 or less skips nothing, startRow 3 skips the first
			// two matches. The cursor is moved with next using the same pattern given to search.
			int skipRow =1;
			while(ee!=null && skipRow<startRow){
				ee=db.next(keyName);
				skipRow++;
			}			
			while(ee!=null && size < pageSize){
				result[size++] = (KeywordContent)ee.getValue();
				ee=db.next(keyName);
			}
		} finally {
			closeDatabase(db);
		}
		KeywordContent[] r=null;
		// The full page buffer is trimmed to the rows found; no rows gives null.
		if(size!=0){
			r=new KeywordContent[size];
			System.arraycopy(result, 0, r, 0, size);
		} 
		return r;
	}
	
	/**
	 * 取常用词
	 * @param type 类型
	 * @param keyName 关键词
	 * @return 常用词的别名
	 */
	public String[] getWord(String type, String keyName) throws TxnException {
		String[] result=null;
		String dbName =(type ==null?keywordDB:type+keywordDB);
		EmbedDB db = de.openDatabase(dbName);
		try {
			EmbedEntry ee=db.get(keyName);
			if(ee!=null){
				KeywordContent v = (KeywordContent)ee.getValue();
				if(v!=null){
					// The stored alias array is returned as it is, null when the keyword is
					// missing or has no aliases.
					result=v.getAliasName();
				}
			}
		} finally {
			closeDatabase(db);
		}
		return result;
	}
	
	/**
	 * 以模式匹配方式取前若干项常用词的关键字，先查关键词库，不足时再查别名库
	 * @param type 类型
	 * @param keyName 关键词
	 * @param pageSize 一页大小
	 * @return 模式匹配的所有关键字
	 */
	public String[] matchWords(String type, String keyName, int pageSize) throws TxnException {
		StringArray result = new StringArray();
		// Tracks strings already in the result so a keyword matched in both passes, or reached
		// through several aliases, appears once.
		HashMap<String, String> added =new HashMap<String, String> ();
		String dbName =(type ==null?keywordDB:type+keywordDB);
		EmbedDB db = de.openDatabase(dbName);
		try {
			EmbedEntry ee = db.search(keyName);
			while(ee!=null && result.size()<pageSize){
				String s =((KeywordContent)ee.getValue()).getKeyWord();
				result.add(s);
				added.put(s, "0");
				ee=db.next(keyName);
			}
		} finally {
			closeDatabase(db);
		}
		if(result.size()<pageSize){
			dbName =(type ==null?aliasDB:type+aliasDB);
			db = de.openDatabase(dbName);
			try {
				EmbedEntry ee=db.search(keyName);
				// pageSize is checked only between alias entries, so the last entry adds all its
				// keywords and the result can exceed pageSize.
				while(ee!=null && result.size()<pageSize){
					String[] w=((KeywordContent)ee.getValue()).getAliasName();
					if(w!=null){
						for(int ii=0; ii<w.length; ii++){
							if(!added.containsKey(w[ii])){
								result.add(w[ii]);
								added.put(w[ii], "0");	
							}
						}
					}
					ee=db.next(keyName);
				}
			} finally {
				closeDatabase(db);
			}	
		}
		return (result.size()==0?null:result.toArray());
	}

	/**
	 * 取出增加和删除的关键词
	 * @param oldValue 旧别名集合
	 * @param newValue 新别名集合
	 * @param deleteWords 取到的删除的关键词
	 * @param addWords 取到的增加的关键词
	 */
	private static void getDiffWords(String[] oldValue, String[] newValue, StringArray deleteWords, StringArray addWords){
		// Empty arrays are treated like null so the three cases below cover every input.
		if(newValue != null && newValue.length == 0)
		newValue = null;
		if(oldValue != null && oldValue.length == 0)
		oldValue = null;
		if(newValue == null){
			if(oldValue != null){
				deleteWords.add(oldValue);
			}
		}else if(oldValue == null){
			addWords.add(newValue);
		}else{
			// Both arrays are sorted in place, then walked together like a merge. Example: old [a,
			// b], new [b, c]: a < b deletes a, b = b advances both, then the leftover c is added.
			Arrays.sort(newValue);
			Arrays.sort(oldValue);
			int newLength = newValue.length;
			int oldLength = oldValue.length;
			int oldIndex = 0,newIndex = 0;
			while(newIndex < newLength && oldIndex < oldLength){
				int rc = (oldValue[oldIndex].compareTo(newValue[newIndex]));
				if(rc == 0){
					oldIndex++;
					newIndex++;
				}else if(rc > 0){
					addWords.add(newValue[newIndex++]);
				}else{
					deleteWords.add(oldValue[oldIndex++]);
				}
			}
			// At most one array can have items left when the walk stops; they are all additions or
			// all deletions.
			if(newIndex< newLength){
				for(int ii = newIndex; ii < newLength; ii++){
					addWords.add(newValue[ii]);
				}
			}else if(oldIndex < oldLength){
				for(int ii = oldIndex; ii < oldLength; ii++){
					deleteWords.add(oldValue[ii]);
				}
			}
		}		
	}
	/**
	 * 增加别名
	 * @param db 数据库句柄
	 * @param alias 别名
	 * @param keyName 关键词
	 */
	private void addAlias(EmbedDB db, String alias, String keyName) throws TxnException{
		KeywordContent keyList = null;
		EmbedEntry ee = db.get(alias);
		if(ee ==null){
			// An alias seen for the first time gets a new entry naming this keyword; otherwise the
			// keyword is appended, and addAliasName ignores a keyword already listed.
			keyList= new KeywordContent(alias, keyName);
		}else{
			keyList = (KeywordContent)ee.getValue();
			keyList.addAliasName(keyName);
		}
		db.update(alias, keyList);
	}
	
	/**
	 * 删除别名
	 * @param db 数据库句柄
	 * @param alias 别名
	 * @param keyName 关键词
	 */
	private void deleteAlias(EmbedDB db, String alias, String keyName) throws TxnException{
		EmbedEntry ee = db.get(alias);
		// A missing alias entry is ignored, so deleting an alias that was never indexed is not an
		// error.
		if(ee !=null){
			KeywordContent keyList = (KeywordContent)ee.getValue();
			keyList.removeAliasName(keyName);
			// When the last keyword leaves an alias, the entry is removed instead of kept as an
			// empty list.
			if(keyList.getAliasName()==null){
				db.remove(alias);
			}else{
				db.update(alias, keyList);
			}
		}
	}
	
	/**
	 * 采集关键词，不存在的关键词加入对应类型的库中
	 * @param words 采集的关键词(类型:关键词)
	 */
	public void gatherWords(String... words) throws TxnException {
		// Sorting groups words of the same type together, so one database stays open for each run
		// of a type instead of being reopened per word.
		Arrays.sort(words);
		EmbedDB db = null;
		String lastName="";
		for(String w: words){
			try{
				// Each word must be "type:keyword"; without a colon indexOf gives -1, substring
				// throws, and the word is logged and skipped without stopping the loop.
				int ptr=w.indexOf(':');
				String type=w.substring(0, ptr);
				String keyName =w.substring(ptr + 1);
				if(lastName.compareTo(type) != 0){
					if(db!=null) closeDatabase(db);
					db = null;
					String dbName =type+keywordDB;
					// The database for a new type is obtained through createDatabase, and the
					// previous one is closed first.
					db = de.getDbSpace().createDatabase(dbName);
					lastName=type;
				}
				EmbedEntry ee = db.get(keyName);
				// Only missing keywords are added; an existing entry and its aliases are left
				// unchanged.
				if(ee ==null){
					KeywordContent keyword =new KeywordContent(keyName);
					db.update(keyName, keyword);
				}
			}catch(Throwable e){
				log.info("更新词语["+w+"]时错误");
			}
		}
		if(db!=null) closeDatabase(db);
	}
}
