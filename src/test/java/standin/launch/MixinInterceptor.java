package standin.launch;

import org.junit.platform.launcher.LauncherInterceptor;

/** Runs the tests inside the stand-in game's class loader, so they see the mod's mixins applied. */
public class MixinInterceptor implements LauncherInterceptor {
    private final ClassLoader loader;

    public MixinInterceptor() {
        loader = Launcher.boot();
    }

    @Override
    public <T> T intercept(Invocation<T> invocation) {
        Thread thread = Thread.currentThread();
        ClassLoader previous = thread.getContextClassLoader();
        thread.setContextClassLoader(loader);
        try {
            return invocation.proceed();
        } finally {
            thread.setContextClassLoader(previous);
        }
    }

    @Override
    public void close() {
    }
}
