/* Stand-in for the com.yanzhenjie.permission library: marks the method called when a request has denied permissions. */
package com.yanzhenjie.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The method takes one List&lt;String&gt;, the denied permissions; value is the request code.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionNo {
    int value();
}
