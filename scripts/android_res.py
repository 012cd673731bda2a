#!/usr/bin/env python3
"""The Android half of the Maven build (see README.md), run by exec-maven-plugin in generate-sources.

1. Unpacks each AAR that copy-dependencies put in target/aar/main (target/aar/test): its classes.jar
   and libs/*.jar into target/classes (target/test-classes), its res/ into target/aar-res, with the
   four rewrites Debian's aapt1 needs.
2. Makes values/public.xml (and the id declarations) from the id tables
   src/main/java/com/jx/jztoolpro/R$*.java, so every id the code uses keeps its value.
3. Runs aapt: R.java for the app and each library package into target/generated-sources/r, and the
   resource package target/resources.ap_ that Robolectric reads (test_config.properties).
"""
import glob, os, re, shutil, subprocess, zipfile

ROOT = os.path.abspath(os.path.join(os.path.dirname(__file__), '..'))
T = os.path.join(ROOT, 'target')
RES = os.path.join(ROOT, 'src/main/res')
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
TABLES = os.path.join(ROOT, 'src/main/java/com/jx/jztoolpro')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PINNED = ['id', 'layout', 'string', 'color', 'drawable', 'mipmap', 'style', 'xml']


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                tmp = os.path.join(T, 'aar-jar.tmp')
                with open(tmp, 'wb') as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(tmp) as j:
                    j.extractall(dest, [n for n in j.namelist() if not n.startswith('META-INF/')])
                os.remove(tmp)


def fix_styleables(text):
    def block(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr\b[^>]*\bname="([^"]+)"', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
                if a.group(1).startswith('android:'):
                    line = re.sub(r'\s+format="[^"]*"', '', line)
            out.append(line)
        return '\n'.join(out)
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', block, text, flags=re.S)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    return re.sub(r'<id name=', '<item type="id" name=', text)


def unpack_res(aar, dest):
    with zipfile.ZipFile(aar) as z:
        names = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        rtxt = z.read('R.txt').decode() if 'R.txt' in z.namelist() else ''
        package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
        if not names:
            return None, None
        z.extractall(dest, names)
    for f in glob.glob(os.path.join(dest, 'res/**/*.xml'), recursive=True):
        with open(f, encoding='utf-8') as h:
            text = h.read()
        new = fix_styleables(text) if '/values' in f else text.replace('android:lStar=', 'app:lStar=')
        if new != text:
            with open(f, 'w', encoding='utf-8') as h:
                h.write(new)
    return os.path.join(dest, 'res'), package if rtxt.strip() else None


def defined(res):
    """The names each resource type defines under res/."""
    names = {t: set() for t in PINNED}
    for d in os.listdir(res):
        kind = d.split('-')[0]
        for f in os.listdir(os.path.join(res, d)):
            if kind == 'values':
                with open(os.path.join(res, d, f), encoding='utf-8') as h:
                    for tag, typ, name in re.findall(r'<(\w+)(?:\s+type="(\w+)")?\s+name="([^"]+)"', h.read()):
                        t = typ or tag
                        if t in names:
                            names[t].add(name)
            elif kind in names:
                names[kind].add(f.split('.')[0])
    return names


def public_xml(res):
    names = defined(res)
    public, ids = [], []
    for t in PINNED:
        with open(os.path.join(TABLES, 'R$%s.java' % t), encoding='utf-8') as h:
            table = re.findall(r'int (\w+) = (0x[0-9a-f]+);', h.read())
        by_field = {n.replace('.', '_'): n for n in names[t]}
        for field, value in table:
            if t == 'id':
                ids.append('  <item type="id" name="%s"/>' % field)
                public.append('  <public type="id" name="%s" id="%s"/>' % (field, value))
            elif field in by_field:
                public.append('  <public type="%s" name="%s" id="%s"/>' % (t, by_field[field], value))
    with open(os.path.join(res, 'values/ids_pinned.xml'), 'w', encoding='utf-8') as h:
        h.write('<resources>\n%s\n</resources>\n' % '\n'.join(ids))
    with open(os.path.join(res, 'values/public.xml'), 'w', encoding='utf-8') as h:
        h.write('<resources>\n%s\n</resources>\n' % '\n'.join(public))


def main():
    for d in ('aar-res', 'app-res', 'generated-sources/r'):
        shutil.rmtree(os.path.join(T, d), ignore_errors=True)
    res_dirs, packages = [], []
    for scope, classes in (('main', 'classes'), ('test', 'test-classes')):
        for aar in sorted(glob.glob(os.path.join(T, 'aar', scope, '*.aar'))):
            unpack_classes(aar, os.path.join(T, classes))
            if scope == 'main':
                res, package = unpack_res(aar, os.path.join(T, 'aar-res', os.path.basename(aar)[:-4]))
                if res:
                    res_dirs.append(res)
                if package and package not in packages:
                    packages.append(package)
    app_res = os.path.join(T, 'app-res')
    shutil.copytree(RES, app_res)
    os.makedirs(os.path.join(app_res, 'values'), exist_ok=True)
    public_xml(app_res)
    gen = os.path.join(T, 'generated-sources/r')
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', MANIFEST, '-S', app_res]
    for r in res_dirs:
        cmd += ['-S', r]
    cmd += ['-I', FRAMEWORK, '-J', gen, '-F', os.path.join(T, 'resources.ap_'),
            '--extra-packages', ':'.join(packages)]
    subprocess.run(cmd, check=True, env=dict(os.environ, LC_ALL='C'))
    tools = os.path.join(T, 'test-classes/com/android/tools')
    os.makedirs(tools, exist_ok=True)
    with open(os.path.join(tools, 'test_config.properties'), 'w') as h:
        h.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.jx.jztoolpro\n'
                % (os.path.join(T, 'resources.ap_'), MANIFEST))


if __name__ == '__main__':
    main()
