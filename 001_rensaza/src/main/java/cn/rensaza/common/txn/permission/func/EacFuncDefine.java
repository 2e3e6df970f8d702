/*
 * Wraps one database row as a function definition whose resource string is that row's func_id;
 * both setResourceList overloads ignore their argument.
 */
package cn.rensaza.common.txn.permission.func;

import cn.rensaza.common.context.DataBus;

import java.util.ArrayList;

public class EacFuncDefine
	implements FuncDefine{

	DataBus func;

	public EacFuncDefine(DataBus db) {
		this.func = db;
	}

	public void setResourceList(String aResList[]){
		
	}
	@Override
	public String getResourceString(){
		return this.func.getValue("func_id");		
	}

	public void setResourceList(ArrayList<String> resList) {
	
	}


}
