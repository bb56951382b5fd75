/*
 * Starts the example application once for the whole class and builds business contexts under it
 * through ExampleApplication.startBusiness, which sets the parent, calls the listener's
 * contextPrepared, refreshes and then calls started. The tests check that the mapper lands in the
 * business context alone, and that no mapper appears for an unlisted business class or for a
 * context that is not a bean definition registry.
 */
package com.pelnotor.mybatis.autoconfigure.listener;

import com.pelnotor.business.GreetingBusiness;
import com.pelnotor.business.GreetingMapper;
import com.pelnotor.example.ExampleApplication;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * Business contexts started under the example application, as the framework starts them.
 */
class IfBusinessContentSpringRunListenerTest {

    private static ConfigurableApplicationContext application;

    @BeforeAll
    static void startApplication() {
        application = SpringApplication.run(ExampleApplication.class);
    }

    @AfterAll
    static void closeApplication() {
        application.close();
    }

    @Test
    void businessContextGetsItsMapper() {
        // Each business context is closed at the end of its test, while the shared application
        // stays open for the next one.
        try (ConfigurableApplicationContext business = ExampleApplication.startBusiness(application, GreetingBusiness.class, new AnnotationConfigApplicationContext())) {
            assertThat(business.getBean(GreetingMapper.class).greet("Ada")).isEqualTo("Hello, Ada!");
            // getBeanNamesForType looks only at the application's own beans, so this shows the
            // mapper was registered in the child and not the parent.
            assertThat(application.getBeanNamesForType(GreetingMapper.class)).isEmpty();
        }
    }

    @Test
    void businessWithoutEntryOrRegistryGetsNoMapper() {
        // Object.class has no entry in application.properties; ClassPathXmlApplicationContext,
        // unlike AnnotationConfigApplicationContext, does not implement BeanDefinitionRegistry.
        try (ConfigurableApplicationContext unlisted = ExampleApplication.startBusiness(application, Object.class, new AnnotationConfigApplicationContext());
                ConfigurableApplicationContext noRegistry = ExampleApplication.startBusiness(application, GreetingBusiness.class, new ClassPathXmlApplicationContext())) {
            assertThat(unlisted.getBeanNamesForType(GreetingMapper.class)).isEmpty();
            assertThat(noRegistry.getBeanNamesForType(GreetingMapper.class)).isEmpty();
        }
    }
}
