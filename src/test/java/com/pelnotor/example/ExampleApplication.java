// Stands in for the framework that starts business contexts, which is not in this repository: it
// starts one business context under this application, as that framework would, and calls its mapper.
package com.pelnotor.example;

import com.pelnotor.autoconfigure.listener.BusinessContentSpringRunListener;
import com.pelnotor.business.GreetingBusiness;
import com.pelnotor.business.GreetingMapper;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Runs the greeting business's mapper with the first argument and prints its answer.
 */
@SpringBootApplication
public class ExampleApplication {

    public static void main(String[] args) {
        // Resources close in reverse order, so the business context closes before its parent
        // application.
        try (ConfigurableApplicationContext application = SpringApplication.run(ExampleApplication.class, args);
                ConfigurableApplicationContext business = startBusiness(application, GreetingBusiness.class, new AnnotationConfigApplicationContext())) {
            // Needs at least one argument; with none, args[0] throws after both contexts have
            // started.
            System.out.println(business.getBean(GreetingMapper.class).greet(args[0]));
        }
    }

    /**
     * The framework's part: prepares, refreshes and starts a business context under the application.
     */
    public static <C extends ConfigurableApplicationContext> C startBusiness(ConfigurableApplicationContext application, Class<?> businessClass, C context) {
        BusinessContentSpringRunListener listener = application.getBean(BusinessContentSpringRunListener.class);
        // The parent is set before refresh so the business context can resolve beans from the
        // application.
        context.setParent(application);
        // The listener runs before refresh so anything it registers is built by refresh; started
        // follows once beans exist.
        listener.contextPrepared(businessClass, context);
        context.refresh();
        listener.started(businessClass, context);
        return context;
    }
}
