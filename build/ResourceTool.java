/*
 * Prepares Android resources and R classes for a plain Maven build. main runs every step in a
 * fixed order: it unpacks each AAR once into target/aar and copies its jars' classes into
 * target/classes, gathers macro definitions from all libraries, rewrites and compiles each
 * library's res into a flat zip, and compiles the app's res afresh. It then links everything with
 * aapt2 into resources.ap_ plus the app's R and R.txt, and regenerates each library's R from that
 * R.txt. The statics base and target are set at the start of main and read by every later step,
 * and the .unpacked markers and existing flat zips let reruns skip finished work.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The build's resource step, run by Maven in generate-sources (java build/ResourceTool.java BASEDIR).
 * Unpacks the AARs that Maven copied to target/aars and puts their classes into target/classes,
 * rewrites the library resources so that Debian's aapt2 compiles them (inline macros, skip -v30+
 * folders, drop android:lStar), compiles and links them with src/main/res against the API 29
 * framework-res.apk, writes the app's R and one R per library package, and writes
 * com/android/tools/test_config.properties for Robolectric.
 */
public class ResourceTool {
    /**
     * Passed to aapt2 link with -I, so android: resources and attributes resolve against this apk;
     * the file must exist at this path.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "com.galberio.stepcounter2";
    static Path base, target;

    public static void main(String[] args) throws Exception {
        // args[0] is required; with no argument this throws before anything is created.
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path work = Files.createDirectories(target.resolve("aar"));
        Path flats = Files.createDirectories(target.resolve("flat"));
        List<Path> aars;
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            // Sorting by path keeps the link order, and with it which library wins an override,
            // the same on every run. The stable sort below then moves only material-* files to the
            // end, since false orders before true, and the rest stay alphabetical.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        // Material overrides what it shares with the libraries under it, so it is linked last.
        aars.sort(Comparator.comparing(p -> p.getFileName().toString().startsWith("material-")));

        // Maps macro name to body and is shared across all libraries, because one library may use
        // a macro another defines, so every AAR is scanned before any rewriting. A later library's
        // definition of a name replaces an earlier one.
        Map<String, String> macros = new HashMap<>();
        List<Path> dirs = new ArrayList<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve(name);
            // The marker is created only after the jars are extracted, so an interrupted unpack is
            // redone on the next run; deleting it forces a fresh unpack.
            if (!Files.exists(dir.resolve(".unpacked"))) {
                unzip(aar, dir);
                for (Path jar : jars(dir)) unzip(jar, classes);
                Files.createFile(dir.resolve(".unpacked"));
            }
            dirs.add(dir);
            // Macros are collected even for AARs unpacked on an earlier run, because the rewrite
            // below may still need them.
            if (Files.isDirectory(dir.resolve("res"))) collectMacros(dir.resolve("res"), macros);
        }

        // --auto-add-overlay lets a later -R add resources an earlier one lacks, and later -R
        // entries override earlier ones, which is why the AAR order matters and the app's
        // resources are added last. --stable-ids keeps the assigned ids fixed between builds.
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-I", FRAMEWORK,
                "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-o", target.resolve("resources.ap_").toString(), "--auto-add-overlay",
                "--java", target.resolve("r-app").toString(),
                "--output-text-symbols", target.resolve("R.txt").toString(),
                "--stable-ids", base.resolve("build/stable-ids.txt").toString()));
        // Maps each library package to its R.txt lines. The TreeMap writes the R files in package
        // order, and libraries sharing a package have their lines concatenated; writeR drops the
        // duplicates.
        Map<String, List<String>> libraries = new TreeMap<>();
        for (Path dir : dirs) {
            // manifestPackage gives null when the manifest has no package attribute, and the
            // TreeMap rejects a null key, so every AAR that has an R.txt must declare a package.
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            if (Files.exists(dir.resolve("R.txt"))) {
                libraries.computeIfAbsent(pkg, k -> new ArrayList<>()).addAll(Files.readAllLines(dir.resolve("R.txt")));
            }
            if (!Files.isDirectory(dir.resolve("res"))) continue;
            // The compiled zip is cached per AAR name and rebuilt only when missing, so a change
            // to the macros or the rewrite rules needs target/flat cleared to take effect.
            Path flat = flats.resolve(dir.getFileName() + ".zip");
            if (!Files.exists(flat)) {
                Path fixed = dir.resolve("res-fixed");
                rewrite(dir.resolve("res"), fixed, macros);
                run("aapt2", "compile", "--dir", fixed.toString(), "-o", flat.toString());
            }
            link.addAll(List.of("-R", flat.toString()));
        }
        Path appFlat = flats.resolve("app.zip");
        // Unlike the library zips, the app's resources are recompiled on every run, so edits to
        // src/main/res always reach the link.
        Files.deleteIfExists(appFlat);
        if (Files.isDirectory(base.resolve("src/main/res"))) {
            run("aapt2", "compile", "--dir", base.resolve("src/main/res").toString(), "-o", appFlat.toString());
            link.addAll(List.of("-R", appFlat.toString()));
        }
        run(link.toArray(new String[0]));

        Path out = target.resolve("generated-sources/r");
        Path appR = target.resolve("r-app/" + APP_PACKAGE.replace('.', '/') + "/R.java");
        // Goes through writeIfChanged so an unchanged R keeps its file untouched.
        writeIfChanged(out.resolve(APP_PACKAGE.replace('.', '/') + "/R.java"), Files.readString(appR));

        Map<String, String> symbols = new HashMap<>();
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            // R.txt lines are type, class, name and value, and the limit of 4 keeps an array value
            // with its spaces whole. For example, "int id button 0x7f0a0001" is stored under the
            // key "id button" with the value "0x7f0a0001".
            String[] p = line.split(" ", 4);
            symbols.put(p[1] + " " + p[2], p[3]);
        }
        // Gives the android_lStar entry, whose attribute the rewrite removed, the index the link
        // assigned to ColorStateListItem_lStar. Library code reading that field then gets a linked
        // index instead of the number in its own R.txt.
        symbols.put("styleable ColorStateListItem_android_lStar", symbols.get("styleable ColorStateListItem_lStar"));
        for (Map.Entry<String, List<String>> lib : libraries.entrySet()) {
            // The app's own package is skipped because the link already wrote its R above.
            if (!lib.getKey().equals(APP_PACKAGE)) writeR(out, lib.getKey(), lib.getValue(), symbols);
        }

        // Robolectric reads these keys from the test classpath to find the manifest, the linked
        // resource apk and the package of R.
        Properties config = new Properties();
        config.setProperty("android_merged_manifest", base.resolve("src/main/AndroidManifest.xml").toString());
        config.setProperty("android_resource_apk", target.resolve("resources.ap_").toString());
        config.setProperty("android_custom_package", APP_PACKAGE);
        Path props = Files.createDirectories(target.resolve("test-classes/com/android/tools")).resolve("test_config.properties");
        try (Writer w = Files.newBufferedWriter(props)) {
            config.store(w, null);
        }
    }

    /**
     * Collects classes.jar and every .jar directly inside libs/ of an unpacked AAR. Either may be
     * absent, so the list can be empty.
     */
    static List<Path> jars(Path dir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        return jars;
    }

    /**
     * Extracts every entry under into, overwriting files that already exist. Entries whose
     * normalized path leaves into, such as ../x, are skipped, and so are META-INF/ entries, so jar
     * manifests and signatures never land in target/classes.
     */
    static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path p = into.resolve(e.getName()).normalize();
                if (!p.startsWith(into) || e.getName().startsWith("META-INF/")) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(p);
                } else {
                    Files.createDirectories(p.getParent());
                    Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * Matches a whole macro element, capturing its name and a body without any '<', plus the
     * whitespace after it, so deleting matches leaves no blank gap. For example, <macro
     * name="m">?attr/x</macro> gives group 1 "m" and group 2 "?attr/x"; a body with nested tags is
     * not matched.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");

    /**
     * Walks every .xml under res and records each macro's trimmed body by name; a name read twice
     * keeps the last body.
     */
    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path p : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = MACRO.matcher(Files.readString(p));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    /** Copies res to fixed, leaving out -v30 and later folders, with macros inlined and android:lStar dropped. */
    static void rewrite(Path res, Path fixed, Map<String, String> macros) throws IOException {
        List<Path> files;
        Files.createDirectories(fixed);
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        // Only the first path element, the resource folder, is checked. The number must be
        // followed by '-' or end the name, so values-v31 and layout-v30-land are skipped while
        // values-v21 is kept.
        Pattern version = Pattern.compile("-v(\\d+)(-|$)");
        for (Path p : files) {
            Path rel = res.relativize(p);
            Matcher v = version.matcher(rel.getName(0).toString());
            if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
            Path dest = fixed.resolve(rel.toString());
            Files.createDirectories(dest.getParent());
            // Non-XML files such as images and fonts are copied unchanged.
            if (!p.toString().endsWith(".xml")) {
                Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            // Macro definitions are deleted first, then each @macro/name reference is replaced by
            // the body gathered from all libraries, with quoteReplacement keeping $ and \ literal.
            // Every referenced name must be defined in some AAR, or quoteReplacement gets null and
            // the step fails.
            String text = MACRO.matcher(Files.readString(p)).replaceAll("");
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(text);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.get(m.group(1))));
            m.appendTail(sb);
            // Removes both the attr declaration and every android:lStar="..." use; the leading \s
            // also takes the space before the attribute.
            text = sb.toString().replaceAll("<attr name=\"android:lStar\"\\s*/>", "")
                    .replaceAll("\\sandroid:lStar=\"[^\"]*\"", "");
            Files.writeString(dest, text);
        }
    }

    /**
     * Returns the first package="..." value in the manifest text, or null when there is none.
     */
    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** Writes one library's R with the ids that the app's link gave its symbols. */
    static void writeR(Path out, String pkg, List<String> lines, Map<String, String> symbols) throws IOException {
        // Inner classes keyed by resource type, kept in name order; each body collects that type's
        // field lines.
        Map<String, StringBuilder> types = new TreeMap<>();
        Set<String> seen = new HashSet<>();
        for (String line : lines) {
            String[] p = line.split(" ", 4);
            // Only the first line for a type and name counts, so a duplicate from a second R.txt
            // of the same package adds no second field.
            if (!seen.add(p[1] + " " + p[2])) continue;
            // The linked id replaces the library's own number; a symbol the link did not produce
            // keeps the value from the library's R.txt.
            String value = symbols.getOrDefault(p[1] + " " + p[2], p[3]);
            // An int[] value is written in braces, so prefixing new int[] makes an array
            // initializer. For example, "int[] styleable Chip { 0x1, 0x2 }" becomes "public static
            // int[] Chip = new int[]{ 0x1, 0x2 };".
            types.computeIfAbsent(p[1], t -> new StringBuilder()).append("    public static ").append(p[0])
                    .append(' ').append(p[2]).append(" = ").append(p[0].equals("int[]") ? "new int[]" + value : value).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((t, body) -> sb.append("  public static final class ").append(t).append(" {\n").append(body).append("  }\n"));
        writeIfChanged(out.resolve(pkg.replace('.', '/') + "/R.java"), sb.append("}\n").toString());
    }

    /**
     * Leaves the file alone when its content already matches, so its timestamp only moves on a
     * real change; otherwise it creates the parent folders and writes.
     */
    static void writeIfChanged(Path file, String text) throws IOException {
        if (Files.exists(file) && Files.readString(file).equals(text)) return;
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }

    /**
     * Shares this process's console for output and fails the build on a nonzero exit. The message
     * names only the first two words, such as aapt2 link, so command needs at least two elements.
     */
    static void run(String... command) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(command).inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("failed: " + command[0] + " " + command[1]);
    }
}
