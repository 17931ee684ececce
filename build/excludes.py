#!/usr/bin/env python3
"""Finds the source files that don't compile yet and writes them into the compiler <excludes> of a pom.

Run from the project's root:  python3 build/excludes.py [--pom pom.xml] [--target target] [--show PREFIX ...]
It runs the pom's generate-sources (R, AIDL), compiles src/main/java with the stubs/ and generated roots, drops every
file javac reports an error in, and compiles again until the rest compiles; then it rewrites the list between
EXCLUDES-BEGIN and EXCLUDES-END. --pom other.xml (a copy of pom.xml, made anew each run) with --target other-folder lets
a build run beside the main one; --show prints the errors of the files under the given paths (from the round in which
each first fails: a later round's errors come from files it uses that were dropped), and which of them stay excluded.
"""
import argparse, glob, os, re, shutil, subprocess, sys, tempfile

ROOT = os.getcwd()
MAIN = "src/main/java"
TEST = "src/test/java"
SLICE = re.compile(r"\.\d+\.java$")


def mvn(pom, target, *args):
    subprocess.run(["mvn", "-q", "-B", "-f", pom, "-Dbuild.dir=" + os.path.join(ROOT, target), *args], check=True)


def path_file(pom, target, name, scope, processor=False):
    out = os.path.join(ROOT, target, name)
    extra = ["-f", "build/processor-pom.xml"] if processor else ["-f", pom]
    subprocess.run(["mvn", "-q", "-B", *extra, "-Dbuild.dir=" + os.path.join(ROOT, target),
                    "dependency:build-classpath", "-Dmdep.outputFile=" + out, "-Dmdep.includeScope=" + scope],
                   check=True)
    return open(out).read().strip()


def sources(root):
    return sorted(glob.glob(root + "/**/*.java", recursive=True))


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--pom", default="pom.xml")
    ap.add_argument("--target", default="target")
    ap.add_argument("--show", nargs="*", default=[])
    a = ap.parse_args()
    if a.pom != "pom.xml":
        shutil.copy("pom.xml", a.pom)   # a side copy follows pom.xml; only its excludes are its own
    shutil.rmtree(os.path.join(a.target, "classes"), ignore_errors=True)   # the project's classes of an earlier build
    mvn(a.pom, a.target, "generate-sources")
    cp = path_file(a.pom, a.target, "excludes-cp.txt", "compile") + os.pathsep + os.path.join(a.target, "classes")
    pp = path_file(a.pom, a.target, "excludes-pp.txt", "runtime", processor=True)
    extra_roots = ["stubs", a.target + "/generated-sources/r", a.target + "/generated-sources/aidl"]
    # the second copies of classes that stand twice: left out on purpose (the README names them)
    kept_out = set(MAIN + "/" + l.strip() for l in open("build/left-out.txt") if l.strip() and not l.startswith("#"))
    main_files = [p for p in sources(MAIN) if not SLICE.search(p) and p not in kept_out]
    extra = [p for r in extra_roots for p in sources(r)]
    excluded = set(p for p in sources(MAIN) if SLICE.search(p) or p in kept_out)
    err = re.compile(r"^(\S+\.java):\d+: error:")
    shown = [s.rstrip("/") for s in a.show]
    d = os.path.join(a.target, "excludes-out")
    glide = os.path.join(a.target, "excludes-glide")
    shutil.rmtree(glide, ignore_errors=True)
    os.makedirs(glide)
    modules = [p for p in main_files if "@GlideModule" in open(p, encoding="utf-8", errors="replace").read()]
    if modules:
        subprocess.run(["javac", "--release", "8", "-encoding", "UTF-8", "-nowarn", "-cp", cp, "-processorpath", pp,
                        "-proc:only", "-s", glide, *modules], capture_output=True, text=True)
    extra += sources(glide)
    for round_ in range(1, 60):
        files = [p for p in main_files if p not in excluded] + extra
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
        args = os.path.join(d, "args")
        with open(args, "w") as f:
            f.write("\n".join(files))
        r = subprocess.run(["javac", "--release", "8", "-encoding", "UTF-8", "-nowarn", "-Xmaxerrs", "1000000",
                            "-J-Xmx4g", "-cp", cp, "-proc:none", "-d", os.path.join(d, "out"), "@" + args],
                           capture_output=True, text=True)
        bad, show = set(), False
        for line in (r.stdout + r.stderr).splitlines():
            m = err.match(line)
            if m:
                p = os.path.relpath(m.group(1), ROOT)
                bad.add(p)
                show = any(p.startswith(s) for s in shown)
                if not p.startswith(MAIN):
                    print(line, file=sys.stderr)
            if show:
                print(line)
        stray = [p for p in bad if not p.startswith(MAIN)]
        if stray:
            sys.exit("errors outside src/main/java: " + ", ".join(sorted(stray)[:20]))
        print(f"round {round_}: {len(files)} files, {len(bad)} failing", file=sys.stderr)
        if not bad:
            if r.returncode != 0:
                sys.exit(r.stderr[-3000:])
            break
        excluded |= bad
    rel = sorted(os.path.relpath(p, MAIN) for p in excluded)
    # the tests that don't compile against what compiles (their classes are still excluded)
    tcp = path_file(a.pom, a.target, "excludes-tcp.txt", "test") + os.pathsep + os.path.join(a.target, "classes")
    tests, tbad = sources(TEST), set()
    while tests:
        r = subprocess.run(["javac", "--release", "8", "-encoding", "UTF-8", "-nowarn", "-Xmaxerrs", "1000000", "-cp",
                            os.path.join(d, "out") + os.pathsep + tcp, "-proc:none", "-d", os.path.join(d, "test-out"),
                            *tests], capture_output=True, text=True)
        bad = {os.path.relpath(m.group(1), ROOT) for m in map(err.match, (r.stdout + r.stderr).splitlines()) if m}
        if not bad:
            break
        tbad |= bad
        tests = [p for p in tests if p not in bad]
    trel = sorted(os.path.relpath(p, TEST) for p in tbad)
    pom = open(a.pom).read()
    for name, items in (("EXCLUDES", rel), ("TEST-EXCLUDES", trel)):
        block = "".join(f"            <{'testExclude' if name[0] == 'T' else 'exclude'}>{p}</{'testExclude' if name[0] == 'T' else 'exclude'}>\n" for p in items)
        pom = re.sub(r"(<!-- " + name + r"-BEGIN -->\n).*?(\s*<!-- " + name + r"-END -->)",
                     lambda m: m.group(1) + block.rstrip("\n") + m.group(2), pom, flags=re.S)
    open(a.pom, "w").write(pom)
    if trel:
        print("tests that don't compile yet: " + ", ".join(trel), file=sys.stderr)
    for s in shown:
        still = [p for p in rel if os.path.join(MAIN, p).startswith(s)]
        total = [p for p in main_files if p.startswith(s)]
        print(f"{s}: {len(total) - len(still)} of {len(total)} files compile; still excluded:")
        for p in still:
            print("  " + p)
    print(f"{len(rel)} files excluded, {len(sources(MAIN)) - len(rel)} compile", file=sys.stderr)


if __name__ == "__main__":
    main()
