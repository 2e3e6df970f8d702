/*
 * Pairs an ActionDefine with a hint string. Both can be replaced freely through the setters, and
 * neither value is validated.
 */
package cn.rensaza.common.container.struts.conf;

import java.io.Serializable;

/**
 * 挂起交易的对象
 * 
 */
public class DisabledAction implements Serializable {
	private static final long serialVersionUID = 200906270101009001L;

	/**
	 * 显示给用户的提示信息
	 */
	private String hint = null;

	/**
	 * 禁用的交易对象
	 */
	private ActionDefine action = null;

	public DisabledAction(String hint, ActionDefine action) {
		super();
		this.hint = hint;
		this.action = action;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public ActionDefine getAction() {
		return action;
	}

	public void setAction(ActionDefine action) {
		this.action = action;
	}

}
