#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

Unpacks every AAR that the dependency plugin listed in target/aars.txt: its
classes.jar and libs/*.jar go into target/classes (those of target/aars-test.txt,
which only the tests use, into target/test-classes), its res/ into a copy that
Debian's aapt (v1) accepts. aapt then compiles the app's res/ with them into
target/resources.ap_ and R; each library gets an R with the names of its R.txt.
Last, it writes the configuration through which Robolectric finds the manifest
and the compiled resources.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP_PACKAGE = "com.lanterel.yishibao"
OWN_PACKAGES = ["com.lanterel.lib_common"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
target = os.path.join(base, "target")
classes = os.path.join(target, "classes")
unpacked = os.path.join(target, "aar")
gen_full = os.path.join(target, "r-full")
gen = os.path.join(target, "generated-sources", "r")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
app_res = os.path.join(base, "src", "main", "res")
assets = os.path.join(base, "src", "main", "assets")
apk = os.path.join(target, "resources.ap_")


def rewrite_values(text):
    # aapt v1 rejects <id name="x"/> in values; it takes <item type="id">.
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    # A styleable may not give a format to a framework attribute.
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
    return text


def unpack(aar, into=None):
    into = into or classes
    name = os.path.basename(aar)[:-4]
    out = os.path.join(unpacked, name)
    stamp = os.path.join(out, ".done")
    if not os.path.exists(stamp):
        shutil.rmtree(out, ignore_errors=True)
        os.makedirs(out)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for root, _, files in os.walk(os.path.join(out, "res")):
            for f in files:
                if f.endswith(".xml"):
                    p = os.path.join(root, f)
                    with open(p, encoding="utf-8") as fh:
                        text = fh.read()
                    if root.split(os.sep)[-1].startswith("values"):
                        new = rewrite_values(text)
                    else:
                        # an id used before the layout that defines it
                        new = text.replace('"@id/', '"@+id/')
                    if new != text:
                        with open(p, "w", encoding="utf-8") as fh:
                            fh.write(new)
        open(stamp, "w").close()
    jars = [os.path.join(out, "classes.jar")]
    libs = os.path.join(out, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith(".class") and not entry.endswith("module-info.class"):
                        dest = os.path.join(into, entry)
                        if not os.path.exists(dest):
                            os.makedirs(os.path.dirname(dest), exist_ok=True)
                            with open(dest, "wb") as fh:
                                fh.write(z.read(entry))
    for entry in z_loose(out):
        dest = os.path.join(into, os.path.relpath(entry, out))
        if not os.path.exists(dest):
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copyfile(entry, dest)
    package = re.search(r'package="([^"]+)"', open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()).group(1)
    return out, package


def z_loose(out):
    """Classes that an AAR holds beside classes.jar (databinding's mappers)."""
    for root, _, files in os.walk(out):
        for f in files:
            if f.endswith(".class"):
                yield os.path.join(root, f)


def parse_r(path):
    """type -> list of (declaration kind, name, value text) from an aapt R.java."""
    types = {}
    current = None
    text = re.sub(r"/\*.*?\*/", "", open(path, encoding="utf-8").read(), flags=re.S)
    for m in re.finditer(r"public static final class (\w+)|public static final (int\[\]|int) (\w+)\s*=\s*(\{[^}]*\}|[^;]+);", text):
        if m.group(1):
            current = types.setdefault(m.group(1), {})
        else:
            current[m.group(3)] = (m.group(2), " ".join(m.group(4).split()))
    return types


def write_r(package, types, names=None):
    lines = ["/* Generated at build time by scripts/android_resources.py. */", "package %s;" % package, "",
             "public final class R {"]
    for t in sorted(types):
        fields = types[t]
        wanted = sorted(fields) if names is None else sorted(n for n in names.get(t, ()) if n in fields)
        if not wanted:
            continue
        lines.append("  public static final class %s {" % t)
        for n in wanted:
            kind, value = fields[n]
            lines.append("    public static final %s %s = %s;" % (kind, n, value))
        lines.append("  }")
    lines.append("}")
    d = os.path.join(gen, *package.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w", encoding="utf-8") as fh:
        fh.write("\n".join(lines) + "\n")


def main():
    os.makedirs(classes, exist_ok=True)
    with open(os.path.join(target, "aars.txt"), encoding="utf-8") as fh:
        aars = [p for p in fh.read().strip().split(os.pathsep) if p.endswith(".aar")]
    libraries = []
    for aar in aars:
        libraries.append(unpack(aar))
    # AARs that only the tests use (Robolectric's androidx.test): classes only
    with open(os.path.join(target, "aars-test.txt"), encoding="utf-8") as fh:
        for aar in fh.read().strip().split(os.pathsep):
            if aar.endswith(".aar") and aar not in aars:
                unpack(aar, os.path.join(target, "test-classes"))

    shutil.rmtree(gen_full, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen_full)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
           "-I", FRAMEWORK, "-J", gen_full, "-F", apk, "--custom-package", APP_PACKAGE]
    if os.path.isdir(app_res):
        cmd += ["-S", app_res]
    for out, _ in libraries:
        if os.path.isdir(os.path.join(out, "res")):
            cmd += ["-S", os.path.join(out, "res")]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)

    types = parse_r(os.path.join(gen_full, *APP_PACKAGE.split("."), "R.java"))
    write_r(APP_PACKAGE, types)
    for package in OWN_PACKAGES:
        write_r(package, types)
    done = set([APP_PACKAGE] + OWN_PACKAGES)
    for out, package in libraries:
        rtxt = os.path.join(out, "R.txt")
        if package in done or not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
            continue
        names = {}
        for line in open(rtxt, encoding="utf-8"):
            parts = line.split()
            if len(parts) >= 3:
                names.setdefault(parts[1], set()).add(parts[2])
        write_r(package, types, names)
        done.add(package)

    config = os.path.join(target, "generated-test-resources", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as fh:
        fh.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                 % (manifest, apk, APP_PACKAGE))


if __name__ == "__main__":
    main()
