/*
 * Stand-in for xUtils 2's @Table (com.lidroid.xutils): part of the small working replacement of DbUtils;
 * names the SQLite table of an entity class.
 */
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String name() default "";
}
