package cn.rensaza.common.context;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.httpclient.response.XmlResponse;
import cn.rensaza.common.component.xml.XmlParser;

import java.io.ByteArrayInputStream;

import org.junit.Test;

/**
 * A reply DataBus holding a Recordset is written as XML and read back the way the framework's
 * HTTP client reads a .xdo reply.
 */
public class RecordsetXmlTest {

	@Test
	public void recordsetSurvivesXmlReply() throws Exception {
		DataBus reply = new DataBus();
		reply.setValue("error-code", "000000");
		Recordset rs = new Recordset();
		rs.addNewItem().setValue("id", "1");
		DataBus second = rs.addNewItem();
		second.setValue("id", "2");
		second.setValue("name", "<案件> & 'x'");
		reply.setValue("record", rs);

		XmlResponse response = new XmlResponse();
		response.setCharset("UTF-8");
		response.doProcess(new ByteArrayInputStream(reply.toString("UTF-8").getBytes("UTF-8")));

		assertEquals("000000", response.getErrCode());
		Recordset back = response.getResult().getRecordset("record");
		assertEquals(2, back.size());
		assertArrayEquals(new String[] { "1", "2" }, back.getValue("id"));
		assertEquals("<案件> & 'x'", back.get("id", "2").getValue("name"));
	}

	@Test
	public void nestedEmptyItemKeepsItsRecordset() throws Exception {
		// "record:list" holds an empty string, as after a form field "record:list=".
		DataBus bus = new DataBus();
		bus.setValue("record", "list", "");
		bus.getRecordset("record:list").addNewItem().setValue("id", "1");
		assertEquals(1, bus.getRecordset("record:list").size());
		assertEquals("1", bus.getRecord("record").getRecordset("list").get(0).getValue("id"));
	}

	@Test
	public void replyTextWithLeadingBomIsParsedAsXml() throws Exception {
		// A reply text read with its byte-order mark and a line break before the root, and an empty reply
		DataBus reply = new XmlParser().parser("\uFEFF\n<data-bus><error-code>000000</error-code></data-bus>");
		assertEquals("000000", reply.getValue("error-code"));
		try {
			new XmlParser().parser("");
			fail();
		} catch (TxnException e) {
		}
	}
}
