package cn.rensaza.test;

import cn.rensaza.common.context.TxnContext;

/**
 * A business class outside the framework package, loaded in PluginsTest through TxnClassFactory.
 */
public class TxnSample {

	protected void prepare(TxnContext context) {
	}

	public String getValue() {
		return new Value().toString();
	}

	public static class Value {
		public String toString() {
			return "sample";
		}
	}
}
