package com.framework.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 
 * @desc  this an annotation class for find elements from properties and json
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(value = { ElementType.FIELD })
public @interface AFFindBy {

    // Retained at runtime and allowed only on fields; every member defaults to an empty string.
    public String locatorsFile() default "";

    public String name() default ""; 

    public String inPage() default "";

}
