#!/usr/bin/env python3
"""Finds the source files that don't compile yet and writes them into pom.xml's compiler <excludes>.

Run from the project's root after `mvn -q generate-sources`:  python3 build/excludes.py
It compiles src/main/java with the stubs/ and generated roots, drops every file javac reports an error in, and
compiles again until the rest compiles; then it rewrites the list between EXCLUDES-BEGIN and EXCLUDES-END.
"""
import glob, os, re, subprocess, sys, tempfile

ROOT = os.getcwd()
MAIN = "src/main/java"
EXTRA = ["stubs", "target/generated-sources/r", "target/generated-sources/aidl"]
SLICE = re.compile(r"\.\d+\.java$")


def classpath():
    out = os.path.join(ROOT, "target/excludes-cp.txt")
    subprocess.run(["mvn", "-q", "-B", "dependency:build-classpath", "-Dmdep.outputFile=" + out,
                    "-Dmdep.includeScope=compile"], check=True)
    return open(out).read().strip() + os.pathsep + "target/classes"


def processorpath():
    out = os.path.join(ROOT, "target/excludes-pp.txt")
    subprocess.run(["mvn", "-q", "-B", "dependency:build-classpath", "-Dmdep.outputFile=" + out,
                    "-Dmdep.includeScope=runtime", "-f", "build/processor-pom.xml"], check=True)
    return open(out).read().strip()


def sources(root):
    return sorted(p for p in glob.glob(root + "/**/*.java", recursive=True))


def main():
    cp, pp = classpath(), processorpath()
    main_files = [p for p in sources(MAIN) if not SLICE.search(p)]
    extra = [p for r in EXTRA for p in sources(r)]
    excluded = set(p for p in sources(MAIN) if SLICE.search(p))
    err = re.compile(r"^(\S+\.java):\d+: error:")
    for round_ in range(1, 60):
        files = [p for p in main_files if p not in excluded] + extra
        with tempfile.TemporaryDirectory() as d:
            args = os.path.join(d, "args")
            with open(args, "w") as f:
                f.write("\n".join(files))
            r = subprocess.run(["javac", "--release", "8", "-encoding", "UTF-8", "-nowarn", "-Xmaxerrs", "1000000",
                                "-J-Xmx8g", "-cp", cp, "-processorpath", pp, "-d", os.path.join(d, "out"),
                                "-s", os.path.join(d, "gen"), "@" + args], capture_output=True, text=True)
        bad = set()
        for line in r.stdout.splitlines() + r.stderr.splitlines():
            m = err.match(line)
            if m:
                p = os.path.relpath(m.group(1), ROOT)
                if not p.startswith(MAIN):
                    print(line, file=sys.stderr)
                    if p.startswith("stubs") or p.startswith("target"):
                        bad.add(p)
                        continue
                bad.add(p)
        stray = [p for p in bad if not p.startswith(MAIN)]
        if stray:
            sys.exit("errors outside src/main/java: " + ", ".join(sorted(stray)[:20]))
        print(f"round {round_}: {len(files)} files, {len(bad)} failing, rc={r.returncode}", file=sys.stderr)
        if not bad:
            if r.returncode != 0:
                sys.exit(r.stderr[-3000:])
            break
        excluded |= bad
    rel = sorted(os.path.relpath(p, MAIN) for p in excluded)
    pom = open("pom.xml").read()
    block = "".join(f"            <exclude>{p}</exclude>\n" for p in rel)
    pom = re.sub(r"(<!-- EXCLUDES-BEGIN -->\n).*?(\s*<!-- EXCLUDES-END -->)",
                 lambda m: m.group(1) + block.rstrip("\n") + m.group(2), pom, flags=re.S)
    open("pom.xml", "w").write(pom)
    print(f"{len(rel)} files excluded, {len(main_files) + 8 - len(rel)} compile", file=sys.stderr)


if __name__ == "__main__":
    main()
