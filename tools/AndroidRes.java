// Android resource step for a Maven build, run as a single-file Java program (JDK 11+: `java AndroidRes.java ...`).
// It stages the app's res/ and every AAR's res/ so that Debian's aapt (v1, Android 10) can compile them against
// Debian's framework-res.apk (API 29), then runs `aapt package` to produce R.java (app package + every library
// package), R.txt and the resources .ap_ that Robolectric loads.
//
// Rewrites done while staging (aapt2-only syntax and things newer than API 29):
//   <id name=x/>                    -> <item type="id" name=x/>
//   <macro name=m>v</macro>         -> removed; every @macro/m replaced by v
//   <aapt:attr name=android:a>...   -> extracted to its own file (drawable/animator/color/interpolator), referenced
//   duplicate <attr> in one declare-styleable -> kept once
//   references to android attrs/resources that framework-res.apk (API 29) lacks (android:lStar, @android:color/system_*,
//   ...) -> dropped (style items, styleable attrs, XML attributes) or replaced by a neutral value
//   res/navigation/*.xml (aapt1 has no 'navigation' type) -> res/xml/, plus <item type="navigation" name=x>@xml/x</item>
//
// Usage: java AndroidRes.java --aapt aapt --framework framework-res.apk --manifest AndroidManifest.xml
//          --res src/main/res [--res more] --aars dir-with-unpacked-aars [--aars more] --work target/android-res
//          --gen target/generated-sources/r --apk target/resources.ap_ [--assets dir] [--extra-r package ...]
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Reads the public resource names of the framework package through `aapt dump resources`, then
 * copies each resource directory into its own folder under the work directory, rewriting XML along
 * the way, and runs one `aapt package` over all staged folders. Shared static state links the
 * steps: fw is filled first and every rewrite check reads it, and macros is filled from all inputs
 * before any staging so that a macro defined in one library expands in another. The counters and
 * the placeholders set grow during staging, and the placeholder names become one extra resource
 * folder passed last. After aapt succeeds, its R.txt gives the final ids for R classes written for
 * each library's own R.txt symbols and for every --extra-r package.
 */
public class AndroidRes {
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  static final String AAPT_NS = "http://schemas.android.com/aapt";
  /**
   * Group 1 is @ or ?, group 2 an optional * for private refs, group 3 the optional type, group 4
   * the name: "?android:attr/lStar" gives ?, empty, attr, lStar, while "?android:lStar" leaves
   * group 3 null.
   */
  static final Pattern FW_REF = Pattern.compile("^([@?])(\\*?)android:(?:([a-zA-Z]+)/)?([A-Za-z0-9_.]+)$");
  /**
   * Each entry is "type/name". It is filled only by loadFramework, which throws when nothing was
   * read, so the checks never run against an empty set.
   */
  static Set<String> fw = new HashSet<>();           // "attr/lStar", "color/white", ... public in framework-res.apk
  static Map<String, String> macros = new HashMap<>();
  static int dropped, inlined, renamedIds, macroRefs, missingSymbols;
  /**
   * Sorted and de-duplicated, so each name is declared once and the generated attrs.xml has a
   * stable order.
   */
  static Set<String> placeholders = new TreeSet<>();

  public static void main(String[] a) throws Exception {
    Map<String, List<String>> o = new HashMap<>();
    // Arguments are read as flag/value pairs; a repeated flag keeps all its values in command-line
    // order.
    for (int i = 0; i < a.length; i += 2) o.computeIfAbsent(a[i], k -> new ArrayList<>()).add(a[i + 1]);
    String aapt = one(o, "--aapt", "aapt"), framework = one(o, "--framework", null), manifest = one(o, "--manifest", null);
    Path work = Paths.get(one(o, "--work", null)), gen = Paths.get(one(o, "--gen", null)), apk = Paths.get(one(o, "--apk", null));
    long t0 = System.currentTimeMillis();
    // Must run before staging, because unknownFwRef and unknownFwAttr look names up in fw.
    loadFramework(aapt, framework);
    // Both trees are wiped so that staged files or R.java from an earlier run cannot reach aapt or
    // the compiler.
    deleteTree(work); Files.createDirectories(work); deleteTree(gen); Files.createDirectories(gen);

    // AARs: every <dir>/<name>/ with res/ or AndroidManifest.xml; library order = order of --aars, then name
    List<Path> aarDirs = new ArrayList<>();
    for (String d : o.getOrDefault("--aars", List.of())) {
      Path p = Paths.get(d);
      if (!Files.isDirectory(p)) continue;
      // Only subdirectories count; they are sorted by path within each --aars directory, and a
      // missing --aars directory is skipped silently.
      try (Stream<Path> s = Files.list(p)) { s.filter(Files::isDirectory).sorted().forEach(aarDirs::add); }
    }
    List<Path> resDirs = new ArrayList<>();
    List<String> pkgs = new ArrayList<>();
    Map<String, Path> libSymbols = new LinkedHashMap<>();
    // pass 1: macros of all libraries (a macro may be used by another library)
    for (Path aar : aarDirs) collectMacros(aar.resolve("res"));
    // App res is read after every AAR, so an app macro with the same name as a library macro wins.
    for (String r : o.getOrDefault("--res", List.of())) collectMacros(Paths.get(r));
    int n = 0;
    for (String r : o.getOrDefault("--res", List.of())) {
      // App folders are named app0, app1, ... in --res order and come first in the -S list.
      Path out = work.resolve("app" + (n++)); stage(Paths.get(r), out, true); resDirs.add(out);
    }
    String appPkg = manifestPackage(Paths.get(manifest));
    for (Path aar : aarDirs) {
      Path res = aar.resolve("res");
      Path rtxt = aar.resolve("R.txt");
      // the legacy support library repeats androidx.core's attrs with other formats (aapt1: "already defined"):
      // its R class is still written from its R.txt, with the ids of the androidx resources of the same names
      boolean hasRes = Files.isDirectory(res) && !isEmptyDir(res) && !aar.getFileName().toString().startsWith("com.android.support.");
      boolean hasSymbols = Files.exists(rtxt) && Files.size(rtxt) > 0;
      // Each library is staged under its AAR directory name, so two libraries never share a staged
      // folder.
      if (hasRes) { Path out = work.resolve(aar.getFileName().toString()); stage(res, out, false); resDirs.add(out); }
      Path m = aar.resolve("AndroidManifest.xml");
      // A library gets an R class only with a non-empty R.txt and a manifest, even when it has no
      // staged res; ids then come from the app's build.
      if (hasSymbols && Files.exists(m)) {
        String p = manifestPackage(m);
        // The first library declaring a package wins; a package equal to the app's is skipped
        // because aapt already writes that R.java.
        if (p != null && !p.equals(appPkg) && !pkgs.contains(p)) { pkgs.add(p); libSymbols.put(p, rtxt); }
      }
    }
    if (!placeholders.isEmpty()) {
      Path v = work.resolve("fw-placeholders/values/attrs.xml");
      Files.createDirectories(v.getParent());
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      // The wide format list lets aapt accept each name wherever a styleable references it.
      for (String ph : placeholders) sb.append("  <attr name=\"").append(ph).append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
      Files.writeString(v, sb.append("</resources>\n").toString());
      // Added last, after all app and library folders.
      resDirs.add(work.resolve("fw-placeholders"));
    }
    // -m puts R.java under package directories in -J, --auto-add-overlay lets later -S folders add
    // resources not in earlier ones, and --output-text-symbols writes R.txt into the work
    // directory, where it is read back below.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest, "-I", framework, "-J", gen.toString(), "-F", apk.toString(), "--output-text-symbols", work.toString()));
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    for (String as : o.getOrDefault("--assets", List.of())) if (Files.isDirectory(Paths.get(as))) { cmd.add("-A"); cmd.add(as); }
    Files.createDirectories(apk.toAbsolutePath().getParent());
    // The exact argument list is kept on disk, one argument per line, so the aapt run can be
    // repeated by hand.
    Files.write(work.resolve("aapt-command.txt"), String.join("\n", cmd).getBytes(StandardCharsets.UTF_8));
    // Errors are merged into stdout, and the stream is read to its end before waitFor so the child
    // cannot block on a full pipe.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    Files.write(work.resolve("aapt-output.txt"), out.getBytes(StandardCharsets.UTF_8));
    if (rc != 0) {
      // Only the first 60 lines go to the console; aapt-output.txt keeps the rest.
      System.err.println(out.lines().limit(60).collect(Collectors.joining("\n")));
      System.err.println("aapt failed (" + rc + "); full command in " + work.resolve("aapt-command.txt"));
      System.exit(1);
    }
    // Library R classes: only the symbols each library's R.txt lists, with the final ids from aapt's R.txt
    Map<String, String> fin = readSymbols(work.resolve("R.txt"));
    for (Map.Entry<String, Path> lib : libSymbols.entrySet()) writeR(lib.getKey(), readSymbols(lib.getValue()), fin, gen);
    // --extra-r pkg: the app's own code in another package (a module of the original build) gets the full R
    for (String pkg : o.getOrDefault("--extra-r", List.of())) writeR(pkg, fin, fin, gen);
    System.out.printf("AndroidRes: %d res dirs, %d library packages, dropped %d API>29 refs, %d inline resources, %d <id>, %d macro refs, %d library symbols without id; %d ms%n",
        resDirs.size(), pkgs.size(), dropped, inlined, renamedIds, macroRefs, missingSymbols, System.currentTimeMillis() - t0);
  }

  /** R.txt lines "int attr foo 0x7f040001" / "int[] styleable Foo { 0x.., 0x.. }" -> key "int attr foo" -> value */
  static Map<String, String> readSymbols(Path rtxt) throws IOException {
    Map<String, String> m = new LinkedHashMap<>();
    for (String line : Files.readAllLines(rtxt)) {
      // A limit of 4 keeps a styleable array with spaces whole: "int[] styleable Foo { 0x1, 0x2 }"
      // gives key "int[] styleable Foo" and value "{ 0x1, 0x2 }". Shorter lines are skipped and a
      // repeated key keeps the last value.
      String[] p = line.split(" ", 4);
      if (p.length < 4) continue;
      m.put(p[0] + " " + p[1] + " " + p[2], p[3]);
    }
    return m;
  }
  /**
   * Builds one nested class per resource type, sorted by type name through the TreeMap, with
   * fields in the library's R.txt order and values taken from aapt's table.
   */
  static void writeR(String pkg, Map<String, String> lib, Map<String, String> fin, Path gen) throws IOException {
    Map<String, StringBuilder> types = new TreeMap<>();
    for (String key : lib.keySet()) {
      String[] k = key.split(" ");
      String v = fin.get(key);
      // A symbol aapt did not produce is counted and still written, as 0 or as an empty array "{
      // }", so code that names it still compiles.
      if (v == null) { missingSymbols++; v = k[0].equals("int[]") ? "{ }" : "0"; }
      StringBuilder sb = types.computeIfAbsent(k[1], t -> new StringBuilder());
      if (k[0].equals("int[]")) sb.append("    public static final int[] ").append(k[2]).append(" = ").append(v).append(";\n");
      else sb.append("    public static final int ").append(k[2]).append(" = ").append(v).append(";\n");
    }
    StringBuilder out = new StringBuilder("/* generated by tools/AndroidRes.java from the library's R.txt and aapt's ids */\npackage ")
        .append(pkg).append(";\n\npublic final class R {\n");
    for (Map.Entry<String, StringBuilder> t : types.entrySet())
      out.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
    // Package "a.b" becomes gen/a/b/R.java.
    Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, out.append("}\n").toString());
  }

  /**
   * Returns the first value of a repeated flag; a null default makes the flag required and throws
   * when it is absent.
   */
  static String one(Map<String, List<String>> o, String k, String def) {
    List<String> v = o.get(k);
    if (v == null) { if (def == null) throw new IllegalArgumentException("missing " + k); return def; }
    return v.get(0);
  }

  static void loadFramework(String aapt, String framework) throws Exception {
    Process p = new ProcessBuilder(aapt, "dump", "resources", framework).redirectErrorStream(true).start();
    // Only lowercase type names match, and the name stops at the next colon, e.g.
    // "android:attr/lStar: flags=0x40000000" gives "attr/lStar".
    Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/([^:]+): flags=0x([0-9a-f]+)");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      for (String line; (line = r.readLine()) != null; ) {
        Matcher m = spec.matcher(line);
        // Keeps only specs whose flags have the 0x40000000 bit, the public flag, so private
        // framework names count as unknown.
        if (m.find() && (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0) fw.add(m.group(1) + "/" + m.group(2));
      }
    }
    // Fails if aapt exits non-zero or no public spec matched, so staging never runs with an empty
    // fw.
    if (p.waitFor() != 0 || fw.isEmpty()) throw new IllegalStateException("cannot read " + framework);
  }

  /** true if value is a reference to a framework resource that framework-res.apk (API 29) does not have publicly */
  static boolean unknownFwRef(String v) {
    // Null, non-framework values and "@android:name" without a type give false;
    // "@android:color/system_accent1_100" gives true when fw lacks "color/system_accent1_100".
    if (v == null) return false;
    Matcher m = FW_REF.matcher(v.trim());
    if (!m.matches()) return false;
    String type = m.group(3) != null ? m.group(3) : (m.group(1).equals("?") ? "attr" : null);
    if (type == null) return false;
    if (m.group(2).equals("*")) return false; // private ref, leave to aapt
    return !fw.contains(type + "/" + m.group(4));
  }
  static boolean unknownFwAttr(String qname) { // "android:lStar"
    // Strips the 8-character "android:" prefix and checks it as an attr: "android:lStar" looks up
    // "attr/lStar". Other prefixes give false.
    return qname != null && qname.startsWith("android:") && !fw.contains("attr/" + qname.substring(8));
  }

  static void collectMacros(Path res) throws Exception {
    // A missing res directory is skipped, as libraries may have none.
    if (!Files.isDirectory(res)) return;
    try (Stream<Path> s = Files.walk(res)) {
      // Only XML files directly in a values* folder are read, and the plain-text "<macro" check
      // avoids parsing the others.
      for (Path f : s.filter(x -> x.getParent().getFileName().toString().startsWith("values") && x.toString().endsWith(".xml")).collect(Collectors.toList())) {
        String text = Files.readString(f);
        if (!text.contains("<macro")) continue;
        Document d = parse(f);
        NodeList l = d.getElementsByTagName("macro");
        for (int i = 0; i < l.getLength(); i++) { Element e = (Element) l.item(i); macros.put(e.getAttribute("name"), e.getTextContent().trim()); }
      }
    }
  }
  static String expandMacro(String v) {
    // Follows chains up to 10 steps, so "@macro/a" defined as "@macro/b" defined as "#fff" becomes
    // "#fff" and counts 2; an unknown name stops and leaves the value as it is.
    for (int i = 0; i < 10 && v != null && v.trim().startsWith("@macro/"); i++) {
      String r = macros.get(v.trim().substring(7));
      if (r == null) break;
      v = r; macroRefs++;
    }
    return v;
  }

  /**
   * Walks every file, maps navigation folders to xml ones, copies binaries and unaffected XML byte
   * for byte, and writes rewritten DOMs only when fixValues or fixXml report a change.
   */
  static void stage(Path res, Path out, boolean app) throws Exception {
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    List<String> navAliases = new ArrayList<>();
    for (Path f : files) {
      String dir = f.getParent().getFileName().toString(), name = f.getFileName().toString();
      if (name.startsWith(".")) continue;
      String targetDir = dir;
      if (dir.equals("navigation") || dir.startsWith("navigation-")) {
        // The qualifier is kept: "navigation-v21" becomes "xml-v21".
        targetDir = "xml" + dir.substring("navigation".length());
        String base = name.replaceFirst("\\.xml$", "");
        // A name seen under several qualifiers gets one alias.
        if (!navAliases.contains(base)) navAliases.add(base);
      }
      Path dest = out.resolve(targetDir).resolve(name);
      Files.createDirectories(dest.getParent());
      if (!name.endsWith(".xml")) { Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING); continue; }
      String text = Files.readString(f, StandardCharsets.UTF_8);
      boolean values = dir.equals("values") || dir.startsWith("values-");
      // Only files containing one of these markers are parsed; others cannot need rewriting and
      // are copied as they are.
      boolean suspicious = values || text.contains("android:") || text.contains("@id/") || text.contains("<id ") || text.contains("@macro/") || text.contains("<macro")
          || text.contains("aapt:attr") || text.contains("declare-styleable");
      if (!suspicious) { Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING); continue; }
      Document d;
      // A file that will not parse is copied unchanged and left for aapt to report.
      try { d = parse(f); } catch (Exception e) { Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING); continue; }
      boolean changed = values ? fixValues(d) : fixXml(d, out.resolve(targetDir), name.replaceFirst("\\.xml$", ""), out);
      if (changed) write(d, dest); else Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
    }
    if (!navAliases.isEmpty()) {
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      for (String nav : navAliases) sb.append("  <item type=\"navigation\" name=\"").append(nav).append("\">@xml/").append(nav).append("</item>\n");
      // The alias file declares each navigation name as an item pointing at its xml copy, so
      // @navigation/x references still resolve.
      Path v = out.resolve("values").resolve("zz_navigation_aliases.xml");
      Files.createDirectories(v.getParent());
      Files.writeString(v, sb.append("</resources>\n").toString());
    }
  }

  /**
   * Iterates a snapshot of the root's element children, so removing or renaming one does not
   * disturb the loop; returns true if the DOM differs from the file.
   */
  static boolean fixValues(Document d) {
    boolean changed = false;
    Element root = d.getDocumentElement();
    List<Element> kids = children(root);
    for (Element e : kids) {
      String tag = e.getTagName();
      // Safe to drop here because collectMacros already read every definition before staging
      // began.
      if (tag.equals("macro")) { root.removeChild(e); changed = true; continue; }
      if (tag.equals("font")) { Element n = (Element) d.renameNode(e, null, "item"); n.setAttribute("type", "font"); changed = true; continue; }
      // Not ending with continue, the renamed element goes on as an item and its text is still
      // checked as a simple value below.
      if (tag.equals("id")) { Element n = (Element) d.renameNode(e, null, "item"); n.setAttribute("type", "id"); renamedIds++; changed = true; e = n; tag = "item"; }
      // "<dimen name=\"x\">50%p</dimen>" becomes "<item type=\"dimen\" name=\"x\">50%p</item>";
      // renameNode keeps the name attribute.
      if (tag.equals("dimen") && e.getTextContent().trim().matches("-?[0-9.]+%p?")) { // aapt1: fractions only via <item>
        Element n = (Element) d.renameNode(e, null, "item"); n.setAttribute("type", "dimen"); changed = true; continue;
      }
      if (tag.equals("declare-styleable")) {
        Set<String> seen = new HashSet<>();
        for (Element at : children(e)) {
          String an = at.getAttribute("name");
          // The first attr of a given name in a styleable stays and later ones are removed.
          if (!seen.add(an)) { e.removeChild(at); changed = true; continue; }
          if (unknownFwAttr(an)) { // keep the index field (library code reads R.styleable.X_android_lStar): local stand-in attr
            // "android:lStar" becomes a local attr "android_lStar", and the name is queued for the
            // extra placeholder folder.
            String local = "android_" + an.substring(8);
            placeholders.add(local);
            Element n = d.createElement("attr"); n.setAttribute("name", local);
            e.replaceChild(n, at); dropped++; changed = true; continue;
          }
          if (an.startsWith("android:") && (at.hasAttribute("format") || at.hasChildNodes())) { // a use, not a definition
            // Removing format and any enum or flag children leaves a bare reference to the
            // framework attr.
            at.removeAttribute("format"); while (at.getFirstChild() != null) at.removeChild(at.getFirstChild()); changed = true;
          }
        }
        continue;
      }
      if (tag.equals("style") || tag.equals("array") || tag.equals("string-array") || tag.equals("integer-array") || tag.equals("plurals")) {
        // The parent is dropped if it names a missing framework style, and each child is then
        // macro-expanded and removed if it sets a missing framework attr (styles only) or holds a
        // missing framework value.
        if (unknownFwRef(e.getAttribute("parent"))) { e.removeAttribute("parent"); dropped++; changed = true; }
        for (Element it : children(e)) {
          String nm = it.getAttribute("name");
          String v = it.getTextContent();
          String ev = expandMacro(v);
          if (ev != null && !ev.equals(v)) { setText(it, ev); v = ev; changed = true; }
          if ((tag.equals("style") && unknownFwAttr(nm)) || unknownFwRef(v)) { e.removeChild(it); dropped++; changed = true; }
        }
        continue;
      }
      if (tag.equals("attr")) {
        // A top-level attr definition named after a missing framework attr is removed outright.
        if (unknownFwAttr(e.getAttribute("name"))) { root.removeChild(e); dropped++; changed = true; }
        continue;
      }
      // simple value: color, dimen, string, bool, integer, item, drawable, ...
      if (e.getElementsByTagName("*").getLength() == 0) {
        String v = e.getTextContent();
        String ev = expandMacro(v);
        if (ev != null && !ev.equals(v)) { setText(e, ev); v = ev; changed = true; }
        if (unknownFwRef(v)) {
          String type = tag.equals("item") ? e.getAttribute("type") : tag;
          // For an item the type attribute picks the value, so an item with no type gets "@null".
          setText(e, neutral(type)); dropped++; changed = true;
        }
      }
    }
    return changed;
  }

  static String neutral(String type) {
    switch (type) {
      case "color": return "#ff000000";
      case "dimen": return "0dp";
      case "bool": return "false";
      case "integer": return "0";
      case "string": return "";
      case "fraction": return "0%";
      default: return "@null";
    }
  }

  /** layouts, drawables, colors, animators...: fix attributes; extract aapt:attr inline resources */
  static boolean fixXml(Document d, Path dir, String base, Path resRoot) throws Exception {
    boolean changed = false;
    List<Element> all = new ArrayList<>();
    collect(d.getDocumentElement(), all);
    int idx = 0;
    for (Element e : all) {
      Node up = e;
      while (up.getParentNode() != null) up = up.getParentNode();
      // Elements inside a subtree that was already extracted and removed no longer reach d and are
      // skipped; the pre-order list puts them after their aapt:attr parent.
      if (up != d) continue;
      // inline resources
      if (AAPT_NS.equals(e.getNamespaceURI()) && "attr".equals(e.getLocalName())) {
        Element parent = (Element) e.getParentNode();
        String attr = e.getAttribute("name");               // e.g. android:drawable
        // The first element child is the inline resource's root.
        Element child = children(e).get(0);
        String type = inlineType(attr, child.getTagName());
        String name = base + "__inline_" + (idx++);
        Path target = resRoot.resolve(type).resolve(name + ".xml");
        Files.createDirectories(target.getParent());
        Document nd = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        // importNode copies the subtree deeply into the new document, leaving the original to be
        // removed below.
        nd.appendChild(nd.importNode(child, true));
        Element nr = nd.getDocumentElement();
        // Namespace declarations usually sit on the source root, so the new root must declare
        // android itself, and aapt only if nested aapt:attr elements remain.
        if (!nr.hasAttribute("xmlns:android")) nr.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", ANDROID_NS);
        if (nd.getElementsByTagNameNS(AAPT_NS, "attr").getLength() > 0) {
          nr.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:aapt", AAPT_NS);
        }
        // Recursing before writing extracts nested inline resources and rewrites the copy's
        // attributes as well.
        fixXml(nd, target.getParent(), name, resRoot);
        write(nd, target);
        parent.removeChild(e);
        String prefix = attr.contains(":") ? attr.substring(0, attr.indexOf(':')) : null;
        // "android:drawable" becomes an android-namespace attribute on the parent with value
        // "@drawable/foo__inline_0".
        if ("android".equals(prefix)) parent.setAttributeNS(ANDROID_NS, attr, "@" + type + "/" + name);
        else parent.setAttribute(attr, "@" + type + "/" + name);
        inlined++; changed = true;
        continue;
      }
      NamedNodeMap at = e.getAttributes();
      // Walks backwards because removing an attribute shifts the indexes of the later ones.
      for (int i = at.getLength() - 1; i >= 0; i--) {
        Attr x = (Attr) at.item(i);
        String qn = x.getName(), v = x.getValue();
        String ev = expandMacro(v);
        if (ev != null && !ev.equals(v)) { x.setValue(ev); v = ev; changed = true; }
        // Any android-namespace attribute that framework-res lacks is removed regardless of its
        // value.
        if (ANDROID_NS.equals(x.getNamespaceURI()) && unknownFwAttr("android:" + x.getLocalName())) {
          e.removeAttributeNode(x); dropped++; changed = true; continue;
        }
        if (v.startsWith("@id/")) { x.setValue("@+id/" + v.substring(4)); changed = true; } // aapt1 wants ids declared
        if (unknownFwRef(v)) {
          // An attribute whose qualified name contains "color" gets opaque black, so a required
          // color keeps a value; any other attribute is removed.
          if (qn.toLowerCase().contains("color")) x.setValue("#ff000000"); else e.removeAttributeNode(x);
          dropped++; changed = true;
        }
      }
    }
    return changed;
  }

  /**
   * Checks run in order, animator, interpolator, color, else drawable: "android:drawable" with
   * "vector" gives drawable, "android:fillColor" with "gradient" gives color.
   */
  static String inlineType(String attr, String childTag) {
    String a = attr.substring(attr.indexOf(':') + 1);
    if (a.equals("animation") || childTag.equals("objectAnimator") || childTag.equals("set") || childTag.equals("animator")) return "animator";
    if (a.equals("interpolator") || childTag.endsWith("Interpolator")) return "interpolator";
    if (childTag.equals("gradient") || a.toLowerCase().endsWith("color")) return "color";
    return "drawable";
  }

  /**
   * Pre-order, each element before its descendants, which the reachability check in fixXml depends
   * on.
   */
  static void collect(Element e, List<Element> out) { out.add(e); for (Element c : children(e)) collect(c, out); }
  /**
   * Returns a new list of element children only, so callers may remove children while looping over
   * it.
   */
  static List<Element> children(Element e) {
    List<Element> l = new ArrayList<>();
    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) l.add((Element) c);
    return l;
  }
  /**
   * Replaces every child node, markup included, with one text node.
   */
  static void setText(Element e, String v) { while (e.getFirstChild() != null) e.removeChild(e.getFirstChild()); e.appendChild(e.getOwnerDocument().createTextNode(v)); }

  static Document parse(Path f) throws Exception {
    DocumentBuilderFactory f2 = DocumentBuilderFactory.newInstance();
    // Namespace awareness is required for the getNamespaceURI and getLocalName checks in fixXml.
    f2.setNamespaceAware(true);
    f2.setExpandEntityReferences(false);
    return f2.newDocumentBuilder().parse(f.toFile());
  }
  /**
   * Creates parent folders, so inline targets and nested folders need no setup by callers.
   */
  static void write(Document d, Path f) throws Exception {
    Files.createDirectories(f.getParent());
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    try (OutputStream os = Files.newOutputStream(f)) { t.transform(new DOMSource(d), new StreamResult(os)); }
  }
  static String manifestPackage(Path m) throws Exception {
    // Takes the first package="..." in the raw text and returns null when none is found.
    Matcher x = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(m));
    return x.find() ? x.group(1) : null;
  }
  /**
   * True when no regular file exists at any depth, so a tree of empty folders counts as empty.
   */
  static boolean isEmptyDir(Path p) throws IOException { try (Stream<Path> s = Files.walk(p)) { return s.noneMatch(Files::isRegularFile); } }
  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    // Reverse order lists children before their parents, so each directory is empty when it is
    // deleted.
    try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
  }
}
