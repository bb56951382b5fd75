/*
 * Spring configuration that registers this module's listener as the
 * BusinessContentSpringRunListener bean; because the condition checks the return type, it only
 * applies when the context holds no other bean of that type.
 */
package com.pelnotor.mybatis.autoconfigure;

import com.pelnotor.autoconfigure.listener.BusinessContentSpringRunListener;
import com.pelnotor.mybatis.autoconfigure.listener.IfBusinessContentSpringRunListener;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class IfMybatisAutoConfiguration {

    @Bean
    @ConditionalOnMissingBean
    public BusinessContentSpringRunListener businessContentSpringRunListener() {
        return new IfBusinessContentSpringRunListener();
    }

}
