#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): puts the aar libraries' classes on the classpath,
links the sources that build into target/src, and compiles the app's and the aars' res/ with
Debian's aapt into the resource apk and R classes that the compile and Robolectric use.

Usage: prepare_android.py <framework-res.apk>   (run from the project folder)"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.getcwd()
TARGET = os.path.join(ROOT, 'target')
JAVA = os.path.join(ROOT, 'src/main/java')
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(ROOT, 'src/main/res')
# Resources of the stand-ins in stubs/ (for libraries the registry doesn't serve).
STUB_RES = os.path.join(ROOT, 'stubs/res')
ASSETS = os.path.join(ROOT, 'src/main/assets')
# aapt's R classes stand in for these: their attr ids (0x7f04...) can't be reproduced by aapt v1.
COMMITTED_R = {'com/hb/browser/R.java', 'com/hb/adcore/R.java'}
# Packages that read the app's R under their own name (no aar brings their R).
EXTRA_R = ['com.hb.adcore', 'com.qmuiteam.qmui.arch']


def read_list(path):
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p]


def unzip_classes(aar, dest, stamp_dir):
    stamp = os.path.join(stamp_dir, hashlib.md5(aar.encode()).hexdigest())
    if os.path.exists(stamp):
        return
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
        for name in jars:
            tmp = os.path.join(stamp_dir, 'tmp.jar')
            with open(tmp, 'wb') as f:
                f.write(z.read(name))
            with zipfile.ZipFile(tmp) as j:
                for entry in j.namelist():
                    if entry.endswith('/') or entry.upper().startswith('META-INF/MANIFEST') or entry.upper().endswith(('.SF', '.RSA', '.DSA')):
                        continue
                    j.extract(entry, dest)
            os.remove(tmp)
    open(stamp, 'w').close()


def link_sources():
    out = os.path.join(TARGET, 'src')
    shutil.rmtree(out, ignore_errors=True)
    for base, _, files in os.walk(JAVA):
        for name in files:
            rel = os.path.relpath(os.path.join(base, name), JAVA)
            if rel in COMMITTED_R:
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(os.path.join(base, name), dest)


def normalise_values(text):
    """aapt v1 lacks three newer-tool constructs of the aars' values files."""
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)

    def styleable(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr\b[^>]*\bname="([^"]+)"', line)
            if a:
                if a.group(1) in seen and line.strip().endswith('/>'):
                    continue
                seen.add(a.group(1))
                if a.group(1).startswith('android:'):
                    line = re.sub(r'\s+format="[^"]*"', '', line)
            out.append(line)
        return '\n'.join(out)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)


def copy_res(aar, dest):
    """Copies the aar's res into dest; returns its package, R.txt lines and dest (None without res)."""
    with zipfile.ZipFile(aar) as z:
        package = re.search(rb'package="([^"]+)"', z.read('AndroidManifest.xml')).group(1).decode()
        rtxt = z.read('R.txt').decode() if 'R.txt' in z.namelist() else ''
        names = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        if not names:
            return package, rtxt.splitlines(), None
        for n in names:
            data = z.read(n)
            if n.startswith('res/values') and n.endswith('.xml'):
                data = normalise_values(data.decode('utf-8')).encode('utf-8')
            path = os.path.join(dest, n[len('res/'):])
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as f:
                f.write(data)
        return package, rtxt.splitlines(), dest


def referenced_ids(res_dirs):
    ids = set()
    for d in res_dirs:
        for base, _, files in os.walk(d):
            for name in files:
                if name.endswith('.xml'):
                    ids.update(re.findall(r'"@id/([A-Za-z0-9_.]+)"', open(os.path.join(base, name), encoding='utf-8', errors='replace').read()))
    return ids


def r_java(package, symbols, wanted=None):
    """Writes package.R with the app's final ids; wanted limits it to an aar's own symbols."""
    classes = {}
    for kind, rtype, name, value in symbols:
        if wanted is not None and (rtype, name) not in wanted:
            continue
        classes.setdefault(rtype, []).append('    public static final %s %s = %s;' % (kind, name, value.replace('{', '{ ').replace('}', ' }') if kind == 'int[]' else value))
    body = '\n'.join('  public static final class %s {\n%s\n  }' % (t, '\n'.join(f)) for t, f in sorted(classes.items()))
    path = os.path.join(TARGET, 'generated-sources/r', package.replace('.', '/'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write('/* Generated by scripts/prepare_android.py from aapt\'s R.txt. */\npackage %s;\n\npublic final class R {\n%s\n}\n' % (package, body))


def write_test_config():
    """Tells Robolectric where the manifest, the resource apk and the assets are."""
    config = os.path.join(TARGET, 'test-classes/com/android/tools/test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.hb.browser\nandroid_merged_assets=%s\n'
                % (MANIFEST, os.path.join(TARGET, 'resources.ap_'), ASSETS))


def main():
    framework = sys.argv[1]
    compile_aars = read_list(os.path.join(TARGET, 'aars.txt'))
    test_aars = [a for a in read_list(os.path.join(TARGET, 'test-aars.txt')) if a not in compile_aars]
    stamps = os.path.join(TARGET, 'aar-classes-stamps')
    os.makedirs(stamps, exist_ok=True)
    for aar in compile_aars:
        unzip_classes(aar, os.path.join(TARGET, 'aar-classes'), stamps)
    for aar in test_aars:
        unzip_classes(aar, os.path.join(TARGET, 'aar-test-classes'), stamps)
    # The output folders start from the aars' classes alone each build, so no class of an
    # earlier build stands beside the sources that replace it.
    for name in ('classes', 'test-classes'):
        shutil.rmtree(os.path.join(TARGET, name), ignore_errors=True)
        if os.path.isdir(os.path.join(TARGET, 'aar-' + name)):
            shutil.copytree(os.path.join(TARGET, 'aar-' + name), os.path.join(TARGET, name), copy_function=os.link)
    write_test_config()
    link_sources()

    # Resources: skipped when no input changed since the last run.
    inputs = [MANIFEST, framework] + compile_aars
    for d in (APP_RES, STUB_RES, ASSETS):
        for base, _, files in os.walk(d):
            inputs += [os.path.join(base, f) for f in files]
    digest = hashlib.md5(repr([(p, os.path.getmtime(p)) for p in sorted(inputs)]).encode()).hexdigest()
    stamp = os.path.join(TARGET, 'res-stamp')
    if os.path.exists(stamp) and open(stamp).read() == digest and os.path.exists(os.path.join(TARGET, 'resources.ap_')):
        return
    lib_root = os.path.join(TARGET, 'aar-res')
    shutil.rmtree(lib_root, ignore_errors=True)
    libs = []
    for i, aar in enumerate(compile_aars):
        package, rtxt, res = copy_res(aar, os.path.join(lib_root, '%02d-%s' % (i, os.path.basename(aar)[:-4])))
        if res or ''.join(rtxt).strip():
            libs.append((package, rtxt, res))
    res_dirs = [APP_RES, STUB_RES] + [r for _, _, r in libs if r]
    ids_dir = os.path.join(lib_root, 'zz-ids/values')
    os.makedirs(ids_dir)
    with open(os.path.join(ids_dir, 'ids.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s</resources>\n' % ''.join(
            '  <item type="id" name="%s"/>\n' % i for i in sorted(referenced_ids(res_dirs))))
    gen = os.path.join(TARGET, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', MANIFEST, '-I', framework,
           '-J', gen, '--output-text-symbols', TARGET, '-F', os.path.join(TARGET, 'resources.ap_')]
    for d in res_dirs + [os.path.dirname(ids_dir)]:
        if os.path.isdir(d):
            cmd += ['-S', d]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    subprocess.run(cmd, check=True)
    symbols = []
    for line in open(os.path.join(TARGET, 'R.txt')):
        kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
        symbols.append((kind, rtype, name, value))
    for package in EXTRA_R:
        r_java(package, symbols)
    done = {'com.hb.browser'} | set(EXTRA_R)
    for package, rtxt, _ in libs:
        if package in done:
            continue
        done.add(package)
        r_java(package, symbols, {tuple(l.split(' ', 3)[1:3]) for l in rtxt if l.strip()})
    with open(stamp, 'w') as f:
        f.write(digest)


if __name__ == '__main__':
    main()
