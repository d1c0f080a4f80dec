/*
 * Lists the classes directly in one package. It asks the system Java compiler's file manager for
 * the package's class files on a widened classpath, then loads each class by name and keeps those
 * the filter accepts. The classpath is java.class.path plus the URLs of the system and context
 * class loaders, where those are URLClassLoaders. The list is built once in the constructor, held
 * unmodifiable, and searched by findClass.
 */
package org.telrovik.reflect;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileManager;
import javax.tools.JavaFileObject;
import javax.tools.StandardLocation;
import javax.tools.ToolProvider;

import org.telrovik.io.IOUtils;
import org.telrovik.lang.IterableUtils;
import org.telrovik.log.GenericMarker;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PackageDesc {
    
    private static final Logger LOG = LoggerFactory.getLogger(PackageDesc.class);
    
    private static final Set<JavaFileObject.Kind> KINDS = EnumSet.of(JavaFileObject.Kind.CLASS);
    
    /**
     * Filter that accepts every class, used by the one-argument constructor.
     */
    private static final IterableUtils.Find<Class<?>> ALL = new IterableUtils.Find<Class<?>>() {
        @Override
        public boolean call(Class<?> value) {
            return true;
        }
    };
    
    private final List<Class<?>> classes;
    
    public PackageDesc(String packageName) throws IOException, ClassNotFoundException {
        this(packageName, ALL);
    }
    
    public PackageDesc(String packageName, IterableUtils.Find<Class<?>> filter) throws IOException, ClassNotFoundException {
        if (packageName == null) throw new NullPointerException("packageName");
        if (filter == null) throw new NullPointerException("filter");
        final JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        // ToolProvider returns null when no system compiler is available.
        if (compiler == null) throw new IllegalStateException("Running in a JRE, but a JDK is required.");
        final StringBuilder classpath = new StringBuilder();
        classpath.append(System.getProperty("java.class.path", ""));
        for (ClassLoader cl: new ClassLoader[] {ClassLoader.getSystemClassLoader(), Thread.currentThread().getContextClassLoader()}) {
            if (cl instanceof URLClassLoader) {
                for (URL url: ((URLClassLoader) cl).getURLs()) {
                    try {
                        classpath.append(File.pathSeparatorChar).append(new File(url.toURI()).getCanonicalPath());
                    } catch (URISyntaxException e) {
                        // A URL that is not a valid URI is logged and skipped, and the rest of the
                        // classpath is still used.
                        LOG.warn(GenericMarker.FAILED_TO_PARSE, String.format("FAILED to parse classpath: %s", url), e);
                    }
                }
            } else {
                LOG.warn(GenericMarker.FAILED_TO_PARSE, "NOT URLClassLoader: {}", cl);
            }
        }
        JavaFileManager manager = null;
        try {
            final List<Class<?>> classes = new ArrayList<Class<?>>();
            manager = compiler.getStandardFileManager(new DiagnosticCollector<JavaFileObject>(), null, null);
            if (0 < classpath.length()) {
                final List<String> cps = Arrays.asList(classpath.toString());
                // The whole joined classpath is passed as the single value of -classpath. If it is
                // rejected, this is only logged and listing still runs.
                if (!manager.handleOption("-classpath", cps.iterator())) {
                    LOG.warn(GenericMarker.FAILED_TO_ADD, "FAILED to add classpath: '{}'", classpath);
                } else {
                    if (LOG.isDebugEnabled(GenericMarker.ADD)) LOG.debug(GenericMarker.ADD, "add classpath: '{}'", classpath);
                }
            }
            // Recursion is off, so subpackages are skipped. Nested classes still appear because
            // each has its own class file, such as a.B$C.
            for (JavaFileObject obj : manager.list(
                    StandardLocation.CLASS_PATH,
                    packageName,
                    KINDS,
                    false
                    ))
            {
                // Class.forName loads and initializes each class with this class's loader, so
                // static initializers run here. One class that cannot be found aborts the
                // constructor with ClassNotFoundException.
                final Class<?> cls = Class.forName(manager.inferBinaryName(StandardLocation.CLASS_PATH, obj));
                if (filter.call(cls)) classes.add(cls);
            }
            // The field is set only after every class has loaded. The finally block hands the
            // manager to closeQuietly on both success and failure.
            this.classes = Collections.unmodifiableList(classes);
        } finally {
            IOUtils.closeQuietly(manager);
        }
    }
    
    public List<Class<?>> getClasses() {
        return classes;
    }
    
    @SuppressWarnings("unchecked")
    public <T> Class<T> findClass(IterableUtils.Find<Class<?>> callback) {
        return (Class<T>) IterableUtils.each(classes, callback);
    }
    
}
