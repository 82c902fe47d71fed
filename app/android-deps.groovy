// android-deps.groovy: run by gmavenplus-plugin in the ROOT pom at `validate`. The root is built
// first, so this runs before any module resolves its dependencies. (Maven 3 resolves a module's
// dependencies before the first plugin of that module runs, so this can't live in the app module.)
// gmavenplus binds: project (the root), session, log.
//
// For every reactor module that names its Android sources in the property android.main:
//  1. Align versions the way Gradle does. The highest version requested anywhere in the graph wins,
//     including the same-group constraints that Gradle publishes as <dependencyManagement> in the
//     POMs. Exception: artifacts the module manages itself (BOM imports, <dependencyManagement>).
//     AndroidX POMs pin sibling modules with hard ranges ([2.6.1,2.6.1]), which Maven 3 can't
//     reconcile; managed versions override them. The result is added to the module's
//     dependencyManagement (in memory) and written to target/android/<module>-aligned-versions.txt.
//  2. Some artifacts have an .aar but no .jar. These are the AARs, and also the many androidx POM
//     references to AARs that lack <type>aar</type>. For each one, the AAR's classes.jar and its
//     libs/*.jar are merged and installed into the local repository as that missing .jar.
//  3. <type>aar</type> is mapped to that .jar and marked "on the class path". After that, Maven
//     itself puts every AAR's classes on the compile, test and surefire class paths.
import org.apache.maven.RepositoryUtils
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.artifact.handler.manager.ArtifactHandlerManager
import org.apache.maven.artifact.versioning.ComparableVersion
import org.apache.maven.model.DependencyManagement
import org.eclipse.aether.DefaultRepositoryCache
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.collection.DependencyCollectionException
import org.eclipse.aether.graph.Dependency
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.ArtifactResolutionException
import org.eclipse.aether.resolution.VersionRangeResolutionException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

RepositorySystem system = session.container.lookup(RepositorySystem)
def repoSession = session.repositorySession
def lrm = repoSession.localRepositoryManager
def types = repoSession.artifactTypeRegistry
def newer = { String a, String b -> b == null || new ComparableVersion(a) > new ComparableVersion(b) }
def ga = { a -> "${a.groupId}:${a.artifactId}".toString() }
def lower = { String v -> v?.replaceAll(/[\[\]()]/, '')?.split(',')?.find { it } }   // [2.6.1,2.6.1] -> 2.6.1
def withExt = { a, String ext -> new DefaultArtifact(a.groupId, a.artifactId, a.classifier, ext, a.version) }
def localFile = { a, String ext -> new File(lrm.repository.basedir, lrm.getPathForLocalArtifact(withExt(a, ext))) }
def asManaged = { Map<String, String> versions -> versions.collectMany { k, v ->
    def (g, a) = k.split(':'); ['jar', 'aar'].collect { new Dependency(new DefaultArtifact(g, a, '', it, v), '') } } }

def collect = { app, List managed, boolean dirty ->
    def s = new DefaultRepositorySystemSession(repoSession)
    s.cache = new DefaultRepositoryCache()              // private cache: Maven's own run starts clean
    if (dirty) {
        s.dependencyGraphTransformer = null             // keep every requested version...
        s.setConfigProperty('aether.dependencyManager.verbose', true)   // ...and what was asked before management
    }
    def req = new CollectRequest(app.dependencies.collect { RepositoryUtils.toDependency(it, types) }, managed,
            app.remoteProjectRepositories)
    def result
    try { result = system.collectDependencies(s, req) } catch (DependencyCollectionException e) {
        if (!dirty) throw e
        result = e.result
    }
    result.metaClass.session = s
    result
}
def resolve = { app, List arts ->
    def reqs = arts.collect { new ArtifactRequest(it, app.remoteProjectRepositories, null) }
    try { system.resolveArtifacts(repoSession, reqs) } catch (ArtifactResolutionException e) { e.results }
}

for (app in session.projects.findAll { it.properties['android.main'] }) {
    def userManaged = (app.dependencyManagement?.dependencies ?: []).collect { RepositoryUtils.toDependency(it, types) }
    def pinned = userManaged.collect { ga(it.artifact) } as Set

    File out = new File(project.build.directory, 'android'); out.mkdirs()     // the root's target: `clean` of the module runs later
    File cache = new File(out, "${app.artifactId}.cache")          // skips steps 1 and 2's collection when nothing changed
    String key = (app.dependencies + (app.dependencyManagement?.dependencies ?: [])).collect { d ->
        "$d.groupId:$d.artifactId:$d.type:$d.classifier:$d.version:$d.scope:$d.optional:${d.exclusions.collect { "$it.groupId:$it.artifactId" }}" }
        .join('\n').md5()
    Map<String, String> aligned = [:]
    def nodes = [], parentOf = [:]
    if (cache.file && cache.readLines()[0] == key) {
        cache.readLines().drop(1).each { l -> if (l.startsWith('= ')) { def (k, v) = l.substring(2).split('='); aligned[k] = v } else nodes << new DefaultArtifact(l) }
    } else {
        // ---- 1. align (a few rounds, until nothing changes) ----
        for (int round = 0; round < 10; round++) {
            def result = collect(app, userManaged + asManaged(aligned), true)
            Map<String, String> best = [:]
            def offer = { String k, String v -> if (v && !(k in pinned) && newer(v, best[k])) best[k] = v }
            def seen = Collections.newSetFromMap(new IdentityHashMap())
            def visit
            visit = { n -> if (seen.add(n)) n.children.each { c ->
                offer(ga(c.artifact), c.artifact.version)                       // version in the graph
                offer(ga(c.artifact), lower(c.data['premanaged.version']))      // version its parent asked for
                visit(c) } }
            visit(result.root)
            result.exceptions.findAll { it instanceof VersionRangeResolutionException }.each {   // e.g. [1.7.8] not in metadata
                offer(ga(it.result.request.artifact), lower(it.result.request.artifact.version)) }
            seen.findAll { it.artifact }.collect { it.artifact }.unique { it.toString() }.each { a ->   // group constraints
                system.readArtifactDescriptor(result.session, new ArtifactDescriptorRequest(a, app.remoteProjectRepositories, null))
                    .managedDependencies*.artifact.findAll { it.groupId == a.groupId }
                    .each { m -> [ga(m), ga(m) + '-android', ga(m) + '-jvm'].findAll { best.containsKey(it) }.each { offer(it, m.version) } } }
            if (best == aligned) break
            aligned = best
        }
        // ---- 2a. the graph Maven will resolve ----
        def walk
        walk = { n -> n.children.each { c -> def a = c.artifact
            if (c.dependency.scope != 'system' && a.extension in ['jar', 'aar'] && !parentOf.containsKey(a.toString())) {
                parentOf[a.toString()] = n.artifact?.toString(); nodes << a; walk(c) } } }
        walk(collect(app, userManaged + asManaged(aligned), false).root)
    }
    new File(out, "${app.artifactId}-aligned-versions.txt").text = aligned.collect { k, v -> "$k:$v" }.sort().join('\n') + '\n'
    if (app.model.dependencyManagement == null) app.model.dependencyManagement = new DependencyManagement()
    aligned.each { k, v -> def (g, a) = k.split(':'); ['jar', 'aar'].each { t ->
        app.model.dependencyManagement.addDependency(new org.apache.maven.model.Dependency(groupId: g, artifactId: a, version: v, type: t)) } }

    // ---- 2b. every .jar Maven will ask for must exist ----
    def wanted = nodes.findAll { !localFile(it, 'jar').exists() }     // nothing to do once all are there
    def missing = resolve(app, wanted.collect { withExt(it, 'jar') }).findAll { !it.resolved }*.request*.artifact
    def aars = resolve(app, missing.collect { withExt(it, 'aar') })
    // neither jar nor aar: fine for a <packaging>pom</packaging> (e.g. kotlin-stdlib-common 2.x), an
    // empty jar stands in; anything else is not to be had from the registry
    def bad = aars.findAll { r -> !r.resolved && !(localFile(r.request.artifact, 'pom').with { it.file && it.text.contains('<packaging>pom</packaging>') } &&
            r.exceptions.every { it instanceof org.eclipse.aether.transfer.ArtifactNotFoundException }) }
    if (bad) throw new RuntimeException("${app.artifactId}: neither jar nor aar to be had for\n" + bad.collect { r ->
        def k = withExt(r.request.artifact, 'jar').toString(), path = []
        for (def p = parentOf[k] ?: parentOf[withExt(r.request.artifact, 'aar').toString()]; p; p = parentOf[p]) path << p
        "  ${r.request.artifact} (${r.exceptions[0]?.message?.take(80)})" + (path ? "\n      needed by ${path.join(' <- ')}" : '') }.join('\n'))
    aars.each { r ->
        File jar = localFile(r.request.artifact, 'jar'), tmp = new File(jar.path + '.part')
        jar.parentFile.mkdirs()
        def names = [] as Set
        new ZipOutputStream(tmp.newOutputStream()).withCloseable { zo -> if (r.resolved) new ZipFile(r.artifact.file).withCloseable { aar ->
            aar.entries().findAll { it.name == 'classes.jar' || it.name ==~ /libs\/[^\/]+\.jar/ }.each { inner ->
                def zi = new ZipInputStream(aar.getInputStream(inner))
                for (def e = zi.nextEntry; e != null; e = zi.nextEntry) {
                    if (!e.directory && names.add(e.name)) { zo.putNextEntry(new ZipEntry(e.name)); zo << zi; zo.closeEntry() }
                } } } }
        tmp.renameTo(jar)
    }
    cache.text = ([key] + aligned.collect { k, v -> "= $k=$v" } + nodes*.toString()).join('\n')
    log.info("${app.artifactId}: ${aligned.size()} artifacts aligned, ${nodes.size()} in the graph, " +
            "${aars.count { it.resolved }} AAR classes installed as jars now")
}

// ---- 3. type aar -> its .jar, on the class path ----
def handler = new DefaultArtifactHandler('aar')
handler.extension = 'jar'; handler.language = 'java'; handler.addedToClasspath = true
session.container.lookup(ArtifactHandlerManager).addHandlers(['aar': handler])
