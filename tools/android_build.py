#!/usr/bin/env python3
"""The Android build steps that Maven has no plugin for, run by the poms.

unpack TARGET      (libs module) unzips every AAR in TARGET/aar-files: its classes into
                   TARGET/classes, its res, manifest and R.txt into TARGET/aars/<name>.
resources APP LIBS (app module) stages the AARs' resources for Debian's aapt (aapt1, API 29),
                   runs aapt on src/main, writes an R class per library package, the ViewBinding
                   classes of the layouts and Robolectric's test_config.properties.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

ANDROID_NS = "http://schemas.android.com/apk/res/android"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "com.quavotor.whabe"


def unpack(target):
    classes = os.path.join(target, "classes")
    aars = os.path.join(target, "aars")
    os.makedirs(classes, exist_ok=True)
    shutil.rmtree(aars, ignore_errors=True)
    for aar in sorted(glob.glob(os.path.join(target, "aar-files", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        keep = os.path.join(aars, name)
        os.makedirs(keep)
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry.startswith("res/") or entry in ("AndroidManifest.xml", "R.txt"):
                    z.extract(entry, keep)
                elif entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    jar = z.extract(entry, keep)
                    with zipfile.ZipFile(jar) as j:
                        for inner in j.namelist():
                            if inner.endswith("/") or inner == "META-INF/MANIFEST.MF" \
                                    or inner.endswith("module-info.class") or inner.startswith("META-INF/versions/"):
                                continue
                            j.extract(inner, classes)
                    os.remove(jar)


# ---- resources -------------------------------------------------------------------------------

def framework_attrs():
    """The android: attribute names aapt knows (API 29)."""
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x0101\w+ android:attr/(\w+)", out))


MACROS = {}
LOCAL_ATTRS = set()


def expand(value):
    while value and value.startswith("@macro/") and value[7:] in MACROS:
        value = MACROS[value[7:]]
    return value


def fix_values(path, known):
    tree = ET.parse(path)
    root = tree.getroot()
    changed = False
    for parent in list(root.iter()):
        for child in list(parent):
            tag = child.tag
            if child.text and child.text.strip().startswith("@macro/"):
                child.text = expand(child.text.strip()); changed = True
            name = child.get("name", "")
            if tag == "id" and parent is root:
                child.tag = "item"; child.set("type", "id"); child.text = None; changed = True
            if tag == "macro":
                parent.remove(child); changed = True; continue
            if tag == "dimen" and (child.text or "").strip().endswith("%"):
                child.tag = "item"; child.set("type", "dimen"); child.set("format", "fraction"); changed = True
            if tag == "declare-styleable":
                seen = set()
                for attr in list(child):
                    an = attr.get("name", "")
                    if an in seen:
                        child.remove(attr); changed = True; continue
                    seen.add(an)
                    if an.startswith("android:"):
                        if an[8:] not in known:
                            attr.attrib.clear(); attr.set("name", "android_" + an[8:])
                            for sub in list(attr):
                                attr.remove(sub)
                            LOCAL_ATTRS.add("android_" + an[8:]); changed = True
                        elif "format" in attr.attrib or len(attr):
                            for k in list(attr.attrib):
                                if k != "name":
                                    del attr.attrib[k]
                            for sub in list(attr):
                                attr.remove(sub)
                            changed = True
            if tag == "item" and parent.tag == "style" and name.startswith("android:") and name[8:] not in known:
                parent.remove(child); changed = True; continue
            text = child.text or ""
            if "@android:color/system_" in text or "?android:attr/" in text and text.split("/")[-1].strip() not in known:
                child.text = "#FF808080" if "color" in text else None
                if child.text is None:
                    parent.remove(child)
                changed = True
    if changed:
        tree.write(path, encoding="utf-8", xml_declaration=True)


def fix_xml(path, known):
    """Drops android: attributes aapt1 doesn't know, and system colours, from a layout or drawable."""
    try:
        tree = ET.parse(path)
    except ET.ParseError:
        return
    changed = False
    for el in tree.getroot().iter():
        for k in list(el.attrib):
            v = el.attrib[k]
            if v.startswith("@macro/"):
                v = el.attrib[k] = expand(v); changed = True
            if v.startswith("@id/"):
                v = el.attrib[k] = "@+id/" + v[4:]; changed = True
            if k.startswith("{%s}" % ANDROID_NS) and k.split("}")[1] not in known:
                del el.attrib[k]; changed = True
            elif v.startswith("@android:color/system_") or (v.startswith("?android:attr/") and v[14:] not in known):
                del el.attrib[k]; changed = True
    if changed:
        ET.register_namespace("android", ANDROID_NS)
        ET.register_namespace("app", "http://schemas.android.com/apk/res-auto")
        ET.register_namespace("tools", "http://schemas.android.com/tools")
        tree.write(path, encoding="utf-8", xml_declaration=True)


def stage_library_res(libs, staged, known):
    shutil.rmtree(staged, ignore_errors=True)
    dirs = []
    for lib in sorted(glob.glob(os.path.join(libs, "target", "aars", "*"))):
        res = os.path.join(lib, "res")
        if not os.path.isdir(res):
            continue
        dest = os.path.join(staged, os.path.basename(lib))
        shutil.copytree(res, dest)
        for f in glob.glob(os.path.join(dest, "values*", "*.xml")):
            for macro in ET.parse(f).getroot().iter("macro"):
                MACROS[macro.get("name")] = (macro.text or "").strip()
        for folder in os.listdir(dest):
            qualifiers = folder.split("-")[1:]
            api = [int(q[1:]) for q in qualifiers if re.fullmatch(r"v\d+", q)]
            if api and api[0] > 29:
                shutil.rmtree(os.path.join(dest, folder)); continue
            for f in glob.glob(os.path.join(dest, folder, "*.xml")):
                ET.register_namespace("android", ANDROID_NS)
                if folder.startswith("values"):
                    fix_values(f, known)
                else:
                    fix_xml(f, known)
        dirs.append(dest)
    # the android: attributes newer than aapt's framework, as local attributes of their own
    values = os.path.join(staged, "newer-android-attrs", "values")
    os.makedirs(values)
    with open(os.path.join(values, "attrs.xml"), "w") as f:
        f.write("<resources>\n%s</resources>\n" % "".join(
            '  <attr name="%s" format="reference|string|color|dimension|float|integer|boolean|fraction" />\n' % a
            for a in sorted(LOCAL_ATTRS)))
    dirs.append(os.path.dirname(values))
    return dirs


def read_symbols(path):
    """R.txt lines: 'int type name value' or 'int[] styleable name { ... }'."""
    symbols = {}
    if os.path.exists(path):
        for line in open(path):
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_library_r(libs, gen, app_symbols):
    done = {PACKAGE}
    for lib in sorted(glob.glob(os.path.join(libs, "target", "aars", "*"))):
        manifest = os.path.join(lib, "AndroidManifest.xml")
        if not os.path.exists(manifest):
            continue
        package = ET.parse(manifest).getroot().get("package")
        symbols = read_symbols(os.path.join(lib, "R.txt"))
        if not package or package in done or not symbols:
            continue
        done.add(package)
        types = {}
        for (rtype, name), (kind, value) in symbols.items():
            if (rtype, name) in app_symbols:
                kind, value = app_symbols[(rtype, name)]
            elif kind == "int[]":
                value = "{ }"
            else:
                value = "0"
            types.setdefault(rtype, []).append("    public static %s %s = %s;" % (kind, name, value))
        out = ["package %s;" % package, "", "public final class R {"]
        for rtype in sorted(types):
            out.append("  public static final class %s {" % rtype)
            out.extend(sorted(types[rtype]))
            out.append("  }")
        out.append("}")
        folder = os.path.join(gen, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        open(os.path.join(folder, "R.java"), "w").write("\n".join(out) + "\n")


# ---- view bindings -----------------------------------------------------------------------------

VIEW_PACKAGES = {"View": "android.view", "ViewStub": "android.view", "SurfaceView": "android.view",
                 "TextureView": "android.view", "WebView": "android.webkit"}


def camel(name, upper):
    words = name.split("_")
    text = "".join(w[:1].upper() + w[1:] for w in words)
    return text if upper else text[:1].lower() + text[1:]


def view_class(tag):
    if "." in tag:
        return tag
    return "%s.%s" % (VIEW_PACKAGES.get(tag, "android.widget"), tag)


def binding_fields(root):
    fields = []
    for el in root.iter():
        ident = el.get("{%s}id" % ANDROID_NS)
        if not ident or "/" not in ident or el is root and el.tag == "merge":
            continue
        name = ident.split("/")[1]
        if el.tag == "include":
            layout = el.get("layout").split("/")[1]
            fields.append((camel(name, False), name, camel(layout, True) + "Binding", True))
        elif el.tag not in ("fragment", "requestFocus", "tag"):
            fields.append((camel(name, False), name, view_class(el.tag), False))
    return fields


def write_bindings(res, gen):
    folder = os.path.join(gen, *PACKAGE.split("."), "databinding")
    os.makedirs(folder, exist_ok=True)
    for layout in sorted(glob.glob(os.path.join(res, "layout", "*.xml"))):
        name = os.path.basename(layout)[:-4]
        cls = camel(name, True) + "Binding"
        root = ET.parse(layout).getroot()
        merge = root.tag == "merge"
        root_type = "android.view.View" if merge else view_class(root.tag)
        root_id = root.get("{%s}id" % ANDROID_NS)
        fields = binding_fields(root)
        seen, unique = set(), []
        for f in fields:
            if f[0] not in seen:
                seen.add(f[0]); unique.append(f)
        out = ["package %s.databinding;" % PACKAGE, "",
               "/** Generated by tools/android_build.py from res/layout/%s.xml. */" % os.path.basename(layout),
               "public final class %s implements androidx.viewbinding.ViewBinding {" % cls,
               "  private final %s rootView;" % root_type]
        out += ["  public final %s %s;" % (t, f) for f, _, t, _ in unique]
        params = ", ".join(["%s rootView" % root_type] + ["%s %s" % (t, f) for f, _, t, _ in unique])
        out.append("  public %s(%s) {" % (cls, params))
        out.append("    this.rootView = rootView;")
        out += ["    this.%s = %s;" % (f, f) for f, _, _, _ in unique]
        out.append("  }")
        out.append("  @Override public %s getRoot() { return rootView; }" % root_type)
        out.append("  public static %s inflate(android.view.LayoutInflater inflater) {" % cls)
        out.append("    return inflate(inflater, null, false);")
        out.append("  }")
        if merge:
            out.append("  public static %s inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {" % cls)
            out.append("    inflater.inflate(%s.R.layout.%s, parent);" % (PACKAGE, name))
            out.append("    return bind(parent);")
            out.append("  }")
            out.append("  public static %s inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {" % cls)
            out.append("    return inflate(inflater, parent);")
            out.append("  }")
        else:
            out.append("  public static %s inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {" % cls)
            out.append("    android.view.View root = inflater.inflate(%s.R.layout.%s, parent, false);" % (PACKAGE, name))
            out.append("    if (attachToParent) parent.addView(root);")
            out.append("    return bind(root);")
            out.append("  }")
        out.append("  public static %s bind(android.view.View rootView) {" % cls)
        args = ["(%s) rootView" % root_type]
        for f, ident, t, include in unique:
            if root_id and ident == root_id.split("/")[1]:
                args.append("(%s) rootView" % t)
                continue
            find = "androidx.viewbinding.ViewBindings.findChildViewById(rootView, %s.R.id.%s)" % (PACKAGE, ident)
            args.append("%s.bind(%s)" % (t, find) if include else "(%s) %s" % (t, find))
        out.append("    return new %s(%s);" % (cls, ", ".join(args)))
        out.append("  }")
        out.append("}")
        open(os.path.join(folder, cls + ".java"), "w").write("\n".join(out) + "\n")


def stage_sources(base, target):
    """src/main/java as it is compiled: every file but those listed in app/not-yet-built.txt."""
    listed = os.environ.get("WHABE_LIST") or os.path.join(base, "app", "not-yet-built.txt")
    skip = {l.split("#")[0].strip() for l in open(listed)} if os.path.exists(listed) else set()
    src = os.path.join(base, "src", "main", "java")
    dest = os.path.join(target, "main-java")
    shutil.rmtree(dest, ignore_errors=True)
    for folder, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(folder, f), src)
            if rel not in skip:
                os.makedirs(os.path.join(dest, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(folder, f), os.path.join(dest, rel))


def merge_manifests(manifest, libs, out):
    """The app's manifest with the application parts of the libraries' manifests, as the Android
    build merges them (Firebase finds its components through these entries)."""
    ET.register_namespace("android", ANDROID_NS)
    ET.register_namespace("tools", "http://schemas.android.com/tools")
    tree = ET.parse(manifest)
    app = tree.getroot().find("application")
    name_key = "{%s}name" % ANDROID_NS
    present = {(el.tag, el.get(name_key)): el for el in app}
    permissions = {el.get(name_key) for el in tree.getroot().findall("uses-permission")}
    for lib in sorted(glob.glob(os.path.join(libs, "target", "aars", "*", "AndroidManifest.xml"))):
        text = open(lib).read().replace("${applicationId}", PACKAGE)
        root = ET.fromstring(text)
        for perm in root.findall("uses-permission"):
            if perm.get(name_key) not in permissions:
                permissions.add(perm.get(name_key))
                tree.getroot().insert(0, perm)
        lib_app = root.find("application")
        for el in (lib_app if lib_app is not None else []):
            key = (el.tag, el.get(name_key))
            if key in present:
                names = {c.get(name_key) for c in present[key]}
                for child in el:
                    if child.tag == "meta-data" and child.get(name_key) not in names:
                        present[key].append(child)
            else:
                present[key] = el
                app.append(el)
    tree.write(out, encoding="utf-8", xml_declaration=True)


def resources(app, libs, target):
    base = os.path.dirname(os.path.abspath(app))
    # Classes of files that have left the build must not stay on the class path.
    shutil.rmtree(os.path.join(target, "classes"), ignore_errors=True)
    stage_sources(base, target)
    work = os.path.join(target, "android")
    gen = os.path.join(target, "generated-sources", "android")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(work, exist_ok=True)
    manifest = os.path.join(work, "AndroidManifest.xml")
    merge_manifests(os.path.join(base, "src", "main", "AndroidManifest.xml"), libs, manifest)
    res = os.path.join(base, "src", "main", "res")
    lib_res = stage_library_res(libs, os.path.join(work, "lib-res"), framework_attrs())
    apk = os.path.join(work, "resources.ap_")
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--min-sdk-version", "24",
               "-M", manifest, "-S", res]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        command += ["-A", assets]
    for d in lib_res:
        command += ["-S", d]
    command += ["-I", FRAMEWORK, "-J", gen, "--output-text-symbols", work, "-F", apk]
    result = subprocess.run(command, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stderr)
        sys.exit("aapt failed")
    write_library_r(libs, gen, read_symbols(os.path.join(work, "R.txt")))
    write_bindings(res, gen)
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (manifest, apk, PACKAGE))


if __name__ == "__main__":
    if sys.argv[1] == "unpack":
        unpack(sys.argv[2])
    else:
        resources(sys.argv[2], sys.argv[3], sys.argv[4])
