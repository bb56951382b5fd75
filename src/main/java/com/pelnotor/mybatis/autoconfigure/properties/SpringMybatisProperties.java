/*
 * One entry of that list pairs a business package class with the packages scanned for its mappers;
 * the class is the key the listener matches, so duplicate classes make its map building throw.
 */
package com.pelnotor.mybatis.autoconfigure.properties;

import java.util.List;

public class SpringMybatisProperties {

    private Class<?> businessPackageClass;

    private List<String> typeAliasesPackages;

    public Class<?> getBusinessPackageClass() {
        return businessPackageClass;
    }

    public void setBusinessPackageClass(Class<?> businessPackageClass) {
        this.businessPackageClass = businessPackageClass;
    }

    public List<String> getTypeAliasesPackages() {
        return typeAliasesPackages;
    }

    public void setTypeAliasesPackages(List<String> typeAliasesPackages) {
        this.typeAliasesPackages = typeAliasesPackages;
    }
}
