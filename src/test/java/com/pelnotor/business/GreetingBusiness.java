package com.pelnotor.business;

/**
 * Business package class of the example; its entry in application.properties names this package.
 */
public class GreetingBusiness {
}
