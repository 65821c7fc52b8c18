#!/usr/bin/env python3
"""Writes pom.xml's flat dependency list from tools/android-deps.txt.

Gradle-written POMs name AAR dependencies without <type>aar</type>, so Maven can't resolve them
transitively. This walks them the way Gradle does (the highest asked version wins, `pin` lines
override) and writes every artifact with its transitive dependencies excluded. An artifact whose
POM has a <parent> is left to Maven's own resolution. Lines of android-deps.txt:
  root G:A:V    compile dependency        test G:A:V   test dependency
  pin G:A:V     fixes the version          skip G:A     never taken
  G:A:V@aar     an AAR whose POM doesn't say so
Run: python3 tools/android-deps.py && rm -rf target
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

HERE = os.path.dirname(os.path.abspath(__file__))
POM = os.path.join(HERE, "..", "pom.xml")
REPO = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"


def pom_path(g, a, v):
    return os.path.join(REPO, g.replace(".", "/"), a, v, f"{a}-{v}.pom")


def fetch(coords):
    missing = list(dict.fromkeys(c for c in coords if not os.path.exists(pom_path(*c))))
    if not missing:
        return
    # Maven keeps one version of each artifact in a project: fetch the others in a later round.
    first = list({(g, a): (g, a, v) for g, a, v in reversed(missing)}.values())
    if len(first) < len(missing):
        fetch([c for c in missing if c not in first])
    missing = first
    deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                   f"<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                   f"</exclusion></exclusions></dependency>" for g, a, v in missing)
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, "pom.xml"), "w") as f:
            f.write(f"<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0</modelVersion>"
                    f"<groupId>x</groupId><artifactId>x</artifactId><version>1</version><packaging>pom</packaging>"
                    f"<dependencies>{deps}</dependencies></project>")
        subprocess.run(["mvn", "-q", "-B", "dependency:resolve"], cwd=d, check=True)


def read(g, a, v):
    root = ET.parse(pom_path(g, a, v)).getroot()
    t = lambda e, n: (e.findtext(NS + n) or "").strip()
    packaging = t(root, "packaging") or "jar"
    props = {e.tag[len(NS):]: (e.text or "").strip() for e in root.findall(NS + "properties/*")}
    parent = root.find(NS + "parent") is not None
    deps = []
    for d in root.findall(f"{NS}dependencies/{NS}dependency"):
        if t(d, "optional") == "true" or t(d, "scope") in ("test", "provided", "system", "import"):
            continue
        ver = re.sub(r"\$\{([^}]*)\}", lambda m: props.get(m.group(1), m.group(0)), t(d, "version"))
        ver = re.sub(r"[\[\]()]", "", ver).split(",")[0]
        parent = parent or "$" in ver
        deps.append((t(d, "groupId"), t(d, "artifactId"), ver))
    return packaging, parent, deps


def newer(x, y):
    k = lambda v: [int(p) if p.isdigit() else p for p in re.split(r"[.\-]", v)]
    try:
        return k(x) > k(y)
    except TypeError:
        return x > y


def main():
    roots, tests, pins, skips, aars = [], [], {}, set(), set()
    for line in open(os.path.join(HERE, "android-deps.txt")):
        parts = line.split()
        if len(parts) != 2 or line.startswith("#"):
            continue
        kind, c = parts
        if c.endswith("@aar"):
            c = c[:-4]
            aars.add(tuple(c.split(":")[:2]))
        if kind == "skip":
            skips.add(c)
            continue
        g, a, v = c.split(":")
        {"root": roots, "test": tests}.get(kind, []).append((g, a, v))
        if kind == "pin":
            pins[(g, a)] = v
    chosen, scope, info = {}, {}, {}
    for sc, start in (("compile", roots), ("test", tests)):
        todo = list(start)
        while todo:
            todo = [(g, a, pins.get((g, a), v)) for g, a, v in todo]
            fetch([c for c in todo if f"{c[0]}:{c[1]}" not in skips and c[2] and "$" not in c[2]])
            nxt = []
            for g, a, v in todo:
                if f"{g}:{a}" in skips or not v or "$" in v:
                    continue
                if (g, a) in chosen and not newer(v, chosen[(g, a)]):
                    continue
                chosen[(g, a)] = v
                scope.setdefault((g, a), sc)
                info[(g, a)] = read(g, a, v)
                if not info[(g, a)][1]:
                    nxt += info[(g, a)][2]
            todo = nxt
    out = []
    for (g, a), v in sorted(chosen.items()):
        packaging, parent, _ = info[(g, a)]
        typ = "<type>aar</type>" if packaging == "aar" or (g, a) in aars else ""
        sc = "<scope>test</scope>" if scope[(g, a)] == "test" else ""
        ex = "" if parent else "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
        out.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}{sc}{ex}</dependency>")
    text = open(POM).read()
    text = re.sub(r"(<!-- BEGIN android-deps.py -->\n).*?(\s*<!-- END android-deps.py -->)",
                  lambda m: m.group(1) + "\n".join(out) + m.group(2), text, flags=re.S)
    open(POM, "w").write(text)
    print(len(out), "dependencies")


if __name__ == "__main__":
    main()
