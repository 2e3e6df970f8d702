package cn.rensaza.common.container.struts.conf;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The page path a forward stores, as ActionDefine and the struts configuration it writes use it.
 */
public class ForwardPageTest {

	@Test
	public void aRelativePageGivenWithoutModuleIsUnderTheWebRoot() {
		assertEquals("/ajax.jsp", new ForwardPage("ajax", "all", "ajax.jsp").getPageName());
	}
}
