// Stand-in for the NS SDK (outside code, not served): the servant that an API's calls go to.
package com.dallevex.mtp.hyns.wup;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface WupServant {
    String value();
}
