package cn.rensaza.common.component.ldb.keyword;

import cn.rensaza.common.component.util.StringUtil;

import java.io.Serializable;

/**
 * 常用词内容
 */
public class KeywordContent implements Serializable {

	/**
	 * long型序列号
	 */
	private static final long serialVersionUID = 200709090101010101L;

	/**
	 * 关键词
	 */
	private String keyWord=null;

	/**
	 * 别名
	 */
	private String[] aliasName=null;
	
	/**
	 * 构造器
	 * @param keyWord 关键词
	 */
	public KeywordContent(String keyWord){
		this.keyWord=keyWord;
	}

	/**
	 * 构造器
	 * @param keyWord 关键词
	 * @param aliasName 别名
	 */
	public KeywordContent(String keyWord, String[] aliasName){
		this.keyWord=keyWord;
		// The caller's array is stored as is, so later changes to it show through here.
		this.aliasName=aliasName;
	}

	/**
	 * 构造器
	 * @param keyWord 关键词
	 * @param aliasName 别名
	 */
	public KeywordContent(String keyWord, String aliasName){
		this.keyWord = keyWord;
		this.aliasName = new String[1];
		this.aliasName[0]=aliasName;
	}

	/**
	 * 取别名
	 * @return 别名数组
	 */
	public String[] getAliasName(){
		return aliasName;
	}

	/**
	 * 设置别名
	 * @param aliasName 别名数组
	 */
	public void setAliasName(String[] aliasName){
		this.aliasName=aliasName;
	}

	/**
	 * 取别名
	 * @return 别名字符串，以逗号分隔
	 */
	public String getAliasString(){
		return StringUtil.join(aliasName, ',');
	}

	/**
	 * 设置别名
	 * @param aliasString 别名字符串，以逗号分隔
	 */
	public void setAliasString(String aliasString){
		// An empty string clears the list to null rather than to an empty array.
		if(aliasString == null || aliasString.length()==0){
			aliasName= null;
		}else{
			aliasName = StringUtil.split(aliasString);
		}
	}

	/**
	 * 取关键字
	 * @return 关键字
	 */
	public String getKeyWord(){
		return keyWord;
	}
	
	/**
	 * 设置关键字
	 * @param keyWord 关键字
	 */
	public void setKeyWord(String keyWord){
		this.keyWord = keyWord;
	}

	/**
	 * 增加别名
	 * @param alias 别名
	 */
	public void addAliasName(String alias){
		if(aliasName != null){
			boolean exist = false;
			int size =aliasName.length;
			for(int ii = size - 1;ii >=0; ii--){
				// Duplicates are skipped, so each alias appears once. New aliases are appended,
				// keeping insertion order.
				if(aliasName[ii].compareTo(alias) == 0){
					exist = true;
					break;
				}
			}
			if(exist == false){
				String[] oldData = aliasName;
				aliasName = new String[size+1];
				System.arraycopy(oldData, 0, aliasName, 0, size);
				aliasName[size] = alias;
			}
		}else{
			aliasName = new String[1];
			aliasName[0]=alias;
		}
	}
	
	/**
	 * 删除别名
	 * @param alias 别名
	 */
	public void removeAliasName(String alias){
		// Precondition: the alias array must be non-null, or this throws NullPointerException.
		int size =aliasName.length;
		int ii = size -1;
		while(ii >=0){
			// Scans from the end. Because addAliasName never stores a duplicate, the first hit is
			// the only one.
			if(aliasName[ii].compareTo(alias) == 0){
				break;
			}
			ii--;
		}
		if(ii >=0){
			// Removing the last alias leaves null, not an empty array. Callers such as
			// KeywordServer.deleteAlias test for null to detect an empty list.
			if(size == 1){
				aliasName = null;
			}else{
				String[] oldData = aliasName;
				aliasName = new String[size - 1];
				if(ii!=0){
					System.arraycopy(oldData, 0, aliasName, 0, ii);
				}
				if(ii != size -1){
					// Example: size 4 and ii 1. Element 0 is copied first, then elements 2 and 3
					// move to positions 1 and 2.
					System.arraycopy(oldData, ii + 1, aliasName, ii, size - ii-1);
				}
			}
		}
	}
}
