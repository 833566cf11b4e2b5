// Stand-in game (not Minecraft's launcher): starts the game with the mod's mixins applied.
package standin.launch;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class Main {
    public static void main(String[] args) throws Throwable {
        ClassLoader loader = Launcher.boot();
        Thread.currentThread().setContextClassLoader(loader);
        Method main = Class.forName("standin.game.Game", true, loader).getMethod("main", String[].class);
        try {
            main.invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
