/*
 * Marks a field as the image address, kept at runtime so ImgFieldHelper can find it through
 * reflection.
 */
package com.obtario.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 需要加载的图片的地址
 */

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ImgListUrl {
    public String name() default "";
}
