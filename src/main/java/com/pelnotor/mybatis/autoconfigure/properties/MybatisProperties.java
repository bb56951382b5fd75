/*
 * Binding target for the "spring" prefix that holds the per-business-class entries the listener
 * reads; the list stays null when no such property is configured.
 */
package com.pelnotor.mybatis.autoconfigure.properties;

import java.util.List;

public class MybatisProperties {

    private List<SpringMybatisProperties> businessTypeAliasesPackages;

    public List<SpringMybatisProperties> getBusinessTypeAliasesPackages() {
        return businessTypeAliasesPackages;
    }

    public void setBusinessTypeAliasesPackages(List<SpringMybatisProperties> businessTypeAliasesPackages) {
        this.businessTypeAliasesPackages = businessTypeAliasesPackages;
    }
}
