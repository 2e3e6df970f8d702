/*
 * Static, process-wide list of annotation descriptions, kept in the order they were added.
 * Duplicates are kept, and nothing is ever removed.
 */
package cn.rensaza.common.component.annotation.scan.ext;

import java.util.ArrayList;

/**
 * 注释描述对象缓存
 *
 */
public class AnnotationDescriptionCache {
	private static ArrayList<AnnotationDescription> list = new ArrayList<AnnotationDescription>();
	
	public static void addAnnotationDescription(AnnotationDescription description){
		list.add(description);
	}
	
	public static ArrayList<AnnotationDescription> getAnnotationDescriptions(){
		// Returns the live list, not a copy, so callers see and can change the stored entries.
		return list;
	}
	
	public static AnnotationDescription[] getAnnotationDescriptionArray(){
		// Each call builds a new array snapshot; later additions do not appear in it.
		return list.toArray(new AnnotationDescription[0]);
	}
}
