/*
 * Checked exception that the template factory and the template objects throw when a factory or
 * template cannot be created or filled.
 */
package cn.rensaza.eac.common.muban.exception;

public class MuBanInitException extends Exception{

	public MuBanInitException() {
		super();
	}

	public MuBanInitException(String msg) {
		super(msg);
	}

	public MuBanInitException(Throwable cause) {
		super(cause);
	}

	public MuBanInitException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
