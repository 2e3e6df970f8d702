/*
 * A DataBus built from another DataBus; its get, keySet and entrySet overrides only delegate to
 * the superclass.
 */
package cn.rensaza.common.context;

import java.util.Map;
import java.util.Set;

public class VDataBus extends DataBus
{
	private static final long serialVersionUID = -9102049433507615808L;

	public VDataBus(DataBus data) {
		super(data);
	}

	public Object get(String name) {
		return super.get(name);
	}
	
	public Set<String> keySet() {
		return super.keySet();
	}

	public Set<Map.Entry<String, Object>> entrySet() {
		return super.entrySet();
	}
}
