/*
 * Stores a class loader in an instance and keeps one static instance; each setInstance call
 * replaces the previous one.
 */
package com.tf.common;

/**
 * ClassLoader를 관리하기 위한 Holder.<br>
 * 
 */
public final class ClassLoaderHolder {

	private static ClassLoaderHolder instance;
	private ClassLoader classLoader = null;
	
	public ClassLoaderHolder(ClassLoader classloader) {
		this.classLoader = classloader;
	}
	
	public static void setInstance(ClassLoaderHolder ch){
		instance = ch;
	}
}
