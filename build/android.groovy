// Android build steps plain Maven lacks (see README): AARs onto the classpath, a jetifier for the
// AARs still built on the old support library, and aapt making R and the resource package.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.commons.ClassRemapper
import org.objectweb.asm.commons.Remapper
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

def base = project.basedir
def target = new File(project.build.directory)
def work = new File(target, 'android')
work.mkdirs()

def jetified = [
    'android/support/v4/app/Fragment'                      : 'androidx/fragment/app/Fragment',
    'android/support/v4/app/FragmentActivity'              : 'androidx/fragment/app/FragmentActivity',
    'android/support/v4/app/FragmentManager'               : 'androidx/fragment/app/FragmentManager',
    'android/support/v4/content/ContextCompat'             : 'androidx/core/content/ContextCompat',
    'android/support/v4/view/NestedScrollingChild'         : 'androidx/core/view/NestedScrollingChild',
    'android/support/v4/view/NestedScrollingChildHelper'   : 'androidx/core/view/NestedScrollingChildHelper',
    'android/support/v4/view/NestedScrollingParent'        : 'androidx/core/view/NestedScrollingParent',
    'android/support/v4/view/NestedScrollingParentHelper'  : 'androidx/core/view/NestedScrollingParentHelper',
    'android/support/v4/view/ScrollingView'                : 'androidx/core/view/ScrollingView',
    'android/support/v4/view/ViewCompat'                   : 'androidx/core/view/ViewCompat',
    'android/support/v4/view/ViewPager'                    : 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/widget/NestedScrollView'           : 'androidx/core/widget/NestedScrollView',
    'android/support/v7/widget/RecyclerView'               : 'androidx/recyclerview/widget/RecyclerView',
    'android/support/design/widget/CoordinatorLayout'      : 'androidx/coordinatorlayout/widget/CoordinatorLayout',
    'android/support/design/widget/AppBarLayout'           : 'com/google/android/material/appbar/AppBarLayout',
]
def remapper = new Remapper() {
    @Override
    String map(String name) {
        if (name.startsWith('android/support/annotation/')) return 'androidx/annotation/' + name.substring(27)
        def outer = name.indexOf('$') > 0 ? name.substring(0, name.indexOf('$')) : name
        def to = jetified[outer]
        return to == null ? name : to + name.substring(outer.length())
    }
}

// one classes.jar per AAR: its own classes, its libs/*.jar, support-library names mapped to androidx
def repack = { File dir ->
    def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
    def out = new File(dir, 'classes-all.jar')
    def seen = [] as Set
    out.withOutputStream { os ->
        def zos = new ZipOutputStream(os)
        jars.findAll { it.exists() }.each { jar ->
            def zip = new ZipFile(jar)
            zip.entries().each { ZipEntry e ->
                if (e.isDirectory() || !seen.add(e.name)) return
                byte[] bytes = zip.getInputStream(e).bytes
                if (e.name.endsWith('.class') && new String(bytes, 'ISO-8859-1').contains('android/support/')) {
                    def cw = new ClassWriter(0)
                    new ClassReader(bytes).accept(new ClassRemapper(cw, remapper), 0)
                    bytes = cw.toByteArray()
                }
                zos.putNextEntry(new ZipEntry(e.name))
                zos.write(bytes)
                zos.closeEntry()
            }
            zip.close()
        }
        zos.finish()
    }
    return out
}

def handler = new DefaultArtifactHandler('aar')
handler.addedToClasspath = true
def resDirs = []
def packages = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(work, "aar/${a.groupId}-${a.artifactId}-${a.version}")
    def done = new File(dir, 'classes-all.jar')
    if (!done.exists() || done.lastModified() < a.file.lastModified()) {
        dir.deleteDir()
        dir.mkdirs()
        def zip = new ZipFile(a.file)
        zip.entries().each { ZipEntry e ->
            def f = new File(dir, e.name)
            if (e.isDirectory()) { f.mkdirs(); return }
            f.parentFile.mkdirs()
            f.bytes = zip.getInputStream(e).bytes
        }
        zip.close()
        // aapt v1 does not know <id name="x"/> inside values files
        if (new File(dir, 'res').isDirectory()) new File(dir, 'res').eachFileRecurse { f ->
            if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
                f.text = f.getText('UTF-8').replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            }
        }
        repack(dir)
    }
    a.file = done
    a.artifactHandler = handler
    if (a.artifactId == 'material') return // its classes only: SmartRefreshLayout's DesignUtil names AppBarLayout
    def res = new File(dir, 'res')
    if (res.isDirectory() && res.list().length > 0) resDirs << res.path
    def symbols = new File(dir, 'R.txt')
    if (symbols.exists() && symbols.length() > 0) {
        packages << (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    }
}

def run = { List cmd ->
    def p = cmd.collect { it.toString() }.execute()
    def err = new StringBuffer()
    p.consumeProcessErrorStream(err)
    p.inputStream.text
    if (p.waitFor() != 0) throw new RuntimeException("${cmd.join(' ')}\n$err")
}

// android:lStar (API 31) is missing from Debian's framework-res (API 29): a tiny package adds it
def ext = new File(work, 'framework-ext')
new File(ext, 'res/values').mkdirs()
new File(ext, 'AndroidManifest.xml').text = '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n'
new File(ext, 'res/values/attrs.xml').text = '''<resources>
    <attr name="lStar" format="reference|string|integer|boolean|color|float|dimension|fraction"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
'''
run(['aapt', 'package', '-f', '-x', '-M', new File(ext, 'AndroidManifest.xml'), '-S', new File(ext, 'res'), '-F', new File(work, 'framework-ext.apk')])

// R for the app and every library package, and the resource package Robolectric loads
def stubPackages = new File(base, 'stubs/libs/packages.txt')
if (stubPackages.exists()) packages.addAll(stubPackages.readLines()*.trim().findAll { it })
def gen = new File(work, 'r')
gen.deleteDir()
gen.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch',
           '-M', new File(base, 'src/main/AndroidManifest.xml'),
           '-I', '/usr/share/android-framework-res/framework-res.apk', '-I', new File(work, 'framework-ext.apk'),
           '-S', new File(base, 'src/main/res')]
if (new File(base, 'stubs/libs/res').isDirectory()) cmd += ['-S', new File(base, 'stubs/libs/res')]
resDirs.each { cmd += ['-S', it] }
if (new File(base, 'src/main/assets').isDirectory()) cmd += ['-A', new File(base, 'src/main/assets')]
cmd += ['-J', gen, '--extra-packages', packages.unique().join(':'), '-F', new File(work, 'resources.ap_')]
run(cmd)

// R.java is large: copy it only when it changed, and then have the app's classes compiled again
def rOut = new File(target, 'generated-sources/r')
def changed = false
gen.eachFileRecurse { f ->
    if (!f.isFile()) return
    def to = new File(rOut, f.path.substring(gen.path.length()))
    if (!to.exists() || to.text != f.text) {
        to.parentFile.mkdirs()
        to.text = f.text
        changed = true
    }
}
if (changed) new File(target, 'maven-status/maven-compiler-plugin/compile/default-compile').deleteDir()

def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').path}
android_resource_apk=${new File(work, 'resources.ap_').path}
android_custom_package=com.calbero.ebike
"""
