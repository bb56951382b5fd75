/*
 * When a context is prepared for a business package class, the listener binds properties under the
 * "spring" prefix to MybatisProperties and looks up the package list whose entry names that class.
 * It then scans those packages with MyBatis's ClassPathMapperScanner, registering a bean
 * definition for each @Mapper interface. The scan is skipped if nothing is bound, no entry
 * matches, the list is empty or the context is not a BeanDefinitionRegistry.
 */
package com.pelnotor.mybatis.autoconfigure.listener;

import com.pelnotor.autoconfigure.listener.BusinessContentSpringRunListener;
import com.pelnotor.mybatis.autoconfigure.properties.MybatisProperties;
import com.pelnotor.mybatis.autoconfigure.properties.SpringMybatisProperties;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.ibatis.annotations.Mapper;
import org.mybatis.spring.mapper.ClassPathMapperScanner;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.boot.context.properties.bind.BindResult;
import org.springframework.boot.context.properties.bind.Bindable;
import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * Registers the {@link Mapper} interfaces found in the packages configured for a business package class.
 */
public class IfBusinessContentSpringRunListener implements BusinessContentSpringRunListener {

    @Override
    public void contextPrepared(Class<?> businessPackageClass, ConfigurableApplicationContext context) {
        ConfigurableEnvironment environment = context.getEnvironment();
        // Relaxed binding reads the list from spring.business-type-aliases-packages, with entries
        // indexed as [0], [1] and so on.
        BindResult<MybatisProperties> bindResult = Binder.get(environment).bind("spring", Bindable.of(MybatisProperties.class));
        // Unbound means no property under the prefix matched, so the method returns without
        // registering anything.
        if (bindResult.isBound()) {
            MybatisProperties mybatisProperties = bindResult.get();
            List<SpringMybatisProperties> businessTypeAliasesPackages = mybatisProperties.getBusinessTypeAliasesPackages();
            if (!CollectionUtils.isEmpty(businessTypeAliasesPackages)) {
                // Collectors.toMap throws on two entries with the same business package class. A
                // null package list, which it would reject, becomes an empty one.
                Map<Class<?>, List<String>> packagesByBusinessClass = businessTypeAliasesPackages.stream().collect(Collectors.toMap(SpringMybatisProperties::getBusinessPackageClass, entry -> Objects.requireNonNullElse(entry.getTypeAliasesPackages(), List.of())));
                // This lookup uses Class equality; a class with no entry yields null, which the
                // isEmpty check below treats as empty.
                List<String> packages = packagesByBusinessClass.get(businessPackageClass);
                if (!CollectionUtils.isEmpty(packages)) {
                    // Mapper definitions can only be written into a registry, so other context
                    // types are silently skipped.
                    if (context instanceof BeanDefinitionRegistry registry) {
                        ClassPathMapperScanner scanner = new ClassPathMapperScanner(registry);
                        scanner.setAnnotationClass(Mapper.class);
                        // Filters are built from the annotation class, so this call must come
                        // after setAnnotationClass, or the scan would not be limited to @Mapper.
                        scanner.registerFilters();
                        // Each matching interface gets a bean definition, which the scanner
                        // rewrites to produce a MyBatis mapper proxy.
                        scanner.doScan(StringUtils.toStringArray(packages));
                    }
                }
            }
        }
    }

    /**
     * Does nothing; all registration happens in contextPrepared.
     */
    @Override
    public void started(Class<?> businessPackageClass, ConfigurableApplicationContext context) {

    }
}
