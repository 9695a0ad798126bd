/*
 * Builds IUpdater instances by reflection from names relative to a base package. With no group, it
 * instantiates packageName.className through its public no-argument constructor. With a group, it
 * instantiates the group class and searches that class's declared nested classes for one named
 * className. Any reflection failure is logged and yields null.
 */
package com.lordedor.androidpc.common.frame.engine;

import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.util.DebugLog;

import java.lang.reflect.Modifier;

public class UpdaterFactory implements IUpdaterFactory {
	private String packageName = null;

	/**
	 * UpdaterFactory 생성자
	 * @param packageName 패키지 이름
	 */
	public UpdaterFactory(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return packageName;
	}

	/**
	 * 그룹명과 클래스명에 해당하는 Updater 구현 객체를 생성한다.
	 * @param groupName 그룹명
	 * @param className 클래스명
	 * @return Updater 구현 객체
	 */
	@Override
	public IUpdater create(String groupName, String className) {
		try {
			if(groupName == null) {
				// E.g. packageName "a.b" and className "X" load "a.b.X".
				Class<?> cls = Class.forName(packageName + "." + className);
				IUpdater updater = (IUpdater)cls.getConstructor().newInstance();
				if(updater == null) {
					DebugLog.d("Frame", "UpdaterFactory::create Updater 생성하지 못했습니다. Updater 명 : " + className);
					return null;
				}

				return updater;
			}
			else {
				Class<?> cls = Class.forName(packageName + "." + groupName);
				// The group instance is created even when the nested class is static, because
				// inner classes need it as their outer instance.
				Object group = cls.newInstance();
				if(group != null) {
					Class<?>[] classes = group.getClass().getDeclaredClasses();
					for(int i=0 ; i<classes.length ; i++) {
						// Nested class binary names use '$', e.g. "a.b.G$X" for group G and name
						// X.
						if(classes[i].getName().compareTo(packageName + "." + groupName + "$" + className) == 0) {
							if(Modifier.isStatic(classes[i].getModifiers())) {
								IUpdater updater = (IUpdater)classes[i].getDeclaredConstructor().newInstance();
								return updater;
							}
							else {
								// A non-static inner class takes the enclosing instance as its
								// first constructor argument.
								IUpdater updater = (IUpdater)classes[i].getDeclaredConstructor(group.getClass()).newInstance(group);
								return updater;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// A missing class, a missing constructor or a failed cast all land here and end in
			// null.
			DebugLog.d("Frame", "UpdaterFactory::create Updater 생성하지 못했습니다. Updater 명 : " + className);
		}

		// Also reached when no nested class of the group matches the name.
		return null;
	}
}
