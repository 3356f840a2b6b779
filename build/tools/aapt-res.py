#!/usr/bin/env python3
"""Merge the app's res/ with every unpacked AAR's res/ and run Debian's (Android-10-era) aapt:
writes R.java for the app package + every library package (--extra-packages) and the
resource APK (-F) that Robolectric loads in binary-resources mode.

aapt 1 + framework-res.apk of API 29 cannot digest some newer AndroidX/Material resources, so
each AAR's res/ is first copied through a filter:
  * resource dirs qualified -vNN with NN > FRAMEWORK_API (values-v31, color-v31, ...) are dropped
  * <macro> elements (aapt2-only) are inlined: @macro/x -> its value, element removed
  * layouts: ="@id/x" becomes ="@+id/x" (aapt1 rejects forward references to ids)
  * <dimen name="x">30%</dimen> becomes <item type="dimen" format="fraction" ...>
  * <id name="x"/> (aapt2-only shorthand) becomes <item type="id" name="x"/>
  * <attr name="android:foo" format="..."/> inside declare-styleable loses its format
  * android:xyz attributes / <item name="android:xyz"> / <attr name="android:xyz"/> whose attr is
    not in the framework (e.g. android:lStar, API 31) are dropped
  * XML attributes / <item>s whose value references a framework resource that API 29 lacks
    (@android:color/system_*, ?android:attr/newThing) are dropped

usage: aapt-res.py AARS_DIR APP_MANIFEST APP_RES OUT_DIR GEN_DIR [APP_ASSETS [ANDROID_ALL_JAR [SRC_DIR]]]
  SRC_DIR: the app's sources; every package whose R they import ("import x.y.R") gets an R too
  AARS_DIR holds the .aar files (maven-dependency-plugin copy-dependencies includeTypes=aar)
"""
import os, re, shutil, subprocess, sys, zipfile

AAPT = os.environ.get("AAPT", "aapt")
# AARs whose res/ aapt 1 can't take beside the others and that the app's code reads no resource of:
# exoplayer-ui 2.x defines the same attrs as media3-ui with other formats; places has <font> in values.
SKIP_RES = ("exoplayer-ui-", "places-")
# in-tree library packages whose sources use their own package's R without importing it, and
# skipped libraries whose R the sources name in full (their few resources are in the app's res)
OWN_PACKAGE_R = ("com.almevia.msp.debug", "com.google.android.libraries.places")
FRAMEWORK = os.environ.get("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk")


def framework_resources():
    out = subprocess.run([AAPT, "dump", "resources", FRAMEWORK], capture_output=True, text=True, check=True).stdout
    res = set(re.findall(r"spec resource 0x[0-9a-f]+ android:([\w-]+)/([\w.]+):", out))
    api = int(re.search(r"sdkVersion:'(\d+)'", subprocess.run(
        [AAPT, "dump", "badging", FRAMEWORK], capture_output=True, text=True).stdout).group(1))
    return res, api


def main():
    aars_dir, manifest, app_res, out_dir, gen_dir = sys.argv[1:6]
    assets = sys.argv[6] if len(sys.argv) > 6 else None
    android_jar = sys.argv[7] if len(sys.argv) > 7 else None
    src_dir = sys.argv[8] if len(sys.argv) > 8 else None
    fw, fw_api = framework_resources()
    fw_attrs = {n for t, n in fw if t == "attr"}

    def fw_ok(ref):  # ref like @android:color/x, ?android:attr/x, ?android:x, @*android:...
        m = re.match(r"[@?]\*?android:(?:([\w-]+)/)?([\w.]+)", ref)
        if not m:
            return True
        t = m.group(1) or "attr"
        return (t, m.group(2)) in fw

    res_out = os.path.join(out_dir, "aar-res")
    shutil.rmtree(res_out, ignore_errors=True)
    os.makedirs(res_out)
    libs = []  # (package, filtered res dir)
    for aar in sorted(f for f in os.listdir(aars_dir) if f.endswith(".aar")):
        z = zipfile.ZipFile(os.path.join(aars_dir, aar))
        names = z.namelist()
        if "AndroidManifest.xml" not in names or aar.startswith(SKIP_RES):
            continue
        pkg = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode("utf-8")).group(1)
        dst = os.path.join(res_out, aar[:-4])
        os.makedirs(dst)
        for n in names:
            parts = n.split("/")
            if len(parts) < 3 or parts[0] != "res" or n.endswith("/"):
                continue
            m = re.search(r"-v(\d+)(?:-|$)", parts[1])
            if m and int(m.group(1)) > fw_api:
                continue  # e.g. values-v31: needs a newer framework than aapt's
            target = os.path.join(dst, *parts[1:])
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, "wb") as fh:
                fh.write(z.read(n))
        libs.append((pkg, dst))

    # pass 1: collect <macro>s (aapt2 feature) from all libraries
    macros = {}
    xml_files = []
    for _, dst in libs:
        for root, _, files in os.walk(dst):
            for f in files:
                if f.endswith(".xml"):
                    p = os.path.join(root, f)
                    xml_files.append(p)
                    if os.path.basename(root).startswith("values"):
                        for name, val in re.findall(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>',
                                                    open(p, encoding="utf-8").read(), re.S):
                            macros[name] = val.strip()

    def subst_macros(s):
        for _ in range(5):
            s2 = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s

    missing_styleable_attrs = {}  # declare-styleable name -> android attrs aapt1 does not know
    changed = 0
    for p in xml_files:
        s0 = s = open(p, encoding="utf-8").read()
        s = re.sub(r'\s*<macro\s+name="[^"]+"\s*>.*?</macro>', "", s, flags=re.S)
        s = subst_macros(s)
        if os.path.basename(os.path.dirname(p)).startswith("values"):
            # <attr name="android:lStar"/> inside declare-styleable
            # framework attr inside declare-styleable: drop if unknown to API 29 (remember it: the
            # R.styleable index field is re-added to R.java afterwards, library code needs it), and
            # drop any format="..." (aapt1: 'Attribute "android:translationX" has already been defined')
            def styleable(ms):
                def one(m):
                    if m.group(2) in fw_attrs:
                        return m.group(1) + '<attr name="android:%s"/>' % m.group(2)
                    missing_styleable_attrs.setdefault(ms.group(1), set()).add(m.group(2))
                    return ""
                return re.sub(r'(\s*)<attr\s+[^>]*?name="android:([\w.]+)"[^>]*?/>', one, ms.group(0))
            s = re.sub(r'<declare-styleable\s+name="([\w.]+)"\s*>.*?</declare-styleable>', styleable, s, flags=re.S)
            s = re.sub(r'(\s*)<attr\s+[^>]*?name="android:([\w.]+)"[^>]*?/>',
                       lambda m: m.group(1) + '<attr name="android:%s"/>' % m.group(2)
                       if m.group(2) in fw_attrs else "", s)
            # <dimen>30%</dimen>: aapt1 "Fraction types not allowed" -> explicit fraction item
            s = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([-\d.]+%p?)\s*</dimen>',
                       r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
            # aapt2 shorthand <id name="x"/>  ->  aapt1 <item type="id" name="x"/>
            s = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            # <item name="android:lStar">..</item>  and items whose value is an unknown framework ref
            def item(m):
                name, val = m.group(1), m.group(2)
                if name.startswith("android:") and name[8:] not in fw_attrs:
                    return ""
                if re.match(r"\s*[@?]\*?android:", val) and not fw_ok(val.strip()):
                    return ""
                return m.group(0)
            s = re.sub(r'\s*<item\s+name="([^"]+)"\s*>(.*?)</item>', item, s, flags=re.S)
            # plain values (<color name=x>@android:color/system_..</color>) with unknown framework refs
            s = re.sub(r'\s*<(color|dimen|drawable|string|integer|bool)\s+name="[^"]+"[^>]*>\s*([@?]\*?android:[^<\s]+)\s*</\1>',
                       lambda m: m.group(0) if fw_ok(m.group(2)) else "", s)
        else:
            # attributes android:xyz="..." with unknown attr, or any attribute whose value is an unknown framework ref
            def attr(m):
                full, ns, name, val = m.group(0), m.group(1), m.group(2), m.group(3)
                if ns == "android" and name not in fw_attrs:
                    return ""
                if re.match(r"[@?]\*?android:", val) and not fw_ok(val):
                    return ""
                return full
            s = re.sub(r'\s(\w+):([\w.]+)="([^"]*)"', attr, s)
            # forward references to ids declared later in the same layout: aapt1 needs @+id
            s = re.sub(r'="@id/', '="@+id/', s)
        if s != s0:
            changed += 1
            open(p, "w", encoding="utf-8").write(s)
    print(f"aapt-res: {len(libs)} libraries, {len(macros)} macros inlined, {changed} xml files filtered "
          f"(framework API {fw_api})")

    apk = os.path.join(out_dir, "resources.ap_")
    os.makedirs(gen_dir, exist_ok=True)
    cmd = [AAPT, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, "-J", gen_dir, "-F", apk,
           "-S", app_res]
    for _, dst in libs:
        cmd += ["-S", dst]
    if assets and os.path.isdir(assets):
        cmd += ["-A", assets]
    extra = {p for p, _ in libs} | imported_r_packages(src_dir) | set(OWN_PACKAGE_R)
    extra.discard(re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1))
    extra.discard("android")
    cmd += ["--extra-packages", ":".join(sorted(extra))]
    open(os.path.join(out_dir, "aapt-command.txt"), "w").write(" ".join(cmd) + "\n")
    r = subprocess.run(cmd, capture_output=True, text=True)
    sys.stdout.write(r.stdout[-5000:])
    sys.stderr.write(r.stderr[-20000:])
    if r.returncode != 0:
        sys.exit(r.returncode)
    patch_r_java(gen_dir, missing_styleable_attrs, android_jar)
    print(f"aapt-res: wrote {apk} and R.java files under {gen_dir}")


def imported_r_packages(src_dir):
    found = set()
    if not src_dir:
        return found
    pattern = re.compile(r"^import\s+([\w.]+)\.R;?\s*$", re.M)
    for root, _, files in os.walk(src_dir):
        for f in files:
            if f.endswith((".kt", ".java")):
                found.update(pattern.findall(open(os.path.join(root, f), encoding="utf-8", errors="replace").read()))
    return found


def android_attr_ids(android_jar):
    out = subprocess.run(["javap", "-constants", "-classpath", android_jar, "android.R$attr"],
                         capture_output=True, text=True, check=True).stdout
    return {n: int(v) for n, v in re.findall(r"public static final int (\w+) = (-?\d+);", out)}


def patch_r_java(gen_dir, missing, android_jar):
    """Re-insert R.styleable entries for framework attrs newer than aapt's framework (android:lStar
    etc.) using their real ids from android-all's android.R$attr; keep arrays sorted by id (the
    runtime requires it) and renumber the index fields. Also strips javadoc (R.java shrinks ~10x)."""
    ids = android_attr_ids(android_jar) if missing and android_jar else {}
    added = 0
    for root, _, files in os.walk(gen_dir):
        for f in files:
            if f != "R.java":
                continue
            p = os.path.join(root, f)
            s = open(p, encoding="utf-8").read()
            s = re.sub(r"[ \t]*/\*\*.*?\*/\n", "", s, flags=re.S)
            for st, attrs in missing.items():
                attrs = [a for a in sorted(attrs) if a in ids]
                m = re.search(r"public static final int\[\] %s = \{(.*?)\};" % re.escape(st), s, re.S)
                if not m or not attrs:
                    continue
                arr = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(1))]
                nxt = s.find("public static final int[]", m.end())
                end = nxt if nxt != -1 else s.find("}", m.end())
                block = s[m.end():end]
                fields = {int(v): n for n, v in re.findall(r"public static final int (%s_\w+) ?= ?(\d+);" % re.escape(st), block)}
                entries = [(arr[i], fields.get(i)) for i in range(len(arr))]
                entries += [(ids[a] & 0xffffffff, "%s_android_%s" % (st, a)) for a in attrs]
                entries.sort(key=lambda e: e[0])
                new_arr = "public static final int[] %s = {\n            %s\n        };\n" % (
                    st, ", ".join("0x%08x" % e[0] for e in entries))
                new_fields = "".join("        public static final int %s = %d;\n" % (n, i)
                                     for i, (_, n) in enumerate(entries) if n)
                block = re.sub(r"[ \t]*public static final int %s_\w+ ?= ?\d+;\n" % re.escape(st), "", block)
                s = s[:m.start()] + new_arr + new_fields + block.lstrip("\n") + s[end:]
                added += len(attrs)
            open(p, "w", encoding="utf-8").write(s)
    print(f"aapt-res: re-added {added} styleable entries for newer framework attrs ({sorted({a for v in missing.values() for a in v})})")


if __name__ == "__main__":
    main()
