/*
 * Stand-in for Fabric Loader's launch: a Java agent that bootstraps the real Mixin library, adds the
 * mixin configs that each fabric.mod.json on the class path lists, and has Mixin transform classes as
 * they load. Agent argument "server" runs as the dedicated server (client configs left out).
 */
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
    /** Classes whose transformation threw; the JVM drops such errors silently, so they are kept here. */
    public static final List<String> FAILURES = new CopyOnWriteArrayList<>();
    private static final Set<String> GENERATED = ConcurrentHashMap.newKeySet();
    private static final String[] SKIPPED = {"java/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/asm/", "net/fabricmc/loader/", "com/google/gson/"};

    public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
        // Classes that Mixin generates (a mixin's anonymous classes) are defined through the loader.
        instrumentation.redefineModule(ClassLoader.class.getModule(), Set.of(), Map.of(),
                Map.of("java.lang", Set.of(MixinAgent.class.getModule())), Set.of(), Map.of());
        Method defineClass = ClassLoader.class.getDeclaredMethod("defineClass", String.class, byte[].class, int.class, int.class);
        defineClass.setAccessible(true);
        boolean client = !"server".equals(args);
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(client ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
        for (JsonObject mod : Mods.all()) {
            if (!mod.has("mixins")) continue;
            for (JsonElement entry : mod.getAsJsonArray("mixins")) {
                if (entry.isJsonPrimitive()) {
                    Mixins.addConfiguration(entry.getAsString());
                } else if (client || !"client".equals(entry.getAsJsonObject().get("environment").getAsString())) {
                    Mixins.addConfiguration(entry.getAsJsonObject().get("config").getAsString());
                }
            }
        }
        MixinService.enterDefaultPhase();
        IMixinTransformer transformer = MixinService.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || loader == null || redefined != null) return null;
                for (String prefix : SKIPPED) {
                    if (name.startsWith(prefix)) return null;
                }
                try {
                    String className = name.replace('/', '.');
                    byte[] result = transformer.transformClassBytes(className, className, bytes);
                    for (String referenced : referencedClasses(result)) {
                        // Fabric Loader generates such classes when they are requested; here each
                        // name in the transformed bytes that has no class file is generated and
                        // defined at once.
                        if (GENERATED.contains(referenced) || loader.getResource(referenced + ".class") != null) continue;
                        byte[] generated = transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), referenced.replace('/', '.'));
                        if (generated != null && GENERATED.add(referenced)) {
                            defineClass.invoke(loader, referenced.replace('/', '.'), generated, 0, generated.length);
                        }
                    }
                    return result;
                } catch (Throwable t) {
                    // The class then loads untransformed, while Fabric Loader fails the load when
                    // Mixin throws.
                    FAILURES.add(name + ": " + t);
                    System.err.println("Mixin failed to transform " + name);
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }

    private static Set<String> referencedClasses(byte[] bytes) {
        Set<String> names = new HashSet<>();
        new ClassReader(bytes).accept(new ClassRemapper(new ClassVisitor(Opcodes.ASM9) { }, new Remapper() {
            @Override
            public String map(String internalName) {
                names.add(internalName);
                return internalName;
            }
        }), 0);
        return names;
    }
}
