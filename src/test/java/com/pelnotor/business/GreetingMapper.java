package com.pelnotor.business;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

/**
 * The example business's mapper, run through the application's SqlSessionFactory.
 */
@Mapper
public interface GreetingMapper {

    /**
     * The name is bound as a statement parameter; Ada gives "Hello, Ada!".
     */
    @Select("SELECT CONCAT('Hello, ', #{name}, '!')")
    String greet(String name);
}
