/*
 * Builds a fixed six-row recordset of sample file entries and publishes it in the transaction
 * context under two record names, with no DAO or database call involved.
 */
package cn.rensaza.eac.test;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.txn.TxnService;

public class TxnDriverTest extends TxnService {
	

	/**
	 * Each DataBus is one row carrying the same five keys: wenjianbh runs "1" to "6", and the
	 * other keys hold literal category, name, state and icon path values.
	 */
	public void txnTest0001(TxnContext context) throws TxnException
	{
		Recordset rs = new Recordset();
		DataBus db = new DataBus();
		db.setValue("wenjianbh", "1");
		db.setValue("wenjianlb", "01");
		db.setValue("wenjianmc", "01");
		db.setValue("state", "新建");
		db.setValue("big-icon", "/image/diannaowenjian-11.png");
		DataBus db1 = new DataBus();
		db1.setValue("wenjianbh", "2");
		db1.setValue("wenjianlb", "03");
		db1.setValue("wenjianmc", "02");
		db1.setValue("state", "处理");
		db1.setValue("big-icon", "/image/diannaowenjian-17.png");
		DataBus db2 = new DataBus();
		db2.setValue("wenjianbh", "3");
		db2.setValue("wenjianlb", "02");
		db2.setValue("wenjianmc", "02");
		db2.setValue("state", "处理");
		db2.setValue("big-icon", "/image/MP3-Player.png");
		DataBus db3 = new DataBus();
		db3.setValue("wenjianbh", "4");
		db3.setValue("wenjianlb", "01");
		db3.setValue("wenjianmc", "02");
		db3.setValue("state", "完成");
		db3.setValue("big-icon", "/image/iWeb.png");
		DataBus db4 = new DataBus();
		db4.setValue("wenjianbh", "5");
		db4.setValue("wenjianlb", "03");
		db4.setValue("wenjianmc", "01");
		db4.setValue("state", "完成");
		db4.setValue("big-icon", "/image/diannaowenjian-23.png");
		DataBus db5 = new DataBus();
		db5.setValue("wenjianbh", "6");
		db5.setValue("wenjianlb", "03");
		db5.setValue("wenjianmc", "01");
		db5.setValue("state", "新建");
		db5.setValue("big-icon", "image/Expose.png");
		// Rows are added in declaration order, so the recordset's row order matches wenjianbh 1
		// through 6.
		rs.add(db);
		rs.add(db1);
		rs.add(db2);
		rs.add(db3);
		rs.add(db4);
		rs.add(db5);
		// The same Recordset instance is passed for both "record" and "record2", so both names are
		// given identical rows.
		context.addRecord("record", rs);
		context.addRecord("record2", rs);
	}
}
