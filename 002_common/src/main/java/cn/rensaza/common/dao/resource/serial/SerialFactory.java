/*
 * Registry of named serial-number generators. addSerialCode loads a class through AsmClassLoader,
 * calls its init and stores it under the name. getNextSerial looks it up and asks it for the next
 * number. Registering the same name again replaces the earlier generator.
 */
package cn.rensaza.common.dao.resource.serial;

import cn.rensaza.common.component.asm.AsmClassLoader;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;

import java.util.HashMap;

/**
 * 流水号工厂：按名称登记流水号生成器(配置文件中的serial-code)，生成流水号
 */
public class SerialFactory {
	private HashMap<String, BizSerialCode> serials = new HashMap<String, BizSerialCode>();

	/**
	 * 登记流水号生成器，类由AsmClassLoader装载
	 */
	public synchronized void addSerialCode(String name, String clazzName) throws TxnException {
		try {
			// Any failure is reported as error 100723, including a class that is not a
			// BizSerialCode, which fails the cast.
			BizSerialCode serial = (BizSerialCode) AsmClassLoader.getInstance().loadClass(clazzName).newInstance();
			serial.init();
			serials.put(name, serial);
		} catch (Exception e) {
			throw new TxnErrorException("100723:流水号定义错误", "流水号[" + name + "]的类[" + clazzName + "]不能装载", e);
		}
	}

	/**
	 * 用名称为serialName的生成器生成业务类型的下一个流水号
	 */
	public String getNextSerial(String serialName, String businessType) throws TxnException {
		BizSerialCode serial;
		// The factory lock covers only the map lookup. Locking on the generator itself lets
		// different generators run at the same time while calls to the same one are serialized.
		synchronized (this) {
			serial = serials.get(serialName);
		}
		if (serial == null) {
			throw new TxnErrorException("100724:流水号不存在", "流水号[" + serialName + "]没有定义");
		}
		synchronized (serial) {
			return serial.getNextSerialNo(businessType);
		}
	}
}
