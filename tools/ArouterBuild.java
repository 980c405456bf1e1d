/*
 * Post-processes a compiled classes directory in three passes whose order matters. ARouter's own
 * classes are rewritten in place first. The classes found carrying @Route by a byte search are
 * then run through RouteProcessor by the system Java compiler with processing only, and the
 * sources it generates are compiled back into the same directory. Only after that does main list
 * the routes package and patch LogisticsCenter, so tables written in this run are registered as
 * well. JETIFIER is shared by the in-place rewrite and by JetifyingLoader, which applies it to the
 * processor's classes as they load.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.annotation.processing.Processor;
import javax.tools.JavaCompiler;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * What an Android Gradle build does for ARouter, done on target/classes after kotlinc and javac:
 * 1. jetify: ARouter 1.5.2 names the old support library (android.support.v4.app.Fragment, ActivityCompat,
 *    ActivityOptionsCompat, android.support.annotation.*); its classes and its route processor are rewritten
 *    to the AndroidX names, as the Jetifier does;
 * 2. arouter-compiler's RouteProcessor writes the route tables (ARouter$$Root/Group/Providers$$app) from the
 *    compiled classes that carry @Route, Kotlin and Java alike; they are compiled into target/classes (the first
 *    commit already holds the $$ARouter$$Autowired syringes, so AutowiredProcessor does not run);
 * 3. register: each table gets a call register("its name") at the end of LogisticsCenter.loadRouterMap(), as the
 *    arouter-register plugin injects it, so ARouter.init takes them from there instead of scanning dex files.
 * Usage: java -cp asm.jar:asm-commons.jar:asm-tree.jar tools/ArouterBuild.java CLASSES CLASSPATH PROCESSOR_JAR_DIR
 */
public class ArouterBuild {
    /**
     * Internal name used both to find the class file to patch and as the owner of the injected
     * static register calls.
     */
    private static final String CENTER = "com/alibaba/android/arouter/core/LogisticsCenter";
    /**
     * Descriptor form, as the annotation's type appears in a class file's constant pool, so main
     * can find it by searching raw bytes without parsing the class.
     */
    private static final String ROUTE = "Lcom/alibaba/android/arouter/facade/annotation/Route;";
    /**
     * Keys without a trailing slash name a single class; the key ending in "/" stands for a whole
     * package.
     */
    private static final Map<String, String> SUPPORT_TO_ANDROIDX = Map.of(
            "android/support/v4/app/Fragment", "androidx/fragment/app/Fragment",
            "android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat",
            "android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat",
            "android/support/annotation/", "androidx/annotation/");

    static final Remapper JETIFIER = new Remapper() {
        @Override
        public String map(String internalName) {
            // A key matches a name exactly, or as a package prefix when it ends in "/". For
            // example, android/support/annotation/NonNull becomes androidx/annotation/NonNull,
            // while android/support/v4/app/FragmentActivity stays as it is because the lengths
            // differ. At most one key can match a name, so the unordered Map.of iteration does not
            // change the result.
            for (Map.Entry<String, String> e : SUPPORT_TO_ANDROIDX.entrySet()) {
                if (internalName.startsWith(e.getKey())
                        && (e.getKey().endsWith("/") || internalName.length() == e.getKey().length())) {
                    return e.getValue() + internalName.substring(e.getKey().length());
                }
            }
            return internalName;
        }

        @Override
        public Object mapValue(Object value) {
            // String constants hold class names with dots, so they are turned into internal form,
            // mapped and turned back: "android.support.v4.app.Fragment" becomes
            // "androidx.fragment.app.Fragment".
            if (value instanceof String && ((String) value).startsWith("android.support.")) {
                return map(((String) value).replace('.', '/')).replace('/', '.');
            }
            return super.mapValue(value);
        }
    };

    static byte[] jetify(byte[] bytes) {
        ClassReader reader = new ClassReader(bytes);
        // Flag 0 recomputes neither frames nor maximum sizes; renaming changes only names, so the
        // values read from the original class stay valid.
        ClassWriter writer = new ClassWriter(0);
        reader.accept(new ClassRemapper(writer, JETIFIER), 0);
        return writer.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        Path classes = Path.of(args[0]);
        String classpath = args[0] + File.pathSeparator + args[1];
        Path processorJars = Path.of(args[2]);

        Path arouter = classes.resolve("com/alibaba/android/arouter");
        for (Path file : list(arouter)) {
            byte[] bytes = Files.readAllBytes(file);
            // ISO-8859-1 maps every byte to one char, so any class file can be searched for the
            // prefix; files without it are left untouched.
            if (new String(bytes, "ISO-8859-1").contains("android/support/")) {
                Files.write(file, jetify(bytes));
            }
        }

        List<String> routed = new ArrayList<>();
        for (Path file : list(classes)) {
            // Classes under the ARouter package are skipped.
            if (file.toString().endsWith(".class") && !file.startsWith(arouter) && new String(Files.readAllBytes(file), "ISO-8859-1").contains(ROUTE)) {
                // Dropping ".class" (6 chars) and turning separators into dots gives the binary
                // name, such as com.x.Main from com/x/Main.class, which javac accepts as a class
                // to process.
                String name = classes.relativize(file).toString();
                routed.add(name.substring(0, name.length() - 6).replace(File.separatorChar, '.'));
            }
        }
        // With no @Route class the processor is not run, but register still runs over whatever
        // tables the routes package already holds.
        if (!routed.isEmpty()) {
            writeRouteTables(classes, classpath, processorJars, routed);
        }

        Path routes = arouter.resolve("routes");
        // Group tables are left out of the list; sorting makes the order of the injected calls
        // repeatable.
        List<String> tables = list(routes).stream()
                .map(p -> p.getFileName().toString())
                .filter(n -> n.startsWith("ARouter$$Root$$") || n.startsWith("ARouter$$Providers$$")
                        || n.startsWith("ARouter$$Interceptors$$"))
                .map(n -> "com.alibaba.android.arouter.routes." + n.substring(0, n.length() - 6))
                .sorted().collect(Collectors.toList());
        register(classes.resolve(CENTER + ".class"), tables);
        System.out.println("ARouter: " + routed.size() + " @Route classes, registered " + tables);
    }

    private static void writeRouteTables(Path classes, String classpath, Path jarDir, List<String> routed)
            throws Exception {
        // The jars are found by fixed file names, so the directory must hold, for example,
        // javapoet.jar and fastjson.jar.
        List<URL> urls = new ArrayList<>();
        for (String jar : new String[] {"arouter-compiler", "arouter-annotation", "javapoet", "commons-lang3",
                "commons-collections4", "fastjson"}) {
            urls.add(jarDir.resolve(jar + ".jar").toUri().toURL());
        }
        Processor processor;
        // The parent loader is this program's, so the Processor interface resolves to the same
        // class and the cast works; all use of the processor stays inside this block, before the
        // loader is closed.
        try (URLClassLoader loader = new JetifyingLoader(urls.toArray(new URL[0]))) {
            processor = (Processor) loader
                    .loadClass("com.alibaba.android.arouter.compiler.processor.RouteProcessor")
                    .getDeclaredConstructor().newInstance();
            // Old generated files are deleted so that a class that no longer carries @Route leaves
            // no table behind.
            Path sources = classes.getParent().resolve("generated-sources/arouter");
            for (Path stale : list(sources)) {
                Files.delete(stale);
            }
            Files.createDirectories(sources);
            JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
            // -proc:only runs the processor without compiling anything. The routed class names
            // make javac read those classes from the classpath binaries. -s directs the generated
            // sources, and the module option gives the tables their $$app suffix.
            List<String> options = List.of("-proc:only", "-AAROUTER_MODULE_NAME=app", "-cp", classpath,
                    "-s", sources.toString(), "-implicit:none", "-nowarn");
            JavaCompiler.CompilationTask process = javac.getTask(null, null, null, options, routed, null);
            process.setProcessors(List.of(processor));
            if (!process.call()) {
                throw new IllegalStateException("ARouter's route processor failed");
            }
            // The second compile uses -proc:none so the generated tables are not processed again,
            // and writes their classes into the classes directory next to the app's.
            try (StandardJavaFileManager files = javac.getStandardFileManager(null, null, null)) {
                List<File> generated = list(sources).stream().filter(p -> p.toString().endsWith(".java"))
                        .map(Path::toFile).collect(Collectors.toList());
                boolean ok = javac.getTask(null, files, null,
                        List.of("-proc:none", "-nowarn", "-cp", classpath, "-d", classes.toString()),
                        null, files.getJavaFileObjectsFromFiles(generated)).call();
                if (!ok) {
                    throw new IllegalStateException("compiling ARouter's route tables failed");
                }
            }
        }
    }

    private static void register(Path center, List<String> tables) throws IOException {
        ClassReader reader = new ClassReader(Files.readAllBytes(center));
        // Passing the reader lets methods other than loadRouterMap be copied unchanged; frames are
        // not recomputed, and the inserted push-then-call pairs leave the stack as they found it.
        ClassWriter writer = new ClassWriter(reader, 0);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] exceptions) {
                MethodVisitor mv = super.visitMethod(access, name, desc, sig, exceptions);
                if (!name.equals("loadRouterMap")) {
                    return mv;
                }
                return new MethodVisitor(Opcodes.ASM9, mv) {
                    @Override
                    public void visitInsn(int opcode) {
                        // Each RETURN gets the calls, so every exit path registers. With tables A
                        // and B, a return becomes ldc A, invokestatic register, ldc B,
                        // invokestatic register, return.
                        if (opcode == Opcodes.RETURN) {
                            for (String table : tables) {
                                super.visitLdcInsn(table);
                                super.visitMethodInsn(Opcodes.INVOKESTATIC, CENTER, "register",
                                        "(Ljava/lang/String;)V", false);
                            }
                        }
                        super.visitInsn(opcode);
                    }

                    @Override
                    public void visitMaxs(int maxStack, int maxLocals) {
                        // Each injected call pushes one String before consuming it, and maximum
                        // sizes are not recomputed, so the stack limit must be at least 1.
                        super.visitMaxs(Math.max(maxStack, 1), maxLocals);
                    }
                };
            }
        }, 0);
        Files.write(center, writer.toByteArray());
    }

    /**
     * A missing directory gives an empty list, so a first run without generated-sources or a
     * routes package still works; the walk is recursive and keeps only .class and .java files.
     */
    private static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> walk = Files.walk(dir)) {
            return walk.filter(p -> p.toString().endsWith(".class") || p.toString().endsWith(".java"))
                    .collect(Collectors.toList());
        }
    }

    /** Loads arouter-compiler's own classes jetified, like the Jetifier rewrites annotation processors. */
    static final class JetifyingLoader extends URLClassLoader {
        JetifyingLoader(URL[] urls) {
            // Parent-first delegation means findClass is reached only for classes this program's
            // loader cannot supply.
            super(urls, ArouterBuild.class.getClassLoader());
        }

        @Override
        protected Class<?> findClass(String name) throws ClassNotFoundException {
            // Only the compiler's own package is rewritten; javapoet, fastjson and the other jars
            // load unchanged.
            if (!name.startsWith("com.alibaba.android.arouter.compiler.")) {
                return super.findClass(name);
            }
            try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
                if (in == null) {
                    throw new ClassNotFoundException(name);
                }
                // The class is defined from the rewritten bytes, so the processor's references to
                // support-library names resolve to the AndroidX ones.
                byte[] bytes = jetify(in.readAllBytes());
                return defineClass(name, bytes, 0, bytes.length);
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
    }
}
