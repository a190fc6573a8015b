/*
 * Turns a set of AAR archives into the classes, resources and R classes that compiling and testing
 * the app need. main extracts each AAR into its own numbered folder, then runs aapt once over the
 * app's res and every library's res, so all resources share one id space. The build/R.txt that
 * aapt writes is then the id source for writeR, which gives each library package its own R with
 * the app's ids. forAapt1 rewrites resource XML as it is extracted, and unzipJar, readList and
 * deleteTree are the file helpers.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step (run by exec-maven-plugin in generate-sources, as a JDK single-file program):
 * unpacks the AARs' classes into target/classes (compile scope) or target/test-classes (other scopes),
 * copies their res (patched for Debian's aapt 1), runs aapt once over the app's res and theirs,
 * writes R for each library package from its R.txt and Robolectric's test_config.properties.
 *
 * Args: projectDir buildDir. System properties: aapt (binary), framework (framework-res.apk),
 * extra.packages (':'-separated packages that get the app's whole R, e.g. the app's own modules).
 */
public class PrepareAndroid {
    /**
     * Finds the first package="..." attribute in manifest text; whitespace around the = is
     * allowed, and group 1 is the package name.
     */
    static final Pattern PACKAGE = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");
    /**
     * Matches a resource folder name whose last qualifier, or a later one, is -vN, with N in group
     * 1: "values-v21" gives 21, "values-night-v31" gives 31, and "values" does not match.
     */
    static final Pattern VERSIONED = Pattern.compile(".*-v(\\d+)(-.*)?$");

    public static void main(String[] args) throws Exception {
        // Both paths are made absolute so aapt gets usable paths and unzipJar's startsWith check
        // compares absolute paths.
        Path project = Paths.get(args[0]).toAbsolutePath();
        Path build = Paths.get(args[1]).toAbsolutePath();
        String aapt = System.getProperty("aapt", "aapt");
        String framework = System.getProperty("framework", "/usr/share/android-framework-res/framework-res.apk");

        // Only AARs in aars-all.txt are processed; aars-compile.txt only decides where each one's
        // classes go, so an AAR listed only there is ignored.
        List<String> compileAars = readList(build.resolve("aars-compile.txt"));
        List<String> allAars = readList(build.resolve("aars-all.txt"));
        Path classes = build.resolve("classes");
        Path testClasses = build.resolve("test-classes");
        Path aarDir = build.resolve("aar");
        // The AAR work folder is wiped so res left from AARs dropped since the last run can't
        // reach aapt.
        deleteTree(aarDir);
        Files.createDirectories(aarDir);

        // Insertion order follows allAars; a second AAR with the same package replaces the R.txt
        // path but keeps the first one's position.
        Map<String, Path> libraryRTxt = new LinkedHashMap<>();
        List<Path> resDirs = new ArrayList<>();
        int n = 0;
        for (String aar : allAars) {
            boolean compile = compileAars.contains(aar);
            String name = Paths.get(aar).getFileName().toString().replaceAll("\\.aar$", "");
            // Example: the third AAR, "/x/foo.aar", extracts to "aar/02-foo"; the counter keeps
            // same-named AARs in separate folders.
            Path out = aarDir.resolve(String.format("%02d-%s", n++, name));
            String pkg = null;
            try (ZipFile zip = new ZipFile(aar)) {
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    String entryName = entry.getName();
                    if (entry.isDirectory()) continue;
                    // classes.jar and any jar under libs/ are expanded into class files rather
                    // than copied as jars.
                    if (entryName.equals("classes.jar") || (entryName.startsWith("libs/") && entryName.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(entry)) {
                            unzipJar(in, compile ? classes : testClasses);
                        }
                    } else if (entryName.startsWith("res/")) {
                        // "res/values-v31/values.xml" splits into "res", "values-v31" and
                        // "values.xml"; a file lying directly in res/ has only two parts and is
                        // skipped.
                        String[] parts = entryName.split("/");
                        if (parts.length < 3) continue;
                        Matcher m = VERSIONED.matcher(parts[1]);
                        // Folders with a version qualifier above 29 are dropped, so values-v31 is
                        // left out while values-v21 is kept.
                        if (m.matches() && Integer.parseInt(m.group(1)) > 29) continue;
                        Path target = out.resolve(entryName);
                        Files.createDirectories(target.getParent());
                        try (InputStream in = zip.getInputStream(entry)) {
                            byte[] bytes = in.readAllBytes();
                            // Raw resources are copied byte for byte; every other XML file is read
                            // as UTF-8 and passed through forAapt1.
                            if (entryName.endsWith(".xml") && !parts[1].startsWith("raw")) {
                                bytes = forAapt1(new String(bytes, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                            }
                            Files.write(target, bytes);
                        }
                    } else if (entryName.equals("AndroidManifest.xml")) {
                        try (InputStream in = zip.getInputStream(entry)) {
                            Matcher m = PACKAGE.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                            // The package decides which R this AAR's symbols go into; with no
                            // manifest or no match, pkg stays null.
                            if (m.find()) pkg = m.group(1);
                        }
                    } else if (entryName.equals("R.txt")) {
                        // R.txt may come before any res entry, so out may not exist yet.
                        Files.createDirectories(out);
                        try (InputStream in = zip.getInputStream(entry)) {
                            Files.copy(in, out.resolve("R.txt"), StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
            // Only AARs that really had resources add an -S folder, and they keep allAars order.
            if (Files.isDirectory(out.resolve("res"))) resDirs.add(out.resolve("res"));
            // An AAR with no package, or with a missing or empty R.txt, gets no R class.
            if (pkg != null && Files.exists(out.resolve("R.txt")) && Files.size(out.resolve("R.txt")) > 0) {
                libraryRTxt.put(pkg, out.resolve("R.txt"));
            }
        }

        // Generated R sources are cleared so R classes for removed libraries don't linger.
        Path rOut = build.resolve("generated-sources/r");
        deleteTree(rOut);
        Files.createDirectories(rOut);
        // -m makes package folders under -J, --auto-add-overlay lets later -S folders add new
        // resources instead of only overriding, -F writes the resource package used by tests, and
        // --output-text-symbols writes build/R.txt, which is read below.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", project.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", framework, "-J", rOut.toString(), "-F", build.resolve("resources.ap_").toString(),
                "--output-text-symbols", build.toString()));
        // aapt writes the app's full R into each listed package as well.
        String extra = System.getProperty("extra.packages", "");
        if (!extra.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(extra);
        }
        Path assets = project.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        // aapt takes the first match from left to right, so the app's res, added first, overrides
        // a library resource of the same type and name, and earlier AARs override later ones.
        Path appRes = project.resolve("src/main/res");
        if (Files.isDirectory(appRes)) {
            cmd.add("-S");
            cmd.add(appRes.toString());
        }
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        // aapt's output goes straight to the build log; a non-zero exit stops the build before any
        // R class or test config is written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(build.resolve("R.txt"))) {
            // Example: "int string app_name 0x7f0b0001" maps "string app_name" to "0x7f0b0001";
            // for "int[] styleable Foo { 0x1, 0x2 }" the limit of four fields keeps the whole
            // brace list in f[3].
            String[] f = line.split(" ", 4);
            if (f.length == 4) ids.put(f[1] + " " + f[2], f[3]);
        }
        // Packages that aapt already wrote an R for, the extra packages and the app's own, are
        // seeded so writeR never makes a second R.java for them; add returning false also skips a
        // repeated key. An empty extra gives one "" entry, which matches no package.
        Set<String> written = new HashSet<>(Arrays.asList(extra.split(":")));
        written.add("com.jalnorel.sbr");
        for (Map.Entry<String, Path> e : libraryRTxt.entrySet()) {
            if (written.add(e.getKey())) writeR(e.getKey(), e.getValue(), ids, rOut);
        }

        // Written under test-classes so it lands on the test classpath; it points at the app
        // manifest, the resources.ap_ that aapt just built, and the app package.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.write(config, List.of(
                "android_merged_manifest=" + project.resolve("src/main/AndroidManifest.xml"),
                "android_resource_apk=" + build.resolve("resources.ap_"),
                "android_custom_package=com.jalnorel.sbr"));
    }

    /** The XML fixes aapt 1 needs for resources written for aapt 2. */
    static String forAapt1(String xml) {
        // Example: <id name="foo"/> becomes <item type="id" name="foo"/>; an <id> with a body or
        // with other attributes is left unchanged.
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // For declarations of framework attributes the format is dropped, e.g. <attr
        // format="color" name="android:textColor" becomes <attr name="android:textColor"; this
        // replacement and the next cover both attribute orders.
        xml = xml.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
        xml = xml.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
        // Every "@id/x" value becomes "@+id/x", so the reference also declares the id.
        xml = xml.replace("\"@id/", "\"@+id/");
        // Example: <dimen name="w">50%</dimen> becomes <item name="w" type="dimen"
        // format="fraction">50%</item>.
        xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>",
                "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        return xml;
    }

    /** R for a library package: the symbols of its R.txt with the ids aapt gave them in the app. */
    static void writeR(String pkg, Path rTxt, Map<String, String> ids, Path rOut) throws IOException {
        // A TreeMap keyed by resource type makes the inner classes come out in the same order for
        // the same input.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            String value = ids.get(f[1] + " " + f[2]);
            // Symbols missing from the app's R.txt are left out, e.g. a resource whose only
            // definition sat in a skipped -v30+ folder.
            if (value == null) continue;
            String javaType = f[0].equals("int[]") ? "int[]" : "int";
            // Example: "int[] styleable Foo { 0x1, 0x2 }" becomes "public static final int[] Foo =
            // new int[] { 0x1, 0x2 };".
            if (javaType.equals("int[]")) value = "new int[] " + value;
            types.computeIfAbsent(f[1], k -> new StringBuilder())
                    .append("    public static final ").append(javaType).append(' ').append(f[2])
                    .append(" = ").append(value).append(";\n");
        }
        StringBuilder src = new StringBuilder("package ").append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        src.append("}\n");
        // Package "a.b" is written to rOut/a/b/R.java.
        Path file = rOut.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, src);
    }

    static void unzipJar(InputStream in, Path dest) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            // META-INF is skipped so no jar's manifest or signature files end up among the
            // classes.
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            Path target = dest.resolve(e.getName()).normalize();
            // An entry whose normalized path leaves dest, such as "../x.class", is skipped.
            if (!target.startsWith(dest)) continue;
            Files.createDirectories(target.getParent());
            // Files.copy reads zin only up to the end of the current entry; a later jar overwrites
            // a class of the same name from an earlier one.
            Files.copy(zin, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static List<String> readList(Path file) throws IOException {
        if (!Files.exists(file)) return List.of();
        // Missing or blank files give an empty list; the trim keeps a trailing newline out of the
        // last path, and the split uses the platform separator (":" on Unix, ";" on Windows).
        String text = Files.readString(file).trim();
        if (text.isEmpty()) return List.of();
        return Arrays.asList(text.split(File.pathSeparator));
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var walk = Files.walk(dir)) {
            // Reverse order visits children before their parents, so each directory is already
            // empty when it is deleted.
            walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }
}
