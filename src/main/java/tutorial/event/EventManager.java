package tutorial.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventManager {

    // One entry per handler method of a registered object; iterating it is a snapshot,
    // so handlers may register or unregister while an event is being posted.
    private static final List<Handler> handlers = new CopyOnWriteArrayList<Handler>();

    public EventManager() {
    }

    public static synchronized void register(Object object) {
        for (Handler handler : handlers) {
            if (handler.target == object) {
                return;
            }
        }
        Set<String> seen = new HashSet<String>();
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (!method.isAnnotationPresent(EventTarget.class) || method.getParameterCount() != 1) {
                    continue;
                }
                // a subclass's override hides the handler it overrides
                if (!seen.add(method.getName() + method.getParameterTypes()[0].getName())) {
                    continue;
                }
                method.setAccessible(true);
                handlers.add(new Handler(object, method));
            }
        }
    }

    public static synchronized void unregister(Object object) {
        handlers.removeIf(handler -> handler.target == object);
    }

    // Posts an event: every registered handler whose parameter is the event's class receives it.
    public static void call(Object event) {
        for (Handler handler : handlers) {
            if (handler.method.getParameterTypes()[0] == event.getClass()) {
                try {
                    handler.method.invoke(handler.target, event);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private static class Handler {
        final Object target;
        final Method method;

        Handler(Object target, Method method) {
            this.target = target;
            this.method = method;
        }
    }
}
