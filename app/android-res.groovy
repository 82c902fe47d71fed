// android-res.groovy: run by gmavenplus-plugin in an Android module at `generate-sources`.
// Dependencies are resolved by then, and android-deps.groovy has made each AAR's classes its .jar.
// gmavenplus binds: project (this module), session, log.
//
// Debian's aapt compiles src/main/res together with the res/ of every AAR on the class path
// (an AAR is a .jar with an .aar beside it in the local repository). It writes:
//  - target/android/resources.ap_, which Robolectric loads (see
//    src/test/resources/com/android/tools/test_config.properties);
//  - R.java for the app package; ids pinned in res/values/public.xml keep their values.
// Then every AAR package with an R.txt gets its own R.java, holding that AAR's symbols with the
// app's ids. Library code refers to e.g. androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner.
// Properties: android.framework (aapt's -I), android.framework.api (its API level).
import java.util.zip.ZipFile

File out = new File(project.build.directory, 'android')
def prop = { String k, String dflt -> session.userProperties[k] ?: project.properties[k] ?: dflt }
String framework = prop('android.framework', '/usr/share/android-framework-res/framework-res.apk')
int frameworkApi = prop('android.framework.api', '29') as int
Set<String> known = null
def frameworkAttrs = { ->
    if (known == null) known = ['aapt', 'dump', 'resources', framework].execute().text
            .findAll(/spec resource 0x0101\w{4} android:attr\/(\w+)/) { it[1] } as Set
    known }

// ---- AARs on the class path, nearest first: unpack res/, R.txt, manifest; make res/ fit aapt 1 ----
def libs = []
project.artifacts.each { a ->
    File aar = new File(a.file.path.replaceAll(/\.jar$/, '.aar'))
    if (!a.file.name.endsWith('.jar') || !aar.file) return
    File dir = new File(out, "aars/${a.groupId}/${a.artifactId}-${a.version}")
    File stamp = new File(dir, '.unpacked')
    libs << dir
    if (stamp.file && stamp.text == "${aar.path} ${framework}") return
    dir.deleteDir(); dir.mkdirs()
    new ZipFile(aar).withCloseable { z -> z.entries().each { e ->
        if (e.directory || !(e.name in ['AndroidManifest.xml', 'R.txt'] || e.name.startsWith('res/'))) return
        def api = (e.name =~ /^res\/[^\/]+-v(\d+)\//)          // alternatives for APIs newer than the
        if (api && (api[0][1] as int) > frameworkApi) return    // framework aapt links against are left out
        File f = new File(dir, e.name); f.parentFile.mkdirs()
        z.getInputStream(e).withCloseable { i -> f.withOutputStream { o -> o << i } } } }
    // Debian's aapt is aapt 1 (Android 10): none of aapt 2's additions, framework attrs of API 29 only
    def missing = [] as Set, xmls = [], macros = [:]
    if (new File(dir, 'res').exists()) new File(dir, 'res').eachFileRecurse { if (it.name.endsWith('.xml')) xmls << it }
    xmls.each { f -> f.text.findAll(/(?s)<macro name="([^"]+)">(.*?)<\/macro>/) { all, n, v -> macros[n] = v.trim() } }
    xmls.each { f ->
        String x = f.text
        String y = x.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                .replaceAll(/(?s)\s*<macro name="[^"]+">.*?<\/macro>/, '').replaceAll(/@macro\/([\w.]+)/) { all, n -> macros[n] ?: all }
                .replaceAll(/<dimen name="([^"]+)">([-\d.]+%p?)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
                .replaceAll(/"@id\//, '"@+id/')                          // forward references
        // a framework attr: no format=; if the framework lacks it, in a styleable it becomes a local
        // attr (nothing sets it, as on an old device: the R.styleable field stays), elsewhere it is dropped
        y = y.replaceAll(/<attr\b[^>]*?\bname="android:(\w+)"[^>]*?\/>/) { all, n ->
            n in frameworkAttrs() ? "<attr name=\"android:${n}\"/>" : "<attr name=\"android_${missing << n; n}\"/>" }
        y = y.replaceAll(/(?s)\s*<item name="android:(\w+)"[^>]*>[^<]*<\/item>/) { all, n -> n in frameworkAttrs() ? all : '' }
        y = y.replaceAll(/\s+android:(\w+)="[^"]*"/) { all, n -> n in frameworkAttrs() ? all : '' }
        if (y != x) f.text = y }
    new File(dir, 'missing-attrs.txt').text = missing.join('\n')
    stamp.text = "${aar.path} ${framework}"
}

// ---- aapt: resources.ap_, the app's R.java and R.txt (skipped when nothing changed) ----
File main = new File(prop('android.main', 'src/main')).canonicalFile
File manifest = new File(main, 'AndroidManifest.xml'), appRes = new File(main, 'res')
String extraPackages = prop('android.extraPackages', '')
File gen = new File(project.build.directory, 'generated-sources/r'), apk = new File(out, 'resources.ap_')
def pkgOf = { File m -> (m.text =~ /package="([^"]+)"/)[0][1] }
def resDirs = libs.collect { new File(it, 'res') }.findAll { it.list()?.length }
def compatAttrs = libs.collectMany { new File(it, 'missing-attrs.txt').readLines() }.findAll { it } as TreeSet
if (compatAttrs) {
    File values = new File(out, 'compat-res/values'); values.mkdirs()
    String x = '<resources>\n' + compatAttrs.collect { "  <attr name=\"android_${it}\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>" }.join('\n') + '\n</resources>\n'
    File f = new File(values, 'attrs.xml'); if (!f.exists() || f.text != x) f.text = x
    resDirs << values.parentFile
}
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest.path,
           '-I', framework, '-J', gen.path] + (extraPackages ? ['--extra-packages', extraPackages] : []) + [ '--output-text-symbols', out.path, '-F', apk.path, '-S', appRes.path] +
          resDirs.collectMany { ['-S', it.path] }
File cmdFile = new File(out, 'aapt.cmd')
long newest = ([manifest, appRes] + (appRes.listFiles() ?: []).collectMany { [it] + ((it.listFiles() ?: []) as List) })*.lastModified().max()
if (apk.file && gen.exists() && cmdFile.file && cmdFile.text == cmd.join('\n') && newest <= apk.lastModified()) {
    project.addCompileSourceRoot(gen.path)
    return
}
gen.deleteDir(); gen.mkdirs()
def p = cmd.execute(); def text = new StringBuffer(); p.consumeProcessOutput(text, text)
if (p.waitFor() != 0) throw new RuntimeException("aapt failed:\n${cmd.join(' ')}\n${text}")

// ---- R.java of each AAR package: the symbols of its R.txt, with the ids aapt gave them ----
def symbols = [:]                                      // "type name" -> [javaType, type, name, value]
new File(out, 'R.txt').eachLine { l -> def s = l.split(' ', 4); symbols["${s[1]} ${s[2]}"] = s }
def byPackage = [:].withDefault { new TreeMap().withDefault { new TreeMap() } }   // pkg -> type -> name -> line
int unknown = 0
libs.each { dir ->
    File rtxt = new File(dir, 'R.txt')
    if (!rtxt.length()) return
    def fields = byPackage[pkgOf(new File(dir, 'AndroidManifest.xml'))]
    rtxt.eachLine { l -> def k = l.split(' ', 4); def s = symbols["${k[1]} ${k[2]}"]
        if (s) fields[s[1]][s[2]] = "    public static final ${s[0]} ${s[2]} = ${s[3]};"
        else if (!fields[k[1]][k[2]]) {                 // e.g. only in a left-out -v31 folder: id 0, so
            unknown++                                   // using it fails with Resources.NotFoundException
            fields[k[1]][k[2]] = "    public static final ${k[0]} ${k[2]} = ${k[0] == 'int[]' ? '{}' : '0'};" } }
}
byPackage.remove(pkgOf(manifest))
byPackage.each { pkg, types ->
    File f = new File(gen, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs()
    f.text = "package ${pkg};\n\npublic final class R {\n" + types.collect { type, fields ->
        "  public static final class ${type} {\n" + fields.values().collect { '  ' + it }.join('\n') + '\n  }\n' }.join('') + '}\n'
}
cmdFile.text = cmd.join('\n')
log.info("aapt: app res + ${resDirs.size()} AAR res dirs; R.java for the app and ${byPackage.size()} AAR packages" +
        (unknown ? "; ${unknown} R.txt symbols without a resource (id 0)" : '') +
        (compatAttrs ? "; framework attrs newer than API ${frameworkApi} made local: ${compatAttrs.join(', ')}" : ''))
project.addCompileSourceRoot(gen.path)
