/*
 * Declares a custom javax.inject scope annotation, retained at runtime and included in Javadoc.
 */
package com.valnevex.platform.utils;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
