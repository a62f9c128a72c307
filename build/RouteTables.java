/*
 * Reads Java and Kotlin sources with regular expressions and writes three kinds of ARouter route
 * table sources. main pairs each @Route annotation with the first class or object declared after
 * it and groups the routes by group name. It then writes one group class per group, a root class
 * that registers each group class, and a providers class. The group and provider classes call the
 * root class's typeOf and putProvider when they load, so route types and provider keys are worked
 * out from the loaded classes, not from the source text.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Build step: writes ARouter's route tables (ARouter$$Root$$app, ARouter$$Group$$<group>,
 * ARouter$$Providers$$app) from the @Route annotations of the sources in the build, in the form
 * that arouter-compiler generates. (Its processor can't run here: it looks up the old support
 * library's Fragment, and it can't see Kotlin sources without kapt.) A route's type (activity,
 * provider, service, fragment) is read from its class when the table loads.
 * Usage: java build/RouteTables.java SOURCES_DIR OUTPUT_DIR
 */
public class RouteTables {
    /**
     * main turns this package into the output subdirectory, and write puts it in each package
     * line.
     */
    static final String PKG = "com.alibaba.android.arouter.routes";
    /**
     * Captures the annotation's argument text up to the first closing parenthesis.
     */
    static final Pattern ROUTE = Pattern.compile("@Route\\s*\\(([^)]*)\\)");
    /**
     * Matched from the end of each annotation, so it finds the first class or object name that
     * follows it.
     */
    static final Pattern CLASS = Pattern.compile("\\b(?:class|object)\\s+(\\w+)");
    static final Pattern PACKAGE = Pattern.compile("^\\s*package\\s+([\\w.]+)", Pattern.MULTILINE);

    /**
     * priority and extras hold source text, which is spliced into the generated code exactly as
     * written.
     */
    record Route(String path, String group, String cls, String priority, String extras) {}

    public static void main(String[] args) throws IOException {
        Path src = Paths.get(args[0]);
        Path out = Paths.get(args[1], PKG.replace('.', '/'));
        List<Path> files;
        try (Stream<Path> s = Files.walk(src)) {
            // Sorting the files, together with the TreeMap of groups, makes the generated output
            // identical across runs over the same sources.
            files = s.filter(p -> p.toString().endsWith(".java") || p.toString().endsWith(".kt"))
                    .sorted().collect(Collectors.toList());
        }
        Map<String, List<Route>> groups = new TreeMap<>();
        for (Path f : files) {
            String text = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
            // Files that contain no annotation are skipped before any pattern work.
            if (!text.contains("@Route")) {
                continue;
            }
            Matcher pm = PACKAGE.matcher(text);
            // When a file has no package line, the class name is used unqualified.
            String pkg = pm.find() ? pm.group(1) + "." : "";
            Matcher m = ROUTE.matcher(text);
            while (m.find()) {
                String attrs = m.group(1);
                String path = attr(attrs, "path");
                Matcher cm = CLASS.matcher(text);
                // An annotation with no quoted path, or with no class or object after it, is
                // dropped.
                if (path == null || !cm.find(m.end())) {
                    continue;
                }
                String group = attr(attrs, "group");
                if (group == null) {
                    // Without an explicit group, the group is the first path segment, so
                    // "/mall/detail" gives "mall". The path must start with a slash and contain a
                    // second one; otherwise substring throws.
                    group = path.substring(1, path.indexOf('/', 1));
                }
                String priority = number(attrs, "priority", "-1");
                // These defaults, -1 and Integer.MIN_VALUE, match the values that putProvider
                // builds provider entries with.
                String extras = number(attrs, "extras", "-2147483648");
                groups.computeIfAbsent(group, g -> new ArrayList<>())
                        .add(new Route(path, group, pkg + cm.group(1), priority, extras));
            }
        }
        Files.createDirectories(out);
        StringBuilder root = new StringBuilder();
        StringBuilder providers = new StringBuilder();
        for (Map.Entry<String, List<Route>> e : groups.entrySet()) {
            String name = "ARouter$$Group$$" + e.getKey();
            // Each group is registered under its name with its group class, in the TreeMap's
            // sorted order.
            root.append("    routes.put(\"").append(e.getKey()).append("\", ").append(name).append(".class);\n");
            StringBuilder body = new StringBuilder();
            for (Route r : e.getValue()) {
                body.append("    atlas.put(\"").append(r.path).append("\", RouteMeta.build(ARouter$$Root$$app.typeOf(")
                        .append(r.cls).append(".class), ").append(r.cls).append(".class, \"").append(r.path)
                        .append("\", \"").append(r.group).append("\", null, ").append(r.priority).append(", ")
                        .append(r.extras).append("));\n");
                // Every route is offered to putProvider. At load time putProvider ignores classes
                // that don't implement IProvider, so routes that aren't providers add no entries.
                providers.append("    ARouter$$Root$$app.putProvider(providers, ").append(r.cls).append(".class, \"")
                        .append(r.path).append("\", \"").append(r.group).append("\");\n");
            }
            write(out.resolve(name + ".java"), "import com.alibaba.android.arouter.facade.model.RouteMeta;\n"
                    + "import com.alibaba.android.arouter.facade.template.IRouteGroup;\n"
                    + "import java.util.Map;\n\n"
                    + "public class " + name + " implements IRouteGroup {\n"
                    + "  @Override\n  public void loadInto(Map<String, RouteMeta> atlas) {\n" + body + "  }\n}\n");
        }
        // typeOf checks Activity, IProvider, Service and then either Fragment type; the first
        // match wins, and a class that matches none gets UNKNOWN. putProvider keys a provider by
        // its own name when it lists IProvider directly, and by each directly listed interface
        // that extends IProvider.
        write(out.resolve("ARouter$$Root$$app.java"), "import com.alibaba.android.arouter.facade.enums.RouteType;\n"
                + "import com.alibaba.android.arouter.facade.model.RouteMeta;\n"
                + "import com.alibaba.android.arouter.facade.template.IProvider;\n"
                + "import com.alibaba.android.arouter.facade.template.IRouteGroup;\n"
                + "import com.alibaba.android.arouter.facade.template.IRouteRoot;\n"
                + "import java.util.Map;\n\n"
                + "public class ARouter$$Root$$app implements IRouteRoot {\n"
                + "  @Override\n  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {\n" + root + "  }\n\n"
                + "  static RouteType typeOf(Class<?> c) {\n"
                + "    if (android.app.Activity.class.isAssignableFrom(c)) return RouteType.ACTIVITY;\n"
                + "    if (IProvider.class.isAssignableFrom(c)) return RouteType.PROVIDER;\n"
                + "    if (android.app.Service.class.isAssignableFrom(c)) return RouteType.SERVICE;\n"
                + "    if (androidx.fragment.app.Fragment.class.isAssignableFrom(c)\n"
                + "        || android.app.Fragment.class.isAssignableFrom(c)) return RouteType.FRAGMENT;\n"
                + "    return RouteType.UNKNOWN;\n  }\n\n"
                + "  /** A provider is found by each interface it implements that extends IProvider, as the compiler writes it. */\n"
                + "  static void putProvider(Map<String, RouteMeta> providers, Class<?> c, String path, String group) {\n"
                + "    if (!IProvider.class.isAssignableFrom(c)) return;\n"
                + "    for (Class<?> i : c.getInterfaces()) {\n"
                + "      if (i == IProvider.class) {\n"
                + "        providers.put(c.getName(), RouteMeta.build(RouteType.PROVIDER, c, path, group, null, -1, -2147483648));\n"
                + "      } else if (IProvider.class.isAssignableFrom(i)) {\n"
                + "        providers.put(i.getName(), RouteMeta.build(RouteType.PROVIDER, c, path, group, null, -1, -2147483648));\n"
                + "      }\n    }\n  }\n}\n");
        write(out.resolve("ARouter$$Providers$$app.java"), "import com.alibaba.android.arouter.facade.model.RouteMeta;\n"
                + "import com.alibaba.android.arouter.facade.template.IProviderGroup;\n"
                + "import java.util.Map;\n\n"
                + "public class ARouter$$Providers$$app implements IProviderGroup {\n"
                + "  @Override\n  public void loadInto(Map<String, RouteMeta> providers) {\n" + providers + "  }\n}\n");
    }

    static String attr(String attrs, String name) {
        // The name goes into the pattern unquoted and only the first match counts. For example,
        // path = "/a/b" gives "/a/b", and a missing attribute gives null.
        Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*\"([^\"]*)\"").matcher(attrs);
        return m.find() ? m.group(1) : null;
    }

    static String number(String attrs, String name, String fallback) {
        // Only a literal integer matches, so priority = 5 gives "5", while a constant name or an
        // expression gets the fallback.
        Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*(-?\\d+)").matcher(attrs);
        return m.find() ? m.group(1) : fallback;
    }

    static void write(Path file, String body) throws IOException {
        // Every generated file gets the package line and a marker comment, and Files.write
        // replaces any earlier file at that path.
        String text = "package " + PKG + ";\n\n// Made by build/RouteTables.java from the @Route annotations.\n" + body;
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
    }
}
