// Stand-in for the listener type of the framework that starts business contexts; that framework
// is not in this repository and no registry serves it.
package com.pelnotor.autoconfigure.listener;

import org.springframework.context.ConfigurableApplicationContext;

/**
 * Called by the framework on each business context it starts, with its business package class.
 */
public interface BusinessContentSpringRunListener {

    void contextPrepared(Class<?> businessPackageClass, ConfigurableApplicationContext context);

    void started(Class<?> businessPackageClass, ConfigurableApplicationContext context);
}
