#!/usr/bin/env python3
"""Finds the largest set of sources under src/main/java that compiles on its own, and writes the
others into maven-compiler-plugin's <excludes> in pom.xml. Needs a build's target/ (mvn compile
once, so that target/classes and target/classpath.txt exist).
Run from the project's root: python3 tools/fixpoint.py [--dry]"""
import os, re, subprocess, sys, tempfile

ROOT = "src/main/java/"


def javac(files):
    cp = "target/classes:" + open("target/classpath.txt").read().strip()
    extra = [os.path.join(d, f) for base in ("target/generated-sources/aapt", "stubs/android")
             for d, _, fs in os.walk(base) for f in fs if f.endswith(".java")]
    with tempfile.TemporaryDirectory() as out, tempfile.NamedTemporaryFile("w", suffix=".txt") as lst:
        lst.write("\n".join(files + extra)); lst.flush()
        r = subprocess.run(["javac", "-d", out, "-cp", cp, "-proc:none", "-nowarn", "-Xmaxerrs", "1000000",
                            "-encoding", "UTF-8", "--release", "17", "-implicit:none", "@" + lst.name],
                           capture_output=True, text=True)
    return r.stdout + r.stderr


def drop_app_classes():
    # target/classes also holds the app's classes from the last build; javac must not take a
    # class from there whose source is now left out.
    import glob
    for base in (ROOT, "stubs/android/"):
        for d, _, fs in os.walk(base):
            for f in fs:
                if f.endswith(".java"):
                    stem = os.path.join("target/classes", os.path.relpath(os.path.join(d, f[:-5]), base))
                    for c in glob.glob(stem + ".class") + glob.glob(glob.escape(stem) + "$*.class"):
                        os.remove(c)


def main():
    drop_app_classes()
    files = sorted(os.path.join(d, f) for d, _, fs in os.walk(ROOT) for f in fs if f.endswith(".java"))
    keep = list(files)
    while True:
        out = javac(keep)
        bad = {m.group(1) for m in re.finditer(r"^(\S+\.java):\d+: error", out, re.M)}
        bad_in = {f for f in keep if f in bad}
        other = bad - set(keep)
        if other:
            print("errors outside src/main/java:", *sorted(other)[:20], sep="\n  ")
            print(out[:3000]); sys.exit(1)
        print(f"{len(keep)} files, {len(bad_in)} with errors")
        if not bad_in:
            break
        keep = [f for f in keep if f not in bad_in]
    out_files = sorted(f[len(ROOT):] for f in files if f not in keep)
    print(f"{len(keep)} compile; {len(out_files)} stay out")
    if "--dry" in sys.argv:
        return
    pom = open("pom.xml").read()
    block = "".join(f"            <exclude>{f}</exclude>\n" for f in out_files)
    pom = re.sub(r"(<excludes>\n(?:\s*<!--.*-->\n)?)(?:\s*<exclude>.*</exclude>\n)*", lambda m: m.group(1) + block, pom)
    open("pom.xml", "w").write(pom)


if __name__ == "__main__":
    main()
