// Prepares Android AAR dependencies for a plain-Maven + Robolectric build.
// Run with the JDK's single-file source launcher (exec-maven-plugin, generate-sources):
//   java build-tools/AarPrep.java key=value ...
// Steps:
//  1. read the AAR list written by `dependency:list` (groupId:artifactId:aar:version:scope:/path)
//  2. unpack each AAR; copy classes.jar (+ libs/*.jar) classes into target/classes
//     (compile/runtime scope) or target/test-classes (test scope) so javac and surefire see them
//  3. copy each main AAR's res/ into target/aar-res/, rewriting what aapt 1 (API 29 framework)
//     can't read: <id>/<macro> tags, inline <aapt:attr> XML, android: attrs / resources newer than
//     the framework-res.apk, and resource dirs qualified -vNN with NN > maxApi
//  4. aapt package app res + library res -> target/resources.ap_ + app R.java + R.txt
//  5. generate an R class per library package from the AAR's R.txt and the final ids
//     (styleables rebuilt in id order, keeping android attrs that were stripped for aapt)
//  6. write com/android/tools/test_config.properties for Robolectric
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Runs the six steps in one pass of main, with static fields carrying state between them;
 * frameworkAttrIds is filled only as a side effect of frameworkPublic in step 3, so step 5 must
 * run after it.
 */
public class AarPrep {
  /**
   * Options parsed from key=value arguments; a repeated key keeps its last value.
   */
  static Map<String, String> opt = new HashMap<>();
  static Path target;
  /**
   * Counted by warn whether or not verbose output is on, and reported in the closing summary line.
   */
  static int warnings;

  /**
   * One AAR dependency: file is the archive named in the dependency list, dir its unpack directory
   * under target/aar, and pkg the package attribute of its AndroidManifest.xml.
   */
  record Aar(String group, String artifact, String version, String scope, Path file, Path dir, String pkg) {
    boolean test() { return scope.equals("test"); }
    /**
     * Used as the directory and marker name; group com.x, artifact lib and version 1.2 give
     * com.x-lib-1.2.
     */
    String name() { return group + "-" + artifact + "-" + version; }
  }

  public static void main(String[] args) throws Exception {
    // Splits on the first '=' only, so path=a=b stores key path with value a=b; an argument
    // without '=' makes indexOf return -1 and substring throw.
    for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
    long t0 = System.currentTimeMillis();
    // basedir has no default; without it Path.of receives null and throws.
    Path base = Path.of(opt.get("basedir"));
    target = Path.of(opt.getOrDefault("target", base.resolve("target").toString()));
    // resolve keeps an absolute option unchanged and places a relative one under basedir; target
    // alone is taken as given.
    Path manifest = base.resolve(opt.getOrDefault("manifest", "src/main/AndroidManifest.xml"));
    Path appRes = base.resolve(opt.getOrDefault("res", "src/main/res"));
    Path appAssets = base.resolve(opt.getOrDefault("assets", "src/main/assets"));
    String aapt = opt.getOrDefault("aapt", "aapt");
    String framework = opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
    int maxApi = Integer.parseInt(opt.getOrDefault("maxApi", "29"));
    Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
    Path genDir = target.resolve("generated-sources/r");
    // Read up front so step 5 can leave the app's own package out of the library R classes.
    String appPkg = attr(Files.readString(manifest), "package");

    // 1. AAR list
    List<Aar> aars = new ArrayList<>();
    // "   groupId:artifactId:aar[:classifier]:version:scope:/abs/path" (dependency:list, outputAbsoluteArtifactFilename)
    Pattern line = Pattern.compile("^\\s*([^:\\s]+):([^:]+):aar:(?:([^:]+):)?([^:]+):(compile|provided|runtime|test|system):(/.*?)(\\s+--.*)?$");
    // Unmatched lines are skipped unless they contain :aar:, so headers and jar dependencies pass
    // while a malformed AAR line stops the build; the path must start with '/'.
    for (String l : Files.readAllLines(target.resolve(opt.getOrDefault("deps", "aar-deps.txt")))) {
      // For '   com.x:lib:aar:1.2:compile:/m2/lib.aar -- module lib' group 1 is com.x, 2 lib, 3
      // null (no classifier), 4 1.2, 5 compile and 6 /m2/lib.aar; the trailing ' -- ...' falls
      // into group 7 and is ignored.
      Matcher m = line.matcher(l);
      if (!m.matches()) {
        if (l.contains(":aar:")) throw new IllegalStateException("can't parse dependency line: " + l);
        continue;
      }
      // A classifier is appended to the version, so 1.2 with classifier debug becomes 1.2-debug
      // and gets its own unpack directory.
      String version = m.group(4) + (m.group(3) == null ? "" : "-" + m.group(3)), scope = m.group(5);
      Path file = Path.of(m.group(6)), dir = target.resolve("aar").resolve(m.group(1) + "-" + m.group(2) + "-" + version);
      // 2. unpack (skipped when the stamp says this exact file was already unpacked)
      Path stamp = dir.resolve(".unpacked");
      // Archive signature made of path, size and modification time; a change in any of them forces
      // a fresh unpack.
      String sig = file + " " + Files.size(file) + " " + Files.getLastModifiedTime(file).toMillis();
      if (!Files.exists(stamp) || !Files.readString(stamp).equals(sig)) {
        // Clearing first keeps files of a previously unpacked revision from surviving into the new
        // tree.
        deleteTree(dir);
        unzip(file, dir, e -> true);
        // Written only after unzip finishes, so an interrupted unpack leaves no stamp and is
        // redone on the next run.
        Files.writeString(stamp, sig);
      }
      // attr throws if the AAR's manifest has no package attribute.
      String pkg = attr(Files.readString(dir.resolve("AndroidManifest.xml")), "package");
      aars.add(new Aar(m.group(1), m.group(2), version, scope, file, dir, pkg));
    }
    for (Aar a : aars) {
      Path out = a.test() ? testClasses : classes;
      // Per-AAR marker in the output directory holding the unpack signature; a re-unpacked AAR or
      // a cleaned output directory makes the copy run again.
      Path done = out.resolve(".aar-prep").resolve(a.name());
      String sig = Files.readString(a.dir().resolve(".unpacked"));
      if (Files.exists(done) && Files.readString(done).equals(sig)) continue;
      List<Path> jars = new ArrayList<>();
      if (Files.exists(a.dir().resolve("classes.jar"))) jars.add(a.dir().resolve("classes.jar"));
      if (Files.isDirectory(a.dir().resolve("libs")))
        try (Stream<Path> s = Files.list(a.dir().resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
      // The library's own R and its nested classes are left out because step 5 writes R with the
      // final ids; for package com.x.lib this drops com/x/lib/R.class and
      // com/x/lib/R$string.class.
      String rPrefix = a.pkg().replace('.', '/') + "/R";
      // Also skipped: directory entries, module-info.class, multi-release versions and jar
      // signature files.
      for (Path j : jars)
        unzip(j, out, n -> !n.endsWith("/") && !n.equals("module-info.class") && !n.startsWith("META-INF/versions/")
            && !(n.startsWith("META-INF/") && (n.endsWith(".MF") || n.endsWith(".SF") || n.endsWith(".RSA") || n.endsWith(".DSA")))
            && !n.equals(rPrefix + ".class") && !n.startsWith(rPrefix + "$"));
      Files.createDirectories(done.getParent());
      // Marker written last, so a copy that fails part-way is retried.
      Files.writeString(done, sig);
    }

    // 3. library resources, sanitized for aapt 1
    Set<String> fwPublic = frameworkPublic(aapt, framework);
    // The sanitized tree is rebuilt from scratch on every run, unlike the class copies above.
    Path aarRes = target.resolve("aar-res");
    deleteTree(aarRes);
    List<Path> resDirs = new ArrayList<>();
    // One macro table for the app and every main AAR; a name defined more than once keeps the
    // value collected last, with AARs read after the app.
    Map<String, String> macros = new HashMap<>();
    // Test-scope AARs supply classes only; their resources and R.txt are not used.
    List<Aar> mainAars = aars.stream().filter(a -> !a.test()).collect(Collectors.toList());
    collectMacros(appRes, macros);
    for (Aar a : mainAars) collectMacros(a.dir().resolve("res"), macros);
    if (Files.isDirectory(appRes)) {
      // the app's own res/ goes through the same rewriting (written for aapt 2 / a newer compileSdk)
      Path dst = aarRes.resolve("_app");
      sanitizeRes(appRes, dst, fwPublic, macros, maxApi);
      // The app's directory comes first in resDirs and so first in the -S order passed to aapt.
      resDirs.add(dst);
    }
    for (Aar a : mainAars) {
      Path src = a.dir().resolve("res");
      // A res/ holding no regular file at any depth gets no -S entry.
      if (!Files.isDirectory(src) || isEmptyTree(src)) continue;
      Path dst = aarRes.resolve(a.name());
      sanitizeRes(src, dst, fwPublic, macros, maxApi);
      resDirs.add(dst);
    }

    // 4. aapt package
    Files.createDirectories(genDir);
    Path aaptJ = target.resolve("aapt-gen");
    // Emptied each run so R.java files from earlier runs can't be picked up.
    deleteTree(aaptJ);
    Files.createDirectories(aaptJ);
    Path apk = target.resolve("resources.ap_");
    // -m writes R.java into package directories under -J, --output-text-symbols puts R.txt into
    // target for step 5, and -F writes the resources.ap_ named in step 6.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(), "-I", framework, "-J", aaptJ.toString(), "--output-text-symbols", target.toString(),
        "-F", apk.toString()));
    String extra = opt.getOrDefault("extraPackages", "");
    // Colon-separated package list; aapt writes an R.java for each, and the loop below copies
    // them.
    if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(extra); }
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
    // stderr is merged into stdout and the output read to its end before waitFor, so a full pipe
    // can't stall aapt.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String outText = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    // On failure the full command and aapt's output are printed before the build stops.
    if (rc != 0) {
      System.err.println(String.join(" ", cmd));
      System.err.println(outText);
      throw new RuntimeException("aapt failed with exit code " + rc);
    }
    if (verbose()) System.out.println(outText);
    // app R.java (final constants, as aapt wrote it)
    Path appR = aaptJ.resolve(appPkg.replace('.', '/')).resolve("R.java");
    writeIfChanged(genDir.resolve(appPkg.replace('.', '/')).resolve("R.java"), Files.readString(appR));
    // packages of the app's own source tree that import their own R (same ids as the app's)
    for (String x : extra.isEmpty() ? new String[0] : extra.split(":"))
      writeIfChanged(genDir.resolve(x.replace('.', '/')).resolve("R.java"), Files.readString(aaptJ.resolve(x.replace('.', '/')).resolve("R.java")));

    // BuildConfig for the app package, unless the project has its own
    String manifestText = Files.readString(manifest);
    // Only the exact path src/main/java/<app package>/BuildConfig.java is checked.
    if (!Files.exists(base.resolve("src/main/java").resolve(appPkg.replace('.', '/')).resolve("BuildConfig.java"))) {
      // The first match anywhere in the manifest text is used, else 1 and 1.0; the values go into
      // the source verbatim.
      String vc = optAttr(manifestText, "android:versionCode", "1"), vn = optAttr(manifestText, "android:versionName", "1.0");
      // DEBUG is true when the option is absent or spelled true in any letter case, false
      // otherwise.
      writeIfChanged(genDir.resolve(appPkg.replace('.', '/')).resolve("BuildConfig.java"),
          "/* Generated by build-tools/AarPrep.java. */\npackage " + appPkg + ";\n\npublic final class BuildConfig {\n"
          + "  public static final boolean DEBUG = " + Boolean.parseBoolean(opt.getOrDefault("debug", "true")) + ";\n"
          + "  public static final String APPLICATION_ID = \"" + appPkg + "\";\n"
          + "  public static final String BUILD_TYPE = \"" + opt.getOrDefault("buildType", "debug") + "\";\n"
          + "  public static final int VERSION_CODE = " + vc + ";\n"
          + "  public static final String VERSION_NAME = \"" + vn + "\";\n}\n");
    }

    // 5. library R classes
    Map<String, Long> ids = new HashMap<>();
    // Final ids from aapt's R.txt; 'int string app_name 0x7f0c001b' stores string/app_name as
    // 0x7f0c001b, while styleable and int[] lines are left out.
    for (String l : Files.readAllLines(target.resolve("R.txt"))) {
      String[] f = l.split(" ", 4);
      if (f[0].equals("int") && !f[1].equals("styleable")) ids.put(f[1] + "/" + f[2], Long.decode(f[3]));
    }
    // Filled by frameworkPublic during step 3.
    Map<String, Long> fwAttrIds = frameworkAttrIds;
    // Sorted by package for a stable order; AARs sharing a package merge into one R, and an AAR
    // whose package equals the app's is skipped because aapt already wrote that R.
    Map<String, List<Path>> rTxtByPkg = new TreeMap<>();
    for (Aar a : mainAars) {
      Path rtxt = a.dir().resolve("R.txt");
      if (!a.pkg().equals(appPkg) && Files.exists(rtxt) && Files.size(rtxt) > 0)
        rTxtByPkg.computeIfAbsent(a.pkg(), k -> new ArrayList<>()).add(rtxt);
    }
    for (Map.Entry<String, List<Path>> e : rTxtByPkg.entrySet())
      writeIfChanged(genDir.resolve(e.getKey().replace('.', '/')).resolve("R.java"), libraryR(e.getKey(), e.getValue(), ids, fwAttrIds));
    int rCount = rTxtByPkg.size();

    // 6. Robolectric build-system config
    Properties tc = new Properties();
    tc.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
    tc.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    tc.setProperty("android_custom_package", appPkg);
    Path tcFile = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(tcFile.getParent());
    StringWriter sw = new StringWriter();
    tc.store(sw, null);
    // Properties.store always writes a leading timestamp comment; dropping that first line keeps
    // the text stable so writeIfChanged does not rewrite the file every run.
    writeIfChanged(tcFile, sw.toString().replaceFirst("#[^\n]*\n", ""));
    System.out.printf("[aar-prep] %d AARs, %d res dirs, %d library R classes, %d warnings (-Daarprep.verbose=true lists them), %d ms%n",
        aars.size(), resDirs.size(), rCount, warnings, System.currentTimeMillis() - t0);
  }

  // ---------------------------------------------------------------- R generation

  static String libraryR(String pkg, List<Path> rtxts, Map<String, Long> ids, Map<String, Long> fwAttrIds) throws IOException {
    // TreeMap, so nested classes come out sorted by resource type.
    TreeMap<String, StringBuilder> types = new TreeMap<>();
    List<String> lines = new ArrayList<>();
    for (Path rtxt : rtxts) lines.addAll(Files.readAllLines(rtxt)); // AARs sharing a package share one R
    Set<String> emitted = new HashSet<>();
    for (int i = 0; i < lines.size(); i++) {
      String[] f = lines.get(i).trim().split(" ", 4);
      if (f.length < 4) continue;
      StringBuilder sb = types.computeIfAbsent(f[1], k -> new StringBuilder());
      // Styleables are deduplicated in their own branch; an 'int styleable' line met here outside
      // its block matches neither branch below and is dropped.
      if (!f[1].equals("styleable") && !emitted.add(f[1] + "/" + f[2])) continue;
      if (f[0].equals("int") && !f[1].equals("styleable")) {
        Long v = ids.get(f[1] + "/" + f[2]);
        // A missing id is written as 0 and counted as a warning instead of failing the build.
        if (v == null) { warn("R " + pkg + ": no id for " + f[1] + "/" + f[2] + " (using 0)"); v = 0L; }
        sb.append("    public static final int ").append(f[2]).append(" = 0x").append(Long.toHexString(v)).append(";\n");
      } else if (f[0].equals("int[]")) {
        String name = f[2];
        if (!emitted.add("styleable/" + name)) { // same styleable from another AAR: skip its block
          while (i + 1 < lines.size() && lines.get(i + 1).trim().startsWith("int styleable " + name + "_")) i++;
          continue;
        }
        // '{ 0x0101009a, 0x7f040123 }' becomes '0x0101009a,0x7f040123'; '{ }' becomes empty and
        // yields no values.
        String body = f[3].replaceAll("[{}\\s]", "");
        long[] libVals = body.isEmpty() ? new long[0] : Arrays.stream(body.split(",")).mapToLong(Long::decode).toArray();
        List<String> attrNames = new ArrayList<>();
        List<Long> attrIds = new ArrayList<>();
        // Consumes the following 'int styleable Name_attr N' index lines, stopping at the first
        // line that isn't one for this styleable.
        while (i + 1 < lines.size()) {
          String[] g = lines.get(i + 1).trim().split(" ", 4);
          if (g.length < 4 || !g[0].equals("int") || !g[1].equals("styleable") || !g[2].startsWith(name + "_")) break;
          i++;
          int idx = Integer.parseInt(g[3]);
          String attrName = g[2].substring(name.length() + 1);
          long id;
          // android attrs may be missing from the final ids, so the AAR's own value is kept when
          // its top byte is 0x01, else the framework id looked up by name (substring(8) drops
          // 'android_'), else 0; 0x010100d4 >>> 24 is 0x01, so it stays.
          if (attrName.startsWith("android_")) {
            long lib = idx < libVals.length ? libVals[idx] : 0;
            Long fw = fwAttrIds.get(attrName.substring(8));
            id = (lib >>> 24) == 0x01 ? lib : fw != null ? fw : 0;
          } else {
            // Other attrs take their final id from the app's R.txt.
            Long v = ids.get("attr/" + attrName);
            id = v == null ? 0 : v;
          }
          if (id == 0) warn("R " + pkg + ": styleable " + name + " attr " + attrName + " has no id");
          attrNames.add(g[2]);
          attrIds.add(id);
        }
        // Sorts positions by id and renumbers the index constants to match: b=0x7f040002 at index
        // 0 and a=0x7f040001 at index 1 give the array {0x7f040001, 0x7f040002} with a=0 and b=1;
        // ids of 0 sort first.
        Integer[] order = IntStream.range(0, attrIds.size()).boxed().toArray(Integer[]::new);
        Arrays.sort(order, Comparator.comparingLong(attrIds::get));
        sb.append("    public static final int[] ").append(name).append(" = {");
        for (int k = 0; k < order.length; k++) sb.append(k == 0 ? " " : ", ").append("0x").append(Long.toHexString(attrIds.get(order[k])));
        sb.append(" };\n");
        for (int k = 0; k < order.length; k++)
          sb.append("    public static final int ").append(attrNames.get(order[k])).append(" = ").append(k).append(";\n");
      }
    }
    StringBuilder out = new StringBuilder("/* Generated by build-tools/AarPrep.java from the AAR's R.txt. */\npackage ")
        .append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
    for (Map.Entry<String, StringBuilder> e : types.entrySet())
      out.append("  public static final class ").append(e.getKey()).append(" {\n    private ").append(e.getKey())
          .append("() {}\n").append(e.getValue()).append("  }\n");
    return out.append("}\n").toString();
  }

  // ---------------------------------------------------------------- resource sanitizing

  static Map<String, Long> frameworkAttrIds = new HashMap<>();

  /** "type/name" of every public resource of framework-res.apk (plus attr ids). */
  static Set<String> frameworkPublic(String aapt, String framework) throws Exception {
    // Output is read line by line to its end before waitFor, so the process can't block on a full
    // pipe.
    Process p = new ProcessBuilder(aapt, "dump", "resources", framework).redirectErrorStream(true).start();
    Set<String> pub = new HashSet<>();
    Pattern spec = Pattern.compile("^\\s*spec resource (0x[0-9a-f]+) android:([^/]+)/(\\S+): flags=(0x[0-9a-f]+)");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      for (String l; (l = r.readLine()) != null; ) {
        if (!l.contains("spec resource")) continue;
        Matcher m = spec.matcher(l);
        // Only specs carrying the flag bit tested here, the one marking a public resource, are
        // kept as type/name.
        if (m.find() && (Long.decode(m.group(4)) & 0x40000000L) != 0) {
          pub.add(m.group(2) + "/" + m.group(3));
          // Side effect that main reads in step 5.
          if (m.group(2).equals("attr")) frameworkAttrIds.put(m.group(3), Long.decode(m.group(1)));
        }
      }
    }
    // An empty result counts as failure as well.
    if (p.waitFor() != 0 || pub.isEmpty()) throw new RuntimeException("aapt dump resources " + framework + " failed");
    return pub;
  }

  /**
   * Matches a trailing API qualifier: values-v31 yields 31, drawable-night-v21 yields 21,
   * values-night yields no match.
   */
  static final Pattern VNN = Pattern.compile("-v(\\d+)$");
  /**
   * Non-greedy and dot-all, so a macro's value may span lines and ends at its own closing tag.
   */
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

  /**
   * Only files whose parent folder name starts with values are scanned; walk order is not sorted,
   * so a name defined in several files keeps whichever value is walked last.
   */
  static void collectMacros(Path res, Map<String, String> macros) throws IOException {
    if (!Files.isDirectory(res)) return;
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : s.filter(x -> x.getParent().getFileName().toString().startsWith("values") && x.toString().endsWith(".xml")).collect(Collectors.toList())) {
        Matcher m = MACRO.matcher(Files.readString(f));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }
  }

  /**
   * Copies src's resource folders one level deep into dst, rewriting each XML file; folders
   * qualified above maxApi are skipped whole.
   */
  static void sanitizeRes(Path src, Path dst, Set<String> fwPublic, Map<String, String> macros, int maxApi) throws Exception {
    try (Stream<Path> dirs = Files.list(src)) {
      for (Path d : dirs.sorted().collect(Collectors.toList())) {
        String dn = d.getFileName().toString();
        Matcher v = VNN.matcher(dn);
        // With maxApi 29, values-v29 is kept and values-v30 dropped.
        if (v.find() && Integer.parseInt(v.group(1)) > maxApi) continue; // e.g. values-v31: newer than framework-res
        Path out = dst.resolve(dn);
        Files.createDirectories(out);
        try (Stream<Path> files = Files.list(d)) {
          for (Path f : files.sorted().collect(Collectors.toList())) {
            String fn = f.getFileName().toString();
            // Non-XML files such as images are copied byte for byte.
            if (!fn.endsWith(".xml")) { Files.copy(f, out.resolve(fn), StandardCopyOption.REPLACE_EXISTING); continue; }
            String text = Files.readString(f);
            text = expandMacros(text, macros);
            if (dn.startsWith("values")) text = sanitizeValues(text, fwPublic);
            else {
              // Files using the aapt namespace are written by extractInline, hence the continue
              // past the write below.
              if (text.contains("http://schemas.android.com/aapt")) {
                extractInline(text, out, fn.substring(0, fn.length() - 4), fwPublic);
                continue;
              }
              text = sanitizeXmlFile(text, fwPublic);
            }
            Files.writeString(out.resolve(fn), text);
          }
        }
      }
    }
  }

  static String expandMacros(String text, Map<String, String> macros) {
    if (!text.contains("@macro/")) return text;
    for (int round = 0; round < 10 && text.contains("@macro/"); round++) {
      Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(text);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String val = macros.get(m.group(1));
        // An unknown macro becomes @null and counts as a warning.
        if (val == null) { warn("unknown macro " + m.group(1)); val = "@null"; }
        m.appendReplacement(sb, Matcher.quoteReplacement(val));
      }
      m.appendTail(sb);
      text = sb.toString();
    }
    return text;
  }

  /** True if a value refers to a framework resource missing from framework-res.apk. */
  static boolean unknownFwRef(String value, Set<String> fwPublic) {
    // A reference without a type, like ?android:colorAccent, is checked as an attr;
    // @android:color/white is checked as color/white.
    Matcher m = Pattern.compile("[@?]android:(?:(attr|[a-z]+)/)?([A-Za-z0-9_.]+)").matcher(value);
    while (m.find()) {
      String type = m.group(1) == null ? "attr" : m.group(1);
      // Id references are not checked when the value declares an android id with @+android:id/.
      if (type.equals("id") && value.contains("@+android:id/")) continue;
      if (!fwPublic.contains(type + "/" + m.group(2))) return true;
    }
    return false;
  }

  static String sanitizeValues(String text, Set<String> fw) {
    // Macro definitions are dropped, their uses having already been expanded.
    text = MACRO.matcher(text).replaceAll("");
    // aapt2 shorthand <id name="x"/> -> <item type="id" name="x"/>
    text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
        .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>([^<]*)</id>", "<item type=\"id\" name=\"$1\">$2</item>");
    // aapt 2 takes fractions in <dimen>; aapt 1 needs an explicit format
    text = text.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>",
        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
    // <attr name="android:x" .../> inside declare-styleable, and style <item name="android:x">
    // (also drops a format= on android attrs, which aapt 1 reads as a redefinition)
    text = replaceAll(text, Pattern.compile("<attr\\s[^>]*?\\bname=\"android:([A-Za-z0-9_]+)\"[^>]*/>"),
        m -> fw.contains("attr/" + m.group(1)) ? "<attr name=\"android:" + m.group(1) + "\"/>" : "");
    // An item named android:x survives only if attr/x is public, and any item is dropped when its
    // value names a framework resource the framework doesn't publish.
    text = replaceAll(text, Pattern.compile("<item\\s+name=\"(android:)?([A-Za-z0-9_.]+)\"((?:\\s+[\\w:]+=\"[^\"]*\")*)\\s*>(.*?)</item>", Pattern.DOTALL),
        m -> (m.group(1) != null && !fw.contains("attr/" + m.group(2))) || unknownFwRef(m.group(4), fw) ? "" : m.group());
    // simple values (<color>, <dimen>, ...) pointing at newer framework resources
    text = replaceAll(text, Pattern.compile("<(color|dimen|drawable|integer|bool|string)\\s+name=\"[^\"]+\"((?:\\s+[\\w:]+=\"[^\"]*\")*)\\s*>([^<]*)</\\1>"),
        m -> unknownFwRef(m.group(3), fw) ? "" : m.group());
    return text;
  }

  /**
   * Only prefixed attributes match, in the form prefix:name="value"; unprefixed ones such as style
   * are never touched.
   */
  static final Pattern XML_ATTR = Pattern.compile("\\s+([A-Za-z_][\\w.-]*):([A-Za-z_][\\w.-]*)\\s*=\\s*\"([^\"]*)\"");

  /** Drops android:x attributes unknown to the framework and attributes whose value refers to a newer framework resource. */
  static String sanitizeXmlFile(String text, Set<String> fw) {
    // aapt 2 accepts forward references to ids declared later with @+id; aapt 1 doesn't
    text = text.replace("\"@id/", "\"@+id/");
    // Namespace declarations are kept; an android attr not public in the framework is removed, and
    // any prefixed attr, app ones included, is removed when its value names an unknown framework
    // resource.
    return replaceAll(text, XML_ATTR, m -> {
      if (m.group(1).equals("xmlns")) return m.group();
      if (m.group(1).equals("android") && !fw.contains("attr/" + m.group(2))) return "";
      return unknownFwRef(m.group(3), fw) ? "" : m.group();
    });
  }

  /** aapt2 inline resources (<aapt:attr name="android:drawable">...</aapt:attr>) -> separate files. */
  static void extractInline(String text, Path outDir, String baseName, Set<String> fw) throws Exception {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware(true);
    // Namespace awareness is needed to find aapt:attr by namespace URI.
    Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    int[] counter = {0};
    List<Element> inl = new ArrayList<>();
    // Listed in document order, parents before their descendants.
    NodeList all = doc.getElementsByTagNameNS("http://schemas.android.com/aapt", "attr");
    for (int i = 0; i < all.getLength(); i++) inl.add((Element) all.item(i));
    // innermost first, so nested inline resources are extracted from their own files
    Collections.reverse(inl);
    for (Element e : inl) {
      Element child = null;
      for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) { child = (Element) n; break; }
      // An aapt:attr with no child element is simply removed.
      if (child == null) { e.getParentNode().removeChild(e); continue; }
      // Extracted files are numbered in extraction order, so ic_anim.xml yields ic_anim__0,
      // ic_anim__1 and so on.
      String name = baseName + "__" + counter[0]++;
      Document sub = dbf.newDocumentBuilder().newDocument();
      // Deep copy into a fresh document; nested inline resources were already replaced by
      // references, so the copy holds none.
      Element root = (Element) sub.importNode(child, true);
      sub.appendChild(root);
      declareNamespaces(root);
      // Each extracted file gets the same attribute sanitizing as a normal file.
      Files.writeString(outDir.resolve(name + ".xml"), sanitizeXmlFile(serialize(sub), fw));
      String attrName = e.getAttribute("name");
      Element parent = (Element) e.getParentNode();
      parent.removeChild(e);
      // An android prefix maps to the android namespace, any other prefix to res-auto, and no
      // prefix to no namespace.
      String prefix = attrName.contains(":") ? attrName.substring(0, attrName.indexOf(':')) : null;
      String ns = prefix == null ? null : prefix.equals("android") ? "http://schemas.android.com/apk/res/android" : "http://schemas.android.com/apk/res-auto";
      // The reference type is the folder name before its first '-', so in folder drawable-v24 the
      // attribute becomes @drawable/ic_anim__0.
      parent.setAttributeNS(ns, attrName, "@" + outDir.getFileName().toString().replaceFirst("-.*", "") + "/" + name);
    }
    // The outer file is written after all extraction, under its original name.
    declareNamespaces(doc.getDocumentElement());
    Files.writeString(outDir.resolve(baseName + ".xml"), sanitizeXmlFile(serialize(doc), fw));
  }

  /**
   * Declares android and app on the root whether or not they are used, so serialized subtrees keep
   * both prefixes bound.
   */
  static void declareNamespaces(Element root) {
    root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", "http://schemas.android.com/apk/res/android");
    root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:app", "http://schemas.android.com/apk/res-auto");
  }

  static String serialize(Document d) throws Exception {
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
    StringWriter w = new StringWriter();
    t.transform(new DOMSource(d), new StreamResult(w));
    return w.toString();
  }

  // ---------------------------------------------------------------- utilities

  interface Repl { String apply(Matcher m); }

  /**
   * Like Matcher.replaceAll with a computed replacement; quoteReplacement makes $ and backslash in
   * it literal, so resource text containing them survives.
   */
  static String replaceAll(String text, Pattern p, Repl r) {
    Matcher m = p.matcher(text);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(r.apply(m)));
    return m.appendTail(sb).toString();
  }

  /**
   * Returns the first name="..." preceded by whitespace anywhere in the text; the whitespace keeps
   * package from matching a prefixed name ending in :package.
   */
  static String attr(String xml, String name) {
    Matcher m = Pattern.compile("\\s" + name + "\\s*=\\s*\"([^\"]+)\"").matcher(xml);
    if (!m.find()) throw new IllegalStateException("no " + name + "= in manifest");
    return m.group(1);
  }

  static String optAttr(String xml, String name, String dflt) {
    Matcher m = Pattern.compile("\\s" + name + "\\s*=\\s*\"([^\"]+)\"").matcher(xml);
    return m.find() ? m.group(1) : dflt;
  }

  /**
   * Only the exact strings true and 1 enable it.
   */
  static boolean verbose() {
    return List.of("true", "1").contains(opt.getOrDefault("verbose", "false"));
  }

  static void warn(String s) {
    warnings++;
    if (verbose()) System.out.println("[aar-prep] warning: " + s);
  }

  /**
   * Skips the write when the content is identical, leaving the modification time alone so
   * timestamp-based rebuilds see no change.
   */
  static void writeIfChanged(Path f, String content) throws IOException {
    if (Files.exists(f) && Files.readString(f).equals(content)) return;
    Files.createDirectories(f.getParent());
    Files.writeString(f, content);
  }

  /**
   * True when no regular file exists anywhere below, even if subfolders do.
   */
  static boolean isEmptyTree(Path d) throws IOException {
    try (Stream<Path> s = Files.walk(d)) { return s.noneMatch(Files::isRegularFile); }
  }

  /**
   * Directory entries are skipped because folders are created from file paths, as are entries
   * rejected by keep and names containing '..'.
   */
  static void unzip(Path zip, Path out, java.util.function.Predicate<String> keep) throws IOException {
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        String n = e.getName();
        if (e.isDirectory() || !keep.test(n) || n.contains("..")) continue;
        Path f = out.resolve(n);
        Files.createDirectories(f.getParent());
        Files.copy(z, f, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /**
   * Reverse path order deletes children before their parents; a missing path is a no-op.
   */
  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) {
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
  }
}
