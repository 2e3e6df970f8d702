/*
 * Stand-in for Aspose.Words (com.aspose.words, not on Maven Central): only the members that
 * cn.rensaza.eac.common.util.Word2PdfUtil calls. Document work is handed to Apache POI (HWPF).
 */
package com.aspose.words;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the document tree kept in memory: its document, parent and children.
 */
public class Node implements Cloneable {

	private Document document;

	private Node parent;

	private List<Node> children = new ArrayList<Node>();

	protected Node(Document document) {
		this.document = document;
	}

	public Document getDocument() {
		return document;
	}

	/**
	 * Adds a node as the last child; a node has one parent only.
	 */
	public Node appendChild(Node child) {
		if (child.parent != null) {
			throw new IllegalArgumentException("The node already has a parent");
		}
		child.parent = this;
		children.add(child);
		return child;
	}

	/**
	 * Copy of this node without parent; with its children copied too when isCloneChildren.
	 */
	public Node deepClone(boolean isCloneChildren) {
		Node copy;
		try {
			copy = (Node) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
		copy.parent = null;
		copy.children = new ArrayList<Node>();
		if (isCloneChildren) {
			for (int i = 0; i < children.size(); i++) {
				copy.appendChild(children.get(i).deepClone(true));
			}
		}
		return copy;
	}
}
