/*
 * Runtime-visible annotation carrying one int count, zero when unset.
 */
package com.framework.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AFRetryCounter {
    int value() default 0;
}
