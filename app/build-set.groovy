// build-set.groovy: run by gmavenplus-plugin in the app module at `initialize`.
// The build set is every source file under src/main/java and stubs/ (the stand-ins for outside
// code, see README.md) except those that build-excluded.txt (at the project root) lists: one
// path a line, relative to the root, a folder ending in '/', then '#' and why it is left out. The set is laid out as symbolic links in
// target/build-set, which is the module's source directory, so kotlinc and javac see the same files.
import java.nio.file.Files

File root = project.basedir.parentFile
File set = new File(project.build.directory, 'build-set')
def excluded = new File(root, 'build-excluded.txt').readLines()
        .collect { it.replaceAll(/#.*/, '').trim() }.findAll { it }
def files = excluded.findAll { !it.endsWith('/') } as Set, folders = excluded.findAll { it.endsWith('/') }
def unknown = excluded.findAll { !new File(root, it).exists() }
if (unknown) throw new RuntimeException("build-excluded.txt names what is not there:\n  " + unknown.join('\n  '))

def wanted = [:]                                       // path in the set -> source file
[new File(root, 'src/main/java'), new File(root, 'stubs')].findAll { it.directory }.each { src ->
    src.eachFileRecurse { f ->
        if (!f.file || !(f.name.endsWith('.kt') || f.name.endsWith('.java'))) return
        String rel = root.toPath().relativize(f.toPath()).toString()
        if (rel.startsWith('stubs/backend/')) return          // the backend stand-in: built with the tests
        if (rel in files || folders.any { rel.startsWith(it) }) return
        String key = src.toPath().relativize(f.toPath()).toString()
        if (wanted.containsKey(key)) throw new RuntimeException("${rel} stands twice in the build set")
        wanted[key] = f
    }
}
set.mkdirs()
set.eachFileRecurse { f ->                             // links no longer wanted go; folders stay
    String rel = set.toPath().relativize(f.toPath()).toString()
    if (Files.isSymbolicLink(f.toPath()) && !wanted.containsKey(rel)) f.delete()
}
wanted.each { rel, f ->
    def link = new File(set, rel).toPath()
    if (Files.isSymbolicLink(link) && Files.readSymbolicLink(link) == f.toPath()) return
    Files.deleteIfExists(link)
    Files.createDirectories(link.parent)
    Files.createSymbolicLink(link, f.toPath())
}
log.info("build set: ${wanted.size()} source files; ${excluded.size()} entries left out (build-excluded.txt)")
