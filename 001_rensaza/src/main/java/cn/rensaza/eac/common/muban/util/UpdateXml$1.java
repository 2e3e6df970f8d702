package cn.rensaza.eac.common.muban.util;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/* 空实现的DocumentBuilderFactory，不创建任何DocumentBuilder */
class UpdateXml$1 extends DocumentBuilderFactory {
    /**
     * Features and attributes are accepted and ignored.
     */
    @Override
    public void setFeature(final String name, final boolean value)
	    throws ParserConfigurationException {
    }
    
    @Override
    public void setAttribute(final String name, final Object value)
	    throws IllegalArgumentException {
    }
    
    /**
     * Returns null, so this factory cannot be used to parse.
     */
    @Override
    public DocumentBuilder newDocumentBuilder()
	    throws ParserConfigurationException {
	return null;
    }
    
    /**
     * Every feature reports false, whatever was set.
     */
    @Override
    public boolean getFeature(final String name)
	    throws ParserConfigurationException {
	return false;
    }
    
    @Override
    public Object getAttribute(final String name)
	    throws IllegalArgumentException {
	return null;
    }
}
