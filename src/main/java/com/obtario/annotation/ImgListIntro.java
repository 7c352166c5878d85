/*
 * Marks a field as the list intro, kept at runtime so ImgFieldHelper can find it through
 * reflection.
 */
package com.obtario.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 通用列表简介
 */

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ImgListIntro {
    public String name() default "";
}
