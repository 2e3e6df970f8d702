/*
 * Singleton with a private constructor; getInstance returns the one instance created at class
 * load.
 */
package cn.rensaza.common.component.security;

/**
 * 算法对象.
 */
public class Algorithms {

	private static final Algorithms instance = new Algorithms();

	private Algorithms() {
	}

	public static Algorithms getInstance() {
		return instance;
	}
}
