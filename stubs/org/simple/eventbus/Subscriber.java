// Stand-in for AndroidEventBus (org.simple.eventbus): the library is not served by any package
// registry, so this annotation is written here from the app's own use of it.
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a one-parameter method that {@link EventBus#register(Object)} subscribes to the events
 * posted under {@link #tag()}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    String tag();
}
