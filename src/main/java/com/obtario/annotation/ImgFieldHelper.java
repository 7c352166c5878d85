/*
 * Scans only the fields declared directly on tClass, not inherited ones, for the three list
 * annotations. It returns a map from each annotation's simple name to the name of the field that
 * carries it.
 */
package com.obtario.annotation;

import java.lang.reflect.Field;
import java.util.HashMap;

public class ImgFieldHelper {
    public static HashMap<String ,String> getFieldByAnnotation(Class<?> tClass){


        HashMap<String,String> reuslt = null;

        Field[] fields = tClass.getDeclaredFields();
        if(fields != null){
            reuslt = new HashMap<>();

            for (Field field : fields){

                // Checks run in this order, so a field with several of these annotations is
                // recorded only under the first match. A later field with the same annotation
                // overwrites the earlier entry.
                if(field.getAnnotation(ImgListIntro.class) != null){
                    reuslt.put(ImgListIntro.class.getSimpleName(),field.getName());
                } else if(field.getAnnotation(ImgListTitle.class) != null){
                    reuslt.put(ImgListTitle.class.getSimpleName(),field.getName());
                } else if(field.getAnnotation(ImgListUrl.class) != null){
                    reuslt.put(ImgListUrl.class.getSimpleName(),field.getName());
                }

            }

        }
        return reuslt;
    }

}
