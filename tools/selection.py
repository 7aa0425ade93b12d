#!/usr/bin/env python3
"""Writes the build's selection: the .java files of src/main/java and stubs/ that compile together today.

Run from the project root after `mvn generate-sources kotlin:compile@compile` (aapt's R, the unpacked AAR classes
and the Kotlin classes must be in target/).
It compiles every .java file at once (as ../shared/errors does), drops the files with errors and compiles again,
until what is left compiles; the result goes into pom.xml between the SELECTION markers as <include> lines.
R$*.java stand twice with aapt's R and are never selected. Goes away once the whole tree compiles.
"""
import os, re, subprocess, sys

cp_file = 'target/selection-cp.txt'
subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.includeScope=compile', '-Dmdep.outputFile=' + cp_file],
               check=True)
cp = ['target/classes'] + [p for p in open(cp_file).read().strip().split(':') if p]
gen = [os.path.join(d, f) for d, _, fs in os.walk('target/generated-sources') for f in fs if f.endswith('.java')]
roots = ['src/main/java', 'stubs']
srcs = {os.path.join(d, f) for top in roots if os.path.isdir(top) for d, _, fs in os.walk(top) for f in fs
        if f.endswith('.java') and not f.startswith('R$')}
while True:
    open('target/selection-sources.txt', 'w').write('\n'.join(sorted(srcs) + gen) + '\n')
    p = subprocess.run(['javac', '-J-Xmx6g', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '1000000',
                        '-XDshould-stop.ifError=FLOW', '-implicit:none', '-d', 'target/selection-classes', '-sourcepath', '',
                        '-cp', ':'.join(cp), '@target/selection-sources.txt'], capture_output=True, text=True)
    bad = {os.path.relpath(m.group(1)) for m in re.finditer(r'^(\S+\.java):\d+: error:', p.stdout + p.stderr, re.M)}
    print(len(srcs), 'files,', len(bad & srcs), 'with errors', file=sys.stderr)
    if not bad & srcs:
        if bad:
            sys.exit('errors outside the sources:\n' + (p.stdout + p.stderr)[-3000:])
        break
    srcs -= bad
rel = sorted(os.path.relpath(s, next(r for r in roots if s.startswith(r + '/'))) for s in srcs)
lines = ''.join(f'                <include>{r}</include>\n' for r in rel)
pom = open('pom.xml').read()
pom = re.sub(r'(<!-- SELECTION -->\n).*?(\s*<!-- /SELECTION -->)', lambda m: m.group(1) + lines.rstrip('\n') + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print(len(rel), 'files selected', file=sys.stderr)
