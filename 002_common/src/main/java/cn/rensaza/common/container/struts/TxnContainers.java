/*
 * Holds one process-wide list of container configurations in an array that grows on demand. init
 * turns each Recordset row into a TxnContainer through addContainer. The entry named "default",
 * which includes rows with a blank name because the container normalizes those, becomes the
 * default container. Lookups scan the array, and getList converts the entries back into Recordset
 * rows.
 */
package cn.rensaza.common.container.struts;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;

import java.io.Serializable;

public class TxnContainers  implements Serializable {
	private static final long serialVersionUID = 200611110101001002L;
	
	/** 单件实例 **/
	private static TxnContainers instance=new TxnContainers();
	
	/** 默认缓增长容量 **/
	private static final int CAPACITY=20;
	
	public static TxnContainers getInstance() {
		return instance;
	}
	
	/**
	 * Static, so this count belongs to the class rather than the instance, and slots below it are
	 * the filled ones.
	 */
	private  static int size=0;
	private TxnContainer[] containers=new TxnContainer[CAPACITY];
	private TxnContainer defaultContainer=null;
	
	private TxnContainers() {

	}

	public int size() {
		return size;
	}
	
	public void addContainer(TxnContainer container) {

	    // Growth is in steps of CAPACITY: with 20 slots full, the 21st add allocates 40 slots and
	    // copies the first 20.
	    int minCapacity = size+1;
	    int oldCapacity = containers.length;
        if (minCapacity > oldCapacity) {
        Object[] oldData = containers;
            int newCapacity = (oldCapacity + CAPACITY);
        if (newCapacity < minCapacity)
            newCapacity = minCapacity;
            containers=new TxnContainer[newCapacity];
            System.arraycopy(oldData, 0, containers, 0, size);
        }
		containers[size++]=container;
		// Each later "default" entry replaces the earlier one as the default, but both stay in the
		// array.
		if (container.getName().compareTo("default")==0)
			defaultContainer=container;
	}
	
	public void init(Recordset list) {
	    if (list != null) {
	        for(int ii = 0; ii < list.size(); ii++) 
	        {
	            DataBus data = list.get(ii);
	            addContainer(data);
	        }
	    }
	}

	public void addContainer(DataBus container) {
	    addContainer(new TxnContainer(container));
	}

	/**
	 * 获取指定名称的容器配置信息
	 * @param name 容器名称
	 * @return 容器配置信息
	 */
	public TxnContainer getContainer(String name) {
		// Null, empty and "default" names all return defaultContainer, which is null if no default
		// entry was added.
		if (name==null||name.length()==0||name.compareTo("default")==0)
			return defaultContainer;
		// Scans every slot, unused null ones included, and returns the first name match.
		for(TxnContainer c : containers) {
			if (c != null && c.getName().equals(name)) {
				return c;
			}
		}
		return null;
	}
	
	/**
	 * 获取pojo组件容器
	 * @return pojo组件容器配置信息
	 */
	public TxnContainer getJavabeanContainer() {
		// Returns the first javabean-type container. Unrecognised types are stored as javabean, so
		// those entries can match here too.
		for(TxnContainer c : containers) {
			if (c != null && TxnContainer.POJO_CONTAINER.equals(c.getType())) {
				return c;
			}
		}
		return null;
	}
	
	public TxnContainer getContainer(int index) {
		// The index is not checked against size: slots from size to the array length hold null,
		// and indexes past the array length throw.
		return containers[index];
	}
	
	public Recordset getList() {
	    // Returns null rather than an empty Recordset when nothing has been added.
	    if (size==0) return null;
	    Recordset list = new Recordset();
	    for(int ii = 0; ii < size; ii++) {
	        list.add(containers[ii].getContainer());
	    }
	    return list;
	}
}
