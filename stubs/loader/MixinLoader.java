// Stand-in of the mod loader's mixin step: runs each @Inject handler of a mixin config at its target.
package loader;

import java.io.InputStreamReader;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.util.Annotations;

public final class MixinLoader {
    private static final Map<String, List<MethodHandle>> HANDLERS = new HashMap<>();

    public static void load(String config) throws Exception {
        ClassLoader classLoader = MixinLoader.class.getClassLoader();
        JsonObject json = new JsonParser().parse(new InputStreamReader(classLoader.getResourceAsStream(config))).getAsJsonObject();
        // Only the client list is read here; Mixin also applies the classes in the mixins and
        // server lists.
        for (JsonElement name : json.getAsJsonArray("client")) {
            String className = json.get("package").getAsString() + "." + name.getAsString();
            ClassNode node = new ClassNode();
            new ClassReader(classLoader.getResourceAsStream(className.replace('.', '/') + ".class")).accept(node, ClassReader.SKIP_CODE);
            // @Mixin is kept only in the class file.
            List<Type> targets = Annotations.getValue(Annotations.getInvisible(node, Mixin.class));
            MethodHandles.Lookup lookup = MethodHandles.privateLookupIn(Class.forName(className), MethodHandles.lookup());
            // Handlers run on one generated subclass instance, not on the target object; Mixin
            // merges them into the target class, so there this is the target.
            Object receiver = lookup.defineClass(receiver(node.name)).getConstructor().newInstance();
            for (Method method : lookup.lookupClass().getDeclaredMethods()) {
                Inject inject = method.getAnnotation(Inject.class);
                if (inject == null) {
                    continue;
                }
                for (Type target : targets) {
                    for (String targetMethod : inject.method()) {
                        for (At at : inject.at()) {
                            HANDLERS.computeIfAbsent(target.getClassName() + "." + targetMethod + "@" + at.value(), key -> new ArrayList<>()).add(lookup.unreflect(method).bindTo(receiver));
                        }
                    }
                }
            }
        }
    }

    // A bare subclass of the abstract mixin, for its handlers to run on.
    private static byte[] receiver(String mixin) {
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        writer.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, mixin + "$Receiver", null, mixin, null);
        MethodVisitor constructor = writer.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "()V", null, null);
        constructor.visitVarInsn(Opcodes.ALOAD, 0);
        constructor.visitMethodInsn(Opcodes.INVOKESPECIAL, mixin, "<init>", "()V", false);
        constructor.visitInsn(Opcodes.RETURN);
        constructor.visitMaxs(0, 0);
        return writer.toByteArray();
    }

    // Hands on the target method's arguments and a new CallbackInfo.
    public static void run(Object target, String method, String at, Object... args) {
        List<Object> handlerArgs = new ArrayList<>(List.of(args));
        // This CallbackInfo is never cancellable; Mixin makes it cancellable when @Inject sets
        // cancellable = true.
        handlerArgs.add(new CallbackInfo(method, false));
        for (MethodHandle handler : HANDLERS.getOrDefault(target.getClass().getName() + "." + method + "@" + at, List.of())) {
            try {
                handler.invokeWithArguments(handlerArgs);
            } catch (Throwable e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
