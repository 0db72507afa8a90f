/*
 * Stand-in for xUtils 2's @Id (com.lidroid.xutils): part of the small working replacement of DbUtils;
 * marks the primary-key field (an int or long id is assigned by SQLite).
 */
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
    String column() default "";
}
