package com.milavia.coverface.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class that is read from or written to the network as JSON. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface NetData {
}
