/*
 * Checks that Spring Boot auto-configuration gives an application with no
 * BusinessContentSpringRunListener bean the library's IfBusinessContentSpringRunListener, and
 * leaves a listener the application declares itself in place. Each test runs a full application
 * from one nested configuration class and closes it when the try block ends.
 */
package com.pelnotor.mybatis.autoconfigure;

import com.pelnotor.autoconfigure.listener.BusinessContentSpringRunListener;
import com.pelnotor.mybatis.autoconfigure.listener.IfBusinessContentSpringRunListener;

import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.Mockito.mock;

/**
 * Applications that get the library through Spring Boot's auto-configuration.
 */
class IfMybatisAutoConfigurationTest {

    @Test
    void applicationGetsTheLibraryListener() {
        try (ConfigurableApplicationContext application = SpringApplication.run(PlainApplication.class)) {
            // getBean by type needs a single matching bean, so this also fails if no listener, or
            // more than one unmarked listener, was registered.
            assertThat(application.getBean(BusinessContentSpringRunListener.class)).isInstanceOf(IfBusinessContentSpringRunListener.class);
        }
    }

    @Test
    void applicationKeepsItsOwnListener() {
        try (ConfigurableApplicationContext application = SpringApplication.run(OwnListenerApplication.class)) {
            assertThat(application.getBean(BusinessContentSpringRunListener.class)).isNotInstanceOf(IfBusinessContentSpringRunListener.class);
        }
    }

    @EnableAutoConfiguration
    static class PlainApplication {
    }

    @EnableAutoConfiguration
    static class OwnListenerApplication {

        @Bean
        BusinessContentSpringRunListener ownListener() {
            // The mock only fills the listener type; neither of its methods is called here.
            return mock(BusinessContentSpringRunListener.class);
        }
    }
}
