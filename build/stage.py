#!/usr/bin/env python3
"""Staged build: finds the files of src/main/java whose compile needs nothing still missing
(compiles the tree, drops each file with an error, again until none is left) and writes them
into pom.xml's default includes, between the STAGED markers.
Run after `mvn -B -Pall compile` (for R and the class path):  python3 build/stage.py"""
import os, re, subprocess

os.chdir(os.path.dirname(os.path.abspath(__file__)) + "/..")
subprocess.run(["mvn", "-B", "-q", "dependency:build-classpath", "-Dmdep.outputFile=target/cp.txt"], check=True,
               stdout=subprocess.DEVNULL)
cp = open("target/cp.txt").read().strip() + ":target/classes"
find = lambda d: subprocess.run(["find", d, "-name", "*.java"], capture_output=True, text=True).stdout.split()
files = set(find("src/main/java"))
fixed = find("stubs") + find("target/generated-sources/r")
while True:
    r = subprocess.run(["javac", "-nowarn", "-XDshould-stop.ifError=FLOW", "-Xmaxerrs", "100000", "-encoding", "UTF-8", "--release", "17",
                        "-proc:none", "-d", "target/stage", "-cp", cp] + sorted(files) + fixed,
                       capture_output=True, text=True)
    bad = {m.group(1) for m in re.finditer(r"^(\S+\.java):\d+: error", r.stderr, re.M)}
    if bad - files:
        raise SystemExit("stubs/ or R do not compile:\n" + r.stderr[:3000])
    if not bad:
        break
    files -= bad
lines = "".join(f"            <include>{f[len('src/main/java/'):]}</include>\n" for f in sorted(files))
pom = open("pom.xml").read()
pom = re.sub(r"(<!-- STAGED -->\n).*?(\s*<!-- /STAGED -->)", lambda m: m.group(1) + lines.rstrip("\n") + m.group(2),
             pom, flags=re.S)
open("pom.xml", "w").write(pom)
print(f"{len(files)} files of src/main/java in the default build")
