/*
 * Stand-in for Aspose.Words (com.aspose.words, not on Maven Central): only the members that
 * cn.rensaza.eac.common.util.Word2PdfUtil calls. Document work is handed to Apache POI (HWPF).
 */
package com.aspose.words;

import java.awt.Color;

/**
 * A drawing shape (e.g. a text watermark) with its size, rotation, colours and position.
 */
public class Shape extends Node {

	private int shapeType;

	private String text;

	private String fontFamily;

	private double width;

	private double height;

	private double rotation;

	private Color fillColor;

	private Color strokeColor;

	private int relativeHorizontalPosition;

	private int relativeVerticalPosition;

	private int wrapType;

	private int verticalAlignment;

	private int horizontalAlignment;

	public Shape(Document doc, int shapeType) {
		super(doc);
		this.shapeType = shapeType;
	}

	/**
	 * The text of a text shape.
	 */
	public class TextPath {
		public void setText(String value) {
			text = value;
		}

		public void setFontFamily(String value) {
			fontFamily = value;
		}
	}

	/**
	 * The fill of the shape.
	 */
	public class Fill {
		public void setColor(Color value) {
			fillColor = value;
		}
	}

	public TextPath getTextPath() {
		return new TextPath();
	}

	public Fill getFill() {
		return new Fill();
	}

	public void setWidth(double width) {
		this.width = width;
	}

	public void setHeight(double height) {
		this.height = height;
	}

	public void setRotation(double rotation) {
		this.rotation = rotation;
	}

	public void setStrokeColor(Color strokeColor) {
		this.strokeColor = strokeColor;
	}

	public void setRelativeHorizontalPosition(int value) {
		relativeHorizontalPosition = value;
	}

	public void setRelativeVerticalPosition(int value) {
		relativeVerticalPosition = value;
	}

	public void setWrapType(int value) {
		wrapType = value;
	}

	public void setVerticalAlignment(int value) {
		verticalAlignment = value;
	}

	public void setHorizontalAlignment(int value) {
		horizontalAlignment = value;
	}
}
