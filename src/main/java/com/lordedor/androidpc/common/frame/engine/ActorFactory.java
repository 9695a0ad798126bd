/*
 * Creates actors by reflection from class names under a fixed package. Without a group, the actor
 * is a top-level class built with its public no-argument constructor. With a group, the group
 * class is instantiated and its declared nested classes are searched for the actor.
 */
package com.lordedor.androidpc.common.frame.engine;

import com.lordedor.androidpc.common.control.util.DebugLog;

import java.lang.reflect.Modifier;

public class ActorFactory implements IActorFactory {
    private String packageName = null;

    public ActorFactory(String packageName) {
        this.packageName = packageName;
    }

    public IActor create(String groupName, String actorName) {
        IActor actor = null;
        Class<?> cls = null;
        try {
            if (groupName == null) {
                String clsName = packageName + "." + actorName;
                cls = Class.forName(clsName);
                actor = (IActor) cls.getConstructor().newInstance();
                if (actor == null) {
                    DebugLog.d("Frame", "ActorFactory::create : Actor를 생성하지 못했습니다. Actor 명 : " + actorName);
                }
            } else {
                String groupClsName = packageName + "." + groupName;
                // Nested classes have binary names with '$': package "p", group "G" and actor
                // "Run" give "p.G$Run".
                String clsName = groupClsName + "$" + actorName;
                cls = Class.forName(groupClsName);
                Object group = cls.newInstance();

                if (group != null) {
                    // The actor is an inner class of the group class
                    for (Class<?> ics : group.getClass().getDeclaredClasses()) {
                        String innerclsName = ics.getName();
                        if (innerclsName.compareTo(clsName) == 0) {
                            // A static nested class needs no outer instance, while an inner
                            // class's constructor takes the group instance as its first argument.
                            if (Modifier.isStatic(ics.getModifiers())) {
                                actor = (IActor) ics.getDeclaredConstructor().newInstance();
                            } else {
                                actor = (IActor) ics.getDeclaredConstructor(group.getClass()).newInstance(group);
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any reflection failure, such as an unknown class or a failed cast, is logged and
            // leaves the result null.
            DebugLog.d("Frame", "ActorFactory::create : Actor를 생성하지 못했습니다. Actor 명 : " + actorName);
        }
        // The result is also null when the group has no nested class of that name.
        return actor;
    }
}
