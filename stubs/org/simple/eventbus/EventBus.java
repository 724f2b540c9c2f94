// Stand-in for AndroidEventBus (org.simple.eventbus): the library is not served by any package
// registry, so this is a small working bus written from the app's own calls.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Delivers events by tag to the {@link Subscriber} methods of registered objects, on the main
 * thread: directly when post runs there, otherwise through a Handler on the main Looper.
 */
public class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    /** One annotated method of one registered object. */
    private static final class Subscription {
        final Object target;
        final Method method;
        final String tag;
        final Class<?> eventType;

        Subscription(Object target, Method method, String tag) {
            this.target = target;
            this.method = method;
            this.tag = tag;
            this.eventType = boxed(method.getParameterTypes()[0]);
        }

        boolean accepts(Object event, String postedTag) {
            if (!tag.equals(postedTag)) {
                return false;
            }
            // A null event reaches reference parameters only.
            return event == null ? !method.getParameterTypes()[0].isPrimitive() : eventType.isInstance(event);
        }
    }

    /** In registration order. */
    private final List<Subscription> subscriptions = new ArrayList<Subscription>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /**
     * Subscribes every method of the object's class and superclasses (private ones too) that is
     * annotated {@link Subscriber} and takes exactly one parameter. Registering an object that is
     * already registered changes nothing.
     */
    public void register(Object subscriber) {
        List<Subscription> found = new ArrayList<Subscription>();
        Set<String> seen = new HashSet<String>();
        for (Class<?> c = subscriber.getClass(); c != null && !isPlatformClass(c); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation == null || method.getParameterTypes().length != 1) {
                    continue;
                }
                // A method overridden in a subclass is called once, through the override.
                if (!seen.add(method.getName() + "(" + method.getParameterTypes()[0].getName() + ")")) {
                    continue;
                }
                method.setAccessible(true);
                found.add(new Subscription(subscriber, method, annotation.tag()));
            }
        }
        synchronized (subscriptions) {
            for (Subscription s : subscriptions) {
                if (s.target == subscriber) {
                    return;
                }
            }
            subscriptions.addAll(found);
        }
    }

    public void unregister(Object subscriber) {
        synchronized (subscriptions) {
            for (int i = subscriptions.size() - 1; i >= 0; i--) {
                if (subscriptions.get(i).target == subscriber) {
                    subscriptions.remove(i);
                }
            }
        }
    }

    /**
     * Calls every registered method whose tag equals tag and whose parameter accepts event (an
     * int event reaches an int parameter).
     */
    public void post(final Object event, String tag) {
        final List<Subscription> matching = new ArrayList<Subscription>();
        synchronized (subscriptions) {
            for (Subscription s : subscriptions) {
                if (s.accepts(event, tag)) {
                    matching.add(s);
                }
            }
        }
        if (matching.isEmpty()) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(matching, event);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(matching, event);
                }
            });
        }
    }

    private static void deliver(List<Subscription> matching, Object event) {
        for (Subscription s : matching) {
            try {
                s.method.invoke(s.target, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }
    }

    /** Framework classes carry no subscribers; scanning stops there. */
    private static boolean isPlatformClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.");
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        }
        return Character.class;
    }
}
