// Stand-in for the component kit's service registry (outside code, not served): maps an interface name to an
// implementation class name, creates each implementation once with its no-argument constructor (telling the
// callback), and answers a do-nothing java.lang.reflect.Proxy for an interface with no implementation.
package com.dallevex.oak.componentkit.service;

import com.dallevex.mtp.api.LogApi;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceCenter {
    private static final ServiceCenter INSTANCE = new ServiceCenter();
    private static final Map<String, String> names = new ConcurrentHashMap<>();
    private static final Map<String, Object> instances = new ConcurrentHashMap<>();
    private LogApi log;
    private IEnv env;
    private IAbsXServiceCallback callback;

    public static ServiceCenter getInstance() {
        return INSTANCE;
    }

    public void init(LogApi log, IEnv env, IAbsXServiceCallback callback) {
        this.log = log;
        this.env = env;
        this.callback = callback;
    }

    public static void register(AbsServiceRegister register) {
        names.putAll(register.getServiceMap());
        names.putAll(register.getExtraServiceMap());
    }

    /** The implementation of {@code clazz}, or a Proxy whose methods do nothing when none is registered or it fails. */
    @SuppressWarnings("unchecked")
    public static <T> T a(Class<T> clazz) {
        String implName = names.get(clazz.getName());
        if (implName != null) {
            synchronized (instances) {
                Object impl = instances.get(implName);
                if (impl == null) {
                    try {
                        Constructor<?> constructor = Class.forName(implName).getDeclaredConstructor();
                        constructor.setAccessible(true);
                        impl = constructor.newInstance();
                        instances.put(implName, impl);
                        if (INSTANCE.callback != null) {
                            INSTANCE.callback.onServiceStart(impl);
                        }
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        if (INSTANCE.log != null) {
                            INSTANCE.log.error("ServiceCenter", "service " + clazz.getName() + " not created", e);
                        }
                        if (INSTANCE.env != null) {
                            INSTANCE.env.crashIfDebug(e, "service %s not created from %s", clazz.getName(), implName);
                        }
                    }
                }
                if (clazz.isInstance(impl)) {
                    return (T) impl;
                }
            }
        }
        if (INSTANCE.log != null) {
            INSTANCE.log.warn("ServiceCenter", "no implementation of " + clazz.getName());
        }
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz}, (proxy, method, args) -> {
            Class<?> type = method.getReturnType();
            return type == boolean.class ? Boolean.FALSE : type.isPrimitive() && type != void.class ? (Object) 0 : null;
        });
    }
}
