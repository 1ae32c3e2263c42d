// The build's resource step (run by the pom in generate-sources): what Gradle's Android plugin would do.
// Unpacks the AARs onto the class paths, merges the manifests, runs aapt v1 (R classes and the resource
// apk) and writes Robolectric's test_config.properties. Run: java tools/AndroidResources.java <basedir> <builddir>
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The build runs this as a single-file program through main. The static base and build paths are
 * set at the top of main and read by every helper, so no helper works until main has assigned
 * them.
 */
public class AndroidResources {
    static final String ANDROID = "http://schemas.android.com/apk/res/android";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static Path base, build;

    /**
     * The steps run in a fixed order. Main AARs are unpacked first, because the manifest merge and
     * the resource loop read their unpacked directories. The merged manifest comes next, because
     * aapt's -M points at it. The properties file is written last and names both outputs.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        build = Paths.get(args[1]).toAbsolutePath();
        List<Path> mainAars = aars("aar-main.txt"), testAars = aars("aar-test.txt");
        // An AAR listed for both main and test is unpacked only onto the main class path. Only
        // main AARs add resources, manifest entries and extra R packages.
        testAars.removeAll(mainAars);
        List<Path> unpacked = new ArrayList<>();
        for (Path aar : mainAars) unpacked.add(unpack(aar, build.resolve("classes")));
        // The directory returned for a test-only AAR is dropped, so its res and manifest are never
        // read.
        for (Path aar : testAars) unpack(aar, build.resolve("test-classes"));

        Path android = Files.createDirectories(build.resolve("android"));
        Path manifest = android.resolve("AndroidManifest.xml");
        // The package returned here is reused twice: to keep the app's own package out of
        // --extra-packages, and as android_custom_package in the test config.
        String pkg = mergeManifests(base.resolve("src/main/AndroidManifest.xml"), unpacked, manifest);

        // With -m, aapt writes R.java under package folders inside -J, and -f overwrites existing
        // outputs. --auto-add-overlay lets a later -S directory add resources that earlier ones
        // lack, instead of only overriding them.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--min-sdk-version", "21", "-M", manifest.toString(), "-I", FRAMEWORK,
                "-J", build.resolve("generated-sources/r").toString(), "-F", android.resolve("resources.ap_").toString()));
        // The app's res stays first in the list. aapt v1 gives the leftmost -S directory
        // precedence, so the app's values win over same-named library resources.
        List<Path> resDirs = new ArrayList<>(List.of(base.resolve("src/main/res")));
        Set<String> extra = new LinkedHashSet<>();
        for (Path dir : unpacked) {
            Path res = dir.resolve("res");
            // the old support libraries (for SlidingUpPanel) repeat androidx attributes: their classes only
            boolean hasRes = !dir.getFileName().toString().matches("(support-compat|recyclerview-v7)-28.*") && Files.isDirectory(res);
            // An existing but empty res directory counts as no resources, so it adds no -S
            // argument.
            if (hasRes) try (var entries = Files.list(res)) { hasRes = entries.findAny().isPresent(); }
            Path rtxt = dir.resolve("R.txt");
            if (hasRes) resDirs.add(res);
            // A library with no res but a non-empty R.txt still gets its package into
            // --extra-packages, so its R class is generated with the merged ids.
            if (hasRes || (Files.exists(rtxt) && Files.size(rtxt) > 0)) {
                String p = manifestPackage(dir.resolve("AndroidManifest.xml"));
                // The LinkedHashSet drops repeated packages and keeps first-seen order. The
                // command string therefore stays the same between runs, which keeps the
                // fingerprint stable.
                if (p != null && !p.equals(pkg)) extra.add(p);
            }
        }
        for (Path res : resDirs) { cmd.add("-S"); cmd.add(res.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.add("--extra-packages"); cmd.add(String.join(":", extra));

        // The stamp covers the full command, the merged manifest's bytes, and the path, size and
        // modification time of every res and asset file. Any change in these reruns aapt.
        String stamp = fingerprint(cmd, resDirs, assets, manifest);
        Path stampFile = android.resolve("aapt.stamp");
        // aapt also reruns when resources.ap_ is missing, even if the stamp still matches.
        if (!(Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
                && Files.exists(android.resolve("resources.ap_")))) {
            Files.createDirectories(build.resolve("generated-sources/r"));
            Process p = new ProcessBuilder(cmd).inheritIO().start();
            if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
            // The stamp is written only after aapt exits with 0, so a failed run is retried on the
            // next build.
            Files.writeString(stampFile, stamp);
        }

        // The config is rewritten on every run, including when aapt was skipped.
        Path config = Files.createDirectories(build.resolve("test-classes/com/android/tools")).resolve("test_config.properties");
        Files.writeString(config, "android_merged_manifest=" + manifest + "\nandroid_resource_apk="
                + android.resolve("resources.ap_") + "\nandroid_custom_package=" + pkg + "\n");
    }

    /**
     * The list file holds paths joined by File.pathSeparator (':' on Unix). A missing file gives
     * an empty list, and blank parts are skipped.
     */
    static List<Path> aars(String listFile) throws IOException {
        List<Path> out = new ArrayList<>();
        Path f = build.resolve(listFile);
        if (!Files.exists(f)) return out;
        for (String s : Files.readString(f).trim().split(File.pathSeparator)) if (!s.isBlank()) out.add(Paths.get(s));
        return out;
    }

    /** Unzips an AAR under build/aars, rewrites aapt2-only syntax in its res, and puts its jars' classes into classesDir. */
    static Path unpack(Path aar, Path classesDir) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = build.resolve("aars").resolve(name);
        // The marker is named after the target class directory and is created only after
        // everything is extracted. A rerun then skips a finished AAR, but repeats one that was
        // interrupted.
        Path done = dir.resolve(".done-" + classesDir.getFileName());
        if (Files.exists(done)) return dir;
        unzip(aar, dir);
        Path res = dir.resolve("res");
        if (Files.isDirectory(res)) {
            try (var files = Files.walk(res)) {
                for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml"))::iterator) fixXml(f);
            }
        }
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (var libs = Files.list(dir.resolve("libs"))) { libs.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
        }
        for (Path jar : jars) unzip(jar, classesDir);
        Files.createFile(done);
        return dir;
    }

    static void fixXml(Path f) throws IOException {
        String s = Files.readString(f, StandardCharsets.UTF_8), t = s;
        if (f.getParent().getFileName().toString().startsWith("values")) {
            // For example, <id name="title"/> becomes <item type="id" name="title"/>.
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // This removes format from declarations of android: attributes, in either attribute
            // order. For example, <attr name="android:textSize" format="dimension"/> becomes <attr
            // name="android:textSize"/>.
            t = t.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr format=\"[^\"]*\"\\s+name=\"android:", "<attr name=\"android:");
        } else {
            // Outside values folders, "@id/x" becomes "@+id/x", so aapt creates any id that is
            // referenced but not declared elsewhere.
            t = t.replace("\"@id/", "\"@+id/");
        }
        // A file is written only when a replacement changed it. Untouched files keep their
        // modification time, which the fingerprint reads.
        if (!t.equals(s)) Files.writeString(f, t, StandardCharsets.UTF_8);
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = to.resolve(e.getName()).normalize();
                // The && binds tighter than ||. An entry is skipped when its normalized path falls
                // outside the target directory (such as "../x"), or when it is a META-INF .SF,
                // .RSA or .DSA file.
                if (!out.startsWith(to) || e.getName().startsWith("META-INF/") && e.getName().matches(".*\\.(SF|RSA|DSA)$")) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                // Files with the same name from a later jar overwrite those from an earlier one.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Gives null for a missing manifest, and for a root without a package attribute, since
     * getAttribute returns "" when the attribute is absent.
     */
    static String manifestPackage(Path manifest) throws Exception {
        if (!Files.exists(manifest)) return null;
        String p = parse(manifest).getDocumentElement().getAttribute("package");
        return p.isEmpty() ? null : p;
    }

    static Document parse(Path f) throws Exception {
        DocumentBuilderFactory f2 = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for getAttributeNS(ANDROID, "name") to find android:name
        // attributes.
        f2.setNamespaceAware(true);
        return f2.newDocumentBuilder().parse(f.toFile());
    }

    /** The app's manifest plus the permissions and components of every library manifest; same-named components merge. */
    static String mergeManifests(Path appManifest, List<Path> libs, Path out) throws Exception {
        Document doc = parse(appManifest);
        Element root = doc.getDocumentElement();
        String pkg = root.getAttribute("package");
        Element app = (Element) root.getElementsByTagName("application").item(0);
        Map<String, Element> known = new HashMap<>();
        // Keys look like "activity|com.x.Main". Seeding them from the app's own top-level and
        // application children means a library copy of an app element merges into it instead of
        // being added twice.
        for (Element e : children(root)) known.put(e.getTagName() + "|" + e.getAttributeNS(ANDROID, "name"), e);
        for (Element e : children(app)) known.put(e.getTagName() + "|" + e.getAttributeNS(ANDROID, "name"), e);
        for (Path lib : libs) {
            Path m = lib.resolve("AndroidManifest.xml");
            if (!Files.exists(m)) continue;
            Element libRoot = parse(m).getDocumentElement();
            for (Element e : children(libRoot)) {
                // startsWith also takes uses-permission-sdk-23.
                if (e.getTagName().startsWith("uses-permission")) merge(doc, root, e, known, pkg);
                if (e.getTagName().equals("application")) {
                    for (Element c : children(e)) {
                        if (List.of("activity", "activity-alias", "service", "receiver", "provider").contains(c.getTagName())) merge(doc, app, c, known, pkg);
                    }
                }
            }
        }
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out.toFile()));
        return pkg;
    }

    static void merge(Document doc, Element parent, Element e, Map<String, Element> known, String pkg) {
        // A library element marked tools:node="remove" is left out entirely.
        if ("remove".equals(e.getAttributeNS("http://schemas.android.com/tools", "node"))) return;
        String key = e.getTagName() + "|" + e.getAttributeNS(ANDROID, "name");
        Element mine = known.get(key);
        // The first element with a key is deep-copied into the app document, cleaned and appended.
        // It is also registered, so later libraries with the same key merge into this copy.
        if (mine == null) {
            Element copy = (Element) doc.importNode(e, true);
            clean(copy, pkg);
            parent.appendChild(copy);
            known.put(key, copy);
        } else if (!e.getTagName().startsWith("uses-permission")) {
            Set<String> have = new HashSet<>();
            for (Element c : children(mine)) have.add(c.getTagName() + "|" + c.getAttributeNS(ANDROID, "name"));
            for (Element c : children(e)) {
                // Intent filters have no android:name, so after the first one they all share the
                // key "intent-filter|". The explicit check appends every one of them.
                if (have.add(c.getTagName() + "|" + c.getAttributeNS(ANDROID, "name")) || c.getTagName().equals("intent-filter")) {
                    Element copy = (Element) doc.importNode(c, true);
                    clean(copy, pkg);
                    mine.appendChild(copy);
                }
            }
        }
    }

    /** Fills ${applicationId} and drops the tools: attributes aapt doesn't know. */
    static void clean(Element e, String pkg) {
        NamedNodeMap attrs = e.getAttributes();
        // The loop walks backwards because removing an attribute shifts the indices of the live
        // NamedNodeMap.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if ("http://schemas.android.com/tools".equals(a.getNamespaceURI())) e.removeAttributeNode(a);
            else a.setValue(a.getValue().replace("${applicationId}", pkg));
        }
        for (Element c : children(e)) clean(c, pkg);
    }

    static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        // Only element nodes are collected; text, whitespace and comment nodes are skipped.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) out.add((Element) n);
        return out;
    }

    static String fingerprint(List<String> cmd, List<Path> resDirs, Path assets, Path manifest) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(String.join("\n", cmd).getBytes(StandardCharsets.UTF_8));
        md.update(Files.readAllBytes(manifest));
        List<Path> dirs = new ArrayList<>(resDirs);
        if (Files.isDirectory(assets)) dirs.add(assets);
        for (Path d : dirs) {
            try (var files = Files.walk(d)) {
                // Sorting the walked files makes the hash independent of the file system's listing
                // order.
                for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile).sorted()::iterator) {
                    // Each file contributes its path, size and modification time rather than its
                    // contents. This keeps the check cheap, even for large res trees.
                    md.update((f + ":" + Files.size(f) + ":" + Files.getLastModifiedTime(f).toMillis() + "\n").getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        // The 32-byte SHA-256 digest becomes 64 lowercase hex characters, which are compared with
        // aapt.stamp as a string.
        return HexFormat.of().formatHex(md.digest());
    }
}
